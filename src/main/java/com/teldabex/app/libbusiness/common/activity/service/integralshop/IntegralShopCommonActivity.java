/*
 * Sets up the points-mall screens. For each integral-shop page type it takes the fragment from the
 * inherited default router, sets fixed title-bar text and passes the page its id, order number or
 * entity list from the navigation arguments. Every cast is guarded by instanceof, so a null
 * fragment, or one of another type, is returned without its argument. This override does not call
 * the parent version, so the parent's category, search and payment cases, and any other unnamed
 * page type, get no setup here.
 */
package com.teldabex.app.libbusiness.common.activity.service.integralshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldabex.app.libbusiness.common.activity.service.BaseServiceCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopCommodityDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopExchangeResultFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopOrderFormFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopTradeOrderDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;

import java.util.ArrayList;

/**
 * 积分商城(积分兑换)
 */
public class IntegralShopCommonActivity extends BaseServiceCommonActivity {

    @Override
    protected RootFragment createFragmentFromParams(PageType pageType, Navigator.NavArgs navArgs) {
        RootFragment fragment = createDefaultFragment(pageType);

        switch (pageType) {
            // 积分商城首页
            case integral_shop_new_index: {
                setCenterTitle("积分商城");
                setRightText("积分兑换说明");
                // The right-hand text opens a description page through an implicit intent action;
                // the bundle carries that page's title and a text code.
                setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("action.teldabex.html.description");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "积分兑换说明");
                        bundle.putString("rightTextCode", "integralconvert");
                        intent.putExtras(bundle);
                        // If no activity handles this action, startActivity throws
                        // ActivityNotFoundException.
                        startActivity(intent);
                    }
                });
                // Only this case makes the navigation bar visible. The other cases leave its
                // visibility as it was, except the shopping cart, which hides it.
                setNavigationVisible(true);
                break;
            }
            case integral_shop_index: {
                setCenterTitle("积分商城");
                break;
            }

            // 积分商品详情
            case integral_shop_commodity_detail: {
                setCenterTitle("商品详情");
                if (fragment instanceof BaseIShopCommodityDetailFragment) {
                    BaseIShopCommodityDetailFragment w_detail = (BaseIShopCommodityDetailFragment) fragment;
                    w_detail.setCommodityId(navArgs.getId());
                }
                break;
            }

            // 订单页
            case integral_shop_order_page: {
                setCenterTitle("再次确认订单");
                if (fragment instanceof BaseIShopOrderFormFragment) {
                    BaseIShopOrderFormFragment w_orderPage = (BaseIShopOrderFormFragment) fragment;
                    // The raw ArrayList cast requires getEntityList to return an ArrayList; any
                    // other List implementation throws ClassCastException here.
                    w_orderPage.setCommodityEntityArrayList((ArrayList) navArgs.getEntityList());
                }
                break;
            }

            // 交易单列表页面
            case integral_shop_trade_order_list: {
                setCenterTitle("兑换订单");
                break;
            }


            // 交易单详情页面
            case integral_shop_trade_order_detail: {
                setCenterTitle("我的积分兑换详情");
                if (fragment instanceof BaseIShopTradeOrderDetailFragment) {
                    BaseIShopTradeOrderDetailFragment w_tradeOrderDetail = (BaseIShopTradeOrderDetailFragment) fragment;
                    w_tradeOrderDetail.setTradeOrderId(navArgs.getId());
                }
                break;
            }

            // 购物车
            case integral_shop_shopping_cart: {
                // The cart page hides the navigation bar instead of setting a title.
                hideNavigationBar();
                break;
            }

            // 积分兑换结果
            case integral_shop_exchange_result: {
                setCenterTitle("积分商城");
                if (fragment instanceof BaseIShopExchangeResultFragment) {
                    BaseIShopExchangeResultFragment w_result = (BaseIShopExchangeResultFragment) fragment;
                    // The exchange result page takes the trade order number from the text slot,
                    // not from the id.
                    w_result.setTradeOrderSn(navArgs.getText());
                }
                break;
            }
        }
        return fragment;
    }
}
