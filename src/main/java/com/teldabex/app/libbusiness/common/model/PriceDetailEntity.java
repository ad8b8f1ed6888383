/*
 * Product detail built on price data: a code, rank, stock, purchase quantity, visits, sales, score
 * and an extras placement. Its parcel layout appends id, title, icon URL, code, description, price
 * and the six counters after the full PriceEntity layout.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品信息
 */
public class PriceDetailEntity extends PriceEntity implements Parcelable {

    public Placement extras;
    public String code;//商品编码
    public int rank;//商品排名
    public int stock; //实际库存数量（件）
    public int quantity; //购买数量（件）
    public int visits; //浏览数量（次）
    public int sales; //销量（件）
    public int score; //评分

    /**
     * Leaves extras null, because only the no-argument constructor creates it; quantity is read
     * before stock, as writeToParcel writes them.
     */
    public PriceDetailEntity(Parcel in) {
        super(in);
        entityId = in.readLong();
        title = in.readString();
        iconUrl = in.readString();
        code = in.readString();
        description = in.readString();
        price = in.readFloat();
        rank = in.readInt();
        quantity = in.readInt();
        stock = in.readInt();
        sales = in.readInt();
        visits = in.readInt();
        score = in.readInt();
    }

    public PriceDetailEntity() {
        // Only this constructor creates extras.
        extras = new Placement();
    }

    /**
     * The loader-aware overload ignores the loader and reads exactly as the plain one does.
     */
    public static final Creator<PriceDetailEntity> CREATOR = new ClassLoaderCreator<PriceDetailEntity>() {
        @Override
        public PriceDetailEntity createFromParcel(Parcel in) {
            return new PriceDetailEntity(in);
        }

        @Override
        public PriceDetailEntity createFromParcel(Parcel source, ClassLoader loader) {
            return new PriceDetailEntity(source);
        }

        @Override
        public PriceDetailEntity[] newArray(int size) {
            return new PriceDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Everything from PriceEntity and its superclasses goes first, so the Parcel constructor
        // must call super(in) before reading these.
        super.writeToParcel(dest, flags);
        dest.writeLong(entityId);
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeString(code);
        dest.writeString(description);
        dest.writeFloat(price);
        dest.writeInt(rank);
        dest.writeInt(quantity);
        dest.writeInt(stock);
        dest.writeInt(sales);
        dest.writeInt(visits);
        dest.writeInt(score);
    }

}
