/*
 * Pages through the user's favorite commodities and offers actions on each: open its detail page,
 * add it to the cart, or remove it from favorites. Each page requested through loadData goes to
 * onMallGetFavoriteCommodities. Removal is confirmed by the server first, then the local
 * FavoriteMgr record is deleted and remove(position) is called. remove does nothing here and is
 * left for subclasses to override. initData is empty, so loading starts only from
 * getFavoriteCommodities or from loadData calls by the base class.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.fragment.base.SimplePageIndexFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.teldabex.app.libbusiness.data.db.mgr.FavoriteMgr;

import java.util.List;

public abstract class BaseFavoriteCommoditiesFragment extends SimplePageIndexFragment {
    private static final String TAG = "BaseFavoriteCommoditiesFragment";

    /**
     * The page size is taken from getCountOfOnePage.
     */
    protected void getFavoriteCommodities(int pageIndex) {
        loadData(pageIndex, getCountOfOnePage());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData(int pageIndex, int count) {
        // The commodity kind restricts the list to commodity favorites; errors only end the
        // request.
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getFavaList(ShopApi.AccountApi.AccountKind.commodity, pageIndex, count, new ApiService.Callback1() {

            @Override
            public void onError(String errorCode, String message) {
                requestDone();
            }

            public void onFavoriteCommoditiesLoaded(List<CartItem> result) {
                onMallGetFavoriteCommodities(result);
                requestDone();
            }

            @Override
            public void onSuccess(Object result) {
                onFavoriteCommoditiesLoaded((List) result);
            }

        }));
    }

    protected abstract void onMallGetFavoriteCommodities(List<CartItem> result);

    protected void mallGotoCommodityDetailPage(Long entityId) {
        Navigators.getQuickTestNavigator().gotoCommodityDetailPage(getActivity(), entityId);
    }

    /**
     * Adds one unit, with null as the last argument.
     */
    protected void mallRequestAddToShoppingCart(CartItem cartItem) {
        ShoppingCartActions.addToCart(this, cartItem.entityId, cartItem.title, 1, null);
    }

    /**
     * The immediately flag is forwarded to addToCartWithCartRedirect.
     */
    protected void mallRequestAddToShoppingCart(CartItem cartItem, boolean immediately) {
        ShoppingCartActions.addToCartWithCartRedirect(this, cartItem.entityId, cartItem.title, 1, immediately, null);
    }

    protected void mallRequestRemoveFromFavorite(final int position, final Long id) {
        sendRequest(mNetClient.getGoodsService().getMerchantApi().cancelCollect(id, ShopApi.AccountApi.AccountKind.commodity, new ApiService.Callback1() {

            @Override
            public void onError(String errorCode, String message) {
                showToast("删除失败:" + message);
                requestDone();
            }

            // Order matters: server success, then the local record, then the list entry; position
            // must still point at the same item, and on error neither is touched.
            public void onCommodityRemoved(Integer result) {
                showToast("删除成功");
                FavoriteMgr.delete(id, FavoriteMgr.Type.type_commodity);
                remove(position);
                requestDone();
            }

            @Override
            public void onSuccess(Object result) {
                onCommodityRemoved((Integer) result);
            }

        }));
    }

    /**
     * No-op hook for subclasses to drop the row at position.
     */
    protected void remove(int position) {
    }
}
