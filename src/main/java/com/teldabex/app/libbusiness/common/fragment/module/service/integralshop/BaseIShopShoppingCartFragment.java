/*
 * Backs the shopping cart screen. initData reads the items from the local cart store and asks the
 * server for stock per item id. It lowers each item's chosen count to that stock, shows the items,
 * and then requests the point and shipping totals. Deleting an item or changing a count writes to
 * the store and calls requestData. Submit hands the in-memory list to the order form, and this
 * screen closes when the form reports flag 1.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.integralshop;

import android.content.Intent;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.teldabex.app.libbusiness.data.db.mgr.IShoppingCartMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车Fragment
 */
public abstract class BaseIShopShoppingCartFragment extends RootFragment {

    /**
     * Loaded from the store on each initData and changed in place by the stock response; position
     * holds the chosen count and quantity holds the stock.
     */
    private ArrayList<CartItem> mCommodityEntityArrayList;

    @Override
    protected void initData() {
        mCommodityEntityArrayList = IShoppingCartMgr.getCommodities();
        // With an empty cart no request is sent and neither hook is called.
        if (!ListUtils.isEmptyList(mCommodityEntityArrayList)) {

            StringBuilder commoditiesDes = new StringBuilder();
            // Skips the separator before the first id, so ids 5, 9 and 12 become "5,9,12".
            boolean first = true;
            for (CartItem cartItem : mCommodityEntityArrayList) {
                if (first) {
                    first = false;
                } else {
                    commoditiesDes.append(",");
                }
                commoditiesDes.append(String.valueOf(cartItem.entityId));
            }

            sendRequest(mNetClient.getOrderService().loadSearchCounts(
                    commoditiesDes.toString(),
                    new ApiService.Callback1<HashMap<String, Integer>>() {
                        @Override
                        public void onSuccess(HashMap<String, Integer> stringIntegerHashMap) {
                            // Called before the map is applied and before the follow-up price
                            // request is sent.
                            requestDone();

                            // With a null map the items are not shown and no price request
                            // follows.
                            if (stringIntegerHashMap != null) {
                                for (CartItem cartItem : mCommodityEntityArrayList) {
                                    // The map is keyed by the id as a string. An item missing from
                                    // the map keeps its old stock and count.
                                    if (stringIntegerHashMap.get(String.valueOf(cartItem.entityId)) != null) {
                                        cartItem.quantity = stringIntegerHashMap.get(String.valueOf(cartItem.entityId));
                                        // Stock 3 with a chosen count of 5 gives a count of 3; a
                                        // count at or below the stock is left alone.
                                        if (cartItem.position > cartItem.quantity) {
                                            cartItem.position = cartItem.quantity;
                                        }
                                    }
                                }

                                onUpdateCommodityInventorySuccess();
                            }
                        }

                        @Override
                        public void onError(String code, String message) {
                            requestDone();
                        }
                    }
            ));

        }
    }

    private void onUpdateCommodityInventorySuccess() {
        // The items are shown first, with their adjusted counts, and the totals follow when the
        // price request returns.
        onIShopGetCommodities(mCommodityEntityArrayList);
        // Same goodsId/count encoding as the order form, using the adjusted counts.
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
        String commoditiesDes = ja.toString();

        sendRequest(mNetClient.getOrderService().loadPriceRange(commoditiesDes,
                new ApiService.Callback3<Integer, Integer, Float>() {
                    @Override
                    public void onSuccess2(Integer integral, Integer indexDegree, Float ploughCost) {
                        // All three returned values are forwarded, including the middle one.
                        onIShopGetTotalIntegralAndFee(integral, indexDegree, ploughCost);
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                    }
                }
        ));
    }

    protected abstract void onIShopGetCommodities(List<CartItem> commodityEntityList);

    protected abstract void onIShopGetTotalIntegralAndFee(int integral, int indexDegree, float ploughCost);

    protected void iShopRequestDeleteCommodity(CartItem cartItem) {
        if (cartItem != null) {
            // Removes the item from the store and reloads; a null item is ignored.
            IShoppingCartMgr.delete(cartItem.entityId);
            requestData();
        }
    }

    protected void iShopRequestUpdateCount(CartItem cartItem, int count) {
        if (cartItem != null) {
            // The new count is only written to the store; the next stock load lowers it if it
            // exceeds stock.
            IShoppingCartMgr.updateCount(cartItem.entityId, count);
            requestData();
        }
    }

    protected void iShopRequestSubmit() {
        // Passes the list as last loaded, with counts already capped to stock.
        Navigators.getIShopNavigator().gotoOrderForm(getActivity(), mCommodityEntityArrayList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; only request code 1 with flag 1 closes the screen, and a
        // missing extra reads as 0.
        if (requestCode == 1
                && data != null) {
            int flag = data.getIntExtra("flag", 0);
            if (flag == 1) {
                finishActivityAttached();
            }
        }
    }
}
