/*
 * Sends a password change to the server; on success it shows a toast and closes the host activity
 * through onUpdatePasswordSuccess.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseUpdatePasswordFragment extends BaseGetVerifyCodeForPsdFragment {

    /**
     * Empty override, so the parent's initData does not run for this fragment.
     */
    @Override
    protected void initData() {
    }

    protected void onUpdatePasswordSuccess() {
        finishActivityAttached();
    }

    /**
     * Sends both entries as given. On success it toasts, calls onUpdatePasswordSuccess and then
     * requestDone; on error it toasts the server message.
     */
    protected void requestUpdatePassword(String password, String passwordConfirm) {
        sendRequest(
                mNetClient.getGoodsService().getMerchantKind().updatePassword(password, passwordConfirm,
                        new ApiService.Callback1() {
                            @Override
                            public void onSuccess(Object data) {
                                handleResult((String) data);
                            }

                            public void handleResult(String result) {
                                showToast("修改密码成功");
                                onUpdatePasswordSuccess();
                                requestDone();
                            }

                            @Override
                            public void onError(String code, String msg) {
                                showToast("修改密码失败:" + msg);
                                requestDone();
                            }
                        }
                )
        );
    }
}
