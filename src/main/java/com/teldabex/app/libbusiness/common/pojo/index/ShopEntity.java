/*
 * Holds a shop's id, title, image, level, verification, score, distance and average cost. Its
 * writer does not call ImageEntity's, so imageUrls and shopNo are not carried. The Parcel
 * constructor reads the same set and gets an empty imageUrls list from ImageEntity().
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopEntity extends ImageEntity implements Parcelable {

	public Long shopNo;

	public int level;

	public boolean verified;

	public float score;

	public float distance;

	public float averageCost;

	public ShopEntity() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null id is replaced by -1 on the object itself before writing, so a shop without an id
		// comes back with -1.
		if (entityId == null) {
			entityId = -1L;
		}
		dest.writeLong(entityId);
		dest.writeString(title);
		dest.writeString(imageUrl);
		dest.writeInt(level);
		dest.writeInt(verified ? 1 : 0);
		dest.writeFloat(score);
		dest.writeFloat(distance);
		dest.writeFloat(averageCost);
	}

	public static final Parcelable.Creator<ShopEntity> CREATOR = new ShopEntityCreator();

	public ShopEntity(Parcel in) {
		entityId = in.readLong();
		title = in.readString();
		imageUrl = in.readString();
		level = in.readInt();
		verified = (in.readInt() == 1 ? true : false);
		score = in.readFloat();
		distance = in.readFloat();
		averageCost = in.readFloat();
	}

}
