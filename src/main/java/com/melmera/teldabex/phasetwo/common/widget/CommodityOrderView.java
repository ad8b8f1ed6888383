/*
 * Binds one order's shop header and its purchased items into an inflated order-detail layout.
 * bindOrder fills the header from the Placement, shows the look-up-delivery bar only for the
 * un_signed status, and rebuilds the item container with one CommodityWithOrderView per CartItem.
 * Delivery-bar clicks go to the listener passed to bindOrder or, when that is null, to the one
 * stored by setOnActionClickedListener, while item clicks use only the passed listener.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.OrderListApi.OrderStatus;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.emall.fragment.TradeOrderFormJXZQDetailFragment.ReturnFilter;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.List;

public class CommodityOrderView extends LinearLayout {

    /**
     * Fallback listener for the delivery bar only; item rows never read it, so setting it alone
     * leaves item clicks unhandled.
     */
    private OrderActionListener actionListener;

    public CommodityOrderView(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.commodity_view_in_order_detail, this);
    }

    public interface OrderActionListener {
        void onLookupDelivery(Placement placement);

        void onCommodityClicked(CartItem cart);
    }

    /**
     * May be called again on the same view: the item container is cleared first, and the header
     * text is set in a fixed order where the later rule wins.
     */
    public void bindOrder(final Placement placement, final List<CartItem> items, CommodityWithOrderView.CommodityClickListener commodity_listener,
                          final OrderStatus order_status, final OrderActionListener actionListener, final ReturnFilter return_filter) {

        final CategoryEnterBar categoryEnterBar = findViewById(R.id.look_up_delivery_container);
        // The constant-first comparison means a null order_status simply hides the bar.
        categoryEnterBar.setVisibility(OrderStatus.un_signed == order_status ? VISIBLE : GONE);
        categoryEnterBar.setCategory(R.string.look_up_delivery, "");
        categoryEnterBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click uses the actionListener argument, falling back to the field set by
                // setOnActionClickedListener when no listener was passed to bindOrder.
                OrderActionListener listener = actionListener != null ? actionListener : CommodityOrderView.this.actionListener;
                if (listener != null) {
                    listener.onLookupDelivery(placement);
                }
            }
        });

        findViewById(R.id.shop_title).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null && !placement.enabled) {
                }
            }
        });

        TextView shopName = (TextView) findViewById(R.id.shop_name);
        // A null or empty title yields empty, hidden text, which the two rules below may still
        // override.
        shopName.setText(TextUtils.isEmpty(placement.title) ? "" : placement.title);
        shopName.setVisibility(TextUtils.isEmpty(placement.title) ? View.GONE : View.VISIBLE);

        ImageView isSelfEmployed = (ImageView) findViewById(R.id.is_self_employed);
        isSelfEmployed.setImageDrawable(getResources().getDrawable(placement.enabled ? R.drawable._v_blue_config_icon : R.drawable._v_blue_config_icon));

        if (placement.enabled) {
            shopName.setText(getContext().getResources().getString(R.string.shopping_name_zy));
            shopName.setVisibility(View.VISIBLE);
        }

        // Checked after enabled, so when both hold, e.g. enabled true and count 1, the
        // jingxuanzhuanqu string is what shows.
        if (placement.count == 1) {
            shopName.setText(getContext().getResources().getString(R.string.jingxuanzhuanqu));
            shopName.setVisibility(View.VISIBLE);
        }


        findViewById(R.id.commodity_title_more).setVisibility(placement.enabled ? INVISIBLE : View.VISIBLE);

        // Runs after the enabled-based call, so the arrow ends up GONE whatever enabled is.
        findViewById(R.id.commodity_title_more).setVisibility(View.GONE);

        final LinearLayout commodityContainer = (LinearLayout) findViewById(R.id.commodity_container);
        // Clearing first keeps rows from piling up when bindOrder runs again on the same view.
        commodityContainer.removeAllViews();

        // A null or empty list leaves the container empty.
        if (!ListUtils.isEmptyList(items)) {
            for (final CartItem item : items) {
                CommodityWithOrderView cmdyView = new CommodityWithOrderView(getContext());
                cmdyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the captured bindOrder argument; when it is null, item taps do
                        // nothing.
                        if (actionListener != null) {
                            actionListener.onCommodityClicked(item);
                        }
                    }
                });
                // item.hidden is passed as the return-tips flag and the placement's userId as uid.
                cmdyView.bindCommodity(placement.userId, item, commodity_listener, item.hidden, return_filter);
                commodityContainer.addView(cmdyView);
            }
        }
    }

    public void setOnActionClickedListener(OrderActionListener listener) {
        this.actionListener = listener;
    }
}
