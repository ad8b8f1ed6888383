// Stand-in for FlycoTabLayout (CommonTabLayout): equal-width tabs with icon, title, an underline on the selected tab and an optional red dot.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final float mDensity;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private float mIndicatorWidthDp;
    /**
     * The unset colours here are blue for selected text and indicator and grey for unselected
     * text, whereas FlycoTabLayout's defaults are white for selected text and indicator and
     * translucent white for unselected text.
     */
    private int mTextSelectColor = 0xFF1E88E5;
    private int mTextUnselectColor = 0xFF888888;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mIndicatorPaint.setColor(0xFF1E88E5);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /**
     * In this stub an empty list is accepted and leaves no tabs, and a null one fails at addAll,
     * whereas FlycoTabLayout throws IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            mTabsContainer.addView(createTab(i, mTabEntitys.get(i).getTabTitle()),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private View createTab(final int position, String title) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        content.addView(icon, new LinearLayout.LayoutParams((int) (24 * mDensity), (int) (24 * mDensity)));
        TextView text = new TextView(context);
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        content.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View dot = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFF2D2D);
        dot.setBackground(circle);
        dot.setVisibility(GONE);
        int dotSize = (int) (8 * mDensity);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.leftMargin = (int) (14 * mDensity);
        dotParams.topMargin = (int) (4 * mDensity);
        tab.addView(dot, dotParams);

        tab.setTag(new View[]{icon, text, dot});
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    private View[] tabParts(int position) {
        return (View[]) mTabsContainer.getChildAt(position).getTag();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            View[] parts = tabParts(i);
            CustomTabEntity entity = mTabEntitys.get(i);
            setIcon((ImageView) parts[0], selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) parts[1]).setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    /** An id that names no drawable leaves the tab without an icon. */
    private void setIcon(ImageView view, int resId) {
        String type;
        try {
            type = getResources().getResourceTypeName(resId);
        } catch (Resources.NotFoundException e) {
            type = null;
        }
        if ("drawable".equals(type) || "mipmap".equals(type)) {
            view.setImageResource(resId);
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    /** Selects a tab without calling the listener. */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    /** Width in dp; the underline is centred under the tab. */
    public void setIndicatorWidth(float indicatorWidth) {
        mIndicatorWidthDp = indicatorWidth;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabSelection();
    }

    public void showDot(int position) {
        tabParts(position)[2].setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        tabParts(position)[2].setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mIndicatorWidthDp > 0) {
            float center = (left + right) / 2;
            float half = mIndicatorWidthDp * mDensity / 2;
            left = center - half;
            right = center + half;
        }
        canvas.drawRect(left, getHeight() - 2 * mDensity, right, getHeight(), mIndicatorPaint);
    }
}
