/*
 * Nearby recommendation block: a RecommendListLayout whose rows use the location item layout, with
 * showEmpty clearing the list.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melmera.teldabex.R;

/**
 * 首页推荐---离我最近
 *
 */
public class RecommendMyClosestLayout extends RecommendListLayout {

	public RecommendMyClosestLayout(Context context) {
		this(context, null);
	}

	public RecommendMyClosestLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecommendMyClosestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Fixed here so the adapter exists before any data method is called.
		setItemLayout(R.layout.layout_phasetwo_merchants_merchant_index_location);
	}

	/**
	 * Nothing is near: the rows of an earlier location are dropped.
	 */
	public void showEmpty() {
		clearData();
	}
}
