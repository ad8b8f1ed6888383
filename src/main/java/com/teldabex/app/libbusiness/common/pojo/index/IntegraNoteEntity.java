/*
 * Records one note with direction, amount, resulting balance, rate, fee, type, and settled and
 * cancelled flags on top of ImageEntity. Parcelling appends these after ImageEntity's data in a
 * fixed order that the Parcel constructor mirrors.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegraNoteEntity extends ImageEntity implements Parcelable {
	public boolean isIncome;

	public float amount;

	public float balance;

	public float rate;

	public float fee;

	public boolean settled;

	public boolean cancelled;

	public int noteType;

	public IntegraNoteEntity() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Each boolean travels as one byte, 1 or 0, and is read back as true for any non-zero
		// byte.
		dest.writeByte((byte) (isIncome ? 1 : 0));
		dest.writeFloat(amount);
		dest.writeFloat(balance);
		dest.writeFloat(rate);
		// noteType sits between rate and fee on both sides, not in declaration order.
		dest.writeInt(noteType);
		dest.writeFloat(fee);
		dest.writeByte((byte) (settled ? 1 : 0));
		dest.writeByte((byte) (cancelled ? 1 : 0));

	}

	public static final Parcelable.Creator<IntegraNoteEntity> CREATOR = new IntegraNoteEntityCreator();

	protected IntegraNoteEntity(Parcel in) {
		super(in);
		isIncome = in.readByte() != 0;
		amount = in.readFloat();
		balance = in.readFloat();
		rate = in.readFloat();
		noteType = in.readInt();
		fee = in.readFloat();
		settled = in.readByte() != 0;
		cancelled = in.readByte() != 0;

	}
}
