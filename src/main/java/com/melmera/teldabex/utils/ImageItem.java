/*
 * Carries one picked picture between screens as a Parcelable. The parcel constructor reads the
 * path, bitmap and ratio in exactly the order writeToParcel writes them, and CREATOR builds single
 * items or arrays from a parcel through that constructor.
 */
package com.melmera.teldabex.utils;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked for a post: its file path, its preview bitmap and the crop ratio it was taken
 * with.
 */
public class ImageItem implements Parcelable {

    public String imagePath;
    public Bitmap bitmap;
    public String rate;

    public ImageItem() {
    }

    /**
     * Must read the fields in the same order writeToParcel writes them; swapping any two would
     * hand one field's bytes to another.
     */
    protected ImageItem(Parcel in) {
        imagePath = in.readString();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        rate = in.readString();
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        // The bitmap travels inside the parcel itself, passing on the caller's flags.
        dest.writeParcelable(bitmap, flags);
        dest.writeString(rate);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
