/*
 * Base fragment for the plain login flow. requestLogin exchanges credentials for an OAuth token,
 * stores it in preferences and on mNetClient, records the login type and CN-bound flag, then hands
 * over to the subclass's onLoginSuccess. A server error code of isCnUserMobile instead shows a
 * delayed message, opens the CN login page and closes this fragment. requestLoginReset repeats the
 * token exchange and storage but never reaches the success hook.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

public abstract class BaseLoginableFragment extends RootFragment {

    protected abstract void onLoginSuccess(String token, boolean isCloseFirst, int loginType);

    protected void requestLogin(String username, String humanpass, String apiKey, String I_KEY, final boolean isCloseFirst, final int loginType) {

        sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(username, humanpass, apiKey, I_KEY
                , new ApiService.Callback1<String>() {
                    @Override
                    public void onSuccess(String token) {
                        // Any exception while writing the token to preferences is caught and
                        // ignored, so the token is still set on mNetClient and the login
                        // continues.
                        try {
                            SharePreference.updateTokenString(getActivity(), token);
                        }catch (Exception e){
                        }
                        mNetClient.setToken(token);
                        SharePreference.saveInfo(BaseLoginableFragment.this.getContext(), "loginType", loginType + "");
                        SharePreference.saveInfo(BaseLoginableFragment.this.getContext(), "isCnBind", "true");
                        // The preference writes and requestDone all complete before
                        // onLoginSuccess, so a subclass that navigates away there already has the
                        // token and flags saved.
                        requestDone();
                        onLoginSuccess(token, isCloseFirst, loginType);
                    }

                    @Override
                    public void onError(String errorCode, final String message) {
                        requestDone();
                        // errorCode is null-checked first. Only this code leads to the delayed
                        // redirect and finishFragment; every other error just shows a toast.
                        if (errorCode != null && errorCode.equals("isCnUserMobile")) {
                            delayLoading("登录失败:" + message, new DelayedCallback() {
                                @Override
                                public void onDelayElapsed() {
                                    Navigators.getNavigator().toCnLogin(getActivity());
                                    finishFragment();
                                }
                            });
                        } else {
                            showToast("登录失败:" + message);
                        }
                    }
                }), "正在登录...");
    }

    /**
     * Same request and storage as requestLogin, but it stops after saving the flags: there is no
     * onLoginSuccess call, and errors never redirect.
     */
    protected void requestLoginReset(String username, String humanpass, String apiKey, String I_KEY, final boolean isCloseFirst, final int loginType) {

        sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(username, humanpass, apiKey, I_KEY
                , new ApiService.Callback1<String>() {
                    @Override
                    public void onSuccess(String token) {
                        SharePreference.updateTokenString(getActivity(), token);
                        mNetClient.setToken(token);
                        requestDone();
                        SharePreference.saveInfo(BaseLoginableFragment.this.getContext(), "loginType", loginType + "");
                        SharePreference.saveInfo(BaseLoginableFragment.this.getContext(), "isCnBind", "true");
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        showToast("登录失败:" + message);
                    }
                }), "正在登录...");
    }

}
