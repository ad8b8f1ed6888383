/*
 * Icon with a small count badge overlapping its top-right corner. onMeasure sizes the view to
 * leave room for the badge, and onLayout places the icon lower and the badge across the icon's
 * right edge. setMark, setIcon and setIconSize change a child and then request a new layout pass.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;

public class CountView extends FrameLayout {

    private TextView mTvMark;
    private ImageView mIvIcon;

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_mark_view, this);
        mTvMark = (TextView) findViewById(R.id.tv_mark);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
    }

    /**
     * The icon sits at left 0, two thirds of the badge height down, and the badge starts a third
     * of its width before the icon's right edge. E.g. a 30x18 badge and a 48x48 icon put the icon
     * at 0,12 to 48,60 and the badge at 38,0 to 68,18.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int markWidth = mTvMark.getMeasuredWidth();
        int markHeight = mTvMark.getMeasuredHeight();
        int iconWidth = mIvIcon.getMeasuredWidth();
        int iconHeight = mIvIcon.getMeasuredHeight();
        int ivTop = markHeight / 3 * 2;
        int ivRight = iconWidth;
        int tvLeft = ivRight - markWidth / 3;
        int tvTop = 0;
        mIvIcon.layout(0, ivTop, ivRight, ivTop + iconHeight);
        mTvMark.layout(tvLeft, tvTop, tvLeft + markWidth, tvTop + markHeight);
    }

    /**
     * Adds each child's padding to its measured size, then allows two thirds of the badge width
     * beside the icon and four thirds of the badge height above it. With the sizes above and no
     * padding this gives 20 + 48 = 68 by 24 + 48 = 72. Division comes first, so 20 / 3 * 2 is 12,
     * not 13.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int markWidth = mTvMark.getMeasuredWidth() +
            mTvMark.getPaddingLeft() +
            mTvMark.getPaddingRight();
        int markHeight = mTvMark.getMeasuredHeight() +
            mTvMark.getPaddingTop() +
            mTvMark.getPaddingBottom();
        int iconWidth = mIvIcon.getMeasuredWidth() +
            mIvIcon.getPaddingLeft() +
            mIvIcon.getPaddingRight();
        int iconHeight = mIvIcon.getMeasuredHeight() +
            mIvIcon.getPaddingTop() +
            mIvIcon.getPaddingBottom();
        setMeasuredDimension(markWidth / 3 * 2 + iconWidth, markHeight / 3 * 4 + iconHeight);
    }

    public void setIcon(int iconResId) {
        mIvIcon.setImageResource(iconResId);
        requestLayout();
    }

    public void setIconSize(int width, int height) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        mIvIcon.setLayoutParams(params);
        requestLayout();
    }

    /**
     * Counts above 99 show as 99+, and zero or negative counts hide the badge.
     */
    public void setMark(int count) {
        if (count > 0) {
            mTvMark.setText(count > 99 ? "99+" : String.valueOf(count));
            mTvMark.setVisibility(VISIBLE);
        } else {
            mTvMark.setVisibility(GONE);
        }
        requestLayout();
    }

}
