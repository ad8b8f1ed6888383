/*
 * Shows a shop's commodity categories as a list in which each row holds one category and a grid of
 * its image entities. The base class delivers a map from category to items through
 * onMallGetCategory, which repacks each map entry into a CategoryGroup row for
 * CategoryListAdapter. Taps on the header, on a row's category area and on a grid cell all go to
 * mallRequestCategorySelected. The header passes null, the row area passes the row's Entity, and a
 * grid cell passes the tapped ImageEntity.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseShopCommoditiesCategoryFragment;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallCategoryFragment extends BaseShopCommoditiesCategoryFragment {


	private ListView mListView;
	private CategoryListAdapter mAdapter;

	private void initViews(View view) {
		mListView = (ListView) view.findViewById(R.id.lv);

		// The header sits above all category rows and reports null as its selection.
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_phasetwo_emall_mall_category_item_header,null,false);
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mallRequestCategorySelected(null);
			}
		});

		mListView.addHeaderView(header);
		mAdapter = new CategoryListAdapter(getActivity(), R.layout.layout_phasetwo_emall_mall_category_item);
		mListView.setAdapter(mAdapter);
	}

	public static Fragment newInstance() {
		MallCategoryFragment fragment = new MallCategoryFragment();
		return fragment;
	}

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_phasetwo_emall_mall_category, container, false);
	}

	@Override
	protected void initLayout(View view) {
		initViews(view);
	}


	@Override
	protected void onMallGetCategory(Map<Entity, List<ImageEntity>> categoryMap) {
		List<CategoryGroup> objs = new ArrayList<CategoryGroup>();
		// Row order follows the map's iteration order, and an empty map produces an empty row
		// list.
		for (Map.Entry<Entity, List<ImageEntity>> entry : categoryMap.entrySet()) {
			Entity key = entry.getKey();
			List<ImageEntity> value = entry.getValue();
			objs.add(new CategoryGroup(key, value));
		}
		mAdapter.setDataList(objs);

	}


	private class CategoryListAdapter extends BaseListAdapter {
		CategoryListAdapter(Context context, int resId) {
			super(context, resId);
		}

		/**
		 * Runs through convert each time a row is bound, recycled rows included. The click
		 * listener and a new grid adapter are therefore set on every bind, so they point at the
		 * current group and not at the one the row showed before.
		 */
		public void bindGroup(ViewHolder h, int position, final CategoryGroup group) {
			MyGridView gridView = (MyGridView) h.getView(R.id.grid_view);
			TextView tvName = (TextView) h.getView(R.id.tv_name);
			tvName.setText(group.category.title);

			View llItem = h.getView(R.id.ll_all_category);
			llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Entity category = group.category;
					mallRequestCategorySelected(category);
				}
			});

			final CategoryGridAdapter gridAdapter = new CategoryGridAdapter(getActivity(), R.layout.layout_phasetwo_emall_mall_category_grid_item);
			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position comes from the grid, so it indexes this group's item list
					// inside gridAdapter.
					ImageEntity item = (ImageEntity) gridAdapter.getItem(position);
					mallRequestCategorySelected(item);
				}
			});
			gridAdapter.setDataList(group.items);
		}

		@Override
		public void convert(ViewHolder h, int position, Object item) {
			bindGroup(h, position, (CategoryGroup) item);
		}
	}

	/**
	 * Grid cells show only each item's title.
	 */
	private class CategoryGridAdapter extends BaseListAdapter {
		CategoryGridAdapter(Context context, int resId) {
			super(context, resId);
		}

		public void bindItem(ViewHolder h, int position, ImageEntity item) {
			TextView tvName = (TextView) h.getView(R.id.tv_name);
			tvName.setText(item.title);
		}

		@Override
		public void convert(ViewHolder h, int position, Object item) {
			bindItem(h, position, (ImageEntity) item);
		}
	}

	/**
	 * Holds one map entry as a row: the category entity and its item list, both kept by reference.
	 */
	class CategoryGroup {
		private final Entity category;
		private final List<ImageEntity> items;

		CategoryGroup(Entity category, List<ImageEntity> items) {
			this.category = category;
			this.items = items;
		}
	}
}
