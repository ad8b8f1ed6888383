/*
 * Fills the custom part of the mall home page supplied by BaseMallIndexFragment.
 * getCustomizedLayout inflates the category and product section and wires its clicks. The
 * integral-shop banner and the yungoubi area both open their pages only after a login check, and
 * category and advert items go to product detail. A category tap asks the base class for promotion
 * commodities, and the result returns through onMallGetPromotionCommodities into the same
 * categoryView. Other base callbacks supply categories, paged guess-you-like items, banner images,
 * section visibility and a theme type that recolours the two advert containers.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseMallIndexFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.advert.AdvertContainerLayout;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.ShopDetailActivity;
import com.melmera.teldabex.activity.goods.GoodsTypeActivity;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.CategoryView;
import com.melmera.teldabex.widget.CommodityGridView;
import com.melmera.teldabex.widget.scan.CaptureActivity;

import java.util.List;

public class EmallIndexFragment extends BaseMallIndexFragment
        implements CategoryView.OnCategoryClickListener, CommodityGridView.OnProductClickListener {

    private static final String TAG = "EmallIndexFragment";
    private View customizedRootView;
    private CategoryView categoryView;
    private AdvertContainerLayout mAdvertContainerLayout;
    private AdvertContainerLayout rAdvertContainerLayout;
    private ImageView mIvIntegralShopBanner;
    private ImageView yungoubi;


    @Override
    protected void loadThemeType() {
        // Reads the "skinType" preference, with "0" as the default when it is unset, and passes it
        // to loadSkin.
        loadSkin(SharePreference.getInfo(getActivity(), "skinType", "0"));
    }

    @Override
    public View getCustomizedLayout(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        customizedRootView = inflater.inflate(R.layout.layout_category_and_product, null);
        mIvIntegralShopBanner = (ImageView)customizedRootView.findViewById(R.id.iv_integral_shop);
        mIvIntegralShopBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 非登录状态需要登录

                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String loginType) {
                        switch (loginType){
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
                        // 已登录，跳转到积分商城页面
                        Navigators.getPageNavigator().navigateToIntegralShop(getActivity());
                    }
                });

            }
        });
        categoryView = (CategoryView)customizedRootView.findViewById(R.id.category_root);
        categoryView.setOnCategoryClickListener(this);
        mAdvertContainerLayout =
                (AdvertContainerLayout)customizedRootView.findViewById(R.id.acl_advert_container_layout_commodity);

        mAdvertContainerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeedItem feedItem = (FeedItem)parent.getItemAtPosition(position);
                if (feedItem != null) {
                    // The feed payload must be a PriceEntity, or the cast throws. Null items are
                    // skipped.
                    PriceEntity priceEntity = (PriceEntity)feedItem.payload;
                    onProductClick(priceEntity);
                }
            }
        });

        rAdvertContainerLayout =
                (AdvertContainerLayout)customizedRootView.findViewById(R.id.acl_advert_container_layout_recommend);

        rAdvertContainerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeedItem feedItem = (FeedItem)parent.getItemAtPosition(position);
                if (feedItem != null) {
                    PriceEntity priceEntity = (PriceEntity)feedItem.payload;
                    onProductClick(priceEntity);
                }
            }
        });

        // mPullToRefreshScrollView is inherited. Its back-to-top show and hide events toggle
        // enableTopBack.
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
        yungoubi = (ImageView)customizedRootView.findViewById(R.id.yungoubiZhuanqu);
        yungoubi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same login flow as the banner, but once logged in it opens the yungoubi zone.
                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String loginType) {
                        switch (loginType){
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
                        // 已登录，跳转到云购币专区页面
                        Navigators.getQuickTestNavigator().navigateToYungoubiZone(getActivity());
                    }
                });

            }
        });


        return customizedRootView;
    }

    @Override
    public void onCategoryClick(long typeId) {
        // Results return asynchronously through onMallGetPromotionCommodities.
        mallRequestPromotionCommodities(typeId);
    }

    @Override
    public void onMoreClick() {

    }

    /**
     * 相应商品点击事件
     */
    @Override
    public void onProductClick(long productId) {
        Navigators.getQuickTestNavigator()
                .navigateToProductDetail(getActivity(),
                        ShopDetailActivity.class,productId);
    }

    @Override
    public void onProductClick(PriceEntity priceEntity) {
        // Same destination as the long overload, using the entity's entityId.
        Navigators.getQuickTestNavigator()
                .navigateToProductDetail(getActivity(),
                        ShopDetailActivity.class,priceEntity.entityId);
    }

    @Override
    protected void onScanOperatoring() {
        startActivity(new Intent(getActivity(), CaptureActivity.class));
    }

    /**
     * @param resultEntities
     * @category 获取分类信息
     */
    @Override
    protected void onMallGetPromotionCategory(List<Entity> resultEntities) {
        // A null list is ignored, and the current category items stay.
        if (resultEntities == null) {
            return;
        }
        if (categoryView != null) {
            categoryView.setCategoryItems(resultEntities);
        }
    }

    @Override
    protected void onMallGetPromotionCommodities(Long categoryId, List<PriceEntity> productResults) {
        // categoryId is not used, and categoryView is assumed to exist here.
        categoryView.setProducts(productResults);
    }

    @Override
    protected void onMallGetRecommendGuessYouLike(List<PriceEntity> priceResults, int pageIndex) {
        // Page 0 always replaces the list, even when it is null or empty. A later page is appended
        // only if it has items, and otherwise a "no more data" toast is shown. For example, page 1
        // with 0 items only shows the toast.
        if (pageIndex == 0) {
            mAdvertContainerLayout.setAdvertCommodity(priceResults);
        } else if (priceResults != null && priceResults.size() > 0) {
            mAdvertContainerLayout.addAdvertCommodity(priceResults);
        } else {
            showToast(getString(R.string.there_is_no_more_data));
        }
    }

    @Override
    protected void onGetYungoubiZhuanquInfo(String zhuanquInfo) {
        // An empty or null value keeps the current image, and the suffix is passed on as is.
        if (!TextUtils.isEmpty(zhuanquInfo)) {
            ImageUtils.displayPngWidth(getActivity(), zhuanquInfo, yungoubi, "_750x400");
        }
    }

    @Override
    protected void onMallGetRecommendYouLike(List<PriceEntity> priceEntities) {
        rAdvertContainerLayout.setAdvertCommodity(priceEntities);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onGetIntegralShopBannerImage(String url) {
        // Unlike the yungoubi image, the url is passed on without an empty check.
        ImageUtils.displayPngWidth(getActivity(), url, mIvIntegralShopBanner);
    }

    @Override
    protected void showYungoubizhuanqu(boolean isShow) {
        // GONE also removes the section's space from the layout.
        customizedRootView.findViewById(R.id.yungoubiLayout).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void skipGoodsList(int type) {
        Intent mintent = new Intent(getActivity(), GoodsTypeActivity.class);
        // The type reaches GoodsTypeActivity as the "index" extra.
        mintent.putExtra("index", type);
        startActivity(mintent);
    }

    @Override
    protected void updateTheme(String type) {
        // "1" sets the red title colour and icons only, while "2" sets the blue ones plus both
        // subtitles. Any other value leaves the current look unchanged.
        if ("1".equals(type)) {
            rAdvertContainerLayout.setTvTitleColor(getActivity().getResources().getColor(R.color._v_red_topbar_bg));
            mAdvertContainerLayout.setTvTitleColor(getActivity().getResources().getColor(R.color._v_red_topbar_bg));
            rAdvertContainerLayout.setmIvIcon(R.drawable._v_red_has_you_like1);
            mAdvertContainerLayout.setmIvIcon(R.drawable._v_red_guess_you_like);
        } else if ("2".equals(type)) {
            rAdvertContainerLayout.setTvTitleColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg));
            mAdvertContainerLayout.setTvTitleColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg));
            rAdvertContainerLayout.setmIvIcon(R.drawable._v_blue_has_you_like1);
            rAdvertContainerLayout.setTvSubTitle(R.drawable._v_blue_know_you_better);
            mAdvertContainerLayout.setmIvIcon(R.drawable._v_blue_guess_you_like);
            mAdvertContainerLayout.setTvSubTitle(R.drawable._v_blue_new_find);
        }
    }
}
