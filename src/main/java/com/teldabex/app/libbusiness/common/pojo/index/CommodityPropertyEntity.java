/*
 * Groups named properties of a product under one id and title. The parcel holds the id, the title
 * and the list size, then an id and title for each property. No superclass data is written, so
 * subtitle and flag are not carried.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommodityPropertyEntity extends Entity implements Parcelable {
	
	public List<Entity> properties;

	public CommodityPropertyEntity() {
		properties = new ArrayList<Entity>();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(entityId);
		dest.writeString(title);
		dest.writeInt(properties.size());
		for(Entity pro : properties) {
			dest.writeLong(pro.entityId);
			dest.writeString(pro.title);
		}
	}

	public static final Parcelable.Creator<CommodityPropertyEntity> CREATOR = new CommodityPropertyEntityCreator();

	public CommodityPropertyEntity(Parcel in) {
		entityId = in.readLong();
		title = in.readString();
		int proSize =  in.readInt();
		properties = new ArrayList<Entity>(proSize);
		for(int i = 0; i < proSize; i++) {
			// Each property comes back as a plain Entity with only id and title, whatever its type
			// was before; a size of 0 gives an empty list.
			Entity pro = new Entity();
			pro.entityId = in.readLong();
			pro.title = in.readString();
			properties.add(pro);
		}
	}
}
