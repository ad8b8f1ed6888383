/*
 * Describes a placement with image data, a count, an enabled flag and an offset/scale triple, and
 * parcels it. writeToParcel writes the ImageEntity part, then id, title, icon, count, enabled and
 * the three floats. The Parcel constructor reads them back in exactly that order.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Placement extends ImageEntity implements Parcelable {
    public int count;
    public boolean enabled;

    public float offsetX;
    public float offsetY;
    public float scale;

    public Long userId;

    /** True when no placement (warehouse) is linked; not parceled. */
    public boolean empty;

    public Placement() {

    }

    /**
     * Reads ImageEntity's fields first, then the rest in the order writeToParcel writes them;
     * userId is not parceled and comes back null.
     */
    public Placement(Parcel in) {
        super(in);
        entityId = in.readLong();
        title = in.readString();
        iconUrl = in.readString();
        count = in.readInt();
        // enabled travels as an int; only 1 reads back as true.
        enabled = in.readInt() == 1;

        offsetX = in.readFloat();
        offsetY = in.readFloat();
        scale = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeLong needs a primitive, so a null entityId is replaced with -1 on this object
        // itself before writing. After writeToParcel the sender holds -1 too, and the reader gets
        // -1 rather than null.
        if (entityId == null) {
            entityId = -1L;
        }
        dest.writeLong(entityId);
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeInt(count);
        dest.writeInt(enabled ? 1 : 0);

        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeFloat(scale);
    }

    /**
     * Both createFromParcel overloads ignore the loader.
     */
    public static final Creator<Placement> CREATOR = new ClassLoaderCreator<Placement>() {

        @Override
        public Placement createFromParcel(Parcel source, ClassLoader loader) {
            return new Placement(source);
        }

        @Override
        public Placement createFromParcel(Parcel source) {
            return new Placement(source);
        }

        @Override
        public Placement[] newArray(int size) {
            return new Placement[size];
        }
    };
}
