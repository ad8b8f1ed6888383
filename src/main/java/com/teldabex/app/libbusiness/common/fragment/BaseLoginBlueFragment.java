/*
 * Login base that supplies the resource bucket and app id from UrlConfig on every login. On
 * success it opens the main page and closes the host activity; register and password reset just
 * open their pages.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.config.UrlConfig;

public abstract class BaseLoginBlueFragment extends BaseLoginableFragment {

    protected void onLoginSuccess(String token) {
        mPageNavigator.toMainPage(getActivity());
        finishActivityAttached();
    }

    protected void requestLogin(String username, String pwd, boolean isOffical, int loginType) {
        super.requestLogin(username, pwd, UrlConfig.resourceBucket, UrlConfig.appId, isOffical, loginType);
    }


    protected void requestRegister() {
        mPageNavigator.toRegisterPage(getActivity());
    }

    protected void requestRestPassword() {
        mPageNavigator.toResetPasswordPage(getActivity());
    }

}
