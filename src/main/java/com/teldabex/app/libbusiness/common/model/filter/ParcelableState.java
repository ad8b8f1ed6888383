/*
 * Holds a text label with checked and enabled flags and passes them through a Parcel. Values are
 * written as text, then enabled, then checked, and read back in the same order.
 */
package com.teldabex.app.libbusiness.common.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableState implements Parcelable {

    public String text = "";
    public boolean checked = false;
    public boolean enabled = false;

    public ParcelableState() {
    }

    /**
     * Any stored int other than 1 reads back as false. Reads must follow the order writeToParcel()
     * uses; otherwise enabled and checked swap.
     */
    public ParcelableState(Parcel in) {
        this.text = in.readString();
        this.enabled = in.readInt() == 1;
        this.checked = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeInt(this.checked ? 1 : 0);
    }

    /**
     * Both createFromParcel forms ignore the class loader and build the object the same way.
     */
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ClassLoaderCreator<ParcelableState>() {
        @Override
        public ParcelableState createFromParcel(Parcel source, ClassLoader loader) {
            return new ParcelableState(source);
        }

        @Override
        public ParcelableState createFromParcel(Parcel source) {
            return new ParcelableState(source);
        }

        @Override
        public ParcelableState[] newArray(int size) {
            return new ParcelableState[size];
        }
    };
}
