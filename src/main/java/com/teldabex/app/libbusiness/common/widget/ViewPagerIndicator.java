/*
 * Draws a row of tab views with a colored line under the current tab, and keeps both in step with
 * a ViewPager. setViewPager installs the pager listener. Each scroll callback moves the line
 * through scroll(), which sets mTranslationX and may scroll the row so later tabs come into view.
 * Each selection recolors the tab texts, and both kinds of call are then passed on to any listener
 * set through setOnPageChangeListener. Tabs come either from inflated children, which
 * onFinishInflate resizes, or from setTabItemTitles, which builds TextViews. Tab widths come from
 * the screen width divided by mTabVisibleCount, while the line width comes from this view's own
 * width in onSizeChanged.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;

import java.util.List;

public class ViewPagerIndicator extends LinearLayout {

    /**
     * Fallback for mTabVisibleCount when the item_count attribute is missing or negative.
     */
    private static final int COUNT_DEFAULT_TAB = 4;
    private static final int COLOR_TEXT_NORMAL = Color.parseColor("#9b9b9b");
    private static final int COLOR_TEXT_HIGHLIGHTCOLOR = Color.parseColor("#4a4a4a");

    /**
     * Set by setViewPager and used by the click handlers and setCurrentItem, so those need
     * setViewPager to have run first.
     */
    public ViewPager mViewPager;
    private List<String> mTabTitles;
    private Paint mPaint;
    /**
     * Number of tabs that share the screen width; it is the divisor in every width and offset
     * calculation.
     */
    private int mTabVisibleCount = COUNT_DEFAULT_TAB;
    private int mInitTranslationX;

    /**
     * Left edge of the indicator line in pixels, written by scroll() and read by dispatchDraw.
     */
    private float mTranslationX;
    /**
     * Width of the indicator line, recomputed in onSizeChanged and setTabItemTitles.
     */
    private int mTabWidth;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        mTabVisibleCount = a.getInt(R.styleable.ViewPagerIndicator_item_count, COUNT_DEFAULT_TAB);
        // A negative item_count falls back to four tabs.
        if (mTabVisibleCount < 0) {
            mTabVisibleCount = COUNT_DEFAULT_TAB;
        }
        a.recycle();

        // Line paint is a 6 px stroke in a fixed blue with a corner path effect of radius 3;
        // setIndicatorColor and setIndicatorHeight change it later.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(6);
        mPaint.setColor(Color.parseColor("#43b8ff"));
        mPaint.setPathEffect(new CornerPathEffect(3));
    }

    /**
     * Builds one tab with a fixed width of screen width / mTabVisibleCount, e.g. 1080 / 4 = 270
     * px, holding centred 16sp text in the normal color.
     */
    private TextView generateTextView(String tabName) {
        TextView tabView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.width = getScreenWidth() / mTabVisibleCount;
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextColor(COLOR_TEXT_NORMAL);
        tabView.setText(tabName);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tabView.setLayoutParams(layoutParams);
        return tabView;
    }

    /**
     * Sets every TextView child back to the normal color and skips other child types, so the old
     * highlight is cleared before the next one is applied.
     */
    private void resetTextViewColor() {
        for (int i = 0; i < getChildCount(); i++)
        {
            View view = getChildAt(i);
            if (view instanceof TextView)
            {
                ((TextView) view).setTextColor(COLOR_TEXT_NORMAL);
            }
        }
    }

    /**
     * Draws after the children so the line lies on top of them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // Moves the origin to the line's left edge, two pixels above the bottom; the save/restore
        // pair keeps the shift out of later drawing.
        canvas.translate(mTranslationX, getHeight() - 2);
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    /**
     * Returns the full display width, not this view's width, so tab sizes assume the strip spans
     * the screen.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Colors only the child at pos and does not clear the other tabs; onPageSelected calls
     * resetTextViewColor first for that.
     */
    protected void highLightTextView(int pos) {
        View view = getChildAt(pos);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(COLOR_TEXT_HIGHLIGHTCOLOR);
        }
    }

    /**
     * Tabs declared in XML lose any weight and get a fixed width of screen width /
     * mTabVisibleCount, so children beyond that count overflow and are reached by scrolling.
     */
    @Override
    protected void onFinishInflate() {
        Log.e("TAG", "onFinishInflate");
        super.onFinishInflate();
        int cCount = getChildCount();
        if (cCount == 0)
            return;
        for (int i = 0; i < cCount; i++) {
            View view = getChildAt(i);
            LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.weight = 0;
            lp.width = getScreenWidth() / mTabVisibleCount;
            view.setLayoutParams(lp);
        }
        setItemClickEvent();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One tab's share of the measured width, e.g. w 1080 with 4 tabs gives a 270 px line.
        mTabWidth = w / mTabVisibleCount;
        mInitTranslationX = 0;
    }

    /**
     * Called for every pager scroll step; position + positionOffset is a fractional page index.
     */
    public void scroll(int position, float positionOffset) {
        // The division truncates before the multiply: width 1080 with 4 tabs gives 270, and
        // position 1 with offset 0.5 puts the line at 270 × 1.5 = 405.
        mTranslationX = getWidth() / mTabVisibleCount * (position + positionOffset);

        int screenWidth = getScreenWidth() / mTabVisibleCount;
        // The row scrolls only during a swipe, only once position reaches the second-to-last
        // visible slot, and only when there are more tabs than slots. With 4 slots of 270 px,
        // position 2 at offset 0.5 scrolls to 135, and position 3 at offset 0.5 scrolls to 135 +
        // 270 = 405.
        if (positionOffset > 0 && position >= (mTabVisibleCount - 2) && getChildCount() > mTabVisibleCount) {
            if (mTabVisibleCount != 1) {
                this.scrollTo((int) (screenWidth * positionOffset)
                        + (position - (mTabVisibleCount - 2)) * screenWidth, 0);
            } else {
                // With one visible slot the count-2 shift would be -1, so the offset is taken from
                // position alone.
                this.scrollTo((int) (screenWidth * positionOffset) + position * screenWidth, 0);
            }
        }
        // Redraws so dispatchDraw picks up the new mTranslationX.
        invalidate();
    }

    /**
     * Moves the pager and highlights the tab directly; mViewPager must already be set.
     */
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        highLightTextView(item);
    }

    public void setIndicatorColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mPaint.setColor(Color.parseColor(color));
    }

    public void setIndicatorHeight(int indicatorHeight) {
        // Converts the dp argument to pixels, e.g. 2 dp at density 3 becomes a 6 px stroke.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                indicatorHeight, getResources().getDisplayMetrics());
        mPaint.setStrokeWidth(indicatorHeight);
    }

    /**
     * A click on each child selects the page at the same index; the index is copied into a final
     * local so the anonymous listener can capture it.
     */
    public void setItemClickEvent() {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            final int j = i;
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(j);
                }
            });
        }
    }

    /**
     * Stored here, not installed on the pager; setViewPager's listener reads it at call time, so
     * it may be set before or after setViewPager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.onPageChangeListener = pageChangeListener;
    }

    public void setTabItemTitles(List<String> tabItemTitles) {
        // A null or empty list leaves the current tabs unchanged.
        if (tabItemTitles == null || tabItemTitles.size() <= 0)
            return;
        this.removeAllViews();
        this.mTabTitles = tabItemTitles;
        // The visible count becomes the number of titles so all tabs fit on screen at once, and
        // scroll() won't shift the row unless the count is changed later.
        mTabVisibleCount = this.mTabTitles.size();
        // Before layout getWidth() is 0; onSizeChanged recomputes the width once the view is
        // measured.
        mTabWidth = getWidth() / mTabVisibleCount;
        for (String tabName : mTabTitles) {
            addView(generateTextView(tabName));
        }
        setItemClickEvent();
    }

    /**
     * ViewPager.setOnPageChangeListener holds a single listener, so this replaces any listener set
     * on the pager itself; callers register through this class instead.
     */
    public void setViewPager(ViewPager view, int pos) {
        this.mViewPager = view;
        view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scroll(position, positionOffset);
                if (onPageChangeListener != null)
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Clears all tabs before highlighting the newly selected one.
                resetTextViewColor();
                highLightTextView(position);

                if (onPageChangeListener != null)
                    onPageChangeListener.onPageSelected(position);
            }
        });
        // Selects and highlights the starting page after the listener is in place.
        setCurrentItem(pos);
    }

    /**
     * Only the field changes; existing tab widths stay until tabs are rebuilt, and the line width
     * waits for the next onSizeChanged.
     */
    public void setVisibleTabCount(int count) {
        this.mTabVisibleCount = count;
    }

    /**
     * Callback shape matching the three ViewPager page-change methods.
     */
    public static interface PageChangeListener {
        public void onPageScrollStateChanged(int state);

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        public void onPageSelected(int position);
    }
}
