/*
 * Builds and configures the fragment for each service page type. A router supplies the fragment,
 * then a switch on the page type copies navigation arguments onto it and sets the title bar to
 * match. Category, search and payment pages each get their own setup; any other page type is
 * returned as the router built it. For search pages the activity registers itself as the
 * search-input listener, so submitted keywords come back through onSearchInput and go to whatever
 * search fragment is on top.
 */
package com.teldabex.app.libbusiness.common.activity.service;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseCategoryFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BasePaymentFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseSearchFragment;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions.ShopType;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;

/**
 * 基于{@link com.teldabex.app.libbusiness.common.activity.BaseCommonActivity}
 *
 * 提供业务相关的通用切换方法 包括
 * category 分类界面
 * search 搜索界面
 * payment 支付
 * 。。。
 */
public class BaseServiceCommonActivity extends BaseCommonActivity implements NavigationBar.OnSearchInputListener {

    /**
     * Always routes through the quick-test navigator. IntegralShopCommonActivity also calls this,
     * so changing the navigator here changes those screens too.
     */
    protected RootFragment createDefaultFragment(PageType pageType) {
        return super.createFragmentByRouter(pageType, Navigators.getQuickTestNavigator());
    }

    @Override
    protected RootFragment createFragmentFromParams(PageType pageType, Navigator.NavArgs navArgs) {
        RootFragment fragment = createDefaultFragment(pageType);

        // A null from the router is logged and passed up unchanged, so none of the casts below run
        // on it.
        if (fragment == null) {
            Log.e("BaseServiceComm", "getFragment return null");
            return null;
        } else {
            // Each case casts the fragment to the type the router is expected to return for that
            // page type; a fragment of another type throws ClassCastException.
            switch (pageType) {
                case category: {
                    String txShopName = navArgs.getText();
                    setCenterTitle(txShopName);

                    BaseCategoryFragment w_category = (BaseCategoryFragment) fragment;
                    Long id = navArgs.getId();

                    // Without an id nothing else is applied, not even the shop type or focus
                    // index, so the category fragment keeps its own defaults for them.
                    if (id != null) {
                        w_category.setCategoryId(id);

                        int type = navArgs.getType();
                        int defaultFocusIndex = navArgs.getIndex();
                        // The integer type is an ordinal into ShopType, and out-of-range values
                        // such as -1 are ignored. The focus index is only set together with a
                        // valid type. For example, if ShopType had three constants, type 2 would
                        // select the third and type 3 would set neither.
                        if (type >= 0 && type < ShopType.values().length) {
                            w_category.setType(ShopType.values()[type]);
                            w_category.setDefaultFocusIndex(defaultFocusIndex);
                        }
                    }
                }
                break;
                case search: {
                    // Registering this activity as the listener is what routes submitted search
                    // text into onSearchInput.
                    setSearchMode(this);
                    setSearchHint(getString(R.string.input_your_favorite_commodity));

                    BaseSearchFragment w_search = (BaseSearchFragment) fragment;
                    int type = navArgs.getType();
                    // Type 2 replaces the commodity hint set just above with the service hint,
                    // because the later call wins.
                    if (type == 2) {
                        setSearchHint(getString(R.string.input_your_favorite_service));
                    }
                    if (type >= 0 && type < ShopType.values().length) {
                        w_search.setType(ShopType.values()[type]);
                    }
                }
                break;
                case payment: {
                    setPayTitle(getString(R.string.pay));
                    Long oid = navArgs.getId();
                    float balance = navArgs.getBalance();
                    // These three values are gathered with the id, balance and order text and
                    // handed together to setPayOrder at the end of this case.
                    float renZBuy = DataConverter.toFloat(navArgs.getRenZBuy());
                    float renJBin = DataConverter.toFloat(navArgs.getRenJBin());
                    float maxIntegral = DataConverter.toFloat(navArgs.getMaxIntegral());
                    String ordSn = navArgs.getText();

                    BasePaymentFragment w_payment = (BasePaymentFragment) fragment;
                    int type = navArgs.getType();
                    if (type >= 0 && type < ShopType.values().length) {
                        w_payment.setType(ShopType.values()[type]);
                    }
                    w_payment.setCurrentCzBalance(navArgs.getCzBalance());
                    w_payment.setCurrentJjBalance(navArgs.getJjBalance());
                    w_payment.setCurrentYgBalance(navArgs.getYgBalance());

                    w_payment.setZeroShop(navArgs.getZeroShop());
                    w_payment.setIsYgbOrder(navArgs.getIsYgbOrder());
                    w_payment.setDiscount(navArgs.getDiscount());
                    w_payment.setPayModel(navArgs.getIndex());
                    w_payment.setOrderStatus(navArgs.getOrderStatus());
                    w_payment.setActualIntegralBalance(navArgs.getActualIntegralBalance());
                    w_payment.setCurrentIntegralBalance(navArgs.getCurrentIntegralBalance());
                    // Only the first entry of the list is used, and it must be a
                    // Order.
                    if (navArgs.getEntityList() != null) {
                        // The list must hold at least one element when it is non-null; an empty
                        // list makes get(0) throw IndexOutOfBoundsException.
                        w_payment.setTradeOrderFormEntity((Order) navArgs.getEntityList().get(0));
                    }
                    w_payment.setPayTypeFlag(navArgs.getPayTypeFlag());
                    // The order id comes from the id slot and the order number from the text slot,
                    // the same slots the category page uses for its id and title.
                    w_payment.setPayOrder(oid, ordSn, balance, renZBuy, renJBin, maxIntegral);
                }
                break;
            }
        }

        return fragment;
    }


    /**
     * Sets only the centre title; the payment case uses it for its heading.
     */
    public void setPayTitle(String textCode) {
        setCenterTitle(textCode);
    }


    @Override
    public void onSearchInput(String textKeyword) {
        // Only a BaseSearchFragment on top reacts. With any other top fragment, or none, the
        // keyword is dropped and the edit text is left as it was.
        Fragment topFragment = getTopFragment();
        if (topFragment != null && topFragment instanceof BaseSearchFragment) {
            // The search box shows the submitted keyword before the request goes out.
            setEditText(textKeyword);
            // 商城搜索
            ((BaseSearchFragment) topFragment).mallRequestSearch(textKeyword);
        }
    }
}
