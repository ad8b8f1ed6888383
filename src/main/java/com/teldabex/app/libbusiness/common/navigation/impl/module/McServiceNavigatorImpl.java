package com.teldabex.app.libbusiness.common.navigation.impl.module;

import com.teldabex.app.libbusiness.common.navigation2.McServiceNavigator;

/**
 * The McServiceNavigator that {@link com.teldabex.app.libbusiness.common.navigation.Navigators} hands out:
 * opens the 本地服务/商户 (McSrvCommonActivity) pages.
 */
public class McServiceNavigatorImpl extends McServiceNavigator {
}
