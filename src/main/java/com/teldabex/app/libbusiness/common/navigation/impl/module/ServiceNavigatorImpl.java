package com.teldabex.app.libbusiness.common.navigation.impl.module;

import com.teldabex.app.libbusiness.common.navigation2.ServiceNavigator;

/**
 * The ServiceNavigator that {@link com.teldabex.app.libbusiness.common.navigation.Navigators} hands out:
 * opens the 搜索、分类、支付、账号 (BaseServiceCommonActivity, BaseCommonActivity) pages.
 */
public class ServiceNavigatorImpl extends ServiceNavigator {
}
