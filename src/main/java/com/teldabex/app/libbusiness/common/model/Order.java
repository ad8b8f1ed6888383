/*
 * Models a shop order: its items, the items and promotions grouped by Placement, the shipping
 * address, notes, status and money totals, and parcels all of it. writeToParcel writes the
 * PriceEntity part, then status, shipping, orderNo, the two maps, the lists and the scalar fields.
 * The protected Parcel constructor reads them back in the identical order. Each map is written as
 * an entry count followed by key/value pairs, and the constructor rebuilds it by reading that many
 * pairs. The nested Promotion is the per-Placement value in promotionsByPackage and parcels itself
 * the same way.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.OrderListApi.OrderStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Order extends PriceEntity implements Parcelable {

    public String orderNo; // 订单 no
    public int channel; // 订单交易场景

    public AddressEntity shipping; // 收货信息
    public List<Entity> notes; // 订单备注
    public String remark; // 订单备注
    public List<CartItem> items; // 该订单中的所有商品

    public OrderStatus status; // 交易状态
    public boolean paid; // 订单是否已经付款
    public int itemCount; // 订单中的商品种类数量

    public Map<Placement, List<CartItem>> itemsByPackage; // 按仓库区分的商品信息
    public Map<Placement, Promotion> promotionsByPackage; // 按仓库区分的折扣信息

    public Integer payType; // 支付类型
    public float payAmount; // 支付金额
    public float freight; // 运费
    public float tax; // 交易税
    public float deposit; // 订金
    public float insurance;
    public float discountAmount; // 折扣金额
    public float totalPrice; // 目前累计金额

    public String trackingNo; // 物流单号
    public Long createTime; // 创建时间
    public Long updateTime; // 更新时间

    public float weight; // 订单中的所有商品的运费相关
    public float volume; // 订单中的所有商品的运费相关

    /**
     * Starts at OrderStatus.none with non-null collections and address. writeToParcel calls size()
     * on both maps, so it needs them to exist.
     */
    public Order() {
        status = OrderStatus.none;
        items = new ArrayList<>();
        itemsByPackage = new HashMap<>();
        shipping = new AddressEntity();
        promotionsByPackage = new HashMap<>();
        notes = new ArrayList<>();
    }

    protected Order(Parcel in) {
        super(in);
        int tmStatus = in.readInt();
        // -1 is the sentinel for a null status. Any other value n maps to OrderStatus.values()[n],
        // so reordering OrderStatus constants changes what stored parcels mean.
        status = tmStatus == -1 ? null : OrderStatus.values()[tmStatus]; // 订单状态
        shipping = in.readParcelable(AddressEntity.class.getClassLoader()); // 收货信息
        orderNo = in.readString();

        // The entry count comes first. For example, an order with two packages reads 2, then
        // placement, item list, placement, item list.
        int size = in.readInt();
        // The count is passed as the initial capacity hint of the HashMap.
        itemsByPackage = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            Placement placement = in.readParcelable(Placement.class.getClassLoader());
            List<CartItem> items = in.createTypedArrayList(CartItem.CREATOR);
            itemsByPackage.put(placement, items);
        }

        size = in.readInt();
        promotionsByPackage = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            Placement placement = in.readParcelable(Placement.class.getClassLoader());
            Promotion promotion = in.readParcelable(Promotion.class.getClassLoader());
            promotionsByPackage.put(placement, promotion);
        }

        // createTypedArrayList returns null when a null list was written, so notes and items can
        // be null after unparceling even though the no-arg constructor never leaves them null.
        notes = in.createTypedArrayList(Entity.CREATOR);
        items = in.createTypedArrayList(CartItem.CREATOR);
        remark = in.readString();

        // readValue keeps a null timestamp null, which is why createTime and updateTime are boxed.
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        totalPrice = in.readFloat();
        freight = in.readFloat();
        discountAmount = in.readFloat();
        payAmount = in.readFloat();
        payType = (Integer) in.readValue(Integer.class.getClassLoader());
        // paid travels as one byte, and any non-zero byte reads as true.
        paid = in.readByte() != 0;
        itemCount = in.readInt();
        updateTime = (Long) in.readValue(Long.class.getClassLoader());

        weight = in.readFloat();
        volume = in.readFloat();
        tax = in.readFloat();
        channel = in.readInt();
        trackingNo = in.readString();
        insurance = in.readFloat();
        deposit = in.readFloat();
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // A null status is written as -1 so the reader can restore null.
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeParcelable(shipping, flags);
        dest.writeString(orderNo);
        // Requires itemsByPackage to be non-null. Entries go out in HashMap iteration order, which
        // may differ from insertion order; each list is written right after its own key, so the
        // pairing survives.
        dest.writeInt(itemsByPackage.size());
        for (Map.Entry<Placement, List<CartItem>> entry : itemsByPackage.entrySet()) {
            dest.writeParcelable(entry.getKey(), flags);
            dest.writeTypedList(entry.getValue());
        }
        // promotionsByPackage must also be non-null; it is written as a count plus pairs, just
        // like the item map.
        dest.writeInt(promotionsByPackage.size());
        for (Map.Entry<Placement, Promotion> entry : promotionsByPackage.entrySet()) {
            dest.writeParcelable(entry.getKey(), flags);
            dest.writeParcelable(entry.getValue(), flags);
        }

        dest.writeTypedList(notes);
        dest.writeTypedList(items);
        dest.writeString(remark);
        dest.writeValue(createTime);
        dest.writeFloat(totalPrice);
        dest.writeFloat(freight);

        dest.writeFloat(discountAmount);
        dest.writeFloat(payAmount);
        dest.writeValue(payType);
        dest.writeByte((byte) (paid ? 1 : 0));
        dest.writeInt(itemCount);
        dest.writeValue(updateTime);

        dest.writeFloat(weight);
        dest.writeFloat(volume);
        dest.writeFloat(tax);
        dest.writeInt(channel);
        dest.writeString(trackingNo);
        dest.writeFloat(insurance);
        dest.writeFloat(deposit);
    }

    /**
     * Pairs a nullable id with a display name. The id goes through writeValue/readValue so a null
     * id round-trips as null.
     */
    public static class Promotion implements Parcelable {
        public Long promotionId;
        public String promotionName;

        public Promotion() {
        }

        protected Promotion(Parcel in) {
            promotionId = (Long) in.readValue(Long.class.getClassLoader());
            promotionName = in.readString();
        }

        public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
            @Override
            public Promotion createFromParcel(Parcel in) {
                return new Promotion(in);
            }

            @Override
            public Promotion[] newArray(int size) {
                return new Promotion[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(promotionId);
            dest.writeString(promotionName);
        }
    }
}
