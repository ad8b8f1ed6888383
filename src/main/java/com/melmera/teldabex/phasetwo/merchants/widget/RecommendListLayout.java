/*
 * Adds a PromotionAdapter of coupon rows to the recommend layout, with the row layout chosen
 * through setItemLayout.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.teldabex.app.libbusiness.common.model.CouponEntity;

import java.util.List;

/**
 * 推荐模块, 可使用ListAdapter
 *
 */
public class RecommendListLayout extends RecommendBaseLayout {

	/**
	 * Null until setItemLayout runs; subclasses call it in their constructors, and every data
	 * method below needs it set.
	 */
	private PromotionAdapter adapter;

	public RecommendListLayout(Context context) {
		this(context, null);
	}

	public RecommendListLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecommendListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

    public void clearData(){
        adapter.clearDataAndNotifyDataSetChanged();
    }

	public void setItemLayout(int layoutId) {
		// Each call builds and attaches a new adapter for the given row layout.
		adapter = new PromotionAdapter(getContext(), layoutId);
		setAdapter(adapter);
	}

	public void setDataAlls(List<CouponEntity> entities) {
		// Adds the entities to the adapter's current rows and refreshes, whereas setDatas hands
		// the list to setDataList.
		adapter.addDataListAndNotifyDataSetChanged(entities);
	}

	public void setDatas(List<CouponEntity> entities) {
		adapter.setDataList(entities);
	}
}
