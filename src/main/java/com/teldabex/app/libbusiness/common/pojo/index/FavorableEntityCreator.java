/*
 * Rebuilds a FavorableEntity by passing the Parcel to its Parcel constructor; newArray makes typed
 * arrays of that size.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link FavorableEntity}. */
class FavorableEntityCreator implements Parcelable.Creator<FavorableEntity> {

	@Override
	public FavorableEntity createFromParcel(Parcel in) {
		return new FavorableEntity(in);
	}

	@Override
	public FavorableEntity[] newArray(int size) {
		return new FavorableEntity[size];
	}
}
