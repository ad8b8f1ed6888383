/*
 * Sets up a title bar with a shopping-cart icon and count badge, using the same cart handling as
 * the commodity detail screen, under a title from a string resource. The badge is re-read from
 * shared preferences on resume and on each cart-count-changed broadcast. Tapping the icon runs the
 * login check, then either opens the cart or broadcasts the cancelled login type.
 * createFragmentFromParams asks the router for a commodity detail fragment but returns null in
 * every case, so this method supplies no fragment.
 */
package com.teldabex.app.libbusiness.common.activity.service.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommodityDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

/**
 * 精选专区列表
 */
public class JXZQLISTActivity extends BaseCommonActivity {

    /**
     * A single intent is reused for every cancelled-login broadcast, so a login_type extra
     * persists between taps until overwritten.
     */
    private Intent shoppingCartIntent = new Intent();

    private Handler handler = new Handler();

    /**
     * Re-reads the stored count on any matching broadcast; the intent's contents are ignored.
     */
    private BroadcastReceiver cartCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCartCount();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in createFragmentFromParams. If that method never ran,
        // unregisterReceiver throws IllegalArgumentException.
        unregisterReceiver(cartCountReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming picks up cart changes made while the screen was hidden.
        refreshCartCount();
    }

    @Override
    protected RootFragment createFragmentFromParams(PageType pageType, Navigator.NavArgs navArgs) {
        // 注册Shopping Cart广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_shopping_cart_count_changed");
        // Registration runs before the title and icon are set, and again on every call of this
        // method.
        registerReceiver(cartCountReceiver, intentFilter);

        setCenterTitle(getString(R.string.jingxuanzhuanqu));
        this.shoppingCartIntent.setAction("MAIN_BROADCAST_ACTION");
        setRightCornerIcon(R.drawable.icon_mall_shopping_cart);
        setCornerMarkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentUtil.popupLoginIfTokenInvalidatedOfList(JXZQLISTActivity.this, new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String flag) {
                        // Flags 1, 2 and 3 become the login_type extra. Any other flag leaves the
                        // intent's earlier extra in place.
                        switch (flag) {
                            case "1":
                                JXZQLISTActivity.this.shoppingCartIntent.putExtra("login_type", "1");
                                break;
                            case "2":
                                JXZQLISTActivity.this.shoppingCartIntent.putExtra("login_type", "2");
                                break;
                            case "3":
                                JXZQLISTActivity.this.shoppingCartIntent.putExtra("login_type", "3");
                                break;
                        }
                        JXZQLISTActivity.this.sendBroadcast(JXZQLISTActivity.this.shoppingCartIntent);
                    }

                    @Override
                    public void onLoggedOn() {
                        // Opens the cart through the quick-test navigator once the user is logged
                        // on.
                        Navigators.getQuickTestNavigator().openShoppingCart(JXZQLISTActivity.this);
                    }
                });
            }
        });
        BaseCommodityDetailFragment w_detail = (BaseCommodityDetailFragment)
                createFragmentByRouter(PageType.commodity_detail, Navigators.getQuickTestNavigator());

        return null;
    }

    private void refreshCartCount() {
        // The badge shows the count stored in shared preferences, whatever triggered the refresh.
        int shoppingCartCommoditiesCount = SharePreference.getShoppingCartCommoditiesCount(this);
        setRightCornerMark(shoppingCartCommoditiesCount);
    }
}
