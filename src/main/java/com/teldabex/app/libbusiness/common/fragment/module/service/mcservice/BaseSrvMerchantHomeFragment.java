/*
 * Drives a merchant home screen. Once setMerchantId has been called, initData fetches the merchant
 * with its cash and combo coupon lists, pushes each part to a subclass through the abstract onSrv
 * hooks, and only then fetches the first comment. Favorite status comes from the local FavoriteMgr
 * records, which stay in step with the server when the user toggles it. The loaded merchant is
 * kept so that discount payment can pass it on. The other navigation methods open pages keyed by
 * the merchant id.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.reply.ReplyService.ReplyStatus;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.db.mgr.FavoriteMgr;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.List;

public abstract class BaseSrvMerchantHomeFragment extends BaseMapPhoneFragment {
    /**
     * Set through setMerchantId before initData runs. initData and getComment send requests only
     * when it is non-null and above zero.
     */
    protected Long mMerchantId;
    /**
     * Null until the merchant request succeeds, and set to null again if that reply carries no
     * merchant.
     */
    private ImageSpecEntity mMerchantEntity;
    protected Long createUserId;

    @Override
    protected void initData() {
        // Unlike the comments list, zero is rejected here: an id of 0 loads nothing and calls no
        // hook.
        if (mMerchantId != null && mMerchantId > 0) {
            sendRequest(mNetClient.getShopService().loadCouponWithLists(mMerchantId, new ApiService.Callback3<ImageSpecEntity, List<CouponEntity>, List<CouponEntity>>() {
                @Override
                public void onSuccess2(ImageSpecEntity merchant, List<CouponEntity> cashCoupons, List<CouponEntity> comboCoupons) {
                    // The request is closed before any hook runs. A null merchant skips every hook
                    // and the comment fetch.
                    requestDone();
                    mMerchantEntity = merchant;
                    if (merchant != null) {
                        onSrvGetMerchantDetail(merchant);
                        // Favorite state is read from the local FavoriteMgr records by the
                        // merchant's entityId, not from this reply.
                        onSrvGetIsFavorite(FavoriteMgr.isExist(mMerchantEntity.entityId, FavoriteMgr.Type.type_merchant));
                        onSrvGetCashCoupons(cashCoupons);
                        onSrvGetComboCoupons(comboCoupons);
                        createUserId = merchant.fileSize;
                        // Runs only after a non-null merchant has arrived, so the comment preview
                        // always follows the detail.
                        getComment();
                    }
                }

                @Override
                public void onError(String errorId, String errorMsg) {
                    showToast("加载数据失败:" + errorMsg);
                    requestDone();
                }
            }));
        }
    }

    private void getComment() {
        // Asks for page 0 with a page size of 1, so at most one comment comes back.
        if (mMerchantId != null && mMerchantId > 0)
            sendRequest(mNetClient.getReplyService().loadComments(ReplyStatus.none, mMerchantId, 0, 1, new ApiService.Callback2() {
                public void onResult(List<CommentEntity> o, Integer pager) {
                    if (o != null && o.size() > 0) {
                        // Only the first comment is passed on, with the server's pager value as
                        // the total. An empty or null list calls no hook. pager is unboxed to int,
                        // so it must be non-null whenever a comment comes back.
                        onSrvGetComments(o.get(0), pager);
                    }
                }

                @Override
                public void onError(String errorId, String errorMsg) {
                    showToast("获取评论失败:" + errorMsg);
                }

                @Override
                public void onSuccess(Object o, Object pager) {
                    onResult((List) o, (Integer) pager);
                }
            }), false);
    }

    protected void gotoPreferentialPayment() {
        // mMerchantEntity is null until initData has loaded the merchant, so a call before that
        // passes null to the navigator.
        Navigators.getNavigatorFactory().gotoDiscountPayment(getActivity(), mMerchantEntity);
    }

    protected void mcSrcChangeFovariteStatus(final ImageSpecEntity merchantEntity) {
        // Nothing happens unless TokenChecker.checkToken returns true for this activity.
        if (TokenChecker.checkToken(getActivity())) {
            // The local FavoriteMgr record picks the action: absent means collect, present means
            // cancel. merchantEntity must be non-null.
            if (!FavoriteMgr.isExist(merchantEntity.entityId, FavoriteMgr.Type.type_merchant)) {
                sendRequest(
                        mNetClient.getGoodsService().getMerchantApi().collect(merchantEntity.entityId, AccountApi.AccountKind.merchant, new ApiService.Callback1() {
                            public void onResult(Integer integer) {
                                showToast("收藏商户成功");
                                onSrvGetIsFavorite(true);
                                // The local record is saved only after the server confirms. A
                                // failed collect leaves both the hook state and FavoriteMgr
                                // unchanged.
                                FavoriteMgr.save(merchantEntity.entityId, FavoriteMgr.Type.type_merchant);
                                requestDone();
                            }

                            @Override
                            public void onError(String code, String message) {
                                showToast("收藏商户失败:" + message);
                                requestDone();
                            }

                            @Override
                            public void onSuccess(Object o) {
                                onResult((Integer) o);
                            }
                        }));
            } else {
                sendRequest(
                        mNetClient.getGoodsService().getMerchantApi().cancelCollect(merchantEntity.entityId, AccountApi.AccountKind.merchant, new ApiService.Callback1() {
                            public void onResult(Integer integer) {
                                showToast("取消收藏成功");
                                onSrvGetIsFavorite(false);
                                // Mirrors the collect path: the local record is removed only on
                                // success.
                                FavoriteMgr.delete(merchantEntity.entityId, FavoriteMgr.Type.type_merchant);
                                requestDone();
                            }

                            @Override
                            public void onError(String code, String message) {
                                showToast("取消收藏失败:" + message);
                                requestDone();
                            }

                            @Override
                            public void onSuccess(Object o) {
                                onResult((Integer) o);
                            }
                        }));
            }
        }
    }

    protected void mcSrvGotoShare(ImageSpecEntity merchantEntity) {
    }

    protected void mcSrvGotoCommentsListPage() {
        Navigators.getNavigatorFactory().gotoCommentsList(getActivity(), mMerchantId);
    }

    protected void mcSrvGotoEnvPhotoPage() {
        Navigators.getNavigatorFactory().gotoEnvPhotos(getActivity(), mMerchantId);
    }

    protected void mcSrvGotoServiceDetailPage(CouponEntity smallEntity) {
        // Besides the coupon id, the detail page gets the current city's entityId, read from
        // SharePreference at call time.
        Navigators.getNavigatorFactory().gotoServiceDetail(getActivity(), smallEntity.entityId, SharePreference.getCurrentCity(getActivity()).entityId);
    }

    /**
     * Called on each successful merchant load and again after each successful favorite toggle.
     */
    protected abstract void onSrvGetIsFavorite(boolean isFavorite);

    /**
     * total is the pager value from the one-item comment request.
     */
    protected abstract void onSrvGetComments(CommentEntity comment, int total);

    protected abstract void onSrvGetCashCoupons(List<CouponEntity> entitys);

    protected abstract void onSrvGetComboCoupons(List<CouponEntity> entitys);

    protected abstract void onSrvGetMerchantDetail(ImageSpecEntity merchant);

    public void setMerchantId(Long mMerchantId) {
        this.mMerchantId = mMerchantId;
    }
}
