/*
 * Shows a horizontally scrolling row of value marks and keeps whichever mark sits under the middle
 * of the viewport highlighted. The inner track holds a start spacer, the marks in insertion order,
 * then an end spacer, and each spacer is sized to half the viewport width during measure so the
 * first and last marks can reach the center. Scrolling looks up the mark at the viewport center,
 * highlights it and reports its index to the listener, while setFocusIndex goes the other way and
 * scrolls a mark to the center. Mark indexes count from 0 in addMark order, one less than their
 * child index in the track.
 */
package com.melmera.teldabex.phasetwo.physical.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmera.teldabex.R;

/**
 * 视力表对应的Ruler
 */
public class AcuityRuler extends HorizontalScrollView {
    /**
     * Sole child of the scroll view; marks are added to it, not to the scroll view.
     */
    private RulerTrack track;
    private Paint paint = new Paint();
    private Context context;
    /**
     * Cleared by the first layout so the initial scroll to focusIndex happens once, after sizes
     * are known.
     */
    private boolean initialScrollPending = true;
    /**
     * Index of the mark last brought to the center, in addMark order; starts at 0.
     */
    private int focusIndex;
    private OnFocusChangedListener focusListener;

    public AcuityRuler(Context context) {
        this(context, null);
    }

    public AcuityRuler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcuityRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        track = new RulerTrack(context);
        LinearLayout.LayoutParams trackLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        trackLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.addView(track, trackLayoutParams);
    }

    private void scrollToIndex(int index) {
        // selectNext turns the mark index into a child index by adding one for the start spacer
        // and highlights that child; it gives null when no such child exists, and then nothing
        // scrolls.
        View view = track.selectNext(index);

        if (null != view) {
            int left = view.getLeft();
            int right = view.getRight();
            // left + (right - left) / 2 is the mark's center, so the mark's center lands at the
            // viewport center. With left = 260, right = 300 and width = 200 this scrolls to 180.
            int x = left + (right - left) / 2 - (getWidth() / 2);
            scrollTo(x, 0);
        }
    }

    public void addMark(float num1, float num2) {
        // Each call appends one mark before the end spacer, so its index equals the number of
        // marks added before it.
        RulerMark mark = new RulerMark(context);
        mark.setValues(num1, num2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        track.addView(mark, layoutParams);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (initialScrollPending) {
            initialScrollPending = false;
            // Runs on the first layout only. The lookup result is not kept; the call is made for
            // its side effect of highlighting the mark at that x, and then focusIndex, 0 unless
            // set earlier, is scrolled to the center.
            int width = this.getWidth();
            int centerRightX = l + (width / 2);
            track.findIndexAt(centerRightX);
            scrollToIndex(focusIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        // Each spacer gets half the width offered by the parent, so at scroll 0 the first mark's
        // left edge sits exactly at the viewport center.
        track.setSpacerWidth(width / 2);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        int centerX = getWidth() / 2;
        // Adding the scroll offset turns the viewport center into track coordinates: a 200-wide
        // ruler scrolled to 180 looks at x 280, which hits a mark spanning 260 to 300. The lookup
        // also moves the highlight.
        int index = track.findIndexAt(centerX + l);
        // focusIndex only moves when a mark was hit and the index actually changed. A listener,
        // if set, is then told.
        if (-1 != index && focusIndex != index) {
            focusIndex = index;
            if (null != focusListener) {
                focusListener.onFocusChanged(index);
            }
        }
    }

    public void setFocusIndex(int index) {
        // Only a changed index scrolls. focusIndex is updated first, so when the scroll lands on
        // that mark onScrollChanged sees no change and the listener is not called for this
        // programmatic move.
        if (focusIndex != index) {
            focusIndex = index;
            scrollToIndex(index);
        }
    }

    public void setOnFocusChangedListener(OnFocusChangedListener listener) {
        // Only one listener is kept; passing null stops notifications.
        this.focusListener = listener;
    }

    /**
     * One ruler mark: an up icon, a block with two white 9sp labels, and a down icon stacked
     * vertically.
     */
    static class RulerMark extends LinearLayout {
        private LinearLayout container;
        private ImageView scaleUpIcon;
        private ImageView scaleDownIcon;
        private TextView upperLabel;
        private TextView lowerLabel;

        public RulerMark(Context context) {
            this(context, null);
        }

        public RulerMark(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public RulerMark(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setOrientation(VERTICAL);

            scaleUpIcon = new ImageView(context);
            scaleDownIcon = new ImageView(context);
            upperLabel = new TextView(context);
            lowerLabel = new TextView(context);

            scaleUpIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            scaleDownIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            scaleUpIcon.setImageResource(R.drawable.icon_physical_examine_eyes_ruler_scale_up);
            scaleDownIcon.setImageResource(R.drawable.icon_physical_examine_eyes_ruler_scale_down);
            upperLabel.setTextColor(Color.WHITE);
            lowerLabel.setTextColor(Color.WHITE);
            upperLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            lowerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

            container = new LinearLayout(context);
            container.setOrientation(VERTICAL);
            // One params object with weight 1 and horizontal centering is shared by all four child
            // additions below.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            addView(scaleUpIcon, layoutParams);
            container.addView(upperLabel, layoutParams);
            container.addView(lowerLabel, layoutParams);
            addView(container, layoutParams);
            addView(scaleDownIcon, layoutParams);
        }

        private void setLabelValue(TextView label, float value) {
            // Values above 0.26 show one decimal and the rest two: 0.3 shows as 0.3, while 0.25
            // and 0.26 show as 0.25 and 0.26.
            if (value > 0.26) {
                label.setText(String.format("%.1f", value));
            } else {
                label.setText(String.format("%.2f", value));
            }
        }

        public void setValues(float num1, float num2) {
            setLabelValue(upperLabel, num1);
            setLabelValue(lowerLabel, num2);
        }

        @Override
        public void setSelected(boolean selected) {
            // Selection shows only as the label block's background: red when selected, transparent
            // otherwise.
            container.setBackgroundColor(selected ? Color.RED : Color.TRANSPARENT);
        }
    }

    /**
     * Horizontal strip holding the start spacer, the marks and the end spacer, and tracking the
     * one child currently highlighted.
     */
    static class RulerTrack extends LinearLayout {
        private View selectedView;
        private View startSpacer;
        private View endSpacer;

        public RulerTrack(Context context) {
            this(context, null);
        }

        public RulerTrack(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public RulerTrack(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setOrientation(HORIZONTAL);
            startSpacer = new View(context);
            endSpacer = new View(context);
            addView(startSpacer);
            addView(endSpacer);
        }

        private void select(View view) {
            // Clearing the previous highlight first keeps at most one child highlighted; view must
            // not be null.
            if (null != selectedView) {
                selectedView.setSelected(false);
            }
            view.setSelected(true);
            selectedView = view;
        }

        public View selectNext(int index) {
            int nextIndex = index + 1;
            View next = null;
            // When index + 1 is past the last child, null comes back and the highlight is left as
            // it was.
            if (nextIndex < getChildCount()) {
                next = getChildAt(nextIndex);
                select(next);
            }
            return next;
        }

        @Override
        public void addView(View child, ViewGroup.LayoutParams params) {
            // Each view added through this overload goes before the current last child, which
            // after construction is the end spacer, so the end spacer stays last; into an empty
            // track the view goes at position 0.
            int childCount = getChildCount();
            if (childCount > 0) {
                super.addView(child, childCount - 1, params);
            } else {
                super.addView(child, childCount, params);
            }
        }

        public void setSpacerWidth(int width) {
            // The params fetched from the start spacer are also given to the end spacer, so both
            // take the same width.
            ViewGroup.LayoutParams layoutParams = startSpacer.getLayoutParams();
            layoutParams.width = width;
            startSpacer.setLayoutParams(layoutParams);
            layoutParams = startSpacer.getLayoutParams();
            layoutParams.width = width;
            endSpacer.setLayoutParams(layoutParams);
        }

        /**
         * Returns the mark index of the child that strictly contains x, highlighting it and
         * requesting a redraw and relayout, or -1 when x falls on a border or outside every child.
         */
        public int findIndexAt(int x) {
            int childCount = getChildCount();
            int index = -1;
            for (int i = 0; i < childCount; ++i) {
                View child = getChildAt(i);
                int left = child.getLeft();
                int right = child.getRight();
                if (left < x && right > x) {
                    index = i - 1;
                    // Hitting a spacer clamps to the nearest mark: the start spacer selects child
                    // 1 as index 0, and the end spacer selects the last mark as childCount - 3, so
                    // with 5 marks and 7 children it gives index 4.
                    if (child == startSpacer) {
                        select(getChildAt(1));
                        index = 0;
                    } else if (child == endSpacer) {
                        select(getChildAt(getChildCount() - 2));
                        index = getChildCount() - 3;
                    } else {
                        select(child);
                    }
                    invalidate();
                    requestLayout();
                    break;
                }
            }
            return index;
        }


        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }

    
    /**
     * Receives the mark index, counted from 0 in addMark order, whenever scrolling brings a
     * different mark to the center.
     */
    public interface OnFocusChangedListener {
        void onFocusChanged(int index);
    }
}
