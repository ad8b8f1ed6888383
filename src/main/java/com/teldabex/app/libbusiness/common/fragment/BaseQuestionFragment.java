/*
 * Submits user feedback text and closes the screen on success. RequestForFeedBack sends the text
 * through the reply service together with the id from setid(), which subclasses override and which
 * defaults to 0. A non-empty returned list counts as success and triggers onRequestSuccess. A null
 * or empty list, or an error, shows a failure toast and keeps the screen open.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

import java.util.List;

public abstract class BaseQuestionFragment extends RootFragment {

    @Override
    protected void initData() {
    }

    protected int setid(){
        return 0;
    }
    protected void RequestForFeedBack(String feedback){
        ApiService.Callback1 callback = new ApiService.Callback1() {
            public void handleResult(List<String> data) {
                // A null or empty list is treated as failure even though the call itself
                // succeeded.
                if (data != null && data.size() > 0) {
                    onRequestSuccess();
                }else{
                    showToast("问题反馈提交失败");
                }
                requestDone();
            }

            @Override
            public void onError(String errorCode, String msg) {
                showToast("问题反馈提交失败:" + msg);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((List<String>) o);
            }
        };

        sendRequest(mNetClient.getReplyService().loadTags(setid(), feedback, callback));
    }

    /**
     * Overridable success step; by default it confirms with a toast and finishes the host
     * activity.
     */
    protected void onRequestSuccess(){
        showToast("您的反馈已提交成功");
        finishActivityAttached();
    }
}
