/*
 * Runs registration followed by automatic login, and then the WeChat check-and-bind chain. A
 * successful registerUser stores the credentials in fields and logs in with them through
 * requestLogin, which saves the token and calls loginSuccessfully, then onAutoLoginSuccess(token),
 * then the loginByWeChat hook. When a third-party login completes, requestThirdPartyLogin checks
 * the open-id binding, bindingWeiXin binds the union id with the saved token, and requestLogins
 * logs in again and finishes in bindSuccessfully. Subclasses fill in the empty hooks (bindFailed,
 * bindSuccessfully, validateError, loginByWeChat) and supply sendSuccessfullyCode.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.HashMap;

public abstract class BaseRegisterFragment extends BaseLoginableFragment {


    protected static final int MSG_AUTH_CANCEL = 2;
    protected static final int MSG_AUTH_ERROR = 3;
    protected static final int MSG_AUTH_COMPLETE = 4;


    protected final HashMap<String, Integer> platformMap = new HashMap<>();



    /**
     * Cleared when a third-party login check or a bind request finishes or fails, so subclasses
     * can use it to block repeated login taps.
     */
    protected boolean isInLogin = false;
    protected boolean isBindWx=false;


    protected String address;
    /**
     * Static, so one value is shared by every instance of every subclass.
     */
    protected static boolean isWxLogin = false;



    /**
     * Credentials kept from a successful registration; requestLogins reuses them in bindingWeiXin,
     * so binding only works after a registration in this same instance.
     */
    private String tempPassword;
    private String tuid;
    private String tclientId;
    private String tsecret;

    @Override
    protected void initData() {
        super.initData();
    }



    protected void onRequestVerifyCodeFailed() {

    }

    /**
     * Registers the user and, on success, stores the login credentials and starts an automatic
     * login. The nickname, code and spreaderCode arguments are only sent to registerUser. On error
     * it shows a toast, hides the loading view and ends the request without logging in.
     */
    protected void requestRegister(final String mobile, final String password,
                                   String nickname,
                                   final String clientId,
                                   final String secret,
                                   String code,
                                   String spreaderCode) {
        ApiService.Callback1 callback = new ApiService.Callback1() {
            public void handleResult(String data) {
                requestDone();
                // The fields must be set before autoLogin, because autoLogin reads them rather
                // than its own parameters.
                tuid=mobile;
                tempPassword=password;
                tclientId=clientId;
                tsecret=secret;
                autoLogin(mobile,password,clientId,secret);
                address=data;
            }

            @Override
            public void onError(String errorCode, String msg) {
                showToast("注册失败:" + msg);
                hideLoading(getActivity());
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }
        };

        sendRequest(mNetClient.getGoodsService().getMerchantKind().registerUser(mobile, password, nickname, code, spreaderCode, callback), "正在注册...");
    }
    /**
     * Logs in with the stored fields, with requiredToken false and loginType 1, through this
     * class's requestLogin override.
     */
    private void autoLogin(String mobile, String password,String clientId, String secret) {
        requestLogin(tuid, tempPassword, tclientId, tsecret, false, 1);
    }
    /**
     * Reached after the token is saved and "isreg" is set; by default it goes straight to the
     * loginByWeChat hook.
     */
    protected void onAutoLoginSuccess(String token) {
        loginByWeChat();
    }
    protected void loginByWeChat(){

    }

    /**
     * Marks the account as registered, runs the shared post-login navigation and finishes the host
     * activity.
     */
    protected void onAutoLoginSuccess() {
        SharePreference.saveInfo(getContext(), "isreg", "true");
        Navigators.getInstance().navigateAfterLogin(getActivity());
        finishActivityAttached();
    }
    /**
     * Final and empty, so subclasses cannot hook here; login success in this class goes through
     * loginSuccessfully instead.
     */
    @Override
    protected final void onLoginSuccess(String token, boolean isRememberAccount, final int loginType) {
    }


    /**
     * Exchanges the credentials for an OAuth token. On success it saves the token in preferences
     * and on the network client before any follow-up request, records the login type and
     * "isCnBind", and then continues the registration flow.
     */
    @Override
    protected void requestLogin(final String tuid,
                                final String password,
                                final String clientId,
                                final String secret,
                                final boolean requiredToken,
                                final int loginType) {
        ApiService.Callback1 callback = new ApiService.Callback1() {
            public void handleResult(String token) {
                SharePreference.updateTokenString(getActivity(), token);
                mNetClient.setToken(token);
                requestDone();
                SharePreference.saveInfo(getContext(),"loginType",""+loginType);
                SharePreference.saveInfo(getContext(),"isCnBind","true");
                loginSuccessfully(token,requiredToken,loginType);
            }

            @Override
            public void onError(String errorCode, String msg) {
                requestDone();
                showToast("登录失败:" + msg);
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }
        };

        sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(tuid, password, clientId, secret, callback), "正在登录...");
    }

    /**
     * Same token exchange and stored flags as requestLogin, but it ends in bindSuccessfully
     * instead of the registration login path.
     */
    protected void requestLogins(final String tuid,
                                 final String password,
                                 final String clientId,
                                 final String secret,
                                 final boolean requiredToken,
                                 final int loginType) {
        ApiService.Callback1 callback = new ApiService.Callback1() {
            public void handleResult(String token) {
                SharePreference.updateTokenString(getActivity(), token);
                mNetClient.setToken(token);
                requestDone();
                SharePreference.saveInfo(getContext(),"loginType",""+loginType);
                SharePreference.saveInfo(getContext(),"isCnBind","true");
                bindSuccessfully();
            }

            @Override
            public void onError(String errorCode, String msg) {
                requestDone();
                showToast("登录失败:" + msg);
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }
        };

        sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(tuid, password, clientId, secret, callback), "正在登录...");
    }

    /**
     * Sets "isreg" to true before the hook, so the preference already holds it by the time
     * onAutoLoginSuccess runs.
     */
    private void loginSuccessfully(String token, boolean requiredToken, int loginType) {
        SharePreference.saveInfo(getContext(),"isreg","true");
        onAutoLoginSuccess(token);
    }

    /**
     * Binds the WeChat union id to the account, using the token from preferences and platform 4. A
     * true result logs in again with the saved registration credentials and the UrlConfig client
     * values. Any other result, or an error, goes to bindFailed with a message.
     */
    protected void bindingWeiXin(String unionId){
        ApiService.Callback2 callback = new ApiService.Callback2() {
            public void handleResult(Boolean data,String msg) {
                // "isBind" is written as "false" whatever the server returned.
                SharePreference.saveInfo(getContext(),"isBind","false");

                if(Boolean.TRUE.equals(data)){
                    // tuid and tempPassword come from the last successful requestRegister, so they
                    // are null if none ran in this instance.
                    requestLogins(tuid, tempPassword, UrlConfig.resourceBucket, UrlConfig.appId, false, 1);
                }else{
                    bindFailed("微信账号绑定失败");
                }

                requestDone();
            }



            @Override
            public void onError(String errorCode, String msg) {
                requestDone();
                isInLogin = false;
                bindFailed("微信绑定失败:"+msg);
            }

            @Override
            public void onSuccess(Object o, Object o1) {
                handleResult((Boolean) o, (String) o1);
            }
        };
        sendRequest(mNetClient.getGoodsService().getMerchantKind().bindThirdParty(SharePreference.getTokenString(getActivity()), 4, null, null, unionId, callback), "正在初始化登录信息...");
    }
    protected void bindFailed(String reason){

    }
    protected void bindSuccessfully(){

    }

    /**
     * Entry point once a third-party SDK login returns, starting the server-side binding check.
     */
    protected void onThirdPartyLoginSuccess(Integer platform, String uid, String token, String unionid) {
        requestThirdPartyLogin(platform, uid, token, unionid);
    }
    /**
     * Asks whether the open id or union id is already bound. Whichever value the check returns,
     * the flow continues to bindingWeiXin with the same union id, and isInLogin is cleared
     * afterwards. Only a request error stops the chain, through bindFailed.
     */
    protected void requestThirdPartyLogin(final Integer platform, String uid, final String token, final String unionid) {
        final ApiService.Callback2 callback = new ApiService.Callback2() {
            public void handleResult(Boolean data,String msg) {
                requestDone();
                if(Boolean.TRUE.equals(data)) {
                    bindingWeiXin(unionid);
                }else{
                    bindingWeiXin(unionid);
                }
                isInLogin = false;
            }

            @Override
            public void onError(String errorCode, String msg) {
                requestDone();
                isInLogin = false;
                bindFailed("登录失败");
            }

            @Override
            public void onSuccess(Object o, Object o1) {
                handleResult((Boolean) o, (String) o1);
            }
        };
        sendRequest(mNetClient.getGoodsService().getMerchantKind().checkOpenIdBinding(platform, token, unionid, callback), "正在初始化登录信息...");
    }


    protected abstract void sendSuccessfullyCode();
    protected void validateError(){

    }


    /**
     * Requests an SMS code for the phone, with type passed through as given. On success it calls
     * sendSuccessfullyCode before the toast, so subclasses can start a countdown.
     */
    protected void requestVerifyCode(String phone, String type) {
        ApiService.Callback1 callback = new ApiService.Callback1() {
            public void handleResult(Integer data) {
                sendSuccessfullyCode();
                showToast(R.string.send_verify_code_success);
                requestDone();
            }

            @Override
            public void onError(String errorCode, String msg) {
                // Error code "4000" goes only to validateError, with no toast and no
                // onRequestVerifyCodeFailed; every other code shows the message and calls that
                // hook.
                if(errorCode.equals("4000")){
                    validateError();
                }else{
                    showToast("发送验证码失败:" + msg);
                    onRequestVerifyCodeFailed();
                }

                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((Integer) o);
            }

        };

        sendRequest(mNetClient.getGoodsService().getMerchantKind().sendVerifyCode(phone, type, callback));
    }
}
