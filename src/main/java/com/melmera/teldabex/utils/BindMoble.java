package com.melmera.teldabex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.request.MobileBindingUidApi;
import com.h.a.request.MobileBindingUidRequest;
import com.h.a.response.BindingCheckResult;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;

/**
 * Whether the logged-in user has a mobile number bound, and the way to bind one. A user who signed
 * in with a third-party account (stored "platform") may have none; a user who signed in with a
 * mobile number always has one.
 */
public class BindMoble {

    public interface ISBindMoble {
        void bind();

        void noBind();
    }

    /**
     * Tells isBindMoble at once for a mobile-number user; for a third-party user it asks the
     * server. A failed request counts as not bound.
     */
    public static void checkMobileBinder(Context context, ISBindMoble isBindMoble) {
        String platform = SharePreference.getInfo(context, "platform", "");
        if (TextUtils.isEmpty(platform)) {
            isBindMoble.bind();
        } else {
            checkBinder(context, isBindMoble);
        }
    }

    /** Asks the server whether the user's account has a mobile number bound. */
    public static void checkBinder(Context context, final ISBindMoble isBindMoble) {
        MobileBindingUidApi api = new MobileBindingUidApi(MyApplication.getInstance().getToken());
        MobileBindingUidRequest request = new MobileBindingUidRequest(api, new Response.Listener<BindingCheckResult>() {
            @Override
            public void onResponse(BindingCheckResult result) {
                if (result != null && Boolean.TRUE.equals(result.getBinding())) {
                    isBindMoble.bind();
                } else {
                    isBindMoble.noBind();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isBindMoble.noBind();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /** Opens the page that binds a mobile number to the third-party account signed in with. */
    public static void callBindMobile(Context context) {
        String platform = SharePreference.getInfo(context, "platform", "");
        String unionId = SharePreference.getInfo(context, "unionid", "");
        String userId = SharePreference.getInfo(context, "userId", "");
        String token = SharePreference.getInfo(context, "token_tr", "");
        Integer platformCode = TextUtils.isDigitsOnly(platform) && platform.length() > 0
                ? Integer.valueOf(platform) : 2;
        Navigators.getPageCache().openMobileBinding(context, platformCode, userId, token, unionId, 6, "bind");
    }
}
