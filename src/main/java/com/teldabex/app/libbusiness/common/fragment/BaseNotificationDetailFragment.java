/*
 * Loads one article's mark details by id when initData runs and passes the resulting note to the
 * subclass through onGetArticle. An error only ends the request, with no callback to the subclass.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.model.ProductNote;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseNotificationDetailFragment extends RootFragment {

    /**
     * Must be set through setId before initData runs; otherwise it stays 0 and that id is
     * requested.
     */
    private long id;

    protected abstract void onGetArticle(ProductNote note);

    @Override
    protected void initData() {
        super.initData();
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getArticleMarkDetails(id, new ApiService.Callback1<ProductNote>() {
            @Override
            public void onSuccess(ProductNote article) {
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
