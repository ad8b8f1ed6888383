/*
 * Shows one TieziTypeFragment, built with the argument "type" set to 2, inside a ViewPager under a
 * titled top bar. The page indicator is bound to the pager and then hidden. initParameter works
 * only on injected views, so it needs the layout from initView to be set and injected before it
 * runs.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.PagerFragmentAdapter;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.common.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class PersonalMyCollectionTieziActivity extends BaseActivity {
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    @ViewInject(R.id.consulation_vp_indicator)
    private ViewPagerIndicator indicator;


    @ViewInject(R.id.consulation_vp)
    private ViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected void initParameter() {
        topBar.setCenterText("我收藏的文章");

        List<Fragment> fragments = new ArrayList<Fragment>();
        Fragment fragment = new TieziTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The indicator is still bound to the pager at page 0 before it is hidden. With a single
        // page there is nothing to switch between.
        indicator.setViewPager(viewPager, 0);
        indicator.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.personal_my_collection_tiezi_activity);
    }
}
