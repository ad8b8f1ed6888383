/*
 * Abstract base for banner views: subclasses decide how a list of FeedItem objects or plain image
 * URLs is shown, and mOnGetImage lets the host supply the ImageView for each URL.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teldabex.app.libbusiness.common.model.FeedItem;

import java.util.List;

/**
 * 轮播图
 */
public abstract class BannerView extends FrameLayout {
    protected OnGetImage mOnGetImage;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setBannerItemList(final List<FeedItem> bannerItems);

    public abstract void setIconUrlList(List<String> urls);

    public void setOnGetImage(OnGetImage onGetImage) {
        mOnGetImage = onGetImage;
    }

    /**
     * Returns the view for one URL, so image loading stays with the host rather than with the
     * banner.
     */
    public static interface OnGetImage {
        public ImageView getImageView(Context context, String url);
    }
}
