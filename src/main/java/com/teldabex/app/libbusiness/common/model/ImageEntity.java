/*
 * Image-bearing model with an icon URL and width, a gcType value, a tag, a priority and a list of
 * media URLs; it parcels its fields after those of its superclass.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ImageEntity extends BaseEntity implements Parcelable {

    public String imageTag;

    public String iconUrl; //图标地址
    public int iconWidth;

    @SerializedName("gcType")
    public int gcType;

    public List<String> imgUrls;//多媒体

    /**
     * 优先级
     */
    public Integer priority;

    public ImageEntity() {
        // Delegates so a new instance has id 0, no title or icon, and an empty imgUrls list.
        this(0L, null, null);
    }

    public ImageEntity(Long id, String title, String iconUrl) {
        this.iconUrl = iconUrl;
        this.entityId = id;
        this.title = title;
        imgUrls = new ArrayList<>();
    }

    protected ImageEntity(Parcel in) {
        super(in);
        iconUrl = in.readString();
        iconWidth = in.readInt();
        gcType = in.readInt();
        imageTag = in.readString();
        // Returns null when a null list was written, so imgUrls can be null after unparceling even
        // though both constructors set it.
        imgUrls = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ImageEntity{" +
                "iconUrl='" + iconUrl + '\'' +
                ", imgUrlsList=" + imgUrls +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(iconUrl);
        dest.writeInt(iconWidth);
        dest.writeInt(gcType);
        dest.writeString(imageTag);
        // The order must match the Parcel constructor: icon URL, width, gcType, tag, then the URL
        // list.
        dest.writeStringList(imgUrls);
    }

}
