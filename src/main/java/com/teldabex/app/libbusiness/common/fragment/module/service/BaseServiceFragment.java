/*
 * Base for fragments that serve both mall and merchant pages: it holds the ShopType that
 * subclasses branch on and saves it as its enum ordinal so it can be restored.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.shop.ShopActions;

public abstract class BaseServiceFragment extends RootFragment {

	/**
	 * 区分商城版与商家版页面
	 */
	protected ShopActions.ShopType mPageType;

	/**
	 * 保存数据
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mPageType != null)
			outState.putInt("category_type", mPageType.ordinal());
	}

	/**
	 * 恢复数据
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			int ordinal = savedInstanceState.getInt("category_type");
			// getInt returns 0 for a missing key, which maps to the first enum value; the range
			// check stops an out-of-range ordinal from indexing past values().
			if (ordinal >= 0 && ordinal < ShopActions.ShopType.values().length)
				mPageType = ShopActions.ShopType.values()[ordinal];
		}
	}

	public void setType(ShopActions.ShopType pageType) {
		this.mPageType = pageType;
	}

}
