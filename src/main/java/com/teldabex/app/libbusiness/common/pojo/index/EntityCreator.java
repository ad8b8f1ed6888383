/*
 * Rebuilds an Entity through its Parcel constructor; newArray returns an empty typed array of the
 * given size.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of {@link Entity}. */
class EntityCreator implements Parcelable.Creator<Entity> {

	@Override
	public Entity createFromParcel(Parcel in) {
		return new Entity(in);
	}

	@Override
	public Entity[] newArray(int size) {
		return new Entity[size];
	}
}
