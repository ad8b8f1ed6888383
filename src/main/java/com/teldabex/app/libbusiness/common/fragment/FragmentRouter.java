/*
 * Keeps one process-wide table from page type to fragment class, and builds fragments from it.
 * Callers first pass concrete fragment classes to registerFragment. It walks each class's
 * superclass chain, picks a PageType from the first listed base class found in that chain (a
 * second group of base classes can override it), and stores the class under that type.
 * createFragment later looks the type up, instantiates the class by reflection, hands it the
 * Navigator and returns it. It returns null when nothing is registered or construction fails. Both
 * methods share the routes map of the single instance from getInstance, so a type must be
 * registered before a page of it can be created.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.fragment.base.GetImageBlueFragment;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseCategoryFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BasePaymentFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseSearchFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseSrvEnvPhotoFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopCommodityDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopExchangeResultFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopIndexFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopNote;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopOrderFormFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopShoppingCartFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopTradeOrderDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopTradeOrderListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddReportFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddressEditorFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddressSelectFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddressSetFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommentAppendFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommentFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommentsListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommoditiesListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommodityDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommodityListFilterFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseConsultFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseConsultsListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseExpressInfoFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseFavoriteCommoditiesFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseFavoriteShopsFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseMallIndexFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseMallIndexLoginFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseMyCommentsListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseMyReportsList;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseNewYungoubizhuanquFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseOrderFormFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportItemEditFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportItemListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportResultFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReturnApplicationFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReturnDeliveryFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReturnListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseSavedReportFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseSearchReportItemFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseShopCommoditiesCategoryFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseShoppingCartFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseTradeOrderFormDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseTradeOrderFormJXZQDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseTradeOrderFormListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseTradeOrderFormSerDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseUpdateIdentity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseIntegrateFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldCzDetailsFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldCzFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldTxDetailsFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldTxFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldTxPasswordFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseServiceFavorableFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCitySelectFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCommentFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCommentsListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvFavoriteMerchantsFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvFavoriteServiceFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvMerchantHomeFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvMerchantsListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOfflineOrderDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOfflineOrdersFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOnlineOrderDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOnlineOrderDetailSerFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOnlineOrdersFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOrderFormFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvPromotionServiceListFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvServiceDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BasesrvPreferentialPayment;
import com.teldabex.app.libbusiness.common.fragment.test.BaseQuickTestEntryFragment;
import com.teldabex.app.libbusiness.common.fragment.test.BaseQuickTestResultFragment;
import com.teldabex.app.libbusiness.common.fragment.test.BaseStartQuickTestFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each PageType maps to at most one class, so registering several classes that resolve to the same
 * type leaves only the last one reachable.
 */
public class FragmentRouter {

    /**
     * Lookup table filled only by registerFragment and read only by createFragment; keys are
     * whatever registerFragment derived, which can include null.
     */
    private HashMap<PageType, Class<? extends RootFragment>> routes = new HashMap<PageType, Class<? extends RootFragment>>();

    /**
     * Created lazily by getInstance and kept for the life of the process, so registrations made
     * through it persist for every later caller.
     */
    private static FragmentRouter instance;

    /**
     * Private so that getInstance is the only way to obtain a router and all callers share one
     * routes map.
     */
    private FragmentRouter() {}

    public static FragmentRouter getInstance() {
        // The first call creates the router; every later call returns that same object with all
        // its registrations.
        if (instance == null) {
            instance = new FragmentRouter();
        }
        return instance;
    }

    /**
     * Resolves pageType to a registered class and returns a fresh instance of it with the
     * navigator attached, or null if the type was never registered or the class could not be
     * instantiated.
     */
    public RootFragment createFragment(PageType pageType, Navigator navigator) {
        // A missing key gives null here, which skips straight to the final return null.
        Class<? extends RootFragment> clazz = routes.get(pageType);
        if (clazz != null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor. It throws
                // InstantiationException for abstract classes or classes without one, and
                // IllegalAccessException when the constructor is not accessible. Any exception
                // thrown inside the constructor itself propagates to the caller, because it is not
                // caught below. Each call yields a new fragment, never a cached one.
                Object object = clazz.newInstance();
                if (object instanceof RootFragment) {
                    RootFragment rootFragment = (RootFragment) object;
                    // The navigator is set before the fragment is handed out, so the caller
                    // receives a page that is already wired for navigation; whatever navigator
                    // value the caller passes is stored as is.
                    rootFragment.setPageNavigator(navigator);
                    return rootFragment;
                }
            } catch (InstantiationException e) {
                // Only the stack trace is printed; execution falls through to return null, so
                // callers see the same result as for an unregistered type.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Reached when the type has no route or reflective construction failed; callers must
        // handle null.
        return null;
    }

    /**
     * Derives the PageType from the base classes in clazz's superclass chain and stores clazz
     * under it. A later registration resolving to the same type replaces the earlier one, and
     * registering the same class again rewrites the same entry.
     */
    public void registerFragment(Class<? extends RootFragment> clazz) {
        // Stays null if no listed base class is found in the chain; the put at the end then stores
        // the class under the null key.
        PageType pageType = null;

        // Holds fully qualified names rather than Class objects, so every test below is a string
        // comparison against a base class's getName().
        List<String> hieraies = new ArrayList<>();
        // The class's own name is included, so registering one of the listed base classes directly
        // matches its own PageType.
        hieraies.add(clazz.getName());
        Class<?> superCls = clazz;
        // The body runs at least once and appends each superclass name in turn. The loop stops
        // right after RootFragment's name is appended. For a class MyLogin whose parent is
        // BaseLoginFragment, whose parent is RootFragment, the list ends up as MyLogin,
        // BaseLoginFragment, RootFragment.
        do {
            superCls = superCls.getSuperclass();
            if (superCls != null) {
                hieraies.add(superCls.getName());
            }
        } while (!RootFragment.class.getName().equals(superCls.getName()));

        // First chain of checks: the first matching test wins and the rest are skipped, so the
        // order of these tests decides the type when a class's ancestry contains more than one
        // listed base class.
        if (hieraies.contains(BaseMobileBindingFragment.class.getName())) {
            pageType = PageType.mobile_bind;
        } else if (hieraies.contains(BaseMobileBindingCnFragment.class.getName())) {
            pageType = PageType.mobile_cn_bind;
        } else if (hieraies.contains(BaseFinishBaseInfoFragment.class.getName())) {
            pageType = PageType.finish_base_info;
        } else if (hieraies.contains(BaseNotificationFragment.class.getName())) {
            pageType = PageType.notification;
        } else if (hieraies.contains(BaseNotificationDetailFragment.class.getName())) {
            pageType = PageType.notification_detail;
        } else if (hieraies.contains(BaseMsgDetailFragment.class.getName())) {
            pageType = PageType.msg_detail;
        } else if (hieraies.contains(BaseLoginFragment.class.getName())) {
            pageType = PageType.login;
        }else if (hieraies.contains(BaseLoginBlueFragment.class.getName())) {
            pageType = PageType.blue_login;
        }else if (hieraies.contains(BaseLoginBlueMainFragment.class.getName())) {
            pageType = PageType.blue_main;
        }else if (hieraies.contains(BaseLoginCnBlueFragment.class.getName())) {
            pageType = PageType.cn;
        } else if (hieraies.contains(BaseWelcomeFragment.class.getName())) {
            pageType = PageType.welcome;
        }else if (hieraies.contains(GetImageBlueFragment.class.getName())){
            pageType = PageType.myperson;
        }
        else if (hieraies.contains(BaseRegisterFragment.class.getName())) {
            pageType = PageType.register;
        } else if (hieraies.contains(BaseResetPasswordFragment.class.getName())) {
            pageType = PageType.reset_psd;
        } else if (hieraies.contains(BaseUpdatePasswordFragment.class.getName())) {
            pageType = PageType.update_psd;
        } else if (hieraies.contains(BaseResetYunCoinPasswordFragment.class.getName())) {
            pageType = PageType.reset_yun_coin_psd;
        } else if (hieraies.contains(BaseResetCloudPasswordFragment.class.getName())) {
            pageType = PageType.reset_cloud_coin_psd;
        } else if (hieraies.contains(BaseMainFragment.class.getName())) {
            pageType = PageType.main;
        } else if (hieraies.contains(BaseQrCodeShareFragment.class.getName())) {
            pageType = PageType.qr_code;
        } else if (hieraies.contains(BaseFillInvitationCodeFragment.class.getName())) {
            pageType = PageType.fill_invitation_code;
        } else if (hieraies.contains(BaseInvitationDetailFragment.class.getName())) {
            pageType =PageType.invitation_detail;
        } else if (hieraies.contains(BaseShareSettingFragment.class.getName())) {
            pageType=PageType.share_setting;
        } else if (hieraies.contains(BaseSettingsFragment.class.getName())) {
            pageType = PageType.settings;
        } else if (hieraies.contains(BaseAboutFragment.class.getName())) {
            pageType = PageType.about;
        } else if (hieraies.contains(BaseHelpFragment.class.getName())) {
            pageType = PageType.help;
        } else if (hieraies.contains(BaseViolationReportFragment.class.getName())) {
            pageType = PageType.violation_report;
        } else if (hieraies.contains(BaseQuestionFragment.class.getName())) {
            pageType = PageType.question;
        }  else if (hieraies.contains(BaseMallIndexFragment.class.getName())) {
            pageType = PageType.mall_index;
        }  else if (hieraies.contains(BaseCategoryFragment.class.getName())) {
            pageType = PageType.category;
        } else if (hieraies.contains(BaseCommoditiesListFragment.class.getName())) {
            pageType = PageType.commodities_list;
        } else if (hieraies.contains(BaseCommodityDetailFragment.class.getName())) {
            pageType = PageType.commodity_detail;
        } else if (hieraies.contains(BaseConsultFragment.class.getName())) {
            pageType = PageType.consult;
        } else if (hieraies.contains(BaseServiceFavorableFragment.class.getName())) {
            // BaseServiceFavorableFragment comes from the mcservice package but is resolved in
            // this first chain, so it maps to favorable and never reaches the service checks in
            // the second chain.
            pageType = PageType.favorable;
        } else if (hieraies.contains(BaseIShopNote.class.getName())) {
            pageType = PageType.integral_note;
        } else if (hieraies.contains(BaseConsultsListFragment.class.getName())) {
            pageType = PageType.consults_list;
        } else if (hieraies.contains(BaseShoppingCartFragment.class.getName())) {
            pageType = PageType.shopping_cart;
        } else if (hieraies.contains(BaseTradeOrderFormListFragment.class.getName())) {
            pageType = PageType.trade_order_form_list;
        } else if (hieraies.contains(BaseTradeOrderFormDetailFragment.class.getName())) {
            pageType = PageType.trade_order_form_detail;
        } else if (hieraies.contains(BaseTradeOrderFormJXZQDetailFragment.class.getName())) {
            pageType = PageType.trade_order_form_jxzq_detail;
        } else if (hieraies.contains(BaseTradeOrderFormSerDetailFragment.class.getName())) {
            pageType = PageType.trade_order_form_ser_detail;
        } else if (hieraies.contains(BaseOrderFormFragment.class.getName())) {
            pageType = PageType.order_form;
        } else if (hieraies.contains(BaseCommentFragment.class.getName())) {
            pageType = PageType.comment;
        } else if (hieraies.contains(BaseCommentAppendFragment.class.getName())) {
            pageType = PageType.comment_append;
        } else if (hieraies.contains(BaseCommentsListFragment.class.getName())) {
            pageType = PageType.comments_list;
        } else if (hieraies.contains(BaseMyCommentsListFragment.class.getName())) {
            pageType = PageType.my_comments_list;
        } else if (hieraies.contains(BaseAddressSelectFragment.class.getName())) {
            pageType = PageType.address_select;
        } else if (hieraies.contains(BaseAddressEditorFragment.class.getName())) {
            pageType = PageType.address_editor;
        } else if (hieraies.contains(BaseAddressSetFragment.class.getName())) {
            pageType = PageType.address_set;
        } else if (hieraies.contains(BaseCommodityListFilterFragment.class.getName())) {
            pageType = PageType.commodities_list_filter;
        } else if (hieraies.contains(BasePaymentFragment.class.getName())) {
            pageType = PageType.payment;
        } else if(hieraies.contains(BaseSearchFragment.class.getName())) {
            pageType = PageType.search;
        } else if(hieraies.contains(BaseFavoriteShopsFragment.class.getName())) {
            pageType = PageType.favorite_shops;
        } else if(hieraies.contains(BaseFavoriteCommoditiesFragment.class.getName())) {
            pageType = PageType.favorite_commodities;
        } else if(hieraies.contains(BaseReturnApplicationFragment.class.getName())) {
            pageType = PageType.return_application;
        } else if(hieraies.contains(BaseReturnListFragment.class.getName())) {
            pageType = PageType.return_list;
        } else if(hieraies.contains(BaseReturnDeliveryFragment.class.getName())) {
            pageType = PageType.return_deliver_info;
        } else if(hieraies.contains(BaseShopCommoditiesCategoryFragment.class.getName())) {
            pageType = PageType.shop_commodities_category;
        } else if(hieraies.contains(BaseExpressInfoFragment.class.getName())) {
            pageType = PageType.express_info;
        } else if (hieraies.contains(BaseMyReportsList.class.getName())){
            pageType = PageType.mall_my_reports;
        } else if (hieraies.contains(BaseUpdateIdentity.class.getName())){
            pageType = PageType.update_identity;
        } else if(hieraies.contains(BaseAddReportFragment.class.getName())){
            pageType = PageType.mall_add_report;
        } else if(hieraies.contains(BaseReportItemListFragment.class.getName())){
            pageType = PageType.mall_report_item_list;
        } else if(hieraies.contains(BaseMallIndexLoginFragment.class.getName())){
            pageType = PageType.mall_shop;
        } else if(hieraies.contains(BaseReportItemEditFragment.class.getName())){
            pageType = PageType.mall_report_item_edit;
        } else if(hieraies.contains(BaseSavedReportFragment.class.getName())){
            pageType = PageType.mall_saved_report;
        }else if(hieraies.contains(BaseReportDetailFragment.class.getName())){
            pageType = PageType.mall_report_detail;
        } else if(hieraies.contains(BaseReportResultFragment.class.getName())){
            pageType = PageType.report_result;
        } else if(hieraies.contains(BaseSearchReportItemFragment.class.getName())){
            pageType = PageType.search_report_item;
        } else if(hieraies.contains(BaseMyCouldCzFragment.class.getName())){
            pageType = PageType.cloud;
        } else if(hieraies.contains(BaseMyCouldCzDetailsFragment.class.getName())){
            pageType = PageType.cloud_details;
        } else if(hieraies.contains(BaseMyCouldTxDetailsFragment.class.getName())){
            pageType = PageType.cloud_tx_details;
        } else if(hieraies.contains(BaseMyCouldTxFragment.class.getName())){
            pageType = PageType.cloud_tx;
        } else if(hieraies.contains(BaseMyCouldTxPasswordFragment.class.getName())){
            pageType = PageType.cloud_tx_password;
        } else if(hieraies.contains(BaseNewYungoubizhuanquFragment.class.getName())){
            pageType = PageType.yungoubizhuanqu;
        } else if(hieraies.contains(BaseIntegrateFragment.class.getName())){
            pageType = PageType.integral_shop_new_index;
        } else if(hieraies.contains(BaseIShopIndexFragment.class.getName())){
            pageType = PageType.integral_shop_index;
        } else if(hieraies.contains(BaseIShopCommodityDetailFragment.class.getName())){
            pageType = PageType.integral_shop_commodity_detail;
        }else if(hieraies.contains(BaseIShopShoppingCartFragment.class.getName())){
            pageType = PageType.integral_shop_shopping_cart;
        }else if(hieraies.contains(BaseIShopOrderFormFragment.class.getName())){
            pageType = PageType.integral_shop_order_page;
        }else if(hieraies.contains(BaseIShopTradeOrderListFragment.class.getName())){
            pageType = PageType.integral_shop_trade_order_list;
        } else if(hieraies.contains(BaseIShopTradeOrderDetailFragment.class.getName())){
            pageType = PageType.integral_shop_trade_order_detail;
        }else if (hieraies.contains(BaseIShopExchangeResultFragment.class.getName())){
            pageType = PageType.integral_shop_exchange_result;
        }

        // Second, independent chain: it starts with a plain if, so it runs even when the first
        // chain already chose a type, and any match here overwrites that choice. For example, a
        // class whose ancestry holds both BaseMainFragment and BaseSrvMerchantHomeFragment ends up
        // registered as srv_merchant_home.
        if(hieraies.contains(BaseWalletWithdrawCashFragment.class.getName())) {
            pageType = PageType.withdraw_cash;
        } else if(hieraies.contains(BaseSrvMerchantHomeFragment.class.getName())) {
            pageType = PageType.srv_merchant_home;
        } else if(hieraies.contains(BaseSrvServiceDetailFragment.class.getName())) {
            pageType = PageType.srv_service_detail;
        } else if(hieraies.contains(BaseSrvPromotionServiceListFragment.class.getName())) {
            pageType = PageType.srv_service_promotion_list;
        } else if(hieraies.contains(BaseSrvEnvPhotoFragment.class.getName())) {
            pageType = PageType.srv_merchant_env_photos;
        } else if(hieraies.contains(BaseSrvMerchantsListFragment.class.getName())) {
            pageType = PageType.srv_merchants_list;
        } else if(hieraies.contains(BaseSrvOnlineOrdersFragment.class.getName())) {
            pageType = PageType.srv_online_order_list;
        } else if(hieraies.contains(BaseSrvOfflineOrdersFragment.class.getName())) {
            pageType = PageType.srv_offline_order_list;
        } else if(hieraies.contains(BaseSrvOnlineOrderDetailFragment.class.getName())) {
            pageType = PageType.srv_online_order_detail;
        } else if(hieraies.contains(BaseSrvOnlineOrderDetailSerFragment.class.getName())) {
            pageType = PageType.srv_online_order_detail_ser;
        } else if(hieraies.contains(BaseSrvCitySelectFragment.class.getName())) {
            pageType = PageType.srv_city_select;
        } else if(hieraies.contains(BaseSrvCommentsListFragment.class.getName())) {
            pageType = PageType.srv_comments_list;
        } else if(hieraies.contains(BaseSrvCommentFragment.class.getName())) {
            pageType = PageType.srv_comment;
        } else if(hieraies.contains(BaseSrvOrderFormFragment.class.getName())) {
            pageType = PageType.srv_order_form;
        } else if(hieraies.contains(BaseSrvFavoriteMerchantsFragment.class.getName())) {
            pageType = PageType.srv_favorite_merchant_list;
        } else if(hieraies.contains(BaseSrvFavoriteServiceFragment.class.getName())) {
            pageType = PageType.srv_favorite_service_list;
        } else if(hieraies.contains(BaseSrvOfflineOrderDetailFragment.class.getName())) {
            pageType = PageType.srv_offline_order_detail;
        }else if(hieraies.contains(BaseQuickTestEntryFragment.class.getName())){
            pageType = PageType.quick_test_entry;
        } else if(hieraies.contains(BaseStartQuickTestFragment.class.getName())){
            pageType = PageType.start_quick_test;
        } else if(hieraies.contains(BaseQuickTestResultFragment.class.getName())){
            pageType = PageType.quick_test_result;
        }
        else if(hieraies.contains(BasesrvPreferentialPayment.class.getName())) {
            pageType = PageType.srv_merchant_preferential_payment;
        }

        // HashMap accepts a null key, so a class whose chain matched nothing is still stored,
        // under null, and only createFragment(null, navigator) would return it. An existing entry
        // for the same type is replaced.
        routes.put(pageType, clazz);
    }

    /**
     * Keys of the routes table; registerFragment assigns a constant from a class's ancestry, and
     * callers pass one to createFragment to get that page.
     */
    public static enum PageType {
        // 登录
        login,
        /**
         * Assigned to classes extending BaseLoginBlueFragment, unless BaseLoginFragment is also in
         * their ancestry, since login is tested first.
         */
        blue_login,
        /**
         * Assigned to classes extending BaseLoginBlueMainFragment, tested right after the blue
         * login base.
         */
        blue_main,
        // 海外登陆
        cn,
        // 欢迎页面
        welcome,
        /**
         * Assigned to classes whose chain contains GetImageBlueFragment.
         */
        myperson,
        // 注册
        register,
        // 重置密码
        reset_psd,
        //修改密码
        update_psd,
        // 重置云币支付密码
        reset_yun_coin_psd,
        // 重置云币提现密码
        reset_cloud_coin_psd,
        // 主页目录
        main,
        // 设置
        settings,
        // 关于我们
        about,
        // 帮助
        help,
        // 常见问题
        question,
        // 绑定手机
        mobile_bind,
        // 绑定手机号
        mobile_cn_bind,
        // 完善基本信息
        finish_base_info,
        // 消息中心
        notification,
        // 消息详情
        notification_detail,
        // 消息详情
        msg_detail,
        // 提现
        withdraw_cash,
        // 违章上报
        violation_report,
        // 二维码
        qr_code,
        // 填写邀请码
        fill_invitation_code,
        // 邀请详情
        invitation_detail,
        // 分享设置
        share_setting,
        //--------------------商城首页------------------
        mall_index,
        //站内云购币专区
        yungoubizhuanqu,
        // 分类目录
        category,
        // 商品列表
        commodities_list,
        // 商品列表过滤
        commodities_list_filter,
        // 商品详情
        commodity_detail,
        // 特惠
        favorable,
        //积分首页
        integral_note,
        // 店内商品分类
        shop_commodities_category,
        // 收藏的店铺列表
        favorite_shops,
        // 收藏的商品列表
        favorite_commodities,
        // 商品留言列表
        consults_list,
        //商品留言
        consult,
        //商品搜索
        search,
        // 购物车
        shopping_cart,
        // 已购商品列表
        trade_order_form_list,
        // 已购商品订单详情
        trade_order_form_detail,
        //精选直邮订单详情
        trade_order_form_jxzq_detail,
        //订单服务详情
        trade_order_form_ser_detail,
        // 订单详情
        order_form,
        //评论
        comment,
        //评论追加
        comment_append,
        //评论列表
        comments_list,
        //我的评论列表
        my_comments_list,
        //地址选择
        address_select,
        // 地址编辑
        address_editor,
        //地址设置
        address_set,
        // 支付
        payment,
        // 发起售后申请
        return_application,
        // 售后列表
        return_list,
        // 发货信息
        return_deliver_info,
        // 查看物流信息
        express_info,
        // 我的举报
        mall_my_reports,
        //添加举报
        mall_add_report,
        //身份表更新
        update_identity,
        //商铺
        mall_shop,
        // 举报项列表
        mall_report_item_list,
        // 添加举报项
        mall_report_item_edit,
        // 待举报
        mall_saved_report,
        // 举报订单详情
        mall_report_detail,
        // 举报结果
        report_result,
        // 添加单品选择列表
        search_report_item,

        /*****************
         我的云
         *******************/
        //--------------我的云-----------------
        //我的云币
        cloud,

        //云币明细
        cloud_details,

        //云币提现记录
        cloud_tx_details,

        //云币提现
        cloud_tx,

        //设置提现密码
        cloud_tx_password,

        /**
         * Assigned for BaseIShopIndexFragment, but only when BaseIntegrateFragment is not also in
         * the chain.
         */
        integral_shop_index,

        /**
         * Assigned for BaseIntegrateFragment, whose test precedes the other points shop checks.
         */
        integral_shop_new_index,

        /**
         * Assigned for BaseIShopCommodityDetailFragment.
         */
        integral_shop_commodity_detail,

        /**
         * Assigned for BaseIShopShoppingCartFragment, a base distinct from the mall's
         * BaseShoppingCartFragment, which yields shopping_cart.
         */
        integral_shop_shopping_cart,

        /**
         * Assigned for BaseIShopOrderFormFragment.
         */
        integral_shop_order_page,

        /**
         * Assigned for BaseIShopTradeOrderListFragment.
         */
        integral_shop_trade_order_list,

        /**
         * Assigned for BaseIShopTradeOrderDetailFragment.
         */
        integral_shop_trade_order_detail,

        /**
         * Assigned for BaseIShopExchangeResultFragment, the final test of the first chain.
         */
        integral_shop_exchange_result,

        /*****************
         商家端
         *******************/

        /**
         * 资料管理
         */
        merchant_data,
        /**
         * 主营业务选择
         */
        merchant_data_main_business,
        /**
         * 经营类目选择
         */
        merchant_data_detail_category,
        /**
         * 经营状态
         */
        merchant_data_status,

        /**
         * 商家端主界面
         */
        merchant_home,

       /**
         * 套餐管理界面
         */
        merchant_service_mgr,

        /**
         * 商家端评价列表
         */
        merchant_comments_list,

        /**
         * 笔记列表
         */
        merchant_note_list,

        /**
         * 笔记详情
         */
        merchant_note_details,

        /**
         * 商家对评论进行回复
         */
        merchant_comment_reply,

        /**
         * 优惠券核销
         */
        merchant_coupon_consume,

        /**
         * 核销单据详情
         */
        merchant_coupon_consume_detail,

       /**
         * POS机支付
         */
        merchant_pos_consume,

       /**
         * 优惠券管理
         */
        merchant_coupon_list,

       /**
         * 优惠券详情
         */
        merchant_coupon_detail,

       /**
         * 商家端订单管理
         */
        merchant_order_mgr,

       /**
         * 线上订单列表
         */
        merchant_online_order_list,

       /**
         * 线上订单详情
         */
        merchant_online_order_detail,

       /**
         * 线上订单详情里的商品列表
         */
        merchant_online_order_detail_list_item,

       /**
         * 退款单列表
         */
        merchant_online_order_refund_list,

       /**
         * 线下订单列表
         */
        merchant_offline_order_list,

       /**
         * 会员管理主界面
         */
        merchant_member_mgr,

        /**
         * 商家端钱包主界面
         */
        merchant_wallet,

        /**
         * 资金记录主界面
         */
        merchant_wallet_fund_record,

        /**
         * 资金记录主界面中TabItem对应的菜单项，主要用于关联没项的标题和Icon
         */
        merchant_wallet_fund_record_menu_item,

        /**
         * 提现记录主界面
         */
        merchant_wallet_withdraw_record,

        /**
         * 资金记录——收入统计页面
         */
        merchant_wallet_fund_record_summary,

        /**
         * 资金记录——记录明细列表页面
         */
        merchant_wallet_fund_record_detail_list,

        /*****************
         即服务
         *******************/

        /**
         * 即服务——商家主页面
         */
        srv_merchant_home,

        /**
         * 即服务——服务详情页面
         */
        srv_service_detail,

        /**
         * 即服务——商家列表（附近的或者搜索的）
         */
        srv_merchants_list,

        /**
         * 即服务——商家环境图
         */
        srv_merchant_env_photos,

        /**
         * 即服务——商家促销服务列表
         */
        srv_service_promotion_list,

        /**
         * 即服务——套餐收藏列表
         */
        srv_favorite_service_list,

        /**
         * 即服务——商家收藏列表
         */
        srv_favorite_merchant_list,
        /**
         * 即服务——在线订单列表
         */
        srv_online_order_list,

        /**
         * 即服务——线下订单列表
         */
        srv_offline_order_list,

        /**
         * 即服务——线上订单详情
         */
        srv_online_order_detail,

        /**
         * 即服务——线上订单详情
         */
        srv_online_order_detail_ser,

        /**
         * 即服务——线下订单详情
         */
        srv_offline_order_detail,
        /**
         * 即服务——城市选择
         */
        srv_city_select,

        /**
         * 扫一扫
         */
        scanner_code,
        /**
         * 评价服务套餐
         */
        srv_comments_list,

       /**
         * 评价服务
         */
        srv_comment,

       /**
         * 即服务--提交订单
         */
        srv_order_form,

        /**
         * 即服务——优惠支付
         */
        srv_merchant_preferential_payment,

        /**
         * 我的钱包
         */
        op_my_wallet,

        /**
         * 商家管理
         */
        op_merchant_management,

        /**
         * 会员管理
         */
        op_member_management,

        /**
         * 资料修改
         */
        op_base_info,

        /**
         * 平台公告
         */
        platform_notice,

        /**
         * 平台公告明细
         */
        platform_notice_details,

        /**
         * 提现明细
         */
        op_withdraw_cash_detail,

        /**
         * 收益明细
         */
        op_income_detail,

        /**
         * 预计收益
         */
        op_expected_income,

        /**
         * 商户支付密码重置的第一步，输入验证码，验证成功进入重置页面或者修改页面
         */
        op_reset_psw_root,

        /**
         * 汇总统计界面
         */
        op_summary_statistics,

        /**
         * 投诉管理
         */
        op_complaint_management,

        /**
         * 投诉管理子页面
         */
        op_complaint_management_sub,

        /**
         * 投诉详情
         */
        op_complaint_details,

        /**
         * 关系统计
         */
        op_relation_statistics,

        /**
         * 收益详情
         */
        op_profit_statistics,

        /**
         * 投诉证据照片
         */
        op_complain_evidence_img,

        /**
         * 测试
         */
        quick_test_entry,
        /**
         * Assigned for BaseQuickTestResultFragment in the second chain, overriding any first-chain
         * result.
         */
        quick_test_result,
        /**
         * Assigned for BaseStartQuickTestFragment, tested after the quick test entry base in the
         * second chain.
         */
        start_quick_test

    }
}
