package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipping address of the user. title is the receiver's name; areaId is the region (province,
 * city, district) picked from the region list and detail the street address in it.
 */
public class AddressEntity extends Entity implements Parcelable {

    public Long id;
    public Long addressId;
    public Long areaId;
    public boolean isDefault;
    public String name;
    public String phone;
    public String mobile;
    public String telephone;
    public String province;
    public String provinceName;
    public String city;
    public String cityName;
    public String district;
    public String area;
    public String areaName;
    public String areaInfo;
    public String areaDetail;
    public String detail;
    public String address;
    /** The picked region as shown in the editor. */
    public String selectedAddress;
    public String zip;
    public String zipCode;
    public String postcode;

    public AddressEntity() {
    }

    protected AddressEntity(Parcel in) {
        super(in);
        id = (Long) in.readValue(Long.class.getClassLoader());
        addressId = (Long) in.readValue(Long.class.getClassLoader());
        areaId = (Long) in.readValue(Long.class.getClassLoader());
        isDefault = in.readByte() != 0;
        name = in.readString();
        phone = in.readString();
        mobile = in.readString();
        telephone = in.readString();
        province = in.readString();
        provinceName = in.readString();
        city = in.readString();
        cityName = in.readString();
        district = in.readString();
        area = in.readString();
        areaName = in.readString();
        areaInfo = in.readString();
        areaDetail = in.readString();
        detail = in.readString();
        address = in.readString();
        selectedAddress = in.readString();
        zip = in.readString();
        zipCode = in.readString();
        postcode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(addressId);
        dest.writeValue(areaId);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(mobile);
        dest.writeString(telephone);
        dest.writeString(province);
        dest.writeString(provinceName);
        dest.writeString(city);
        dest.writeString(cityName);
        dest.writeString(district);
        dest.writeString(area);
        dest.writeString(areaName);
        dest.writeString(areaInfo);
        dest.writeString(areaDetail);
        dest.writeString(detail);
        dest.writeString(address);
        dest.writeString(selectedAddress);
        dest.writeString(zip);
        dest.writeString(zipCode);
        dest.writeString(postcode);
    }

    /** The region followed by the street address, e.g. "浙江省 杭州市 西湖区 文三路 1 号". */
    @Override
    public String toString() {
        String region = area != null ? area : (areaName != null ? areaName : "");
        String street = detail != null ? detail : "";
        return (region + " " + street).trim();
    }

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
