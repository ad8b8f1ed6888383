/*
 * Lists mall commodities for either a keyword search or a category, with tabs for default, sales
 * and price sorting plus a filter tab. init wires the views once. Tab clicks set the base-class
 * mSortType and request a sorted page, while the filter panel copies its checkbox states into
 * base-class fields and then requests from offset 0. Results come back through
 * onMallGetCommodities, which drops zero-priced items and either replaces or appends adapter data,
 * and startAnim moves the indicator and selection to match mCurIndex. Item clicks open either a
 * login-gated web page or the base commodity detail page.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommoditiesListFragment;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.phasetwo.common.widget.EmptyView;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.CommodityItemView;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * 该Fragment用于两个不同的业务：搜索结果 & 商品分类
 */

public class MallCommoditiesListFragment extends BaseCommoditiesListFragment implements
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, RefreshListener {
    private RefreshRecyclerview refreshRecyclerview;
    private CommodityAdapter mAdapter;
    private CheckBox hasPtuan;
    private CheckBox hasInventory;
    private CheckBox freeShipping;
    private CheckBox onlySeeBV;
    private View filterLayout;

    private TextView mTvPrice;
    private View mIndexView;
    /**
     * Direction the price tab will apply; it only flips when the price tab is tapped while it is
     * already active.
     */
    private boolean isPriceUp = true;
    /**
     * Active tab number, 1 default, 2 sales, 3 price, 4 filter; startAnim uses it to place the
     * indicator and to select child index - 1 of mLLTop.
     */
    private int mCurIndex = 1;
    private LinearLayout mLLTop;

    /**
     * 商品数据
     */
    private List<PriceEntity> data = new ArrayList<PriceEntity>();

    /**
     * 动画
     */
    private void startAnim(int index) {

        // The indicator moves one quarter of the screen width per tab, with the integer division
        // done first, so on a 1080 px wide display tab 3 goes to 270 * 2 = 540.
        int width = getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();

        ObjectAnimator.ofFloat(mIndexView, "X", width / 4 * (index - 1))
                .setDuration(500).start();

        // Exactly one child of the top bar ends up selected, the one at index - 1, so the bar's
        // children are taken to be in the tab order default, sales, price, filter.
        for (int i = 0; i < mLLTop.getChildCount(); i++) {
            View view = mLLTop.getChildAt(i);
            if (i == index - 1) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    private void init(View view) {

        filterLayout = view.findViewById(R.id.filterLayout);
        hasPtuan = (CheckBox) view.findViewById(R.id.hasPtuan);
        hasInventory = (CheckBox) view.findViewById(R.id.hasInventory);
        freeShipping = (CheckBox) view.findViewById(R.id.freeShipping);
        onlySeeBV = (CheckBox) view.findViewById(R.id.onlySeeBV);
        // The only-BV filter and its divider line stay visible only when the stored login type
        // equals "6"; any other stored value hides both.
        String loginstatus = SharePreference.getInfo(getActivity(), "loginType", "");
        if (!TextUtils.equals(loginstatus, "6")) {
            view.findViewById(R.id.line).setVisibility(View.GONE);
            onlySeeBV.setVisibility(View.GONE);
        }
        view.findViewById(R.id.confirmFilter).setOnClickListener(filterListener);

        refreshRecyclerview = (RefreshRecyclerview) view.findViewById(R.id.refresh_recyclerview);
        refreshRecyclerview.setOnPullListener(this);
        // Starts in the refreshing state; onMallGetCommodities ends it by calling pullComplate on
        // every result.
        refreshRecyclerview.setRefreshing(true);
        // 设置adapter
        refreshRecyclerview.setVerticalManager();
        refreshRecyclerview.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).size(1).color(getResources().getColor(R.color.diver_f0)).build());
        // The adapter is built on the data field list, and the empty view set below shows whenever
        // that list holds no items.
        mAdapter = new CommodityAdapter(R.layout.layout_phasetwo_emall_search_item, data);
        mAdapter.setOnItemClickListener(this);
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setText(R.string.no_commodities);
        mAdapter.setEmptyView(emptyView);
        refreshRecyclerview.setAdapter(mAdapter);

        view.findViewById(R.id.ll_filter).setOnClickListener(this);
        view.findViewById(R.id.ll_price).setOnClickListener(this);
        view.findViewById(R.id.ll_count).setOnClickListener(this);
        view.findViewById(R.id.ll_def).setOnClickListener(this);

        mIndexView = view.findViewById(R.id.ll_index);
        mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        // The label starts as ascending to agree with the initial true value of isPriceUp.
        mTvPrice.setText("价格 ↑");
        mLLTop = (LinearLayout) view.findViewById(R.id.ll_top);

        // The first child starts selected to agree with mCurIndex = 1 before any tab is tapped.
        mLLTop.getChildAt(0).setSelected(true);
    }

    private View.OnClickListener filterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Applying the filter always closes the panel, then copies the four checkbox states
            // into the base-class filter fields and reloads one page from offset 0.
            filterLayout.setVisibility(View.GONE);
            if (mType == ListType.keyword_search) {
                // A keyword search with an empty keyword closes the panel without saving the
                // checkboxes or requesting anything.
                if (!TextUtils.isEmpty(mStrKeyword)) {
                    hasPtuanVal = hasPtuan.isChecked();
                    freeShippingVal = freeShipping.isChecked();
                    hasInventoryVal = hasInventory.isChecked();
                    onlySeeBVVal = onlySeeBV.isChecked();
                    mallRequestSearch(mStrKeyword, 0, getCountOfOnePage());
                }
            } else {
                hasPtuanVal = hasPtuan.isChecked();
                hasInventoryVal = hasInventory.isChecked();
                freeShippingVal = freeShipping.isChecked();
                onlySeeBVVal = onlySeeBV.isChecked();
                mallRequestCategoryCommoditiesSorted(0, getCountOfOnePage());
            }
        }
    };

    private void refreshData() {
        requestData();
    }

    @Override
    protected View getView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.layout_phasetwo_emall_search, null, false);
    }

    @Override
    protected void initView(View view) {
        init(view);
    }

    @Override
    protected void mallGotoFilterPage() {
        // Only a list with no positive category id that is not a keyword search falls back to the
        // base filter page; every other list shows the inline filter panel.
        if (mCategoryId <= 0 && mType != ListType.keyword_search) {
            super.mallGotoFilterPage();
        } else {
            filterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMallGetCommodities(List<PriceEntity> products, int offset) {
        // Items whose mobilePrice and price are both 0 are logged and dropped, so a page of 10
        // with 2 such items keeps 8.
        if (products != null && products.size() > 0) {
            // 不显示价格为0的商品
            List<PriceEntity> realProducts = new ArrayList<>();
            for (PriceEntity product : products) {
                if (Math.max(product.mobilePrice, product.price) != 0f) {
                    realProducts.add(product);
                } else {
                    Log.e("shop:", product.toString());
                }
            }
            // Offset 0 is a fresh query: the data is replaced, and fewer than 10 kept items
            // disables load-more, so 8 kept items ends paging even when the server returned a full
            // page.
            if (offset == 0) {
                mAdapter.setNewData(realProducts);
                if (realProducts.size() < 10) {
                    refreshRecyclerview.enableLoadMore(false);
                } else {
                    refreshRecyclerview.enableLoadMore(true);
                }
                refreshRecyclerview.scrollToTop();
            } else {
                // Later pages append, and fewer than 10 kept items marks the end of loading.
                mAdapter.addData(realProducts);
                if (realProducts.size() < 10) {
                    refreshRecyclerview.loadMoreEnd();
                }
            }
        } else if (offset > 0) {
            showToast("已经没有更多内容了");
            refreshRecyclerview.loadMoreEnd();
            refreshRecyclerview.enableLoadMore(false);
        } else if (products != null) {
            mAdapter.setNewData(products);
        }
        // Runs on every path, so the refresh or load-more indicator always stops.
        refreshRecyclerview.pullComplate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_price:
                // Tapping price while it is already active flips the direction, while coming from
                // another tab reapplies the last direction. From the default tab the first tap
                // sorts price_up, a second sorts price_down with the ↓ label, and a third goes
                // back to price_up.
                if (mCurIndex == 3) {
                    if (isPriceUp) {
                        mSortType = OrderApi.SortApi.SortType.price_down;
                        mTvPrice.setText("价格 ↓");
                    } else {
                        mSortType = OrderApi.SortApi.SortType.price_up;
                        mTvPrice.setText("价格 ↑");
                    }
                    isPriceUp = !isPriceUp;
                } else {
                    if (isPriceUp) {
                        mSortType = OrderApi.SortApi.SortType.price_up;
                        mTvPrice.setText("价格 ↑");
                    } else {
                        mSortType = OrderApi.SortApi.SortType.price_down;
                        mTvPrice.setText("价格 ↓");
                    }
                }
                // The request is sent with the new mSortType, and sorting also closes the filter
                // panel if it was open.
                mallRequestCommoditiesSorted();
                filterLayout.setVisibility(View.GONE);
                mCurIndex = 3;
                break;
            case R.id.ll_count:
                mSortType = OrderApi.SortApi.SortType.sales_volume;
                mallRequestCommoditiesSorted();
                filterLayout.setVisibility(View.GONE);
                mCurIndex = 2;
                break;
            case R.id.ll_filter:
                // The filter tab only opens a panel or page and requests nothing, but mCurIndex 4
                // still moves the indicator to the last quarter.
                mallGotoFilterPage();
                mCurIndex = 4;
                break;
            case R.id.ll_def:
                mSortType = OrderApi.SortApi.SortType.synthetical;
                mallRequestCommoditiesSorted();
                filterLayout.setVisibility(View.GONE);
                mCurIndex = 1;
                break;
        }
        // Runs after every click, so the indicator and selection always follow the tab just
        // tapped.
        startAnim(mCurIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception while reading the item or navigating is printed and the click is otherwise
        // ignored.
        try {
            final PriceEntity products = mAdapter.getItem(position);

            // juanpiFlag 1 items need a login and open in JuanPiActivity. The user id is appended
            // with "&", so targetUrl is expected to already carry a query string. All other items
            // use the base detail page.
            if (Integer.valueOf(1).equals(products.juanpiFlag))
                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String code) {
                        // Login dialog cancel codes pick a third-party login on the static
                        // MainActivity.loginFragment: 1 WeChat, 2 Sina Weibo, 3 QQ; any other code
                        // does nothing.
                        switch (code) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;
                            default:
                        }
                    }

                    @Override
                    public void onLoggedOn() {
                        // Opens JuanPiActivity with a fixed title, the URL built below and
                        // entityId passed as a string under proId.
                        Intent intent = new Intent(getActivity(), JuanPiActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "商品详情");
                        bundle.putString("url", products.targetUrl + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                        bundle.putString("proId", products.entityId + "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            else
                mallGotoCommodityDetailPage(products.entityId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefreshing(CoolRefreshView view) {
        refresh();
    }

    @Override
    public void onLoadMore(CoolRefreshView view) {
        loadMore();
    }

    class CommodityAdapter extends BaseQuickAdapter<PriceEntity, BaseViewHolder> {
        public CommodityAdapter(int layoutResId, List<PriceEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceEntity item) {
            // Each row is rendered by the CommodityItemView with id piv and given an explicit
            // white background.
            CommodityItemView itemView = (CommodityItemView) helper.getView(R.id.piv);
            itemView.setProductItem(item);
            itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
}
