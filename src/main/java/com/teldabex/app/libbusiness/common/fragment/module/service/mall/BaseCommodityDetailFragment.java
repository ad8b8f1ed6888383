/*
 * Base fragment for a commodity detail page built on AbsBaseCommodityDetailFragment. Once
 * setCommodityId has given a nonzero id, initData requests the detail, reviews and guess-you-like
 * recommendations and records the id as recently viewed; reviews and recommendations reach the
 * subclass through onMallGetComments and onMallGetRecommendGuessYouLike. The add-to-cart and
 * buy-now actions read mCommodityEntity and the selections in mMapSelectedEntity, and stop with a
 * toast until the detail has loaded and the specifications are chosen. The commodity id is saved
 * with the instance state and read back on restore.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.CommentApi.CommentTag;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi.AccountKind;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.db.mgr.FavoriteMgr;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.List;

public abstract class BaseCommodityDetailFragment extends AbsBaseCommodityDetailFragment {
    private static final String TAG = "BaseCommodityDetailFragment";
    /**
     * Commodity shown; keys the detail, review, favorite, navigation and saved-state calls, and
     * initData loads nothing while it is null or 0.
     */
    private Long mCommodityId;
    /**
     * Set to true once mallGotoShoppingCartPage passes its loading check, and back to false when
     * stock is 0.
     */
    protected boolean isSelected = false;
    /**
     * Callback handed to ShoppingCartActions.addToCart; null until setOnAddToShoppingCartListener
     * is called.
     */
    private ShoppingCartActions.CartCallback mOnAddToShoppingCartListener;

    /**
     * 检查属性当前是否已都被选择
     */
    private boolean checkPropertySelected() {
        // No specification groups counts as all selected; otherwise every group must map to a
        // non-null entry in mMapSelectedEntity.
        if (ListUtils.isEmptyList(mCommodityPropertyEntityList)) {
            return true;
        }
        for (EntityGroup propertyGroup : mCommodityPropertyEntityList) {
            if (mMapSelectedEntity.get(propertyGroup) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取评论信息
     */
    private void getComments(Long commodityId) {
        // Sent with false as the last sendRequest argument; errors are ignored, and success passes
        // the list and total count to the subclass.
        sendRequest(mNetClient.getProfileService()
                .commentApi()
                .getGoodsReviews(commodityId, CommentTag.none, 0, 1,
                        new Callback2<List<CommentEntity>, Integer>() {

                            @Override
                            public void onSuccess(List<CommentEntity> comments, Integer totalCount) {
                                onMallGetComments(comments, totalCount);
                            }

                            @Override
                            public void onError(String errkey, String msg) {

                            }
                        }), false);
    }

    /**
     * 猜你喜欢商品
     */
    private void getRecommendCommodities() {
        // Errors are ignored, so the subclass is called only on success.
        GuessYouLikeLoader.requestGuessYouLike(this, new Callback1<List<PriceEntity>>() {

            @Override
            public void onSuccess(List<PriceEntity> result) {
                     onMallGetRecommendGuessYouLike(result);
            }

            @Override
            public void onError(String errkey, String msg) {

            }
        });
    }

    public String getCommodityPhotoUrl() {
        // Null until the detail entity is set.
        return mCommodityEntity != null ? mCommodityEntity.iconUrl : null;
    }

    /**
     * 获取店铺售卖的商品的销售信息
     */
    protected void getShopBought(){
        getShopBought(mCommodityId);
    }

    @Override
    protected void initData() {
        // A null or 0 id skips all four steps.
        if (mCommodityId != null && mCommodityId !=0l) {
        	//获取商品详情
        	getCommodityDetail(mCommodityId);
        	//获取商品详情下的商品评论
            getComments(mCommodityId);
            //获取推荐商品
            getRecommendCommodities();
            //添加到最近浏览商品Id集合中
            SharePreference.saveToRecentlyCommoditiesIds(getActivity(), mCommodityId);
        }
    }

    protected void mallAddToFavorite() {
        if (!TokenChecker.checkToken(getActivity())) {
            return;
        }
        // The local FavoriteMgr record picks the direction: true sends a cancel, false a collect.
        // The record changes only on success, then onFavoriteChanged receives the new state, for
        // example true after collecting.
        final boolean isFavorite=FavoriteMgr.isExist(mCommodityId, FavoriteMgr.Type.type_commodity);
        sendRequest(mNetClient.getGoodsService().getMerchantApi().collectOrCancel(
                isFavorite, 
                mCommodityId, AccountKind.commodity, new Callback1<Integer>() {

                    @Override
                    public void onSuccess(Integer result) {
                        showToast(isFavorite ? "取消收藏成功" :"收藏成功");
                        requestDone();
                        if(isFavorite){
                            FavoriteMgr.delete(mCommodityId, FavoriteMgr.Type.type_commodity);
                        }else{
                            FavoriteMgr.save(mCommodityId, FavoriteMgr.Type.type_commodity);
                        }
                        onFavoriteChanged(!isFavorite);
                    }

                    @Override
                    public void onError(String errkey, String msg) {
                        showToast(isFavorite ? "取消收藏失败" :"收藏失败");
                        requestDone();
                    }
                }));
    }

    protected void mallAddToShoppingCart() {
        // Checks run in order, detail loaded and then every group selected; only then does
        // addToCart get the commodity id, the joined spec id string and the position.
        if (mCommodityEntity == null) {
            showToast("等待加载商品详情");
            return;
        }
        if (!checkPropertySelected()) {
            showToast("您还没有选择商品规格");
            return;
        }

        String specIds = getPropertyEntityIdsStringSelected(); //获取已选规格的id拼接的字符串
        // 加入到购物车中
        ShoppingCartActions.addToCart(this, mCommodityEntity.entityId, specIds, mCommodityEntity.position,
                mOnAddToShoppingCartListener);
    }

    protected void mallGotoCommentsPage() {
        Navigators.getQuickTestNavigator().gotoComments(getActivity(), mCommodityId);
    }

    protected void mallGotoConsultPage() {
        Navigators.getQuickTestNavigator().gotoConsult(getActivity(), mCommodityId);
    }

    protected void mallGotoOrderFormPage() {
    	//通过导航器来导航到订单填写页
        Navigators.getQuickTestNavigator().gotoOrderForm(getActivity(), new Long[]{mCommodityId});
    }

    protected void mallGotoRecommendMorePage() {

    }

    protected void mallGotoShopCommoditiesListPage(){
    	//通过导航器来导航到店铺商品列表页
        if (mCommodityEntity == null) {
            showToast("等待加载商品详情");
            return;
        }
        // Reads the shop id nested in the loaded detail, so the detail must have loaded first.
        Navigators.getQuickTestNavigator().gotoShopCommodities(getActivity(), mCommodityEntity.info.entityId);
    }

    /**
     * Returns a status string: "0" when the detail has not loaded, "1" when specifications are
     * incomplete or stock is exactly 0, and "2" after buyNow is called. Completeness here compares
     * counts, so 2 groups need 2 entries in mMapSelectedEntity.
     */
    protected String mallGotoShoppingCartPage() {
        // 跳转去购物车
        if (mCommodityEntity == null) {
            showToast("等待加载商品详情");
            return "0";
            }else {//判断商品规格是否选择
                isSelected = true;
            	String specIds = getPropertyEntityIdsStringSelected(); //获取已选规格的id拼接的字符串
                if (mCommodityPropertyEntityList != null && mCommodityPropertyEntityList.size() > 0) {
                    if (mMapSelectedEntity.size() != mCommodityPropertyEntityList.size()) {
                        showToast("请选择产品规格");
                        return "1";
                    } else {
                        if (mCommodityEntity.quantity == 0) {
                            showToast("当前产品库存为 0");
                            isSelected = false;
                            return "1";
                        }
                        ShoppingCartActions.buyNow(this, mCommodityEntity.entityId, specIds, mCommodityEntity.position, null,isZeroShop);
                        return "2";
                    }
                } else {
                    if (mCommodityEntity.quantity == 0) {
                        showToast("当前产品库存为 0");
                        isSelected = false;
                        return "1";
                    }
                    ShoppingCartActions.buyNow(this, mCommodityEntity.entityId, specIds, mCommodityEntity.position, null,isZeroShop);
                    return "2";
                }
            }
    }

    protected void mallRequestShare() {

    }

    /**
     * Loads another commodity in place by replacing the id and rerunning initData, which also adds
     * it to the recently viewed list.
     */
    protected void mallRequestUpdateCommodityDetailContent(Long commodityId) {
        setCommodityId(commodityId);
        initData();
    }

    public void onMallAddToShoppingCartAnimationEnd() {

    }

    // 获取商品的评论
    protected abstract void onMallGetComments(List<CommentEntity> comments, int totalCount);

    // 获取商品的猜你喜欢推荐
    protected abstract void onMallGetRecommendGuessYouLike(List<PriceEntity> recommendCommodities);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCommodityId != null) {
            outState.putLong("commodity_id", mCommodityId);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key restores as 0 through Bundle.getLong, which initData treats as no
            // commodity.
            mCommodityId = savedInstanceState.getLong("commodity_id");
        }
    }

    public void setCommodityId(Long commodityId) {
        this.mCommodityId = commodityId;
    }

    public void setOnAddToShoppingCartListener(ShoppingCartActions.CartCallback onAddToShoppingCartListener) {
        this.mOnAddToShoppingCartListener = onAddToShoppingCartListener;
    }

}
