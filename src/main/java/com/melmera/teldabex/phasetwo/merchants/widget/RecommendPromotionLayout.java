/*
 * Promotion recommendation block: a RecommendListLayout whose constructor fixes the promotion item
 * layout, so the adapter exists before data arrives.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melmera.teldabex.R;

/**
 * 首页推荐---特惠活动
 *
 */
public class RecommendPromotionLayout extends RecommendListLayout {

    public RecommendPromotionLayout(Context context) {
        this(context, null);
    }

    public RecommendPromotionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendPromotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemLayout(R.layout.layout_phasetwo_merchants_merchant_index_promotion);
    }


}
