/*
 * Order-related service item with a code, description text, a time range, quantity limits, detail
 * file links and a checked flag, parceled after the Entity fields.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单相关的服务项目
 */
public class OrderItemEntity extends Entity implements Parcelable {

    public String code;
    public String desc;
    /**
     * startTime, endTime, minQty and maxQty default to null; they and entityId are parceled with
     * writeValue, so a null survives.
     */
    public Long startTime;
    public Long endTime;

    public String fileName;//订单详情文件名
    public String fileUrl;//订单详情文件地址
    public String thumbUrl;//缩略图地址

    public Integer minQty;
    public Integer maxQty;
    /**
     * Not parceled, so an unparceled copy always has checked false.
     */
    public boolean checked;

    public OrderItemEntity() {

    }

    /**
     * After super(in), reads entityId again, then code, the two times, the two quantity limits,
     * file name, file URL, thumbnail URL and desc, in writeToParcel's order.
     */
    protected OrderItemEntity(Parcel in) {
        super(in);
        entityId = (Long) in.readValue(Long.class.getClassLoader());
        code = in.readString();
        startTime = (Long) in.readValue(Long.class.getClassLoader());
        endTime = (Long) in.readValue(Long.class.getClassLoader());
        minQty = (Integer) in.readValue(Integer.class.getClassLoader());
        maxQty = (Integer) in.readValue(Integer.class.getClassLoader());
        fileName = in.readString();
        fileUrl = in.readString();
        thumbUrl = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Entity's fields go first; every write below must keep the same position as its read in
        // the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(entityId);
        dest.writeString(code);
        dest.writeValue(startTime);
        dest.writeValue(endTime);
        dest.writeValue(minQty);
        dest.writeValue(maxQty);
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeString(thumbUrl);
        dest.writeString(desc);
    }

    /**
     * Builds an OrderItemEntity, so the subtype and its extra fields come back, unlike through
     * Entity.CREATOR.
     */
    public static final Creator<OrderItemEntity> CREATOR = new Creator<OrderItemEntity>() {
        @Override
        public OrderItemEntity createFromParcel(Parcel in) {
            return new OrderItemEntity(in);
        }

        @Override
        public OrderItemEntity[] newArray(int size) {
            return new OrderItemEntity[size];
        }
    };

}
