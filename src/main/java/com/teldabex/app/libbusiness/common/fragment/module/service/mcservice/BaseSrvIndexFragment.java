/*
 * Abstract home page for a service section, built on BannerTabBoardFragment: it supplies the
 * banner and icon-board requests, a search-style top view, and three one-page lists (nearby
 * services, promoted services and recommended merchants), each fetched as page 0 with size 5.
 * initData first looks up a city by the located city name when no valid current city is stored,
 * then runs the base setup and a refresh. onResume reloads when the stored city id differs from
 * the last one seen, so picking a city on the city-select page brings fresh data. Subclasses
 * decide what the top-view click does and how list results are shown, and location updates run
 * only while the page is visible.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.entity.city.CityInfo;
import com.teldabex.app.libbusiness.common.entity.model.IconEntity;
import com.teldabex.app.libbusiness.common.entity.model.MerchantInfo;
import com.teldabex.app.libbusiness.common.entity.model.ServiceInfo;
import com.teldabex.app.libbusiness.common.fragment.base.BannerTabBoardFragment;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.data.local.CityManager;

import java.util.List;

public abstract class BaseSrvIndexFragment extends BannerTabBoardFragment {
    /**
     * Read by onBoardItemClick, which copes with it being null or shorter than the board.
     */
    List<IconEntity> mIconEntityList;
    /**
     * The city id the data was last requested for; it stays null until a resume finds a complete
     * current city.
     */
    Long mCurrentCityId;

    /**
     * 转到城市选择页面
     */
    final void gotoCitySelectPage() {
        Navigators.getNavigatorFactory().gotoCitySelect(getActivity());
    }

    /**
     * 前往服务详情页面
     */
    public void mcSrvGotoServiceDetailPage(ServiceInfo info) {
        // Both the info and its serviceId must be non-null; otherwise only a toast appears.
        if (null != info && null != info.serviceId) {
            CityInfo cityInfo = CityManager.getCurrentCity(getActivity());
            // The city id passed on is null when no current city is stored.
            Navigators.getNavigatorFactory().gotoServiceDetail(getActivity(), info.serviceId, cityInfo != null ? cityInfo.cityId : null);
        } else {
            showToast("服务ID为空");
        }
    }

    /**
     * 获取首页顶部广告位列表
     */
    @Override
    public void getBannerItemsList(final BannerItemsCallback callback) {
        final String param_group = "APP_GROUP_INDEX";
        sendRequest(mNetClient.getBannerApi().getBannerList(param_group, true, new BannerListCallback(this, callback)));
    }

    /**
     *  获取推荐分类信息列表
     */
    @Override
    public void getBoardItemsList(final BoardItemsCallback callback) {
        sendRequest(mNetClient.getIconApi().getIconList(new BoardListCallback(this, callback)));
    }

    @Override
    public View getTopView(LayoutInflater inflater) {
        View topView = inflater.inflate(R.layout.view_mall_search, null);
        // The whole top view is one click target, handed to the subclass.
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanOperatoring();
            }
        });
        TextView searchTextView = (TextView) topView.findViewById(R.id.tvSearch);
        // The same string serves as both text and hint.
        searchTextView.setText(R.string.input_your_favorite_service);
        searchTextView.setHint(R.string.input_your_favorite_service);
        return topView;
    }

    /**
     * 点击顶部视图后执行的操作，由子类实现
     */
    protected abstract void onScanOperatoring();

    /**
     * 获取附近服务列表
     */
    private void getNearServices() {
        // Page 0 with size 5, so only the first five results are asked for.
        sendRequest(mNetClient.getServiceApi().getNearServices(0, 5, new NearServicesCallback(this)), false);
    }

    /**
     * 获取优惠服务列表
     */
    private void getPromotionServices() {
        sendRequest(mNetClient.getServiceApi().getPromotionServices(0, 5, new PromotionServicesCallback(this)), false);
    }

    /**
     * 获取推荐商户列表
     */
    private void getRecommendMerchants() {
        sendRequest(mNetClient.getServiceApi().getRecommendMerchants(0, 5, new RecommendMerchantsCallback(this)), false);
    }

    /**
     * 获取推荐商户列表后的操作，由子类实现
     */
    protected abstract void onSrvGetRecommendMerchants(List<MerchantInfo> merchantList);

    /**
     * 获取附近服务列表后的操作，由子类实现
     */
    protected abstract void onSrvGetNearServices(List<ServiceInfo> serviceList);

    /**
     * 获取推荐服务列表后的操作，由子类实现
     */
    protected abstract void onSrvGetRecommendServices(List<ServiceInfo> serviceList);


    @Override
    protected final void initData() {

        //请求定位
        initLocation();

        super.initData();
        refresh();
    }

    @Override
    protected void loadData(String pullAction, int flipPages, int pageSize) {
        super.loadData(pullAction, flipPages, pageSize);
        // The three sections have one page only, so a load of a later page leaves them as they are.
        if (flipPages == 0) {
            getNearServices();
            getPromotionServices();
            getRecommendMerchants();
        }
    }

    /**
     * 点击服务图标
     */
    @Override
    public void onBoardItemClick(int index) {
        // A null list or an index outside 0..size-1 makes the click do nothing.
        if (mIconEntityList != null && index >= 0 && index < mIconEntityList.size()) {
            Long iconId = mIconEntityList.get(index).iconId;
            Navigators.getNavigatorFactory().gotoCategory(getActivity(), ShopActions.ShopType.mc_service, iconId, index, getString(R.string.catetory));
        }
    }

    public void mcSrvGotoMorePromotionServicePage() {
        Navigators.getNavigatorFactory().gotoMorePromotionServices(getActivity());
    }

    /**
     * Expects a non-null merchantInfo, since its merchantId is read directly.
     */
    public void mcSrvGotoMerchantHomePage(MerchantInfo merchantInfo) {
        Navigators.getNavigatorFactory().gotoMerchantHome(getActivity(), merchantInfo.merchantId);
    }

    // 定位请求
    private void initLocation() {
        // The lookup runs only when no city with a positive id is stored, and it uses whatever
        // name LocationHelper currently holds.
        if (!hasSetCurrentCity()) {
            final String cityName = LocationHelper.getLocatedCityName();
            sendRequest(mNetClient.getServiceApi().getCityByName(cityName, new CityLookupCallback(this, cityName)));
        }
    }


    private boolean hasSetCurrentCity() {
        CityInfo info = CityManager.getCurrentCity(getActivity());
        // A city counts as set once its id is positive; the name is not checked here.
        return info != null && info.cityId != null && info.cityId > 0;
    }

    private boolean isCurrentCityExist() {
        CityInfo cityInfo = CityManager.getCurrentCity(getActivity());
        // Stricter than hasSetCurrentCity, because it also requires a non-empty city name.
        return cityInfo != null && cityInfo.cityId != null && cityInfo.cityId > 0 && !TextUtils.isEmpty(cityInfo.cityName);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestDone();
        if (isCurrentCityExist()) {
            CityInfo cityInfo = CityManager.getCurrentCity(getActivity());
            // Example: on the first resume with city 12, the field is null, so it becomes 12 and
            // data is requested; a later resume with 12 does nothing; after a switch to 15, it
            // reloads.
            if (mCurrentCityId == null || !mCurrentCityId.equals(cityInfo.cityId)) {
                mCurrentCityId = cityInfo.cityId;
                requestData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 3 * 60 * 1000 gives 180000, which is three minutes if read as milliseconds.
            LocationHelper.getInstance().startLocation(3 * 60 * 1000);
        } else {
            LocationHelper.getInstance().stopLocation();
        }
    }

}
