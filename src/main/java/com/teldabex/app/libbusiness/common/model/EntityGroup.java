/*
 * Entity holding a list of child entities. It parcels its Entity fields through the superclass,
 * then its id and title once more, then an item count followed by one id and title pair for each
 * item.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcels the group's Entity fields, then only the id and title of each item; items come back as
 * plain Entity.
 */
public class EntityGroup extends Entity implements Parcelable {

    public List<Entity> items;

    public EntityGroup() {
        // Starts empty so callers can add items at once.
        items = new ArrayList<>();
    }

    /**
     * Reads Entity's fields first, then the rest in the exact order writeToParcel writes them.
     */
    public EntityGroup(Parcel in) {
        super(in);
        entityId = in.readLong();
        title = in.readString();
        // The count written by writeToParcel tells how many id and title pairs follow; a count of
        // 3 reads three pairs, and 0 leaves an empty list.
        int size = in.readInt();
        items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            Entity item = new Entity();
            item.entityId = in.readLong();
            item.title = in.readString();
            items.add(item);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(entityId);
        dest.writeString(title);
        dest.writeInt(items.size());
        for (Entity e : items) {
            dest.writeLong(e.entityId);
            dest.writeString(e.title);
        }
    }

    /**
     * Declared as a ClassLoaderCreator; the loader overload ignores its loader and reads the same
     * way, and both paths return an EntityGroup rather than a plain Entity.
     */
    public static final Creator<EntityGroup> CREATOR = new ClassLoaderCreator<EntityGroup>() {
        @Override
        public EntityGroup createFromParcel(Parcel in) {
            return new EntityGroup(in);
        }

        @Override
        public EntityGroup createFromParcel(Parcel source, ClassLoader loader) {
            return new EntityGroup(source);
        }

        @Override
        public EntityGroup[] newArray(int size) {
            return new EntityGroup[size];
        }
    };

}
