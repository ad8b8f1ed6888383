package com.teldabex.app.libbusiness.common.navigation.impl.module;

import com.teldabex.app.libbusiness.common.navigation2.IntegralShopNavigator;

/**
 * The IntegralShopNavigator that {@link com.teldabex.app.libbusiness.common.navigation.Navigators} hands out:
 * opens the 积分商城 (IntegralShopCommonActivity) pages.
 */
public class IntegralShopNavigatorImpl extends IntegralShopNavigator {
}
