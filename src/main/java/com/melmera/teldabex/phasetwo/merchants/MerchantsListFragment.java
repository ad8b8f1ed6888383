/*
 * Lists merchants under a filter bar for category, area and sort order. getContentViewGroup
 * inflates the filter layout, which serves both as the page root and as the source of the
 * pull-to-refresh list given to the base pager. Results from the base's mcSrv requests come back
 * through the onSrvGet callbacks, which fill the filter panels. Taps in the filter panels come
 * back through the FilterItemClickListener methods and become new mcSrv requests. Categories and
 * areas have two levels; when the top level loads, the children of its first entry are loaded too.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.view.LayoutInflater;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvMerchantsListFragment;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.widget.advert.MerchantLayout;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.merchants.widget.MerchantFilterLayout;

import java.util.List;

/**
 * 商户列表界面
 */
public class MerchantsListFragment extends BaseSrvMerchantsListFragment implements MerchantFilterLayout.FilterItemClickListener {

    /**
     * Holds the whole filter layout, not only the area part. It is set in getContentViewGroup, and
     * every onSrvGet callback writes to it, so it must be inflated first.
     */
    private MerchantFilterLayout mAreaFiterLayout;

    private void initFiterLayout(MerchantFilterLayout container) {
        // Registers this fragment for filter taps before the base's initSortLayout is called.
        container.setOnFiterItemClickListener(this);
        initSortLayout();
    }

    @Override
    protected void onSrvGetCategories(List<ImageEntity> categories, Long selectedParentCategoryId,Long sunCateogoryId) {
        mAreaFiterLayout.setCategories(categories, selectedParentCategoryId,sunCateogoryId);

        // Child categories of the first entry are only fetched when nothing is chosen yet: a
        // sub-category id of null or 0 triggers the request, while 5 skips it.
        if(categories!=null&&!categories.isEmpty()&&(sunCateogoryId==null||sunCateogoryId<1)){// 没有选过子分类
            mcSrvRequestSubCategories(categories.get(0), new BaseSrvMerchantsListFragment.SubCategoryCallback() {

                @Override
                public void onSubCategoriesLoaded(final ImageEntity parentCategory, List<ImageEntity> categories) {
                    mAreaFiterLayout.setCategoryChildren(parentCategory,categories);
                }
            });
        }
    }

    @Override
    protected void onSrvGetSubCategories(ImageEntity selectedParentCategory, List<ImageEntity> subCategories) {
        // A null child list means the parent has no sub-categories, so the parent itself becomes
        // the filter and the panels close. The null list is still passed on afterwards.
        if (subCategories == null) {
            mcSrvRequestSelectCategory(selectedParentCategory);
            mAreaFiterLayout.hideFilterPanels();
        }

        mAreaFiterLayout.setCategoryChildren(selectedParentCategory, subCategories);
    }

    @Override
    protected void onSrvGetAreas(List<ImageEntity> areas) {
        mAreaFiterLayout.setDatasAreas(areas);
        // Loads the children of the first area so the second column has content as soon as the
        // panel opens.
        if(areas!=null&&areas.size()>0){//加载了第一级地址，则加载第一个地址子列表
            mcSrvRequestSubAreas(areas.get(0));
        }
    }

    @Override
    protected void onSrvGetSubAreas(ImageEntity selectedParentArea, List<ImageEntity> subAreas) {
        // Works like onSrvGetSubCategories: with no sub-areas, the parent area is selected
        // directly.
        if (subAreas == null) {
            mcSrvRequestSelectArea(selectedParentArea);
            mAreaFiterLayout.hideFilterPanels();
        }
        mAreaFiterLayout.setAreaChildren(selectedParentArea,subAreas);
    }

    @Override
    protected void onSrvGetSortTypes(List<Entity> sortTypes) {
        mAreaFiterLayout.setDatasSortTypes(sortTypes);
    }

    @Override
    protected PullToRefreshListViewPagerFragment.ContentViewGroup getContentViewGroup(LayoutInflater inflater) {
        PullToRefreshListViewPagerFragment.ContentViewGroup group = new PullToRefreshListViewPagerFragment.ContentViewGroup();

        // The list view comes from inside this filter layout, so the layout must contain the
        // refresh list that getRefreshLoadMoreListView returns.
        mAreaFiterLayout = (MerchantFilterLayout) inflater.inflate(R.layout.fragment_phasetwo_merchants_list, null, false);
        initFiterLayout(mAreaFiterLayout);

        group.rootView = mAreaFiterLayout;
        group.listView = mAreaFiterLayout.getRefreshLoadMoreListView();

        return group;
    }

    @Override
    protected int getListItemLayoutResId() {
        return R.layout.layout_phasetwo_merchants_merchant_list_item;
    }

    @Override
    protected void convertListItem(ViewHolder holder, int position, ImageSpecEntity imageSpecEntity) {
        // The item layout's root must be a MerchantLayout for this cast to succeed. heightPx is
        // passed in the same slot order as the rating used on the detail page.
        MerchantLayout layout = (MerchantLayout) holder.getView();
        layout.setDatas(imageSpecEntity.iconUrl, imageSpecEntity.title, true, imageSpecEntity.heightPx, imageSpecEntity.dpi, imageSpecEntity.resolution, imageSpecEntity.rotation);
    }

    @Override
    public void onRequestCategories(ImageEntity entity, BaseSrvMerchantsListFragment.SubCategoryCallback mSubCategoryCallback) {
        // This path passes the caller's callback on; onCategoriesLeftClicked uses the overload
        // without one.
        mcSrvRequestSubCategories(entity,mSubCategoryCallback);
    }

    @Override
    public void onCategoriesClicked(Entity entity) {
        mcSrvRequestSelectCategory(entity);
    }

    @Override
    public void onAreaClicked(Entity entity) {
        mcSrvRequestSelectArea(entity);
    }

    @Override
    public void onSortTypesClicked(Entity entity) {
        mcSrvRequestSelectSortType(entity);
    }

    @Override
    public void onCategoriesLeftClicked(ImageEntity entity) {
        // A tap in the left (parent) column only loads children; selection happens through
        // onCategoriesClicked.
        mcSrvRequestSubCategories(entity);
    }

    @Override
    public void onAreaLeftClicked(ImageEntity entity) {
        mcSrvRequestSubAreas(entity);
    }


}
