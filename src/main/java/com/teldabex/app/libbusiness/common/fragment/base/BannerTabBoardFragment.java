/*
 * Fills the banner and tab-board sections of a list page. createBanner inflates an ad banner whose
 * clicks open a detail page chosen by the feed type, and initData asks the subclass for the banner
 * items. createTabBoard asks the subclass for board entries, turns them into name and icon pairs,
 * and splits them into swipeable pages of grid views, with a row of dots that marks the current
 * page. The grid click handler, the dot listener and onBoardItemClick share curIndex, pageSize and
 * mDatas, so a tap maps to an index in the full list.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.adapter.GoodsPagerAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewPagerAdapter;
import com.teldabex.app.libbusiness.common.activity.service.integralshop.IntegralShopCommonActivity;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.NamedValue;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.NormalBannerView;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerTabBoardFragment extends BannerTabBoardAbsFragment {
    /**
     * Set by createBanner; initData writes the banner items into it, so the banner must be created
     * first.
     */
    protected NormalBannerView mNormalBannerView;
    protected RelativeLayout rlAdva = null;
    protected ViewPager mPager;
    protected View view = null;
    /**
     * Flat list of all board entries, built by initDatas; the grid pages and the click indexes
     * refer into it.
     */
    protected List<NamedValue> mDatas;
    protected List<View> mPagerList;
    protected LinearLayout mLlDot;
    /** 每页显示的个数 */
    protected int pageSize = 8;
    /** 总共页数 */
    protected int pageCount;
    /** 当前页 */
    protected int curIndex = 0;

    /**
     * Assigned when board items arrive, and used afterwards by setOvalLayout to inflate the dots.
     */
    protected LayoutInflater inflater;

    /**
     * 广告
     */
    protected View createBanner(LayoutInflater inflater) {
        // 广告条
        FrameLayout bannerView = (FrameLayout) inflater.inflate(R.layout.view_banner, null);
        mNormalBannerView = (NormalBannerView) bannerView.findViewById(R.id.banner_view);
        mNormalBannerView.setOnBannerItemClickListener(new NormalBannerView.OnBannerItemClickListener() {

            @Override
            public void onClicked(FeedItem feedItem) {
                // Other feed types are ignored. The meaning of itemId depends on the type: a URL
                // for news, an invitation id for news_jg, and a numeric id otherwise.
                switch (feedItem.feedType) {
                    case news:
                        Intent bannerIntent = new Intent("action.teldabex.html.detail");
                        Bundle b = new Bundle();
                        b.putString("title", feedItem.title);
                        b.putString("url", feedItem.itemId);
                        // The stored background colour is passed along, with a fixed colour as the
                        // fallback when none is stored.
                        b.putString("isbg", SharePreference.getInfo(getContext(), "bgColor", "#19bf96"));
                        bannerIntent.putExtras(b);
                        startActivity(bannerIntent);
                        break;
                    case news_jg:
                        Intent j = new Intent("action.news_teldabex.detail");
                        Bundle b2 = new Bundle();
                        b2.putString("title", feedItem.title);
                        // For news_jg the page URL is apiBase plus the subtitle, not the itemId.
                        b2.putString("url", UrlConfig.apiBase + feedItem.subtitle);
                        b2.putString("invitationId", feedItem.itemId);
                        b2.putString("imgurl", feedItem.iconUrl);
                        j.putExtra("from", 6);
                        j.putExtras(b2);
                        startActivity(j);
                        break;
                    case mc_service:
                        // The itemId string is converted to a Long through DataConverter.
                        Long serviceId = DataConverter.toLong(feedItem.itemId);
                        // The detail page also receives the entity id of the currently stored
                        // city.
                        Navigators.getNavigatorFactory().openServiceDetail(getActivity(),serviceId,SharePreference.getCurrentCity(getActivity()).entityId);
                        break;
                    case merchant:
                        Long merchantID = DataConverter.toLong(feedItem.itemId);
                        Navigators.getNavigatorFactory().openMerchantDetail(getActivity(), merchantID);
                        break;
                    case commodity:
                        Long id = DataConverter.toLong(feedItem.itemId);
                        // The same commodity id opens a different detail page when the host
                        // activity is the integral shop.
                        if (getActivity() instanceof IntegralShopCommonActivity) {
                                Navigators.getPageNavigator().openIntegralCommodityDetail(getActivity(), id);
                        }else{
                            Navigators.getQuickTestNavigator().openCommodityDetail(getActivity(), id);
                        }
                        break;
                }
            }
        });
        return bannerView;
    }
    
    /**
     * Tab 板块
     */
    protected View createTabBoard(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.many_viewpager, null);
        mPager = (ViewPager) view.findViewById(R.id.viewpager);
        rlAdva = (RelativeLayout) view.findViewById(R.id.rlAdva);
        mLlDot = (LinearLayout) view.findViewById(R.id.ll_dot);
        getBoardItemsList(new BoardItemsCallback() {

            @Override
            public void onBoardItemsLoaded(List<ImageEntity> imageEntities) {
                // With no entries the whole board view is hidden and no pages are built.
                if (imageEntities == null || imageEntities.size() <= 0) {
                    view.setVisibility(View.GONE);
                    return;
                }
                initDatas(imageEntities);
                // 获取LayoutInflater对象
                BannerTabBoardFragment.this.inflater = LayoutInflater.from(getActivity());
                // 总页数=总数/每页数量，并取整
                pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
                curIndex = 0;
                mPagerList = new ArrayList<>();

                for (int i = 0; i < pageCount; i++) {
                    // 每个页面都是inflater出一个新实例
                    GridView gridView = (GridView) BannerTabBoardFragment.this.inflater.inflate(R.layout.gridview, mPager, false);
                    // Each page's adapter receives the full list together with its own page number
                    // and the page size.
                    gridView.setAdapter(new GoodsPagerAdapter(getContext(), mDatas, i, pageSize));
                    // 添加到数据集
                    mPagerList.add(gridView);
                    // 每个页面的gridview的item点击事件
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            // Converts the position on the visible page to an index in mDatas: on
                            // page 1 with pageSize 8, position 2 gives 1 * 8 + 2 = 10.
                            int index = curIndex * pageSize + pos;
                            onBoardItemClick(index);
                        }
                    });
                }

                // 设置ViewPager适配器
                mPager.setAdapter(new ViewPagerAdapter(mPagerList));
                // 设置圆点
                if (pageCount > 1) {
                    setOvalLayout();
                }

                // More than four entries gives a board 180dp tall, otherwise 95dp, both converted
                // to pixels.
                if (mDatas.size() > 4) {
                    rlAdva.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            CommentUtil.dip2px(getActivity(), 180)));
                } else if (mDatas.size() <= 4) {
                    rlAdva.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            CommentUtil.dip2px(getActivity(), 95)));
                }

            }
        });
        return view;
    }
    
    @Override
    protected void initData() {
        super.initData();
        // Banner items come from the subclass through a callback, and the list is handed to the
        // banner view as it arrives.
        getBannerItemsList(new BannerItemsCallback() {
            @Override
            public void onBannerItemsLoaded(List<FeedItem> feedItemList) {
                mNormalBannerView.setBannerItemList(feedItemList);
            }
        });
    }
    
    @Override
    public View getAdBanner(LayoutInflater inflater) {
        return createBanner(inflater);
    }
    
    @Override
    public View getTabBoard(LayoutInflater inflater) {
        return createTabBoard(inflater);
    }

    public abstract void getBannerItemsList(BannerItemsCallback callback);
    
    public abstract void getBoardItemsList(BoardItemsCallback callback);
    
    public abstract void onBoardItemClick(int index);

    /**
     * 设置圆点
     */
    protected void setOvalLayout() {
        // Old dots are cleared first so that a reload does not add a second row.
        mLlDot.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            // One dot per page, inflated with the inflater field set in the board callback.
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }

        // 默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Moves the highlight from the dot of the old page to the dot of the new one, then
            // records the new page. The order matters: curIndex must still name the old page when
            // its dot is reset.
            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                // 圆点选种当前页
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化数据
     */
    protected void initDatas(List<ImageEntity> imageEntities) {
        // A fresh list replaces any earlier one; each entry keeps only the title and icon URL of
        // its source.
        mDatas = new ArrayList<>();
        for (int i = 0; i < imageEntities.size(); i++) {
            mDatas.add(new NamedValue(imageEntities.get(i).title, imageEntities.get(i).iconUrl));
        }
    }

    public interface BoardItemsCallback {
        void onBoardItemsLoaded(List<ImageEntity> imageEntities);
    }

    public interface BannerItemsCallback {
        void onBannerItemsLoaded(List<FeedItem> feedItemList);
    }
}
