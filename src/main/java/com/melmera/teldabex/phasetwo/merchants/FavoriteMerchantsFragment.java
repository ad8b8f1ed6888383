/*
 * Lists the user's favourite merchants in a pull-to-refresh, load-more RecyclerView and lets the
 * user open or unfavourite a merchant. The pull callbacks set pageIndex and call getData. Its
 * callback replaces the adapter data on page 0 and appends on later pages. pageIndex is shared by
 * those callbacks and the error path, which rolls it back. Item clicks open the merchant page.
 * Child clicks remove the merchant through the API and, on success, from the local favourite store
 * and the adapter.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvFavoriteMerchantsFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi.AccountKind;
import com.teldabex.app.libbusiness.common.widget.EmptyView;
import com.teldabex.app.libbusiness.data.db.mgr.FavoriteMgr;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.FavoriteStoreAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FavoriteMerchantsFragment extends BaseSrvFavoriteMerchantsFragment {

	private RefreshRecyclerview recyclerView;
	private List<ImageSpecEntity> merchantEntities = new ArrayList<>();
	private FavoriteStoreAdapter favoriteMerchantsAdapter;

	/**
	 * Zero-based page requested by getData. Refresh sets it to 0, and load-more adds 1 before the
	 * call.
	 */
	private int pageIndex = 0;
	private int pageSize = 10;
	
	private void getData() {
		sendRequest(
				mNetClient.getGoodsService().getMerchantApi()
						.getFavaList(AccountKind.merchant, pageIndex,
								pageSize, new ApiService.Callback1<List<ImageSpecEntity>>() {
									@Override
									public void onSuccess(List<ImageSpecEntity> merchants) {
										if (merchants != null) {
											// Page 0 replaces all rows. A full page, with size at
											// least pageSize, keeps load-more on, and a short page
											// turns it off.
											if (pageIndex == 0) {
												favoriteMerchantsAdapter.setNewData(merchants);
												if(merchants.size()<pageSize){
													favoriteMerchantsAdapter.setEnableLoadMore(false);
												}else{
													favoriteMerchantsAdapter.setEnableLoadMore(true);
												}
											} else {
												favoriteMerchantsAdapter
														.addData((Collection) merchants);
											}
											recyclerView.pullComplate();
											// A short page of any index marks the end; 7 rows with
											// pageSize 10 stop further loading.
											if (merchants.size() < pageSize) {
												recyclerView.loadMoreEnd();
											}
										} else {
											recyclerView.pullComplate();
										}
									}

									@Override
									public void onError(String errCode,
											String msg) {
										showToast("加载收藏的商户失败:"+msg);
										// Undoes the increment made by load-more, so the next
										// attempt asks for the same page. A failed load of page 3
										// resets pageIndex to 2, and the next load-more requests 3
										// again.
										if (pageIndex > 0) {
											pageIndex--;
										}
										recyclerView.pullComplate();
									}
								}),false);
	}

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_def_refresh_recycleview,
				container, false);
	}
	@Override
	protected void initLayout(View rootView) {
		rootView.setBackgroundColor(getResources().getColor(R.color.sysBg));
		recyclerView = (RefreshRecyclerview) rootView
				.findViewById(R.id.refresh_recyclerview);
		recyclerView.setOnPullListener(new RefreshListener() {
			@Override
			public void onRefreshing(CoolRefreshView view) {
				pageIndex = 0;
				getData();
			}
			@Override
			public void onLoadMore(CoolRefreshView view) {
				pageIndex ++;
				getData();
			}
		});
		favoriteMerchantsAdapter = new FavoriteStoreAdapter(merchantEntities);
		recyclerView.setAdapter(favoriteMerchantsAdapter);
		recyclerView.enableLoadMore(true);
		recyclerView.setVerticalManager();
		recyclerView.setRefreshing(true);
		recyclerView.addItemDecoration(
				new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
						.size(DensityUtil.dip2px(getActivity(), 5))
						.color(getResources().getColor(R.color.diver_f0))
						.build()
		);
		// The adapter shows this view when it has no rows.
		EmptyView emptyView = new EmptyView(getActivity());
        favoriteMerchantsAdapter.setEmptyView(emptyView);


		favoriteMerchantsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ImageSpecEntity merchantssEntity = favoriteMerchantsAdapter.getItem(position);
				Navigators.getNavigatorFactory().openMerchant(getActivity(),merchantssEntity.entityId);
			}
		});

		// Child-view clicks in a row remove that merchant from favourites; the item click handler
		// above opens the merchant instead.
		favoriteMerchantsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				ImageSpecEntity merchantssEntity = favoriteMerchantsAdapter.getItem(position);
				mcSrvRequestRemoveFromFavorite(merchantssEntity,position);
			}
		});
	}

	/**
	 * The row position is captured at click time and used after the network reply to remove that
	 * row. Success also deletes the local favourite record, and both outcomes call requestDone.
	 */
	protected void mcSrvRequestRemoveFromFavorite(final ImageSpecEntity merchant,final int position) {
		sendRequest(
				mNetClient.getGoodsService().getMerchantApi().cancelCollect(merchant.entityId, AccountKind.merchant,
						new ApiService.Callback1<Integer>() {
							@Override
							public void onSuccess(Integer result) {
								showToast("取消收藏成功");
								FavoriteMgr.delete(merchant.entityId, FavoriteMgr.Type.type_merchant);
								favoriteMerchantsAdapter.remove(position);
								requestDone();
							}

							@Override
							public void onError(String errCode, String msg) {
								showToast("取消收藏失败:"+msg);
								requestDone();
							}
						}));
	}

}
