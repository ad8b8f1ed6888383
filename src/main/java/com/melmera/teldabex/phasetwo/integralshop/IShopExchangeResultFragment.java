/*
 * Shows the order number of a finished points exchange. initLayout caches the order-number
 * TextView and onIShopGetTradeOrderNo writes the formatted number into it, so the layout must be
 * set up before that callback fires.
 */
package com.melmera.teldabex.phasetwo.integralshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopExchangeResultFragment;
import com.melmera.teldabex.R;

public class IShopExchangeResultFragment extends BaseIShopExchangeResultFragment {

    /**
     * Set by initLayout; onIShopGetTradeOrderNo would fail with a null pointer if it ran earlier.
     */
    private TextView orderNoView;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_exchange_result, container, false);
    }

    @Override
    protected void initLayout(View rootView) {
        orderNoView = (TextView)rootView.findViewById(R.id.integral_order_id);
    }

    @Override
    protected void onIShopGetTradeOrderNo(String orderNo) {
        // The order number is passed as the format argument of integral_order_id_format.
        orderNoView.setText(getString(R.string.integral_order_id_format, orderNo));
    }
}
