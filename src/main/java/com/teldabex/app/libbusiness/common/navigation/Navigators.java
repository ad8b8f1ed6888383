package com.teldabex.app.libbusiness.common.navigation;

import com.teldabex.app.libbusiness.common.navigation.impl.NavigatorImpl;
import com.teldabex.app.libbusiness.common.navigation.impl.QuickTestNavigatorImpl;
import com.teldabex.app.libbusiness.common.navigation.impl.module.IntegralShopNavigatorImpl;
import com.teldabex.app.libbusiness.common.navigation.impl.module.MallNavigatorImpl;
import com.teldabex.app.libbusiness.common.navigation.impl.module.McServiceNavigatorImpl;
import com.teldabex.app.libbusiness.common.navigation.impl.module.ServiceNavigatorImpl;
import com.teldabex.app.libbusiness.common.navigation2.McServiceNavigator;
import com.teldabex.app.libbusiness.common.navigation2.IntegralShopNavigator;
import com.teldabex.app.libbusiness.common.navigation2.MallNavigator;
import com.teldabex.app.libbusiness.common.navigation2.ServiceNavigator;
import com.teldabex.app.libbusiness.common.navigation3.ProductNavigator;

/**
 * Holds one shared instance per navigator kind. The field names do not match their types, so go by
 * the getter's return type.
 */
public class Navigators {

	private static Navigator navigator;

	private static McServiceNavigator navigatorFactory;

	private static MallNavigator quickTestNavigator;

	private static IntegralShopNavigator pageNavigator;

	private static ProductNavigator quickTestCallback;

	private static ServiceNavigator pageCache;

	/**
	 * The first call creates the instance and later calls return the same object. Nothing
	 * synchronizes the null check.
	 */
	public static Navigator getNavigator() {
		if(navigator==null) navigator=new NavigatorImpl();
		return navigator;
	}

	public static ServiceNavigator getPageCache() {
		if(pageCache==null) pageCache=new ServiceNavigatorImpl();
		return pageCache;
	}

	public static McServiceNavigator getNavigatorFactory() {
		if(navigatorFactory==null) navigatorFactory=new McServiceNavigatorImpl();
		return navigatorFactory;
	}

	public static MallNavigator getQuickTestNavigator() {
		if(quickTestNavigator==null) quickTestNavigator=new MallNavigatorImpl();
		return quickTestNavigator;
	}

	public static IntegralShopNavigator getPageNavigator() {
		if(pageNavigator==null) pageNavigator=new IntegralShopNavigatorImpl();
		return pageNavigator;
	}

	/**
	 * This returns a separate QuickTestNavigatorImpl. It is also a full Navigator, but it is not
	 * the instance returned by getNavigator.
	 */
	public static ProductNavigator getQuickTestCallback() {
		if(quickTestCallback==null) quickTestCallback=new QuickTestNavigatorImpl();
		return quickTestCallback;
	}

	// The callers' names for the navigators above; each returns the same shared instance.

	public static MallNavigator getInstance() {
		return getQuickTestNavigator();
	}

	public static MallNavigator getAddressNavigator() {
		return getQuickTestNavigator();
	}

	public static IntegralShopNavigator getIShopNavigator() {
		return getPageNavigator();
	}

	public static Navigator getMainNavigator() {
		return getNavigator();
	}

	public static ServiceNavigator getPayNavigator() {
		return getPageCache();
	}

	public static ServiceNavigator getOrderPayNavigator() {
		return getPageCache();
	}

	public static ServiceNavigator search() {
		return getPageCache();
	}

	public static McServiceNavigator merchant() {
		return getNavigatorFactory();
	}

}
