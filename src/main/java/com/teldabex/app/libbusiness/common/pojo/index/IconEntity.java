/*
 * An Entity with an icon URL, which is parcelled after Entity's four fields and read back in the
 * same order by the Parcel constructor.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

public class IconEntity extends Entity implements Parcelable {

	public String iconUrl;

	public IconEntity() {
		// Unlike Entity(), this leaves title null, because the three-argument constructor
		// overwrites the empty default.
		this(0L, null, null);
	}

	public IconEntity(Long entityId, String title, String iconUrl) {
		this.iconUrl = iconUrl;
		this.entityId = entityId;
		this.title = title;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return super.toString() + " iconUrl:" + iconUrl;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(iconUrl);
	}

	public static final Parcelable.Creator<IconEntity> CREATOR = new IconEntityCreator();

	protected IconEntity(Parcel in) {
		super(in);
		iconUrl = in.readString();
	}
}
