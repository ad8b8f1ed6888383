/*
 * Builds the fragment for each service page type, sets the toolbar title and fills the fragment
 * from navigation arguments, and forwards search-bar input to the top fragment.
 * createFragmentFromParams first asks the base class for the default fragment of the page type.
 * Each case then sets a centre title and hands ids, strings or objects from Navigator.NavArgs to
 * setters of the expected fragment subclass before returning it. The public title and menu methods
 * let other code drive the same toolbar. onSearchInput acts only when the fragment on top is a
 * search fragment.
 */
package com.teldabex.app.libbusiness.common.activity.service.mcservice;

import android.support.v4.app.Fragment;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.activity.service.BaseServiceCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseSearchFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseSrvEnvPhotoFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCitySelectFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCommentFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCommentsListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvMerchantHomeFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvMerchantsListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOfflineOrderDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOnlineOrderDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOnlineOrderDetailSerFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOnlineOrdersFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOrderFormFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvServiceDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BasesrvPreferentialPayment;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;

public class McSrvCommonActivity extends BaseServiceCommonActivity implements NavigationBar.OnSearchInputListener {

    /**
     * Most cases cast the default fragment straight to one subclass, so the page type must map to
     * that subclass or a ClassCastException follows. Page types without a case return the default
     * fragment with no title or argument changes.
     */
    @Override
    protected RootFragment createFragmentFromParams(FragmentRouter.PageType pageType, Navigator.NavArgs params) {
        RootFragment fragment = this.createDefaultFragment(pageType);
        switch (pageType) {
            case srv_city_select: {
                // The title joins the localized label, a hyphen and the city string, giving for
                // example label-Beijing. A null string would print as "null".
                this.setCenterTitle(this.getString(R.string.current_city) + "-" + params.getString());
                // Only this case checks the type with instanceof. A different default fragment
                // keeps the title but gets no city.
                if (fragment instanceof BaseSrvCitySelectFragment) {
                    ((BaseSrvCitySelectFragment) fragment).setCurrentCity(params.getString());
                }
                break;
            }
            case srv_merchant_home: {
                this.setCenterTitle(this.getString(R.string.merchant_detail));
                Long merchantId = params.getId();
                // Both checks must pass before the id is handed over, so a null id leaves the
                // fragment without a merchant.
                if (fragment != null && merchantId != null) {
                    ((BaseSrvMerchantHomeFragment) fragment).setMerchantId(merchantId);
                }
                break;
            }
            case srv_merchants_list: {
                this.setCenterTitle(this.getString(R.string.merchant_home));
                if (fragment != null) {
                    BaseSrvMerchantsListFragment merchantsListFragment = (BaseSrvMerchantsListFragment) fragment;
                    Long[] categoryIds = params.getIds();
                    // Category ids come as a pair: index 0 and index 1 go to setCategoryId, and
                    // extra entries are ignored. A null or one-element array skips that call, but
                    // the keyword is still set.
                    if (categoryIds != null && categoryIds.length >= 2) {
                        merchantsListFragment.setCategoryId(categoryIds[0], categoryIds[1]);
                    }
                    merchantsListFragment.setKeyword(params.getString());
                }
                break;
            }
            // These title-only cases pass no arguments to the fragment.
            case srv_service_promotion_list: {
                this.setCenterTextRes(R.string.promotion_list);
                break;
            }
            case srv_comments_list: {
                this.setCenterTitle(this.getString(R.string.comment_list));
                if (fragment != null) {
                    ((BaseSrvCommentsListFragment) fragment).setMerchantId(params.getId());
                }
                break;
            }
            case srv_comment: {
                if (fragment != null) {
                    BaseSrvCommentFragment commentFragment = (BaseSrvCommentFragment) fragment;
                    // The argument object is cast to CouponEntity, so any other type throws. With
                    // a coupon, its name becomes the title; otherwise the generic comment label is
                    // used. The coupon is passed on either way, even when it is null.
                    CouponEntity couponEntity = (CouponEntity) params.getObject();
                    if (couponEntity != null) {
                        this.setCenterTitle(couponEntity.name);
                    } else {
                        this.setCenterTitle(this.getString(R.string.comment));
                    }
                    commentFragment.setCouponEntity(couponEntity);
                }
                break;
            }
            case srv_merchant_env_photos: {
                this.setCenterTitle(this.getString(R.string.merchant_env_photos));
                if (fragment != null) {
                    ((BaseSrvEnvPhotoFragment) fragment).setMerchantId(params.getId());
                }
                break;
            }
            case srv_service_detail: {
                this.setCenterTitle(this.getString(R.string.service_detail));
                if (fragment != null) {
                    BaseSrvServiceDetailFragment servicedetailf = (BaseSrvServiceDetailFragment)fragment;
                    servicedetailf.setCouponId(params.getId());
                    // The string argument carries the area id as decimal text, so "42" becomes
                    // 42L. Long.parseLong throws NumberFormatException on null or non-numeric
                    // text.
                    servicedetailf.setAreaid(Long.parseLong(params.getString()));
                }
                break;
            }
            case srv_favorite_merchant_list: {
                this.setCenterTitle(this.getString(R.string.service_favorte_merchant));
                break;
            }
            case srv_favorite_service_list: {
                this.setCenterTitle(this.getString(R.string.service_favorite_service));
                break;
            }
            case srv_order_form: {
                this.setCenterTitle(this.getString(R.string.submit_order_form));
                if (fragment != null) {
                    ((BaseSrvOrderFormFragment) fragment).setCouponEntity((CouponEntity) params.getObject());
                }
                break;
            }
            case srv_online_order_list: {
                // setTitleRes delegates to setCenterTextRes, so this sets the same centre title as
                // the other cases.
                this.setTitleRes(R.string.my_order);
                ((BaseSrvOnlineOrdersFragment) fragment).setOrderType(params.getType());
                break;
            }
            case srv_offline_order_list: {
                this.setCenterTextRes(R.string.srv_offline_order_list);
                break;
            }

            case srv_online_order_detail: {
                this.setCenterTextRes(R.string.order_detail);
                if (fragment != null) {
                    BaseSrvOnlineOrderDetailFragment orderDetailFragment = (BaseSrvOnlineOrderDetailFragment) fragment;
                    orderDetailFragment.setOrderId(params.getId());
                    // The NavArgs string slot, which other cases use for a city, keyword or name,
                    // is handed to setMsg here alongside the order id.
                    orderDetailFragment.setMsg(params.getString());
                }
                break;
            }

            case srv_online_order_detail_ser: {
                this.setCenterTextRes(R.string.order_detail);
                if (fragment != null) {
                    ((BaseSrvOnlineOrderDetailSerFragment) fragment).setOrderId(params.getId());
                }
                break;
            }

            case srv_offline_order_detail: {
                this.setCenterTextRes(R.string.srv_offline_order_detail);
                if (fragment != null) {
                    BaseSrvOfflineOrderDetailFragment orderDetailFragment = (BaseSrvOfflineOrderDetailFragment) fragment;
                    orderDetailFragment.setOrderId(params.getId());
                }
                break;
            }
            case srv_merchant_preferential_payment: {
                this.setCenterTextRes(R.string.preferential_payment);
                if (fragment != null) {
                    BasesrvPreferentialPayment orderDetailFragment = (BasesrvPreferentialPayment) fragment;
                    // The merchant name travels in the string slot of the arguments.
                    orderDetailFragment.setMerchantName(params.getString());
                }
                break;
            }
        }

        // This may be null if the base class returned no default fragment; in that case every
        // null-checked case only sets the title.
        return fragment;
    }

    /**
     * These are public wrappers over base-class toolbar setters. setCenterText takes a title and a
     * menu resource together, while setTitleRes and setMenuRes set one each.
     */
    public void setToolbarTitleAndMenu(int titleRes, int menuRes) {
        this.setCenterText(titleRes, menuRes);
    }

    public void setTitleRes(int titleRes) {
        this.setCenterTextRes(titleRes);
    }

    public void setMenuRes(int menuRes) {
        this.setCenterRightIcon(menuRes);
    }


    @Override
    public void onSearchInput(String searchText) {
        // Only a BaseSearchFragment on top reacts. The search text is first copied into the edit
        // field, then the fragment's search request runs. Input while any other fragment is on top
        // is ignored.
        Fragment fragment = this.getTopFragment();
        if (fragment instanceof BaseSearchFragment) {
            setEditText(searchText);
            ((BaseSearchFragment) fragment).mallRequestSearch(searchText);
        }
    }
}
