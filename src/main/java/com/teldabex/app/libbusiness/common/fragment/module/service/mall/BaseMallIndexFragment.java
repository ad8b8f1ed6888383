/*
 * Drives a mall home screen on top of BannerTabBoardFragment. It supplies a search-bar header and
 * fetches several things: banner items, root-category icons shown as a paged grid, showcase
 * categories and their goods, liked-goods recommendations, a points-mall entry image, an optional
 * zone entry, and paged goods. Every request goes through sendRequest, and each callback calls
 * requestDone on both success and error. Results reach the screen through the abstract on...
 * hooks, which subclasses implement to bind views. mIconEntityList is filled when icons load and
 * read later by onBoardItemClick, so taps before a successful load do nothing.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.adapter.GoodsPagerAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewPagerAdapter;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.RecommendApi.RecommendType;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.fragment.base.BannerTabBoardFragment;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMallIndexFragment extends BannerTabBoardFragment {

    private static final String TAG = "BaseMallIndexFragment";

    /**
     * Icon categories from the last non-empty root-category response. It stays null until then and
     * is replaced whole on each later success.
     */
    protected List<ImageEntity> mIconEntityList;

    /**
     * The header is inflated with a null parent, so it has no layout params of its own; explicit
     * 20x20 px LinearLayout params with 20 px side margins are set instead. A tap anywhere on it
     * opens the mall search page.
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
     * The callback fires only for a non-empty list, which is also cached in mIconEntityList for
     * click lookups. On error or an empty result the callback is never invoked, so whatever the
     * caller would build is left untouched.
     */
    @Override
    public void getBoardItemsList(final BoardItemsCallback callback) {
        sendRequest(
            mNetClient.getProfileService()
                    .footprintApi()
                    .getRootCategories(
                        new ApiService.Callback1<List<ImageEntity>>() {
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
     * Banner feed items are handed to the callback exactly as received, including null or empty
     * lists. A null callback is tolerated, and requestDone runs either way.
     */
    @Override
    public void getBannerItemsList(final BannerItemsCallback callback) {
        // 获取商城运营配置接口
        sendRequest(
            mNetClient.getProfileService().recommendApi().fetchIndexGoods(
                        new ApiService.Callback1<List<FeedItem>>() {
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
     * Ignores positions that are negative or at or past the cached list size, and taps that arrive
     * before any icons loaded. Valid positions go to the subclass through skipGoodsList.
     */
    @Override
    public void onBoardItemClick(int position) {
        final int itemCount;
        if (mIconEntityList != null && position >= 0 && (itemCount = mIconEntityList.size()) > 0 && position < itemCount) {
            final Long categoryId = mIconEntityList.get(position).entityId;
            skipGoodsList(position);
        }
    }


    /**
     * The subclass decides where a board icon tap leads. It receives a flat index into
     * mIconEntityList that has already been bounds-checked.
     */
    protected abstract void skipGoodsList(int postion);

    /**
     * Full reload: refreshes user status, showcase categories, recommendations and the points
     * entry image, and toggles the zone section by login type. It then reloads the banner and
     * rebuilds the paged icon grid from freshly fetched categories.
     */
    @Override
    protected void upLoading() {
        disponseUserStatus(getActivity());
        getPromotionCategory();// 商城精品推荐 -- 橱窗推荐
        getRecommendCommoditiesYouLike();// 商城精品推荐 -- 超值推荐
        getIntegralShopBannerImage();

        //判断运购币专区展示
        String loginType = SharePreference.getInfo(getContext(),"loginType","0");
        if(loginType.equals("6")){
            showYungoubizhuanqu(true);
            getYungoubiZhuanquInfo();
        }else {
            showYungoubizhuanqu(false);
        }

        this.getBannerItemsList(new BannerItemsCallback() {
            @Override
            public void onBannerItemsLoaded(List<FeedItem> feedItems) {
                mNormalBannerView.setBannerItemList(feedItems);// 更新banner
            }
        });

        //icon
        this.getBoardItemsList(new BoardItemsCallback() {
            @Override
            public void onBoardItemsLoaded(List<ImageEntity> imageEntities) {
                if(imageEntities != null && imageEntities.size()>0){
                    initDatas(imageEntities);
                    inflater = LayoutInflater.from(getActivity());
                    // 总的页数
                    pageCount = (int)Math.ceil(mDatas.size() * 1.0 / pageSize);
                    curIndex = 0;
                    // A fresh list of grids replaces any previous pages, so repeated reloads do
                    // not stack duplicate pages in the pager.
                    mPagerList = new ArrayList<>();
                    // 每个页面都是inflate出一个新实例
                    GridView gridView = null;
                    for (int i = 0; i < pageCount; i++) {
                        // Passing mPager as the parent with attachToRoot false gives the grid
                        // proper layout params, while leaving ViewPagerAdapter to add the view
                        // itself.
                        gridView = (GridView) inflater.inflate(
                                R.layout.gridview, mPager, false);
                        // Each page adapter gets the whole data list plus its page index and the
                        // page size, from which it selects its own slice.
                        gridView.setAdapter(new GoodsPagerAdapter(
                                getContext(), mDatas, i, pageSize));
                        mPagerList.add(gridView);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Turns a cell position into an index into the full icon list. For
                                // example, with a page size of 8, curIndex 1 and position 2 give
                                // 10; onBoardItemClick then bounds-checks that index.
                                final int pos = curIndex
                                        * pageSize + position;
                                onBoardItemClick(pos);
                            }
                        });
                    }
                    mPager.setAdapter(new ViewPagerAdapter(mPagerList));
                    // Indicator dots are only built when the icons span more than one page.
                    if (pageCount > 1) {
                        setOvalLayout();
                    }
                    //banner动态设置
                    if(mDatas.size()>4){
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,CommentUtil.dip2px(getActivity(),180f));
                        rlAdva.setLayoutParams(linearParams);
                    }else if(mDatas.size()<=4){
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,CommentUtil.dip2px(getActivity(),95f));
                        rlAdva.setLayoutParams(linearParams);
                    }
                }else{
                    // With no icons delivered, the board view is removed from layout entirely
                    // rather than left as an empty space.
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * First-time load: after the base setup, requests the showcase categories, recommendations,
     * points entry image and, for login type "6", the zone info, then calls refresh(). The banner
     * and icon board are not requested here.
     */
    @Override
    protected void initData() {
        super.initData();
        getPromotionCategory();// 商城精品推荐 -- 橱窗推荐
        getRecommendCommoditiesYouLike();// 商城精品推荐 -- 超值推荐

        getIntegralShopBannerImage();// 积分商城入口图片

        //判断运购币专区展示
        String loginType = SharePreference.getInfo(getContext(),"loginType","0");
        if(loginType.equals("6")){
            showYungoubizhuanqu(true);
            getYungoubiZhuanquInfo();
        }else {
            showYungoubizhuanqu(false);
        }
        refresh();
    }

    /**
     * The pageSize argument is not used; 8 items are requested for each page. Non-empty results go
     * to onMallGetRecommendGuessYouLike together with the page number. onRefreshComplete runs on
     * success and failure alike, so the refresh state always ends.
     */
    @Override
    protected void loadData(final int page, final int pageSize) {
        sendRequest(
                mNetClient.getProfileService()
                        .recommendApi()
                        .searchGoods(
                                page,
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
        // Opens the mall commodity list for the given category, passing 0 and the localized
        // category title string as further arguments.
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
        // Fetches goods for one showcase category. The categoryId is handed back with the results
        // so that responses for several categories in flight can be told apart. A failure shows a
        // toast containing the server message.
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

    protected abstract void onGetYungoubiZhuanquInfo(String data); //运购币专区信息

    protected abstract void onMallGetPromotionCommodities(Long categoryId, List<PriceEntity> data);

    protected abstract void onMallGetPromotionCategory(List<Entity> data);

    protected abstract void onMallGetRecommendYouLike(List<PriceEntity> data);

    protected abstract void onMallGetRecommendGuessYouLike(List<PriceEntity> data, int page);

    protected abstract void onScanOperatoring();

    /***　Virtual Method End　***/

    /***　Method Begin　***/
    // 获取广告图片接口 -- 积分商城入口
    private void getIntegralShopBannerImage() {
        // Looks up ad items under the points-mall key and uses only the first item's iconUrl. An
        // empty or failed lookup leaves the entry image unchanged.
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

    /**
     * Same lookup under the zone key; it is only called when the login type is "6". The first
     * item's iconUrl goes to onGetYungoubiZhuanquInfo.
     */
    private void getYungoubiZhuanquInfo() {
        sendRequest(mNetClient.getAddressService().searchItems("APP_YUNGOU_MALL_IN", new ApiService.Callback2<List<FeedItem>, String>() {
            @Override
            public void onSuccess(List<FeedItem> data, String extra) {
                if (data != null && data.size() > 0) {
                    onGetYungoubiZhuanquInfo(data.get(0).iconUrl);
                }
                requestDone();
            }

            @Override
            public void onError(String error_no, String error_msg) {
                requestDone();
            }
        }), false);
    }

    // 首页引入导航图片是否显示
    protected void showYungoubizhuanqu(boolean isShow){

    }
    
    // 请求引擎控制
    private void getPromotionCategory() {
    	// Non-empty category lists go to onMallGetPromotionCategory. A failure shows a toast with
    	// the server message after requestDone.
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
        // Requests the "you like" recommendation type with a null second argument. Non-empty
        // results go to onMallGetRecommendYouLike, and errors only end the request without any
        // message.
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
}// end BaseMallIndexFragment
