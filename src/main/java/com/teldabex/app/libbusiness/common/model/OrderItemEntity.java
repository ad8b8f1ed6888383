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
     * startTime, endTime, minQty and maxQty default to null but are written unboxed, so these four
     * and entityId must be non-null before parceling.
     */
    public Long startTime;
    public Long endTime;

    public String fileName;//订单详情文件名
    public String fileUrl;//订单详情文件地址
    public String thumbUrl;//缩略图地址

    public Integer minQty;
    public Integer maxQty;
    /**
     * checked is not parceled and comes back false.
     */
    public boolean checked;

    public OrderItemEntity() {

    }

    /**
     * After Entity's fields, entityId is read again and replaces the value super(in) read; desc
     * comes last, matching the write order.
     */
    protected OrderItemEntity(Parcel in) {
        super(in);
        entityId = in.readLong();
        code = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        minQty = in.readInt();
        maxQty = in.readInt();
        fileName = in.readString();
        fileUrl = in.readString();
        thumbUrl = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(entityId);
        dest.writeString(code);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(minQty);
        dest.writeInt(maxQty);
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeString(thumbUrl);
        dest.writeString(desc);
    }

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
