/*
 * A banner view that keeps the base banner's behavior and only turns its click callback into a
 * typed item click: when a clicked banner carries a FeedItem as its tag, that item goes to the
 * registered listener.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.teldabex.app.libbusiness.common.model.FeedItem;

public class NormalBannerView extends BaseBannerView {

    public interface OnBannerItemClickListener {
        void onClicked(FeedItem model);
    }

    private OnBannerItemClickListener mOnBannerItemClickListener;

    public NormalBannerView(Context context) {
        super(context);
    }

    public NormalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The url is ignored. Clicks whose tag is not a FeedItem, or that arrive with no listener set,
     * are dropped.
     */
    @Override
    protected void onBannerClicked(String url, Object tag) {
        if (tag instanceof FeedItem) {
            if (mOnBannerItemClickListener != null) {
                FeedItem feedItem = (FeedItem) tag;
                mOnBannerItemClickListener.onClicked(feedItem);
            }
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mOnBannerItemClickListener = listener;
    }

}
