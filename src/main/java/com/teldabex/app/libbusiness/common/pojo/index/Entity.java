/*
 * Base record of the index model: a Long id, a title, a subtitle and an integer flag. They are
 * parcelled in that order and read back by the protected Parcel constructor, which subclasses
 * chain to with super(in). The no-argument constructor gives id 0 and an empty title; the other
 * constructors leave unset fields null or 0.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

public class Entity implements Parcelable {

	public Long entityId;

	public String title;

	public String subtitle;
	
	public int flag;

	public Entity() {
		entityId = 0L;
		title = "";
	}

	public Entity(Long entityId, String title) {
		this.entityId = entityId;
		this.title = title;
	}

	public Entity(Long entityId, String title, String subtitle) {
		this.entityId = entityId;
		this.title = title;
		this.subtitle = subtitle;
	}

	public Entity(Long entityId, String title, int flag) {
		this.entityId = entityId;
		this.title = title;
		this.flag = flag;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "id:" + entityId + " title:" + title;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Unboxes entityId, so a null id throws NullPointerException here.
		dest.writeLong(entityId);
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeInt(flag);
	}

	public static final Parcelable.Creator<Entity> CREATOR = new EntityCreator();

	protected Entity(Parcel in) {
		entityId = in.readLong();
		title = in.readString();
		subtitle = in.readString();
		flag = in.readInt();
	}
}
