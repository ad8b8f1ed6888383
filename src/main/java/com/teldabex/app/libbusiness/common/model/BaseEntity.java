package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entity with a time text, such as an order's creation time or an express step's time
 * ("yyyy-MM-dd HH:mm:ss" as the server or the converter gives it).
 */
public class BaseEntity extends Entity implements Parcelable {

    public String time;

    public BaseEntity() {
    }

    protected BaseEntity(Parcel in) {
        super(in);
        time = in.readString();
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** The time an order was placed, null when unknown. */
    public String getOrderTime() {
        return time;
    }

    /** The order time for display, "" when unknown. */
    public String getOrderTimeText() {
        return time != null ? time : "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(time);
    }

    public static final Creator<BaseEntity> CREATOR = new Creator<BaseEntity>() {
        @Override
        public BaseEntity createFromParcel(Parcel in) {
            return new BaseEntity(in);
        }

        @Override
        public BaseEntity[] newArray(int size) {
            return new BaseEntity[size];
        }
    };
}
