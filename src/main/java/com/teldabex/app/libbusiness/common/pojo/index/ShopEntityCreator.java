/*
 * Rebuilds a ShopEntity by handing the Parcel to its Parcel constructor; newArray makes typed
 * arrays for Android.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link ShopEntity}. */
class ShopEntityCreator implements Parcelable.Creator<ShopEntity> {

	@Override
	public ShopEntity createFromParcel(Parcel in) {
		return new ShopEntity(in);
	}

	@Override
	public ShopEntity[] newArray(int size) {
		return new ShopEntity[size];
	}
}
