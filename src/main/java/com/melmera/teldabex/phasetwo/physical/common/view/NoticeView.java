/*
 * Fills a notice layout's title text, optional icon and follow-up text, each found by id once the
 * view is inflated. Every setter checks its target first, so calls before inflation, or on a
 * layout without that child, do nothing.
 */
package com.melmera.teldabex.phasetwo.physical.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmera.teldabex.R;

/**
 * 问题控件
 */
public class NoticeView extends FrameLayout {
    private TextView titleText;
    private ImageView iconView;
    private TextView nextText;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.tv_notice);
        iconView = (ImageView) findViewById(R.id.iv_notice_icon);
        nextText = (TextView) findViewById(R.id.tv_notice_next);
    }

    /**
     * resId must name a drawable; it replaces the current image.
     */
    public void setIcon(int resId) {
        if (null != iconView) {
            iconView.setImageDrawable(getResources().getDrawable(resId));
        }
    }

    public void setIconVisible(boolean visible) {
        if (null != iconView) {
            // GONE rather than INVISIBLE, so a hidden icon also gives up its space.
            iconView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Takes a string resource id; the String overload below sets literal text.
     */
    public void setText(int stringResId) {
        if(null != titleText){
            titleText.setText(stringResId);
        }
    }

    public void setText(String text) {
        if(null != titleText){
            titleText.setText(text);
        }
    }

    /**
     * Same as setText, but for the follow-up line.
     */
    public void setTextNext(int stringResId) {
        if(null != nextText){
            nextText.setText(stringResId);
        }
    }

    public void setTextNext(String text) {
        if(null != nextText){
            nextText.setText(text);
        }
    }
}
