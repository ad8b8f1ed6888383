/*
 * Builds a registration screen from a RegLayout created in code and checks its input before
 * handing it to the base class's register request. The layout's listener sends verify-code
 * requests to getValidateApi, which does nothing unless a subclass overrides it. Submissions pass
 * through an ordered chain of empty-field checks, and the first failure shows a toast and stops.
 * Subclasses must supply the client id and secret sent with each register request. When the base
 * class reports a sent code, the layout's countdown starts; when a send fails, its send button
 * resets.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.BaseRegisterFragment;
import com.teldabex.app.libbusiness.common.widget.RegLayout;

public abstract class SimpleRegisterFragment extends BaseRegisterFragment {
    /**
     * Last mobile number a verify code was requested for; it is set before getValidateApi is
     * called.
     */
    protected String     moblie;
    protected RegLayout mRegLayout;

    @Override
    protected final View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new RegLayout(getActivity());
    }

    @Override
    protected void initLayout(View root) {
        mRegLayout = (RegLayout) root;
        ((RegLayout) root).setOnRegLayoutListener(new RegLayout.OnRegLayoutListener() {
            @Override
            public boolean onRequestVerifyCode(String mobile) {
                moblie = mobile;
                getValidateApi(moblie);
                // Returning true tells the layout the request was accepted, with no check of the
                // number here.
                return true;
            }

            @Override
            public void onSubmit(String mobile, String nickName, String password, String confirmPassword, String verifyCode, String superUserExtendCode) {
                // The checks run in order and only the first failure is reported. For example,
                // with a nickname, mobile and password filled in but an empty code, the toast asks
                // for the code and the password match is never checked. The nickname is only
                // required when the layout says it needs one.
                if (mRegLayout.getNeedNickName() && TextUtils.isEmpty(nickName)) {
                    showToast("请输入昵称");
                } else if (TextUtils.isEmpty(mobile)) {
                    showToast(getString(R.string.user_phone_input_hint));
                } else if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                } else if (!password.equals(confirmPassword)) {
                    showToast("两次密码输入不一致");
                } else {
                    requestRegister(mobile, password, nickName, getAppClientId(), getAppSecret(), verifyCode, superUserExtendCode);
                }
            }
        });
    }

    @Override
    protected void sendSuccessfullyCode() {
        // No null check here, so this callback relies on initLayout having already set mRegLayout.
        mRegLayout.startTimer();
    }


    @Override
    protected void onRequestVerifyCodeFailed() {
        super.onRequestVerifyCodeFailed();
        // A failure can be reported before initLayout has run, so the button reset is skipped when
        // there is no layout.
        if (mRegLayout != null) {
            mRegLayout.resetSendVerifyCodeBtn();
        }
    }

    // 需要具体实现类 提供appkey 和 appSecret
    protected abstract String getAppClientId();

    protected abstract String getAppSecret();

    protected void getValidateApi(String mobile) {

    }

}
