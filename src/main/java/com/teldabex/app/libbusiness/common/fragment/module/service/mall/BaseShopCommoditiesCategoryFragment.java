/*
 * Shows a shop's category tree and returns the chosen category to the calling activity.
 * setShopEntity sets the shop, and the instance Bundle keeps it across recreation. initData
 * requests the tree only when a shop is present and passes the map from category to image list to
 * the subclass. Picking a category puts its id in a result Intent and finishes the host activity.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

import java.util.List;
import java.util.Map;

public abstract class BaseShopCommoditiesCategoryFragment extends
		RootFragment {
	private Placement mShopEntity;

	@Override
	protected void initData() {
		// With no shop set, no request is sent and the hook never runs, so the subclass receives
		// no data.
		if (mShopEntity != null) {
			sendRequest(mNetClient
					.getProfileService()
					.sortApi()
					.getCategoryTree(mShopEntity.entityId,
							new ApiService.Callback1<Map<Entity, List<ImageEntity>>>() {

								@Override
								public void onSuccess(
										Map<Entity, List<ImageEntity>> shopCommoditiesCategoryMap) {
									onMallGetCategory(shopCommoditiesCategoryMap);
									requestDone();
								}

								@Override
								public void onError(String errorCode,
										String errorMessage) {
									showToast("获取商品分类列表失败");
									requestDone();
								}
							}));
		}
	}

	protected abstract void onMallGetCategory(
			Map<Entity, List<ImageEntity>> shopCommoditiesCategoryMap);

	protected void mallRequestCategorySelected(Entity categoryEntity) {
		// A null selection is reported as -1L, still with RESULT_OK.
		Long categoryId = categoryEntity != null ? categoryEntity.entityId
				: Long.valueOf(-1L);
		// getActivity must be non-null here, because setResult and finish are called on it
		// directly.
		Activity activity = getActivity();
		Intent intent = new Intent();
		intent.putExtra("shop_category_id", categoryId);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mShopEntity != null) {
			outState.putParcelable("shop_parcel", mShopEntity);
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			mShopEntity = savedInstanceState.getParcelable("shop_parcel");
		}
	}

	public void setShopEntity(Placement shopEntity) {
		mShopEntity = shopEntity;
	}
}
