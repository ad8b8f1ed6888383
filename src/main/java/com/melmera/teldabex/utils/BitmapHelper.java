package com.melmera.teldabex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melmera.teldabex.R;

/**
 * Loads pictures into image views. A size suffix such as "_112x112" asks the image host for that
 * thumbnail and is appended to the url; the placeholder follows the DefaultSize.
 */
public class BitmapHelper {

    public enum DefaultSize {
        SMALL(R.drawable.blank_default),
        BIG(R.drawable.blank_default200);

        final int placeholder;

        DefaultSize(int placeholder) {
            this.placeholder = placeholder;
        }
    }

    private static BitmapHelper instance;
    private final Context context;

    private BitmapHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BitmapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapHelper(context);
        }
        return instance;
    }

    /** An empty url shows the placeholder. */
    public void display(ImageView view, String url, String suffix, DefaultSize defaultSize) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultSize.placeholder);
            return;
        }
        String fullUrl = TextUtils.isEmpty(suffix) ? url : url + suffix;
        Glide.with(context).load(fullUrl).placeholder(defaultSize.placeholder)
                .error(defaultSize.placeholder).into(view);
    }

    /** The icon of a health task, in full size. */
    public void displayHealthTask(ImageView view, String url) {
        display(view, url, null, DefaultSize.SMALL);
    }

    public static Bitmap getBitmapFormRes(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
