/*
 * Builds the order-detail block for one Placement and its CartItem list: a shop header label, a
 * look-up-delivery row, and one CommodityWithReturnView per item. The delivery row is shown only
 * when status is un_signed. Its click goes through the field listener set by
 * setOnActionClickedListener, while item clicks use the listener passed to bindOrderDetail.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.OrderListApi.OrderStatus;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.emall.fragment.TradeOrderFormDetailFragment.ReturnFilter;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.List;

public class OrderDetailView extends LinearLayout {

	private DetailActionListener actionListener;

	public OrderDetailView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.commodity_view_in_order_detail, this);
	}

	/**
	 * The actionListener parameter shadows the field. The delivery handler names the field
	 * explicitly, so it needs setOnActionClickedListener; the item rows use the parameter.
	 */
	public void bindOrderDetail(final Placement placement, final List<CartItem> items, final CommodityWithReturnView.ReturnCommodityListener rcl, OrderStatus status, final DetailActionListener actionListener, ReturnFilter filter) {
		CategoryEnterBar deliveryContainer = (CategoryEnterBar) findViewById(R.id.look_up_delivery_container);
		deliveryContainer.setVisibility(OrderStatus.un_signed == status ? View.VISIBLE : View.GONE);
		deliveryContainer.setCategory(R.string.look_up_delivery, "");
		deliveryContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (OrderDetailView.this.actionListener != null) {
					OrderDetailView.this.actionListener.onLookupDelivery(placement);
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
		shopName.setText(TextUtils.isEmpty(placement.title) ? "" : placement.title);
		shopName.setVisibility(TextUtils.isEmpty(placement.title) ? View.GONE : View.VISIBLE);

		ImageView isSelfEmployed = (ImageView) findViewById(R.id.is_self_employed);
		Resources resources = getResources();
		isSelfEmployed.setImageDrawable(resources.getDrawable(R.drawable._v_blue_config_icon));

		// Each label setter overwrites the last: title first, then shopping_name_zy when enabled,
		// then jingxuanzhuanqu when count is 1.
		if (placement.enabled) {
			shopName.setText(getContext().getResources().getString(R.string.shopping_name_zy));
			shopName.setVisibility(View.VISIBLE);
		}
		if (placement.count ==1) {
			shopName.setText(getContext().getResources().getString(R.string.jingxuanzhuanqu));
			shopName.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.commodity_title_more).setVisibility(placement.enabled ? View.INVISIBLE : View.VISIBLE);
		findViewById(R.id.commodity_title_more).setVisibility(View.GONE);

		LinearLayout commodityContainer = (LinearLayout) findViewById(R.id.commodity_container);
		// Clears earlier rows so that rebinding does not stack duplicates.
		commodityContainer.removeAllViews();

		if (!ListUtils.isEmptyList(items)) {
			for (final CartItem commodity : items) {
				CommodityWithReturnView commodityWithReturnView = new CommodityWithReturnView(getContext());
				commodityWithReturnView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (actionListener != null) {
							actionListener.onCommodityClicked(commodity);
						}
					}
				});

				// Each row receives the placement's userId, the item's hidden flag, the shared
				// return listener and the filter.
				commodityWithReturnView.bindCommodity(placement.userId, commodity, rcl, commodity.hidden, filter);
				commodityContainer.addView(commodityWithReturnView);
			}
		}
	}

	public void setOnActionClickedListener(DetailActionListener listener) {
		this.actionListener = listener;
	}

	/**
	 * 订单中各项点击事件响应
	 */
	public static interface DetailActionListener {
		public void onLookupDelivery(Placement placement);

		public void onCommodityClicked(CartItem commodity);
	}
}
