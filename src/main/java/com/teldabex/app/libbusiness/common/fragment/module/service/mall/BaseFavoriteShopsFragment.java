/*
 * Pages through the user's favorite shops, opens a shop's page, and removes shops from favorites.
 * Pages from loadData go to onMallGetFavoriteShops. A removal confirmed by the server also deletes
 * the local FavoriteMgr record and calls the overridable remove(position). initData is empty, so
 * getFavoriteShops or the base class's loadData calls start the loading.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.fragment.base.SimplePageIndexFragment;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.teldabex.app.libbusiness.data.db.mgr.FavoriteMgr;

import java.util.List;

public abstract class BaseFavoriteShopsFragment extends SimplePageIndexFragment {
    private static final String TAG = "BaseFavoriteShopsFragment";

    /**
     * The page size is taken from getCountOfOnePage.
     */
    protected void getFavoriteShops(int pageIndex) {
        loadData(pageIndex, getCountOfOnePage());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData(int pageIndex, int count) {
        // The shop kind restricts the list to shop favorites; errors only end the request.
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getFavaList(ShopApi.AccountApi.AccountKind.shop, pageIndex, count, new ApiService.Callback1() {

            @Override
            public void onError(String errorCode, String message) {
                requestDone();
            }

            public void onFavoriteShopsLoaded(List<Placement> result) {
                onMallGetFavoriteShops(result);
                requestDone();
            }

            @Override
            public void onSuccess(Object result) {
                onFavoriteShopsLoaded((List) result);
            }

        }));
    }

    protected abstract void onMallGetFavoriteShops(List<Placement> result);

    protected void mallGotoShopPage(Placement placement) {
        Navigators.getQuickTestNavigator().gotoShopPage(getActivity(), placement);
    }

    protected void mallRequestRemoveFromFavorite(final int position, final Long id) {
        sendRequest(mNetClient.getGoodsService().getMerchantApi().cancelCollect(id, ShopApi.AccountApi.AccountKind.shop, new ApiService.Callback1() {

            @Override
            public void onError(String errorCode, String message) {
                showToast("删除失败:" + message);
                requestDone();
            }

            // Server success comes before the local delete and the list removal, and position must
            // still match the removed shop.
            public void onShopRemoved(Integer result) {
                showToast("删除成功");
                FavoriteMgr.delete(id, FavoriteMgr.Type.type_shop);
                remove(position);
                requestDone();
            }

            @Override
            public void onSuccess(Object result) {
                onShopRemoved((Integer) result);
            }

        }));
    }

    /**
     * No-op hook for subclasses to drop the row at position.
     */
    protected void remove(int position) {
    }
}
