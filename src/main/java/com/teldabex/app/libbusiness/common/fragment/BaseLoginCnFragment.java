/*
 * Base fragment for logging in to the CN account system. requestLogin exchanges credentials for an
 * OAuth token, stores it in preferences and on mNetClient, then asks the server for the account's
 * CN and mobile-binding status through IsCnBind. For a CN account with a bound mobile, mCheck
 * looks up a login string for that mobile and signs in again through requestLoginWx, which ends in
 * the three-argument onLoginSuccess. An unbound account is sent to the CN mobile-binding page
 * instead. The temmpMobile field carries the bound mobile from the status check into mCheck, and
 * the empty bindWX, bindSuccessfully and bindFailed hooks let subclasses continue from mCheck and
 * cnMerge.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.os.Handler;

import cn.sharesdk.framework.PlatformActionListener;

import com.h.a.response.MobileStatusResponse;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

public abstract class BaseLoginCnFragment extends RootFragment implements Handler.Callback, PlatformActionListener {

    /**
     * Empty until IsCnBind sees a CN account with a bound mobile; it then holds that mobile, which
     * is also what mCheck receives.
     */
    protected String temmpMobile = "";

    protected abstract void onLoginSuccess(String token, boolean isCloseFirst);

    /**
     * requestLoginWx calls this once the token and flags are stored, passing through the login
     * type it saved.
     */
    protected abstract void onLoginSuccess(String token, boolean isCloseFirst, int loginType);

    /**
     * The token is written to preferences and set on mNetClient before IsCnBind sends its
     * follow-up request, and the login type is saved after that request is started. A failure only
     * shows a toast with the server message.
     */
    protected void requestLogin(String username, String humanpass, String apiKey, String I_KEY, final boolean isCloseFirst, final int loginType) {

        sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(username, humanpass, apiKey, I_KEY
                , new ApiService.Callback1<String>() {
                    @Override
                    public void onSuccess(String token) {
                        SharePreference.updateTokenString(getActivity(), token);
                        mNetClient.setToken(token);
                        requestDone();
                        IsCnBind(token, isCloseFirst, humanpass, username);
                        SharePreference.saveInfo(BaseLoginCnFragment.this.getContext(), "loginType", loginType + "");
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        showToast("登录失败:" + message);
                    }
                }), "正在登录...");
    }

    /**
     * Used after mCheck finds a match: unlike requestLogin, it skips the status check, marks the
     * account as CN-bound in preferences and calls onLoginSuccess directly.
     */
    protected void requestLoginWx(String username, String humanpass, String apiKey, String I_KEY, final boolean isCloseFirst, final int loginType) {

        sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(username, humanpass, apiKey, I_KEY
                , new ApiService.Callback1<String>() {
                    @Override
                    public void onSuccess(String token) {
                        SharePreference.updateTokenString(getActivity(), token);
                        mNetClient.setToken(token);
                        requestDone();
                        SharePreference.saveInfo(BaseLoginCnFragment.this.getContext(), "loginType", loginType + "");
                        SharePreference.saveInfo(BaseLoginCnFragment.this.getContext(), "isCnBind", "true");
                        onLoginSuccess(token, isCloseFirst, loginType);
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        showToast("登录失败:" + message);
                    }
                }), "正在登录...");
    }

    /**
     * There are three outcomes. A CN account with a bound mobile saves isCnBind true and continues
     * with mCheck. A CN account without one saves false and opens the CN mobile-binding page. A
     * null result or a non-CN flag shows an error toast.
     */
    private void IsCnBind(final String token, final boolean isCloseFirst, final String username, final String password) {

        sendRequest(mNetClient.getGoodsService().getMerchantKind().fetchUserInfo(
                new ApiService.Callback1<MobileStatusResponse>() {
                    @Override
                    public void onSuccess(MobileStatusResponse result) {
                        requestDone();
                        hideLoading();
                        // getCn returns a Boolean, so it is null-checked before it is unboxed.
                        if (result != null && result.getCn() != null && result.getCn()) {
                            if (result.getBindMobile()) {
                                SharePreference.saveInfo(BaseLoginCnFragment.this.getContext(), "isCnBind", "true");
                                BaseLoginCnFragment.this.temmpMobile = result.getMobile();
                                mCheck(BaseLoginCnFragment.this.temmpMobile);
                            } else {
                                SharePreference.saveInfo(BaseLoginCnFragment.this.getContext(), "isCnBind", "false");
                                Navigators.getQuickTestNavigator().toCnMobileBinding(getContext(), username, password);
                            }
                        } else {
                            hideLoading();
                            showToast("CN账号异常");
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        showToast("获取绑定信息失败:" + message);
                    }
                }), "正在获取CN系统信息...");
    }

    /**
     * Empty hook that mCheck calls when no login string comes back for the mobile.
     */
    protected void bindWX() {
    }

    /**
     * IsCnBind passes the bound mobile number here as openid. A non-blank result is used as both
     * username and password for requestLoginWx with login type 6 and the configured resource
     * bucket and app id. A null or blank result falls through to bindWX.
     */
    protected void mCheck(final String openid) {

        sendRequest(mNetClient.getGoodsService().getMerchantKind().checkMobileBinding(openid
                , new ApiService.Callback1<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null && result.trim().length() > 0) {

                            requestLoginWx(result, result, UrlConfig.resourceBucket, UrlConfig.appId, true, 6);
                        } else {
                            bindWX();
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        showToast("检查绑定失败:" + message);
                    }

                }), "");
    }


    /**
     * Empty hooks for cnMerge's outcome, for subclasses to override.
     */
    protected void bindSuccessfully(final String token) {

    }

    protected void bindFailed(final String message) {

    }

    /**
     * The server answer "1" counts as success and passes the access token to bindSuccessfully. Any
     * other answer, or a request error, goes to bindFailed.
     */
    protected void cnMerge(final String mergeType, final String accessToken) {

        sendRequest(mNetClient.getGoodsService().getMerchantKind().mergeCnAccount(mergeType, accessToken
                , new ApiService.Callback1<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result.equals("1")) {
                            bindSuccessfully(accessToken);
                        } else {
                            bindFailed("绑定微信失败");
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        bindFailed(message);
                    }
                }), "正在获取CN系统信息...");
    }


}
