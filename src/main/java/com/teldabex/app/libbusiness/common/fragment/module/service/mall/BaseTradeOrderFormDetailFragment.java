/*
 * Shows the detail of one trade order: a subclass renders it while this base class loads the
 * order, keeps it, and runs the actions on it. The order id comes from setTradeOrderFormId or from
 * saved state. initData uses the id to load the order together with its returnable items, stores
 * both, then hands the order to mallGetTradeOrderFormDetail. canReturn and
 * mallGotoDeliveryInfoPage read that stored state, so they only work after a load has finished.
 * Signing for delivery reloads the detail, and a successful pay lookup opens the pay page and
 * closes this screen.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易订单
 */
public abstract class BaseTradeOrderFormDetailFragment extends RootFragment {

    private static final String TAG = "BaseTradeOrderFormDetailFragment";
    private Long mTradeOrderFormId;
    private Order mTradeOrderFormEntity;
    /**
     * Items of the loaded order that may be returned, as delivered with the detail; set only by a
     * successful initData.
     */
    private List<CartItem> mCanReturnCommodityEntities;


    /**
     * One-element list holding the order fetched for payment; it is rebuilt on each pay lookup and
     * passed as the last argument of gotoPayPage.
     */
    private ArrayList<Order> tradeOrderFormEntityArrayList;

    /**
     * 商品是否可以退货
     */
    protected boolean canReturn(CartItem commodityEntity) {
        // Membership goes through List.contains and so through CartItem equality; the list is
        // filled only by initData, so call this from the render step or later.
        return mCanReturnCommodityEntities.contains(commodityEntity);
    }

    /**
     * 去支付
     */
    protected void gotoPay() {
        // With no id nothing is sent; unlike initData, a zero or negative id is not filtered out
        // here.
        if (mTradeOrderFormId != null) {
            // The order is fetched again by id instead of reusing mTradeOrderFormEntity, so paying
            // does not depend on the detail having been loaded first.
            sendRequest(mNetClient.getProfileService().refundApi().fetchProductDetailById(mTradeOrderFormId, new ApiService.Callback1() {
                public void onOrderLoaded(Order tradeOrderFormEntity) {
                    tradeOrderFormEntityArrayList = new ArrayList<Order>();
                    tradeOrderFormEntityArrayList.add(tradeOrderFormEntity);
                    // "" + title turns the order number into the String the pay page takes; a
                    // null title becomes "null".
                    Navigators.getQuickTestNavigator().gotoPayPage(getActivity(), ShopActions.ShopType.mall, tradeOrderFormEntity.entityId, "" + tradeOrderFormEntity.title, tradeOrderFormEntity.price, false, tradeOrderFormEntity.freight, tradeOrderFormEntity.totalPrice, tradeOrderFormEntity.discountAmount, tradeOrderFormEntity.paid, tradeOrderFormEntity.itemCount, tradeOrderFormEntityArrayList);
                    requestDone();
                    finishFragment();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    showToast("提交订单失败:" + errorMessage);
                    requestDone();
                }

                @Override
                public void onSuccess(Object o) {
                    // The untyped result is cast to Order; any other type throws
                    // ClassCastException here.
                    onOrderLoaded((Order) o);
                }
            }));
        }
    }

    /**
     * 获取订单详情
     */
    @Override
    protected void initData() {
        // Null, zero and negative ids are skipped, which also covers a restored state where no id
        // was saved and getLong gave 0.
        if (mTradeOrderFormId != null && mTradeOrderFormId > 0) {
            sendRequest(mNetClient.getProfileService().orderListApi().getOrderDetail(mTradeOrderFormId, new ApiService.Callback2() {
                public void onDetailLoaded(Order tradeOrderFormEntity, List<CartItem> canReturnCommodityEntities) {
                    // Both fields are stored before the subclass hook runs, so rendering code can
                    // already call canReturn and mallGotoDeliveryInfoPage.
                    mTradeOrderFormEntity = tradeOrderFormEntity;
                    mCanReturnCommodityEntities = canReturnCommodityEntities;
                    mallGetTradeOrderFormDetail(tradeOrderFormEntity);
                    requestDone();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // A failed load shows no message and leaves any earlier detail in the fields.
                    requestDone();
                }

                @Override
                public void onSuccess(Object o, Object o1) {
                    onDetailLoaded((Order) o, (List) o1);
                }
            }), "正在获取订单详情");
        }
    }

    /**
     * 获取交易订单详情
     */
    protected abstract void mallGetTradeOrderFormDetail(Order tradeOrderFormEntity);

    /**
     * 跳转追加评论
     */
    protected void mallGotoAppendCommentPage(CommentEntity commentEntity) {
        Navigators.getQuickTestNavigator().gotoAppendCommentPage(getActivity(), commentEntity);
    }

    /**
     * 跳转商品详情
     */
    protected void mallGotoCommodityDetailPage(CartItem cartItem) {
        Navigators.getQuickTestNavigator().gotoCommodityDetailPage(getActivity(), cartItem.entityId);
    }

    /**
     * 查看物流
     */
    protected void mallGotoDeliveryInfoPage(Placement xPlacement) {
        if (mTradeOrderFormEntity != null) {
            // Delivery info is kept per package, keyed by Placement; with no loaded detail or no
            // entry for this placement the call does nothing.
            Order.Promotion promotionEntity = mTradeOrderFormEntity.promotionsByPackage.get(xPlacement);
            if (promotionEntity != null) {
                Navigators.getQuickTestNavigator().gotoDeliveryInfoPage(getActivity(), promotionEntity.promotionName, promotionEntity.promotionId);
            }
        }
    }

    /**
     * 跳转退货
     */
    protected void mallGotoReturnCommodityPage(Long tradeOrderFormId, CartItem commodityEntity) {
        Navigators.getQuickTestNavigator().gotoReturnCommodityPage(getActivity(), tradeOrderFormId, commodityEntity);
    }

    /**
     * 跳转店铺首页
     */
    protected void mallGotoShopIndexPage(Placement xPlacement) {
        Navigators.getQuickTestNavigator().gotoShopIndexPage(getActivity(), xPlacement);
    }

    /**
     * 签收物流
     */
    protected void mallRequestSignForDelivery(Long tradeOrderFormId) {
        sendRequest(mNetClient.getProfileService().orderListApi().setOrderFlag(tradeOrderFormId, true, new ApiService.Callback1() {
            public void onSigned(Integer result) {
                showToast("签收成功");
                requestDone();
                // Reloading after signing sends the updated order through
                // mallGetTradeOrderFormDetail again so the subclass can redraw it.
                initData();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast("签收失败:" + errorMessage);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onSigned((Integer) o);
            }
        }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTradeOrderFormId != null) {
            // The key must match the one read in onViewStateRestored; a null id writes nothing.
            outState.putLong("trade_order_id", mTradeOrderFormId);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Bundle.getLong returns 0 when the key is absent, so the id becomes 0 rather than
            // null, and initData then sends no request.
            mTradeOrderFormId = savedInstanceState.getLong("trade_order_id");
        }
    }

    public void setTradeOrderFormId(Long tradeOrderFormId) {
        // initData and gotoPay both read this id, so set it before either runs.
        mTradeOrderFormId = tradeOrderFormId;
    }
}
