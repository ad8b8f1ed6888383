/*
 * Shop recommendation block built on RecommendSimpleLayout; its constructor picks the shop item
 * layout and so creates the MerchantAdapter, letting setDatas be called right after construction.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melmera.teldabex.R;

public class RecommendShopLayout extends RecommendSimpleLayout {

	public RecommendShopLayout(Context context) {
		this(context, null);
	}

	public RecommendShopLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecommendShopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setItemLayout(R.layout.layout_phasetwo_merchants_merchant_index_shop);
		
	}
}
