/*
 * Holds one product on top of PriceEntity's price fields. When parcelled, it writes the whole
 * PriceEntity chain first, then entityId, title and imageUrl a second time, and then picUrl and
 * quantity. The Parcel constructor reads in that same order, so both sides must change together.
 * The other fields declared here, including shop, stock and the original and discount prices, do
 * not travel through the parcel.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

public class CommodityEntity extends PriceEntity implements Parcelable {

	public ShopEntity shop;
	
	public float originalPrice;

	public float discountPrice;

	public int salesCount;

	public boolean hasCoupon;

	public String brandName;

	public int stock;
	
	public Long skuId;

	public float score;

	public float rating;

	public boolean freeShipping;

	public String specification;

	public String description;

	public boolean onSale;

	public float weight;
	
	public int quantity;

	public String picUrl;

	public boolean selected;

	public String coverUrl;

	public CommodityEntity() {
		// An instance built from a Parcel skips this, so its shop is null.
		shop = new ShopEntity();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(entityId);
		dest.writeString(title);
		dest.writeString(imageUrl);
		dest.writeString(picUrl);
		dest.writeInt(quantity);
		
	}

	public static final Parcelable.Creator<CommodityEntity> CREATOR = new CommodityEntityCreator();

	public CommodityEntity(Parcel in) {
		super(in);
		entityId = in.readLong();
		title = in.readString();
		imageUrl = in.readString();
		picUrl = in.readString();
		quantity = in.readInt();
	}
}
