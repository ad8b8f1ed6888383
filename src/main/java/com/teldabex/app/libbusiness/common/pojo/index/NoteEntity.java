/*
 * Holds a post with a title, like count, text, location and creation time on top of ImageEntity.
 * These fields are parcelled after ImageEntity's, and the public Parcel constructor reads them
 * back in the same sequence.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class NoteEntity，广场。
 */
public class NoteEntity extends ImageEntity implements Parcelable {

	public String noteTitle;

	public int likeCount;

	public String content;

	/**
	 * A primitive, so it is 0 rather than null until set.
	 */
	public long createTime;

	public String location;

	public NoteEntity() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// ImageEntity's fields come first, then these. location goes before createTime on both
		// sides.
		super.writeToParcel(dest, flags);
		dest.writeString(noteTitle);
		dest.writeInt(likeCount);
		dest.writeString(content);
		dest.writeString(location);
		dest.writeLong(createTime);
	}

	public static final Parcelable.Creator<NoteEntity> CREATOR = new NoteEntityCreator();

	public NoteEntity(Parcel in) {
		super(in);
		noteTitle = in.readString();
		likeCount = in.readInt();
		content = in.readString();
		location = in.readString();
		createTime = in.readLong();
	}
}
