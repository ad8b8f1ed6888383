/*
 * Adds a main image URL and a list of image URLs to TimeEntity. Both are parcelled after
 * TimeEntity's data and read back in the same order.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ImageEntity extends TimeEntity implements Parcelable {

	public String imageUrl;

	public List<String> imageUrls;

	public ImageEntity() {
		this(0L, null, null);
	}

	public ImageEntity(Long entityId, String title, String imageUrl) {
		this.imageUrl = imageUrl;
		this.entityId = entityId;
		this.title = title;
		// The list starts empty, so URLs can be added without a null check.
		imageUrls = new ArrayList<String>();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return super.toString() + " iconUrl:" + imageUrl;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(imageUrl);
		// A null list is written as length -1 and comes back as null from createStringArrayList.
		dest.writeStringList(imageUrls);
	}

	public static final Parcelable.Creator<ImageEntity> CREATOR = new ImageEntityCreator();

	protected ImageEntity(Parcel in) {
		super(in);
		imageUrl = in.readString();
		imageUrls = in.createStringArrayList();
	}
}
