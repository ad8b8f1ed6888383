/*
 * Feeds a list of PriceEntity items to an AdapterView, one SimpleCommodityView per row, and
 * carries an optional CommodityStyle.
 */
package com.melmera.teldabex.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.widget.advert.SimpleCommodityView;

import java.util.List;

public class CommodityAdapter extends BaseAdapter {

    /**
     * No method here assigns these fields; a null list makes the adapter report zero rows.
     */
    protected List<PriceEntity> commodities;
	protected CommodityStyle style;

	/**
	 * Returns null when no list is set; with a list, an out-of-range position throws from
	 * List.get.
	 */
	public PriceEntity getCommodity(int position) {
		return commodities != null ? commodities.get(position) : null;
	}

	public CommodityStyle getStyle() {
		return style;
	}

	@Override
	public int getCount() {
		return commodities != null ? commodities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.getCommodity(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on each call; convertView is not reused.
		SimpleCommodityView view = new SimpleCommodityView(parent.getContext());
		view.setCommodity(this.getCommodity(position));
		return view;
	}

	/**
	 * Holds label text and side icons; nothing in this adapter reads them.
	 */
	public static class CommodityStyle {
		public String text;
		public Drawable leftIcon;
		public Drawable rightIcon;
	}

}
