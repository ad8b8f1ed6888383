/*
 * Rebuilds a ServiceFavorableEntity by passing the Parcel to that entity's Parcel constructor, and
 * newArray gives typed arrays of the requested size.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link ServiceFavorableEntity}. */
class ServiceFavorableEntityCreator implements Parcelable.Creator<ServiceFavorableEntity> {

	@Override
	public ServiceFavorableEntity createFromParcel(Parcel in) {
		return new ServiceFavorableEntity(in);
	}

	@Override
	public ServiceFavorableEntity[] newArray(int size) {
		return new ServiceFavorableEntity[size];
	}
}
