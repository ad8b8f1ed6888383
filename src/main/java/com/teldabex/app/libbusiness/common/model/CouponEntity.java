/*
 * Holds a coupon or order in public fields that other code fills, and moves it between Android
 * components as a Parcel. The Parcel constructor and writeToParcel first handle the PriceEntity
 * part through super. They then handle every field of this class in one fixed order, ending with
 * the nested hotel order. A field added to one side must be added to the other at the same
 * position, or every later read shifts. getPurchaseTime chooses which payment-time text to show,
 * and the HotelOrder constructor wraps a hotel order in this shape.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.app.libbusiness.common.model.response.HotelOrder;

/**
 * A group-buy service (coupon) of a merchant, or an order for one: the service itself, its sales,
 * and the order's buyer, payment and status. A hotel order is carried in the same shape.
 */
public class CouponEntity extends PriceEntity implements Parcelable {

    public long id;
    /**
     * Boxed so it can be null, which is why it travels with writeValue/readValue instead of
     * writeLong/readLong.
     */
    public Long couponId;
    public String name;
    /** Order status code: -1 commented, 0 to pay, 1 to use, 2 to comment. */
    public int status;
    public String statusName;
    public String statusText;
    public String state;
    public int orderState;
    /** Order kind: 2 and 3 are paid on the spot (card or scan). */
    public int type;
    public String typeName;
    public String orderTypeText;

    public String orderId;
    public String orderTime;
    public String purchaseWay;
    public String payTime;
    public String payTimeText;
    public String payTimeDisplay;
    public String paymentMark;
    public String validTime;
    public String endTime;
    public String createTime;
    public float payAmount;
    public float totalPrice;
    public float costPrice;
    public float oldPrice;
    public int count;
    public int goodsCount;
    public int sealCount;
    public String groupSn;
    public String groupNotice;

    public String storeName;
    public String merchantName;
    public String mobile;
    public String contactMobile;
    public String userName;
    public String userNickname;
    public String nickName;
    public float distance;

    public String imageUrl;
    /** Picture urls separated by ';'. */
    public String imageUrls;
    public String images;

    /**
     * Set only by the HotelOrder constructor or read back from a Parcel; the no-arg constructor
     * leaves it null.
     */
    private HotelOrder hotelOrder;

    public CouponEntity() {
    }

    /** A hotel order shown in the order list. */
    public CouponEntity(HotelOrder hotelOrder) {
        // Every other field keeps its default here: 0, 0f, or null.
        this.hotelOrder = hotelOrder;
    }

    public HotelOrder getHotelOrder() {
        return hotelOrder;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayTimeText(String payTimeText) {
        this.payTimeText = payTimeText;
    }

    /** When the order was paid, as shown. */
    public String getPurchaseTime() {
        // payTimeText wins whenever it is non-null, even when it is empty: payTimeText "" returns
        // "", not payTime. payTime is used only when payTimeText is null.
        return payTimeText != null ? payTimeText : payTime;
    }

    protected CouponEntity(Parcel in) {
        // Must come first, matching super.writeToParcel at the start of writeToParcel, so that
        // PriceEntity's fields are read from the front of the Parcel.
        super(in);
        id = in.readLong();
        // Mirrors writeValue(couponId): it gives back null if null was written, otherwise the
        // Long.
        couponId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        status = in.readInt();
        statusName = in.readString();
        statusText = in.readString();
        state = in.readString();
        orderState = in.readInt();
        type = in.readInt();
        typeName = in.readString();
        orderTypeText = in.readString();
        orderId = in.readString();
        orderTime = in.readString();
        purchaseWay = in.readString();
        payTime = in.readString();
        payTimeText = in.readString();
        payTimeDisplay = in.readString();
        paymentMark = in.readString();
        validTime = in.readString();
        endTime = in.readString();
        createTime = in.readString();
        payAmount = in.readFloat();
        totalPrice = in.readFloat();
        costPrice = in.readFloat();
        oldPrice = in.readFloat();
        count = in.readInt();
        goodsCount = in.readInt();
        sealCount = in.readInt();
        groupSn = in.readString();
        groupNotice = in.readString();
        storeName = in.readString();
        merchantName = in.readString();
        mobile = in.readString();
        contactMobile = in.readString();
        userName = in.readString();
        userNickname = in.readString();
        nickName = in.readString();
        distance = in.readFloat();
        imageUrl = in.readString();
        imageUrls = in.readString();
        images = in.readString();
        // Reads the last slot that writeParcelable filled; a hotelOrder written as null comes back
        // as null.
        hotelOrder = in.readParcelable(HotelOrder.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PriceEntity's fields go first so the Parcel constructor's super(in) finds them at the
        // start.
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeValue(couponId);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeString(statusText);
        dest.writeString(state);
        dest.writeInt(orderState);
        dest.writeInt(type);
        dest.writeString(typeName);
        dest.writeString(orderTypeText);
        dest.writeString(orderId);
        dest.writeString(orderTime);
        dest.writeString(purchaseWay);
        dest.writeString(payTime);
        dest.writeString(payTimeText);
        dest.writeString(payTimeDisplay);
        dest.writeString(paymentMark);
        dest.writeString(validTime);
        dest.writeString(endTime);
        dest.writeString(createTime);
        dest.writeFloat(payAmount);
        dest.writeFloat(totalPrice);
        dest.writeFloat(costPrice);
        dest.writeFloat(oldPrice);
        dest.writeInt(count);
        dest.writeInt(goodsCount);
        dest.writeInt(sealCount);
        dest.writeString(groupSn);
        dest.writeString(groupNotice);
        dest.writeString(storeName);
        dest.writeString(merchantName);
        dest.writeString(mobile);
        dest.writeString(contactMobile);
        dest.writeString(userName);
        dest.writeString(userNickname);
        dest.writeString(nickName);
        dest.writeFloat(distance);
        dest.writeString(imageUrl);
        dest.writeString(imageUrls);
        dest.writeString(images);
        // Written last, so it must stay the last read in the Parcel constructor; flags are passed
        // through to the nested object.
        dest.writeParcelable(hotelOrder, flags);
    }

    /**
     * Android finds this static field by name when it rebuilds the object. createFromParcel hands
     * the Parcel to the protected constructor, and newArray makes typed arrays.
     */
    public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel in) {
            return new CouponEntity(in);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };
}
