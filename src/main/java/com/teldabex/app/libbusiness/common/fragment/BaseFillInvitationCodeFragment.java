/*
 * Base screen for the invitation-code step. When data is initialised, it asks the merchant API
 * whether an invitation code already applies and hands the answer to the subclass through
 * onInvitationCode() or onInvitationCodeError(). The subclass later submits a code through
 * verify(), which closes the fragment after a delayed loading step if the server accepts it.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseFillInvitationCodeFragment extends RootFragment {

    @Override
    protected void initData() {
        super.initData();
        // This runs on every initData() call. Each outcome calls requestDone() before passing
        // control on, so the subclass reacts only after the pending request is closed; on error,
        // the server message is shown before the error hook runs.
        sendRequest(mNetClient.getGoodsService().getMerchantApi().checkInvitationCode(new ApiService.Callback1<String>() {
            @Override
            public void onSuccess(String s) {
                requestDone();
                onInvitationCode(s);

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                requestDone();
                showToast(errorMsg);
                onInvitationCodeError();
            }
        }));
    }

    protected abstract void onInvitationCode(String invitationCode);

    protected abstract void onInvitationCodeError();

    protected void verify(String invitationCode) {
        sendRequest(mNetClient.getGoodsService().getMerchantApi().fillInvitationCode(invitationCode, new ApiService.Callback1<String>() {
            @Override
            public void onSuccess(String s) {
                requestDone();
                delayLoading(s, new DelayedCallback() {
                    @Override
                    public void onDelayElapsed() {
                        finishFragment();
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                requestDone();
                showToast(errorMsg);
            }
        }));
    }
}
