/*
 * Backs an order-submission screen for the integral shop. On initData it asks the server for the
 * default address and for the point and shipping totals of the cart items, and passes each result
 * to an abstract hook that the subclass renders. setCommodityEntityArrayList must be called before
 * initData, because initData sends that list to onIShopGetCommodities and encodes it for the price
 * request. Submitting sends the encoded items, the address id and the subclass's message. On
 * success it clears the local cart, opens either the submitted page or the payment page, returns
 * flag 1 to the caller and finishes.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.integralshop;

import android.app.Activity;
import android.content.Intent;

import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.data.db.mgr.IShoppingCartMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单Fragment
 */
public abstract class BaseIShopOrderFormFragment extends RootFragment {

    /**
     * Stays null until the default address arrives or an address is picked; while it is null,
     * submit sends nothing.
     */
    private AddressEntity mAddressEntity;
    /**
     * Quantities are read from each item's position field. If this is null, the encoded
     * description is null and submit does nothing.
     */
    private ArrayList<CartItem> mCommodityEntityArrayList;

    @Override
    protected void initData() {
        super.initData();

        sendRequest(mNetClient.getGoodsService().getMerchantApi().getDefaultAddress(new ApiService.Callback1<AddressEntity>() {
            @Override
            public void onError(String code, String message) {
                // On failure the address stays null, so the user must pick one before submit will
                // send anything.
                requestDone();
            }

            @Override
            public void onSuccess(AddressEntity entity) {
                mAddressEntity = entity;
                onIShopGetAddress(mAddressEntity);

                requestDone();
            }
        }));

        // Sent right after the address request, without waiting for it.
        getTotalIntegralAndFee();
        onIShopGetCommodities(mCommodityEntityArrayList);
    }

    public void setCommodityEntityArrayList(ArrayList<CartItem> commodityEntityArrayList) {
        this.mCommodityEntityArrayList = commodityEntityArrayList;
    }

    /**
     * Encodes items with entityId 5 and 9 and position 2 and 1 as an array of two objects: goodsId
     * 5 with count 2, then goodsId 9 with count 1. An empty list gives an empty array, and a null
     * list gives null.
     */
    private String getCommoditiesDes() {
        String commoditiesDes = null;
        if (mCommodityEntityArrayList != null) {
            JSONArray ja = new JSONArray();
            for (CartItem cartItem : mCommodityEntityArrayList) {
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("goodsId", cartItem.entityId);
                    jo.put("count", cartItem.position);
                    ja.put(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            commoditiesDes = ja.toString();
        }
        return commoditiesDes;
    }

    private void getTotalIntegralAndFee() {
        String commoditiesDes = getCommoditiesDes();
        sendRequest(mNetClient.getOrderService().loadPriceRange(commoditiesDes, new ApiService.Callback3<Integer, Integer, Float>() {
            @Override
            public void onSuccess2(Integer integral, Integer indexDegree, Float ploughCost) {
                // Only the points and the shipping cost are forwarded; the middle value is dropped
                // here.
                onIShopGetTotalIntegralAndShipCost(integral, ploughCost);
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                requestDone();
            }
        }));
    }

    protected abstract void onIShopGetAddress(AddressEntity addressEntity);

    protected abstract void onIShopGetCommodities(List<CartItem> commodityEntityArrayList);

    protected abstract void onIShopGetTotalIntegralAndShipCost(int totalIntegral, float ploughCost);

    protected abstract String doIShopGetMessage();

    protected void iShopRequestSelectAddress() {
        // Request code 1 is matched in onActivityResult to take the chosen address.
        Navigators.getAddressNavigator().gotoSelectAddress(getActivity(), 1);
    }

    protected void iShopRequestSubmit() {
        // The message is read before the checks, so it is fetched even when nothing is sent.
        String message = doIShopGetMessage();

        if (mCommodityEntityArrayList != null) {
            if (mAddressEntity != null) {
                String commoditiesDes = getCommoditiesDes();
                sendRequest(mNetClient.getOrderService().loadRecommendedProducts(commoditiesDes, mAddressEntity.entityId,
                        message, new ApiService.Callback3<Long, String, Float>() {
                    @Override
                    public void onSuccess2(Long id, String orderNo, Float amount) {
                        // The local cart is cleared on every success, before either branch.
                        IShoppingCartMgr.clear();
                        // Only an amount of exactly 0 goes to the submitted page. Any other
                        // amount, even 0.01, opens payment with the returned id, order number and
                        // amount.
                        if (Float.compare(amount, 0) == 0) {
                            Navigators.getIShopNavigator().gotoOrderSubmitted(getActivity(), orderNo);
                        } else {
                            Navigators.getPayNavigator().gotoPay(getActivity(), ShopActions.ShopType.integral_shop, id,
                                    orderNo, amount, false);
                        }
                        Intent intent = new Intent();
                        // The cart fragment finishes itself when a request-code-1 result carries
                        // flag 1.
                        intent.putExtra("flag", 1);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        finishActivityAttached();
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showToast(message);
                        requestDone();
                    }
                }));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            AddressEntity addressEntity = data.getParcelableExtra("address_entity_parcel");
            // If the result has no address, the current one and the display stay as they are.
            if (addressEntity != null) {
                mAddressEntity = addressEntity;
                onIShopGetAddress(mAddressEntity);
            }
        }
    }
}
