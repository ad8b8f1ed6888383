/*
 * Fills a result screen from values the base class holds: a label for the payment method, the last
 * four characters of the getZh() value for the "chinabank" method, and the amount from
 * getMoney_s(). Its one button finishes the hosting activity.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldTxDetailsFragment;
import com.melmera.teldabex.R;

public class MyCouldTxDetailsFragment extends BaseMyCouldTxDetailsFragment {
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_cloud_tx_details,container,false);
    }

    @Override
    protected void initLayout(View rootView) {
        TextView tvPayPost = (TextView) rootView.findViewById(R.id.tv_pay_post);
        TextView tvPayTime = (TextView) rootView.findViewById(R.id.tv_pay_time);
        Button btn_successfully = (Button) rootView.findViewById(R.id.btn_successfully);
        btn_successfully.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivityAttached();
            }
        });
        // A null or empty pay method leaves both labels as the layout defines them; for "alipay"
        // only tvPayPost changes.
        if (getPayMethod() != null && getPayMethod().toString().length() > 0) {
            if (getPayMethod().toString().trim().equals("alipay")) {
                tvPayPost.setText(getResources().getString(R.string.tvalipay_app));
            } else if (getPayMethod().toString().trim().equals("chinabank")) {
                tvPayPost.setText(getResources().getString(R.string.yhk_name));
                // Spaces are stripped before the last four characters are taken, so "6222 0000
                // 1234 5678" shows "5678"; fewer than four characters makes substring throw.
                tvPayTime.setText(getResources().getString(R.string.bank_info, getZh().toString().replace(" ", "").trim().substring(getZh().toString().replace(" ", "").trim().length()-4)));
            }
        }
        TextView tvMoney = (TextView) rootView.findViewById(R.id.tv_money);
        tvMoney.setText(getMoney_s()+"");
    }
}
