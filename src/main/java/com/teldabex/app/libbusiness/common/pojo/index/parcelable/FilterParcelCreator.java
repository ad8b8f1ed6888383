/*
 * Rebuilds a FilterParcel by handing the Parcel to its Parcel constructor; newArray makes typed
 * arrays for Android.
 */
package com.teldabex.app.libbusiness.common.pojo.index.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link FilterParcel}. */
class FilterParcelCreator implements Parcelable.Creator<FilterParcel> {

	@Override
	public FilterParcel createFromParcel(Parcel in) {
		return new FilterParcel(in);
	}

	@Override
	public FilterParcel[] newArray(int size) {
		return new FilterParcel[size];
	}
}
