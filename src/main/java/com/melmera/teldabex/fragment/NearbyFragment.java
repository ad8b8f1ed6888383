/*
 * Builds the nearby page: it inflates the layout, injects the views, and wires up the
 * pull-to-refresh scroll view, the category buttons, the recommended-shop and closest-service
 * lists, and the back-to-top icon. Data loads through loadData each time the fragment becomes
 * visible or resumes. loadData queues a banner advert request and then calls the inherited
 * requests for merchants, nearby services and promotion services, whose lists come back through
 * the onSrv overrides. page_index is shared state: resume and pull-down set it to 0, pull-up
 * raises it, and onSrvGetNearServices reads it to choose between replacing and appending the
 * closest list. A tap on the hotel category checks location and login before it opens
 * HotelActivity.
 */
package com.melmera.teldabex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.h.a.model.PositionAdvert;
import com.h.a.request.RecommendListRequest;
import com.h.a.request.RecommendListTask;
import com.h.a.response.AdvBannerResponse;
import com.umeng.analytics.MobclickAgent;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.AdvertManager;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.teldabex.app.libbusiness.common.widget.advert.AdvertContainerLayout;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.phasetwo.merchants.widget.RecommendMyClosestLayout;
import com.melmera.teldabex.phasetwo.merchants.widget.RecommendShopLayout;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.PosCode;
import com.melmera.teldabex.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近Fragment
 */
public class NearbyFragment extends BaseNearbyFragment {

    /**
     * Both refresh modes are enabled in initLayout. onRefreshComplete is called by loadData, by
     * loadingData and by the banner response handler, so the spinner stops once any of them runs.
     */
    @ViewInject(R.id.sv_refresh)
    public PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * The page size sent with page_index to getNearServices, so every nearby-service page asks for
     * 10 items.
     */
    private Integer PAGE_SIZE = 10; //每页数据的条数
    /**
     * Zero-based page counter. After a resume it is 0, so the first pull-up requests page 1 with
     * size 10 and the result is appended to the list.
     */
    private Integer page_index = 0;//从0开始
    /**
     * Looked up with findViewById in initView rather than injected, so it stays null until
     * initLayout has run.
     */
    private RecommendMyClosestLayout mRecommendMyClosestLayout;
    @ViewInject(R.id.banner)
    private BannerView bannerView;
    @ViewInject(R.id.back_to_top)
    private ImageView imageView;// 返回顶部图标
    /**
     * wm, width and height are refreshed from the default display on every loadData call.
     */
    WindowManager wm;
    int width;
    int height;
    /**
     * Inflated root kept by getLayout; onBindType searches it later for the category buttons.
     */
    View mView;
    @ViewInject(R.id.sport_gif)
    private ImageView sportGif;//gif图
    /**
     * 推荐商户
     */
    private RecommendShopLayout mRecommendShopLayout;
    /**
     * 首页横条广告
     */
    private List<PositionAdvert> guangGao = new ArrayList<>();
    /**
     * 首页精彩活动
     */
    private List<PositionAdvert> jingGang = new ArrayList<>();
    /**
     * 每日精选
     */
    private List<PositionAdvert> everyDay = new ArrayList<>();
    /**
     * The eight category buttons are injected here, but onBindType reaches them through arrIds and
     * mView.
     */
    @ViewInject(R.id.tab_board_item_00)
    private TextView tab_board_item_00;
    @ViewInject(R.id.tab_board_item_01)
    private TextView tab_board_item_01;
    @ViewInject(R.id.tab_board_item_02)
    private TextView tab_board_item_02;
    @ViewInject(R.id.tab_board_item_03)
    private TextView tab_board_item_03;
    @ViewInject(R.id.tab_board_item_04)
    private TextView tab_board_item_04;
    @ViewInject(R.id.tab_board_item_05)
    private TextView tab_board_item_05;
    @ViewInject(R.id.tab_board_item_06)
    private TextView tab_board_item_06;
    @ViewInject(R.id.tab_board_item_07)
    private TextView tab_board_item_07;
    /**
     * Container that drawLinearLayout appends each built row to.
     */
    @ViewInject(R.id.ll_nearby_b)
    LinearLayout llNearbyB;
    @ViewInject(R.id.llmore)
    LinearLayout llmore;
    /**
     * Maps category index to button: entity 0 binds to tab_board_item_00 and entity 7 to
     * tab_board_item_07. Index 4 is the hotel button handled specially in onBindType.
     */
    final int[] arrIds = {R.id.tab_board_item_00, R.id.tab_board_item_01,
            R.id.tab_board_item_02, R.id.tab_board_item_03, R.id.tab_board_item_04,
            R.id.tab_board_item_05, R.id.tab_board_item_06, R.id.tab_board_item_07};

    /**
     * 初始化XML
     */

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment framework expects; the root
        // is returned and also kept in mView.
        mView = inflater.inflate(R.layout.nearby_fragment, container, false);
        TextView text = (TextView) mView.findViewById(R.id.tvSearch);
        text.setText(R.string.input_your_favorite_service);

        // A tap on the search box opens search limited to the mc_service shop type.
        mView.findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigators.search().toSearch(getActivity(), ShopActions.ShopType.mc_service);
            }
        });

        return mView;
    }

    @Override
    protected void loadThemeType() {
        // Reads the stored skin type, which defaults to "0" when nothing is saved, and passes it
        // on to loadSkin.
        String skinType = SharePreference.getInfo(getActivity(), "skinType", "0");
        loadSkin(skinType);
    }

    @Override
    protected void updateTheme(String skinType) {
        if ("1".equals(skinType)) {
        }
    }

    /**
     * 类型分类（起始点）
     */
    private void drawLinearLayout(List<ImageEntity> imageEntity, int style) {
//        所有大类按钮父布局
        LinearLayout everything = new LinearLayout(this.getContext());
        // Builds one horizontal row with one equal-width cell per entity. Only style 1 fills the
        // row; any other style still appends an empty row.
        everything.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams allParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        everything.setLayoutParams(allParams);
        switch (style) {
            case 1:
                for (int i = 0; i < imageEntity.size(); i++) {
                    LinearLayout everyLinear = new LinearLayout(this.getContext());
                    LinearLayout.LayoutParams eveLayoutParams = new LinearLayout.LayoutParams
                            (0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Width 0 with weight 1 shares the row equally, so three entities each get a
                    // third of the width.
                    eveLayoutParams.weight = 1.0f;
                    everyLinear.setLayoutParams(eveLayoutParams);
                    ImageEntity gral = imageEntity.get(i);
                    String content = gral.title;
                    String typeface = gral.description;
//                    字体+字体->父布局
                    LinearLayout fahter = new LinearLayout(this.getContext());
                    // The cell's column and its three views all take the loop index as their id,
                    // so cell 2 has id 2 on each of them.
                    fahter.setId(i);
                    fahter.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams fahterLayoutParams = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    fahterLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    // Margins are raw pixel values, not dp, so their visual size changes with
                    // screen density.
                    fahterLayoutParams.setMargins(50, 10, 0, 10);
                    fahter.setLayoutParams(fahterLayoutParams);
                    fahter.setGravity(Gravity.CENTER_VERTICAL);
//                【大类描述】

                    TextView contentTv = new TextView(this.getContext());
                    contentTv.setTextColor(getResources().getColor(R.color.hotel_title_tv));
                    contentTv.setId(i);
                    contentTv.setTextSize(14);
                    contentTv.setText(content);
                    TextView typefaceTv = new TextView(this.getContext());
                    typefaceTv.setId(i);
                    typefaceTv.setTextSize(11);
                    typefaceTv.setTextColor(getResources().getColor(R.color.my_person_tv));
                    typefaceTv.setText(typeface);

                    ImageView imageTitle = new ImageView(this.getContext());
                    imageTitle.setId(i);
                    // The entity's iconWidth value is passed as a drawable resource id.
                    imageTitle.setImageResource(gral.iconWidth);
                    LinearLayout.LayoutParams imageTitleLayoutParams = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageTitleLayoutParams.setMargins(20, 0, 0, 0);
                    imageTitle.setLayoutParams(imageTitleLayoutParams);
//                        再把tv添加到父布局
                    fahter.addView(contentTv);
                    fahter.addView(typefaceTv);
//                        把父布局和图片放在——>ll中
                    everyLinear.addView(fahter);
                    everyLinear.addView(imageTitle);
                    everything.addView(everyLinear);
                }
                break;

            default:
                break;
        }
        // Every call adds a new row, so two calls leave two rows stacked in llNearbyB.
        llNearbyB.addView(everything);
    }

    @Override
    protected void initLayout(View root) {
        // Must run first; it fills every @ViewInject field, including the scroll view used
        // right after and the views used in initView.
        ViewUtils.inject(this, root);
        // Two advert containers are filled by AdvertManager, each under its own position key.
        AdvertManager.getInstance(this.getActivity())
                .setAdvert("APP_INDEX_PRIME_GOODS", (AdvertContainerLayout) root.findViewById(R.id.acl_advert_container_layout_commodity));
        AdvertManager.getInstance(this.getActivity())
                .setAdvert("APP_INDEX_GOOD_STORE_RECOMMEND", (AdvertContainerLayout) root.findViewById(R.id.acl_advert_container_layout_merchant));
        //设置上拉刷新和下拉刷新
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        // Pull-down resets to the first page and pull-up asks for the next one. Both reload only
        // the nearby-service list, not banners or merchants.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page_index = 0;//刷新时，page_index要设置为第一页数据
                loadingData();//加载数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Increments before the request, so a failed or empty page still moves the counter
                // forward.
                page_index++;
                loadingData();
            }
        });
        // The scroll view reports when the back-to-top icon should appear or hide, and
        // enableTopBack applies that to the icon.
        mPullToRefreshScrollView.setEnableBackTopListen(new PullToRefreshScrollView.OnBackTopListener() {
            @Override
            public void onShowBackTop() {
                enableTopBack(true);
            }

            @Override
            public void onHideBackTop() {
                enableTopBack(false);
            }
        });
        ((TextView) root.findViewById(R.id.tv_hdtj)).setText("好 店 推 荐");
        ((TextView) root.findViewById(R.id.tv_hhtj)).setText("离 我 最 近");

        // Runs after injection because initView uses the injected llmore and imageView fields.
        initView(root);
    }

    /*
    * 控件的点击事件
    * */
    private void initView(View root) {
        //初始化view
        // 设置点击事件
        mRecommendMyClosestLayout = (RecommendMyClosestLayout) root.findViewById(R.id.recommend_closest);
        mRecommendShopLayout = (RecommendShopLayout) root.findViewById(R.id.recommend_shop);

        /*设置点击事件*/
        mRecommendShopLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shop adapter must hold ImageSpecEntity items, or this cast throws.
                ImageSpecEntity entity = (ImageSpecEntity) parent.getItemAtPosition(position);
//                跳转到商户首页
                Navigators.merchant().toMerchantHome(getActivity(), entity.entityId);
            }
        });
        /*设置点击事件*/
        mRecommendMyClosestLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponEntity entity = (CouponEntity) parent.getItemAtPosition(position);
                // A missing item or id shows a toast instead of navigating.
                if (entity != null && entity.entityId != null) {
                    // The current city read from preferences is dereferenced directly, so a stored
                    // city must exist here.
                    Navigators.merchant().toServiceDetail(getActivity(), entity.entityId, SharePreference.getCurrentCity(getActivity()).entityId);
                } else {
                    showToast("服务ID为空");

                }
            }

        });

        //离我最近的更多
        llmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigators.merchant().toNearbyServices(getActivity());
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the wrapped scroll view back to the top; the listener then hides the
                // icon through onHideBackTop.
                mPullToRefreshScrollView.backToTop();
            }
        });
    }


    @OnClick({R.id.txv_category_name_006, R.id.txv_category_name_007})
    private void onClick(final View v) {
        switch (v.getId()) {
        }
    }

    /*可见时加载数据
    * */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, the whole page loads through loadData; hiding it
        // only logs.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.i(getClass().getCanonicalName(), "IndexFragment--isVisibleToUser=true");
            loadData();
        } else {
            Log.i(getClass().getCanonicalName(), "IndexFragment--isVisibleToUser=false");
        }

    }

    /**
     * 加载页面数据
     */
    private void loadData() {
        // Needs an attached activity, since getActivity is used without a null check.
        wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Only APP_GROUP_INDEX is requested here, so only the banner branch of requestSnsAll runs
        // from this file.
        requestSnsAll(PosCode.APP_GROUP_INDEX);
        getRecommendMerchants();
        // Uses the current page_index, which onResume sets to 0 before calling, so a resume always
        // reloads the first page.
        getNearServices(page_index, PAGE_SIZE);
        getPromotionServices();
        // Called right after the requests are queued, not when they finish, so the spinner can
        // stop before the data arrives.
        mPullToRefreshScrollView.onRefreshComplete();
    }

    /**
     * Refresh path for pulls: only the nearby-service list is requested again.
     */
    private void loadingData() {
        getNearServices(page_index, PAGE_SIZE);
        mPullToRefreshScrollView.onRefreshComplete();
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden icon takes no layout space.
     */
    public void enableTopBack(boolean enable) {
        if (enable) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSrvGetRecommendMerchants(List<ImageSpecEntity> data) {
        // An empty or null list hides the shop section, but setDatas still receives it so stale
        // items are replaced.
        if (ListUtils.isEmptyList(data)) {
            mRecommendShopLayout.setVisibility(View.GONE);
        } else {
            mRecommendShopLayout.setVisibility(View.VISIBLE);
        }
        mRecommendShopLayout.setDatas(data);
    }

    @Override
    protected void onSrvGetRecommendServices(List<CouponEntity> data) {

    }

    @Override
    protected void onSrvGetNearServices(List<CouponEntity> data) {
        // Page 0 replaces the list or shows the empty state. Later pages append through
        // setDataAlls, and an empty later page leaves the list unchanged. data must be non-null
        // because size is read directly.
        if (page_index == 0) {
            if (data.size() > 0) {
                mRecommendMyClosestLayout.setDatas(data);
            } else {
                mRecommendMyClosestLayout.showEmpty();
            }

        } else {
            if (data.size() > 0) {
                mRecommendMyClosestLayout.setDataAlls(data);
            }
        }

    }


    @Override
    public Long getChooseCity() {
        // Fallback city id, used when no city has been chosen or the chosen city has an empty
        // title.
        Long cityId = 4524157L;
        Entity city = SharePreference.getChooseCity(getActivity());
        // A stored city with an empty title counts as unset even if it has an id.
        if (city != null && !TextUtils.isEmpty(city.title)) {
            cityId = city.entityId;
        }

        return cityId;
    }

    /**
     * 【活动横条图片】
     */
    private void requestSnsAll(final String posCode) {
        // The request carries the application's reserved value, the position code and the chosen
        // city id.
        final RecommendListRequest listReq = new RecommendListRequest(MyApplication
                .getInstance().getReserved());
        listReq.setPosCode(posCode);
        listReq.setCityId(getChooseCity());
        RecommendListTask task = new RecommendListTask(listReq,
                new Response.Listener<AdvBannerResponse>() {

                    @Override
                    public void onResponse(AdvBannerResponse response) {
                        // Any successful delivery ends the refresh, even when the fragment has
                        // been detached.
                        mPullToRefreshScrollView.onRefreshComplete();
                        final FragmentActivity activity = getActivity();
                        // A null activity means the fragment is detached, so the response is
                        // ignored apart from the login check being skipped.
                        if (null != activity) {
                            CommonUtils.checkIsNeedLogin(activity, response);
                            if (response.isSuccess()) {
                                // The captured posCode picks which list is refreshed; each branch
                                // replaces its list only when the response has one.
                                if (PosCode.APP_GROUP_INDEX.equals(posCode)) {

                                    // A null advert list clears the stored banner items and
                                    // removes the banner's views instead of showing stale adverts.
                                    if (response.getAdvList() != null) {
                                        guangGao.clear();
                                        guangGao.addAll(response.getAdvList());
                                        bannerView.setPositionAdvertBO(guangGao);
                                        bannerView.setGotoService(true);
                                    } else {
                                        guangGao.clear();
                                        if (null != bannerView) {
                                            bannerView.removeViews();
                                        }

                                    }
                                } else if (PosCode.INDEX_PROJECT.equals(posCode)) {//首页精彩活动

                                    // A null list leaves the previous jingGang contents in place.
                                    if (response.getAdvList() != null) {
                                        jingGang.clear();
                                        jingGang.addAll(response.getAdvList());
                                    }

                                    if (jingGang.isEmpty()) {
                                    }
                                } else if (PosCode.INDEX_ELITE.equals(posCode)) {//每日精选

                                    if (response.getAdvList() != null) {
                                        everyDay.clear();
                                        everyDay.addAll(response.getAdvList());

                                    }
                                } else if (PosCode.LIFE_SPORT.equals(posCode)) {//运动动图
                                    if (ListUtils.isEmptyList(response.getAdvList())) {
                                    }
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // The error toast is shown only while the fragment is still attached.
                if (getActivity() != null) {
                    showToast("请求失败");
                }
            }
        });
        // Queued on the application's shared Volley queue; Volley delivers both listeners on the
        // main thread.
        MyApplication.getInstance().addToRequestQueue(task);
    }


    /**
     * 为分类按钮绑定点击事件
     *
     * @param entities
     */
    @Override
    protected void onBindType(List<ImageEntity> entities) {
        // Bound by both sizes: 10 entities bind only 8 buttons, while 3 entities leave buttons 3
        // to 7 without a listener.
        for (int i = 0; i < entities.size() && i < arrIds.length; ++i) {
            // Copied into finals for each pass, so every listener keeps its own index and id.
            final int position = i;
            final Long entityId = entities.get(i).entityId;
            mView.findViewById(arrIds[i]).setOnClickListener(new View.OnClickListener() {
                /*对应按钮的点击事件*/
                @Override
                public void onClick(View v) {
                    // Index 4 is the hotel category; it skips the category list and goes through
                    // the location and login checks.
                    if (position == 4) {//酒店
                        try {
                            // With location services off, a dialog offers settings or continuing;
                            // its button handlers call openLocationSettings and continueToHotel.
                            if (!CommonUtils.isOPen(getActivity())) {
                                new MaterialDialog.Builder(getActivity())
                                        .title("未开启定位权限")
                                        .content(CommonUtils.isOPen(getActivity()) ? "为了提供更全面的信息，建议您打开手机GPS定位服务 获取附近更多酒店信息" : "为了提供更全面的信息，建议您打开手机GPS定位服务 获取附近更多酒店信息.")
                                        .positiveText("去设置")
                                        .positiveColorRes(R.color.them_color)
                                        .onPositive(NearbyFragmentDialogClick1.create(NearbyFragment.this))
                                        .negativeText("继续前往")
                                        .negativeColorRes(R.color.them_color)
                                        .onNegative(NearbyFragmentDialogClick2.create(NearbyFragment.this))
                                        .show();
                            } else {
                                skipHotel();
                            }
                        } catch (Exception e) {
                            // Any exception while checking location or building the dialog falls
                            // back to opening the hotel page directly.
                            skipHotel();
                        }
                    } else {
                        // Other categories open the service category list with the entity id and
                        // the button index.
                        Navigators.merchant().toCategoryList(getActivity(), ShopActions.ShopType.mc_service, entityId, position, getString(R.string.catetory));
                    }


                }
            });
        }

    }

    /**
     * Opens the system location settings; 111 is the request code that comes back in the activity
     * result.
     */
    final void openLocationSettings(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 111);
    }

    /**
     * The dialog's continue button goes straight to the hotel page, whether or not location is
     * enabled.
     */
    final void continueToHotel(MaterialDialog dialog, DialogAction which) {
        skipHotel();
    }

    final void skipHotel() {
        // The hotel page opens only through onLoggedOn, once the login check passes; cancelling
        // the login dialog calls onCancel instead.
        CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {

            @Override
            public void onLoggedOn() {
                Bundle bundle = new Bundle();
                bundle.putString("title", "酒店住宿");
                // The page address depends on the build environment. The intranet uses a fixed
                // host, and any other environment prefixes mobileBaseSlash to the same path.
                if (UrlConfig.environment == UrlConfig.Environment2.INTRANET) {//内网
                    bundle.putString("url", "http://192.168.1.209:9088/v1/elong_hotel_list.htm");
                } else {//外网

                    bundle.putString("url", UrlConfig.mobileBaseSlash + "v1/elong_hotel_list.htm");
                }

                Intent intent = new Intent(getActivity(), HotelActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onCancel(String tabName) {
                // tabName "1", "2" or "3" picks one of three login methods on
                // MainActivity.loginFragment; any other value does nothing.
                switch (tabName) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Resetting before the load makes the closest-service list replace its contents instead of
        // appending.
        page_index = 0;
        loadData();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs the analytics pause with the framework pause for this activity.
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void getBoardItemsList(final BoardItemsCallback callback) {
        // On success the callback ends the request and forwards the list. On error it only ends
        // the request, so the caller's callback is never called.
        ApiService.Callback1<List<ImageEntity>> onLoad = new ApiService.Callback1<List<ImageEntity>>() {

            @Override
            public void onSuccess(List<ImageEntity> data) {
                handleBoardItems(data);
            }

            @Override
            public void onError(String errCode, String errDesc) {
                requestDone();
            }

            private void handleBoardItems(List<ImageEntity> data) {

                requestDone();
                callback.onBoardItemsLoaded(data);
            }
        };
        // Sends the category request through the base class's network client; the results reach
        // onSuccess or onError above.
        sendRequest(mNetClient.getReplyService().loadCategories(onLoad), null, false);
    }

    @OnClick(R.id.txv_more)
    public void txvMore(View v) {
        switch (v.getId()) {
        }
    }

}
