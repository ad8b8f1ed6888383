// Stand-in for RecyclerView-FlexibleDivider (FlexibleDividerDecoration): draws a solid divider after each row, with optional hiding per position.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Says whether the divider after the row at position is left out. */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected final int mSize;
    private final Paint mPaint = new Paint();
    private final boolean mShowLastDivider;
    private final VisibilityProvider mVisibilityProvider;

    protected FlexibleDividerDecoration(Builder builder) {
        // Every divider here is a solid fill of the builder's colour; the library, when no colour,
        // paint or drawable is given, draws the theme's listDivider drawable instead.
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.mSize;
        mShowLastDivider = builder.mShowLastDivider;
        mVisibilityProvider = builder.mVisibilityProvider;
    }

    /** The divider's rectangle next to child. */
    protected abstract Rect getDividerBound(RecyclerView parent, View child);

    /** Room left next to a row for its divider. */
    protected abstract void setItemOffsets(Rect outRect);

    private boolean hasDivider(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Only the last adapter position loses its divider here; the library also leaves out the
        // dividers of a GridLayoutManager's whole last row.
        if (!mShowLastDivider && adapter != null && position == adapter.getItemCount() - 1) {
            return false;
        }
        return mVisibilityProvider == null || !mVisibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), parent)) {
                c.drawRect(getDividerBound(parent, child), mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view), parent)) {
            setItemOffsets(outRect);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class Builder<T extends Builder> {
        private int mColor = 0xFFDDDDDD;
        private int mSize = 2;
        private boolean mShowLastDivider;
        private VisibilityProvider mVisibilityProvider;

        public Builder(Context context) {
        }

        @SuppressWarnings("unchecked")
        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        /** Thickness in pixels. */
        @SuppressWarnings("unchecked")
        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }
    }
}
