/*
 * Carries one commodity between screens as a Parcelable. It adds goods facts to a CartItem and
 * extends CartItem's parcel format: the superclass's fields go first, then its own in a fixed
 * order that the Parcel constructor reads back in exactly the same order. Booleans travel as one
 * byte each, 1 or 0.
 */
package com.teldabex.app.libbusiness.common.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.app.libbusiness.common.model.CartItem;

/**
 * A commodity (goods sku) as the goods api converts it: a cart item together with the goods'
 * own facts (sales, limits, price range, unit, code). info is the goods' placement.
 */
public class CommodityEntity extends CartItem implements Parcelable {

    public String name;
    public String code;
    public String unit;
    public int sales;
    public int buyLimit;
    public boolean special;
    /** The goods state is normal (0). */
    public boolean normalState;
    public boolean enabled;
    public float lowestPrice;
    public float highestPrice;
    public float costPrice;

    public CommodityEntity() {
    }

    /**
     * Must read the same sequence writeToParcel writes, the superclass's fields first and then
     * name through costPrice; a new field has to go into both methods at the same spot.
     */
    protected CommodityEntity(Parcel in) {
        super(in);
        name = in.readString();
        code = in.readString();
        unit = in.readString();
        sales = in.readInt();
        buyLimit = in.readInt();
        // Any nonzero byte reads as true.
        special = in.readByte() != 0;
        normalState = in.readByte() != 0;
        enabled = in.readByte() != 0;
        lowestPrice = in.readFloat();
        highestPrice = in.readFloat();
        costPrice = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first, matching super(in) at the start of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(unit);
        dest.writeInt(sales);
        dest.writeInt(buyLimit);
        dest.writeByte((byte) (special ? 1 : 0));
        dest.writeByte((byte) (normalState ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeFloat(lowestPrice);
        dest.writeFloat(highestPrice);
        dest.writeFloat(costPrice);
    }

    /**
     * Android looks this up by the static name CREATOR when unparcelling; it rebuilds a
     * CommodityEntity through the Parcel constructor.
     */
    public static final Creator<CommodityEntity> CREATOR = new Creator<CommodityEntity>() {
        @Override
        public CommodityEntity createFromParcel(Parcel in) {
            return new CommodityEntity(in);
        }

        @Override
        public CommodityEntity[] newArray(int size) {
            return new CommodityEntity[size];
        }
    };
}
