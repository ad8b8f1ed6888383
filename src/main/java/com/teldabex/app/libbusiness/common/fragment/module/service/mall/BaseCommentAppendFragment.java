/*
 * Base screen for adding text to an existing order comment. A CommentEntity comes in through
 * setCommentEntity. initData hands it to the subclass through onMallGetCommodity, and it is kept
 * across recreation as a parcelable in the saved-state bundle. mallRequestSubmitComment posts the
 * entity's entityId with the subclass's appended text. The attached activity closes only when the
 * submit succeeds.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.ArrayList;

public abstract class BaseCommentAppendFragment extends RootFragment {

    private static final String TAG = "BaseCommentAppendFragment";
    private CommentEntity mCommentEntity;

    @Override
    protected void initData() {
        // With no entity set or restored, the subclass is never told about a commodity, so
        // setCommentEntity has to be called first for anything to show.
        if (mCommentEntity!=null) {
            onMallGetCommodity(mCommentEntity);
        }
    }

    protected abstract String mallGetContentAppended();

    protected abstract ArrayList<String> mallGetImage();

    protected void mallRequestSubmitComment() {

        // Refuses to send without an entity and shows the parameter-error toast instead.
        if (mCommentEntity == null) {
            showToast("参数错误");
            return;
        }
        String contentAppend = mallGetContentAppended();
        sendRequest(mNetClient.getProfileService().commentApi().submitOrderComment(mCommentEntity.entityId, contentAppend, null, new ApiService.Callback1<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {

                showToast("提交成功");
                // Both callbacks call requestDone, but only success closes the activity, so after
                // a failed submit the user stays on the page and can retry.
                requestDone();
                finishActivityAttached();
            }

            @Override
            public void onError(String code, String msg) {

                showToast("提交失败");
                requestDone();
            }
        }));
    }

    protected abstract void onMallGetCommodity(CommentEntity mCommentEntity);

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // A null entity is simply not written, so a later restore finds no value under this key.
        if (mCommentEntity!=null) {
            outState.putParcelable("comment_parcel", mCommentEntity);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState!=null) {
            // getParcelable gives null for a missing key, so a restore replaces whatever
            // setCommentEntity stored with the saved entity or with null.
            mCommentEntity = savedInstanceState.getParcelable("comment_parcel");
        }
    }

    public void setCommentEntity(CommentEntity entity) {
        mCommentEntity = entity;
    }
}
