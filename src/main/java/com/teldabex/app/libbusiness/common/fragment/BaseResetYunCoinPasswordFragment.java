/*
 * Changes the Yun-coin payment password with a phone number and verification code, building on the
 * inherited verification-code flow. Success shows a toast and runs onResetPasswordSuccess, which
 * by default closes the host activity. Failure shows the server message and keeps the screen open.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseResetYunCoinPasswordFragment extends BaseGetVerifyCodeForPsdFragment {
    @Override
    protected void initData() {
    }

    /**
     * The server's Integer result is not inspected; reaching onSuccess alone counts as a
     * successful change.
     */
    protected void requestSetYunCoinPassword(String mobile, String verifyCode, String password) {
        ApiService.Callback1 callback = new ApiService.Callback1() {
            public void handleResult(Integer data) {
                showToast("修改云豆密码成功");
                onResetPasswordSuccess();
                requestDone();
            }

            @Override
            public void onError(String errorCode, String msg) {
                showToast("修改云豆密码失败:" + msg);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((Integer) o);
            }
        };

        // updatePayPassword takes the password before the code, which is the reverse of this
        // method's parameter order.
        sendRequest(mNetClient.getGoodsService().getMerchantKind().updatePayPassword(mobile, password,verifyCode, callback));
    }

    protected void onResetPasswordSuccess() {
        finishActivityAttached();
    }
}
