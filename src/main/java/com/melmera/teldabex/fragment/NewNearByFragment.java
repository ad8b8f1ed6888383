/*
 * Builds the nearby page: a header with a search entry, an advert banner, paged category icons and
 * a regional advert strip, above a list of recommended merchants followed by pages of nearby
 * services. loadData resets paging and sends independent requests for merchants, banner adverts,
 * the regional strip and category icons. Banner adverts come back through a Volley task. Strip and
 * icon replies come back through onHandleMessage, tagged 6 and 7. The merchant callback rebuilds
 * the shown list and then requests the first page of nearby services; each later page is appended.
 * Clicks are routed by numeric type codes to navigator screens, activities or intents.
 */
package com.melmera.teldabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.Request;
import com.umeng.analytics.MobclickAgent;
import com.h.a.model.PositionAdvert;
import com.h.a.request.RecommendListRequest;
import com.h.a.request.RecommendListTask;
import com.h.a.response.AdvBannerResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.response.GroupClassResponse;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.GoodsGridAdapter;
import com.melmera.teldabex.adapter.HomeSectionAdapter;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.model.AdContent;
import com.melmera.teldabex.model.MixedItem;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.utils.PosCode;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewNearByFragment extends BaseNearbyFragment {

    private BGABanner bannerView;

    private View headerView;

    /**
     * Page size for nearby services; a reply shorter than this marks the last page.
     */
    private Integer PAGE_SIZE = 10;

    /**
     * Zero-based page of nearby services. loadData resets it, load-more increments it, and
     * networkError steps it back when it is above zero.
     */
    private Integer page_index = 0;

    /**
     * Backing list of the adapter, which is built on this instance in initLayout, so it is cleared
     * and refilled rather than replaced. It is always recommend followed by nearestMe.
     */
    private List<MixedItem> items = new ArrayList<MixedItem>();
    /**
     * Section header (type 1) plus one merchant row (type 2) per merchant from the last
     * recommendation reply.
     */
    private List<MixedItem> recommend = new ArrayList<MixedItem>();
    /**
     * Section header plus service rows (type 3). It is rebuilt on page 0 and grows on each later
     * page.
     */
    private List<MixedItem> nearestMe = new ArrayList<MixedItem>();

    private HomeSectionAdapter adapter;
    private RefreshRecyclerview recyclerView;

    /**
     * Adverts behind the main banner, in the same order as its images, so a click position indexes
     * this list. Null while only the placeholder is shown.
     */
    private List<PositionAdvert> positionAdvertBOs;

    private BGABanner classView;
    /**
     * Category icons built from reply 7. priority carries the login-required flag, gcType the jump
     * type and extra the link URL.
     */
    private List<ImageEntity> iconEntityList;
    private GroupClassResponse groupClassTypeEntity;
    /**
     * City id sent with the last banner request; onResume compares it with the current choice.
     */
    private long cityId;
    private TextView tvSearch;
    private View search;

    /**
     * One grid page per group of eight icons, handed to classView.
     */
    protected List<View> pagerList;

    //获取图标列表
    private void getGroupClassType() {
        HashMap<String, String> t = new HashMap<>();
        t.put("classNum", "1");
        // The 7 passed here matches case 7 in onHandleMessage, where the icon reply is parsed.
        RequestHelper.request(getActivity(), Request.Method.POST, handler, 7,
                ApiUrls.groupClassListUrl, t);
    }

    private void getRegionalAd() {
        HashMap<String, String> t = new HashMap<>();
        // areaId is the chosen city id, or -1 when no city with a title is chosen.
        t.put("areaId", String.valueOf(getChooseCity()));
        t.put("code", PosCode.APP_NEARER_AD_SF);
        // The 6 passed here matches case 6 in onHandleMessage, which fills or hides the advert
        // strip.
        RequestHelper.request(getActivity(), Request.Method.POST, handler, 6,
                ApiUrls.adContentUrl, t);
    }

    @Override
    protected void initLayout(View view) {
        // Relies on getLayout having inflated headerView already; the header must be wired before
        // the adapter adds it below.
        initHeaderView();
        recyclerView = (RefreshRecyclerview) view.findViewById(R.id.refresh_recyclerview);
        // Pull-to-refresh reloads everything from page 0, while load-more asks for the next page
        // of nearby services only.
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onRefreshing(CoolRefreshView view) {
                loadData();
            }

            @Override
            public void onLoadMore(CoolRefreshView view) {
                // The index moves before the request; networkError moves it back if the page
                // fails.
                page_index++;
                getNearServices(page_index, PAGE_SIZE);
            }
        });
        adapter = new HomeSectionAdapter(items);
        recyclerView.setAdapter(adapter);
        // The adapter is the visibility provider, so it decides per row whether a divider is
        // drawn.
        recyclerView.addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(R.color.diver_f0))
                        .size(1)
                        .visibilityProvider(adapter)
                        .build()
        );
        adapter.addHeaderView(headerView);
        // Load-more stays off until the first nearby page shows whether more pages exist.
        recyclerView.enableLoadMore(false);
        recyclerView.setVerticalManager();

        // Puts the list into its refreshing state on creation; onResume uses the same call when
        // the city has changed.
        recyclerView.setRefreshing(true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row types come from the onSrv callbacks: 1 header, 2 merchant, 3 service.
                // Anything other than 1 or 2 is opened as a service.
                MixedItem mixedItem = (MixedItem) adapter.getItem(position);
                // type 1 is a section header and is not clickable
                if (mixedItem == null || mixedItem.getItemType() == 1) {
                    return;
                }
                if (mixedItem.getItemType() == 2) {
                    Navigators.getNavigatorFactory().openMerchant(getActivity(), mixedItem.merchant.entityId);
                } else {
                    // Service rows open with the current city's id alongside the service id.
                    Navigators.getNavigatorFactory().openMcService(getActivity(), mixedItem.service.entityId, SharePreference.getCurrentCity(getActivity()).entityId);
                }
            }
        });
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated without a parent so it can later be attached to the adapter as a
        // header view.
        headerView = inflater.inflate(R.layout.layout_new_nearby_header, null, false);
        return inflater.inflate(R.layout.fragment_new_nearby, container, false);
    }

    private void initHeaderView() {
        llAd = (LinearLayout) headerView.findViewById(R.id.llAd);
        search = headerView.findViewById(R.id.rl_search);
        search.setOnClickListener(this::onSearchClick);
        tvSearch = (TextView) headerView.findViewById(R.id.tvSearch);
        tvSearch.setText(R.string.input_your_favorite_service);

        bannerView = (BGABanner) headerView.findViewById(R.id.banner_view);
        // The banner height is 8/15 of the width from DensityUtil. For example, a width of 1080
        // gives 1080 * 8 / 15 = 576.
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getWidth(getActivity()) * 8 / 15));

        classView = (BGABanner) headerView.findViewById(R.id.class_view);
        bannerView.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Clicks before any advert list arrives, or on the placeholder, do nothing.
                if (positionAdvertBOs == null) {
                    return;
                }
                // The position matches the index in the image list, which requestSnsAll builds in
                // the same order as positionAdvertBOs.
                PositionAdvert positionAdvert = positionAdvertBOs.get(position);
                // Type "6" opens the service directly; an empty item id is parsed as 0.
                if (TextUtils.equals("6", positionAdvert.getAdType())) {
                    //商家服务
                    Navigators.getNavigatorFactory().openMcService(getActivity(), Long.parseLong(TextUtils.isEmpty(positionAdvert.getItemId()) ? "0" : positionAdvert.getItemId()), SharePreference.getCurrentCity(getActivity()).entityId);
                } else {
                    // Other types are copied into a FeedItem. subtitle carries the advert URL, and
                    // the min and max prices come from the current and mobile prices.
                    FeedItem item = new FeedItem();
                    item.itemId = positionAdvert.getItemId();
                    item.title = positionAdvert.getAdTitle();
                    item.description = positionAdvert.getAdText();
                    item.iconUrl = positionAdvert.getAdImgPath();
                    item.subtitle = positionAdvert.getAdUrl();
                    item.minPrice = DataConverter.toFloat(positionAdvert.getGoodsCurrentPrice());
                    item.maxPrice = DataConverter.toFloat(positionAdvert.getGoodsMobilePrice());
                    item.featured = positionAdvert.getHasMobilePrice();
                    // Maps advert type codes to feed types; any unmatched code, "3" included,
                    // stays news.
                    FeedItem.FeedType feedType = FeedItem.FeedType.news;
                    String adType = positionAdvert.getAdType();
                    if ("1".equals(adType)) {
                        feedType = FeedItem.FeedType.news;
                    } else if ("2".equals(adType)) {
                        feedType = FeedItem.FeedType.commodity;
                    } else if ("4".equals(adType)) {
                        feedType = FeedItem.FeedType.news_jg;
                    } else if ("5".equals(adType)) {
                        feedType = FeedItem.FeedType.merchant;
                    } else if ("6".equals(adType)) {
                        feedType = FeedItem.FeedType.mc_service;
                    } else if ("7".equals(adType)) {
                        feedType = FeedItem.FeedType.app;
                    }

                    switch (feedType) {
                        case mc_service: {
                            // The string item id is converted to a Long for the navigator.
                            final Long itemId = DataConverter.toLong(item.itemId);
                            Navigators.getNavigatorFactory().openMcService(getActivity(), itemId, SharePreference.getCurrentCity(getActivity()).entityId);
                            break;
                        }
                        case commodity: {
                            final Long itemId = DataConverter.toLong(item.itemId);
                            Navigators.getQuickTestNavigator().openCommodity(getActivity(), itemId);
                            break;
                        }
                        case merchant: {
                            final Long itemId = DataConverter.toLong(item.itemId);
                            Navigators.getNavigatorFactory().openMerchant(getActivity(), itemId);
                            break;
                        }
                        case news_jg: {
                            // Opens the detail screen through an implicit action. The URL is
                            // apiBase plus the advert URL, and "from" is set to 6.
                            Intent intent1 = new Intent(
                                    "action.news_teldabex.detail");
                            Bundle bundle = new Bundle();
                            bundle.putString("title",
                                    item.title);
                            bundle.putString("url", UrlConfig.apiBase + item.subtitle);
                            bundle.putString("invitationId",
                                    item.itemId);
                            bundle.putString("imgurl", item.iconUrl);
                            intent1.putExtra("from", 6);
                            intent1.putExtras(bundle);
                            getActivity().startActivity(
                                    intent1);

                            break;
                        }
                        case news: {
                            // Ids containing this marker open in JuanPiActivity, with the account
                            // user id appended to the URL as subchannel.
                            if (item.itemId.contains("YSJuanPiGoodsID")) {
                                Intent intent = new Intent(getActivity(), JuanPiActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("title", "商品详情");
                                bundle1.putString("url", item.itemId + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                                try {
                                    // proId is the text after the last '='. For example,
                                    // "...?id=123" gives "123"; with no '=', lastIndexOf returns
                                    // -1 and the whole id is used.
                                    bundle1.putString("proId", item.itemId.substring(item.itemId.lastIndexOf("=") + 1));
                                } catch (Exception e) {
                                }
                                intent.putExtras(bundle1);
                                startActivity(intent);
                            } else {
                                // Other news ids are treated as the page URL and opened in
                                // HotelActivity with an isBack flag.
                                Intent intent4 = new Intent(getContext(), HotelActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("title", item.title);
                                bundle1.putString("url", item.itemId);
                                bundle1.putString("isBack", "isBack");
                                intent4.putExtras(bundle1);
                                getActivity().startActivity(intent4);
                            }
                            break;

                        }
                        case app: {
                            // The advert URL selects the target: one marker opens the doctor page
                            // in the health fragment and stops here.
                            if (item.subtitle.contains("chunyuyisheng")) {
                                MainActivity.healthManageFragment.skipDoctorH5(true, item.title);

                                break;
                            }
                            // URLs with this marker also log analytics event "003" before the
                            // generic launch below.
                            if (item.subtitle.toString().contains("yitiji")) {
                                MobclickAgent.onEvent(getContext(), "003");
                            }
                            // The generic case builds an implicit action named by a fixed prefix
                            // plus the advert URL.
                            Intent intent = new Intent(
                                    "action.teldabex.html." + item.subtitle);
                            startActivity(intent);
                            break;
                        }
                    }

                }
            }
        });
    }

    /**
     * The search entry opens the shop list for the mc_service type.
     */
    final void onSearchClick(View view) {
        Navigators.getPageCache().openShop(getActivity(), ShopActions.ShopType.mc_service);
    }

    /**
     * Refresh entry point, called by pull-to-refresh. The four requests run independently and may
     * answer in any order.
     */
    public void loadData() {
        // The nearby-services page is requested from onSrvGetRecommendMerchants, so it always
        // starts from the page reset here.
        page_index = 0;
        getRecommendMerchants();
        requestSnsAll(PosCode.APP_GROUP_INDEX);
        getRegionalAd();
        getGroupClassType();
    }

    private void requestSnsAll(final String posCode) {
        // cityId is stored here and later compared in onResume to detect a city change.
        RecommendListRequest request = new RecommendListRequest(MyApplication.getInstance().getReserved());
        request.setPosCode(posCode);
        cityId = getChooseCity();
        request.setCityId(cityId);

        RecommendListTask task = new RecommendListTask(request, new com.android.volley.Response.Listener() {
            // Replies that arrive after the fragment has detached are ignored. Only the
            // APP_GROUP_INDEX position updates the banner.
            public void handleResponse(AdvBannerResponse response) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    CommonUtils.checkIsNeedLogin(activity, response);
                    if (response.isSuccess()) {
                        if (PosCode.APP_GROUP_INDEX.equals(posCode)) {
                            if (response.getAdvList() != null) {
                                positionAdvertBOs = response.getAdvList();
                                bannerView.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                                    @Override
                                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                        ImageUtils.displayPngWidth(getActivity(), model, itemView, R.drawable.bg_placeholder_banner);
                                    }
                                });
                                List<String> imgPaths = new ArrayList<>();
                                for (PositionAdvert positionAdvert : positionAdvertBOs) {
                                    imgPaths.add(positionAdvert.getAdImgPath());
                                }
                                // Auto-play is on only with two or more images.
                                bannerView.setAutoPlayAble(imgPaths.size() > 1);
                                bannerView.setData(imgPaths, null);
                            } else {
                                // With no ad list, a static placeholder is shown.
                                // positionAdvertBOs is cleared so the placeholder opens nothing.
                                positionAdvertBOs = null;
                                bannerView.setData(new int[]{R.drawable.blank_default200});
                            }
                        }
                    }
                }
            }

            @Override
            public void onResponse(Object response) {
                // The listener is raw, so the reply arrives as Object and is cast to
                // AdvBannerResponse.
                handleResponse((AdvBannerResponse) response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // Failure is shown as a toast only while the fragment is attached.
                if (getActivity() != null) {
                    showToast("请求失败");
                }
            }
        });
        // The task runs on the application-wide request queue.
        MyApplication.getInstance().addToRequestQueue(task);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 7: {
                try {
                    // msg.obj is cast to String and parsed with JSONObject before Gson maps it.
                    // Any exception in this branch hides the icon pager. A status of 0 continues;
                    // any other status hides it.
                    JSONObject obj = new JSONObject((String) msg.obj);
                    groupClassTypeEntity = new Gson().fromJson(obj.toString(),
                            GroupClassResponse.class);
                    if (groupClassTypeEntity.getStatus() == 0) {

                        // An empty or missing icon list hides the pager and leaves the case
                        // through break.
                        if (groupClassTypeEntity == null || groupClassTypeEntity.getGroupClassList() == null || groupClassTypeEntity.getGroupClassList().size() <= 0) {
                            classView.setVisibility(View.GONE);
                            break;
                        }

                        // The list is reused and cleared so icons from an earlier reply do not
                        // remain.
                        if (iconEntityList == null) iconEntityList = new ArrayList<>();
                        iconEntityList.clear();
                        for (GroupClassResponse.GroupClass e : groupClassTypeEntity.getGroupClassList()) {

                            ImageEntity current = new ImageEntity();
                            // Field mapping: loginRequired goes to priority, checked as > 0 in
                            // onBoardItemClick; groupType goes to gcType, switched on in
                            // skipNearyType; linkUrl goes to extra, used as the web URL.
                            current.entityId = (long) e.getGroupId();
                            current.title = e.getGroupName();
                            current.gcType = e.getGroupType();
                            current.extra = e.getLinkUrl();
                            current.iconUrl = e.getMobileIconUrl();
                            current.priority = e.getLoginRequired();
                            iconEntityList.add(current);
                        }
                        setClassData();
                    } else {
                        classView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    classView.setVisibility(View.GONE);
                }

                break;
            }
            case 6:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    // Only m_status 0 changes the strip; other statuses leave its visibility as it
                    // was.
                    if (json.getInt("m_status") == 0) {

                        // The advert list is read from the adContentBO array through a Gson
                        // TypeToken for List<AdContent>.
                        List<AdContent> adContent = new Gson().fromJson(json.getJSONArray("adContentBO").toString(), new TypeToken<List<AdContent>>() {
                        }.getType());

                        if (adContent == null || adContent.isEmpty()) {
                            llAd.setVisibility(View.GONE);
                        } else {
                            // The strip is filled before being made visible.
                            loadAdData(adContent);
                            llAd.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only JSONException is caught here; malformed JSON hides the strip.
                    llAd.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadThemeType() {
        // The skin type preference defaults to "0".
        loadSkin(SharePreference.getInfo(getActivity(), "skinType", "0"));
    }


    private void setClassData() {
        if (iconEntityList == null) {
            return;
        }
        // 8 icons per page, 4 per row
        int size = (int) Math.ceil(iconEntityList.size() * 1.0 / 8);
        pagerList = new ArrayList<>();
        // One grid page per eight icons: 10 icons give ceil(10 / 8.0) = 2 pages, 8 give 1, and 0
        // give none.
        for (int i = 0; i < size; i++) {
            RecyclerView v = new RecyclerView(getActivity());
            v.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            // Each page's adapter gets the whole icon list together with its page index and the
            // page size of 8.
            GoodsGridAdapter entityAdapter = new GoodsGridAdapter(iconEntityList, i, 8);
            // The click position is within the page; onClassItemClick adds the page offset.
            entityAdapter.setOnItemClickListener((quickAdapter, itemView, position) -> onClassItemClick(8, quickAdapter, itemView, position));
            v.setAdapter(entityAdapter);
            pagerList.add(v);
        }
        // Tracks the visible page in curIndex so icon clicks map to the right list entry.
        classView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page clicks on the pager itself do nothing; clicks are handled by each grid adapter.
        classView.setAdapter(NewNearByFragment::onBannerPageClick);
        classView.setData(pagerList);

        // More than four icons need a second row of four, so the pager is 190dp tall; otherwise it
        // is 95dp.
        if (iconEntityList.size() > 4) {
            classView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommentUtil.dip2px(getActivity(), 190)));
        } else if (iconEntityList.size() <= 4) {
            classView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommentUtil.dip2px(getActivity(), 95)));
        }
        classView.setVisibility(View.VISIBLE);
    }

    /**
     * Index of the selected icon page; it stays 0 until onPageSelected reports a change.
     */
    int curIndex = 0;

    final void onClassItemClick(int size, BaseQuickAdapter adapter, View v, int position) {
        // Global index = position + curIndex * size. For example, position 2 on page 1 gives 2 + 1
        // * 8 = 10.
        int pos = (position + curIndex * size);
        onBoardItemClick(pos, iconEntityList.get(pos).gcType);
    }

    /**
     * Empty handler passed as the class pager's adapter.
     */
    static void onBannerPageClick(BGABanner banner, View itemView, Object model, int position) {

    }

    /**
     * Icons are handled in onHandleMessage and setClassData, so this callback is empty.
     */
    @Override
    protected void onBindType(List<ImageEntity> iconNames) {
    }

    private void onBoardItemClick(int position, int type) {
        // Positions outside the icon list are ignored.
        if (iconEntityList == null || position < 0 || position >= iconEntityList.size()) {
            return;
        }
        // A priority above zero means login is required. The popup then continues to navigation
        // from onLoggedOn, and its cancel callback's code picks WeChat, Sina Weibo or QQ login;
        // other codes do nothing.
        boolean needLogin = iconEntityList.get(position).priority > 0;
        if (needLogin) {
            CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                @Override
                public void onCancel(String type) {
                    switch (type) {
                        case "1":
                            MainActivity.loginFragment.loginByWeChat();
                            break;
                        case "2":
                            MainActivity.loginFragment.loginBySinaWeibo();
                            break;
                        case "3":
                            MainActivity.loginFragment.loginByQQ();
                            break;
                    }
                }

                @Override
                public void onLoggedOn() {
                    skipNearyType(position, type);
                }
            });
        } else {
            skipNearyType(position, type);
        }
    }


    /**
     * Opens the system location settings with request code 111.
     */
    final void onOpenLocationSettings(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 111);
    }

    /**
     * The dialog's negative button opens the web page even though location is off.
     */
    final void onContinueWeb(String url, String title, com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        skipWeb(url, title);
    }

    private void skipNearyType(int position, int type) {
        // position is an index into iconEntityList, already range-checked by onBoardItemClick.
        Long id = iconEntityList.get(position).entityId;
        String url = iconEntityList.get(position).extra;
        String title = iconEntityList.get(position).title;
        // Only types 0 and 10 act; any other type does nothing. Type 0 opens the category shop
        // list, and type 10 opens the link after a location check.
        switch (type) {
            case 0:
                Navigators.getNavigatorFactory().openShopItem(getActivity(), ShopActions.ShopType.mc_service, id, position, getString(R.string.catetory));
                break;
            case 10:
                try {
                    // ask to enable location before opening the page when location is off
                    if (!CommonUtils.isOPen(getActivity())) {
                        // The dialog offers the location settings or continuing to the page
                        // anyway.
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                                .title("未开启定位权限")
                                .content(CommonUtils.isOPen(getActivity()) ? "为了提供更全面的信息，建议您打开手机GPS定位服务 获取附近更多信息"
                                        : "为了提供更全面的信息，建议您打开手机GPS定位服务 获取附近更多信息.")
                                .positiveText("去设置")
                                .positiveColorRes(R.color.them_color)
                                .onPositive(this::onOpenLocationSettings)
                                .negativeText("继续前往")
                                .neutralColorRes(R.color.them_color)
                                .onNegative((com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) -> onContinueWeb(url, title, dialog, which))
                                .show();
                    } else {
                        skipWeb(url, title);
                    }
                } catch (Exception e) {
                    // Any exception from the location check or the dialog falls back to opening
                    // the page directly.
                    skipWeb(url, title);
                }
                break;
        }
    }

    /**
     * Web pages always go through the login popup; HotelActivity is started only from onLoggedOn,
     * with the title and URL.
     */
    private void skipWeb(String url, String title) {
        CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
            @Override
            public void onCancel(String type) {
                switch (type) {
                    case "1":
                        MainActivity.loginFragment.loginByWeChat();
                        break;
                    case "2":
                        MainActivity.loginFragment.loginBySinaWeibo();
                        break;
                    case "3":
                        MainActivity.loginFragment.loginByQQ();
                        break;
                }
            }

            @Override
            public void onLoggedOn() {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                Intent intent = new Intent(getActivity(), HotelActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * Recommended services are not shown on this page, so this callback is empty.
     */
    @Override
    protected void onSrvGetRecommendServices(List<CouponEntity> couponEntities) {
    }

    @Override
    protected void onSrvGetRecommendMerchants(List<ImageSpecEntity> shopEntities) {
        // Rebuilt on every reply: a header, then one row per merchant. The header is added even
        // when the list is empty.
        recommend.clear();
        MixedItem headerItemOfRecommend = new MixedItem(1, getString(R.string.good_shop_recommendation));
        recommend.add(headerItemOfRecommend);
        if (!shopEntities.isEmpty()) {
            for (ImageSpecEntity entity : shopEntities) {
                MixedItem itemOfStore = new MixedItem(2, entity);
                recommend.add(itemOfStore);
            }
        }
        items.clear();
        items.addAll(recommend);
        // items now holds only the recommendation block. The nearby request uses the current
        // page_index, which is 0 after loadData.
        getNearServices(page_index, PAGE_SIZE);
    }

    @Override
    protected void onSrvGetNearServices(List<CouponEntity> couponEntityList) {
        // Page 0 rebuilds nearestMe with its header. Later pages append to nearestMe, and items is
        // reset to recommend so earlier service rows are not added twice. Example: page 0 with 10
        // services gives header + merchants + header + 10 rows; page 1 with 4 more gives recommend
        // + header + 14 rows.
        if (page_index == 0) {
            nearestMe.clear();
            MixedItem item = new MixedItem(1, getString(R.string.nearest_me));
            nearestMe.add(item);
            if (!couponEntityList.isEmpty()) {
                for (CouponEntity couponEntity : couponEntityList) {
                    MixedItem itemOfNearestMe = new MixedItem(3, couponEntity);
                    nearestMe.add(itemOfNearestMe);
                }
                // The adapter's own load-more flag is set only when page 0 returns services: fewer
                // than PAGE_SIZE turns it off.
                if (couponEntityList.size() < PAGE_SIZE) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            items.clear();
            items.addAll(recommend);
            for (CouponEntity couponEntity : couponEntityList) {
                MixedItem itemOfNearestMe = new MixedItem(3, couponEntity);
                nearestMe.add(itemOfNearestMe);
            }
        }
        // On page 0, items already holds recommend from onSrvGetRecommendMerchants, so this append
        // completes the list.
        items.addAll(nearestMe);
        adapter.notifyDataSetChanged();
        // Ends the pull indicator before load-more state is updated.
        recyclerView.pullComplate();
        // A short page ends loading; for example, 7 results end it. A full page of 10 keeps
        // load-more enabled.
        if (couponEntityList.size() < PAGE_SIZE) {
            recyclerView.loadMoreEnd();
        } else {
            recyclerView.enableLoadMore(true);
        }
    }

    /**
     * Returns -1 when no city is chosen or its title is empty; otherwise the chosen city's
     * entityId.
     */
    @Override
    public Long getChooseCity() {
        Long cityId = -1L;
        Entity current = SharePreference.getChooseCity(getActivity());
        if (current != null && !TextUtils.isEmpty(current.title)) {
            cityId = current.entityId;
        }
        return cityId;
    }

    public void backToTop() {
        // Scrolls to the first row, which is the header.
        recyclerView.getRecyclerView().scrollToPosition(0);
    }

    @Override
    protected void networkError() {
        // The base handling runs first, then the list leaves its loading state.
        super.networkError();
        // A failed load-more must not advance the page.
        if (page_index > 0) {
            page_index--;
        }
        recyclerView.networkError();
    }

    @Override
    public void getBoardItemsList(final BoardItemsCallback callback) {
        // Loads categories through the reply service. Both success and error call requestDone, but
        // the callback is invoked only on success, with the data cast to a list of ImageEntity.
        sendRequest(mNetClient.getReplyService().loadCategories(new ApiService.Callback1() {
            @Override
            public void onSuccess(Object data) {
                List<ImageEntity> imageEntityList = (List<ImageEntity>) data;
                onItemsLoaded(imageEntityList);
            }

            public void onItemsLoaded(List<ImageEntity> items) {
                requestDone();
                callback.onBoardItemsLoaded(items);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                requestDone();
            }
        }), null, false);
    }

    /**
     * cityId is the value recorded by the last banner request in requestSnsAll.
     */
    @Override
    public void onResume() {
        super.onResume();
        // reload when the chosen city has changed since the last request
        if (cityId != getChooseCity()) {
            recyclerView.setRefreshing(true);
        }
    }
}
