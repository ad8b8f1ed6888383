/*
 * Shows the change-password screen: initView sets its layout, and initParameter puts the title on
 * the injected navigation bar, the only view this class refers to.
 */
package com.melmera.teldabex.activity.personalcenter;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class UpdatePwdActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_userinfo_pwd);
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText("修改密码");

    }

}
