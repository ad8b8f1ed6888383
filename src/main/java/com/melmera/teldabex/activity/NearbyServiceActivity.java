/*
 * Lists nearby services in a four-column grid. The grid starts with a fixed block: a "服务订单"
 * header, four built-in entries and a "便民出行订单" header, followed by adverts fetched for position
 * code O2O_ORDER_GROUP. Each pull-to-refresh rebuilds the list: loadNearbyServices resets dataList
 * to the fixed block and sends the request. onDataLoaded then appends the adverts, or onLoadError
 * reports the failure, and either one ends the pull. The click handler relies on the fixed block
 * filling positions 0 to 5. A tap there opens a page by the entry's gcType, while a tap further
 * down dispatches on the advert's feed type.
 */
package com.melmera.teldabex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.android.volley.VolleyError;
import com.h.a.model.PositionAdvert;
import com.h.a.request.RecommendListRequest;
import com.h.a.request.RecommendListTask;
import com.h.a.response.AdvBannerResponse;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.umeng.analytics.MobclickAgent;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.NearbyServiceAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.model.EmptyItem;
import com.melmera.teldabex.utils.PosCode;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.List;

public class NearbyServiceActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @ViewInject(R.id.refresh_recyclerview)
    private RefreshRecyclerview refreshRecyclerView;

    private NearbyServiceAdapter adapter;
    /**
     * Shared with the adapter from its construction, so clearing and refilling this list changes
     * what the grid shows once the adapter is notified.
     */
    private List<EmptyItem> dataList = new ArrayList<>();

    @Override
    protected void initParameter() {
        topBar.setCenterText("周边服务");
        // Four columns, matching the four built-in entries under the first header.
        refreshRecyclerView.setGridLayoutManager(4);
        adapter = new NearbyServiceAdapter(dataList);
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setOnPullListener(new RefreshListener() {
            // Nothing is loaded at the end of the list; only a pull-to-refresh reloads.
            @Override
            public void onLoadMore(CoolRefreshView view) {

            }

            @Override
            public void onRefreshing(CoolRefreshView view) {
                loadNearbyServices();
            }
        });
        // Starts in the refreshing state; within this class, data is loaded only through
        // onRefreshing.
        refreshRecyclerView.setRefreshing(true);
        refreshRecyclerView.getRecyclerView().setBackgroundColor(Color.WHITE);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmptyItem emptyItem = (EmptyItem) NearbyServiceActivity.this.adapter.getItem(position);
                // Header rows ignore taps.
                if (!emptyItem.isHeader) {
                    // Positions 0 to 5 hold the fixed block (one header, four entries, one
                    // header), so only adverts sit above 5. For example, a tap at position 2 hits
                    // "代金券" and opens page 5.
                    if (position > 5) {
                        FeedItem adItem = emptyItem.t;
                        switch (adItem.feedType) {
                            case news_jg:
                                // Opens the detail screen through an implicit intent action. The
                                // advert's URL path from subtitle is appended to
                                // UrlConfig.apiBase, and its item id is passed as invitationId.
                                Intent intent = new Intent("action.news_teldabex.detail");
                                Bundle bundle = new Bundle();
                                bundle.putString("title", adItem.adTitle);
                                bundle.putString("url", UrlConfig.apiBase + adItem.subtitle);
                                bundle.putString("invitationId", adItem.title);
                                bundle.putString("imgurl", adItem.iconUrl);
                                intent.putExtra("from", 6);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case commodity:
                                // The item id in title is converted to a Long for the goods page;
                                // merchants and services use the same conversion.
                                Long goodsId = DataConverter.toLong(adItem.title);
                                Navigators.getQuickTestNavigator().openGoodsDetail
                                        (NearbyServiceActivity.this, goodsId);
                                break;
                            case merchant:
                                Long merId = DataConverter.toLong(adItem.title);
                                Navigators.getNavigatorFactory().openMerchantPage(NearbyServiceActivity
                                        .this, merId);
                                break;
                            case news:
                                // Titles containing "YSJuanPiGoodsID" open JuanPiActivity with the
                                // current user id appended as subchannel. Other news adverts open
                                // HotelActivity with the title as the URL.
                                if (adItem.title.contains("YSJuanPiGoodsID")) {
                                    Intent juanpiIntent = new Intent(NearbyServiceActivity.this,
                                            JuanPiActivity.class);
                                    Bundle juanpiBundle = new Bundle();
                                    juanpiBundle.putString("title", "商品详情");
                                    juanpiBundle.putString("url", adItem.title + "&subchannel=" +
                                            MyApplication.getInstance().getAccountUserId());
                                    try {
                                        // proId is the text after the last "="; for
                                        // "...YSJuanPiGoodsID=123" it is "123". With no "=",
                                        // lastIndexOf gives -1, so proId becomes the whole title.
                                        juanpiBundle.putString("proId", adItem.title.substring
                                                (adItem.title.lastIndexOf("=") + 1));
                                    } catch (Exception e) {
                                    }
                                    juanpiIntent.putExtras(juanpiBundle);
                                    startActivity(juanpiIntent);
                                } else {
                                    Intent intent2 = new Intent(NearbyServiceActivity.this,
                                            HotelActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("title", adItem.adTitle);
                                    bundle2.putString("url", adItem.title);
                                    bundle2.putString("isBack", "isBack");
                                    intent2.putExtras(bundle2);
                                    startActivity(intent2);
                                }
                                break;
                            case juanpi_service: //卷皮
                                Intent juanpiIntent = new Intent(NearbyServiceActivity.this,
                                        JuanPiActivity.class);
                                Bundle juanpiBundle = new Bundle();
                                juanpiBundle.putString("title", "商品详情");
                                // Unlike the news case, the URL comes from coverUrl, which
                                // onDataLoaded fills from the advert's targetUrlM.
                                juanpiBundle.putString("url", adItem.coverUrl + "&subchannel=" +
                                        MyApplication.getInstance().getAccountUserId());
                                juanpiBundle.putString("proId", String.valueOf(adItem.title));
                                juanpiIntent.putExtras(juanpiBundle);
                                startActivity(juanpiIntent);
                                break;
                            case app:
                                // subtitle holds the advert URL; a value containing "jiudian"
                                // opens page 6 instead of launching an action.
                                if (adItem.subtitle.contains("jiudian")) {
                                    Navigators.getNavigatorFactory().openPage
                                            (NearbyServiceActivity.this, 6);
                                } else {
                                    // URLs containing "yitiji" also log analytics event "003"
                                    // before the launch.
                                    if (adItem.subtitle.toString().contains("yitiji")) {
                                        MobclickAgent.onEvent(NearbyServiceActivity.this, "003");
                                    }
                                    // Reuses the intent variable declared in the news_jg case,
                                    // which switch scoping allows; it is assigned here before use.
                                    // The action name is built from the advert URL.
                                    intent = new Intent("action.teldabex.html." + adItem.subtitle);
                                    startActivity(intent);
                                }
                                break;
                            case mc_service:
                                // The service page also receives the entity id of the current city
                                // stored in preferences.
                                Long id = DataConverter.toLong(adItem.title);
                                Navigators.getNavigatorFactory().openServicePage(NearbyServiceActivity
                                        .this, id, SharePreference.getCurrentCity
                                        (NearbyServiceActivity.this).entityId);
                                break;
                        }
                    } else {
                        // Built-in entries carry a gcType instead of a feed type, and that number
                        // picks the page.
                        Navigators.getNavigatorFactory().openPage(NearbyServiceActivity
                                .this, Integer.valueOf(emptyItem.t.gcType));
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_nearby_service);
    }

    private void loadNearbyServices() {
        // Clearing first and then re-adding the fixed block keeps repeated refreshes from
        // duplicating entries. The notify shows the block before the reply arrives.
        dataList.clear();
        //添加默认数据
        addDefaultItems();
        adapter.notifyDataSetChanged();
        // The request carries the application's token; success and failure come back through the
        // two lambdas.
        RecommendListRequest request = new RecommendListRequest(MyApplication.getInstance()
                .getToken());
        request.setPosCode(PosCode.O2O_ORDER_GROUP);
        RecommendListTask recommendTask = new RecommendListTask(request,
                response -> onDataLoaded(response),
                error -> onLoadError(error));
        MyApplication.getInstance().addToRequestQueue(recommendTask);
    }

    /**
     * Shows a toast and ends the pull; the list keeps only the fixed block added before the
     * request.
     */
    void onLoadError(VolleyError s) {
        showToast("请求失败");
        refreshRecyclerView.pullComplate();
    }

    /**
     * Adverts are appended after the fixed block in reply order. A reply that is not a success
     * leaves the block as it is, and the pull is ended in every case.
     */
    void onDataLoaded(AdvBannerResponse response) {
        if (response.isSuccess()) {
            if (response.getAdvList() != null && response.getAdvList().size() > 0) {
                EmptyItem emptyItem;
                List<PositionAdvert> AdvList = response.getAdvList();
                FeedItem adItem;
                for (PositionAdvert adv : AdvList) {
                    adItem = new FeedItem();
                    // adType codes map as 1 news, 2 commodity, 4 news_jg, 5 merchant, 6 mc_service
                    // and 7 app; any other code leaves feedType as FeedItem sets it.
                    switch (adv.getAdType()) {
                        case "1":
                            adItem.feedType = FeedItem.FeedType.news;
                            break;
                        case "2":
                            adItem.feedType = FeedItem.FeedType.commodity;
                            break;
                        case "4":
                            adItem.feedType = FeedItem.FeedType.news_jg;
                            break;
                        case "5":
                            adItem.feedType = FeedItem.FeedType.merchant;
                            break;
                        case "6":
                            adItem.feedType = FeedItem.FeedType.mc_service;
                            break;
                        case "7":
                            adItem.feedType = FeedItem.FeedType.app;
                            break;
                    }
                    // The click handler depends on these fields: subtitle holds the advert URL,
                    // title the item id, and coverUrl the target URL.
                    adItem.subtitle = adv.getAdUrl();
                    adItem.adTitle = adv.getAdTitle();
                    adItem.title = adv.getItemId();
                    adItem.iconUrl = adv.getAdImgPath();
                    adItem.coverUrl = adv.getTargetUrlM();
                    emptyItem = new EmptyItem(adItem);
                    dataList.add(emptyItem);
                }
                adapter.setNewData(dataList);
            } else {
                adapter.setNewData(dataList);
            }
        }
        refreshRecyclerView.pullComplate();
    }

    /**
     * Builds positions 0 to 5, which the click handler treats as built-in.
     */
    private void addDefaultItems() {
        //首个订单分割线
        EmptyItem emptyItem = new EmptyItem(true, "服务订单");
        dataList.add(emptyItem);
        //四个默认广告位
        String titles[] = new String[]{"套餐券", "代金券", "优惠买单", "扫码支付"};
        int[] iconResIds = new int[]{R.drawable.ic_taocan, R.drawable.ic_daijin, R.drawable
                .ic_youhuimaidan, R.drawable.ic_saomazhifu};
        for (int i = 0; i < 4; i++) {
            FeedItem item = new FeedItem();
            item.adTitle = titles[i];
            // The drawable resource id is stored in iconWidth. gcType maps the four entries as 套餐券
            // 4, 代金券 5, 优惠买单 3 and 扫码支付 2, and these numbers are the page ids passed to openPage
            // on a tap.
            item.iconWidth = iconResIds[i];
            switch (i) {
                case 0:
                    item.gcType = 4;
                    break;
                case 1:
                    item.gcType = 5;
                    break;
                case 2:
                    item.gcType = 3;
                    break;
                case 3:
                    item.gcType = 2;
                    break;
            }
            emptyItem = new EmptyItem(item);
            dataList.add(emptyItem);
        }
        //添加默认的分割线
        emptyItem = new EmptyItem(true, "便民出行订单");
        dataList.add(emptyItem);
    }

}
