/*
 * Describes a promotion on top of PriceEntity, with a rule text, usage limit and used count, a
 * minimum and discount amount, and a validity length. Parcelling runs the PriceEntity chain first
 * and then writes its own block. That block carries imageUrl and basePrice a second time, along
 * with entityId, title and subtitle. The reader overwrites the inherited values with these second
 * copies. shop is not parcelled.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class FavorableEntity，优惠促销项。
 */

public class FavorableEntity extends PriceEntity implements Parcelable {

	/** 商家. */
	public ShopEntity shop;

	/** Favorable type. */
	public int favorableType;

	/** The rule desc. */
	public String ruleDesc;

	public int limitCount;

	public int usedCount;

	public int minAmount;

	public int discountAmount;

	public int validDays;

	public FavorableEntity() {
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
		dest.writeString(ruleDesc);
		dest.writeString(subtitle);
		dest.writeFloat(basePrice);
		dest.writeInt(favorableType);
		dest.writeInt(limitCount);
		dest.writeInt(usedCount);
		// discountAmount comes before minAmount on both sides, unlike the field order; changing
		// one side alone would swap the two values.
		dest.writeInt(discountAmount);
		dest.writeInt(minAmount);
		dest.writeInt(validDays);

	}

	public static final Parcelable.Creator<FavorableEntity> CREATOR = new FavorableEntityCreator();

	public FavorableEntity(Parcel in) {
		super(in);
		entityId = in.readLong();
		title = in.readString();
		imageUrl = in.readString();
		ruleDesc = in.readString();
		subtitle = in.readString();
		basePrice = in.readFloat();
		favorableType = in.readInt();
		limitCount = in.readInt();
		usedCount = in.readInt();
		discountAmount = in.readInt();
		minAmount = in.readInt();
		validDays = in.readInt();
	}

}
