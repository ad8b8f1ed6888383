/*
 * Rebuilds an ImageEntity by handing the Parcel to its Parcel constructor; newArray makes typed
 * arrays for Android.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link ImageEntity}. */
class ImageEntityCreator implements Parcelable.Creator<ImageEntity> {

	@Override
	public ImageEntity createFromParcel(Parcel in) {
		return new ImageEntity(in);
	}

	@Override
	public ImageEntity[] newArray(int size) {
		return new ImageEntity[size];
	}
}
