/*
 * Applies the points returned by the server to GetIntegerMySignActivity. It writes the total,
 * today's points and the ceiling into the activity, saves them through UserDataMgr, then redraws.
 */
package com.melmera.teldabex.activity.personalcenter;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.teldabex.app.libbusiness.data.db.table.UserData;

/**
 * The server's points arrived: they replace the cached ones on screen and in the local record.
 */
class IntegralInfoCallback implements ApiService.Callback1<UserData> {

    private final GetIntegerMySignActivity activity;

    IntegralInfoCallback(GetIntegerMySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserData data) {
        // Loading is hidden first on both the success and the error path.
        activity.hideLoading();
        // A null result changes nothing, so the cached values stay on screen.
        if (data != null) {
            activity.integral = data.integral;
            activity.todayIntegral = data.integralToday;
            activity.integralCeiling = data.integralCeiling;
            UserDataMgr.saveUserIntegral(data.integral, data.integralToday, data.integralCeiling);
            activity.updateViews();
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.hideLoading();
        // A null message falls back to a fixed text.
        activity.showToast(message != null ? message : "获取积分失败");
    }
}
