/*
 * Opens the share panel with the title, text, link and icon the server returned for inviting
 * friends; on failure it shows the error message instead.
 */
package com.melmera.teldabex.activity.personalcenter;

import com.teldabex.app.libbusiness.common.model.ShareInfo;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.melmera.teldabex.utils.TiezeShare;

/** The invitation to share arrived: open the share panel with it. */
class InviteFriendsCallback implements ApiService.Callback1<ShareInfo> {

    private final GetIntegerMySignActivity activity;

    InviteFriendsCallback(GetIntegerMySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareInfo info) {
        // A null info opens nothing and shows no message.
        if (info != null) {
            TiezeShare.startShare(activity, -1L, info.title, info.content, info.targetUrl, info.iconUrl);
        }
    }

    @Override
    public void onError(String code, String message) {
        // A null message falls back to a fixed text.
        activity.showToast(message != null ? message : "获取分享信息失败");
    }
}
