/*
 * Base fragment for binding a mobile number to a CN account reached through third-party login.
 * initData creates a Handler that reports back to this fragment and maps three ShareSDK platform
 * names to numeric codes. requestVerifyCode and submit drive the code-and-check step, using the
 * uid and password set beforehand through setUid and setPwd. After a successful check, submit
 * hands the mobile to mCheckTemp, while mCheck and cnMerge report through empty hooks that
 * subclasses override to continue the flow.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.os.Handler;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.HashMap;

public abstract class BaseMobileBindingCnFragment extends BaseThirdPartyLoginCnFragment implements Handler.Callback, PlatformActionListener {

    /**
     * Filled in initData: Sina Weibo maps to 5, QQ to 3 and WeChat to 4.
     */
    protected final HashMap<String, Integer> platformMap = new HashMap<>();
    /**
     * Created in initData with this fragment as its Handler.Callback, so it stays null until
     * initData runs.
     */
    protected Handler handler;
    protected String temmpMobile = "";
    protected String mobile;
    protected boolean isInLogin = false;
    protected boolean isBindWx = false;
    /**
     * Message codes for auth error, complete and cancel; the three values are distinct from each
     * other.
     */
    protected static final int MSG_AUTH_ERROR = 3;
    protected static final int MSG_AUTH_COMPLETE = 4;
    protected static final int MSG_AUTH_CANCEL = 2;
    /**
     * Set through setUid and setPwd and sent by submit; both stay null if the setters are not
     * called first.
     */
    private String uid;
    private String pwd;

    protected abstract void onRequestVerifyCodeSuccessfully();

    /**
     * On success it shows a toast and calls onRequestVerifyCodeSuccessfully. Error code 4000 goes
     * to validateError, and any other error shows the message and calls onRequestVerifyCodeFailed.
     * requestDone runs on both paths.
     */
    protected final void requestVerifyCode(String countryCode, String countryName) {
        sendRequest(mNetClient.getGoodsService().getMerchantKind().sendVerifyCode(countryCode, countryName
                , new ApiService.Callback1<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        showToast(R.string.send_verify_code_success);
                        onRequestVerifyCodeSuccessfully();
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

    /**
     * Success hides the loading indicator before checking the result. "1" passes the access token
     * to bindSuccessfully, and anything else calls bindFailed. A request error calls bindFailed
     * with the server message.
     */
    protected void cnMerge(final String mergeType, final String accessToken) {

        sendRequest(mNetClient.getGoodsService().getMerchantKind().mergeCnAccount(mergeType, accessToken
                , new ApiService.Callback1<String>() {
                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        if (result.equals("1")) {
                            bindSuccessfully(accessToken);
                        } else {
                            bindFailed("账号绑定失败");
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        bindFailed(message);
                    }
                }), "正在获取CN系统信息...");
    }


    /**
     * Empty hook that submit calls with the mobile after a successful account check.
     */
    protected void mCheckTemp(final String mobile) {

    }

    /**
     * Empty hook that mCheck calls with the same openid when no login string is returned.
     */
    protected void loginByWeChatTemp(String openid) {

    }

    protected void bindSuccessfully(final String token) {

    }

    protected void bindFailed(final String message) {

    }

    /**
     * Empty hook that mCheck calls with the non-blank login string it receives.
     */
    protected void loginBack(final String token) {

    }

    protected void onRequestVerifyCodeFailed() {

    }

    protected void validateError() {

    }

    @Override
    protected void initData() {
        handler = new Handler(this);
        platformMap.put(SinaWeibo.NAME, 5);
        platformMap.put(QQ.NAME, 3);
        platformMap.put(Wechat.NAME, 4);
    }

    /**
     * A non-blank result goes to loginBack, a null or blank one to loginByWeChatTemp, and a
     * request error to bindFailed.
     */
    protected void mCheck(final String openid) {

        sendRequest(mNetClient.getGoodsService().getMerchantKind().checkMobileBinding(openid
                , new ApiService.Callback1<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null && result.trim().length() > 0) {
                            loginBack(result);
                        } else {
                            loginByWeChatTemp(openid);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        bindFailed(message);
                    }
                }), "");
    }


    /**
     * Fills in the configured resource bucket and app id as the key arguments of the inherited
     * six-argument requestLogin.
     */
    protected void requestLogin(String username, String humanpass, boolean isCloseFirst, int loginType) {
        super.requestLogin(username, humanpass, UrlConfig.resourceBucket, UrlConfig.appId, isCloseFirst, loginType);
    }

    /**
     * The mobile is stored in the field before the request is sent. On success it calls mCheckTemp
     * and marks isCnBind true; both Boolean values of the result are ignored.
     */
    protected void submit(final String mobileNumber, final String code) {
        mobile = mobileNumber;
        sendRequest(mNetClient.getGoodsService().getMerchantKind().checkAccount(uid, mobileNumber, code, pwd
                , new ApiService.Callback2<Boolean, Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, Boolean result2) {
                        requestDone();
                        mCheckTemp(mobileNumber);
                        SharePreference.saveInfo(BaseMobileBindingCnFragment.this.getContext(), "isCnBind", "true");
                    }

                    @Override
                    public void onError(String code, String message) {
                        requestDone();
                        showToast("注册失败:" + message);
                    }
                }));
    }

    /**
     * Must be called before submit, together with setPwd.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 设置创建用户的密码
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
