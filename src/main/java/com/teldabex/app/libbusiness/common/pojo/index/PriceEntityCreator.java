/*
 * Rebuilds a PriceEntity by handing the Parcel to its Parcel constructor; newArray makes typed
 * arrays for Android.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link PriceEntity}. */
class PriceEntityCreator implements Parcelable.Creator<PriceEntity> {

	@Override
	public PriceEntity createFromParcel(Parcel in) {
		return new PriceEntity(in);
	}

	@Override
	public PriceEntity[] newArray(int size) {
		return new PriceEntity[size];
	}
}
