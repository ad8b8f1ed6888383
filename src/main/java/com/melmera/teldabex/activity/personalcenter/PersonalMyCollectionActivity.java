/*
 * Offers six collection entries. zhuanjia and tiezi open PersonalMyCollectionExpertActivity and
 * PersonalMyCollectionTieziActivity through BaseActivity.showActivity. Goods and shops open
 * through the quick-test navigator, and services and merchants through the navigator factory.
 * initParameter only sets the title.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class PersonalMyCollectionActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar                topBar;

    @Override
    protected void initParameter() {
        topBar.setCenterText("我的收藏");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.personal_my_collection_activity);

    }

    @OnClick({R.id.zhuanjia, R.id.tiezi, R.id.ll_goods, R.id.ll_shops, R.id.ll_service, R.id.ll_merchant})
    public void onClick(View v) {

        // Every id bound in the OnClick list has its own case, so default covers only other views.
        switch (v.getId()) {
            case R.id.zhuanjia:
                showActivity(this, PersonalMyCollectionExpertActivity.class);
                break;
            case R.id.tiezi:
                showActivity(this, PersonalMyCollectionTieziActivity.class);
                break;
            case R.id.ll_goods:
                Navigators.getQuickTestNavigator().openGoodsCollection(this);
                break;
            case R.id.ll_shops:
                Navigators.getQuickTestNavigator().openShopCollection(this);
                break;
            case R.id.ll_service:
                Navigators.getNavigatorFactory().openServiceCollection(this);
                break;
            case R.id.ll_merchant:
                Navigators.getNavigatorFactory().openMerchantCollection(this);
                break;

            default:
                break;
        }

    }

}
