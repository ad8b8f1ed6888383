package com.teldabex.app.libbusiness.common.model;

import android.os.Parcelable;

/**
 * 价格信息，轻量级
 */
public class SimplePriceEntity extends PriceEntity implements Parcelable {

}
