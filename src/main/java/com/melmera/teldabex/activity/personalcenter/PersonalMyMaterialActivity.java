/*
 * Presents the health-record menu, where each of three rows opens its own screen: the self-test
 * history, the body-test records through Navigators, and the health-machine screen. A "new" badge
 * on the health-machine row is driven by a flag in SharePreference. The badge shows until the user
 * first opens that row, which sets the flag and hides the badge at once.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

/**
 * 个人中心-我的健康档案
 */
public class PersonalMyMaterialActivity extends BaseActivity{

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    @ViewInject(R.id.iv_machine_new)
    private ImageView machineNewImage;

    @Override
    protected void initParameter() {
        topBar.setCenterText("我的健康档案");

        // The badge is visible only while the flag is unset. INVISIBLE rather than GONE keeps its
        // space in the layout, so the row does not shift.
        if(!SharePreference.hasShowHealthMachineNew(this)){
            machineNewImage.setVisibility(View.VISIBLE);
        }else{
            machineNewImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.personal_my_material_activity);
    }

    @OnClick({R.id.selftest_profile_ll,R.id.bodytest_profile_ll,R.id.one_machine_ll})
    public void onClick(View view){
        switch (view.getId()){
            //自测档案
            case R.id.selftest_profile_ll:
                startActivity(new Intent(PersonalMyMaterialActivity.this, SelfTestHistoryActivity.class));
                break;

            //体测档案
            case R.id.bodytest_profile_ll:
                Navigators.getInstance().openBodyTestRecords(PersonalMyMaterialActivity.this);
                break;

            //一体机档案
            case R.id.one_machine_ll:
                startActivity(new Intent(PersonalMyMaterialActivity.this,HealthMachineActivity.class));
                // Saving the flag keeps the badge hidden on later visits. Hiding it here updates
                // the current screen without waiting for initParameter to run again.
                SharePreference.setShowHealthMachineNew(this,true);
                machineNewImage.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
