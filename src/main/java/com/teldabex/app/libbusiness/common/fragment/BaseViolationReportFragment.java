/*
 * Offers five fixed report categories to the subclass and sends the chosen one to the server for
 * the item set by setId and setSnsType. The host activity closes once the server answers.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.c.content.MessageApi.MessageKind;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 违规举报
 */
public abstract class BaseViolationReportFragment extends RootFragment {

    /**
     * Item id and message kind sent with each report; both stay null until their setters run.
     */
    private Long mId;
    private MessageKind mSnsType;

    @Override
    protected void initData() {
        super.initData();
        // Fixed categories with ids 0 to 4; each id is sent as its decimal string, for example 3
        // becomes "3".
        onGetViolationItems(Arrays.asList(
                new Entity(0L, "诈骗"),
                new Entity(1L, "色情"),
                new Entity(2L, "政治"),
                new Entity(3L, "侵权"),
                new Entity(4L, "其他")
        ));
    }

    protected abstract void onGetViolationItems(List<Entity> mItems);

    /**
     * Only the exact string "true" counts as success.
     */
    protected void report(Entity item) {
        sendRequest(
                mNetClient.getAddressService().queryItemStatus(mId, String.valueOf(item.entityId),
                        mSnsType, new ApiService.Callback1() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResult((String) data);
                    }

                    public void handleResult(String result) {
                        // requestDone and finishActivityAttached run after either toast.
                        if (result.equals("true")) {
                            showToast("举报成功！");
                        } else {
                            showToast("举报失败！");
                        }
                        requestDone();
                        finishActivityAttached();
                    }

                    // On error there is no toast and the activity stays open.
                    @Override
                    public void onError(String code, String msg) {
                        requestDone();
                    }
                }
                )
        );
    }

    /**
     * Must be called before report, together with setSnsType.
     */
    public void setId(Long id) {
        mId = id;
    }

    public void setSnsType(MessageKind snsChartType) {
        mSnsType = snsChartType;
    }
}
