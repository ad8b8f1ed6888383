/*
 * Rebuilds a CommodityPropertyEntity by passing the Parcel to that entity's Parcel constructor,
 * and newArray gives typed arrays of the requested size.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link CommodityPropertyEntity}. */
class CommodityPropertyEntityCreator implements Parcelable.Creator<CommodityPropertyEntity> {

	@Override
	public CommodityPropertyEntity createFromParcel(Parcel in) {
		return new CommodityPropertyEntity(in);
	}

	@Override
	public CommodityPropertyEntity[] newArray(int size) {
		return new CommodityPropertyEntity[size];
	}
}
