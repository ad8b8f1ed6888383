/*
 * Shows the outcome of a top-up: the time and amount supplied by the base class, a label for the
 * payment method, and a button that closes the host activity. Only the alipay_app and wx_app
 * methods map to labels.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldCzDetailsFragment;
import com.melmera.teldabex.R;

public class MyCouldCzDetailsFragment extends BaseMyCouldCzDetailsFragment {

    @Override
    protected View getLayout(LayoutInflater castedLayoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return castedLayoutInflater.inflate(R.layout.activity_cloud_cz_details, container, false);
    }

    @Override
    protected void initLayout(View rootView) {
        TextView tv_pay_post = (TextView) rootView.findViewById(R.id.tv_pay_post);
        TextView tv_pay_time = (TextView) rootView.findViewById(R.id.tv_pay_time);

        Button submit = (Button) rootView.findViewById(R.id.btn_successfully);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivityAttached();
            }
        });

        tv_pay_time.setText(getAddTime());

        // The method is compared after toString and trim, so " wx_app " matches too; any other
        // value leaves tv_pay_post with its layout text.
        if (getPayMethod() != null && getPayMethod().toString().length() > 0) {
            if (getPayMethod().toString().trim().equals("alipay_app")) {
                tv_pay_post.setText(getResources().getString(R.string.tvalipay_app));
            } else if (getPayMethod().toString().trim().equals("wx_app")) {
                tv_pay_post.setText(getResources().getString(R.string.tvwx_app));
            }
        }
        ((TextView) rootView.findViewById(R.id.tv_money)).setText("" + getMoney_s());
    }


}
