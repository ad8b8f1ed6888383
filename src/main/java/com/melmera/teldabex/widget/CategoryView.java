/*
 * Shows a row of category tabs above a horizontal product list and reports taps to an
 * OnCategoryClickListener. setCategoryItems fills the tabs and immediately reports the first
 * category, so the caller can load its products and pass them to setProducts; selecting another
 * tab reports that category's id by tab position. The listener must be set before tab data or
 * products arrive, because every callback uses it without a null check.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.model.TabItem;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.CategoryProductAdapter;
import com.melmera.teldabex.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryView extends LinearLayout {

	/**
	 * Callbacks carry only entity ids: category ids from the tabs and product ids from the list.
	 */
	public interface OnCategoryClickListener {
		void onCategoryClick(long categoryId);

		void onProductClick(long productId);
	}

	private CommonTabLayout tabLayout;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private OnCategoryClickListener listener;
	private CategoryProductAdapter categoryAdapter;
	/**
	 * Kept in the same order as the tabs so that a tab position indexes its category.
	 */
	private List<Entity> categoryItems = new ArrayList<>();
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

	public CategoryView(Context context) {
		super(context);
		init(context);
	}

	public CategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.layout_category, this);
		tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new VerticalDividerItemDecoration
				.Builder(context)
				.color(context.getResources().getColor(R.color.white))
				.size(DensityUtil.dip2px(context, 5.0F))
				.build());
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// The position comes straight from the tab layout and matches categoryItems
				// because both are filled from the same list in setCategoryItems.
				listener.onCategoryClick(categoryItems.get(position).entityId);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
	}

	/**
	 * An empty list is ignored; the tabs and categoryItems stay as they were and the listener is not
	 * called.
	 */
	public void setCategoryItems(List<Entity> items) {
		// items must not be null.
		if (!items.isEmpty()) {
			categoryItems.clear();
			categoryItems.addAll(items);
			// Moves the selection back to the first tab, matching the first category reported
			// below; skipped on the first call, when no tabs exist yet.
			if (!mTabEntities.isEmpty()) {
				tabLayout.setCurrentTab(0);
			}
			mTabEntities.clear();
			for (Entity item : items) {
				mTabEntities.add(new TabItem(item.title, 2, 2));
			}
			tabLayout.setTabData(mTabEntities);
			// Reports the first category right away so its products can be loaded without a tap.
			listener.onCategoryClick(items.get(0).entityId);
		}
	}

	public void setOnCategoryClickListener(OnCategoryClickListener listener) {
		this.listener = listener;
	}

	/**
	 * A null or empty list is ignored and the previous products stay shown.
	 */
	public void setProducts(List<PriceEntity> products) {
		if (products == null || products.size() == 0) {
			return;
		}
		// The adapter and its click listener are created once; later calls only swap the data.
		if (categoryAdapter == null) {
			categoryAdapter = new CategoryProductAdapter(products);
			recyclerView.setAdapter(categoryAdapter);
			categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					if (categoryAdapter.getItem(position) != null) {
						// Product taps report the product's entityId; a null item at that position
						// is skipped.
						listener.onProductClick(categoryAdapter.getItem(position).entityId);
					}
				}
			});
		} else {
			categoryAdapter.setNewData(products);
		}
		// Scrolls back to the first product after every accepted update.
		layoutManager.scrollToPosition(0);
	}
}
