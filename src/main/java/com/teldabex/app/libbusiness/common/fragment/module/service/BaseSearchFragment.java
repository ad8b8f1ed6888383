/*
 * Loads hot search keywords on initData and handles search submissions for mall or merchant pages.
 * The keyword source depends on mPageType: the mall profile sort API or the shop service's
 * category names, both sent with false as sendRequest's second argument. Results go to
 * onMallGetHotKeywords. mallRequestSearch shows a toast for an empty key; otherwise it opens the
 * matching result page and hides the soft keyboard.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public abstract class BaseSearchFragment extends BaseServiceFragment {
	private static final String TAG = BaseSearchFragment.class.getSimpleName();

	private void getSearchHotKeywords() {
		ApiService.Callback1<List<Entity>> callback = new ApiService.Callback1<List<Entity>>() {

			@Override
			public void onSuccess(List<Entity> hotKeywords) {
				onMallGetHotKeywords(hotKeywords);
				requestDone();
			}

			@Override
			public void onError(String code, String message) {
				requestDone();
			}
		};

		// Neither branch runs when mPageType is null or another type, so in that case no keywords
		// are loaded.
		if (mPageType == ShopActions.ShopType.mall)
			sendRequest(mNetClient.getProfileService().sortApi().getHotKeywords(callback), false);

		else if (mPageType == ShopActions.ShopType.mc_service)
			sendRequest(mNetClient.getShopService().loadCategoryNames(callback), false);
	}

	@Override
	protected void initData() {
		getSearchHotKeywords();
	}

	// 返回热门搜索关键字回调函数
	protected abstract void onMallGetHotKeywords(List<Entity> hotKeywords);

	// 响应搜索按钮被点击事件
	public void mallRequestSearch(String key) {
		// TextUtils.isEmpty is true for null and zero-length keys, so a key made only of spaces
		// still goes through.
		if (TextUtils.isEmpty(key))
			showToast(R.string.mall_search_keyowrd_empty);
		else {
			if (mPageType == ShopActions.ShopType.mall)
				Navigators.getQuickTestNavigator().gotoSearchResult(getActivity(), key);
			else if (mPageType == ShopActions.ShopType.mc_service)
				Navigators.getNavigatorFactory().gotoServiceSearchResult(getActivity(), key);

			// 搜索后自动隐藏输入法
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			View focus = getActivity().getCurrentFocus();
			// getCurrentFocus returns null when no view holds focus, and the keyboard is then left
			// as it is.
			if (focus != null)
				imm.hideSoftInputFromWindow(
						focus.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
