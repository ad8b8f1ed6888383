package com.teldabex.app.libbusiness.common.pojo.index;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class ServiceFavorableEntity，优惠促销项。
 */

public class ServiceFavorableEntity extends PriceEntity implements Parcelable {

	/** The service name. */
	public String serviceName;

	/** The service address. */
	public String serviceAddress;

	/** The service type. */
	public String serviceType;

	/** The shop name. */
	public String shopName;
	
	/** The contact phone. */
	public String contactPhone;
	
	/** The cover bitmap. */
	public Bitmap coverBitmap;

	/** The service valid date from. */
	public String validFrom;

	/** The start time. */
	public long startTime;
	
	/** The end time. */
	public long endTime;

	/** The service id. */
	public Long serviceId;

	/** The service code. */
	public String serviceCode;

	/** The service description. */
	public String serviceDesc;

	/** The service remark. */
	public String serviceRemark;
	
	public ServiceFavorableEntity() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Appended after the PriceEntity block. serviceCode and serviceDesc are not written. The
		// Parcel constructor must read the same order.
		super.writeToParcel(dest, flags);
		// writeLong unboxes serviceId, so a null serviceId throws NullPointerException here.
		dest.writeLong(serviceId);
		dest.writeString(serviceName);
		dest.writeString(serviceAddress);
		dest.writeString(validFrom);
		dest.writeString(serviceType);
		dest.writeString(shopName);
		dest.writeString(contactPhone);
		// The bitmap is written as a Parcelable and read back with Bitmap's class loader. A null
		// bitmap round-trips as null.
		dest.writeParcelable(coverBitmap, flags);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
		dest.writeString(serviceRemark);
	}

	public static final Parcelable.Creator<ServiceFavorableEntity> CREATOR = new ServiceFavorableEntityCreator();

	public ServiceFavorableEntity(Parcel in) {
		super(in);
		serviceId = in.readLong();
		serviceName = in.readString();
		serviceAddress = in.readString();
		validFrom = in.readString();
		serviceType = in.readString();
		shopName = in.readString();
		contactPhone = in.readString();
		coverBitmap = in.readParcelable(Bitmap.class.getClassLoader());
		startTime = in.readLong();
		endTime = in.readLong();
		serviceRemark = in.readString();
	}

}
