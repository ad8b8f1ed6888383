/*
 * Adds register and reset-password navigation to the third-party login base, each opening its page
 * from the current activity.
 */
package com.teldabex.app.libbusiness.common.fragment;

public abstract class BaseLoginBlueMainFragment extends BaseThirdPartyLoginBlueFragment {

    protected void requestRegister() {
        mPageNavigator.toRegisterPage(getActivity());
    }

    protected void requestRestPassword() {
        mPageNavigator.toResetPasswordPage(getActivity());
    }

}
