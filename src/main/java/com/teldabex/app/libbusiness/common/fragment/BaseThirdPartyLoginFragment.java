/*
 * Runs QQ, Sina Weibo and WeChat sign-in through ShareSDK and turns the result into an app login.
 * A loginBy* call shows a loading view and authorizes the platform, and ShareSDK listener
 * callbacks are relayed through a Handler to handleMessage. A completed user-info fetch goes to
 * onThirdPartyLoginSuccess, which by default checks the binding on the server. It then either logs
 * in or creates a third-party user first. The isInLogin flag, shared across these paths, prevents
 * overlapping authorizations. initData must run first, because it creates the Handler and the
 * platform codes.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.HashMap;

/**
 * 第三方登录
 */
public abstract class BaseThirdPartyLoginFragment extends BaseLoginFragment implements
        Handler.Callback, PlatformActionListener {

    /**
     * Message codes posted by the listener methods and read by handleMessage.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    /**
     * ShareSDK platform name to the numeric code sent to the server: 5, 3 and 4 as filled in
     * initData. Code 4 makes login use the union id.
     */
    private final HashMap<String, Integer> platformMap = new HashMap<String, Integer>();
    /**
     * Guards authorize against re-entry. It is cleared by the cancel and error messages, by the
     * server replies and by onResume.
     */
    private boolean isInLogin = false;
    /**
     * Created in initData; delivers listener callbacks to handleMessage on the thread that ran
     * initData.
     */
    private Handler handler;

    /**
     * Returns at once while a flow is running. Otherwise it shows the loading view, enables SSO,
     * registers this fragment as listener and removes any stored authorization so the user
     * authorizes again. It then requests authorization and user info.
     */
    private void authorize(Platform plat) {
        if (isInLogin) return;
        isInLogin = true;
        showLoading(getActivity(), getString(R.string.acquiring_third_party_auth));
        plat.SSOSetting(true);
        plat.setPlatformActionListener(this);
        if (plat.isValid()) {
            plat.removeAccount();
        }
        plat.authorize();
        plat.showUser(null);
    }

    //第三方绑定
    protected void bindWxLogin(final Integer platform, final String token, final String userId, final String unionId) {
        sendRequest(
                mNetClient.getGoodsService().getMerchantKind().checkOpenIdBinding(platform, userId, unionId, new ApiService.Callback2() {
                    @Override
                    public void onSuccess(Object result, Object data) {
                        // The callback must hand over a Boolean result and String data, otherwise
                        // these casts throw.
                        handleResult((Boolean) result, (String) data);
                    }

                    public void handleResult(Boolean result, String data) {
                        requestDone();
                        // Values are saved as strings: a null id becomes "null", and platform 3
                        // becomes "3".
                        SharePreference.saveInfo(getContext(), "platform", platform + "");
                        SharePreference.saveInfo(getContext(), "unionid", unionId + "");
                        SharePreference.saveInfo(getContext(), "userId", userId + "");
                        SharePreference.saveInfo(getContext(), "token_tr", token + "");
                        SharePreference.saveInfo(getContext(), "guide", "false");

                        if (Boolean.TRUE.equals(result)) {
                            SharePreference.saveInfo(getContext(), "isBind", "true");
                          // The WeChat code 4 uses the union id as account and password; other
                          // codes use the user id.
                          if (platform==4){
                              requestLogin(unionId, unionId, false, platform);
                          } else {
                              requestLogin(userId, userId, false, platform);
                          }
                        }
                        isInLogin = false;
                    }

                    @Override
                    public void onError(String code, String msg) {
                        requestDone();
                        showToast("登录失败:" + msg);
                        isInLogin = false;
                    }
                }),
                "正在启动第三方登录..."
        );
    }

    /**
     * Empty hook called after the cancel and error toasts, for subclasses to override.
     */
    protected void canclePopup() {

    }

    /**
     * Runs on the handler's thread. Returning false lets the Handler's own handleMessage also run.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                // Cancel and error differ only in the toast text; both release the guard and call
                // canclePopup.
                showToast(R.string.auth_cancel, 0L);
                isInLogin = false;
                canclePopup();
            }
            break;
            case MSG_AUTH_ERROR: {
                showToast(R.string.auth_error, 0L);
                isInLogin = false;
                canclePopup();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                // Indexes follow the array built in onComplete: name at 0, platform at 2. The
                // guard stays set until the server request answers.
                Object[] objs = (Object[]) msg.obj;
                String platformName = (String) objs[0];
                Platform platform = (Platform) objs[2];

                onThirdPartyLoginSuccess(platformMap.get(platformName), platform.getDb().getToken(), platform.getDb().getUserId(), platform.getDb().get("unionid"));
            }
            break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // Every loginBy* call depends on this handler existing.
        handler = new Handler(this);
        platformMap.put(SinaWeibo.NAME, 5);// 新浪微博
        platformMap.put(QQ.NAME, 3);// QQ
        platformMap.put(Wechat.NAME, 4);//微信
    }

    /**
     * Each loginBy* method fetches the named ShareSDK platform and passes it to authorize.
     */
    protected void loginByQQ() {
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        authorize(plat);
    }

    protected void loginBySinaWeibo() {
        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        authorize(plat);
    }

    protected void loginByWeChat() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        authorize(plat);
    }

    /**
     * Posts a cancel only for the user-info action.
     */
    @Override
    public final void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), res, platform};
            handler.sendMessage(msg);
        }
    }

    @Override
    public final void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        t.printStackTrace();
    }

    /**
     * Resuming the fragment always frees the guard, so a flow left without a callback cannot block
     * later taps.
     */
    @Override
    public void onResume() {
        super.onResume();
        isInLogin = false;
    }

    /**
     * Default step after a successful third-party sign-in; overridable, for example to call
     * bindWxLogin.
     */
    protected void onThirdPartyLoginSuccess(final Integer platform, final String token, final String userId, final String unionId) {
        requestThirdPartyLogin(platform, token, userId, unionId);
    }

    /**
     * Empty hook that nothing in this class calls.
     */
    protected void onThirdPartyLoginUnbind(final Integer platform, final String token, final String userId, final String unionId) {
    }

    /**
     * Adds UrlConfig.resourceBucket and UrlConfig.appId to the parent's login.
     */
    protected void requestLogin(String account, String password, boolean saveSetting, int loginType) {
        super.requestLogin(account, password, UrlConfig.resourceBucket, UrlConfig.appId, saveSetting, loginType);
    }

    /**
     * Adds the same two config values to the parent's reset-login request.
     */
    protected void requestLoginReset(String account, String password, boolean saveSetting, int loginType) {
        super.requestLoginReset(account, password, UrlConfig.resourceBucket, UrlConfig.appId, saveSetting, loginType);
    }

    /**
     * Stores the identifiers, then logs in if the id is bound, or creates a third-party user with
     * saveSetting true if not.
     */
    protected void requestThirdPartyLogin(final Integer platform, final String token, final String userId, final String unionId) {
        sendRequest(
                mNetClient.getGoodsService().getMerchantKind().checkOpenIdBinding(platform, userId, unionId, new ApiService.Callback2() {
                    @Override
                    public void onSuccess(Object result, Object data) {
                        handleResult((Boolean) result, (String) data);
                    }

                    public void handleResult(Boolean result, String data) {
                        requestDone();
                        SharePreference.saveInfo(getContext(), "platform", platform + "");
                        SharePreference.saveInfo(getContext(), "unionid", unionId + "");
                        SharePreference.saveInfo(getContext(), "userId", userId + "");
                        SharePreference.saveInfo(getContext(), "token_tr", token + "");
                        SharePreference.saveInfo(getContext(), "guide", "false");

                        if (Boolean.TRUE.equals(result)) {
                            SharePreference.saveInfo(getContext(), "isBind", "true");

                           if (platform==4){
                               requestLogin(unionId, unionId, false, platform);
                           }else {
                               requestLogin(userId, userId, false, platform);
                           }
                        } else {
                            // A false or null result sends the flow to requestThirdyLogin.
                            requestThirdyLogin(platform, true, userId, unionId);
                        }

                        isInLogin = false;
                    }

                    @Override
                    public void onError(String code, String msg) {
                        requestDone();
                        showToast("登录失败:" + msg);
                        isInLogin = false;
                    }
                }),
                "正在启动第三方登录..."
        );
    }

    /**
     * Creates a server user for the third-party id and, if the answer is true, logs in with the
     * same account rule. Otherwise it shows a failure toast.
     */
    protected void requestThirdyLogin(final Integer platform, final boolean saveSetting, final String userId, final String unionId) {
        sendRequest(
                mNetClient.getGoodsService().getMerchantKind().createThirdPartyUser(platform, userId, unionId, new ApiService.Callback2() {
                    @Override
                    public void onSuccess(Object result, Object data) {
                        handleResult((Boolean) result, (String) data);
                    }

                    public void handleResult(Boolean result, String data) {
                        // isBind is written as false before the result is checked.
                        SharePreference.saveInfo(getContext(), "isBind", "false");
                        if (Boolean.TRUE.equals(result)) {
                            if (platform==4){
                                requestLogin(unionId, unionId, saveSetting, platform);
                            }else {
                                requestLogin(userId, userId, saveSetting, platform);
                            }
                        } else {
                            showToast("登录失败！");
                        }
                        // requestDone runs after the login request has been issued.
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        requestDone();
                        showToast("登录失败:" + msg);
                        isInLogin = false;
                    }
                }),
                "正在启动第三方登录..."
        );
    }
}
