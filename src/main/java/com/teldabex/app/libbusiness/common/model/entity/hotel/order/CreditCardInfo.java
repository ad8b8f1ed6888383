/*
 * Gson fills it from JSON through the SerializedName keys, using the no-arg constructor, or the
 * Parcel constructor restores it. Only getters are exposed, so the values come from those two
 * paths or stay at 0 and false.
 */
package com.teldabex.app.libbusiness.common.model.entity.hotel.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The credit card guarantee or payment of a hotel order ("creditCard"): it can still be made
 * while available and before deadlineTime (epoch milliseconds).
 */
public class CreditCardInfo implements Parcelable {

    @SerializedName("deadlineTime")
    private long deadlineTime;

    @SerializedName("isAvailable")
    private boolean available;

    public CreditCardInfo() {
    }

    protected CreditCardInfo(Parcel in) {
        deadlineTime = in.readLong();
        // The boolean travels as a byte, 1 or 0, as writeToParcel writes it; any nonzero byte
        // reads back as true.
        available = in.readByte() != 0;
    }

    public long getDeadlineTime() {
        return deadlineTime;
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long then the byte, the same order the Parcel constructor reads them in.
        dest.writeLong(deadlineTime);
        dest.writeByte((byte) (available ? 1 : 0));
    }

    public static final Creator<CreditCardInfo> CREATOR = new Creator<CreditCardInfo>() {
        @Override
        public CreditCardInfo createFromParcel(Parcel in) {
            return new CreditCardInfo(in);
        }

        @Override
        public CreditCardInfo[] newArray(int size) {
            return new CreditCardInfo[size];
        }
    };
}
