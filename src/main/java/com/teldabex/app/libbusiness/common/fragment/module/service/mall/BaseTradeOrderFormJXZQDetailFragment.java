/*
 * Shows the detail of one trade order and runs the actions on it, with a subclass doing the
 * rendering. The id is set from outside or restored from saved state, and initData loads the order
 * plus its returnable items into fields before calling mallGetTradeOrderFormDetail. canReturn and
 * mallGotoDeliveryInfoPage depend on that loaded state. Besides paying and navigation, this
 * variant can delete the order, which closes the screen. Signing for delivery does not reload the
 * detail; it calls the deliverySuccess hook so the subclass decides what to refresh.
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
public abstract class BaseTradeOrderFormJXZQDetailFragment extends RootFragment {

    private static final String TAG = "BaseTradeOrderFormDetailFragment";
    private Long mTradeOrderFormId;
    private Order mTradeOrderFormEntity;
    /**
     * Returnable items for the loaded order; filled together with mTradeOrderFormEntity when the
     * detail arrives.
     */
    private List<CartItem> mCanReturnCommodityEntities;


    /**
     * Holds just the order fetched for payment, because gotoPayPage takes a list of orders; a new
     * list is made on each call.
     */
    private ArrayList<Order> tradeOrderFormEntityArrayList;

    /**
     * 商品是否可以退货
     */
    protected boolean canReturn(CartItem commodityEntity) {
        // Relies on CartItem equality via List.contains and needs a finished initData, since that
        // is the only place the list is assigned.
        return mCanReturnCommodityEntities.contains(commodityEntity);
    }

    /**
     * Runs after a successful sign-for-delivery. It is empty here, so nothing on screen changes
     * after signing unless a subclass overrides it, for example by calling initData.
     */
    protected void deliverySuccess() {
    }

    /**
     * 去支付
     */
    protected void gotoPay() {
        // A null id sends nothing; zero and negative ids are not checked here as they are in
        // initData.
        if (mTradeOrderFormId != null) {
            sendRequest(mNetClient.getProfileService().refundApi().fetchProductDetailById(mTradeOrderFormId, new ApiService.Callback1() {
                public void onOrderLoaded(Order tradeOrderFormEntity) {
                    tradeOrderFormEntityArrayList = new ArrayList<Order>();
                    tradeOrderFormEntityArrayList.add(tradeOrderFormEntity);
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
                    // Casts the generic success value to Order, so a different result type throws
                    // ClassCastException.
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
        // A request is sent only for a positive id; a restored bundle without the key yields 0,
        // which stops here.
        if (mTradeOrderFormId != null && mTradeOrderFormId > 0) {
            sendRequest(mNetClient.getProfileService().orderListApi().getOrderDetail(mTradeOrderFormId, new ApiService.Callback2() {
                public void onDetailLoaded(Order tradeOrderFormEntity, List<CartItem> canReturnCommodityEntities) {
                    // The fields are assigned before the abstract hook is called, so code in the
                    // hook may already use canReturn and the delivery lookup.
                    mTradeOrderFormEntity = tradeOrderFormEntity;
                    mCanReturnCommodityEntities = canReturnCommodityEntities;
                    mallGetTradeOrderFormDetail(tradeOrderFormEntity);
                    requestDone();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // Errors are not shown to the user; the previous detail, if any, stays in
                    // place.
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
            // Each package's delivery data is looked up by its Placement; if the detail is not
            // loaded yet or the placement has no entry, nothing opens.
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
     * 删除订单
     */
    protected void mallRequestRemoveTraderOrder(Long tradeOrderFormId) {
        sendRequest(mNetClient.getProfileService().orderListApi().deleteOrder(tradeOrderFormId, new ApiService.Callback1() {
            public void onRemoved(Boolean result) {
                showToast("删除成功");
                // Once the order is deleted this screen is closed rather than reloaded.
                finishFragment();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast("删除失败:" + errorMessage);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                // The success value is cast to Boolean; onRemoved ignores it and treats any
                // success as deleted.
                onRemoved((Boolean) o);
            }
        }));
    }

    /**
     * 签收物流
     */
    protected void mallRequestSignForDelivery(Long tradeOrderFormId) {
        sendRequest(mNetClient.getProfileService().orderListApi().setOrderFlag(tradeOrderFormId, true, new ApiService.Callback1() {
            public void onSigned(Integer result) {
                // Unlike the other detail screen, no reload follows; deliverySuccess is the only
                // follow-up after the toast.
                requestDone();
                showToast("签收成功");
                deliverySuccess();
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
            // Written under the same key that onViewStateRestored reads; nothing is written when
            // the id is null.
            outState.putLong("trade_order_id", mTradeOrderFormId);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // getLong gives 0 for a missing key, so a restored id may be 0 instead of null.
            mTradeOrderFormId = savedInstanceState.getLong("trade_order_id");
        }
    }

    public void setTradeOrderFormId(Long tradeOrderFormId) {
        // Must be set before initData or gotoPay for either to send a request.
        mTradeOrderFormId = tradeOrderFormId;
    }
}
