/*
 * Runs a top-up screen where the user types an amount and picks WeChat or Alipay, kept exclusive
 * by the row clicks and onCheckedChanged. The pay button validates both, then hands the channel
 * and a BigDecimal amount to the base-class requestRemotePaly. The button starts dimmed and
 * disabled, is enabled by any text edit or by checking a method, and is disabled while a request
 * runs. alipayFailed re-enables it after an Alipay failure.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldCzFragment;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.melmera.teldabex.R;

import java.math.BigDecimal;

public class MyCouldCzFragment extends BaseMyCouldCzFragment implements CompoundButton.OnCheckedChangeListener {

    private EditText et_money;
    private CheckBox cb_weichat, mCbZhipay;

    @Override
    protected View getLayout(LayoutInflater castedLayoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return castedLayoutInflater.inflate(R.layout.activity_cloud_cz, container, false);
    }

    PayType mPayTpe = PayType.TYPE_NULL;

    enum PayType {
        TYPE_ALIPAY,
        TYPE_WEICHAT,
        TYPE_BANDCARD,
        TYPE_NULL;
    }

    private Button btnPlay;


    @Override
    protected void initLayout(View rootView) {
        LinearLayout llcheck1 = (LinearLayout) rootView.findViewById(R.id.llcheck1);
        LinearLayout llcheck2 = (LinearLayout) rootView.findViewById(R.id.llcheck2);

        // Tapping a row selects its method, with row 1 for WeChat and row 2 for Alipay;
        // onCheckedChanged also unchecks the other box.
        llcheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_weichat.setChecked(true);
                mCbZhipay.setChecked(false);
            }
        });

        llcheck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbZhipay.setChecked(true);
                cb_weichat.setChecked(false);
            }
        });

        et_money = (EditText) rootView.findViewById(R.id.et_money);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, even clearing the field, enables the button; an empty amount is caught
                // only when the button is tapped.
                btnPlay.setEnabled(true);
                btnPlay.setBackground(getResources().getDrawable(R.drawable.them2_selector_light_green_bg));
            }
        });

        cb_weichat = (CheckBox) rootView.findViewById(R.id.cb_weichat);
        mCbZhipay = (CheckBox) rootView.findViewById(R.id.cb_zhipay);

        cb_weichat.setOnCheckedChangeListener(this);
        mCbZhipay.setOnCheckedChangeListener(this);

        btnPlay = (Button) rootView.findViewById(R.id.btn_pay);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading is shown and the button disabled before any checks to block double taps;
                // every early exit below hides the loading and re-enables the button.
                showLoading(getActivity(), getResources().getString(R.string.msg_card_connection));
                btnPlay.setEnabled(false);
                ShopApi.PaymentApi.PaymentChannel payType = ShopApi.PaymentApi.PaymentChannel.none;
                // WeChat takes precedence if both boxes are checked, and the channel stays none
                // when neither is.
                if (cb_weichat.isChecked()) {
                    payType = ShopApi.PaymentApi.PaymentChannel.wx;
                } else if (mCbZhipay.isChecked()) {
                    payType = ShopApi.PaymentApi.PaymentChannel.alipay;
                }

                // The amount is checked before the channel, so with both missing only the amount
                // toast appears.
                if (et_money == null || et_money.getText() == null || et_money.getText().toString().trim().length() <= 0) {
                    btnPlay.setEnabled(true);
                    showToast(getResources().getString(R.string.toast_str_cz_money));
                    hideLoading(getActivity());
                    return;
                }

                if (payType == ShopApi.PaymentApi.PaymentChannel.none) {
                    btnPlay.setEnabled(true);
                    showToast(getResources().getString(R.string.toast_str_cz_check));
                    hideLoading(getActivity());
                    return;
                }

                try {
                    // BigDecimal reads text such as "12.50" exactly; text such as "abc" or "."
                    // throws and lands in the failure branch, which also catches exceptions thrown
                    // by requestRemotePaly.
                    BigDecimal money = new BigDecimal(et_money.getText().toString().trim());
                    requestRemotePaly(payType, money);
                } catch (Exception e) {
                    hideLoading(getActivity());
                    showToast(getResources().getString(R.string.toast_str_cz_faile));
                    btnPlay.setEnabled(true);
                }
            }
        });
        // Initial state: background at alpha 100 of 255 and disabled, until text or a payment
        // method enables it and sets the green selector background.
        btnPlay.getBackground().setAlpha(100);
        btnPlay.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Acts only when a box becomes checked; unchecking does nothing, so the button stays
        // enabled and mPayTpe keeps the last choice.
        if (compoundButton == cb_weichat && b) {
            mPayTpe = PayType.TYPE_WEICHAT;
            btnPlay.setEnabled(true);
            btnPlay.setBackground(getResources().getDrawable(R.drawable.them2_selector_light_green_bg));
            mCbZhipay.setChecked(false);
        } else if (compoundButton == mCbZhipay && b) {
            mPayTpe = PayType.TYPE_ALIPAY;
            btnPlay.setEnabled(true);
            btnPlay.setBackground(getResources().getDrawable(R.drawable.them2_selector_light_green_bg));
            cb_weichat.setChecked(false);
        }

    }

    @Override
    protected void alipayFailed() {
        // Posts to the UI thread so the view changes happen there whatever thread reports the
        // failure.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading(getActivity());
                btnPlay.setEnabled(true);
            }
        });
    }

}
