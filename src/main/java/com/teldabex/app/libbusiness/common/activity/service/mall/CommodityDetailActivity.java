/*
 * Hosts the commodity detail fragment and keeps a shopping-cart icon with a count badge in the
 * title bar. The count is read from shared preferences on resume, on each cart-count-changed
 * broadcast and at the end of the add-to-cart animation. Tapping the icon runs a login check: a
 * logged-on user goes to the cart, and a cancelled login sends a broadcast tagged with the login
 * type. When the fragment reports a finished add-to-cart, a snapshot of the page shrinks toward
 * the top right and fades, then the fragment is told the animation ended. The receiver is
 * registered during fragment creation and unregistered in onDestroy.
 */
package com.teldabex.app.libbusiness.common.activity.service.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommodityDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.ShoppingCartActions;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

/**
 * 商品详情页
 */
public class CommodityDetailActivity extends BaseCommonActivity {

    /**
     * A single intent is reused across taps, so a login_type extra set by an earlier cancel stays
     * on it until overwritten.
     */
    private Intent shoppingCartIntent = new Intent();

    /**
     * Created during activity construction, so it posts to the thread the activity was built on.
     * It defers removal of the animation overlay.
     */
    private Handler handler = new Handler();

    /**
     * Any broadcast matching the registered filter just re-reads the stored count; the intent's
     * contents are ignored.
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
        // Re-reading on resume picks up cart changes made while this screen was in the background.
        refreshCartCount();
    }

    @Override
    protected RootFragment createFragmentFromParams(PageType pageType, Navigator.NavArgs navArgs) {
        // 注册Shopping Cart广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_shopping_cart_count_changed");
        // Registration happens on every call of this method, including calls that later return
        // null.
        registerReceiver(cartCountReceiver, intentFilter);

        setCenterTitle("商品详情");
        this.shoppingCartIntent.setAction("MAIN_BROADCAST_ACTION");
        setRightCornerIcon(R.drawable.icon_mall_shopping_cart);
        setCornerMarkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentUtil.popupLoginIfTokenInvalidatedOfList(CommodityDetailActivity.this, new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String flag) {
                        // Flags 1, 2 and 3 are copied into the login_type extra. Any other flag
                        // sends the broadcast with whatever extra the reused intent already
                        // carries, or none.
                        switch (flag) {
                            case "1":
                                CommodityDetailActivity.this.shoppingCartIntent.putExtra("login_type", "1");
                                break;
                            case "2":
                                CommodityDetailActivity.this.shoppingCartIntent.putExtra("login_type", "2");
                                break;
                            case "3":
                                CommodityDetailActivity.this.shoppingCartIntent.putExtra("login_type", "3");
                                break;
                        }
                        CommodityDetailActivity.this.sendBroadcast(CommodityDetailActivity.this.shoppingCartIntent);
                    }

                    @Override
                    public void onLoggedOn() {
                        // The cart opens through the same quick-test navigator used to build the
                        // fragment.
                        Navigators.getQuickTestNavigator().openShoppingCart(CommodityDetailActivity.this);
                    }
                });
            }
        });
        BaseCommodityDetailFragment w_detail = (BaseCommodityDetailFragment)
                createFragmentByRouter(PageType.commodity_detail, Navigators.getQuickTestNavigator());

        if (w_detail == null) {
            return null;
        } else {
            // The callback captures this fragment, so the animation snapshots the same page that
            // added the item.
            final BaseCommodityDetailFragment addToCartFragment = w_detail;
            w_detail.setOnAddToShoppingCartListener(new ShoppingCartActions.CartCallback() {
                @Override
                public void onComplete() {
                    playAddToCartAnimation(addToCartFragment);
                }
            });
            
            Long commodityId = navArgs.getId();
            // The id is unboxed for the comparison, so a null id throws NullPointerException. -1
            // yields no fragment, after the title bar and receiver have already been set up.
            if (commodityId != -1) {
                w_detail.setCommodityId(commodityId);
            } else {
                return null;
            }

            return w_detail;
        }
    }

    private void playAddToCartAnimation(final BaseCommodityDetailFragment fragment) {
        // Everything runs inside try. Any exception skips the rest of the animation, and the
        // fragment then gets no onMallAddToShoppingCartAnimationEnd call.
        try {
            final ViewGroup container = getContainer();
            // The overlay fills the activity's container and is centred in it.
            FrameLayout.LayoutParams wrapContentParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            wrapContentParam.gravity = Gravity.CENTER;
            ImageView addToCartAnimationImage = new ImageView(this);
            // The image is a bitmap snapshot of the fragment, so the animated view looks like the
            // page itself shrinking.
            addToCartAnimationImage.setImageBitmap(fragment.snapshot());
            container.addView(addToCartAnimationImage, wrapContentParam);

            // Scales from full size to zero around a pivot at 95% of the width and 2% of the
            // height, near the top right where the cart icon sits, while fading out over 800 ms.
            ScaleAnimation scaleSmallAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.95f, Animation.RELATIVE_TO_SELF, 0.02f);
            AlphaAnimation alphaSmallAnim = new AlphaAnimation(1.0f, 0.0f);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setDuration(800);
            animationSet.addAnimation(scaleSmallAnim);
            animationSet.addAnimation(alphaSmallAnim);
            // Fill-after keeps the image at its end state, fully faded, until it is removed.
            animationSet.setFillAfter(true);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    refreshCartCount();
                    // Posting defers removal until after the animation callback returns.
                    // removeAllViews clears every child of the container, not only the overlay.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            container.removeAllViews();
                        }
                    });
                    fragment.onMallAddToShoppingCartAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            addToCartAnimationImage.startAnimation(animationSet);
        } catch (Exception e) {
        }
    }

    private void refreshCartCount() {
        // The count comes only from shared preferences, never from the broadcast or the fragment.
        int shoppingCartCommoditiesCount = SharePreference.getShoppingCartCommoditiesCount(this);
        setRightCornerMark(shoppingCartCommoditiesCount);
    }
}
