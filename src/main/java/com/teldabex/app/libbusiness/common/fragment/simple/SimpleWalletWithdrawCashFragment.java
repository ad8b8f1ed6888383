/*
 * Collects a withdrawal request, either to a bank account or to Alipay, and submits it through the
 * base class's mcRequestSubmit. The screen starts in bank mode. Tapping the method row opens a
 * PaymentMethodDialog whose choice calls onChooseAli or onChooseInternet, and each of these shows
 * one input group and hides the other. On submit, whichever group is visible decides which fields
 * are read and which AccountPayType is sent. The base class fills in the bank details through
 * onMcGetAccountInfo and the available balance through onMcGetBalance.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi;
import com.teldabex.app.libbusiness.common.fragment.BaseWalletWithdrawCashFragment;
import com.teldabex.app.libbusiness.common.utils.VerifyUtils;
import com.teldabex.app.libbusiness.common.widget.PaymentMethodDialog;

import java.text.DecimalFormat;

public class SimpleWalletWithdrawCashFragment extends BaseWalletWithdrawCashFragment implements View.OnClickListener, PaymentMethodDialog.OnMethodChooseListener {
    private TextView mTvAdailableBalance;
    private View     mAliLayout;
    private View     mNetLayout;
    private TextView              mTvWay;
    private EditText              mEtName, mEtPwd, mEtBankName;
    private Button                mBtnSubmit;
    private PaymentMethodDialog   mPaymentmethodDialog;
    private EditText mEtRemark;
    private DecimalFormat format = new DecimalFormat("#.00");

    private void initViews(View root) {
        mTvAdailableBalance = (TextView) root.findViewById(R.id.tv_adailable_balance);
        mTvWay = (TextView) root.findViewById(R.id.tv_way);
        mEtName = (EditText) root.findViewById(R.id.et_name);
        mEtPwd = (EditText) root.findViewById(R.id.et_psd);
        mEtBankName = (EditText) root.findViewById(R.id.et_bank_name);
        mBtnSubmit = (Button) root.findViewById(R.id.btn_submit);
        mEtRemark = (EditText) root.findViewById(R.id.et_remark);

        mBtnSubmit.setOnClickListener(this);
        root.findViewById(R.id.ll_way).setOnClickListener(this);

        mNetLayout = root.findViewById(R.id.ll_net);
        mAliLayout = root.findViewById(R.id.ll_ali);
        // Both groups are hidden first, then onChooseInternet shows the bank group, so bank is the
        // starting method.
        mNetLayout.setVisibility(View.GONE);
        mAliLayout.setVisibility(View.GONE);

        onChooseInternet();
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_withdraw, container, false);
    }

    @Override
    protected void initLayout(View root) {
        initViews(root);
    }

    @Override
    public void onChooseAli() {
        mTvWay.setText("支付宝");
        mAliLayout.setVisibility(View.VISIBLE);
        mNetLayout.setVisibility(View.GONE);
    }

    @Override
    public void onChooseInternet() {
        mTvWay.setText(getString(R.string.payment_internet));
        mAliLayout.setVisibility(View.GONE);
        mNetLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_way) {
            // The dialog is created once and reused, with this fragment as its listener.
            if (mPaymentmethodDialog == null) {
                mPaymentmethodDialog = new PaymentMethodDialog(getActivity());
                mPaymentmethodDialog.setOnMethodChooseListener(this);
            }
            // Prevents a second show while the dialog is already open.
            if (!mPaymentmethodDialog.isShowing()) {
                mPaymentmethodDialog.show();
            }
        } else if (id == R.id.btn_submit) {
            // The amount is the text typed into this view. onMcGetBalance only sets its hint, so
            // an untouched field yields "" and fails to parse.
            String balanceStr = mTvAdailableBalance.getText().toString();
            try {
                // "abc" or "" throws NumberFormatException and shows the amount toast in the
                // catch; "0" or "-5" parses but fails the balance check below.
                float balance = Float.parseFloat(balanceStr);
                // Whichever input group is visible decides the method; name and subbranch stay
                // null for Alipay.
                boolean isAliWay = mAliLayout.getVisibility() == View.VISIBLE;
                String name = null, account = null, subbranch = null;
                AccountApi.AccountPayType method = null;
                if (isAliWay) {
                    account = ((EditText) mAliLayout.findViewById(R.id.et_ali)).getText().toString();
                    method = AccountApi.AccountPayType.alipay;
                } else {
                    name = ((EditText) mNetLayout.findViewById(R.id.et_name)).getText().toString();
                    account = ((EditText) mNetLayout.findViewById(R.id.et_bank_account)).getText().toString();
                    subbranch = ((EditText) mNetLayout.findViewById(R.id.et_bank_name)).getText().toString();
                    method = AccountApi.AccountPayType.bank;
                }
                String comment = mEtRemark.getText().toString();
                String pwd = mEtPwd.getText().toString();
                if (TextUtils.isEmpty(mTvWay.getText().toString())) {
                    showToast("请选择提现方式");
                } else if (balance <= 0) {
                    showToast("请输入正确的金额");
                } else if (TextUtils.isEmpty(account)) {
                    showToast("请输入正确的账号");
                } else if (!isAliWay && !VerifyUtils.checkBankCard(account)) {
                    showToast("请输入正确的银行卡号");
                } else if (!isAliWay && TextUtils.isEmpty(subbranch)) {
                    showToast("请输入正确的银行");
                } else if (!isAliWay && TextUtils.isEmpty(name)) {
                    showToast("请输入正确的银行户主名");
                } else if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入正确的提现密码");
                } else {
                    // The order of the arguments here must match mcRequestSubmit's parameters;
                    // name and subbranch are null for Alipay.
                    mcRequestSubmit(balance, method, account, name, subbranch, pwd, comment);
                }
            } catch (NumberFormatException e) {
                showToast("请输入正确的金额");
            }
        }
    }

    @Override
    protected void onMcGetAccountInfo(String bankAccountOwnerName, String bankName, String bankAccountNumber) {
        // The views are looked up inside mNetLayout, so they are the same fields that submit reads
        // for the bank method.
        TextView et_name = (TextView) mNetLayout.findViewById(R.id.et_name);
        TextView et_bank_name = (TextView) mNetLayout.findViewById(R.id.et_bank_name);
        TextView et_bank_account = (TextView) mNetLayout.findViewById(R.id.et_bank_account);
        et_name.setText(bankAccountOwnerName);
        et_bank_name.setText(bankName);
        et_bank_account.setText(bankAccountNumber);
    }

    @Override
    protected void onMcGetBalance(float balance) {
        // The balance is only shown as a hint, for example "可提现余额:" followed by 12.5 formatted
        // through price_format_with_unit, and never as the field's text.
        mTvAdailableBalance.setHint("可提现余额:"+getString(R.string.price_format_with_unit,balance));
    }
}
