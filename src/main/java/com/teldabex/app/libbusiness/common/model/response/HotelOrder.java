/*
 * Hotel order record that Gson fills from JSON and that can travel between components as a
 * Parcelable. writeToParcel() and the Parcel constructor move every field in one fixed order, so
 * the two must change together. Adding, removing or reordering a field on one side only shifts
 * every later read. extraInfo has no @SerializedName, so Gson maps it by its field name; it can
 * also be set through setExtraInfo().
 */
package com.teldabex.app.libbusiness.common.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.teldabex.app.libbusiness.common.model.entity.hotel.order.CreditCardInfo;

public class HotelOrder implements Parcelable {
    /**
     * Two separate ids: recordId comes from the JSON field "id" and orderId from "orderId".
     */
    @SerializedName("id")
    private int recordId;

    @SerializedName("orderId")
    private int orderId;

    @SerializedName("hotelId")
    private String hotelId;

    @SerializedName("hotelName")
    private String hotelName;

    @SerializedName("intervalDay")
    private int intervalDay;

    @SerializedName("phone")
    private String phone;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("roomTypeId")
    private String roomTypeId;

    @SerializedName("roomTypeName")
    private String roomTypeName;

    @SerializedName("arrivalDate")
    private String arrivalDate;

    @SerializedName("departureDate")
    private String departureDate;

    @SerializedName("status")
    private String status;

    @SerializedName("showStatus")
    private String showStatus;

    @SerializedName("paymentType")
    private String paymentType;

    @SerializedName("earliestArrivalTime")
    private String earliestArrivalTime;

    @SerializedName("latestArrivalTime")
    private String latestArrivalTime;

    @SerializedName("currencyCode")
    private String currencyCode;

    /**
     * A float, so the price keeps only float precision in both the JSON mapping and the parcel.
     */
    @SerializedName("totalPrice")
    private float totalPrice;

    /**
     * Filled from the JSON field "isCancelable". In the parcel it is a single byte.
     */
    @SerializedName("isCancelable")
    private boolean cancelable;

    @SerializedName("cancelTime")
    private String cancelTime;

    @SerializedName("creationDate")
    private String creationDate;

    @SerializedName("numberOfRooms")
    private int numberOfRooms;

    @SerializedName("numberOfCustomers")
    private int numberOfCustomers;

    @SerializedName("valueAdds")
    private String valueAdds;

    @SerializedName("address")
    private String address;

    @SerializedName("userName")
    private String userName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("paymentDeadlineTime")
    private String paymentDeadlineTime;

    @SerializedName("guaranteeAmount")
    private String guaranteeAmount;


    /**
     * Travels last in the parcel, after guaranteeAmount, as a nested Parcelable.
     */
    private CreditCardInfo extraInfo;

    /**
     * Rebuilds single orders through the protected constructor and returns plain, null-filled
     * arrays for newArray().
     */
    public static final Parcelable.Creator<HotelOrder> CREATOR = new Creator<HotelOrder>() {
        @Override
        public HotelOrder createFromParcel(Parcel source) {
            return new HotelOrder(source);
        }

        @Override
        public HotelOrder[] newArray(int size) {
            return new HotelOrder[size];
        }
    };

    /**
     * No-arg constructor that Gson can use, leaving each field at its default until the JSON fills
     * it.
     */
    public HotelOrder() {
    }

    /**
     * Reads fields in exactly the order writeToParcel() writes them. For example, the first two
     * ints are recordId then orderId, and swapping those reads would silently exchange the two
     * ids.
     */
    protected HotelOrder(Parcel in) {
        recordId = in.readInt();
        orderId = in.readInt();
        hotelId = in.readString();
        hotelName = in.readString();
        intervalDay = in.readInt();
        phone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        thumbnailUrl = in.readString();
        roomTypeId = in.readString();
        roomTypeName = in.readString();
        arrivalDate = in.readString();
        departureDate = in.readString();
        status = in.readString();
        showStatus = in.readString();
        paymentType = in.readString();
        earliestArrivalTime = in.readString();
        latestArrivalTime = in.readString();
        currencyCode = in.readString();
        totalPrice = in.readFloat();
        // Any non-zero byte reads back as true, which matches the 1 or 0 written for the flag.
        cancelable = in.readByte() != 0;
        cancelTime = in.readString();
        creationDate = in.readString();
        numberOfRooms = in.readInt();
        numberOfCustomers = in.readInt();
        valueAdds = in.readString();
        address = in.readString();
        userName = in.readString();
        mobile = in.readString();
        paymentDeadlineTime = in.readString();
        guaranteeAmount = in.readString();
        // CreditCardInfo's class loader lets the parcel find its CREATOR. A null extraInfo
        // written by writeParcelable comes back as null.
        extraInfo = in.readParcelable(CreditCardInfo.class.getClassLoader());
    }

    public int getRecordId() {
        return recordId;
    }

    /**
     * The only setter. Every other field is set by Gson or by the parcel constructor.
     */
    public void setExtraInfo(CreditCardInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getIntervalDay() {
        return intervalDay;
    }

    public String getPhone() {
        return phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public String getLatestArrivalTime() {
        return latestArrivalTime;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public int getNumberOfRooms() {
        return numberOfRooms;
    }

    public String getValueAdds() {
        return valueAdds;
    }

    public String getAddress() {
        return address;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPaymentDeadlineTime() {
        return paymentDeadlineTime;
    }

    public String getGuaranteeAmount() {
        return guaranteeAmount;
    }

    /**
     * Mirror of the Parcel constructor: ints, doubles, strings, the float and the byte go out in
     * the same sequence they are read. writeString and readString carry null strings through as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordId);
        dest.writeInt(orderId);
        dest.writeString(hotelId);
        dest.writeString(hotelName);
        dest.writeInt(intervalDay);
        dest.writeString(phone);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(thumbnailUrl);
        dest.writeString(roomTypeId);
        dest.writeString(roomTypeName);
        dest.writeString(arrivalDate);
        dest.writeString(departureDate);
        dest.writeString(status);
        dest.writeString(showStatus);
        dest.writeString(paymentType);
        dest.writeString(earliestArrivalTime);
        dest.writeString(latestArrivalTime);
        dest.writeString(currencyCode);
        dest.writeFloat(totalPrice);
        // Stored as 1 for true and 0 for false, which the != 0 test on read turns back into the
        // flag.
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeString(cancelTime);
        dest.writeString(creationDate);
        dest.writeInt(numberOfRooms);
        dest.writeInt(numberOfCustomers);
        dest.writeString(valueAdds);
        dest.writeString(address);
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(paymentDeadlineTime);
        dest.writeString(guaranteeAmount);
        // The flags are passed through unchanged to the nested CreditCardInfo.
        dest.writeParcelable(extraInfo, flags);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public CreditCardInfo getExtraInfo() {
        return extraInfo;
    }
}
