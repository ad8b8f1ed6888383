/*
 * Pages through a comment list: each loadData call forwards to getComments, which hands the result
 * and its page number to onMallGetMyComments. The list is refreshed in initData and again on every
 * onResume, so it reloads whenever the screen returns to the foreground. Helpers open a
 * commodity's detail page or the append-comment page for a comment.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.fragment.base.SimplePageIndexFragment;

import java.util.List;

public abstract class BaseMyCommentsListFragment extends SimplePageIndexFragment {

    private static final String TAG = "BaseMyCommentsListFragment";


    @Override
    protected void initData() {
        refresh();
    }

    /**
     * Data is passed on even when null or empty, so the subclass must handle both. A failure shows
     * a fixed toast and then ends the request.
     */
    private void getComments(final int page, final int pageSize) {
        // 获取评论列表
        sendRequest(mNetClient.getProfileService().orderListApi().getCommentList(page, pageSize, new ApiService.Callback1<List<CommentEntity>>() {
            @Override
            public void onSuccess(List<CommentEntity> data) {
                onMallGetMyComments(data, page);
                requestDone();
            }

            @Override
            public void onError(String error_no, String error_msg) {
                showToast("获取评论列表失败");
                requestDone();
            }
        }));
    }

    @Override
    protected void loadData(int page, int pageSize) {
        getComments(page, pageSize);
    }


    protected abstract void onMallGetMyComments(List<CommentEntity> data, int page);

    protected void mallGotoCommodityDetailPage(Long commodityId) {
        Navigators.getQuickTestNavigator().gotoCommodityDetailPage(getActivity(), commodityId);
    }


    protected void mallRequestAppendComment(CommentEntity commentEntity) {
        Navigators.getQuickTestNavigator().gotoAppendCommentPage(getActivity(), commentEntity);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }
}
