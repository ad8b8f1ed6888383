/*
 * Main-screen host that always routes to PageType.main with the navigation bar hidden. Leaving
 * takes two back presses less than 1500 ms apart.
 */
package com.teldabex.app.libbusiness.common.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

/**
 * 主Activity的基类
 */
public class BaseMainActivity extends BaseFragmentActivity {

    /**
     * Time of the last press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long lastBackPressTime;

    @Override
    protected final RootFragment createFragment() {

        hideNavigationBar();
        return createFragmentByRouter(PageType.main, Navigators.getNavigator());
    }


    @Override
    public void onBackPressed() {
        // With a first press at t, a press at t+1000 exits, while a press at t+2000 shows the
        // toast again and restarts the window.
        long now = System.currentTimeMillis();
        long diff = now - lastBackPressTime;
        if (diff < 1500) {
            super.onBackPressed();
        } else {
            lastBackPressTime = now;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
