package com.teldabex.app.libbusiness.common.navigation.impl.module;

import com.teldabex.app.libbusiness.common.navigation2.MallNavigator;

/**
 * The MallNavigator that {@link com.teldabex.app.libbusiness.common.navigation.Navigators} hands out:
 * opens the 商城 (MallCommonActivity, CommoditiesListActivity, CommodityDetailActivity) pages.
 */
public class MallNavigatorImpl extends MallNavigator {
}
