/*
 * Shows the health mall screen with its title, and sends each of five tap targets to a shopping
 * page: goods home, shop home, goods category, the discount coupon activity, or the goods list.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class HealthMallActivity extends BaseActivity {
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    @Override
    protected void initParameter() {
        topBar.setCenterText(R.string.title_jk_shop);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_health_mall);
    }

    /**
     * Only these five ids are bound, and the switch has no default, so any other id does nothing.
     */
    @OnClick({R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t1:
                Navigators.getQuickTestNavigator().toGoodsHome(this);
                break;
            case R.id.t2:
                Navigators.getPageNavigator().toShopHome(this);
                break;
            case R.id.t3:
                Navigators.getQuickTestNavigator().toGoodsCategory(this);
                break;
            case R.id.t4:
                startActivity(new Intent(HealthMallActivity.this, DiscountCouponActivity.class));
                break;
            case R.id.t5:
                Navigators.getQuickTestNavigator().toGoodsList(this, 0);
                break;
        }
    }
}
