/*
 * Renders an integral-shop order form. A base fragment supplies the request methods and calls back
 * the onIShop hooks, and this subclass inflates the layout, wires taps to those requests and draws
 * whatever the hooks deliver. Tapping the address view calls iShopRequestSelectAddress and the
 * commit button calls iShopRequestSubmit. The address, the cart rows and the totals arrive through
 * callbacks, and the typed note goes back out through doIShopGetMessage. Every callback
 * dereferences fields assigned in initLayout, so it relies on initLayout having run first.
 */
package com.melmera.teldabex.phasetwo.integralshop;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopOrderFormFragment;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.AddressView;

import java.util.List;

public class IShopOrderFormFragment extends BaseIShopOrderFormFragment {
    private AddressView addressView;
    private EditText leftMessage;
    private TextView integralInfo;
    private CommodityAdapter myAdapter;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // view is left unattached for the fragment machinery to add.
        return inflater.inflate(R.layout.fragment_shop_order_form, container, false);
    }

    @Override
    protected void initLayout(View rootView) {
        addressView = (AddressView) rootView.findViewById(R.id.address_view);
        leftMessage = (EditText) rootView.findViewById(R.id.left_message);
        integralInfo = (TextView) rootView.findViewById(R.id.integral_info);
        ListView listView = (ListView) rootView.findViewById(R.id.list_view);
        // Rows are inflated from the item layout and filled by CommodityAdapter.convert once
        // onIShopGetCommodities hands over the list.
        myAdapter = new CommodityAdapter(getActivity(), R.layout.integral_commodity_item_view);
        listView.setAdapter(myAdapter);


        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShopRequestSelectAddress();
            }
        });

        rootView.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShopRequestSubmit();
            }
        });
    }

    @Override
    protected void onIShopGetAddress(AddressEntity address) {
        // Each reported address replaces whatever the address view showed before.
        addressView.setAddress(address, false);
    }

    @Override
    protected void onIShopGetCommodities(List<CartItem> commodities) {
        myAdapter.setDataList(commodities);
    }

    @Override
    protected void onIShopGetTotalIntegralAndShipCost(int integral, float shipCost) {
        // The total and the shipping cost go into a single styled string built by formatStr, not
        // into separate views.
        integralInfo.setText(formatStr(integral, shipCost));
    }

    @Override
    protected String doIShopGetMessage() {
        // Returns the note exactly as typed, possibly empty; no trimming or null handling is done
        // here.
        return leftMessage.getText().toString();
    }


    /**
     * Builds prefix + integral + middle + shipCost + a trailing suffix character. For example,
     * integral 120 and shipCost 5 yield the prefix, then "120", then middle, then "5.0", then the
     * suffix, because float concatenation prints a decimal part.
     */
    private SpannableString formatStr(int integral, float shipCost) {
        String prefix = "所需积分";
        String middle = "积分" + "  " + "邮费";
        String main = integral + middle + shipCost + "元";
        String str = prefix + main;
        SpannableString spanStr = new SpannableString(str);

        int len = str.length();
        // The second argument true makes 12 a dip size, and the span covers the whole text.
        spanStr.setSpan(new AbsoluteSizeSpan(12, true), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colours the whole string first. The gray spans below are attached later over the label
        // parts and take precedence there, so only the numbers keep this colour.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color._v_blue_topbar_bg_temp));
        spanStr.setSpan(colorSpan, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_66));
        spanStr.setSpan(colorSpan1, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_66));
        // indexOf lands on the middle label after the integral digits, because digits cannot match
        // it and the prefix does not contain it.
        spanStr.setSpan(colorSpan2, str.indexOf(middle), str.indexOf(middle) + middle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_66));
        // The suffix character occurs only once, at the end, so indexOf finds the trailing one.
        spanStr.setSpan(colorSpan3, str.indexOf("元"), str.indexOf("元")+"元".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }


    /**
     * Binds one CartItem per row. The count shown is commodity.position, and the row total is the
     * item's integral multiplied by that count.
     */
    private class CommodityAdapter extends BaseListAdapter {
        public CommodityAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object data) {
            CartItem commodity = (CartItem) data;
            bindCommodity(holder, position, commodity);
        }

        public void bindCommodity(ViewHolder holder, int position, CartItem commodity) {
            TextView name = (TextView) holder.getView(R.id.commodity_name);
            TextView commodityNum = (TextView) holder.getView(R.id.commodity_num);
            TextView commodityIntegral = (TextView) holder.getView(R.id.commodity_integral);

            name.setText(commodity.title);
            commodityNum.setText("X" + commodity.position);
            // For example, integral 50 with position 3 shows a total of 150.
            commodityIntegral.setText("积分：" + commodity.integral * commodity.position);
        }
    }

}
