/*
 * Base fragment for a paged goods list that runs in one of three modes: category search, keyword
 * search or a shop's index page. The setters setCategoryId, setKeyword and setShopEntity pick the
 * mode and its key. initData calls refresh, and the overridden loadData receives a page index and
 * size and sends a searchGoods or shop getGoodsList request; each successful page goes to the
 * subclass through onMallGetCommodities. In shop mode a header is filled from a separate detail
 * request and offers a favorite toggle kept in step with FavoriteMgr. The filter and shop category
 * pages return through onActivityResult, which updates the filter state and reloads from page 0.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.model.filter.ParcelableState;
import com.teldabex.app.libbusiness.common.fragment.base.SimplePageIndexFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.SortApi.SortType;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi.AccountKind;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.db.mgr.FavoriteMgr;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommoditiesListFragment extends SimplePageIndexFragment {

    /**
     * Request codes that onActivityResult uses to tell the filter page result (103) from the shop
     * category page result (104).
     */
    private static final int REQ_CODE_FILTER = 103;
    private static final int REQ_CODE_SHOP_CATEGORY = 104;

    /**
     * Search keyword; setKeyword sets it, setCategoryId clears it to null and
     * mallRequestSearch(String) replaces it. It is also sent with category searches.
     */
    protected String mStrKeyword;

    /**
     * Listing mode set by the last setter call; loadData, mallRequestCommoditiesSorted and
     * mallGotoFilterPage switch on it.
     */
    public enum ListType {
        category_search, keyword_search, shop_index,
    }

    /**
     * First argument of every searchGoods call in this class; only setGcId assigns it, so it stays
     * null until then.
     */
    protected Long gcId;

    protected String qugc;

    /**
     * Filter flags for searchGoods; onActivityResult sets the free shipping and inventory flags
     * from the filter result, and mallRequestSearch(String) resets all four to false.
     */
    protected boolean hasInventoryVal = false;
    protected boolean freeShippingVal = false;
    protected boolean onlySeeBVVal = false;
    protected boolean hasPtuanVal = false;

    public Long getGcId() {
        return gcId;
    }

    /**
     * 显示的商品的类别的类别Id
     */
    protected Long mCategoryId = 0l;
    /**
     * 过滤参数封装
     */
    private ParcelableState mFilterParcel = new ParcelableState();
    /**
     * 过滤弹框中出现的选项列表
     */
    private ArrayList<EntityGroup> mCommodityPropertyEntityList;

    /**
     * 排序类型，默认以综合排序规则排列
     */
    protected SortType mSortType = SortType.synthetical;

    /**
     * Subclass list view built in getLayout; initLayout later passes it to initView, so getLayout
     * must run before initLayout.
     */
    private View mVCommoditiesList;

    /**
     * Defaults to shop mode, so without a setter call loadData sends nothing until a shop entity
     * is set.
     */
    protected ListType mType = ListType.shop_index;

    /**
     * Category inside the shop chosen on the shop category page; null is sent when there is no
     * category filter.
     */
    private Long mShopCategoryId;

    /**
     * Shop listed in shop mode; its entityId keys the list request, the header detail request and
     * the favorite lookups.
     */
    private Placement mShopEntity;

    /**
     * 初始化头部的 商店视图
     */
    private void initShopData(View view, final Placement shopInfo) {
        final ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_shop_logo);
        final ImageView ivFavorite = (ImageView) view.findViewById(R.id.iv_favorite);
        TextView tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
        TextView tvDescribe = (TextView) view.findViewById(R.id.tv_des);
        TextView tvServer = (TextView) view.findViewById(R.id.tv_serve);
        TextView tvDeliver = (TextView) view.findViewById(R.id.tv_deliver);

        // Numeric fields of the fetched placement are shown as text through String.valueOf.
        tvShopName.setText(shopInfo.title);
        tvDescribe.setText(String.valueOf(shopInfo.offsetY));
        tvServer.setText(String.valueOf(shopInfo.offsetX));
        tvDeliver.setText(String.valueOf(shopInfo.scale));
        ImageUtils.display(getActivity(), shopInfo.iconUrl, ivLogo);

        /**
         * 判断店铺有没有加入收藏，并进行收藏
         */
        boolean selected = FavoriteMgr.isExist(mShopEntity.entityId, FavoriteMgr.Type.type_shop);
        // The icon's selected state mirrors the local FavoriteMgr record for the shop.
        ivFavorite.setSelected(selected);

        ivFavorite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns without any request when the token check fails.
                if (!TokenChecker.checkToken(getActivity())) {
                    return;
                }

                // The local record is read again on each tap, so taps alternate between
                // cancelCollect and collect. The record and the icon change only in onSuccess, so
                // a failed request leaves both unchanged, and each branch calls requestDone on
                // success and on error.
                if (FavoriteMgr.isExist(mShopEntity.entityId, FavoriteMgr.Type.type_shop)) {
                    sendRequest(mNetClient.getGoodsService().getMerchantApi().cancelCollect(shopInfo.entityId, AccountKind.shop,
                            new Callback1<Integer>() {

                                @Override
                                public void onError(String errkey, String msg) {
                                    showToast("取消收藏店铺失败");
                                    requestDone();
                                }

                                @Override
                                public void onSuccess(Integer result) {
                                    showToast("取消收藏店铺成功");
                                    FavoriteMgr.delete(mShopEntity.entityId, FavoriteMgr.Type.type_shop);
                                    ivFavorite.setSelected(false);
                                    requestDone();
                                }

                            }));
                } else {
                    sendRequest(mNetClient.getGoodsService().getMerchantApi().collect(shopInfo.entityId, AccountKind.shop,
                            new Callback1<Integer>() {

                                @Override
                                public void onError(String errkey, String msg) {
                                    showToast("收藏店铺失败");
                                    requestDone();
                                }

                                @Override
                                public void onSuccess(Integer result) {
                                    showToast("收藏店铺成功");
                                    FavoriteMgr.save(mShopEntity.entityId, FavoriteMgr.Type.type_shop);
                                    ivFavorite.setSelected(true);
                                    requestDone();
                                }

                            }));
                }
            }
        });
    }

    /**
     * 初始化头部的 店铺视图
     */
    private void initShopTopView(View view) {
        final View shopTop = view.findViewById(R.id.id_shop_top);
        // Only shop mode shows the header; other modes hide it. In shop mode with no shop entity
        // the header stays visible but is not filled.
        if (mType == ListType.shop_index) {
            if (mShopEntity != null) {
                // The detail request passes false as the second sendRequest argument; on success
                // the result fills the header, and the error branch only shows a toast.
                sendRequest(mNetClient.getProfileService().reviewApi().getGoodsDetail(mShopEntity.entityId,
                        new Callback1<Placement>() {

                            @Override
                            public void onError(String errkey, String msg) {
                                showToast("获取店铺信息失败");
                            }

                            @Override
                            public void onSuccess(Placement result) {
                                initShopData(shopTop, result);
                            }
                        }), false);
            }
        } else {
            shopTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shop index layout wraps the subclass list: getView builds it, it is appended filling
        // width and height, and its reference is kept for initView.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_shop_index, null);
        mVCommoditiesList = getView(inflater);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.addView(mVCommoditiesList, params);
        return layout;
    }

    protected abstract View getView(LayoutInflater inflater);

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    protected void initLayout(View view) {
        // Header first, then the subclass binds the list view built in getLayout.
        initShopTopView(view);
        initView(mVCommoditiesList);
    }

    protected abstract void initView(View view);

    @Override
    protected void loadData(int pageIndex, int countOfOnePage) {
        // Each mode loads only when its key is set: a category id (0 for all goods), a shop
        // entity, or a non-empty keyword. Otherwise no request is sent.
        switch (mType) {
            case category_search:
                if (mCategoryId != null) {
                    requestCategoryCommodities(pageIndex, countOfOnePage);
                }
                break;
            case shop_index:
                if (mShopEntity != null) {
                    requestShopCommodities(pageIndex, countOfOnePage);
                }
                break;
            case keyword_search:
                if (!TextUtils.isEmpty(mStrKeyword)) {
                    mallRequestSearch(mStrKeyword, pageIndex, countOfOnePage);
                }
                break;
        }
    }

    private void requestCategoryCommodities(final int pageIndex, final int countOfOnePage) {
        mallRequestCategoryCommoditiesSorted(pageIndex, countOfOnePage);
    }

    private void requestShopCommodities(final int pageIndex, final int countOfOnePage) {
        // Turns 0 or negative ids, such as the -1 default from onActivityResult, into null so no
        // category filter is sent.
        if (mShopCategoryId != null && mShopCategoryId <= 0) {
            mShopCategoryId = null;
        }
        // mShopEntity must be non-null here; loadData checks it, while the calls from
        // mallRequestCommoditiesSorted and onActivityResult reach this directly.
        sendRequest(mNetClient.getProfileService()
                .sortApi()
                .getGoodsList(mShopEntity.entityId,
                        mShopCategoryId, mSortType,
                        pageIndex, countOfOnePage, new Callback1<List<PriceEntity>>() {

                            @Override
                            public void onError(String msg, String description) {
                                requestDone();
                            }

                            @Override
                            public void onSuccess(List<PriceEntity> commodities) {
                                onMallGetCommodities(commodities, pageIndex);
                                requestDone();
                            }
                        }));
    }

    protected void mallGotoCommodityDetailPage(Long id) {
        Navigators.getQuickTestNavigator().gotoCommodityDetail(getActivity(), id);
    }

    protected void mallGotoFilterPage() {
        // Category and keyword modes open the property filter with the stored filter state and
        // option list; shop mode opens the shop category picker. Both results come back in
        // onActivityResult.
        if ((mType == ListType.category_search) || (mType == ListType.keyword_search)) {
            Navigators.getQuickTestNavigator().gotoFilter(getActivity(), mCommodityPropertyEntityList, mFilterParcel, 0,
                    REQ_CODE_FILTER);
        } else if (mType == ListType.shop_index) {
            Navigators.getQuickTestNavigator().gotoShopCategoryFilter(getActivity(), mShopEntity, REQ_CODE_SHOP_CATEGORY);
        }
    }

    protected void mallRequestCategoryCommoditiesSorted(final int pageIndex, final int countOfOnePage) {
        // A null category id shows a toast and sends nothing.
        if (mCategoryId == null) {
            showToast("没有商品类别");
            return;
        }

        // A 0 (all goods) or negative id outside keyword mode searches directly, and a positive id
        // goes through the overload below. Both paths send gcId rather than mCategoryId, so changing only
        // mCategoryId does not change the query.
        if (mCategoryId <= 0 && mType != ListType.keyword_search) {
            // This path passes no message string to sendRequest, while the overload below passes
            // one.
            sendRequest(mNetClient.getProfileService().sortApi().searchGoods(gcId, mStrKeyword, null, null, mSortType, hasInventoryVal, freeShippingVal, hasPtuanVal,
                                    pageIndex, countOfOnePage,
                                    new Callback1<List<PriceEntity>>() {

                                        @Override
                                        public void onError(String msg, String description) {
                                            requestDone();
                                        }

                                        @Override
                                        public void onSuccess(List<PriceEntity> commodities) {
                                            onMallGetCommodities(commodities, pageIndex);
                                            requestDone();
                                        }
                                    }));
        } else {
            // Example: mCategoryId 5 reaches the overload and is sent; in keyword mode the 0 set
            // by setKeyword also reaches it and stops there with the toast.
            mallRequestCategoryCommoditiesSorted(pageIndex, countOfOnePage, hasInventoryVal, freeShippingVal,
                    onlySeeBVVal,hasPtuanVal);
        }
    }

    /**
     * Only the ptuan flag is taken from the parameters. The inventory and free shipping
     * filters are read from the fields.
     */
    protected void mallRequestCategoryCommoditiesSorted(final int pageIndex, final int countOfOnePage,
                                                        boolean hasInventory, boolean freeDelivery, boolean onlySeeBV,
                                                        boolean hasPtuan) {
        // Rejects null and 0, so only nonzero ids are sent; from the two-argument method that
        // means positive ids, or any nonzero id in keyword mode.
        if (mCategoryId == null || mCategoryId == 0l) {
            showToast("没有商品类别");
            return;
        }
        sendRequest(mNetClient.getProfileService().sortApi().searchGoods(gcId, mStrKeyword, null, null, mSortType, hasInventoryVal, freeShippingVal,
                        hasPtuan,
                        pageIndex, countOfOnePage, new Callback1<List<PriceEntity>>() {

                            @Override
                            public void onError(String msg, String description) {
                                requestDone();
                            }

                            @Override
                            public void onSuccess(List<PriceEntity> commodities) {
                                onMallGetCommodities(commodities, pageIndex);
                                requestDone();
                            }
                        }), "正在获取商品列表");
    }

    /**
     * Reloads page 0 in the current mode with getCountOfOnePage as page size. Unlike loadData, the
     * category case has no null check here and relies on the toast in
     * mallRequestCategoryCommoditiesSorted.
     */
    protected void mallRequestCommoditiesSorted() {
        switch (mType) {
            case category_search:
                mallRequestCategoryCommoditiesSorted(0, getCountOfOnePage());
                break;
            case shop_index:
                requestShopCommodities(0, getCountOfOnePage());
                break;
            // Like loadData, this path keeps the current filter flags for keyword search.
            case keyword_search:
                if (!TextUtils.isEmpty(mStrKeyword)) {
                    mallRequestSearch(mStrKeyword, 0, getCountOfOnePage());
                }
                break;
        }
    }

    /**
     * Starts a new keyword search: stores the keyword, clears all four filter flags and requests
     * page 0. mType is not changed, so later paging through loadData searches by keyword only in
     * keyword_search mode.
     */
    public void mallRequestSearch(String strKeyword) {
        this.mStrKeyword = strKeyword;
        hasInventoryVal = false;
        freeShippingVal = false;
        onlySeeBVVal = false;
        hasPtuanVal = false;
        mallRequestSearch(strKeyword, 0, getCountOfOnePage());
    }

    /**
     * A null or empty keyword only shows a toast; otherwise the request sends gcId, the keyword,
     * the sort type and three filter flags for the given page.
     */
    protected void mallRequestSearch(String strKeyword, final int pageIndex, final int countOfOnePage) {
        if (TextUtils.isEmpty(strKeyword)) {
            showToast(R.string.mall_search_keyowrd_empty);
        } else {
            sendRequest(mNetClient.getProfileService().sortApi().searchGoods(gcId, strKeyword, null, null, mSortType, hasInventoryVal, freeShippingVal, hasPtuanVal, pageIndex,
                            countOfOnePage, new Callback1<List<PriceEntity>>() {

                                @Override
                                public void onError(String msg, String description) {
                                    requestDone();
                                }

                                @Override
                                public void onSuccess(List<PriceEntity> commodities) {
                                    onMallGetCommodities(commodities, pageIndex);
                                    requestDone();
                                }
                            }));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For the filter page, the returned state replaces the
        // stored one and its enabled and checked fields become the free shipping and inventory
        // flags; the list reloads from page 0 even when no state came back.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_FILTER:
                    ParcelableState filterParcel = data.getParcelableExtra("filter_parcel");
                    if (filterParcel != null) {
                        this.mFilterParcel = filterParcel;
                        freeShippingVal = filterParcel.enabled;
                        hasInventoryVal = filterParcel.checked;
                    }
                    mallRequestCommoditiesSorted();
                    break;
                case REQ_CODE_SHOP_CATEGORY:
                    // A result without the extra gives -1, which requestShopCommodities turns into
                    // null, so the whole shop is listed.
                    mShopCategoryId = data.getLongExtra("shop_category_id", -1);
                    requestShopCommodities(0, getCountOfOnePage());
                    break;
            }
        }
    }

    protected abstract void onMallGetCommodities(List<PriceEntity> commodities, int pageIndex);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the mode keys are saved; mType, gcId, the sort type, filter flags and shop category
        // are not.
        if (mCategoryId != null) {
            outState.putLong("category_id", mCategoryId);
        }
        if (mStrKeyword != null) {
            outState.putString("keyword", mStrKeyword);
        }
        if (mShopEntity != null) {
            outState.putParcelable("shop_parcel", mShopEntity);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing category id restores as 0 through Bundle.getLong, and a missing keyword or
            // shop as null; mType is not restored here.
            mCategoryId = savedInstanceState.getLong("category_id");
            mStrKeyword = savedInstanceState.getString("keyword");
            mShopEntity = savedInstanceState.getParcelable("shop_parcel");
        }
    }

    /**
     * Switches to category mode and clears the keyword; a null id later makes loadData skip the
     * request. No setter sends a request itself.
     */
    public void setCategoryId(Long categoryId) {
        this.mCategoryId = categoryId;
        this.mStrKeyword = null;
        mType = ListType.category_search;
    }


    public void setGcId(Long gc) {
        this.gcId = gc;
    }

    public void setQugc(String key) {
        this.qugc = key;
    }

    /**
     * Switches to keyword mode and resets the category id to 0, so saved state stores 0 rather
     * than the previous category.
     */
    public void setKeyword(String keyword) {
        this.mStrKeyword = keyword;
        this.mCategoryId = 0l;
        mType = ListType.keyword_search;
    }

    /**
     * Switches to shop mode; the keyword and category id keep their values.
     */
    public void setShopEntity(Placement shopEntity) {
        this.mShopEntity = shopEntity;
        mType = ListType.shop_index;
    }

}
