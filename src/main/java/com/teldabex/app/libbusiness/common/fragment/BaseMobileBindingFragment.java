/*
 * Base fragment for binding a mobile number to a third-party account. setThirdParty stores the
 * platform identity and flags, which submit then sends. requestVerifyCode sends a binding code and
 * reports through sendSuccessfullyCode and isBindingControls. submit binds the mobile and chooses
 * the next step from the returned flag and isLogin. The static thridBackListener is shared by
 * every instance and is told about success, or about leaving the page when type is "machine".
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.text.TextUtils;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.IThridBack;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

public abstract class BaseMobileBindingFragment extends BaseThirdPartyLoginFragment {

    private Integer platform;
    private String userId;
    private String token;
    private String unionid;
    private int isLogin;
    protected String type;
    /**
     * Static, so it is shared by all instances and outlives any one fragment; it is notified only
     * while it is set.
     */
    public static IThridBack thridBackListener;

    protected void getValidateApi(final String code) {

    }

    protected abstract void isBindingControls(boolean isValidate);

    protected void requestValidateApi(final String code) {

    }

    @Override
    public boolean onBackNavigate() {
        // Only for type "machine" with a listener set does leaving the page report failure, before
        // the normal back handling runs.
        if (type != null && type.equals("machine") && thridBackListener != null) {
            thridBackListener.failed();
        }
        return super.onBackNavigate();
    }

    /**
     * After sendSuccessfullyCode, the server's Boolean goes to isBindingControls. Error code 4000
     * goes to validateError, and other errors show a toast and call onRequestVerifyCodeFailed.
     */
    protected final void requestVerifyCode(String countryCode, String countryName) {
        sendRequest(mNetClient.getGoodsService().getMerchantKind().sendBindingVerifyCode(countryCode, countryName
                , new ApiService.Callback1<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isValidate) {
                        sendSuccessfullyCode();
                        isBindingControls(isValidate);
                        showToast(R.string.send_verify_code_success);
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        if (code.equals("4000")) {
                            validateError();
                        } else {
                            showToast("发送验证码失败:" + message);
                            onRequestVerifyCodeFailed();
                        }
                        requestDone();
                    }
                }));
    }

    protected void onRequestVerifyCodeFailed() {

    }

    /**
     * Must run before submit. platform must not be null, because submit compares it as an int.
     */
    public void setThirdParty(Integer platform, String userId, String token, String unionid, int isLogin, String type) {
        this.platform = platform;
        this.userId = userId;
        this.token = token;
        this.unionid = unionid;
        this.isLogin = isLogin;
        this.type = type;
    }

    protected void validateError() {

    }

    protected abstract void sendSuccessfullyCode();

    /**
     * On success, isBind is saved only if a platform preference exists. If isBack is true, isLogin
     * 1 calls requestLogin, and isLogin 6 notifies thridBackListener or, when there is none, calls
     * requestLoginReset. Any value other than 1 then closes the activity, so 6 also reaches
     * finishActivityAttached. If isBack is false or null, the user goes to third-party
     * registration with the result string.
     */
    protected void submit(final String mobile, final String code, final String password) {

        sendRequest(mNetClient.getGoodsService().getMerchantKind().bindMobile(unionid, mobile, code, platform, password, token, userId
                , new ApiService.Callback2<String, Boolean>() {
                    @Override
                    public void onSuccess(String result, Boolean isBack) {
                        requestDone();
                        if (!TextUtils.isEmpty(SharePreference.getInfo(getActivity(), "platform", ""))) {
                            SharePreference.saveInfo(getContext(), "isBind", "true");
                        }
                        // Boolean.TRUE.equals treats a null isBack as false.
                        if (Boolean.TRUE.equals(isBack)) {
                            if (isLogin == 6) {
                                if (thridBackListener != null) {
                                    thridBackListener.callSuccess();
                                } else {
                                    // Platform 4 logs in with unionid as both username and
                                    // password, and other platforms use userId. The login type
                                    // comes from the stored platform preference, which must hold
                                    // an integer, since parseInt throws on the empty default.
                                    if (platform == 4) {
                                        requestLoginReset(unionid, unionid, false, Integer.parseInt(SharePreference.getInfo(getActivity(), "platform", "") + ""));
                                    } else {
                                        requestLoginReset(userId, userId, false, Integer.parseInt(SharePreference.getInfo(getActivity(), "platform", "") + ""));
                                    }
                                }
                            }
                            if (isLogin == 1) {
                                if (platform == 4) {
                                    requestLogin(unionid, unionid, false, Integer.parseInt(SharePreference.getInfo(getActivity(), "platform", "") + ""));
                                } else {
                                    requestLogin(userId, userId, false, Integer.parseInt(SharePreference.getInfo(getActivity(), "platform", "") + ""));
                                }
                            } else {
                                finishActivityAttached();
                            }
                        } else {
                            mPageNavigator.toThirdPartyRegister(getActivity(), result, platform, userId, token, unionid);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        showToast("注册失败:" + message);
                    }
                }));
    }
}
