/*
 * Shows a shopping section: a header with the user's nickname, integral balances, an ad strip, a
 * banner carousel and a row of category tabs sits above a two-column, paged goods grid with
 * pull-to-refresh and load-more. initLayout starts the category request, whose reply arrives as
 * handler message 34, along with the banner feed request, and sets up the banner. Message 34
 * builds the grid and tabs and sets classId. Refresh, load-more and tab selection all call
 * loadData, which reads the shared classId and page_index. Refresh also requests integral info
 * (message 9), and that reply decides which regional ad position is requested (message 6).
 */
package com.melmera.teldabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.Request;
import com.umeng.analytics.MobclickAgent;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.activity.service.integralshop.IntegralShopCommonActivity;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.model.response.IntegralResponse;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.RoundImageView;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.SelectedZoneAdapter;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.personalcenter.IntegralDetailsActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.model.AdContent;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.utils.EmallSpaceItemDecoration;
import com.melmera.teldabex.utils.PosCode;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewYungoubizhuangquFragment extends BaseAdFragment {

    /**
     * Filled in parallel from the class list, so index i of tabList and index i of tabListVal
     * describe the same category; loadType relies on this pairing when it tags each tab.
     */
    private List<String> tabList = new ArrayList<>();
    private List<String> tabListVal = new ArrayList<>();
    /**
     * Category sent to fetchGoodsBySubject; it is set to an empty string when no categories arrive
     * or parsing fails.
     */
    private String classId;
    private RefreshRecyclerview recyclerView;
    private SelectedZoneAdapter adapter;
    /**
     * A reply shorter than this many items is taken as the last page and closes load-more.
     */
    private Integer PAGE_SIZE = 10;
    /**
     * Zero-based page number; 0 means the reply replaces the grid, and any higher value appends to
     * it.
     */
    private Integer page_index = 0;
    private EmallSpaceItemDecoration itemDecoration;
    /**
     * Kept in step with the adapter's data so that an item click can read the entity id at the
     * clicked position.
     */
    private List<PriceEntity> list = new ArrayList<>();

    private View headerView;

    private XTabLayout tabLayout;

    private RoundImageView mRivHeadIcon;
    private TextView mTvNickName, mTvIntegral;

    /**
     * Replaced wholesale when the banner feed arrives; a click position indexes into it, so its
     * order must match the image URLs given to the banner.
     */
    private List<FeedItem> bannerItems = new ArrayList<>();

    private LinearLayout llAccountHead;

    private TextView tvCXBVal, tvGWJFVal;

    private BGABanner bannerView;

    private ImageView ivBackTop;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent because initRecy later attaches it as the adapter header;
        // every header view lookup goes through this reference.
        headerView = inflater.inflate(R.layout.yungoubi_head, null, false);
        View view = inflater.inflate(R.layout.fragment_new_emall_index, container, false);
        return view;
    }

    @Override
    protected void initLayout(View contentView) {
        classId = "";

        tabLayout = headerView.findViewById(R.id.tablayout);
        llAd = headerView.findViewById(R.id.llAd);
        mRivHeadIcon = headerView.findViewById(R.id.iv_head);
        mTvNickName = headerView.findViewById(R.id.tv_nickname);
        llAccountHead = headerView.findViewById(R.id.llAccountHead);
        // The nickname is read once, when the layout is built.
        mTvNickName.setText(UserInfoCenter.getInstance(getActivity()).getNickname());

        tvCXBVal = headerView.findViewById(R.id.tvCXBVal);
        tvGWJFVal = headerView.findViewById(R.id.tvGWJFVal);
        mTvIntegral = headerView.findViewById(R.id.tv_integral);

        headerView.findViewById(R.id.rlLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), IntegralDetailsActivity.class);
                startActivity(intent);
            }
        });
        recyclerView = contentView.findViewById(R.id.refresh_recyclerview);
        ivBackTop = contentView.findViewById(R.id.iv_back_top);

        ivBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the first item and hides the button at once; the scroll
                // listener shows it again only after scrolling stops away from the top.
                recyclerView.getRecyclerView().getLayoutManager().scrollToPosition(0);
                ivBackTop.setVisibility(View.GONE);
            }
        });
        // The category and banner requests are asynchronous. loadGA assigns bannerView, which the
        // banner success callback uses, so that assignment must be in place by the time the reply
        // is delivered.
        loadDataType();
        getBannerItemsList();
        loadGA();
    }

    private void loadGA() {
        bannerView = (BGABanner) headerView.findViewById(R.id.banner_view);
        // The banner height is 8/15 of the width from DensityUtil.getWidth, multiplied before
        // dividing: a width of 1080 gives 1080 * 8 / 15 = 576.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getWidth(getActivity()) * 8 / 15);
        bannerView.setLayoutParams(params);
        bannerView.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each model is one of the iconUrl strings that getBannerItemsList hands to
                // setData.
                ImageUtils.displayPngWidth(getActivity(), model, itemView, R.drawable.bg_placeholder_banner);
            }
        });
        bannerView.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The click position is used directly as an index into bannerItems, which relies
                // on the URL list keeping the same order.
                FeedItem feedItem = bannerItems.get(position);
                // Each feed type opens a different destination; any type not listed here does
                // nothing on click.
                switch (feedItem.feedType) {
                    case merchant:
                        Long s_id = DataConverter.toLong(feedItem.itemId);
                        Navigators.getNavigatorFactory().openMerchant(getActivity(), s_id);
                        break;
                    case commodity:
                        Long p_id = DataConverter.toLong(feedItem.itemId);
                        // Inside IntegralShopCommonActivity a commodity opens as an integral
                        // commodity; in any other host activity it opens on the ordinary commodity
                        // page.
                        if (!(getActivity() instanceof IntegralShopCommonActivity)) {
                            Navigators.getQuickTestNavigator().openCommodity(getActivity(), p_id);
                        } else {
                            Navigators.getPageNavigator().openIntegralCommodity(getActivity(), p_id);
                        }
                        break;
                    case mc_service:
                        Long service_id = DataConverter.toLong(feedItem.itemId);
                        Navigators.getNavigatorFactory().openService(getActivity(), service_id,
                                SharePreference.getCurrentCity(getActivity()).entityId);
                        break;
                    case app:
                        // A subtitle containing "chunyuyisheng" hands the title to the health
                        // fragment held in MainActivity; any other subtitle launches an implicit
                        // intent, with an analytics event "003" recorded first when the subtitle
                        // contains "yitiji".
                        if (feedItem.subtitle.contains("chunyuyisheng")) {
                            MainActivity.healthManageFragment.skipDoctorH5(true, feedItem.title);
                        } else {
                            if (feedItem.subtitle.toString().contains("yitiji")) {
                                MobclickAgent.onEvent(getContext(), "003");
                            }
                            // The action is built from the subtitle: a subtitle "x" yields
                            // "action.teldabex.html.x".
                            Intent i = new Intent("action.teldabex.html." + feedItem.subtitle);
                            startActivity(i);
                        }
                        break;
                    case news:
                        // News items whose itemId contains the marker open JuanPiActivity with a
                        // fixed title; all other news items open HotelActivity with itemId used as
                        // the page URL.
                        if (feedItem.itemId.contains("YSJuanPiGoddsID")) {
                            Intent intent = new Intent(getActivity(), JuanPiActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "商品详情");
                            // The user id is appended as subchannel, so itemId is expected to
                            // already carry a query string.
                            bundle.putString("url", feedItem.itemId + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                            try {
                                // proId is whatever follows the last '=': "...&id=123" gives
                                // "123". With no '=', the whole itemId is used.
                                bundle.putString("proId", feedItem.itemId.substring(feedItem.itemId.lastIndexOf("=") + 1));
                            } catch (Exception e) {

                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), HotelActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", feedItem.title);
                            bundle.putString("url", feedItem.itemId);
                            bundle.putString("isBack", "isBack");
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case news_jg:
                        // Opens the news detail screen through an implicit action, tagging the
                        // launch with a "from" extra of 6.
                        Intent intent = new Intent("action.news_teldabex.detail");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", feedItem.title);
                        // The page URL is the API base plus the subtitle path. itemId is passed on
                        // as the invitation id.
                        bundle.putString("url", UrlConfig.apiBase + feedItem.subtitle);
                        bundle.putString("invitationId", feedItem.itemId);
                        bundle.putString("imgurl", feedItem.iconUrl);
                        intent.putExtra("from", 6);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void initRecy() {
        // Each call builds a new adapter, adds the header and registers listeners, so a second
        // class-list reply would rebuild the grid.
        adapter = new SelectedZoneAdapter(list);
        recyclerView.setGridLayoutManager(2);
        recyclerView.setAdapter(adapter);
        // As an adapter header, the header scrolls together with the two-column grid instead of
        // staying fixed above it.
        adapter.addHeaderView(headerView);
        recyclerView.enableLoadMore(true);
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onRefreshing(CoolRefreshView coolRefreshView) {
                // A refresh restarts at page 0, reloads the integral info (which in turn requests
                // the regional ad), and then reloads the goods.
                page_index = 0;
                getMyIntegral();
                loadData();
            }

            @Override
            public void onLoadMore(CoolRefreshView coolRefreshView) {
                // The page number is advanced before the request; onError steps it back if the
                // request fails.
                page_index++;
                loadData();
            }
        });
        recyclerView.setRefreshing(true);
        itemDecoration = new EmallSpaceItemDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into list, which loadData fills in the same
                // order as the adapter.
                Long p_id = list.get(position).entityId;
                mallGotoDetailPage(p_id, true);
            }
        });
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The back-to-top button shows only after scrolling stops with content above the
                // visible area (it can still scroll up); any drag or fling in progress hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.canScrollVertically(-1)) {
                        ivBackTop.setVisibility(View.VISIBLE);
                    } else {
                        ivBackTop.setVisibility(View.GONE);
                    }
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {
        sendRequest(mNetClient.getProfileService().recommendApi()
                .fetchGoodsBySubject(classId, page_index, PAGE_SIZE, new ApiService.Callback1<List<PriceEntity>>() {
                    @Override
                    public void onSuccess(List<PriceEntity> rt) {
                        requestDone();
                        // A null reply is treated as the end of the data: the indicator stops and
                        // load-more closes, while the current items stay.
                        if (rt == null) {
                            recyclerView.pullComplate();
                            recyclerView.loadMoreEnd();
                        } else {
                            // Page 0 clears list and replaces the adapter's data; later pages
                            // append to both, so the two stay aligned for click lookups.
                            if (page_index == 0) {
                                list.clear();
                                adapter.setNewData(rt);
                                list.addAll(rt);
                            } else {
                                adapter.addData(rt);
                                list.addAll(rt);
                            }
                            adapter.notifyDataSetChanged();
                            recyclerView.pullComplate();
                            // With PAGE_SIZE 10, a reply of 7 items closes load-more. A full final
                            // page of 10 leaves it open, and the next request, returning fewer
                            // items, an empty list or null, closes it.
                            if (rt.size() < PAGE_SIZE) {
                                recyclerView.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(String error, String errorMsg) {
                        // On error the pull indicator is stopped, a failed later page is stepped
                        // back so it is requested again, and load-more stays open.
                        requestDone();
                        // Stepping back only when above 0 keeps page_index from going negative
                        // after a failed first page.
                        if (page_index > 0) {
                            page_index--;
                        }
                        recyclerView.pullComplate();
                    }
                }), false);
    }

    protected void mallGotoDetailPage(Long p_id, boolean needEnterAnim) {
        // Opens the goods detail page for the product id, passing on whether to play the entry
        // animation.
        Navigators.getQuickTestNavigator().openGoodsDetail(getActivity(), p_id, needEnterAnim);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);

        // The what codes match those passed to RequestHelper.request in this class: 6 for the
        // regional ad, 9 for integral info and 34 for the class list; 33 is parsed the same way as
        // 6.
        switch (msg.what) {
            // regional ad result
            case 6:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    // Only m_status 0 is acted on; any other status leaves the ad strip as it was.
                    if (object.getInt("m_status") == 0) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<AdContent>>() {
                        }.getType();
                        List<AdContent> adContentList = gson.fromJson(object.getJSONArray("adContentBO").toString(), listType);
                        // A null or empty ad list hides the strip, so nothing shows when no ads
                        // are configured.
                        if (adContentList != null && !adContentList.isEmpty()) {
                            loadAdData(adContentList);
                            llAd.setVisibility(View.VISIBLE);
                        } else {
                            llAd.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    llAd.setVisibility(View.GONE);
                }
                break;
            // integral / account info result
            case 9:
                Gson gson = new Gson();
                try {
                    // Parsing into a JSONObject first means malformed text throws a JSONException,
                    // which is caught below, before Gson maps it onto IntegralResponse.
                    IntegralResponse integralResponse = gson.fromJson(new JSONObject((String) msg.obj).toString(), IntegralResponse.class);
                    if (integralResponse.getStatus() == 0) {
                        mTvIntegral.setText(String.valueOf(integralResponse.getIntegral()));
                        // The cn-enabled flag chooses the ad position code and decides whether the
                        // row with the two extra balances is shown.
                        if (integralResponse.isCnEnabled()) {
                            getRegionalAd(PosCode.APP_JXZQ_AD_CN);
                            tvCXBVal.setText(String.valueOf(integralResponse.getBonusRepeat()));
                            tvGWJFVal.setText(String.valueOf(integralResponse.getCnIntegral()));
                            llAccountHead.setVisibility(View.VISIBLE);
                        } else {
                            getRegionalAd(PosCode.APP_JXZQ_AD_PT);
                            llAccountHead.setVisibility(View.GONE);
                        }

                        // The head image loads on any successful reply, with home_head as the
                        // placeholder.
                        ImageUtils.displayPngWidth(getContext(), integralResponse.getHeadImgPath(), mRivHeadIcon, R.drawable.home_head);
                    } else {
                        // A nonzero status shows the server's error message and leaves the header
                        // values unchanged.
                        showToast(integralResponse.getErrorMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 33:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.getInt("m_status") == 0) {
                        Gson gson1 = new Gson();
                        Type listType = new TypeToken<List<AdContent>>() {
                        }.getType();
                        List<AdContent> adContentList = gson1.fromJson(object.getJSONArray("adContentBO").toString(), listType);
                        if (adContentList != null && !adContentList.isEmpty()) {
                            loadAdData(adContentList);
                            llAd.setVisibility(View.VISIBLE);
                        } else {
                            llAd.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    llAd.setVisibility(View.GONE);
                }
                break;
            // goods class list result
            case 34:
                try {
                    // The grid is built before parsing, so it exists even when the class list
                    // fails and the fallback loadData below runs.
                    initRecy();
                    JSONArray classAarray = new JSONObject((String) msg.obj).getJSONArray("goodsClassList");
                    // Each entry must carry className and id; a missing key throws a JSONException
                    // and falls through to the unfiltered load.
                    for (int i = 0; i < classAarray.length(); i++) {
                        JSONObject object = new JSONObject(classAarray.get(i).toString());
                        tabList.add(object.get("className").toString());
                        tabListVal.add(object.get("id").toString());
                    }
                    // With categories present, the first id is preselected and the tabs are built.
                    // This branch does not call loadData itself, so goods come from the refresh
                    // path or a tab selection.
                    if (tabList != null && tabList.size() > 0) {
                        classId = tabListVal.get(0);
                        loadType();
                        tabLayout.setVisibility(View.VISIBLE);
                    } else {
                        // With no categories, goods load unfiltered from page 0 with an empty
                        // classId, and the tab row is hidden.
                        classId = "";
                        page_index = 0;
                        loadData();
                        tabLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tabLayout.setVisibility(View.GONE);
                    classId = "";
                    page_index = 0;
                    loadData();
                }
                break;
        }
    }

    private void getMyIntegral() {
        // 发送请求
        RequestHelper.request(getContext(), Request.Method.POST, handler, 9, ApiUrls.myIntegralUrl, null);
    }

    private void getRegionalAd(String posCode) {
        // 发送请求
        HashMap<String, String> params = new HashMap<>();
        params.put("areaId", String.valueOf(getChooseCity()));
        params.put("code", posCode);
        RequestHelper.request(getActivity(), Request.Method.POST, handler, 6, ApiUrls.adContentUrl, params);
    }

    private void loadDataType() {
        RequestHelper.request(getActivity(), Request.Method.POST, handler, 34, ApiUrls.goodsJingxuanSellerClassUrl, null);
    }

    private void loadType() {
        // More than four tabs scroll sideways, while four or fewer share a fixed width: 5
        // categories give MODE_SCROLLABLE and 4 give MODE_FIXED.
        if (tabList.size() > 4) {
            tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        }
        for (int i = 0; i < tabList.size(); i++) {
            // Each tab's tag holds its class id, which onTabSelected reads back.
            tabLayout.addTab(tabLayout.newTab()
                    .setText(tabList.get(i)).setTag(tabListVal.get(i)));
        }
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Switching category restarts at page 0 so that the reply replaces the grid;
                // reselecting the same tab does nothing.
                classId = tab.getTag().toString();
                page_index = 0;
                loadData();
            }
        });
    }

    public void getBannerItemsList() {
        sendRequest(mNetClient.getProfileService().recommendApi().fetchGoodsByChannel(new ApiService.Callback1<List<FeedItem>>() {
                    @Override
                    public void onSuccess(List<FeedItem> feedItems) {
                        // The feed list replaces bannerItems, and only each item's iconUrl goes to
                        // the carousel; an empty feed hides the banner.
                        bannerItems = feedItems;
                        List<String> items = new ArrayList<>();
                        for (FeedItem item : bannerItems) {
                            items.add(item.iconUrl);
                        }
                        if (items != null && items.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                            bannerView.setData(items, null);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String error, String errorMsg) {
                        requestDone();
                    }
                }, "APP_JXZQ_INDEX"), null, false);
    }
}
