/*
 * Carries a shipping address between screens as a Parcelable, writing its fields after Entity's in
 * the parcel. writeToParcel and the Parcel constructor walk the same fixed order, so a field added
 * to one must be added to the other at the same place. Several fields overlap, such as province
 * with provinceName and city with cityName; the class only stores them.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipping address of the user. title is the receiver's name; areaId and areaName are the region
 * (province, city, district) picked from the region list, areaInfo the street address in it.
 */
public class AddressEntity extends Entity implements Parcelable {

    public Long areaId;
    public boolean isDefault;
    public String name;
    public String mobile;
    public String telephone;
    public String province;
    public String provinceName;
    public String city;
    public String cityName;
    public String areaName;
    public String areaInfo;
    public String detail;
    public String address;
    public String zip;

    public AddressEntity() {
    }

    protected AddressEntity(Parcel in) {
        // super(in) must consume exactly what super.writeToParcel wrote before this class's fields
        // are read.
        super(in);
        // readValue keeps the boxed Long, so a null areaId survives the round trip; a plain
        // readLong could not carry null.
        areaId = (Long) in.readValue(Long.class.getClassLoader());
        // Any nonzero byte reads as true.
        isDefault = in.readByte() != 0;
        name = in.readString();
        mobile = in.readString();
        telephone = in.readString();
        province = in.readString();
        provinceName = in.readString();
        city = in.readString();
        cityName = in.readString();
        areaName = in.readString();
        areaInfo = in.readString();
        detail = in.readString();
        address = in.readString();
        zip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as a typed value so that null is allowed; this matches readValue in the
        // constructor.
        dest.writeValue(areaId);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(telephone);
        dest.writeString(province);
        dest.writeString(provinceName);
        dest.writeString(city);
        dest.writeString(cityName);
        dest.writeString(areaName);
        dest.writeString(areaInfo);
        dest.writeString(detail);
        dest.writeString(address);
        dest.writeString(zip);
    }

    /**
     * Android looks this up by the static name CREATOR to rebuild AddressEntity objects and arrays
     * from a parcel.
     */
    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel in) {
            return new AddressEntity(in);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };
}
