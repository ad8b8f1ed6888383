/*
 * Sends a phone number, new password and verification code to the reset endpoint, with the
 * verification-code flow inherited from the parent. Success shows a toast and runs
 * onResetPasswordSuccess, which by default closes the host activity. Failure shows the server
 * message and keeps the screen open.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseResetPasswordFragment extends BaseGetVerifyCodeForPsdFragment {
    @Override
    protected void initData() {
    }

    protected void requestSetPassword(String mobile, String password, String verifyCode) {
        ApiService.Callback1 callback = new ApiService.Callback1 () {
            public void handleResult(String data) {
                showToast("修改密码成功");
                onResetPasswordSuccess();
                requestDone();
            }

            @Override
            public void onError(String errorCode, String msg) {
                showToast("修改密码失败:" + msg);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }
        };

        // The arguments go to resetPassword in the same order this method receives them.
        sendRequest(mNetClient.getGoodsService().getMerchantKind().resetPassword(mobile, password, verifyCode, callback));
    }

    /**
     * Overridable so a subclass can stay open or navigate somewhere else after a successful reset.
     */
    protected void onResetPasswordSuccess() {
        finishActivityAttached();
    }
}
