/*
 * Loads images into ImageViews, mainly through Glide, and through Universal Image Loader with one
 * shared option set for the progress-listener overload. In the Glide view methods an empty URL
 * either loads a fallback drawable directly or skips the request. Several methods show the blank
 * default drawable as placeholder. displayListener hands the decoded bitmap, or the error message,
 * to a callBackResponse instead of a view. stringToBitmap decodes Base64 text into a Bitmap.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.teldabex.app.libbusiness.R;

public class ImageUtils {

    /**
     * Shared by the Universal Image Loader overload. It caches in memory and on disk, downsamples
     * by an integer factor to fit the view, and decodes as RGB_565 at 2 bytes per pixel, which
     * drops alpha. The blank drawable shows while loading and for an empty URI.
     */
    private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.blank_default200)
        .showImageForEmptyUri(R.drawable.blank_default200)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

    public static void display(Context context, String url, ImageView imageView) {
        display(context, url, imageView, null);
    }

    public static void display(Context context, String url, ImageView imageView, int w, int h) {
        String suffix = new StringBuilder("_").append(w).append("x").append(h).toString();
        // Loads through displayPng, with the same empty-URL fallback.
        displayPng(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView, String suffix) {
        // An empty or null URL loads the blank drawable itself; otherwise the URL is requested
        // with that drawable as placeholder.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(R.drawable.blank_default200).into(imageView);
        } else {
            StringBuilder sb = new StringBuilder(url);
            Glide.with(context).load(sb.toString()).placeholder(R.drawable.blank_default200).into(imageView);
        }
    }

    public static void display(ImageView itemView, String url, SimpleProgressListener progressListener) {

        // A null or empty URL does nothing, leaving the view's current image in place.
        if (url != null && url.length() > 0) {
            // absolute local paths need the file scheme
            if (url.charAt(0) == '/') {
                url = "file://" + url;
            }
            // The same listener object receives both the loading events and the progress updates.
            ImageLoader.getInstance().displayImage(url, new ImageViewAware(itemView),
                options, progressListener, progressListener);
        }
    }

    /**
     * Does nothing in either listener interface, so callers override only the callbacks they need.
     */
    public static class SimpleProgressListener implements ImageLoadingListener, ImageLoadingProgressListener {

        @Override
        public void onProgressUpdate(String imageUri, View view, int current, int total) {
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }

    public static void displayGif(Context mContext, String url_bown, ImageView img) {
        // An empty URL skips the request, so the view keeps whatever it showed. asGif decodes the
        // source as an animated GIF, and centerCrop fills the view.
        if (!TextUtils.isEmpty(url_bown)) {
            Glide.with(mContext).load(url_bown).asGif().placeholder(R.drawable.blank_default200).centerCrop().into(img);
        }
    }

    public static void displayfsf(Context mContext, String url_bown, ImageView img) {
        if (!TextUtils.isEmpty(url_bown)) {
            // Same as displayGif with a different placeholder drawable.
            Glide.with(mContext).load(url_bown).asGif().placeholder(R.drawable.fsf).centerCrop().into(img);
        }
    }

    public static void displayListener(Context mContext, String url, final callBackResponse callBackResponse) {
        // Loads into a target instead of a view, and dontAnimate skips the transition. The
        // callback must be non-null; a failure passes the exception message, or null when there is
        // no exception.
        Glide.with(mContext).load(url).asBitmap().dontAnimate().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                super.onLoadFailed(exception, errorDrawable);
                callBackResponse.Error(exception == null ? null : exception.getMessage());
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callBackResponse.Success(resource);
            }
        });
    }

    public static void displayMerchant(Context context, String url_bown, ImageView img, int w, int h) {
        // Builds a size suffix such as "_200x100" and passes it on to display.
        String suffix = "_" + w + "x" + h;
        display(context, url_bown, img, suffix);
    }

    public static void displayPng(Context context, String url_bown, ImageView img) {

        if (TextUtils.isEmpty(url_bown)) {
            Glide.with(context).load(R.drawable.blank_default200).into(img);
        } else {
            Glide.with(context).load(url_bown).placeholder(R.drawable.blank_default200).into(img);

        }
    }

    public static void displayPngWidth(Context context, int resId, ImageView img) {
        // Loads a local drawable resource with no placeholder.
        Glide.with(context).load(resId).into(img);
    }

    public static void displayPngWidth(Context context, String url_bown, ImageView img) {
        if (TextUtils.isEmpty(url_bown)) {
            Glide.with(context).load(R.drawable.blank_default200).into(img);
        } else {
            Glide.with(context).load(url_bown).placeholder(R.drawable.blank_default200).into(img);

        }
    }

    public static void displayPngWidth(Context context, String url_bown, ImageView img, int resId) {
        if (TextUtils.isEmpty(url_bown)) {
            // With an empty URL the caller's drawable is shown; otherwise it serves as
            // placeholder.
            Glide.with(context).load(resId).into(img);
        } else {
            Glide.with(context).load(url_bown).placeholder(resId).into(img);

        }
    }

    public static void displayPngWidth(Context context, String url_bown, ImageView img, String suffix) {
        if (TextUtils.isEmpty(url_bown)) {
            Glide.with(context).load(R.drawable.blank_default200).into(img);
        } else {
            StringBuilder sb = new StringBuilder(url_bown);
            // A non-null suffix is appended to the URL: "a.jpg" with "_100x100" requests
            // "a.jpg_100x100".
            if (suffix != null) sb.append(suffix);
            Glide.with(context).load(sb.toString()).placeholder(R.drawable.blank_default200).into(img);

        }
    }

    public static Bitmap stringToBitmap(String str) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

    }

    /**
     * Receives the outcome of displayListener: Error with a message that may be null, or Success
     * with the loaded bitmap.
     */
    public interface callBackResponse {
        void Error(String str);

        void Success(Bitmap str);
    }

}
