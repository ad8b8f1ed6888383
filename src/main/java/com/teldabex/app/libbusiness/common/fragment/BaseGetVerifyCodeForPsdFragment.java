/*
 * Requests a verification code for the forgotten-password flow and reports the outcome through
 * three empty hooks that subclasses override as needed.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseGetVerifyCodeForPsdFragment extends RootFragment {

    protected void requestVerifyCode(String mobile, String type) {
        sendRequest(mNetClient.getGoodsService().getMerchantKind().sendForgetVerifyCode(mobile, type, new ApiService.Callback1<String>() {
            @Override
            public void onSuccess(String s) {
                showToast(R.string.send_verify_code_success);
                sendSuccessfullyCode();
                requestDone();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Error code "4000" goes to validateError() with no toast. Every other code shows
                // the server message and calls onRequestVerifyCodeFailed(). requestDone() runs
                // after either branch.
                if (errorCode.equals("4000")) {
                    validateError();
                } else {
                    showToast("发送验证码失败:" + errorMsg);
                    onRequestVerifyCodeFailed();
                }
                requestDone();
            }
        }));
    }

    /**
     * These hooks are no-ops by default, so a subclass overrides only the outcomes it handles.
     */
    protected void onRequestVerifyCodeFailed() {
    }

    protected void validateError() {
    }

    protected void sendSuccessfullyCode() {
    }

}
