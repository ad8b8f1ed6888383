/*
 * Rebuilds an IconEntity by handing the Parcel to its Parcel constructor; newArray makes typed
 * arrays for Android.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link IconEntity}. */
class IconEntityCreator implements Parcelable.Creator<IconEntity> {

	@Override
	public IconEntity createFromParcel(Parcel in) {
		return new IconEntity(in);
	}

	@Override
	public IconEntity[] newArray(int size) {
		return new IconEntity[size];
	}
}
