/*
 * Rebuilds a NoteEntity by handing the Parcel to its Parcel constructor; newArray makes typed
 * arrays for Android.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link NoteEntity}. */
class NoteEntityCreator implements Parcelable.Creator<NoteEntity> {

	@Override
	public NoteEntity createFromParcel(Parcel in) {
		return new NoteEntity(in);
	}

	@Override
	public NoteEntity[] newArray(int size) {
		return new NoteEntity[size];
	}
}
