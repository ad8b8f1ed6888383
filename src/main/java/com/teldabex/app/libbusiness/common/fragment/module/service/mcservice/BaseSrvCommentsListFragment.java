/*
 * Serves a paged list of comments for one merchant. The pull-to-refresh base calls loadData for
 * each page, which asks the reply service for that page and hands the list back through the base's
 * listener. setMerchantId has to be called before the first load, because loadData reads the id on
 * every call.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.reply.ReplyService.ReplyStatus;

import java.util.List;

public abstract class BaseSrvCommentsListFragment extends PullToRefreshListViewPagerFragment<CommentEntity> {
    private Long mMerchantId;

    @Override
    protected String getEmptyViewText() {
        return getString(R.string.has_no_comments);
    }

    @Override
    protected void loadData(final int loadId, final int page, int pageSize, final DataLoaderListener<CommentEntity> listener) {
        // A null or negative id sends no request and never calls the listener, so the user only
        // sees a toast. Zero passes this check and is sent as is.
        if (mMerchantId == null || mMerchantId < 0)
            showToast("商户id为空");
        else {
            sendRequest(mNetClient.getReplyService().loadComments(ReplyStatus.none, mMerchantId, page, pageSize, new ApiService.Callback2() {
                public void onResult(List<CommentEntity> o, Integer pager) {
                    // The server's pager value is dropped here, and the base gets the list with
                    // the page number it asked for.
                    listener.onDataLoaded(loadId, o, page);
                    requestDone();
                }

                @Override
                public void onError(String errorId, String errorMsg) {
                    showToast("加载评论列表失败:" + errorMsg);
                    requestDone();
                }

                @Override
                public void onSuccess(Object o, Object pager) {
                    // Casts the untyped reply to the list and Integer that onResult expects.
                    onResult((List) o, (Integer) pager);
                }
            }));
        }
    }

    public void setMerchantId(Long mMerchantId) {
        this.mMerchantId = mMerchantId;
    }
}
