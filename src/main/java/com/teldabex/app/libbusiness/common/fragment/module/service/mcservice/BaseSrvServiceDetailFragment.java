/*
 * Loads a service's detail and a short related list when a positive coupon id has been set, and
 * hands each result to abstract hooks that subclasses implement to fill their views. setCouponId
 * and setAreaid must be called before initData, because initData reads both. The detail response
 * writes mCouponEntity and isOff, which mcSrvGotoOrderFromPage later reads to decide whether
 * ordering may go ahead. Favorite state lives both on the server and in the local FavoriteMgr
 * store, and mcSrcChangeFovariteStatus reads the local store to choose which server call to make.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi.AccountKind;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.db.mgr.FavoriteMgr;

import java.util.List;

public abstract class BaseSrvServiceDetailFragment extends BaseMapPhoneFragment {
    private Long areaid;
    /**
     * Stays false until a detail response arrives, so ordering is refused before the detail has
     * loaded.
     */
    private boolean isOff = false;
    /**
     * Null until the detail request returns a non-null entity.
     */
    private CouponEntity mCouponEntity;
    private Long mCouponId;

    public Long getAreaid() {
        return this.areaid;
    }

    protected void initData() {
        // A null, zero or negative id skips both requests, so none of the hooks are called and the
        // page stays empty.
        if (this.mCouponId != null && this.mCouponId.longValue() > 0) {
            showLoading(getActivity(), "请稍后...");
            // Every callback path, success or error, calls requestDone once to pair with this
            // sendRequest.
            sendRequest(this.mNetClient.getShopService().loadCouponDetail(this.mCouponId, new ApiService.Callback2() {
                public void onResult(CouponEntity entity, ImageSpecEntity imageSpec) {
                    BaseSrvServiceDetailFragment.this.hideLoading(BaseSrvServiceDetailFragment.this.getActivity());
                    if (entity != null) {
                        BaseSrvServiceDetailFragment.this.mCouponEntity = entity;
                        // The merchant image spec's transparent flag becomes the purchase switch
                        // checked in mcSrvGotoOrderFromPage.
                        BaseSrvServiceDetailFragment.this.isOff = imageSpec.transparent;
                        // Hooks run in a fixed order: service detail, then merchant info, then the
                        // favorite flag, which comes from the local store rather than the server.
                        BaseSrvServiceDetailFragment.this.onSrvGetServiceDetail(entity);
                        BaseSrvServiceDetailFragment.this.onSrvGetMerchantInfo(imageSpec);
                        BaseSrvServiceDetailFragment.this.onSrvGetIsFavorite(FavoriteMgr.isExist(entity.entityId, FavoriteMgr.Type.type_service));
                    } else {
                        // A null entity with no error is still reported to the user as a failure.
                        BaseSrvServiceDetailFragment.this.showToast("获取服务详情失败");
                    }
                    BaseSrvServiceDetailFragment.this.requestDone();
                }

                public void onError(String code, String message) {
                    BaseSrvServiceDetailFragment.this.showToast("获取服务详情失败:" + message);
                    BaseSrvServiceDetailFragment.this.requestDone();
                    BaseSrvServiceDetailFragment.this.hideLoading(BaseSrvServiceDetailFragment.this.getActivity());
                }

                @Override
                public void onSuccess(Object entity, Object imageSpec) {
                    // The callback interface hands back raw Objects; this bridge casts them to the
                    // typed onResult.
                    onResult((CouponEntity) entity, (ImageSpecEntity) imageSpec);
                }
            }));
            // Sent right after the detail request without waiting for it, so the two responses may
            // arrive in either order.
            sendRequest(this.mNetClient.getShopService().loadNearbyCoupons(this.areaid.longValue(), 0, 5, new ApiService.Callback1() {
                public void onResult(List<CouponEntity> entities) {
                    BaseSrvServiceDetailFragment.this.onSrvGetServiceCoupons(entities);
                    BaseSrvServiceDetailFragment.this.requestDone();
                }

                public void onError(String code, String message) {
                    BaseSrvServiceDetailFragment.this.showToast("获取猜您喜欢列表失败:" + message);
                    BaseSrvServiceDetailFragment.this.requestDone();
                }

                @Override
                public void onSuccess(Object entities) {
                    onResult((List) entities);
                }
            }), false);
        }
    }

    protected abstract void onSrvGetMerchantInfo(ImageSpecEntity merchantInfo);

    protected abstract void onSrvGetServiceDetail(CouponEntity coupon);

    protected abstract void onSrvGetServiceCoupons(List<CouponEntity> coupons);

    protected abstract void onSrvGetIsFavorite(boolean isFavorite);

    public void setAreaid(Long areaid) {
        this.areaid = areaid;
    }

    public void setCouponId(Long couponId) {
        this.mCouponId = couponId;
    }

    protected void mcSrcChangeFovariteStatus(final CouponEntity entity) {
        // Does nothing if the token check fails or the entity is null.
        if (TokenChecker.checkToken(getActivity()) && entity != null) {
            // The local store, not the server, picks the direction: an id absent locally is
            // collected and a present one is uncollected, so repeated calls toggle.
            if (!FavoriteMgr.isExist(entity.entityId, FavoriteMgr.Type.type_service)) {
                sendRequest(this.mNetClient.getGoodsService().getMerchantApi().collect(entity.entityId, AccountKind.service, new ApiService.Callback1() {
                    public void onResult(Integer result) {
                        BaseSrvServiceDetailFragment.this.showToast("收藏服务成功");
                        BaseSrvServiceDetailFragment.this.onSrvGetIsFavorite(true);
                        // The local record changes only after the server confirms, so a failed
                        // request leaves both the view and the store as they were and the next
                        // call tries the same direction again.
                        FavoriteMgr.save(entity.entityId, FavoriteMgr.Type.type_service);
                        BaseSrvServiceDetailFragment.this.requestDone();
                    }

                    public void onError(String code, String message) {
                        BaseSrvServiceDetailFragment.this.showToast("收藏服务失败:" + message);
                        BaseSrvServiceDetailFragment.this.requestDone();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onResult((Integer) result);
                    }
                }));
            } else {
                sendRequest(this.mNetClient.getGoodsService().getMerchantApi().cancelCollect(entity.entityId, AccountKind.service, new ApiService.Callback1() {
                    public void onResult(Integer result) {
                        BaseSrvServiceDetailFragment.this.showToast("取消收藏成功");
                        BaseSrvServiceDetailFragment.this.onSrvGetIsFavorite(false);
                        FavoriteMgr.delete(entity.entityId, FavoriteMgr.Type.type_service);
                        BaseSrvServiceDetailFragment.this.requestDone();
                    }

                    public void onError(String code, String message) {
                        BaseSrvServiceDetailFragment.this.showToast("取消收藏失败:" + message);
                        BaseSrvServiceDetailFragment.this.requestDone();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onResult((Integer) result);
                    }
                }));
            }
        }
    }

    protected void mcSrvGotoOrderFromPage() {
        // Three outcomes: with the merchant flag off a notice is shown, with no loaded entity an
        // error toast is shown, otherwise the order screen opens with the loaded entity.
        if (this.isOff) {
            if (this.mCouponEntity == null) {
                showToast("服务为空");
            } else {
                Navigators.getNavigatorFactory().gotoServiceOrder(getActivity(), this.mCouponEntity);
            }
        } else {
            showToast("商家服务正在接入中，暂不支持购买，更多讯息请咨询客服人员！");
        }
    }

    protected void mcSrvGotoShare(CouponEntity entity) {
        if (entity != null) {
            entity.images.split(";");
        }
    }
}
