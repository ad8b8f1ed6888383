/*
 * Swipe list that expands to its full content height, so all rows are measured even inside a
 * parent that scrolls.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SelfListView extends SwipeListView {

	public SelfListView(Context context, int defStyle, int swipeBackView) {
		super(context, defStyle, swipeBackView);
	}

	public SelfListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelfListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by two keeps the size within the bits a MeasureSpec reserves for size, since
		// its top two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
