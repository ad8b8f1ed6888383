package com.melmera.teldabex.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps around the recommended products in the two-column mall index: 6 dp at the outer edges and
 * under each product, 3 dp on each side of the middle. Full-width rows (headers) get no gaps, and
 * none are added while there are no recommended products.
 */
public class EmallSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private int recommendSize;

    public EmallSpaceItemDecoration(Context context) {
        space = DensityUtil.dip2px(context, 6);
    }

    /** How many recommended products the list shows now. */
    public void setRecommendSize(int recommendSize) {
        this.recommendSize = recommendSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (recommendSize <= 0 || !(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() >= spanCount) {
            return;
        }
        int column = params.getSpanIndex();
        outRect.left = column == 0 ? space : space / 2;
        outRect.right = column == spanCount - 1 ? space : space / 2;
        outRect.bottom = space;
    }
}
