/*
 * Adds one long after Entity's fields in the Parcel. writeToParcel and the Parcel constructor both
 * call super first and then handle time, so the read order matches the write order.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entity with the time it was made, in milliseconds.
 */
public class TimeEntity extends Entity implements Parcelable {

	public long time;

	public TimeEntity() {
	}

	@Override
	public String toString() {
		return super.toString() + " time:" + time;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(time);
	}

	protected TimeEntity(Parcel in) {
		super(in);
		time = in.readLong();
	}
}
