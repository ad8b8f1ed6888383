/*
 * Rebuilds a CommodityEntity by handing the Parcel to its Parcel constructor; newArray makes typed
 * arrays for Android.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link CommodityEntity}. */
class CommodityEntityCreator implements Parcelable.Creator<CommodityEntity> {

	@Override
	public CommodityEntity createFromParcel(Parcel in) {
		return new CommodityEntity(in);
	}

	@Override
	public CommodityEntity[] newArray(int size) {
		return new CommodityEntity[size];
	}
}
