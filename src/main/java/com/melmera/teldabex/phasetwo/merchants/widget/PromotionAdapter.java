/*
 * List adapter whose convert step casts each data item to CouponEntity and hands the whole entity
 * to the row view when that view is a PromotionLayout.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.view.View;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.CouponEntity;

public class PromotionAdapter extends BaseListAdapter {
	public PromotionAdapter(Context context, int layoutRes) {
		super(context, layoutRes);
	}

	public void bindPromotion(ViewHolder vh, int pos, final CouponEntity promotion) {
		final View view = vh.getConvertView();
		// Row views of any other type are left untouched; a data item that is not a CouponEntity
		// fails at the cast in convert.
		if (view instanceof PromotionLayout) {
			((PromotionLayout) view).setDatas(promotion);
		}
	}

	@Override
	public void convert(ViewHolder vh, int pos, Object data) {
		bindPromotion(vh, pos, (CouponEntity) data);
	}
}
