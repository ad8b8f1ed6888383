/*
 * Opens the commodity detail screen from CommodityDetailActivity unchanged, under this activity's
 * name.
 */
package com.melmera.teldabex.activity;

import com.teldabex.app.libbusiness.common.activity.service.mall.CommodityDetailActivity;

public class ShopDetailActivity extends CommodityDetailActivity {
}
