/*
 * Loads a category view for either mall or merchant pages and opens a commodity list from a chosen
 * category. On initData, mall pages request the root categories when the shared ID is 0 and the
 * sub-categories of that ID otherwise. Merchant pages hand off to sendMerchantRequest with the
 * default focus index. A non-empty result reaches onMallGetCategoryL2 with that index, and
 * mallRequestCategoryL3 can expand one entry, with its result going to onMallGetCategoryL3. The
 * shared category ID is written to the saved-instance bundle and read back on restore.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public abstract class BaseCategoryFragment extends BaseServiceFragment {
	private static final String TAG = BaseCategoryFragment.class
			.getSimpleName();

	/**
	 * This field is static, so every instance of this class and its subclasses shares one category
	 * ID. Zero means no parent: the mall's root categories.
	 */
	public static Long mCategoryId = 0l;

	/**
	 * Defaults to 0 and is passed both to onMallGetCategoryL2 and to sendMerchantRequest, so set
	 * it before initData for the first load to use it.
	 */
	private int mDefaultFocusIndex;

	public void setDefaultFocusIndex(int defaultFocusIndex) {
		this.mDefaultFocusIndex = defaultFocusIndex;
	}

	// 根据父类ID获取商品分类列表
	private void mallRequestCategoryL2(Long parentId) {
		ApiService.Callback1<List<ImageEntity>> callback = new ApiService.Callback1<List<ImageEntity>>() {

			@Override
			public void onSuccess(List<ImageEntity> categories) {
				// requestDone runs before the check, so a null or empty list still ends the
				// request but the subclass is not called with it.
				requestDone();
				if (categories != null && categories.size() > 0)
					onMallGetCategoryL2(categories, mDefaultFocusIndex);
			}

			@Override
			public void onError(String code, String message) {
				requestDone();
			}
		};

		// The comparison unboxes parentId, and initData only calls this with a non-null ID; if
		// mPageType is null or neither type, no request is sent.
		if (mPageType == ShopActions.ShopType.mall)
			sendRequest(parentId == 0 ? mNetClient.getProfileService().footprintApi().getRootCategories(callback)
					: mNetClient.getProfileService().footprintApi().getSubCategories(parentId, callback));
		else if (mPageType == ShopActions.ShopType.mc_service) {
			sendMerchantRequest(mDefaultFocusIndex);
		}
	}

	/**
	 * Writes the static field, so the new ID applies to every instance that loads after this, not
	 * just this one.
	 */
	public void setCategoryId(Long categoryId) {
		this.mCategoryId = categoryId;
	}

	@Override
	protected void initData() {
		// A null ID skips loading. A restored bundle without the key reads 0 here.
		if (mCategoryId != null)
			mallRequestCategoryL2(mCategoryId);
	}

	// 商家版获取分类列表的方法留给子类覆写
	protected void sendMerchantRequest(int position) {
		
	}
	/**
	 * 跳转到商品列表页面，商城版需要任取二级或者三级的一个id去获取商品列表；
	 * 商家版需要传递参数为 二级ID(categoryId)，三级ID(subcategoryId)，当无
	 * 三级结构时该字段无用。
	 */
	protected void mallGotoCommoditiesListPage(Long categoryId,
			Long subcategoryId) {

		// Mall pages need a single ID, and a subcategoryId of -1 means there is no third level:
		// (12, -1) opens list 12, while (12, 34) opens list 34; equals is called on subcategoryId,
		// so it must be non-null, and merchant pages pass both IDs unchanged.
		if (mPageType == ShopActions.ShopType.mall) {
			Long cate; // 用于查询商品列表的查询参数ID

			// 当没有三级结构时，三级ID为-1
			if (!subcategoryId.equals(-1l))
				cate = subcategoryId;
			else
				cate = categoryId;

			// 加载商品列表界面
			Navigators.getQuickTestNavigator().gotoCommodityList(getActivity(), cate);
		} else if (mPageType == ShopActions.ShopType.mc_service) {
			// 加载商品列表界面
			Navigators.getNavigatorFactory().gotoServiceCommodityList(getActivity(), categoryId,
					subcategoryId);
		}
	}

	// 获取三级分类列表，参数为二级分类目录的id
	protected void mallRequestCategoryL3(final Long categoryId) {
		ApiService.Callback1<List<ImageEntity>> callback = new ApiService.Callback1<List<ImageEntity>>() {

			@Override
			public void onSuccess(List<ImageEntity> categories) {
				// The list is forwarded even when null or empty, together with the categoryId that
				// was requested as its parent.
				onMallGetCategoryL3(categoryId, categories);
				requestDone();
			}

			@Override
			public void onError(String code, String message) {
				requestDone();
			}
		};

		// Mall pages ask for the category tree of categoryId and merchant pages load records for
		// it from the reply service; both use the same callback.
		if (mPageType == ShopActions.ShopType.mall)
			sendRequest(mNetClient.getProfileService().footprintApi().getCategoryTree(categoryId, callback));
		else if (mPageType == ShopActions.ShopType.mc_service)
			sendRequest(mNetClient.getReplyService().loadRecords(categoryId, callback));
	}

	// 返回三级目录的回调函数
	protected abstract void onMallGetCategoryL3(Long parentId, List<ImageEntity> categories);

	// 返回商品分类列表的回调函数(二级)
	protected abstract void onMallGetCategoryL2(List<ImageEntity> categories, int defaultFocusIndex);

	/**
	 * 保存数据
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// A null ID is not written, so the key is missing from the bundle on restore.
		if (mCategoryId != null)
			savedInstanceState.putLong("category_id", mCategoryId);
	}

	/**
	 * 恢复数据
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// Any non-null bundle overwrites the shared static ID, so restoring one instance changes
		// the value that every other instance reads.
		if (savedInstanceState != null)
			mCategoryId = savedInstanceState.getLong("category_id");
	}

}
