/*
 * Fills the discount payment page by inflating the layout and setting the merchant name from the
 * base class's title field. initData adds no loading of its own.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BasesrvPreferentialPayment;
import com.melmera.teldabex.R;

/**
 * 优惠买单: the merchant whose bill is paid with the app's discount.
 */
public class PreferentiaPaymentFragment extends BasesrvPreferentialPayment {

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for its layout params, but not attached to it.
        return inflater.inflate(R.layout.fragment_preferential_payment, container, false);
    }

    @Override
    protected void initLayout(View layout) {
        ((TextView) layout.findViewById(R.id.tv_merchant_name)).setText(title);
    }

    /**
     * Left empty, so this page starts no data load of its own.
     */
    @Override
    protected void initData() {
    }
}
