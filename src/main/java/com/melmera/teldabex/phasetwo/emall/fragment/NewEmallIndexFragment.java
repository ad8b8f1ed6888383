/*
 * Builds the mall home screen as a fragment: a header with a banner carousel, a paged grid of root
 * categories, a promotion category view, a points-shop entry image, a cloud-purchase entry image
 * and an ad area, above a two-column refreshing list of products. Pull-to-refresh calls loadData,
 * which clears the list and fires every request at once; each async callback calls requestDone and
 * fills its own part of the screen. The list holds two sections of TypedItem rows, type 1 from
 * getRecommendCommodities and type 2 from the paged getRecommendCommoditiesYouLike, whose page
 * number pageIndex is shared with the load-more listener and rolled back on error. The ad area is
 * filled through a Handler message whose what code 6 links getRegionalAd to onHandleMessage. The
 * field curIndex, written by the category pager's page listener, turns a tap position on one page
 * into an index into the full category list.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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

import com.umeng.analytics.MobclickAgent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.activity.service.integralshop.IntegralShopCommonActivity;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.ShopDetailActivity;
import com.melmera.teldabex.activity.goods.GoodsTypeActivity;
import com.melmera.teldabex.adapter.GoodsGridAdapter;
import com.melmera.teldabex.adapter.HomeIndexAdapter;
import com.melmera.teldabex.fragment.BaseAdFragment;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.model.AdContent;
import com.melmera.teldabex.model.TypedItem;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.utils.EmallSpaceItemDecoration;
import com.melmera.teldabex.utils.PosCode;
import com.melmera.teldabex.widget.CategoryView;
import com.melmera.teldabex.widget.CommodityGridView;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for category taps from CategoryView and product taps from
 * CommodityGridView. It also takes on the ad loading of BaseAdFragment (handler, llAd,
 * loadAdData).
 */
public class NewEmallIndexFragment extends BaseAdFragment implements CategoryView.OnCategoryClickListener,
        CommodityGridView.OnProductClickListener {

    /**
     * Inflated in getLayout with no parent and not attached there. initHeader looks up its
     * children, and initLayout adds it to the adapter as the list header, so getLayout must run
     * before initLayout.
     */
    private View headerView;

    /**
     * Carousel at the top of the header. Its image URLs are built from bannerItems in the same
     * order, so a click position indexes bannerItems directly.
     */
    private BGABanner bannerView;
    /**
     * Used as a pager of category grid pages, not as an image carousel. getClassData sets its
     * pages and its height.
     */
    BGABanner classView;
    private ImageView ivIntegralShopBanner;
    /**
     * Shows promotion categories and the products of the chosen one. Its category taps come back
     * to onCategoryClick.
     */
    private CategoryView categoryView;

    private TextView tvSearch;
    private RefreshRecyclerview recyclerView;
    private View search;
    private String loginType;

    /**
     * Replaced as a whole by getBannerItemsList. It must keep the order of the URLs handed to
     * bannerView, or a click opens the wrong item.
     */
    private List<FeedItem> bannerItems = new ArrayList<>();
    private List<PriceEntity> likeItems = new ArrayList<>();
    /**
     * Backing list of the adapter. loadData clears it; getRecommendCommodities inserts its section
     * at index 0.
     */
    private List<TypedItem> emallIndexItems = new ArrayList<>();
    /**
     * Its rows are TypedItem values: either a header row (isHeader true) or a product row carrying
     * a PriceEntity in t, each tagged with section 1 or 2.
     */
    private HomeIndexAdapter adapter;
    /**
     * 云购币专区
     */
    private View llCloudPurchaseCurrency;
    /**
     * Child of llCloudPurchaseCurrency. getYungoubiZhuanquInfo replaces its picture when the
     * server returns an icon URL.
     */
    private ImageView ivCloudPurchaseCurrency;

    /**
     * 返回主界面顶部
     */
    private ImageView ivBackTop;

    /**
     * 猜你喜欢页数
     */
    private int pageIndex = 0;

    /**
     * 每页商品的个数
     */
    private int pageSize = 8;
    /**
     * Spacing decoration for the product grid. getRecommendCommodities tells it the product count
     * of the type 1 section via setRecommendSize, and passes 0 when that section is empty.
     */
    EmallSpaceItemDecoration itemDecoration;
    /**
     * Page currently shown by classView, set in onPageSelected. onGridItemClick adds it to the tap
     * position: page 1, position 3 with 8 per page gives index 1*8+3 = 11.
     */
    int curIndex = 0;

    /**
     * Area id sent as areaId with the ad requests. It starts from a fixed default and is replaced
     * by the saved chosen city's entityId.
     */
    @Override
    public Long getChooseCity() {
        Long cityId = (long) 4524157;
        Entity city = SharePreference.getChooseCity(getActivity());
        // A saved city is used only when its title is non-empty. A saved city with an empty title
        // falls back to the default even if it carries an id.
        if (city != null && !TextUtils.isEmpty(city.title)) {
            cityId = city.entityId;
        }
        return cityId;
    }
//    6 –广告（APP_EMALL_AD_SF）
//15 –广告（APP_EMALL_LQ_AD_SF）

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root with attachToRoot false yields a detached header view. It gets its place
        // later, when initLayout passes it to adapter.addHeaderView.
        headerView = inflater.inflate(R.layout.layout_new_emall_index_header, null, false);
        return inflater.inflate(R.layout.fragment_new_emall_index, container, false);
    }

    @Override
    protected void initLayout(View root) {
        // initHeader runs first so the header's views are found and wired before the header is
        // handed to the adapter.
        initHeader();

        recyclerView = (RefreshRecyclerview) root.findViewById(R.id.refresh_recyclerview);
        adapter = new HomeIndexAdapter(emallIndexItems);

        // Two columns, so each product row takes one cell and two products sit side by side.
        recyclerView.setGridLayoutManager(2);

        recyclerView.setAdapter(adapter);

        adapter.addHeaderView(headerView);

        //支持加载更多
        recyclerView.enableLoadMore(true);
        // A pull down reloads the whole screen through loadData. A pull at the bottom asks for the
        // next page of the type 2 section only.
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onRefreshing(CoolRefreshView view) {
                loadData();
            }

            @Override
            public void onLoadMore(CoolRefreshView view) {
                // pageIndex advances before the request is sent. onError moves it back, so
                // the next pull asks for the same page again.
                pageIndex++;
                getRecommendCommoditiesYouLike();
            }
        });
        // Starts the list in its refreshing state as soon as the layout is built.
        recyclerView.setRefreshing(true);
        itemDecoration = new EmallSpaceItemDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);
        //初始化推荐商品选项点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used straight as an index into adapter.getData(), which holds
                // the TypedItem rows.
                final TypedItem item = (TypedItem) adapter.getData().get(position);
                if (!item.isHeader) {
                    if (item.t.juanpiFlag == 1) {
                        // On login the detail page opens. On cancel the returned choice "1", "2"
                        // or "3" starts WeChat, Sina Weibo or QQ login through MainActivity's
                        // static loginFragment; any other value does nothing.
                        CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                            @Override
                            public void onLoggedOn() {
                                Intent intent = new Intent(getActivity(), JuanPiActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "商品详情");
                                // The user id is joined with '&', so targetUrl must already carry
                                // a query string. For example "…?id=9" becomes
                                // "…?id=9&subchannel=<user id>".
                                bundle.putString("url", item.t.targetUrl + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                                bundle.putString("proId", String.valueOf(item.t.entityId));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel(String which) {
                                switch (which) {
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
                        });
                    } else {
                        Navigators.getQuickTestNavigator().toShopDetail(getActivity(),
                                ShopDetailActivity.class, item.t.entityId);
                    }
                }
            }
        });
    }

    /**
     * Only the theme "3" case is listed, and it adds nothing to the super call. A new theme needs
     * its own case here.
     */
    @Override
    protected void updateTheme(String theme) {
        super.updateTheme(theme);
        switch (theme) {
            case "3":

                break;
        }
    }

    /** The search bar's click: opens the mall search. */
    void _lambda$initHeader$0(View v) {
        Navigators.getQuickTestNavigator().toSearch(getActivity(),
                ShopActions.ShopType.mall);
    }

    /**
     * Looks up the header's children and wires every header click. llAd, assigned here but
     * declared in the base class, is the ad container that onHandleMessage shows or hides.
     */
    private void initHeader() {
        search = headerView.findViewById(R.id.rl_search);
        llAd = (LinearLayout) headerView.findViewById(R.id.llAd);
        search.setOnClickListener(EmallIndexHeaderClickListener.create(this));
        tvSearch = (TextView) headerView.findViewById(R.id.tvSearch);
        tvSearch.setText(R.string.input_your_favorite_commodity);

        bannerView = (BGABanner) headerView.findViewById(R.id.banner_view);
        // The banner height is screen width * 8 / 15, multiplied before dividing so integer
        // truncation happens once. A 1080 px wide screen gives 8640 / 15 = 576 px.
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getWidth(getActivity()) * 8 / 15));
        // Each model is an image URL string from getBannerItemsList, loaded with a placeholder
        // until it arrives.
        bannerView.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                //设置Banner图片轮播
                ImageUtils.displayPngWidth(getActivity(), model, itemView, R.drawable.bg_placeholder_banner);
            }
        });
        // Maps the tapped position back to its FeedItem and dispatches on feedType.
        bannerView.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                FeedItem item = bannerItems.get(position);
                switch (item.feedType) {
                    // The same commodity banner opens the points-shop commodity detail when the
                    // host activity is an IntegralShopCommonActivity, and the ordinary commodity
                    // detail otherwise.
                    case commodity:
                        Long commodityId = DataConverter.toLong(item.itemId);
                        if (getActivity() instanceof IntegralShopCommonActivity) {
                            Navigators.getPageNavigator().toIntegralCommodityDetail(getActivity(), commodityId);
                        } else {
                            Navigators.getQuickTestNavigator().toCommodityDetail(getActivity(), commodityId);
                        }

                        break;
                    case merchant:
                        Long storeId = DataConverter.toLong(item.itemId);
                        Navigators.getNavigatorFactory().toMerchant(getActivity(), storeId);

                        break;
                    case mc_service:
                        Long serviceId = DataConverter.toLong(item.itemId);
                        // Uses the current city from SharePreference here, not the chosen city
                        // that getChooseCity reads.
                        Navigators.getNavigatorFactory().toMerchantService(getActivity(), serviceId, SharePreference.getCurrentCity(getActivity()).entityId);

                        break;
                    // Opened by an implicit intent action. The page URL is UrlConfig.apiBase
                    // followed by the item's subtitle, and the extra "from" is set to 6.
                    case news_jg:
                    {
                        Intent intent = new Intent("action.news_teldabex.detail");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", item.title);
                        bundle.putString("url", UrlConfig.apiBase + item.subtitle);
                        bundle.putString("invitationId", item.itemId);
                        bundle.putString("imgurl", item.iconUrl);
                        intent.putExtra("from", 6);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                    case news: {
                        // JuanPi links are recognised by a marker inside itemId. The user id is
                        // joined with '&', so itemId must already have a query string.
                        if (item.itemId.contains("YSJuanPiGoddsID")) {
                            Intent intent = new Intent(getActivity(), JuanPiActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "商品详情");
                            bundle.putString("url", item.itemId + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                            try {
                                // proId is the text after the last '='. With no '=', lastIndexOf
                                // returns -1 and proId becomes the whole itemId.
                                bundle.putString("proId", item.itemId.substring(item.itemId.lastIndexOf("=") + 1));
                            } catch (Exception e) {
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), HotelActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", item.title);
                            bundle.putString("url", item.itemId);
                            bundle.putString("isBack", "isBack");
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }
                    break;
                    // The subtitle picks the target. Any subtitle containing "chunyuyisheng" goes
                    // to MainActivity's static healthManageFragment; all others become the action
                    // "action.teldabex.html." + subtitle, so a subtitle "x" starts the action
                    // "action.teldabex.html.x".
                    case app: {
                        if (item.subtitle.contains("chunyuyisheng")) {
                            MainActivity.healthManageFragment.skipDoctorH5(true, item.title);
                        } else {
                            // A subtitle containing "yitiji" also records the Umeng event "003"
                            // before the page starts.
                            if(item.subtitle.toString().contains("yitiji"))
                            {
                                MobclickAgent.onEvent(getContext(), "003");
                            }
                            Intent intent = new Intent("action.teldabex.html." + item.subtitle);
                            startActivity(intent);
                        }
                    }
                    break;
                    // Feed types not listed above leave the tap without effect.
                    default:
                        break;
                }
            }
        });

        // Stays empty until getClassData gives it pages and a height.
        classView = (BGABanner) headerView.findViewById(R.id.class_view);

        ivIntegralShopBanner = (ImageView) headerView.findViewById(R.id.iv_integral_shop);
        // Height is width * 13 / 75. A 1080 px screen gives 14040 / 75 = 187 px after truncation.
        ivIntegralShopBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getWidth(getActivity()) * 13 / 75));
        // Opens the points shop only once a login is confirmed. Cancel choices map to the three
        // social logins, as in the product list.
        ivIntegralShopBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onLoggedOn() {
                        Navigators.getPageNavigator().toIntegralShop(getActivity());
                    }

                    @Override
                    public void onCancel(String which) {
                        switch (which) {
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
                });
            }
        });

        categoryView = (CategoryView) headerView.findViewById(R.id.category_root);
        categoryView.setOnCategoryClickListener(this);

        llCloudPurchaseCurrency = headerView.findViewById(R.id.ll_cloud_purchase_currency);
        ivCloudPurchaseCurrency = (ImageView) headerView.findViewById(R.id.iv_cloud_purchase_currency);
        // The 20 dp subtracted from the width is converted to pixels first, and the height is 40%
        // of what remains. At 1080 px wide and a density of 3: (1080 - 60) * 4 / 10 = 408 px.
        ivCloudPurchaseCurrency.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (DensityUtil.getWidth(getActivity()) - CommentUtil.dip2px(getContext(), 20)) * 4 / 10));
        // Same login gate as the points-shop image, leading to the cloud purchase zone.
        ivCloudPurchaseCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onLoggedOn() {
                        Navigators.getQuickTestNavigator().toCloudPurchaseZone(getActivity());
                    }

                    @Override
                    public void onCancel(String which) {
                        switch (which) {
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
                });
            }
        });
    }

    /**
     * Left without action; product taps are handled by the long id overload below.
     */
    @Override
    public void onMoreClick() {
    }

    @Override
    public void onProductClick(PriceEntity commodity) {
    }

    /**
     * Product taps from CommodityGridView open the shop detail for that id.
     */
    @Override
    public void onProductClick(long id) {
        Navigators.getQuickTestNavigator().toShopDetail(getActivity(), ShopDetailActivity.class, id);
    }

    /**
     * Each category tap loads that category's products into categoryView through
     * mallRequestPromotionCommodities.
     */
    @Override
    public void onCategoryClick(long id) {
        mallRequestPromotionCommodities(id);
    }

    /**
     * Position 0 of the inner RecyclerView is the header, so this shows the banner again.
     */
    public void backToTop() {
        recyclerView.getRecyclerView().scrollToPosition(0);
    }

    /**
     * 获取爆款抢购的商品
     *
     * @param categoryId
     */
    private void mallRequestPromotionCommodities(Long categoryId) {
        sendRequest(mNetClient.getProfileService().favoriteApi().fetchCategoryGoods(categoryId,
                new ApiService.Callback1<List<PriceEntity>>() {
                    @Override
                    public void onSuccess(List<PriceEntity> commodities) {
                        if (commodities != null && commodities.size() > 0) {
                            categoryView.setProducts(commodities);
                        }
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showToast("加载橱窗列表失败:" + message);
                        requestDone();
                    }
                }), false);
    }

    /**
     * 获取云购区中的信息
     */
    private void getYungoubiZhuanquInfo() {
        sendRequest(mNetClient.getAddressService().searchItems("APP_YUNGOU_MALL_IN",
                new ApiService.Callback2<List<FeedItem>, String>() {
                    @Override
                    public void onSuccess(List<FeedItem> items, String message) {
                        if (items != null && items.size() > 0 && !TextUtils.isEmpty(items.get(0).iconUrl)) {
                            ImageUtils.displayPngWidth(getActivity(), items.get(0).iconUrl, ivCloudPurchaseCurrency,
                                    R.drawable.bg_placeholder_best_selection);
                        }
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                    }
                }), false);
    }

    /**
     * 获取积分商城的BannerImage
     */
    private void getIntegralShopBannerImage() {
        sendRequest(mNetClient.getAddressService().searchItems("APP_INTEGRAL_MALL_IN",
                new ApiService.Callback2<List<FeedItem>, String>() {
                    @Override
                    public void onSuccess(List<FeedItem> items, String message) {
                        if (items != null && items.size() > 0) {
                            ImageUtils.displayPngWidth(getActivity(), items.get(0).iconUrl, ivIntegralShopBanner, R.drawable.image_integral_enterance);
                        }
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                    }
                }), false);
    }

    /**
     * 获取爆款抢购分类
     */
    private void getPromotionCategory() {
        sendRequest(mNetClient.getProfileService().favoriteApi().fetchCategories(
                new ApiService.Callback1<List<Entity>>() {
                    @Override
                    public void onSuccess(List<Entity> categories) {
                        requestDone();
                        if (categories != null && categories.size() > 0 && categoryView != null) {
                            categoryView.setCategoryItems(categories);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        showToast("加载橱窗类型失败:" + message);
                    }
                }), false);
    }

    /**
     * 获取商品分类
     */
    private void getClassData() {
        sendRequest(mNetClient.getProfileService().footprintApi().getRootCategories(
                new ApiService.Callback1<List<ImageEntity>>() {
                    @Override
                    public void onSuccess(List<ImageEntity> categories) {
                        requestDone();
                        if (categories != null && categories.size() > 0) {
                            if (categories != null && categories.size() > 0) {

                                //计算有多少页数据，每页显示8个数据
                                int totalPage = (int) Math.ceil(categories.size() * 1.0 / 8);

                                //ViewPager的数据源
                                List<View> viewPagerList = new ArrayList<>();
                                for (int i = 0; i < totalPage; i++) {
                                    //设置RecyclerView布局
                                    RecyclerView viewPagerView = new RecyclerView(getActivity());
                                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
                                    //每页具体数据
                                    GoodsGridAdapter gridViewAdapter = new GoodsGridAdapter(categories, i, 8);
                                    gridViewAdapter.setOnItemClickListener(EmallIndexItemClickListener.create(NewEmallIndexFragment.this, 8, categories));

                                    viewPagerView.setLayoutManager(layoutManager);
                                    viewPagerView.setAdapter(gridViewAdapter);
                                    viewPagerList.add(viewPagerView);
                                }

                                //设置ViewPager数据源
                                classView.setData(viewPagerList);
                                //监听Viewpager,保存当前页索引
                                classView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageSelected(int position) {
                                        curIndex = position;
                                    }

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                                // More than 4 categories fill a second row on the first page, so
                                // the pager gets 190 dp. Four or fewer need one row and 95 dp.
                                if (categories.size() > 4) {
                                    classView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommentUtil.dip2px(getActivity(), 190)));
                                } else if (categories.size() <= 4) {
                                    classView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommentUtil.dip2px(getActivity(), 95)));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                    }
                }), null, false);
    }

    /**
     * Turns a position within the current page into an index into the full list, using curIndex.
     * The index math assumes the tap came from the page curIndex names. A null list or an index
     * outside 0 to size-1 does nothing; otherwise GoodsTypeActivity opens with the category's
     * entityId under "id".
     */
    void onGridItemClick(int numberPerPage, List<ImageEntity> categories,
                         BaseQuickAdapter adapter, View view, int position) {
        int index = curIndex * numberPerPage + position;

        if (categories != null && index >= 0 && index < categories.size()) {
            Long categoryId = categories.get(index).entityId;
            Intent intent = new Intent(getActivity(), GoodsTypeActivity.class);
            intent.putExtra("id", categoryId);
            startActivity(intent);
        }
    }

    /**
     * 获取优惠劵专区商品
     */
    private void getReginalAdJy() {
        HashMap<String, String> params = new HashMap<>();
        params.put("areaId", String.valueOf(getChooseCity()));
        params.put("code", PosCode.APP_EMALL_LQ_AD_SF);
        RequestHelper.request(getActivity(), 1, handler, 15, ApiUrls.adContentUrl, params);
    }

    /**
     * 获取区域广告商品
     */
    private void getRegionalAd() {
        HashMap<String, String> params = new HashMap<>();
        params.put("areaId", String.valueOf(getChooseCity()));
        params.put("code", PosCode.APP_EMALL_AD_SF);
        RequestHelper.request(getActivity(), 1, handler, 6, ApiUrls.adContentUrl, params);
    }


    /**
     * 获取推荐商品
     */
    private void getRecommendCommodities() {
        // Fetches the type 1 section (RecommendType.Type_YouLike). An empty or failed result adds
        // no rows; an empty result also resets the decoration's recommend size to 0.
        sendRequest(mNetClient.getProfileService().recommendApi().fetchGuessOrPopularGoods(OrderApi.RecommendApi.RecommendType.Type_YouLike, null,
                new ApiService.Callback1<List<PriceEntity>>() {
                    @Override
                    public void onSuccess(List<PriceEntity> moguComosdityEntities) {
                        requestDone();
                        if (moguComosdityEntities != null && moguComosdityEntities.size() > 0) {
                            // The type 1 section, one header row followed by one row per product,
                            // goes first: type 2 rows that came back sooner stay after it.
                            List<TypedItem> section = new ArrayList<>();
                            section.add(new TypedItem(true, 1, ""));
                            for (PriceEntity entity : moguComosdityEntities) {
                                com.lidroid.xutils.util.LogUtils.e("-------juanp = " + entity.juanpiFlag);
                                section.add(new TypedItem(entity, 1));
                            }
                            // The section is inserted at the front of the backing list directly,
                            // so notifyDataSetChanged is needed for the adapter to see it.
                            emallIndexItems.addAll(0, section);
                            adapter.notifyDataSetChanged();
                            // The decoration gets the product count without the header row. Five
                            // products make a section of 6 rows and a recommend size of 5.
                            itemDecoration.setRecommendSize(moguComosdityEntities.size());
                        }  else {
                            itemDecoration.setRecommendSize(0);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                    }
                }), null, false);
    }

    /**
     * 获取猜你喜欢商品
     */
    private void getRecommendCommoditiesYouLike() {
        // Fetches page pageIndex of pageSize items for the type 2 section. pageIndex is read again
        // inside the callback to decide whether the section header is still missing.
        sendRequest(mNetClient.getProfileService().recommendApi().searchGoods(pageIndex, pageSize, null,
                new ApiService.Callback1<List<PriceEntity>>() {
                    @Override
                    public void onSuccess(List<PriceEntity> moguComosdityEntities) {
                        requestDone();
                        if (moguComosdityEntities != null && moguComosdityEntities.size() > 0) {
                            // Only page 0 adds the type 2 header row, so pages fetched by
                            // load-more append products without another header.
                            if (pageIndex == 0) {
                                TypedItem item = new TypedItem(true, 2, "");
                                adapter.addItem(item);
                            }
                            for (PriceEntity entity : moguComosdityEntities) {
                                TypedItem item = new TypedItem(entity, 2);
                                adapter.addItem(item);
                            }
                        }
                        // Ends the refresh or load-more indicator whether or not rows were added.
                        recyclerView.pullComplate();
                        // A short page means the server has no more. With pageSize 8, a page of 5
                        // (or none at all) ends load-more; a full page of 8 lets the next pull ask
                        // for pageIndex + 1.
                        if (moguComosdityEntities == null || moguComosdityEntities.size() < pageSize) {
                            //不足8个，没有更多数据
                            recyclerView.loadMoreEnd();
                        }

                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        // Moves back the page that onLoadMore advanced, without going below 0, so
                        // the failed page is asked for again.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        recyclerView.pullComplate();
                    }
                }), false);
    }

    /**
     * 获取Banner数据
     */
    public void getBannerItemsList() {
        // On success, bannerItems is swapped for the response and the URL list is built in the
        // same order, keeping click positions aligned. An error leaves the previous banner in
        // place.
        sendRequest(mNetClient.getProfileService().recommendApi().fetchIndexGoods(
                new ApiService.Callback1<List<FeedItem>>() {
                    @Override
                    public void onSuccess(List<FeedItem> items) {
                        requestDone();
                        bannerItems = items;
                        List<String> imageUrls = new ArrayList<>();
                        for (FeedItem item : bannerItems) {
                            imageUrls.add(item.iconUrl);
                        }
                        bannerView.setData(imageUrls, null);
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                    }
                }), null, false);
    }

    /**
     * Each time the fragment is shown again, the cloud-purchase area is shown and refetched when
     * TokenChecker finds a token, and hidden otherwise. The same rule runs in loadData.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!TokenChecker.isNull(getActivity())) {
                llCloudPurchaseCurrency.setVisibility(View.VISIBLE);
                getYungoubiZhuanquInfo();
            } else {
                llCloudPurchaseCurrency.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing until initLayout has set recyclerView. The requests run concurrently, so the
     * two product sections may arrive in either order; the type 1 insert at index 0 keeps it
     * first.
     */
    public void loadData() {
        if (recyclerView != null) {
            {
                // Resetting to page 0 makes the type 2 request below start from the first page and
                // add its header row again; both sections are built anew.
                pageIndex = 0;
                // The backing list is cleared directly, so the adapter must be notified before new
                // rows arrive.
                emallIndexItems.clear();
                adapter.notifyDataSetChanged();
                getBannerItemsList();
                getIntegralShopBannerImage();
                getPromotionCategory();
                getClassData();

                if (!TokenChecker.isNull(getActivity())) {
                    llCloudPurchaseCurrency.setVisibility(View.VISIBLE);
                    getYungoubiZhuanquInfo();
                } else {
                    llCloudPurchaseCurrency.setVisibility(View.GONE);
                }
                getRecommendCommodities();
                getRegionalAd();
                getRecommendCommoditiesYouLike();
            }
        }
    }

    /**
     * Reads what code 6 as the ad reply, with msg.obj as a JSON string. A zero m_status and a
     * non-empty adContentBO array show llAd and pass the parsed AdContent list to loadAdData. An
     * empty list or a JSON error hides llAd, and a non-zero status leaves it as it was; other
     * codes go only to the base class.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 6: {
                try {
                    JSONObject data = new JSONObject((String) msg.obj);
                    if(data.getInt("m_status")==0){
                        String ads = data.getJSONArray("adContentBO").toString();
                        List<AdContent> categorys = new Gson().fromJson(ads, new TypeToken<List<AdContent>>() {}.getType());
                        if (categorys != null && !categorys.isEmpty()) {
                            llAd.setVisibility(View.VISIBLE);
                            loadAdData(categorys);
                        } else {
                            llAd.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    llAd.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * After the base class handles the error, the list shows its own network-error state.
     */
    @Override
    protected void networkError() {
        super.networkError();
        recyclerView.networkError();
    }

}
