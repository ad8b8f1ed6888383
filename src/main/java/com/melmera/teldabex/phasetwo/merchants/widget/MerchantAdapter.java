/*
 * List adapter whose convert step casts each data item to ImageSpecEntity and, when the row view
 * is a MerchantLayout, passes it the icon URL, title, size fields and tag.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.view.View;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.widget.advert.MerchantLayout;

public class MerchantAdapter extends BaseListAdapter {
	public MerchantAdapter(Context context, int layoutRes) {
		super(context, layoutRes);
	}

	public void bindMerchant(ViewHolder vh, int pos, final ImageSpecEntity merchant) {
		final View view = vh.getConvertView();
		// Rows whose view is any other type are left unchanged.
		if (view instanceof MerchantLayout) {
			((MerchantLayout) view).setDatas(merchant.iconUrl, merchant.title, true, merchant.heightPx,
					merchant.dpi, merchant.resolution, merchant.tag);
		}
	}

	@Override
	public void convert(ViewHolder vh, int pos, Object data) {
		bindMerchant(vh, pos, (ImageSpecEntity) data);
	}
}
