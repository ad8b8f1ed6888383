/*
 * Loads the merchant's share text when the screen initializes and lets the user save an edited
 * version. initData runs the parent's setup first and then fetches the share info, passing it to
 * the abstract onGetDefaultShareSetting. A failed fetch only ends the request, and the hook is not
 * called. onSaveShareSetting posts new content, shows the server's reply as a toast and closes the
 * fragment; on error it shows the message and stays open so the user can retry.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseShareSettingFragment extends RootFragment{
    @Override
    protected void initData() {
        super.initData();
        ApiService.Callback1 callback = new ApiService.Callback1() {
            public void handleResult(String data) {
                requestDone();
                onGetDefaultShareSetting(data);
            }

            @Override
            public void onError(String errorCode, String msg) {
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }
        };

        // The request is sent on every initData, so the text is reloaded whenever the fragment is
        // set up again.
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getShareInfo(callback));
    }

    protected abstract void onGetDefaultShareSetting(String data);

    protected void onSaveShareSetting(String content) {
        ApiService.Callback1 callback = new ApiService.Callback1 () {
            public void handleResult(String data) {
                requestDone();
                // The toast text is whatever string the server returns, not a fixed message.
                showToast(data);
                // Closes only after a successful save, so unsaved edits stay on screen when saving
                // fails.
                finishFragment();
            }

            @Override
            public void onError(String errorCode, String msg) {
                requestDone();
                showToast(msg);
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }
        };

        sendRequest(mNetClient.getGoodsService().getMerchantApi().saveShareInfo(content, callback));
    }
}
