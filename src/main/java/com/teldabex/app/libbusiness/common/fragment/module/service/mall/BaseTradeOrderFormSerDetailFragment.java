/*
 * Loads one trade order's detail by id, keeps it, and gives subclasses navigation helpers for
 * paying, commenting, returning, delivery tracking and shop pages. The id comes from
 * setTradeOrderFormId or saved state, and initData uses it to fetch the order together with its
 * returnable items. Both are stored before the abstract mallGetTradeOrderFormDetail hook runs, so
 * the subclass can use canReturn and mallGotoDeliveryInfoPage from inside that hook. Signing for
 * delivery re-runs initData, so the order is fetched again after a successful sign-off. The order
 * id is written to the instance-state bundle and read back on restore.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTradeOrderFormSerDetailFragment extends RootFragment {

    /**
     * Items the server reports as returnable for the loaded order; assigned only in the detail
     * request's success callback, so canReturn gives meaningful answers only after that request
     * has succeeded.
     */
    private List<CartItem> mCanReturnCommodityEntities;
    /**
     * Order id set by the host or restored from saved state; initData sends no request while it is
     * null or not positive.
     */
    private Long mTradeOrderFormId;
    /**
     * The loaded order, null until the detail request succeeds; an error response leaves the
     * previous value in place.
     */
    private Order mTradeOrderFormEntity;
    private static final String TAG = "BaseTradeOrderFormDetailFragment";
    private ArrayList<Order> tradeOrderFormEntityArrayList;

    public void setTradeOrderFormId(Long tradeOrderFormId) {
        mTradeOrderFormId = tradeOrderFormId;
    }

    /**
     * Membership is decided by List.contains, so it relies on CartItem.equals matching the objects
     * the server returned.
     */
    protected boolean canReturn(CartItem commodityEntity) {
        return mCanReturnCommodityEntities.contains(commodityEntity);
    }

    /**
     * Fetches the order again by id and, on success, wraps it in a one-element list and opens the
     * mall payment page with its price, freight, total, discount, paid flag and item count; with a
     * null id nothing happens.
     */
    protected void gotoPay() {
        if (mTradeOrderFormId != null) {
            sendRequest(mNetClient.getProfileService().refundApi().fetchProductDetailById(mTradeOrderFormId,
                            new ApiService.Callback1<Order>() {
                                @Override
                                public void onSuccess(final Order result) {
                                    tradeOrderFormEntityArrayList = new ArrayList<>();
                                    tradeOrderFormEntityArrayList.add(result);
                                    // Concatenating with an empty string turns the title into a
                                    // String, giving "null" when the title is null.
                                    Navigators.getInstance().gotoPayPage(getActivity(), ShopActions.ShopType.mall, result.entityId, result.title+"", result.price, false, result.freight, result.totalPrice, result.discountAmount, result.paid, result.itemCount, tradeOrderFormEntityArrayList);
                                    requestDone();
                                }

                                @Override
                                public void onError(String errorCode, String errorMessage) {
                                    // The toast reads "order submission failed:" followed by the
                                    // server message; requestDone runs on both paths so the
                                    // request is closed either way.
                                    showToast("提交订单失败:" + errorMessage);
                                    requestDone();
                                }
                            }));
        }
    }

    protected void mallGotoAppendCommentPage(CommentEntity commodityEntity) {
        Navigators.getInstance().gotoAppendCommentPage(getActivity(), commodityEntity);
    }

    protected void mallGotoCommodityDetailPage(CartItem commodityEntity) {
        Navigators.getInstance()
                  .gotoCommodityDetailPage(getActivity(), commodityEntity.entityId);
    }

    protected void mallGotoDeliveryInfoPage(Placement placement) {
        if (mTradeOrderFormEntity != null) {
            // Promotions are keyed by Placement; if the placement has no entry, or no order has
            // loaded yet, no navigation happens.
            final Order.Promotion promotionEntity = mTradeOrderFormEntity.promotionsByPackage.get(placement);
            if (promotionEntity != null) {
                Navigators.getInstance()
                          .gotoDeliveryInfoPage(getActivity(), promotionEntity.promotionName, promotionEntity.promotionId);
            }
        }
    }

    protected void mallGotoReturnCommodityPage(Long orderId, CartItem commodityEntity) {
        Navigators.getInstance()
                  .gotoReturnCommodityPage(getActivity(), orderId, commodityEntity);
    }

    protected void mallGotoShopIndexPage(Placement placement) {
        Navigators.getInstance()
                  .gotoShopIndexPage(getActivity(), placement);
    }

    /**
     * Called with the freshly loaded order after both fields are stored and before requestDone.
     */
    protected abstract void mallGetTradeOrderFormDetail(Order tradeOrderFormEntity);

    @Override
    protected void initData() {
        // A restored bundle without a saved id yields 0, which this check treats as no order.
        if (mTradeOrderFormId != null && mTradeOrderFormId > 0) {
            // The string shown while loading reads "fetching order details".
            sendRequest(mNetClient.getProfileService().orderListApi()
                                  .getOrderDetail(mTradeOrderFormId,
                            new ApiService.Callback2<Order, List<CartItem>>() {
                                @Override
                                public void onSuccess(Order tradeOrderFormEntity,
                                                      List<CartItem> canReturnCommodityEntities) {
                                    // Storing both fields before calling the hook lets the
                                    // subclass query canReturn from inside
                                    // mallGetTradeOrderFormDetail.
                                    mTradeOrderFormEntity = tradeOrderFormEntity;
                                    mCanReturnCommodityEntities = canReturnCommodityEntities;
                                    mallGetTradeOrderFormDetail(tradeOrderFormEntity);
                                    requestDone();
                                }


                                @Override
                                public void onError(String errorCode, String errorMessage) {
                                    // Errors show no toast and keep the previously loaded order
                                    // and returnable items.
                                    requestDone();
                                }
                            }), "正在获取订单详情");
        }
    }

    /**
     * Sends setOrderFlag with true for the given id; on success it shows "sign-off succeeded" and
     * calls initData, which reloads the order shown on the page.
     */
    protected void mallRequestSignForDelivery(Long id) {
        sendRequest(mNetClient.getProfileService().orderListApi()
                            .setOrderFlag(id, true,
                        new ApiService.Callback1<Integer>() {

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                showToast("签收失败:" + errorMessage);
                                requestDone();
                            }

                            @Override
                            public void onSuccess(Integer result) {
                                showToast("签收成功");
                                requestDone();
                                initData();
                            }
                        }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null id is not written, because putLong takes a primitive long.
        if (mTradeOrderFormId != null) {
            outState.putLong("trade_order_id", mTradeOrderFormId);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Bundle.getLong returns 0 when the key is missing, and initData skips 0.
            mTradeOrderFormId = savedInstanceState.getLong("trade_order_id");
        }
    }
}
