/*
 * Displays one integral-shop trade order. The base fragment delivers a ProductApi.ProductInfo
 * through onIShopGetTradeOrderDetail, and this subclass fills labelled text rows, a pay button, a
 * delivery section and a present list from it. The numeric status decides the status text and
 * whether the pay and delivery sections appear. Each text row is built by formatStr from a string
 * resource and the value to highlight. The root view is kept from initLayout because the detail
 * arrives later and every lookup goes through it, and tapping a present row asks the base class to
 * open that commodity's detail page.
 */
package com.melmera.teldabex.phasetwo.integralshop;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.net.api.shop.product.ProductApi;
import com.teldabex.app.libbusiness.common.model.Attribute;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopTradeOrderDetailFragment;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;

public class IShopTradeOrderDetailFragment extends BaseIShopTradeOrderDetailFragment {
    /**
     * Set in initLayout and read by every lookup in onIShopGetTradeOrderDetail, which therefore
     * must not run before initLayout.
     */
    private View rootView;
    private PresentAdapter myAdapter;
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_trade_order_detail, container, false);
    }

    @Override
    protected void initLayout(View rootView) {
        this.rootView = rootView;
        ListView listView = (ListView)this.rootView.findViewById(R.id.present_info_list);
        myAdapter = new PresentAdapter(getActivity(), R.layout.present_info_item);
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows hold Attribute objects taken from info.attributes. A null item is ignored
                // instead of triggering navigation.
                Attribute attribute = (Attribute) myAdapter.getItem(position);
                if (attribute != null) {
                    iShopGotoCommodityDetailPage(attribute.commodityId);
                }
            }
        });
    }

    /**
     * Rebinds the whole page from info on each call. info is final so the pay and delivery click
     * listeners can still read it when tapped later.
     */
    @Override
    protected void onIShopGetTradeOrderDetail(final ProductApi.ProductInfo info) {
        ((TextView)findViewById(rootView, R.id.order_id)).setText("订单号:" + info.name);

        // Mapping: 0 shows the pay button; 30 and 40 show the delivery section; -1, 20 and any
        // other code show neither. An unknown code also leaves the status text empty.
        String statusText;
        boolean showPayBtn;
        boolean showDelivery;
        switch (info.status) {
            case -1:
                statusText = "已取消";
                showPayBtn = false;
                showDelivery = false;
                break;
            case 0:
                statusText = "未付款";
                showPayBtn = true;
                showDelivery = false;
                break;
            case 20:
                statusText = "已付款";
                showPayBtn = false;
                showDelivery = false;
                break;
            case 30:
                statusText = "已发货";
                showPayBtn = false;
                showDelivery = true;
                break;
            case 40:
                statusText = "已收货";
                showPayBtn = false;
                showDelivery = true;
                break;
            default:
                statusText = "";
                showPayBtn = false;
                showDelivery = false;
                break;
        }
        final TextView payStatusTextView = ((TextView)findViewById(rootView, R.id.pay_status));
        final View payView = findViewById(rootView, R.id.pay);
        // The pay button and the status text exclude each other: for status 0 the button replaces
        // the text, and for every other status the text shows and the button is gone.
        payStatusTextView.setVisibility(showPayBtn ? View.GONE : View.VISIBLE);
        payView.setVisibility(showPayBtn ? View.VISIBLE : View.GONE);
        // The listener is attached whatever the status, but a GONE view receives no taps, so it
        // only fires for status 0.
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShopRequestPay(info.productId);
            }
        });

        // remark is parsed as JSON into IdHolder. Malformed JSON makes Gson's fromJson throw,
        // which stops the rest of this binding. When remark is null or empty, no listener is
        // attached during this call.
        if (!TextUtils.isEmpty(info.remark)) {
            Gson gson = new Gson();
            final IdHolder idHolder = gson.fromJson(info.remark, IdHolder.class);
            findViewById(rootView, R.id.look_up_delivery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // idHolder is parsed once, at bind time, and reused on every tap.
                    iShopGotoDeliveryInfoPage(info.unit, idHolder.getValue());
                }
            });
        }

        // The status text is filled even when it is hidden for status 0.
        payStatusTextView.setText(statusText);
        ((TextView)findViewById(rootView, R.id.integral_count)).setText(formatStr(R.string.integral_count_format, String.valueOf(info.sales)));
        ((TextView)findViewById(rootView, R.id.integral_time)).setText(formatStr(R.string.exchange_time_format, String.valueOf(info.brand)));
        ((TextView)findViewById(rootView, R.id.delivery_cost)).setText(formatStr(R.string.delivery_cost_format, String.valueOf(info.rating)));

        // The purchase way and purchase time rows follow the status text and are hidden while the
        // pay button is shown.
        final TextView purchaseWayTextView = ((TextView)findViewById(rootView, R.id.purchase_way));
        purchaseWayTextView.setVisibility(showPayBtn ? View.GONE : View.VISIBLE);
        // TextUtils.isEmpty also catches null, so a missing size reaches the format as an empty
        // string rather than as null.
        purchaseWayTextView.setText(formatStr(R.string.purchase_way_format, TextUtils.isEmpty(info.size) ? "" : info.size));
        final TextView purchaseTimeTextView = ((TextView)findViewById(rootView, R.id.purchase_time));
        purchaseTimeTextView.setVisibility(showPayBtn ? View.GONE : View.VISIBLE);
        purchaseTimeTextView.setText(formatStr(R.string.purchase_time_format, String.valueOf(info.category)));

        ((TextView)findViewById(rootView, R.id.purchase_message)).setText(formatStr(R.string.purchase_message_format, String.valueOf(info.material)));
        ((TextView)findViewById(rootView, R.id.consignee)).setText(formatStr(R.string.consignee_format, String.valueOf(info.style)));
        ((TextView)findViewById(rootView, R.id.consignee_location)).setText(formatStr(R.string.consignee_location_format, String.valueOf(info.origin)));
        ((TextView)findViewById(rootView, R.id.zip_code)).setText(formatStr(R.string.zip_code_format, String.valueOf(info.season)));
        ((TextView)findViewById(rootView, R.id.detailed_location)).setText(formatStr(R.string.detailed_location_format, String.valueOf(info.description)));
        ((TextView)findViewById(rootView, R.id.phone_number)).setText(formatStr(R.string.mobile_format, String.valueOf(info.coverUrl)));
        ((TextView)findViewById(rootView, R.id.mobile)).setText(formatStr(R.string.mobile_format, String.valueOf(info.detailUrl)));

        // The container is toggled on every call, but its rows are filled only when it will be
        // shown, so otherwise they keep any earlier text.
        findViewById(rootView, R.id.delivery_info_container).setVisibility(showDelivery ? View.VISIBLE : View.GONE);
        if (showDelivery) {
            ((TextView)findViewById(rootView, R.id.delivery_company)).setText(
                    formatStr(R.string.delivery_company_format, String.valueOf(info.tag)));
            ((TextView)findViewById(rootView, R.id.delivery_id)).setText(
                    formatStr(R.string.delivery_id_format, String.valueOf(info.unit)));
            ((TextView)findViewById(rootView, R.id.delivery_time)).setText(
                    formatStr(R.string.delivery_time_format, String.valueOf(info.code)));
            ((TextView)findViewById(rootView, R.id.delivery_message)).setText(
                    formatStr(R.string.delivery_message_format, String.valueOf(info.label)));
        }

        // With an empty list, neither the container's visibility nor the adapter's data is
        // touched.
        if (info.attributes.size() > 0) {
            findViewById(rootView, R.id.present_info_container).setVisibility(View.VISIBLE);
            myAdapter.setDataList(info.attributes);
        }

    }

    /**
     * Binds one Attribute per row: the icon from images, plus the name, the integral text and the
     * count.
     */
    private class PresentAdapter extends BaseListAdapter {
        public PresentAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object data) {
            Attribute present = (Attribute)data;
            bindPresent(holder, position, present);
        }

        public void bindPresent(ViewHolder holder, int position, Attribute present) {
            ImageView icon = (ImageView)holder.getView(R.id.present_icon);
            ImageUtils.display(getActivity(), present.images, icon);
            TextView name = (TextView)holder.getView(R.id.present_name);
            name.setText(present.name);
            TextView integralTotal = (TextView)holder.getView(R.id.purchase_integral_total);
            integralTotal.setText(present.integral);
            TextView totalCount = (TextView)holder.getView(R.id.total_count);
            totalCount.setText("x" + present.count);
        }
    }

    /**
     * Fills the format resource with value through getString, then passes the filled text and the
     * same value to CommodityUtils.simpleColorSubString and returns its SpannableString.
     */
    private SpannableString formatStr(int formatResId, final String value) {
        String str = getString(formatResId, value);
        return CommodityUtils.simpleColorSubString(str, value);
    }
}
