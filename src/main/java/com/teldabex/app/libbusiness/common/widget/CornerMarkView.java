/*
 * Icon with a count badge: it inflates layout_mark_view, then places the icon at the left, lowered
 * by two thirds of the badge height, and lets the badge overlap the icon's right edge by a third
 * of its own width. onMeasure sizes the frame only from its two children, using the same thirds,
 * and every setter calls requestLayout so the size and placement are worked out again.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;

public class CornerMarkView extends FrameLayout {
    private TextView mTvMark;
    private ImageView mIvIcon;

    public CornerMarkView(Context context) {
        this(context, null);
    }

    public CornerMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_mark_view, this);
        mTvMark = (TextView) findViewById(R.id.tv_mark);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int markW = mTvMark.getMeasuredWidth();
        int markH = mTvMark.getMeasuredHeight();

        int iconW = mIvIcon.getMeasuredWidth();
        int iconH = mIvIcon.getMeasuredHeight();

        final int iconLeft = 0;
        // Integer division happens first: markH 30 gives 10*2 = 20, and markH 31 also gives 20.
        final int iconTop = markH / 3 * 2;
        final int iconRight = iconLeft + iconW;
        final int iconBottom = iconTop + iconH;

        // Example: iconW 48 and markW 30 give markLeft 48 - 10 = 38 and markRight 68.
        final int markLeft = iconRight - markW / 3;
        final int markTop = 0;
        final int markRight = markLeft + markW;
        final int markBottom = markTop + markH;

        mIvIcon.layout(iconLeft, iconTop, iconRight, iconBottom);
        mTvMark.layout(markLeft, markTop, markRight, markBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int markW = mTvMark.getMeasuredWidth() + mTvMark.getPaddingLeft() + mTvMark.getPaddingRight();
        int markH = mTvMark.getMeasuredHeight() + mTvMark.getPaddingTop() + mTvMark.getPaddingBottom();

        int iconW = mIvIcon.getMeasuredWidth() + mIvIcon.getPaddingLeft() + mIvIcon.getPaddingRight();
        int iconH = mIvIcon.getMeasuredHeight() + mIvIcon.getPaddingTop() + mIvIcon.getPaddingBottom();

        // Example: markW 30, markH 30 and icon 48x48 with no padding give 20 + 48 = 68 wide and 40
        // + 48 = 88 high.
        int wwww = markW / 3 * 2 + iconW;
        int hhhh = markH / 3 * 4 + iconH;

        setMeasuredDimension(wwww, hhhh);
    }

    public void setIcon(int iconRid) {
        mIvIcon.setImageResource(iconRid);
        requestLayout();
    }

    /**
     * 设置图标大小
     *
     * @param w 宽（像素）
     * @param h 高（像素）
     */
    public void setIconSize(int w, int h) {
        // Replaces the icon's layout params with a plain pixel-sized ViewGroup.LayoutParams, which
        // the next measureChildren pass uses.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h);
        mIvIcon.setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     *  设置角标内容
     */
    public void setMark(int cnt) {
        // Zero or a negative count hides the badge; positive counts are not capped, so 120 shows
        // as "120".
        if (cnt > 0) {
            mTvMark.setText(String.valueOf(cnt));
            mTvMark.setVisibility(VISIBLE);
        } else {
            mTvMark.setVisibility(GONE);
        }
        requestLayout();
    }

}
