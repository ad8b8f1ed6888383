/*
 * Runs a login that checks the account's CN status. requestLogin() gets an OAuth token, stores it
 * in preferences and on the net client, then IsCnBind() fetches the mobile status. A CN account
 * with a bound mobile moves on to mCheck(), which either logs in again through requestLoginWx() or
 * calls bindWX(). A CN account without a bound mobile is sent to the bind page, and any other
 * response shows an error. Subclasses supply onLoginSuccess() and may override the empty bind
 * hooks, which cnMerge() reports to.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.os.Handler;

import cn.sharesdk.framework.PlatformActionListener;

import com.h.a.response.MobileStatusResponse;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

public abstract class BaseLoginCnBlueFragment extends RootFragment implements Handler.Callback, PlatformActionListener {
    /**
     * Set from the status response when a mobile is bound, then passed to mCheck(); it stays empty
     * until that point.
     */
    protected String temmpMobile = "";

    protected void requestLogin(final String username, final String pwd, String resourceBucket, String appId,
                                final boolean isOffical, final int loginType) {

        ApiService.Callback1<String> callback = new ApiService.Callback1<String>() {
            @Override
            public void onSuccess(final String token) {
                // The token is stored in preferences and on the net client before IsCnBind() sends
                // the follow-up status request.
                SharePreference.updateTokenString(getActivity(), token);
                mNetClient.setToken(token);
                requestDone();
                IsCnBind(token, isOffical, pwd, username);
                // Saved as text, so loginType 1 becomes "1". onLoginSuccess() is not called on
                // this path; it runs only after the later requestLoginWx() step.
                SharePreference.saveInfo(getContext(), "loginType", loginType + "");

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                requestDone();
                showToast("登录失败:" + errorMsg);
            }
        };
        sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(username, pwd, resourceBucket, appId, callback), "正在登录...");
    }

    /**
     * Second login step: the unionid goes in the password slot of the same OAuth request. Unlike
     * requestLogin(), it marks isCnBind as "true" and calls onLoginSuccess() directly.
     */
    protected void requestLoginWx(String username, String unionid, String resourceBucket, String appId,
                                  final boolean isOffical, final int loginType) {
        ApiService.Callback1<String> callback = new ApiService.Callback1<String>() {
            @Override
            public void onSuccess(String token) {
                SharePreference.updateTokenString(getActivity(), token);
                mNetClient.setToken(token);
                requestDone();
                SharePreference.saveInfo(getContext(), "loginType", loginType + "");
                SharePreference.saveInfo(getContext(), "isCnBind", "true");
                onLoginSuccess(token, isOffical, loginType);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                requestDone();
                showToast("登录失败:" + errorMsg);
            }
        };
        sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(username, unionid, resourceBucket, appId, callback), "正在登录...");
    }

    private void IsCnBind(final String token, final boolean isOfficial, final String pwd, final String username) {
        ApiService.Callback1<MobileStatusResponse> callback = new ApiService.Callback1<MobileStatusResponse>() {
            @Override
            public void onSuccess(MobileStatusResponse result) {
                requestDone();
                hideLoading();
                // A null response, or a cn flag that is null or false, falls to the else branch
                // with an error toast. getBindMobile() is read only once cn is true.
                if (result != null && result.getCn() != null && result.getCn()) {
                    if (result.getBindMobile()) {
                        SharePreference.saveInfo(getContext(), "isCnBind", "true");
                        temmpMobile = result.getMobile();
                        mCheck(temmpMobile);
                    } else {
                        SharePreference.saveInfo(getContext(), "isCnBind", "false");
                        // The password and username from the first login are passed on to the bind
                        // page.
                        Navigators.getQuickTestNavigator().toBindPage(getContext(), pwd, username);
                    }
                } else {
                    hideLoading();
                    showToast("CN账号异常");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                requestDone();
                showToast("获取绑定信息失败:" + errorMsg);
            }
        };
        sendRequest(mNetClient.getGoodsService().getMerchantKind().fetchUserInfo(callback), "正在获取CN系统信息...");
    }

    /**
     * The parameter named token receives the bound mobile from IsCnBind(). A result that is
     * non-blank after trimming is used as both username and unionid for requestLoginWx(), with
     * isOffical true and loginType 6. A null or blank result calls bindWX() instead.
     */
    protected void mCheck(String token) {
        ApiService.Callback1<String> callback = new ApiService.Callback1<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && result.trim().length() > 0) {
                    requestLoginWx(result, result, UrlConfig.resourceBucket, UrlConfig.appId, true, 6);
                } else {
                    bindWX();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                requestDone();
                showToast("检查绑定失败:" + errorMsg);
            }
        };
        sendRequest(mNetClient.getGoodsService().getMerchantKind().checkMobileBinding(token, callback), "");
    }

    /**
     * 绑定微信
     */
    protected void bindWX() {
    }

    /**
     * 微信绑定成功
     */
    protected void bindSuccessfully(String token) {
    }

    /**
     * 失败操作
     */
    protected void bindFailed(String message) {
    }

    /**
     * Only the exact result "1" counts as success and passes the token to bindSuccessfully(). Any
     * other result goes to bindFailed() with a fixed message, and a request error goes there with
     * the server message.
     */
    protected void cnMerge(String mobile, final String token) {
        sendRequest(mNetClient.getGoodsService().getMerchantKind().mergeCnAccount(mobile, token, new ApiService.Callback1<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoading(getContext());
                if (result.equals("1")) {
                    bindSuccessfully(token);
                } else {
                    bindFailed("绑定微信失败");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoading(getContext());
                bindFailed(errorMsg);
            }
        }), "正在获取CN系统信息...");
    }

    /**
     * Of the two overloads, only the three-argument form is called in this class, from
     * requestLoginWx().
     */
    protected abstract void onLoginSuccess(String token, boolean isOffical);

    protected abstract void onLoginSuccess(String token, boolean isOffical, int loginType);

}
