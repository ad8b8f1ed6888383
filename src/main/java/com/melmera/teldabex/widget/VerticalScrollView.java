/*
 * A ScrollView that intercepts touches only for gestures moving more vertically than horizontally,
 * leaving horizontal swipes to its children.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 垂直滚动视图，只在纵向滑动时拦截触摸事件
 */
public class VerticalScrollView extends ScrollView {

	private GestureDetector mGestureDetector;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new YScrollDetector());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the detector sees an event only when ScrollView already wants
		// to intercept it.
		return super.onInterceptTouchEvent(ev)
				&& mGestureDetector.onTouchEvent(ev);
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
			// Vertical must be strictly larger: distances 3 and 10 give true, 5 and 5 give false.
			return Math.abs(distanceY) > Math.abs(distanceX);
		}
	}
}
