/*
 * Fetches logistics information for a shipment identified by an express code and a company id, and
 * hands it to the subclass. Both values come from setExpressCodeAndCompanyId or the saved Bundle,
 * and initData starts the request only when both are set. The request's two results are passed on
 * together with the stored code.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.BaseEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

/**
 * 查看物流信息fragment.
 */
public abstract class BaseExpressInfoFragment extends RootFragment {

    private Long mExpressCompanyId;
    private String mExpressCode;

    private void getExpressInfo(String expressCode, Long expressCompanyId) {
        sendRequest(mNetClient.getProfileService().orderListApi().getLogisticsInfo(expressCode, expressCompanyId, new ApiService.Callback2() {

            @Override
            public void onError(String errorCode, String message) {
                showToast("获取物流信息失败:" + message);
                requestDone();
            }

            // The string result is passed on as expressCompanyName, and the stored mExpressCode,
            // not the request argument, as expressCode.
            public void onExpressInfoLoaded(String result, List<BaseEntity> baseEntities) {
                mallOnGetExpressInfo(result, mExpressCode, baseEntities);
                requestDone();
            }

            @Override
            public void onSuccess(Object result, Object entities) {
                onExpressInfoLoaded((String) result, (List) entities);
            }

        }));
    }

    @Override
    protected void initData() {
        // Both values are needed; a missing one means no request and no callback.
        if (mExpressCompanyId != null && mExpressCode != null) {
            getExpressInfo(mExpressCode, mExpressCompanyId);
        }
    }

    protected abstract void mallOnGetExpressInfo(String expressCompanyName, String expressCode, List<BaseEntity> results);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null values are not written; putLong takes a primitive and would fail unboxing null.
        if (mExpressCompanyId != null) {
            outState.putLong("express_company_id", mExpressCompanyId);
        }
        if (mExpressCode != null) {
            outState.putString("express_code", mExpressCode);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // getString returns null when the code was never saved.
            mExpressCompanyId = savedInstanceState.getLong("express_company_id");
            mExpressCode = savedInstanceState.getString("express_code");
        }
    }

    /**
     * Call before initData runs, or no request is sent.
     */
    public void setExpressCodeAndCompanyId(String expressCode, Long expressCompanyId) {
        this.mExpressCode = expressCode;
        this.mExpressCompanyId = expressCompanyId;
    }
}
