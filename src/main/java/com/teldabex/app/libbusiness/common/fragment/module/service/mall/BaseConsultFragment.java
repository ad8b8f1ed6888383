/*
 * Sends a commodity consultation written in the subclass's UI, and reports the outcome with
 * toasts. The text comes from mallGetContent, and blank text produces a hint instead of a request.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.text.TextUtils;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseConsultFragment extends BaseCommodityBaseFragment {
    private static final String TAG = "BaseConsultFragment";

    @Override
    protected void initData() {
        if (mCommodityId != null && mCommodityId != 0) {
        }
    }

    protected abstract String mallGetContent();

    public void mallRequestSendConsult() {
        String content = mallGetContent();
        // Text made only of spaces counts as blank after trim, so "   " shows the hint and nothing
        // is sent.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty((content.trim()))) {
            showToast(getString(R.string.counsel_content_hint));
            return;
        }
        sendRequest(mNetClient.getProfileService().commentApi().addConsult(mCommodityId, content, new ApiService.Callback1() {

            @Override
            public void onError(String errorCode, String message) {
                // The toast carries the server's message.
                showToast("发布咨询失败:" + message);
                requestDone();
            }

            public void onConsultPublished(Boolean result) {
                // Only a true result closes the attached activity; false ends the request without
                // a message, and requestDone runs on each path.
                if (result) {
                    showToast("发布咨询成功");
                    finishActivityAttached();
                }
                requestDone();
            }

            @Override
            public void onSuccess(Object result) {
                onConsultPublished((Boolean) result);
            }

        }), "发布中...");
    }

}
