/*
 * Builds a merchant filter bar with three drop-down panels (a two-level category picker, a
 * two-level area picker and a single sort list) above a content list. A RadioGroupLayout tab click
 * picks which panel shows and reveals the shared filterView container. A pick in a panel updates
 * that tab's label and, when a FilterItemClickListener is set, reports the chosen entity to it.
 * Callers feed data through setCategories, setCategoryChildren, setDatasAreas, setAreaChildren and
 * setDatasSortTypes, and setCategories also asks the listener to load subcategories for a previous
 * selection. Set the listener before setCategories, since loadCategories does nothing without it.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvMerchantsListFragment.SubCategoryCallback;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.teldabex.app.libbusiness.common.widget.RefreshLoadMoreListView;
import com.melmera.teldabex.R;

import java.util.HashMap;
import java.util.List;

/**
 * 商家服务筛选控件
 */
public class MerchantFilterLayout extends FrameLayout {

    /**
     * Category picker with a left parent list and a right child list; the area picker below uses
     * the same MerchantFilterCategoryView type.
     */
    private MerchantFilterCategoryView leftRightCategoryView;
    private MerchantFilterCategoryView cityCategoryView;
    private ListView sortTypeListView;
    private TextView categoryText, areaText, sortText;

    private HashMap<Integer, View> viewsByIndex = new HashMap<>();
    /**
     * Row of the sort list drawn in the theme colour; -1 highlights no row until the user taps
     * one, even after setDatasSortTypes has put the first title on the sort tab.
     */
    private int selectedSortIndex = -1;

    /**
     * Receives every pick; while it is null, panels still close where a handler does so, but the
     * only label still updated is the category label on a left pick.
     */
    FilterItemClickListener filterListener;
    /**
     * 内容列表控件
     */
    private RefreshLoadMoreListView contentListView;
    /**
     * Adapter for the sort list; its rows read selectedSortIndex from the outer class to choose
     * their colour.
     */
    private SortTypeAdapter sortTypeAdapter;
    private View filterView;

    public MerchantFilterLayout(Context context) {
        this(context, null);

    }

    public MerchantFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this FrameLayout, so initViews can find every child before any
        // setter is called.
        inflate(context, R.layout.layout_merchants_marchant_fiter_widget, this);
        initViews(this);
    }

    private void initViews(View view) {
        contentListView = (RefreshLoadMoreListView) view.findViewById(R.id.content_list_view);
        leftRightCategoryView = (MerchantFilterCategoryView) view.findViewById(R.id.left_right_category_view);
        cityCategoryView = (MerchantFilterCategoryView) view.findViewById(R.id.city_category_view);
        sortTypeListView = (ListView) view.findViewById(R.id.sort_type_list_view);
        sortTypeAdapter = new SortTypeAdapter(getContext(), R.layout.layout_phasetwo_common_widget_left_right_category_view_left_list_item_category);
        sortTypeListView.setAdapter(sortTypeAdapter);

        filterView = view.findViewById(R.id.fiter_view);
        categoryText = (TextView) view.findViewById(R.id.tv_category);
        areaText = (TextView) view.findViewById(R.id.tv_area);
        sortText = (TextView) view.findViewById(R.id.tv_sort);

        // Starts with every panel and the container hidden; only a tab click shows them.
        hideFilterPanels();

        viewsByIndex.put(0, leftRightCategoryView);
        viewsByIndex.put(1, cityCategoryView);
        viewsByIndex.put(2, sortTypeListView);

        /**
         * 为每一项设置点击监听器
         */
        sortTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The index is stored before notifyDataSetChanged so the redraw moves the
                // highlight to the tapped row; for example, tapping row 2 recolours row 2 and
                // returns the old row to gray.
                selectedSortIndex = index;
                sortTypeAdapter.notifyDataSetChanged();
                hideFilterPanels();
                if (filterListener != null) {
                    // The row item is cast to Entity, so setDatasSortTypes must supply Entity
                    // objects.
                    Entity entity = (Entity) adapterView.getItemAtPosition(index);

                    sortText.setText(entity.title);
                    filterListener.onSortTypesClicked(entity);
                }
            }
        });

        cityCategoryView.setOnLeftRightItemClickListener(new MerchantFilterCategoryView.OnLeftRightItemClickListener() {

            @Override
            public void onRightItemClick(AdapterView<?> adapterView, View view, int lIndex, int rIndex) {
                // A right-hand pick completes the choice, so all panels close before the area
                // label and listener are updated.
                hideFilterPanels();
                if (filterListener != null) {
                    Entity entity = (Entity) adapterView.getItemAtPosition(rIndex);
                    areaText.setText(entity.title);
                    filterListener.onAreaClicked(entity);
                }
            }

            @Override
            public void onLeftItemClick(AdapterView<?> adapterView, View view, int index) {
                // A left-hand area pick leaves the panel open and reports only the parent; the
                // caller may then supply its children through setAreaChildren.
                if (filterListener != null) {
                    ImageEntity imageEntity = (ImageEntity) adapterView.getItemAtPosition(index);
                    areaText.setText(imageEntity.title);
                    filterListener.onAreaLeftClicked(imageEntity);
                }
            }
        });

        leftRightCategoryView.setOnLeftRightItemClickListener(new MerchantFilterCategoryView.OnLeftRightItemClickListener() {


            @Override
            public void onRightItemClick(AdapterView<?> adapterView, View view, int lIndex, int rIndex) {
                hideFilterPanels();
                if (filterListener != null) {
                    ImageEntity imageEntity = (ImageEntity) adapterView.getItemAtPosition(rIndex);
                    categoryText.setText(imageEntity.title);
                    filterListener.onCategoriesClicked((ImageEntity) adapterView.getItemAtPosition(rIndex));
                }
            }

            @Override
            public void onLeftItemClick(AdapterView<?> adapterView, View view, int index) {
                // Unlike the area picker, the category label changes on a left pick even when no
                // listener is set.
                ImageEntity imageEntity = (ImageEntity) adapterView.getItemAtPosition(index);
                categoryText.setText(imageEntity.title);
                if (filterListener != null) {
                    filterListener.onCategoriesLeftClicked(imageEntity);
                }
            }
        });

        // Tapping dismiss_layout hides the category panel and the filterView container.
        view.findViewById(R.id.dismiss_layout).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                leftRightCategoryView.setVisibility(View.GONE);
                filterView.setVisibility(View.GONE);
            }
        });

        RadioGroupLayout tabLayout = (RadioGroupLayout) view.findViewById(R.id.radio_group);
        tabLayout.setOnCheckedChangeListener(new RadioGroupLayout.CheckedChangeListener() {

            @Override
            public void onCheckedChanged(View view, int index) {
                // Tab index follows child order in the RadioGroupLayout: 0 opens categories, 1
                // areas and 2 sort, and each case shows one panel and hides the other two.
                switch (index) {
                    case 0:
                        leftRightCategoryView.setVisibility(View.VISIBLE);
                        cityCategoryView.setVisibility(View.GONE);
                        sortTypeListView.setVisibility(View.GONE);
                        break;

                    case 1:
                        leftRightCategoryView.setVisibility(View.GONE);
                        cityCategoryView.setVisibility(View.VISIBLE);
                        sortTypeListView.setVisibility(View.GONE);
                        break;

                    case 2:
                        leftRightCategoryView.setVisibility(View.GONE);
                        cityCategoryView.setVisibility(View.GONE);
                        sortTypeListView.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
                // The container is shown for every index, including any above 2, which leave panel
                // visibility unchanged.
                filterView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 加载筛选器的分类
     *
     * @param entities
     */
    private void loadCategories(List<ImageEntity> entities, Long prevSelectCategoryID, Long prevSelectedSubCategoryId) {
        // Without a listener the subcategories cannot be requested, so nothing happens; an empty
        // list is skipped as well.
        if (filterListener != null && !ListUtils.isEmptyList(entities)) {

            ImageEntity selectedCategory = null;
            // The loop does not stop at a match, so if several entries share the previous id the
            // last one is used.
            for (ImageEntity entity : entities) {
                if (entity.entityId.equals(prevSelectCategoryID)) {
                    selectedCategory = entity;
                }
            }

            if (selectedCategory != null) {
                // Copied into a final local so the anonymous callback can read it.
                final ImageEntity selectCategory = selectedCategory;
                // The listener loads the children and calls back, possibly later; only then are
                // the right list and the category label filled.
                filterListener.onRequestCategories(selectedCategory, new SubCategoryCallback() {

                    @Override
                    public void onSubCategoriesLoaded(ImageEntity parent, List<ImageEntity> children) {
                        if (!ListUtils.isEmptyList(children)) {
                            leftRightCategoryView.updateRightList(parent, children);

                            // The label falls back to the parent title when no child matches; for
                            // example, with previous ids 5 and 12 it shows child 12's title if 12
                            // is among the children, else the title of parent 5.
                            String sub = selectCategory.title;

                            // Null, zero and negative ids such as -1 skip the search and keep the
                            // parent title.
                            if (prevSelectedSubCategoryId != null && prevSelectedSubCategoryId > 0) {
                                for (ImageEntity subCategory : children) {
                                    if (subCategory.entityId.equals(prevSelectedSubCategoryId)) {
                                        sub = subCategory.title;
                                        break;
                                    }
                                }
                            }

                            categoryText.setText(sub);
                        }
                    }
                });
            }
        }
    }

    /**
     * Hides the container and all three panels; the handlers also call it after each completed
     * pick.
     */
    public void hideFilterPanels() {
        filterView.setVisibility(View.GONE);
        leftRightCategoryView.setVisibility(View.GONE);
        cityCategoryView.setVisibility(GONE);
        sortTypeListView.setVisibility(GONE);
    }

    public void setCategoryChildren(ImageEntity parent, List<ImageEntity> children) {
        leftRightCategoryView.updateRightList(parent, children);
    }

    /**
     * Fills the left category list with the previous selection first, then asks loadCategories to
     * restore its children and label.
     */
    public void setCategories(List<ImageEntity> datas, Long prevSelectCategoryID, Long prevSelectedSubCategoryId) {
        leftRightCategoryView.updateLeftList(datas, prevSelectCategoryID, prevSelectedSubCategoryId);
        loadCategories(datas, prevSelectCategoryID, prevSelectedSubCategoryId);
    }

    public void setAreaChildren(ImageEntity parent, List<ImageEntity> children) {
        cityCategoryView.updateRightList(parent, children);
    }

    public RefreshLoadMoreListView getRefreshLoadMoreListView() {
        return contentListView;
    }

    public void setDatasAreas(List<ImageEntity> datas) {
        // The area list starts with no prior selection, passing -1 for both the parent and the
        // child id.
        cityCategoryView.updateLeftList(datas, -1l, -1l);
    }

    public void setDatasSortTypes(List<Entity> datas) {
        sortTypeAdapter.setDataList(datas);
        // An empty list leaves the sort tab label as it was.
        if (!ListUtils.isEmptyList(datas)) {
            if (sortText != null) {
                sortText.setText(datas.get(0).title);
            }
        }
    }

    public void setOnFiterItemClickListener(FilterItemClickListener filterItemClickListener) {
        this.filterListener = filterItemClickListener;
    }

    /**
     * 分类排序的列表数据来源
     */
    class SortTypeAdapter extends BaseListAdapter {

        public SortTypeAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public void bindItem(ViewHolder holder, int position, Entity entity) {
            TextView titleView = (TextView) holder.getView(R.id.t0);
            if (entity != null) {
                titleView.setText(entity.title);
            }

            // Compared with the outer selectedSortIndex each time a row binds, so only the chosen
            // row uses the theme colour.
            if (position == selectedSortIndex) {
                titleView.setTextColor(getResources().getColor(R.color.them_color));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.text_color_gray_33));
            }
        }

        @Override
        public void convert(ViewHolder holder, int position, Object itemData) {
            bindItem(holder, position, (Entity) itemData);
        }
    }

    /**
     * Callbacks for picks: the Clicked methods fire for right-hand or sort picks and the
     * LeftClicked methods for parent picks; the right category list and label are only filled once
     * onRequestCategories calls its SubCategoryCallback.
     */
    public interface FilterItemClickListener {

        void onCategoriesClicked(Entity entity);

        void onCategoriesLeftClicked(ImageEntity entity);

        void onAreaClicked(Entity entity);

        void onAreaLeftClicked(ImageEntity entity);

        void onSortTypesClicked(Entity entity);

        void onRequestCategories(ImageEntity parent, SubCategoryCallback callback);
    }
}
