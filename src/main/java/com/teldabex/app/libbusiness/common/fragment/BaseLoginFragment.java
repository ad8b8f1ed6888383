/*
 * Login base that, on success, opens the main page and closes the hosting activity; reset-password
 * and register only navigate to their pages.
 */
package com.teldabex.app.libbusiness.common.fragment;

public abstract class BaseLoginFragment extends BaseLoginableFragment {

    protected void onLoginSuccess(String token) {
        mPageNavigator.toMainPage(getActivity());
        finishActivityAttached();
    }

    protected void requestRestPassword() {
        mPageNavigator.toResetPassword(getActivity());
    }

    protected void requestRegister() {
        mPageNavigator.toRegister(getActivity());
    }


}
