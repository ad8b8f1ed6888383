/*
 * Renders each points-shop order row: the order number, a status label and action buttons chosen
 * from the order's payType, a nested list of its commodities, and formatted totals for item count,
 * points and shipping. Clicks on the row's controls pass the row's Order to the inherited
 * navigation and request methods. Each commodity line opens its detail page by entityId. The base
 * class takes the row layout from getListItemLayoutResId and calls convertListItem for each row.
 */
package com.melmera.teldabex.phasetwo.integralshop;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopTradeOrderListFragment;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.widget.MyListview;

public class IShopTradeOrderListFragment extends BaseIShopTradeOrderListFragment {
	/**
	 * Formats the string resource with txt, then hands both the full text and txt to the colouring
	 * helper so the inserted value can be styled apart from the text around it.
	 */
	private SpannableString formatStr(final int strId, final String txt) {
		return CommodityUtils.simpleColorSubString(getString(strId, txt), txt);
	}

	/**
	 * Rows are recycled, so every label, visibility flag and listener is set again here from this
	 * order rather than kept from the order the row last showed.
	 */
	@Override
	protected void convertListItem(ViewHolder viewholder, int position,
			final Order order) {
		TextView tvOrderNumber = (TextView) viewholder.getView(R.id.order_id);
		TextView tvOrderState = (TextView) viewholder.getView(R.id.order_status);
		// The listener captures the final order parameter, so a tap opens the order this row was
		// last bound to.
		tvOrderNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iShopGotoDetailPage(order);
			}
		});
		tvOrderNumber.setText(getString(R.string.order_id_format, order.orderNo));

		// payType picks the label and buttons: 0 shows pay and cancel, 30 shows confirm-receipt,
		// and 20, 40 and -1 show none. Any other value leaves the label empty and hides all three
		// buttons.
		String txt = "";
		boolean showPay = false, showCancel = false, showFinish = false;
		switch (order.payType) {
		case 0: // 未付款
			txt = "未付款";
			showPay = showCancel = true;
			break;
		case 20: // 已付款
			txt = "已付款";
			break;
		case 30: // 已发货
			txt = "已发货";
			showFinish = true;
			break;
		case 40: // 已收货
			txt = "已收货";
			break;
		case -1: // 已作废
			txt = "已取消";
			break;
		}
		tvOrderState.setText(txt);

		// The nested list reuses an adapter only if one is stored in its tag. Otherwise a new
		// OrderCommodityAdapter is created and attached, and either way the order's items replace
		// its data.
		MyListview listview = (MyListview) viewholder.getView(R.id.integral_commodity_list);
		OrderCommodityAdapter commodityAdapter = null;
		if (listview.getTag() == null) {
			commodityAdapter = new OrderCommodityAdapter(getActivity(),
					R.layout.integral_commodity_list_item);
			listview.setAdapter(commodityAdapter);
		} else if (listview.getTag() instanceof OrderCommodityAdapter) {
			commodityAdapter = (OrderCommodityAdapter) listview.getTag();
		}
		if (commodityAdapter != null) {
			commodityAdapter.setDataList(order.items);
		}
		// Items are read back through the parent adapter and cast, so every element of order.items
		// must be a CartItem.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				iShopGotoCommodityDetailPage(((CartItem) parent
						.getItemAtPosition(position)).entityId);
			}
		});

		TextView tvCommodityCount = (TextView) viewholder.getView(R.id.commodity_count);
		TextView tvIntegral = (TextView) viewholder.getView(R.id.integral_consumed);
		TextView tvFee = (TextView) viewholder.getView(R.id.fee);

		// The count is the number of CartItem lines, not the sum of their quantities; two lines of
		// x3 each show 2.
		tvCommodityCount.setText(formatStr(R.string.commodity_total_count,
				String.valueOf(order.items.size())));
		tvIntegral.setText(formatStr(R.string.integral_consumed_format,
				String.valueOf(order.integral)));
		tvFee.setText(formatStr(R.string.fee_format, String.valueOf(order.shipPrice)));
		// The flags default to false, so a button stays hidden unless its case in the switch above
		// turned it on.
		viewholder.getView(R.id.cancel).setVisibility(
				showCancel ? View.VISIBLE : View.GONE);
		viewholder.getView(R.id.pay).setVisibility(showPay ? View.VISIBLE
				: View.GONE);
		viewholder.getView(R.id.confirm_good).setVisibility(
				showFinish ? View.VISIBLE : View.GONE);
		viewholder.getView(R.id.cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						iShopRequestCancel(order);
					}
				});
		viewholder.getView(R.id.pay).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						integralDetailsPay(order);
					}
				});
		viewholder.getView(R.id.confirm_good).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						iShopRequestSign(order);
					}
				});
	}

	@Override
	protected int getListItemLayoutResId() {
		return R.layout.integral_shop_trade_order_list_item;
	}

	/**
	 * Binds one CartItem per row of the nested commodity list: picture, title, points per item,
	 * and the item's position field shown after an x. The colour field is hidden on every row.
	 */
	private class OrderCommodityAdapter extends BaseListAdapter {

		public OrderCommodityAdapter(Context context, int listItemLayoutResId) {
			super(context, listItemLayoutResId);
		}

		public void bindCommodityItem(ViewHolder viewHolder, int position,
				final CartItem item) {
			ImageView siPic = (ImageView) viewHolder
					.getView(R.id.integral_commodity_pic);
			ImageUtils.display(getActivity(), item.iconUrl, siPic);
			((TextView) viewHolder.getView(R.id.integral_commodity_name))
					.setText(item.title);
			((TextView) viewHolder.getView(R.id.integral_score)).setText(getString(
					R.string.integral_score_format,
					String.valueOf(item.integral)));
			((TextView) viewHolder.getView(R.id.commodity_color)).setVisibility(View.GONE);
			((TextView) viewHolder.getView(R.id.commodity_num)).setText("x"+item.position);
		}

		/**
		 * The base adapter hands over untyped items, so this cast limits the adapter to lists of
		 * CartItem.
		 */
		@Override
		public void convert(ViewHolder viewHolder, int position,
				Object dataItem) {
			bindCommodityItem(viewHolder, position, (CartItem) dataItem);
		}
	}
}
