/*
 * Builds a password-reset screen on a RegLayout switched into reset mode, with the submit button
 * relabelled. The layout's listener checks the mobile number before a code request is passed to
 * getValidateApi. On submit it checks the number, the code, the new password and its confirmation
 * in turn, then calls the base class's requestSetPassword. Each helper validator shows its own
 * toast on failure, so the caller only stops. The public setters forward to the layout and have no
 * effect until initLayout has created it.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.BaseResetPasswordFragment;
import com.teldabex.app.libbusiness.common.utils.VerifyUtils;
import com.teldabex.app.libbusiness.common.widget.RegLayout;

public class SimpleResetPasswordFragment extends BaseResetPasswordFragment {

    private RegLayout mRegLayout;

    @Override
    protected final View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new RegLayout(getActivity());
    }

    /**
     * Last number that passed validation and had a code requested for it.
     */
    protected String moblie;

    @Override
    protected void initLayout(View root) {
        mRegLayout = (RegLayout) root;
        mRegLayout.setSubmitBtnText(R.string.reset_psd);
        mRegLayout.setResetPasswordMode();
        ((RegLayout) root).setOnRegLayoutListener(new RegLayout.OnRegLayoutListener() {
            @Override
            public boolean onRequestVerifyCode(String mobile) {
                // Returning false tells the layout the request was refused; isValidPhoneNumber has
                // already shown the reason.
                if (!isValidPhoneNumber(mobile)) {
                    return false;
                }
                moblie = mobile;
                getValidateApi(moblie);
                return true;
            }

            @Override
            public void onSubmit(String mobile, String nickName, String password, String confirmPassword, String verifyCode, String superUserExtendCode) {
                // The checks are nested so the first failure stops the chain, and each validator
                // shows its own toast. A confirmation is compared with the new password only after
                // both pass the length rule, so "abc" and "abc" are rejected as too short before
                // they are compared.
                if (isValidPhoneNumber(mobile)) {
                    if (TextUtils.isEmpty(verifyCode)) {
                        showToast(getString(R.string.verify_code_can_not_be_empty));
                    } else if (isValidPassword(password, true)) {
                        if (isValidPassword(confirmPassword, false)) {
                            if (!password.equals(confirmPassword)) {
                                showToast("新密码与确认新密码不一致！");
                            } else {
                                requestSetPassword(mobile, password, verifyCode);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void sendSuccessfullyCode() {
        super.sendSuccessfullyCode();
        mRegLayout.startTimer();
    }

    /**
     * 修改密码验证是否为有效手机号
     */
    private boolean isValidPhoneNumber(String mobile) {
        // A number made only of spaces counts as empty. The format check is applied to the
        // untrimmed string.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(mobile.trim())) {
            showToast(getString(R.string.user_phone_input_hint));
            return false;
        }
        boolean isValid = VerifyUtils.isValidPhoneNumber(mobile);
        if (!isValid) {
            showToast(getString(R.string.phone_number_is_invalid));
        }
        return isValid;
    }

    /**
     * 修改密码验证是否为有效密码
     */
    private boolean isValidPassword(String password, boolean isNewPassword) {
        // isNewPassword only chooses which message is shown: the new password or its confirmation.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(password.trim())) {
            showToast(isNewPassword ? "新密码不能为空，密码至少6位！" : "确认新密码不能为空，密码至少6位！");
            return false;
        }
        // Length is counted after trimming, so "  12345 " has 5 characters and fails, while
        // "123456" passes.
        if (password.trim().length() < 6) {
            showToast(isNewPassword ? "新密码需要至少6位！" : "确认新密码需要至少6位！");
            return false;
        }

        return true;
    }

    @Override
    protected void onRequestVerifyCodeFailed() {
        super.onRequestVerifyCodeFailed();
        if (mRegLayout != null) {
            mRegLayout.resetSendVerifyCodeBtn();
        }
    }

    /**
     * Empty hook that subclasses override to send the actual verify-code request.
     */
    protected void getValidateApi(String mobile) {

    }

    /**
     * 设置是否允许编辑手机号
     */
    public void setEditMobileEnabled(boolean enabled) {
        // Calls made before initLayout are dropped because the layout does not exist yet.
        if (mRegLayout != null) {
            mRegLayout.setEditMobileEnabled(enabled);
        }
    }

    /**
     * 设置重置密码手机号
     */
    public void setMobile(String phoneNumber) {
        // Unlike the withdraw-password screen, the number is not stored, so it is lost if this is
        // called before initLayout.
        if (mRegLayout != null) {
            mRegLayout.setMobile(phoneNumber);
        }
    }
}
