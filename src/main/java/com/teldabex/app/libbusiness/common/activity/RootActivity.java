/*
 * Launch entry that opens the welcome screen through the current Navigator unless the "tag" extra
 * equals -100, then always finishes itself.
 */
package com.teldabex.app.libbusiness.common.activity;

import android.app.Activity;
import android.os.Bundle;

import com.teldabex.app.libbusiness.common.navigation.Navigators;

/**
 * 启动闪屏界面
 *
 */
public class RootActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int tag = getIntent().getIntExtra("tag", -1);
        // A missing tag defaults to -1, so a normal launch opens welcome.
        if (tag != -100)
            Navigators.getNavigator().openWelcome(this);
        finish();
    }
}
