/*
 * Adds display settings to an image model (visibility, x and y offset, scale, layer, opacity,
 * click and autoplay flags) and parcels them after the image fields. Booleans travel as one byte
 * each, 1 for true and 0 for false.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageDisplayEntity extends ImageEntity implements Parcelable {

    public boolean autoPlay;
    public boolean visible;

    //位置偏移（x, y）
    public float offsetX;
    public float offsetY;
    //缩放大小
    public float scale;
    //点击是否产生反应
    public boolean clickable;
    //显示层级
    public int layer;
    //透明度
    public float opacity;

    public ImageDisplayEntity() {
    }

    /**
     * Calls super first so the image fields are used up before these. The read order must match
     * writeToParcel exactly, or every later value is misread; a boolean comes back true for any
     * nonzero byte.
     */
    protected ImageDisplayEntity(Parcel in) {
        super(in);
        visible = in.readByte() != 0;
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        scale = in.readFloat();
        layer = in.readInt();
        opacity = in.readFloat();
        clickable = in.readByte() != 0;
        autoPlay = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeFloat(scale);
        dest.writeInt(layer);
        dest.writeFloat(opacity);
        dest.writeByte((byte) (clickable ? 1 : 0));
        dest.writeByte((byte) (autoPlay ? 1 : 0));
    }

    /**
     * Builds an ImageDisplayEntity, so unparceling through this CREATOR keeps the subtype and its
     * display fields.
     */
    public static final Creator<ImageDisplayEntity> CREATOR = new Creator<ImageDisplayEntity>() {
        @Override
        public ImageDisplayEntity createFromParcel(Parcel in) {
            return new ImageDisplayEntity(in);
        }

        @Override
        public ImageDisplayEntity[] newArray(int size) {
            return new ImageDisplayEntity[size];
        }
    };
}
