/*
 * Loads one message by id when initData runs and passes it to the subclass through onGetArticle.
 * An error only ends the request, so the subclass gets no callback in that case.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.h.a.model.APIMessageBO;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseMsgDetailFragment extends RootFragment {

    /**
     * Must be set through setId before initData runs; otherwise it stays 0 and the detail for id 0
     * is requested.
     */
    private long id;

    protected abstract void onGetArticle(APIMessageBO article);

    @Override
    protected void initData() {
        super.initData();
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getMessageDetail(id, new ApiService.Callback1<APIMessageBO>() {
            @Override
            public void onSuccess(APIMessageBO article) {
                requestDone();
                onGetArticle(article);
            }

            @Override
            public void onError(String code, String message) {
                requestDone();
            }
        }));
    }

    public void setId(long id) {
        this.id = id;
    }


}
