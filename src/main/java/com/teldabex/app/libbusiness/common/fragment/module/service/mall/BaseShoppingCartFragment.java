/*
 * Base for the shopping cart screen. Each resume clears the selection, calls the updateSelected
 * hook and reloads the cart as four lists: available, invalid, suspended and out of stock. It
 * stores their combined size as the cart count in shared preferences and hands the lists to the
 * subclass. Selected cart item ids live in mIdsSelectedSet, which subclasses change through
 * mallRequestCommoditySelected and which feeds the payment page. Count updates and deletions go
 * through the order item API; a deletion also deselects its ids first.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.data.model.CommodityEntity;
import com.teldabex.app.libbusiness.common.fragment.base.SimplePageIndexFragment;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseShoppingCartFragment extends
		SimplePageIndexFragment {
	private static final String TAG = "BaseShoppingCartFragment";

	/**
	 * Ids of the ticked cart items. As a HashSet it collapses duplicates and keeps no order, so
	 * the ids sent to payment come in no fixed order.
	 */
	protected Set<Long> mIdsSelectedSet = new HashSet<Long>();

	@Override
	public void onResume() {
		super.onResume();
		// Clearing before the reload means a selection never survives leaving the screen and
		// coming back.
		mIdsSelectedSet.clear();
		updateSelected();
		getShoppingCartCommodities();
	}

	/**
	 * Loading happens in onResume instead, so nothing is fetched here.
	 */
	@Override
	protected void initData() {

	}

	private void getShoppingCartCommodities() {
		sendRequest(
				mNetClient
						.getProfileService()
						.commentApi()
						.getGoodsGroups(
								new ApiService.Callback4<List<CommodityEntity>, List<CommodityEntity>, List<CommodityEntity>, List<CommodityEntity>>() {

									@Override
									public void onSuccess3(
											List<CommodityEntity> allSuccessCommoditiesList,
											List<CommodityEntity> invalidCommoditiesList,
											List<CommodityEntity> suspendSaleCommoditiesList,
											List<CommodityEntity> noStockCommoditiesList) {
										// The raw List casts bypass generic checking so these
										// lists can be passed where List<CartItem> is declared; no
										// element is converted.
										onMallGetShoppingCartCommodities(
												(List) allSuccessCommoditiesList,
												(List) invalidCommoditiesList,
												(List) suspendSaleCommoditiesList,
												(List) noStockCommoditiesList);
										// Null lists count as empty. For example, sizes 3, null, 1
										// and 0 store a count of 4.
										int count = 0;
										if (allSuccessCommoditiesList != null) {
											count += allSuccessCommoditiesList
													.size();
										}
										if (invalidCommoditiesList != null) {
											count += invalidCommoditiesList
													.size();
										}
										if (suspendSaleCommoditiesList != null) {
											count += suspendSaleCommoditiesList
													.size();
										}
										if (noStockCommoditiesList != null) {
											count += noStockCommoditiesList
													.size();
										}
										SharePreference
												.saveShoppingCartCommoditiesCount(
														getActivity(), count);
										requestDone();
									}

									@Override
									public void onError(String errorCode,
											String errorMessage) {
										requestDone();
									}
								}), "正在获取购物车商品");
	}

	protected abstract void onMallGetShoppingCartCommodities(
			List<CartItem> allSuccessCommoditiesList,
			List<CartItem> invalidCommoditiesList,
			List<CartItem> suspendSaleCommoditiesList,
			List<CartItem> noStockCommoditiesList);

	protected void mallRequestUpdateCommodityCount(Long cartItemId,
			int commoditiesCount) {
		sendRequest(mNetClient.getProfileService().orderItemApi()
				.updateCartItemCount(cartItemId, commoditiesCount, new ApiService.Callback1<Boolean>() {

					@Override
					public void onSuccess(Boolean updated) {
						// Neither the stored count nor the selection changes here.
						requestDone();
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						requestDone();
					}
				}));
	}

	protected void mallRequestRemoveCommodity(Long... ids) {
		// Ids are deselected before the request is sent, so they stay deselected even if the
		// deletion fails.
		mallRequestCommoditySelected(false, ids);
		sendRequest(mNetClient.getProfileService().orderItemApi()
				.deleteCartItems(ids, new ApiService.Callback1<Boolean>() {

					@Override
					public void onSuccess(Boolean removed) {
						// After removal the stored count is asked from the server again.
						ShoppingCartActions.loadShoppingCartCount(BaseShoppingCartFragment.this);
						showToast("删除成功");
						requestDone();
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						showToast("删除失败");
						requestDone();
					}
				}));
	}

	protected void mallRequestCommoditySelected(boolean selected, Long... ids) {
		// A null varargs array is ignored. Arrays.asList wraps the array without copying it.
		if (ids != null) {
			mallRequestCommoditySelected(selected, Arrays.asList(ids));
		}
	}

	protected void mallRequestCommoditySelected(boolean selected, List<Long> ids) {
		if (ids != null) {
			for (Long id : ids) {
				// Adding an id that is already selected, or removing one that is absent, leaves
				// the set unchanged.
				if (selected) {
					mIdsSelectedSet.add(id);
				} else {
					mIdsSelectedSet.remove(id);
				}
			}
		}
	}

	protected abstract void onMallGetShoppingCartCommoditiesSelectedTotalPrice(
			float totalPrice);

	protected void updateSelected() {
	}

	/**
	 * Paging requests are ignored; onResume fetches the cart whole.
	 */
	@Override
	protected void loadData(int indexOfDatas, int countOfOnePage) {

	}

	protected void mallGotoPaymentPage() {
		if (mIdsSelectedSet == null || mIdsSelectedSet.size() <= 0) {
			showToast("您还没有选择商品");
		} else {
			// toArray fills the correctly sized array in the set's iteration order; for example,
			// ids {7, 12} yield a Long[2].
			Long[] shoppingCartCommodityIds = mIdsSelectedSet
					.toArray(new Long[mIdsSelectedSet.size()]);
			Navigators.getQuickTestNavigator().gotoPayment(getActivity(),
					shoppingCartCommodityIds);
		}
	}
}
