/*
 * Resets the withdraw password on an inflated AccountCloudPwdSettingLayout. The layout's callbacks
 * go straight to the base class's requestVerifyCode and requestSetYunCoinPassword, with no checks
 * here. The mobile number is kept in a field, so it can be set before or after the view exists.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.BaseResetYunCoinPasswordFragment;
import com.teldabex.app.libbusiness.common.widget.AccountCloudPwdSettingLayout;

/**
 * 重置提现密码
 */
public class SimpleResetWithdrawPasswordFragment extends BaseResetYunCoinPasswordFragment {

    private AccountCloudPwdSettingLayout mAccountCloudPwdSettingLayout;
    /**
     * Holds the number from setMobile so that initLayout can apply it if it was set before the
     * view was built.
     */
    private String                       mMobile;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_reset_withdraw_pwd root must be an AccountCloudPwdSettingLayout, because
        // initLayout casts it to that type.
        return inflater.inflate(R.layout.fragment_reset_withdraw_pwd, null);
    }

    @Override
    protected void initLayout(View root) {
        mAccountCloudPwdSettingLayout = (AccountCloudPwdSettingLayout) root;
        mAccountCloudPwdSettingLayout.setMobile(mMobile);
        mAccountCloudPwdSettingLayout.setOnSubmitClickListener(new AccountCloudPwdSettingLayout.OnSubmitClickListener() {
            @Override
            public void onSendCodeClicked(String mobile) {
                // The second argument is always the empty string on this screen.
                requestVerifyCode(mobile, "");
            }

            @Override
            public void onSubmitClicked(String mobile, String password, String verifyCode) {
                requestSetYunCoinPassword(mobile, password, verifyCode);
            }
        });
    }

    /**
     * 手机号是否可编辑
     */
    public void setEditMobileEnabled(boolean enabled) {
        if (mAccountCloudPwdSettingLayout != null) {
            mAccountCloudPwdSettingLayout.setMobileEditorEnabled(enabled);
        }
    }

    /**
     * 设置重置密码手机号
     */
    public void setMobile(String phoneNumber) {
        mMobile = phoneNumber;
        if (mAccountCloudPwdSettingLayout != null) {
            mAccountCloudPwdSettingLayout.setMobile(mMobile);
        }
    }

    /**
     * Dropped if called before initLayout, because the text is not stored.
     */
    public void setOKString(String okString){
        if (mAccountCloudPwdSettingLayout != null) {
            mAccountCloudPwdSettingLayout.setOkString(okString);
        }
    }
}
