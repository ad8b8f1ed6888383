/*
 * Opens the quick check screen: a titled navigation bar over a container to which a
 * PhysicalFragment is added during parameter setup.
 */
package com.melmera.teldabex.phasetwo.physical.activity;

import android.support.v4.app.FragmentTransaction;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.phasetwo.physical.common.fragment.PhysicalFragment;

/**
 * 快速体检
 */
public class IndexQuicklyCheckActiviy extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;


    @Override
    protected void initView() {
        // xUtils looks up simpleTopBar in the content view set here, so topBar is usable only
        // after this.
        setContentView(R.layout.index_quickly_check_activity);
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText("体检");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commit only schedules the add, so the fragment's views exist once the transaction has
        // run.
        fragmentTransaction.add(R.id.content, PhysicalFragment.newInstance());
        fragmentTransaction.commit();
    }
}
