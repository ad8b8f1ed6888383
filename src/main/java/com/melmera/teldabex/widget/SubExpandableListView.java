/*
 * ListView that replaces the incoming height spec with a very large AT_MOST limit. As a result it
 * measures all of its rows and takes their combined height, rather than the height its parent
 * offers.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SubExpandableListView extends ListView {

	public SubExpandableListView(Context context) {
		super(context);
	}

	public SubExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SubExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
}
