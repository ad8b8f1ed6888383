/*
 * Base for a quick-test entry fragment; subclasses open the start-test page through the callback
 * held by Navigators, passing the current activity.
 */
package com.teldabex.app.libbusiness.common.fragment.test;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

public abstract class BaseQuickTestEntryFragment extends RootFragment {

	protected void gotoStartQuickTestPage() {
		Navigators.getQuickTestCallback().gotoStartQuickTest(getActivity());
	}
}
