/*
 * Holds one cart line with price, stock, size, placement and selection data, and carries part of
 * it across Android parcels. writeToParcel writes the PriceEntity part first and then thirteen
 * values in a fixed order. The Parcel constructor reads them back in that same order, so the two
 * lists must change together. Only those values survive a round trip; the other fields declared
 * here come back at their Java defaults.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CartItem extends PriceEntity implements Parcelable {

    public int position; // 位置信息
    public String itemName;

    public Long skuId; // CartItem 绑定的 sku id
    public int quantity; // 数量
    public String skuImage;
    public boolean limited;
    public boolean hidden;
    public Integer reserved;

    public float marketPrice; // 商品原价
    public float discount;

    public boolean selected;

    public Placement info; // 所属仓库

    public float height; // 商品尺寸
    public float width;
    public float depth;
    public float weight;
    public float volume;

    public int stockLevel;
    public int maxQuantity;
    public float price2;
    public boolean onSale;

    public String specs;
    public String size;

    public boolean giftable; // 是否为赠品

    public boolean inStock; // 附属外部变量，是否有货

    public String color; // 外部变量

    public String extra;


    /**
     * The no-arg constructor creates a Placement for info, so a new item never has a null info.
     */
    public CartItem() {
        info = new Placement();
    }

    /**
     * Reads the PriceEntity part through super, then exactly the thirteen values writeToParcel
     * writes, in the same order. info is not set here, so after unparceling it is null, unlike on
     * an item from the no-arg constructor.
     */
    public CartItem(Parcel in) {
        super(in);

        entityId = in.readLong();
        title = in.readString();
        integral = in.readInt();
        iconUrl = in.readString();
        itemName = in.readString();
        description = in.readString();
        price = in.readFloat();
        position = in.readInt();
        // Booleans travel as ints 1/0; any other stored value reads as false.
        hidden = in.readInt() == 1;
        limited = in.readInt() == 1;
        freeShipAmount = in.readInt();
        stockLevel = in.readInt();
        // reserved is read as a plain int, so a null written as 0 comes back as 0, never null.
        reserved = in.readInt();
    }

    /**
     * Both createFromParcel overloads ignore the loader and build the item from the parcel alone.
     */
    public static final Creator<CartItem> CREATOR = new ClassLoaderCreator<CartItem>() {

        @Override
        public CartItem createFromParcel(Parcel source, ClassLoader loader) {
            return new CartItem(source);
        }

        @Override
        public CartItem createFromParcel(Parcel source) {
            return new CartItem(source);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(entityId);
        dest.writeString(title);
        dest.writeInt(integral);
        dest.writeString(iconUrl);
        dest.writeString(itemName);
        dest.writeString(description);
        dest.writeFloat(price);
        dest.writeInt(position);
        dest.writeInt(hidden ? 1 : 0);
        dest.writeInt(limited ? 1 : 0);
        dest.writeInt(freeShipAmount);
        dest.writeInt(stockLevel);
        // A null reserved is written as 0, so writing never fails on it.
        dest.writeInt(reserved == null ? 0 : reserved);
    }

}
