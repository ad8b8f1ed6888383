/*
 * Models one feed entry, such as news, a product, an app or an empty slot, with a cover image, a
 * price range, ranking values and a type, and parcels it. writeToParcel writes the ImageEntity
 * part and then fifteen values, and the Parcel constructor reads them back in the same order.
 * FeedType parcels itself as its ordinal, so the position of each constant is part of the parcel
 * format. payload is not parceled and comes back null.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedItem extends ImageEntity implements Parcelable {

    public String coverUrl; // 封面图片
    public float ratio; // 图片显示比例
    public FeedType feedType; // feed item 类型
    public Integer status; // 标记

    public String adTitle;
    public String subtitle;

    public float score;
    public float minPrice;
    public float maxPrice;
    public boolean featured; // 是否为精选商品
    public int sortIndex; // 用来排序的索引
    public int viewCount; // 商品浏览次数
    public Object payload;
    public String itemId; // 广告对应的条目
    public float bv;

    /**
     * Parcels as its ordinal, so constants may only be appended; inserting or reordering them
     * changes what already written parcels decode to.
     */
    public enum FeedType implements Parcelable {
        news, // 普通新闻
        news_jg,
        commodity, // 商品
        integral_note, // 积分笔记
        integral_commodity, // 积分商品
        merchant,
        favorable_commodity, // 优惠商品
        mc_service,
        juanpi_service,
        app, // 单个 APP
        none; // 空信息流

        public static final Parcelable.Creator<FeedType> CREATOR
                = new Parcelable.Creator<FeedType>() {
            public FeedType createFromParcel(Parcel in) {
                // Maps the stored ordinal back through values(). For example, 2 reads back as
                // commodity, and an ordinal outside the array throws.
                return values()[in.readInt()];
            }

            public FeedType[] newArray(int size) {
                return new FeedType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return super.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }
    }

    /**
     * Fills the text fields with empty strings and the numbers and status with 0, so a fresh item
     * has non-null text and a non-null status. feedType and payload stay null.
     */
    public FeedItem() {
        featured = false;
        sortIndex = 0;
        viewCount = 0;
        ratio = 0;
        coverUrl = "";
        minPrice = 0;
        maxPrice = 0;
        subtitle = "";
        adTitle = "";
        title = "";
        status = 0;
    }

    /**
     * Reads ImageEntity's fields first; status comes back as a plain int even though the field
     * is boxed.
     */
    public FeedItem(Parcel in) {
        super(in);
        adTitle = in.readString();
        subtitle = in.readString();
        minPrice = in.readFloat();
        maxPrice = in.readFloat();
        featured = in.readInt() == 1;
        sortIndex = in.readInt();
        viewCount = in.readInt();
        coverUrl = in.readString();
        ratio = in.readFloat();
        // Reads with FeedType's own class loader; a feedType written as null by writeParcelable
        // comes back null.
        feedType = in.readParcelable(FeedType.class.getClassLoader());
        title = in.readString();
        status = in.readInt();
        score = in.readFloat();
        itemId = in.readString();
        bv = in.readFloat();
    }

    /**
     * The loader argument is ignored; both overloads read the same way.
     */
    public static final Creator<FeedItem> CREATOR = new ClassLoaderCreator<FeedItem>() {

        @Override
        public FeedItem createFromParcel(Parcel source, ClassLoader loader) {
            return new FeedItem(source);
        }

        @Override
        public FeedItem createFromParcel(Parcel source) {
            return new FeedItem(source);
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(adTitle);
        dest.writeString(subtitle);
        dest.writeFloat(minPrice);
        dest.writeFloat(maxPrice);
        dest.writeInt(featured ? 1 : 0);
        dest.writeInt(sortIndex);
        dest.writeInt(viewCount);
        dest.writeString(coverUrl);
        dest.writeFloat(ratio);
        dest.writeParcelable(feedType, flags);
        dest.writeString(title);
        // writeInt unboxes status, so it must be non-null at write time. The no-arg constructor
        // sets it to 0, and the Parcel constructor always assigns a value.
        dest.writeInt(status);
        dest.writeFloat(score);
        dest.writeString(itemId);
        dest.writeFloat(bv);
    }


}
