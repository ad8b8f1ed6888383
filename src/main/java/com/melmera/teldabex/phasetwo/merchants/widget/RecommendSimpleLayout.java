/*
 * Adds a MerchantAdapter of ImageSpecEntity rows to the recommend layout; setItemLayout creates
 * and attaches the adapter, and setDatas passes rows to it.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;

import java.util.List;

/**
 * 推荐模块, 可使用ListAdapter
 *
 */
public class RecommendSimpleLayout extends RecommendBaseLayout {

	/**
	 * Null until setItemLayout runs, so setDatas must come after it.
	 */
	private MerchantAdapter adapter;

	public RecommendSimpleLayout(Context context) {
		this(context, null);
	}

	public RecommendSimpleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecommendSimpleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	public void setItemLayout(int layoutId) {
		adapter = new MerchantAdapter(getContext(), layoutId);
		setAdapter(adapter);
	}

	public void setDatas(List<ImageSpecEntity> entities) {
		adapter.setDataList(entities);
	}
}
