/*
 * Feeds CityItem rows to a ListView and implements SectionIndexer, using the first character of
 * each item's catalog as the section value. When setCities receives an empty list, the adapter
 * reports one row and getView shows the empty placeholder instead of a city. A catalog header
 * appears only on the first row of its section, so items that share a catalog must sit next to
 * each other for each group to get a single header.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melmera.teldabex.R;

import java.util.List;

/**
 * 城市列表适配器
 * 
 */
public class CityListAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;
	private List<CityItem> cities = null;
	/**
	 * Set only by setCities; the constructor leaves it false even when it is given an empty list.
	 */
	private boolean empty = false;

	public CityListAdapter(Context context, List<CityItem> cities) {
		super();
		this.context = context;
		this.cities = cities;
	}

	public void setCities(List<CityItem> cities) {
		this.cities = cities;
		empty = cities.isEmpty();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// In the empty state one row is reported so that getView can draw the placeholder.
		return empty ? 1 : this.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return empty || this.cities == null ? null : this.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {// 根据分类的首字母的Char ASCII值获取其第一次出现该首字母的位置
		// Returns the index of the first item whose upper-cased catalog starts with the section
		// char, or -1 if no item does.
		int position = 0;
		for (int i = 0; i < getCount(); i++) {
			if (cities.get(i).getCatalog().toUpperCase().charAt(0) == section) {
				position = i;
				return position;
			}
		}

		return -1;
	}

	/**
	 * The section value is the raw first char of the catalog, e.g. catalog "B" gives 66.
	 */
	@Override
	public int getSectionForPosition(int position) {// 根据ListView的当前位置获取分类的首字母的Char
													// ASCII值
		return cities.get(position).getCatalog().charAt(0);
	}

	@Override
	public Object[] getSections() {
		// Returning null means the indexer supplies no section labels; only the two position
		// mappings are used.
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_city_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.cityName);
			holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			holder.emptyView = convertView.findViewById(R.id.empty_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (empty) {
			holder.nameView.setVisibility(View.GONE);
			holder.catalogView.setVisibility(View.GONE);
			holder.emptyView.setVisibility(View.VISIBLE);
		} else {
			CityItem mContent = cities.get(position);

			holder.nameView.setVisibility(View.VISIBLE);
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.emptyView.setVisibility(View.GONE);
			// Example with catalogs [A, A, B]: position 1 maps to section 'A', whose first index
			// is 0, so its header is hidden; position 2 maps to 'B', found first at index 2, so
			// its header is shown.
			if (position == getPositionForSection(getSectionForPosition(position))) {
				holder.catalogView.setVisibility(View.VISIBLE);
				holder.catalogView.setText(mContent.getCatalog());
			} else {
				holder.catalogView.setVisibility(View.GONE);
			}

			holder.nameView.setText(this.cities.get(position).getName());
		}
		return convertView;
	}

	static final class ViewHolder {
		TextView nameView;
		TextView catalogView;
		View emptyView;
	}
}
