/*
 * Shared price fields: base and market price, fees, total, coupon deduction, pay status, cancel
 * and refund flags, a note and a type. They are parcelled after ImageEntity's data in a fixed
 * sequence that the Parcel constructor mirrors. Subclasses then append their own fields after
 * these.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class PriceEntity, 商品，优惠，订单等公共基类。
 */

public class PriceEntity extends ImageEntity implements Parcelable {
	/** 是否含税 */
	public boolean hasTax;

	/** 商品，优惠的底价，单位为元. */
	public float basePrice;

	/** 市场价 */
	public float marketPrice;

	/** 可用税额 */
	public float freightFee;

	/** 包装费 */
	public float packageFee;

	/** 订单总价 */
	public float totalAmount;

	/**
	 * 抵扣价格
	 */
	public float couponPrice;

	/** 服务费 */
	public float serviceFee;

	/**
	 * 订单状态
	 */
	public int payStatus;

	/** 是否可取消 */
	public boolean cancelable;

	/** 是否可退 */
	public boolean refundable;

	/** 备注 */
	public String priceNote;

	public int priceType;

	/**
	 * Relies on ImageEntity() for its defaults: entityId 0 and an empty imageUrls list.
	 */
	public PriceEntity() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Each boolean goes out as a single byte, 1 or 0, and comes back true for any non-zero
		// byte.
		dest.writeByte((byte) (hasTax ? 1 : 0));
		dest.writeFloat(basePrice);
		dest.writeFloat(marketPrice);
		dest.writeFloat(freightFee);
		dest.writeFloat(packageFee);
		dest.writeFloat(totalAmount);
		dest.writeFloat(couponPrice);
		// payStatus comes before serviceFee, and refundable comes before cancelable, here and in
		// the reader, unlike the declaration order; both sides must change together.
		dest.writeInt(payStatus);
		dest.writeFloat(serviceFee);
		dest.writeByte((byte) (refundable ? 1 : 0));
		dest.writeByte((byte) (cancelable ? 1 : 0));
		dest.writeString(priceNote);
		dest.writeInt(priceType);
	}

	public static final Parcelable.Creator<PriceEntity> CREATOR = new PriceEntityCreator();

	protected PriceEntity(Parcel in) {
		super(in);
		hasTax = in.readByte() != 0;
		basePrice = in.readFloat();
		marketPrice = in.readFloat();
		freightFee = in.readFloat();
		packageFee = in.readFloat();
		totalAmount = in.readFloat();
		couponPrice = in.readFloat();
		payStatus = in.readInt();
		serviceFee = in.readFloat();
		refundable = in.readByte() != 0;
		cancelable = in.readByte() != 0;
		priceNote = in.readString();
		priceType = in.readInt();
	}
}
