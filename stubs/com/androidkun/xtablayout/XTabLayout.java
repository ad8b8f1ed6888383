// Stand-in for XTabLayout (com.androidkun.xtablayout): a row of tabs with an underline on the selected one, optionally kept in step with a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * Tab text colours and the underline colour are fixed here, and the layout's XML attributes
     * are only passed to HorizontalScrollView, whereas XTabLayout reads its own attributes for
     * text colours, indicator colour and indicator height.
     */
    private static final int SELECTED_COLOR = 0xFFE64340;
    private static final int NORMAL_COLOR = 0xFF666666;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private final XTabLayout parent;
        private final FrameLayout view;
        private final TextView textView;
        private Object tag;
        private View customView;
        private int position = -1;

        private Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new FrameLayout(context);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, 0, padding, 0);
            view.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        /** The custom view is shown in place of the tab's text. */
        public Tab setCustomView(View customView) {
            if (this.customView != null) {
                view.removeView(this.customView);
            }
            this.customView = customView;
            textView.setVisibility(customView == null ? View.VISIBLE : View.GONE);
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                view.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this, true);
        }
    }

    private final LinearLayout mTabStrip;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final List<Tab> mTabs = new ArrayList<>();
    private Tab mSelectedTab;
    private int mMode = MODE_FIXED;
    private OnTabSelectedListener mListener;
    private ViewPager mViewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mIndicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        mIndicatorPaint.setColor(SELECTED_COLOR);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** MODE_FIXED shares the width among the tabs; MODE_SCROLLABLE lets each tab take its own width. */
    public void setTabMode(int mode) {
        mMode = mode;
        for (Tab tab : mTabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return mMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** The first tab added becomes the selected one. */
    public void addTab(Tab tab) {
        tab.position = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.view, tabLayoutParams());
        if (mSelectedTab == null) {
            selectTab(tab, true);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.position : -1;
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
    }

    /** One tab per page, titled by the adapter; selecting a tab turns the pager and the other way round. */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllTabs();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            if (!mTabs.isEmpty()) {
                selectTab(mTabs.get(Math.min(viewPager.getCurrentItem(), mTabs.size() - 1)), false);
            }
        }
        viewPager.removeOnPageChangeListener(mPageListener);
        viewPager.addOnPageChangeListener(mPageListener);
    }

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position < mTabs.size()) {
                selectTab(mTabs.get(position), false);
            }
        }
    };

    private void selectTab(Tab tab, boolean movePager) {
        Tab previous = mSelectedTab;
        if (previous == tab) {
            if (mListener != null && tab != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        mSelectedTab = tab;
        for (Tab each : mTabs) {
            each.view.setSelected(each == tab);
            each.textView.setTextColor(each == tab ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (mListener != null) {
            if (previous != null) {
                mListener.onTabUnselected(previous);
            }
            mListener.onTabSelected(tab);
        }
        if (movePager && mViewPager != null && tab.position < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(tab.position);
        }
        final View tabView = tab.view;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelectedTab != null) {
            View tabView = mSelectedTab.view;
            // The underline is redrawn under the selected tab at once, whereas XTabLayout slides
            // its indicator across to the newly selected tab.
            canvas.drawRect(tabView.getLeft(), getHeight() - mIndicatorHeight, tabView.getRight(), getHeight(),
                    mIndicatorPaint);
        }
    }
}
