/*
 * Rebuilds an IntegraNoteEntity by handing the Parcel to that entity's Parcel constructor;
 * newArray makes typed arrays for Android.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link IntegraNoteEntity}. */
class IntegraNoteEntityCreator implements Parcelable.Creator<IntegraNoteEntity> {

	@Override
	public IntegraNoteEntity createFromParcel(Parcel in) {
		return new IntegraNoteEntity(in);
	}

	@Override
	public IntegraNoteEntity[] newArray(int size) {
		return new IntegraNoteEntity[size];
	}
}
