/*
 * Shows the user's favorited service items as a paged pull-to-refresh list. A refresh sets
 * pageIndex to 0 and a load-more raises it by one; both then call getData, which fetches that page
 * and either replaces the adapter's data (page 0) or appends to it. Tapping a row opens the
 * service detail for the current city. Tapping a child view opens a dialog that can add the item
 * to the cart or cancel the favorite, and a confirmed cancel deletes the local favorite record and
 * removes the matching row.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvFavoriteServiceFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.teldabex.app.libbusiness.common.widget.EmptyView;
import com.teldabex.app.libbusiness.data.db.mgr.FavoriteMgr;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.FavoriteServiceAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.phasetwo.merchants.widget.FavoriteGoodsDialog;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FavoriteServiceListFragment extends BaseSrvFavoriteServiceFragment {

    private RefreshRecyclerview recyclerView;
    /**
     * Backing list handed to the adapter at construction; later pages go through the adapter's
     * setNewData and addData.
     */
    private List<CouponEntity> couponEntities = new ArrayList<>();
    private FavoriteServiceAdapter favoriteServiceAdapter;
    /**
     * Zero-based page of the most recent request; the response callbacks compare against it to
     * detect superseded results.
     */
    private int pageIndex = 0;
    /**
     * Page size sent to the server, and also the end-of-list threshold: any page with fewer than
     * 10 items means there is nothing more to load.
     */
    private int pageSize = 10;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_def_refresh_recycleview, container, false);
    }

    @Override
    protected void initLayout(View view) {
        view.setBackgroundColor(getResources().getColor(R.color.sysBg));
        recyclerView = (RefreshRecyclerview) view.findViewById(R.id.refresh_recyclerview);
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onLoadMore(CoolRefreshView view) {
                // Incremented before the request; if it fails, onError steps it back so the next
                // load-more asks for the same page again.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefreshing(CoolRefreshView view) {
                // Page 0 makes the response replace the list instead of appending to it.
                pageIndex = 0;
                getData();
            }
        });
        favoriteServiceAdapter = new FavoriteServiceAdapter(couponEntities);
        recyclerView.setAdapter(favoriteServiceAdapter);
        recyclerView.enableLoadMore(true);
        recyclerView.setVerticalManager();
        recyclerView.setRefreshing(true);
        // Rows are separated by a 5dp divider, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).size(DensityUtil.dip2px(getActivity(), 5)).color(getResources().getColor(R.color.diver_f0)).build());
        EmptyView emptyView = new EmptyView(getActivity());
        // The adapter shows this view in place of rows when its data is empty.
        favoriteServiceAdapter.setEmptyView(emptyView);
        favoriteServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponEntity coupon = favoriteServiceAdapter.getItem(position);
                // Detail is opened with the item's entityId and the entityId of the city saved in
                // shared preferences.
                Navigators.getNavigatorFactory().openServiceDetail(getActivity(), coupon.entityId, SharePreference.getCurrentCity(getActivity()).entityId);
            }
        });

        favoriteServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final CouponEntity coupon = favoriteServiceAdapter.getItem(position);
                // The dialog cannot be dismissed by touching outside it; it closes through its own
                // actions.
                new FavoriteGoodsDialog<CouponEntity>(getActivity(), coupon, new FavoriteGoodsDialog.ActionListener<CouponEntity>() {
                    @Override
                    public void onAddToCart(CouponEntity gfGoods) {
                        // Add-to-cart is delegated to the base class purchase request for this
                        // item.
                        mcSrvRequestBuy(gfGoods);
                    }

                    @Override
                    public void onBuyNow(CouponEntity gfGoods) {

                    }

                    @Override
                    public void onCancelFavorite(CouponEntity gfGoods) {
                        // position is the adapter index captured when the dialog opened. The row
                        // is looked up again by id once the server confirms the cancel.
                        cancelFav(gfGoods.entityId, position);
                    }
                }).setOutsideCancelable(false).show();
            }
        });
    }

    /**
     * Fetches page pageIndex of the service favorites and applies it on the main list, stopping
     * the pull and load-more indicators in each outcome.
     */
    private void getData() {
        // The callback uses the page sent with the request. A result that a later refresh or
        // load-more has superseded is ignored.
        final int requestPage = pageIndex;
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getFavaList(ShopApi.AccountApi.AccountKind.service, pageIndex, pageSize, new ApiService.Callback1() {

            public void onResult(List<CouponEntity> couponEntities) {
                // Example: load-more sends page 2, then a refresh sets pageIndex to 0 before the
                // reply arrives; the page-2 reply has requestPage 2, which differs from 0, so it
                // is dropped.
                if (requestPage != pageIndex) return;
                if (couponEntities != null) {
                    // On a first page of 7 items, 7 < 10 switches load-more off; a full page of 10
                    // leaves it on.
                    if (requestPage == 0) {
                        favoriteServiceAdapter.setNewData(couponEntities);
                        if (couponEntities.size() < pageSize) {
                            favoriteServiceAdapter.setEnableLoadMore(false);
                        } else favoriteServiceAdapter.setEnableLoadMore(true);
                    } else favoriteServiceAdapter.addData((Collection) couponEntities);
                    recyclerView.pullComplate();
                    // A short later page, e.g. 4 of 10, marks the end so no further load-more
                    // fires.
                    if (couponEntities.size() < pageSize) {
                        recyclerView.loadMoreEnd();
                    }
                } else {
                    // A null list is treated as no more data.
                    recyclerView.pullComplate();
                    recyclerView.loadMoreEnd();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (requestPage != pageIndex) return;
                // A failed load-more moves back one page, e.g. 3 to 2, so retrying requests page 3
                // again; a failed refresh stays at 0.
                if (requestPage > 0) pageIndex--;
                recyclerView.pullComplate();
            }

            @Override
            public void onSuccess(Object result) {
                // The untyped result is cast to the favorites list and handled by onResult.
                onResult((List<CouponEntity>) result);
            }
        }), false);
    }

    /**
     * Asks the server to cancel the service favorite with this id, and on success updates the
     * local favorite store and the list.
     */
    private void cancelFav(final long id, final int position) {
        sendRequest(mNetClient.getGoodsService().getMerchantApi().cancelCollect(id, ShopApi.AccountApi.AccountKind.service, new ApiService.Callback1() {
            @Override
            public void onSuccess(Object result) {
                onResult((Integer) result);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast("取消收藏失败:" + errorMsg);
                // requestDone runs on both success and failure so the base class can end the
                // request state.
                requestDone();
            }

            public void onResult(Integer erroCode) {
                showToast("取消收藏成功");
                // Local favorite record is removed only after the server confirms.
                FavoriteMgr.delete(id, FavoriteMgr.Type.type_service);
                int index = indexOfFavorite(id);
                // A -1 index, for example when a refresh has already replaced the rows, removes
                // nothing.
                if (index >= 0) favoriteServiceAdapter.remove(index);
                requestDone();
            }
        }));
    }

    /**
     * Linear scan of the adapter's current rows; returns the first index whose entityId matches,
     * or -1 if none does.
     */
    private int indexOfFavorite(long id) {
        List<?> data = favoriteServiceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (((CouponEntity) data.get(i)).entityId == id) return i;
        }
        return -1;
    }
}
