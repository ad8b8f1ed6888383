/*
 * Drives a mall home screen on top of BannerTabBoardFragment. It supplies a search-bar header,
 * banner items, root-category icons, showcase categories and their goods, liked-goods
 * recommendations, a points-mall entry image and paged goods. Each request goes through
 * sendRequest, and requestDone is called on both success and error. Results reach subclasses
 * through the abstract on... hooks. Icon taps open the commodity list of the tapped category using
 * the cached mIconEntityList, and upLoading reloads the banner but does not re-request the icon
 * board.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.RecommendApi.RecommendType;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.fragment.base.BannerTabBoardFragment;

import java.util.List;

public abstract class BaseMallIndexLoginFragment extends BannerTabBoardFragment {

    private static final String TAG = "BaseMallIndexFragment";

    /**
     * Icons from the last non-empty root-category response. It is null until then, which makes
     * onBoardItemClick ignore every tap.
     */
    private List<ImageEntity> mIconEntityList;

    /**
     * The header is inflated with a null parent, so explicit 20x20 px params with 20 px side
     * margins are applied here. A tap anywhere on it opens the mall search page.
     */
    @Override
    public View getTopView(LayoutInflater inflater) {
        View topView = inflater.inflate(R.layout.view_mall_search_new, null);
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigators.getQuickTestNavigator().gotoSearchPage(getActivity(), ShopActions.ShopType.mall);
            }
        }
        );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
        layoutParams.setMargins(20, 0, 20, 0);
        topView.setLayoutParams(layoutParams);
        return topView;
    }

    /**
     * The callback runs only for a non-empty icon list, which is cached first. Errors and empty
     * results end the request without notifying the caller.
     */
    @Override
    public void getBoardItemsList(final BoardItemsCallback callback) {
        // 获取商城主页面图标信息
        sendRequest(mNetClient.getProfileService().footprintApi().getRootCategories(new ApiService.Callback1<List<ImageEntity>>() {
            @Override
            public void onSuccess(List<ImageEntity> iconEntities) {
                requestDone();
                // 获取Icon成功
                if (iconEntities != null && iconEntities.size() > 0) {
                    mIconEntityList = iconEntities;
                    callback.onBoardItemsLoaded(iconEntities);
                }

            }

            @Override
            public void onError(String error_no, String error_msg) {
                requestDone();
            }
        }), null, false);
    }

    /**
     * Banner items reach the callback unfiltered, even if null or empty. A null callback is
     * skipped, and requestDone still runs.
     */
    @Override
    public void getBannerItemsList(final BannerItemsCallback callback) {
        // 获取商城运营配置接口
        sendRequest(
                mNetClient.getProfileService().recommendApi().fetchIndexGoods(new ApiService.Callback1<List<FeedItem>>() {
                            @Override
                            public void onSuccess(List<FeedItem> response) {
                                if (callback != null) {
                                    callback.onBannerItemsLoaded(response);
                                }
                                requestDone();
                            }

                            @Override
                            public void onError(String error_no, String error_msg) {
                                requestDone();
                            }
                        }), null, false);
    }

    /**
     * Positions that are negative, past the end of the cache, or arrive before icons loaded are
     * ignored. Otherwise the tapped icon's entityId opens its category list.
     */
    @Override
    public void onBoardItemClick(int position) {
        final int itemCount;
        if (mIconEntityList != null && position >= 0 && (itemCount = mIconEntityList.size()) > 0 && position < itemCount) {
            final Long categoryId = mIconEntityList.get(position).entityId;
            mallGotoCategoryPage(categoryId);
        }
    }

    /**
     * Reloads showcase categories, recommendations, the points entry image and the banner. The
     * icon board is not fetched again here.
     */
    @Override
    protected void upLoading() {
        getPromotionCategory();//商城精品推荐 -- 橱窗推荐
        getRecommendCommoditiesYouLike();//商城精品推荐 -- 超值推荐
        getIntegralShopBannerImage();

        this.getBannerItemsList(new BannerItemsCallback() {
            @Override
            public void onBannerItemsLoaded(List<FeedItem> feedItems) {
                mNormalBannerView.setBannerItemList(feedItems);//更新banner
            }
        });
    }

    /**
     * After the base setup, requests the showcase categories, recommendations and points entry
     * image, then calls refresh().
     */
    @Override
    protected void initData() {
        super.initData();
        getPromotionCategory();//商城精品推荐 -- 橱窗推荐
        getRecommendCommoditiesYouLike();//商城精品推荐 -- 超值推荐
        getIntegralShopBannerImage();//积分商城入口图片
        refresh();
    }

    /**
     * The pageSize argument is not used; 8 items are requested for each page. onRefreshComplete
     * runs after both success and failure, so the refresh state always ends.
     */
    @Override
    protected void loadData(final int page, final int pageSize) {
        sendRequest(
                mNetClient.getProfileService()
                        .recommendApi()
                        .searchGoods(page,
                                8,
                                null,
                                new ApiService.Callback1<List<PriceEntity>>() {
                                    @Override
                                    public void onSuccess(List<PriceEntity> data) {
                                        requestDone();
                                        if (data != null && data.size() > 0) {
                                            onMallGetRecommendGuessYouLike(data, page);
                                        }
                                        onRefreshComplete();
                                    }

                                    @Override
                                    public void onError(String error_no, String error_msg) {
                                        requestDone();
                                        onRefreshComplete();
                                    }
                                }), false);
    }


    /**
     * 商城推荐 -- 商品列表相关
     *
     * @param categoryId
     */
    protected void mallGotoCategoryPage(Long categoryId) {
        // Opens the mall commodity list for the category, with 0 and the localized category title
        // as further arguments.
        Navigators.getQuickTestNavigator().gotoCommodityListPage(getActivity(), ShopActions.ShopType.mall, categoryId,0, getString(R.string.commodity_catetory));
    }

    protected void mallGotoCommodityDetailPage(Long commodityId) {
        Navigators.getQuickTestNavigator().gotoCommodityDetailPage(getActivity(), commodityId);
    }

    protected void mallGotoIntegralShopIndexPage() {
        Navigators.getPageNavigator().gotoIntegralShopIndexPage(getActivity());
    }

    /**
     * 商城首页引擎推荐
     *
     * @param categoryId
     */
    protected void mallRequestPromotionCommodities(final Long categoryId) {
        // The categoryId is passed back with its goods so that responses for different showcase
        // categories can be matched. A failure shows a toast with the server message.
        sendRequest(mNetClient.getProfileService().favoriteApi().fetchCategoryGoods(categoryId,
                        new ApiService.Callback1<List<PriceEntity>>() {
                            @Override
                            public void onSuccess(List<PriceEntity> data) {
                                if (data != null && data.size() > 0) {
                                    onMallGetPromotionCommodities(categoryId, data);
                                }
                                requestDone();
                            }

                            @Override
                            public void onError(String error_no, String error_msg) {
                                showToast("加载橱窗列表失败:" + error_msg);
                                requestDone();
                            }
                        }), false);
    }


    /***　Virtual Method Begin　***/
    protected abstract void onGetIntegralShopBannerImage(String imageUrl);

    protected abstract void onMallGetPromotionCommodities(Long categoryId, List<PriceEntity> data);

    protected abstract void onMallGetPromotionCategory(List<Entity> data);

    protected abstract void onMallGetRecommendYouLike(List<PriceEntity> data);

    protected abstract void onMallGetRecommendGuessYouLike(List<PriceEntity> data, int page);

    protected abstract void onScanOperatoring();

    /***　Virtual Method End　***/

    /***　Method Begin　***/
    // 获取广告图片接口 -- 积分商城入口
    private void getIntegralShopBannerImage() {
        // Only the first ad item's iconUrl is used. An empty result or an error leaves the entry
        // image unchanged.
        sendRequest(mNetClient.getAddressService().searchItems("APP_INTEGRAL_MALL_IN", new ApiService.Callback2<List<FeedItem>, String>() {
            @Override
            public void onSuccess(List<FeedItem> data, String extra) {
                if (data != null && data.size() > 0) {
                    onGetIntegralShopBannerImage(data.get(0).iconUrl);
                }
                requestDone();
            }

            @Override
            public void onError(String error_no, String error_msg) {
                requestDone();
            }
        }), false);
    }

    // 请求引擎控制
    private void getPromotionCategory() {
        // Non-empty category lists go to onMallGetPromotionCategory. Failures show a toast with
        // the server message.
        sendRequest(mNetClient.getProfileService().favoriteApi().fetchCategories(new ApiService.Callback1<List<Entity>>() {
            @Override
            public void onSuccess(List<Entity> data) {
                requestDone();
                if (data != null && data.size() > 0) {
                    onMallGetPromotionCategory(data);
                }
            }

            @Override
            public void onError(String error_no, String error_msg) {
                requestDone();
                showToast("加载橱窗类型失败:" + error_msg);
            }
        }), false);
    }

    private void getRecommendCommoditiesYouLike() {
        // Asks for the "you like" recommendation type with a null second argument. Non-empty
        // results go to the subclass, and errors are silent.
        sendRequest(mNetClient.getProfileService().recommendApi().fetchGuessOrPopularGoods(RecommendType.Type_YouLike, null,
                new ApiService.Callback1<List<PriceEntity>>() {
                    @Override
                    public void onSuccess(List<PriceEntity> data) {
                        requestDone();
                        if (data != null && data.size() > 0) {
                            onMallGetRecommendYouLike(data);
                        }
                    }

                    @Override
                    public void onError(String error_no, String error_msg) {
                        requestDone();
                    }
                }), null, false);
    }

    /** Method End **/
}
