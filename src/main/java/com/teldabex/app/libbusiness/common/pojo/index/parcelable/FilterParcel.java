/*
 * Parcelable holder for one filter entry: a keyword plus checked and enabled flags, with the
 * default constructor giving a blank, unchecked, disabled entry.
 */
package com.teldabex.app.libbusiness.common.pojo.index.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterParcel implements Parcelable {
	
	public String keyword;
	public boolean checked;
	public boolean enabled;
	
	public FilterParcel() {
		this.keyword = "";
		this.checked = false;
		this.enabled = false;
	}
	
	public FilterParcel(Parcel source) {
		this.keyword = source.readString();
		// The reads must follow the write order in writeToParcel (keyword, enabled, checked).
		// Swapping the two readInt calls would silently exchange the flags.
		this.enabled = source.readInt() == 1;
		this.checked = source.readInt() == 1;
	}

    /**
     * Android needs this static CREATOR field to rebuild FilterParcel objects from a Parcel.
     */
    public static final Creator<FilterParcel> CREATOR = new FilterParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(keyword);
		dest.writeInt(enabled ? 1 : 0);
		dest.writeInt(checked ? 1 : 0);
	}
	
	

}
