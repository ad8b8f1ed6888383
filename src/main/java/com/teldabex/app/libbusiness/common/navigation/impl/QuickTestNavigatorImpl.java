package com.teldabex.app.libbusiness.common.navigation.impl;

import android.content.Context;

import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation3.ProductNavigator;

/**
 * 通过调用：{@link com.teldabex.app.libbusiness.common.navigation.Navigators#getQuickTestCallback()}来获取
 *
 */
public class QuickTestNavigatorImpl extends NavigatorImpl implements ProductNavigator {

	/**
	 * Every id must be non-null, because createIntent unboxes each one. An empty array reaches the
	 * page as a null idArray.
	 */
	@Override
	public void openProductList(Context contextActivity, Long[] arrId) {
		NavArgs args = createArgs();
		args.setIdArray(arrId);
		openPageWithArgs(contextActivity, BaseCommonActivity.class, PageType.quick_test_result, args);
	}

	@Override
	public void openQuickTestEntry(Context context) {
		openPage(context, PageType.quick_test_entry);
	}

	@Override
	public void openProductSearch(Context context) {
		// This opens the start_quick_test page, not a product search page type.
		openPage(context, PageType.start_quick_test);
	}

	@Override
	public void gotoQuickTestResult(Context context, Long[] ids) {
		openProductList(context, ids);
	}

	@Override
	public void gotoStartQuickTest(Context context) {
		openProductSearch(context);
	}

	@Override
	public void openMainActivity(Context context) {
		openMain(context);
	}

}
