/*
 * Binds a mobile number to the account in a phone-plus-code flow, with WeChat authorization added
 * on top. Tapping the send button checks the number, POSTs it for a picture captcha, and shows the
 * decoded image in a dialog. Typing four characters there calls requestVerifyCode; on success a
 * 120-second countdown locks the send button. WeChat callbacks post codes 2, 3 or 4, and
 * handleMessage reacts to the same codes: cancel or error logs the user out, user info calls
 * cnMerge with the stored mobile. requestLogins exchanges ids for a token, saves it, then
 * onLoginSuccess loads the profile and finishes the activity; isInLogin, isBindWx, mobile and
 * temmpMobile are inherited and shared across these steps.
 */
package com.melmera.teldabex.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.h.a.model.UserCustomer;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.BaseMobileBindingCnFragment;
import com.teldabex.app.libbusiness.common.fragment.BaseThirdPartyLoginCnFragment;
import com.teldabex.app.libbusiness.common.navigation2.MallNavigator;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.common.utils.VerifyUtils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.bean.Tag;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Screen logic for the binding form and its captcha dialog; network results come back through the
 * inherited hooks overridden below.
 */
public class MobileBindingCnFragment extends BaseMobileBindingCnFragment {

    /**
     * Looked up in initLayout but hidden there, so the password row plays no part in binding.
     */
    private EditText et_psd;
    private ImageView ivClose, ivCode;
    private LinearLayout layoutCode;
    private TextView code1, code2, code3, code4;
    private EditText etCode;
    private MaterialDialog codeDialog;
    private EditText et_verify_code, et_mobile;
    private TextView mBtnSendVerifyCode, submit;
    /**
     * Seconds left in the resend countdown. It is set to 120 on success and decremented once per
     * timer tick.
     */
    private int mCount;
    /**
     * mTimer and mTimerTask are created together in startTimer and nulled together in stopTimer.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.melmera.teldabex.R.layout.cn_binder_fragment, null);
        // This local shadows the submit field and only relabels the button; the field itself is
        // assigned in initLayout.
        TextView submit = (TextView) view.findViewById(com.melmera.teldabex.R.id.btn_register);
        if (submit != null) {
            submit.setText("提  交");
            submit.setTextColor(Color.WHITE);
        }
        return view;
    }

    @Override
    protected void initLayout(View view) {
        // Hides the nickname, password and other rows not used for binding, leaving only the
        // mobile and code inputs visible.
        view.findViewById(R.id.et_nickname).setVisibility(View.GONE);
        et_psd = view.findViewById(R.id.et_psd);
        view.findViewById(R.id.llokPassword).setVisibility(View.GONE);
        view.findViewById(R.id.llyqm).setVisibility(View.GONE);
        view.findViewById(R.id.et_psd).setVisibility(View.GONE);
        view.findViewById(R.id.tvNewPassword).setVisibility(View.GONE);
        et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        submit = (Button) view.findViewById(R.id.btn_register);
        et_verify_code = (EditText) view.findViewById(R.id.et_verify_code);
        mBtnSendVerifyCode = (TextView) view.findViewById(R.id.btn_send_verify_code);
        mBtnSendVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed check rejects input made only of spaces, which the first check alone
                // would let through.
                if (TextUtils.isEmpty(et_mobile.getText()) || TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                    Toast.makeText(getContext(), getContext().getString(com.melmera.teldabex.R.string.lg_uesr), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!VerifyUtils.isValidPhoneNumber(et_mobile.getText().toString())) {
                    Toast.makeText(getContext(), getContext().getString(com.melmera.teldabex.R.string.phone_number_is_invalid), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Kept in the inherited mobile field so a captcha refresh and the four-character
                // check both reuse this number.
                mobile = et_mobile.getText().toString();
                getValidatePicCode(et_mobile.getText().toString());
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here; unlike the send button, the phone format is not
                // validated before submit.
                if (et_mobile.getText().toString().trim().equals("")) {
                    showToast(R.string.alert_mobile_info);
                    return;
                }
                if (et_verify_code.getText().toString().trim().equals("")) {
                    showToast(R.string.input_captcha);
                    return;
                }
                // Set before submit because requestLogins writes the token and login flags to
                // preferences through this static context.
                BaseThirdPartyLoginCnFragment.context_tep = getContext();
                submit(et_mobile.getText().toString(), et_verify_code.getText().toString());
            }
        });
    }

    /**
     * Focuses the hidden etCode input when the four display boxes are tapped.
     */
    void onCodeLayoutClick(View view) {
        Utils.showSoftInput(getActivity(), etCode);
    }

    /**
     * Fetches a new picture for the stored mobile; the response comes back to showCodeDialog
     * through handlerCode.
     */
    void onRefreshCodeClick(View view) {
        getValidatePicCode(mobile);
    }

    void onCloseCodeClick(View view) {
        codeDialog.dismiss();
        etCode.setText("");
    }

    void onCodeDialogShow(DialogInterface dialog) {
        Utils.showSoftInput(getActivity(), etCode);
    }

    void onCodeDialogDismiss(DialogInterface dialog) {
        etCode.setText("");
    }

    /**
     * The dialog is built once and reused, so later calls only swap the image. cancelable(false)
     * means it closes only through the close icon or the code outcome handlers.
     */
    private void showCodeDialog(Bitmap img) {//图形验证码
        if (codeDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_verification_code_dialog, null);
            codeDialog = new MaterialDialog.Builder(getContext()).customView(view, false).cancelable(false).build();

            layoutCode = (LinearLayout) view.findViewById(R.id.layout_code);
            etCode = (EditText) view.findViewById(R.id.et_code);
            final View.OnClickListener onLayoutCodeClick = this::onCodeLayoutClick;
            ivClose = (ImageView) view.findViewById(R.id.iv_close);
            ivCode = (ImageView) view.findViewById(R.id.iv_code);
            final View.OnClickListener onRefreshCodeClick = this::onRefreshCodeClick;
            final View.OnClickListener onCloseCodeClick = this::onCloseCodeClick;
            ivCode.setOnClickListener(onRefreshCodeClick);
            ivClose.setOnClickListener(onCloseCodeClick);
            code1 = (TextView) view.findViewById(R.id.code1);
            code2 = (TextView) view.findViewById(R.id.code2);
            code3 = (TextView) view.findViewById(R.id.code3);
            code4 = (TextView) view.findViewById(R.id.code4);
            layoutCode.setOnClickListener(onLayoutCodeClick);
            etCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    final String s = editable.toString();
                    // Any typed character clears the error background that validateError sets.
                    if (s.length() > 0) {
                        layoutCode.setBackgroundResource(R.drawable.bg_verification_code_normal);
                    }
                    // Each case sets every box up to its own and clears the later ones. For "ab",
                    // code1 shows "a", code2 gets "b", and code3 and code4 are cleared. Lengths
                    // above 4 match no case and change nothing.
                    switch (s.length()) {
                        case 0:
                            code1.setText("");
                            code2.setText("");
                            code3.setText("");
                            code4.setText("");
                            break;
                        case 1:
                            code1.setText(s.substring(0, 1));
                            code2.setText("");
                            code3.setText("");
                            code4.setText("");
                            break;
                        case 2:
                            code1.setText(s.substring(0, 1));
                            code2.setText(s.substring(1, 2));
                            code3.setText("");
                            code4.setText("");
                            break;
                        case 3:
                            code1.setText(s.substring(0, 1));
                            code2.setText(s.substring(1, 2));
                            code3.setText(s.substring(2, 3));
                            code4.setText("");
                            break;
                        case 4:
                            code1.setText(s.substring(0, 1));
                            code2.setText(s.substring(1, 2));
                            code3.setText(s.substring(2, 3));
                            code4.setText(s.substring(3, 4));
                            // Only the fourth character sends the check, so each time the input
                            // refills to four characters the code is sent again.
                            requestVerifyCode(mobile, s);
                            break;
                    }
                }
            });
        }
        // A refresh tap lands here while the dialog is already open, so only the image changes.
        ivCode.setImageBitmap(img);
        final DialogInterface.OnShowListener onCodeDialogShow = this::onCodeDialogShow;
        final DialogInterface.OnDismissListener onCodeDialogDismiss = this::onCodeDialogDismiss;
        codeDialog.setOnShowListener(onCodeDialogShow);
        codeDialog.setOnDismissListener(onCodeDialogDismiss);
        // Skips show() when the dialog is already visible, as it is after a refresh.
        if (!codeDialog.isShowing()) {
            codeDialog.show();
        }
    }

    @Override
    protected void validateError() {
        super.validateError();
        // Clearing etCode empties all four boxes through the watcher's case 0, ready for a new
        // attempt.
        showToast("验证码错误，请重新输入");
        layoutCode.setBackgroundResource(R.drawable.bg_verification_code_error);
        etCode.setText("");
    }

    @Override
    protected void onRequestVerifyCodeFailed() {
        super.onRequestVerifyCodeFailed();
        if (codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        // The dismiss listener also clears etCode; clearing here as well leaves the input empty
        // even when the dialog was not showing.
        etCode.setText("");
    }

    @Override
    protected void onRequestVerifyCodeSuccessfully() {
        if (codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        etCode.setText("");
        layoutCode.setBackgroundResource(R.drawable.bg_verification_code_normal);
        // 120 ticks at the 1000 ms period in startTimer keep the send button disabled for about
        // two minutes.
        mCount = 120;
        startTimer();
    }

    /**
     * Called on the main thread through the post in startTimer when the count reaches zero.
     */
    public void resetSendVerifyCodeBtn() {
        stopTimer();
        if (mBtnSendVerifyCode != null) {
            mBtnSendVerifyCode.setEnabled(true);
            mBtnSendVerifyCode.setText(getContext().getString(R.string.send_verify_code));
        }
    }

    /**
     * Clears the stored user id, token and the loginType, isCnBind, platform and isreg flags
     * before MallNavigator logs out with msg and the other activities are finished.
     */
    private void exitSystem(String msg) {
        MyApplication.getInstance().saveUserId(0L);
        MyApplication.getInstance().saveToken("");
        SharePreference.updateTokenString(getActivity(), "");
        SharePreference.setDailyCheckInDate(getActivity());
        SharePreference.saveInfo(getActivity(), "loginType", "");
        SharePreference.saveInfo(getActivity(), "isCnBind", "");
        SharePreference.saveInfo(getActivity(), "platform", "");
        SharePreference.saveInfo(getActivity(), "isreg", "false");
        new MallNavigator().logout(getActivity(), msg);
        MyApplication.getInstance().finishActivitiesExceptMain();
    }

    public void getPersonalInfomation() {
        showLoading(getActivity(), "正在获取个人信息...");
        UserInfoCenter.getInstance(getActivity())
                .refreshUserInfo(new UserInfoCenter.UserInfoListener() {
                    @Override
                    public void onUserInfoLoaded(UserCustomer userInfo) {
                        if (userInfo != null) {
                            // A null sex becomes 0; otherwise its string form is parsed, so 1
                            // gives "1" and then 1. A non-numeric value would throw
                            // NumberFormatException.
                            int sex = 0;
                            if (userInfo.getSex() == null) {
                                sex = 0;
                            }else{
                                sex = Integer.parseInt(String.valueOf(userInfo.getSex()));
                            }
                            CommonUtils.savePersonalInfo(getActivity(), sex, String.valueOf(userInfo.getHeight()),
                                    String.valueOf(userInfo.getWeight()), String.valueOf(userInfo.getBirthdate()));
                        }
                        // Reached even when userInfo is null, so login still counts as done
                        // without saving profile fields.
                        requestDone();
                        showToast("登录成功");
                        MyApplication.defaultCount = 1;
                        // Tells any EventBus subscribers that the "wx" login finished.
                        EventBus.getDefault().post(new Tag(
                                "wx"));
                        // Guards against the fragment having already detached while the profile
                        // request was running.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onUserInfoError(String msg) {
                        // On failure only the loading indicator is removed; the activity stays
                        // open.
                        Toast.makeText(getActivity(), "获取个人信息失败", Toast.LENGTH_LONG).show();
                        requestDone();
                    }
                });
    }

    @Override
    protected void onLoginSuccess(String token, boolean hideHomeAnimation, int loginType) {
        ((MyApplication) getActivity().getApplication()).saveToken(token);
        getPersonalInfomation();
    }

    /**
     * Handles only what 24, the code getValidatePicCode passes to RequestHelper. An m_status of
     * "0" means base64Img holds the picture; any other status is shown as a toast, and a parse
     * failure toasts the exception message.
     */
    private Handler handlerCode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 24:
                    hideLoading(getActivity());
                    try {
                        if ("0".equals(new JSONObject((String) msg.obj).getString("m_status"))) {
                            Bitmap bitmap = ImageUtils.stringToBitmap(new JSONObject((String) msg.obj).getString("base64Img"));
                            showCodeDialog(bitmap);
                        } else {
                            showToast(new JSONObject((String) msg.obj).getString("m_status"));
                        }
                    } catch (Exception e) {
                        showToast(e.getMessage());
                    }

                    break;
            }
        }
    };

    /**
     * 请求图片验证码
     */
    protected void getValidatePicCode(String mobile) {
        // This loading indicator is removed in handlerCode's case 24.
        showLoading(getActivity(), getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        // The 24 here must match the case in handlerCode, or the response is ignored.
        RequestHelper.request(getActivity(), Request.Method.POST, handlerCode, 24, ApiUrls.verifyCodeImgUrl, params);
    }

    @Override
    protected void loginBack(String sddbunionid) {
        // Marks a WeChat binding as in progress; onResume clears it again.
        isBindWx = true;
        // Passes the same id as both first arguments, with resourceBucket and appId filling the
        // phone and password slots, and login type 6.
        requestLogins(sddbunionid, sddbunionid, UrlConfig.resourceBucket, UrlConfig.appId, true, 6);
    }

    @Override
    protected void loginByWeChatTemp(String temmpMobilee) {
        loginByWeChat(temmpMobilee);
    }

    @Override
    protected void mCheckTemp(String mobile) {
        mCheck(mobile);
    }

    /**
     * Stores the number in temmpMobile so case 4 in handleMessage can pair it with the WeChat
     * unionid.
     */
    protected void loginByWeChat(String temmpMobilee) {//我才这个拿到了手机号码
        temmpMobile = temmpMobilee;
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        authorize(platform);
    }

    private void authorize(Platform plat) {
        // Drops repeat taps while an authorization is running; cancel, error and onResume reset
        // the flag.
        if (isInLogin) {
            return;
        }
        isInLogin = true;
        showLoading(getActivity(), getString(R.string.acquiring_third_party_auth));
        plat.SSOSetting(true);
        plat.setPlatformActionListener(this);
        // Removing a still-valid account makes authorize run a fresh authorization instead of
        // reusing the old one.
        if (plat.isValid()) {
            plat.removeAccount();
        }
        plat.authorize();
        // Requests the user profile; the callbacks below act only on this ACTION_USER_INFOR
        // result.
        plat.showUser(null);
    }

    @Override
    public final void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Hands the result to handler instead of acting here. The array order matters: case 4
        // reads the platform from index 2.
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = new Object[]{platform.getName(), hashMap, platform};
            handler.sendMessage(msg);
        }
    }

    @Override
    public final void onError(Platform platform, int i, Throwable throwable) {
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(3);
        }
        // Printed for every failed action, not only the user-info request.
        throwable.printStackTrace();
    }

    @Override
    public final void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Returns false for every code.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Platform platform = null;
        switch (msg.what) {
            case 2:
                showToast(R.string.auth_cancel, 0);
                isInLogin = false;
                hideLoading();
                exitSystem(getResources().getString(R.string.auth_cancel));//授权取消
                break;
            case 3:
                showToast(R.string.auth_error, 0);
                isInLogin = false;
                hideLoading();
                exitSystem("授权失败,请检查本机是否安装微信客户端");
                break;
            case 4:
                platform = (Platform) ((Object[]) msg.obj)[2];
                // Links the mobile saved in loginByWeChat with the unionid stored in the
                // platform's db after authorization.
                cnMerge(temmpMobile, platform.getDb().get("unionid"));
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If an authorization was still flagged, its loading indicator is removed; both flags are
        // then cleared so a new authorize can start.
        if (isInLogin) {
            if (!isBindWx) {
            }
            hideLoading();
        }
        isBindWx = false;
        isInLogin = false;
    }

    /**
     * Null checks let this run when nothing is scheduled; both references are nulled so startTimer
     * creates fresh ones.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the countdown together with the view so no further ticks are scheduled against
        // mBtnSendVerifyCode.
        stopTimer();
        super.onDestroyView();
    }


    @Override
    protected void bindFailed(String msg) {
        exitSystem(msg);
    }

    @Override
    protected void bindSuccessfully(final String openId) {
        // Same login request as loginBack, using the openId from the bind result.
        isBindWx = true;
        requestLogins(openId, openId, UrlConfig.resourceBucket, UrlConfig.appId, true, 6);
    }

    /**
     * 发送验证码之后执行定时器
     */
    public void startTimer() {
        mBtnSendVerifyCode.setEnabled(false);
        // A cancelled Timer or TimerTask cannot be scheduled again, so stopping first lets the
        // null checks below always build new ones and replaces any running countdown.
        stopTimer();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, so button updates are posted to the view. From 120
                    // the first tick shows 119, and the 120th tick reaches 0 and resets the
                    // button.
                    mCount--;
                    if (mCount == 0) {
                        mBtnSendVerifyCode.post(new Runnable() {
                            @Override
                            public void run() {
                                resetSendVerifyCodeBtn();
                            }
                        });
                    } else {
                        mBtnSendVerifyCode.post(new Runnable() {
                            @Override
                            public void run() {
                                mBtnSendVerifyCode.setText(getContext().getString(R.string.send_again, mCount));
                            }
                        });
                    }
                }
            };
        }
        // A zero delay makes the first decrement happen immediately.
        mTimer.schedule(mTimerTask, 0, 1000);
    }


    @Override
    public boolean onBackNavigate() {
        // Leaving by back clears the token from the application and preferences, then finishes the
        // attached activity before the base handling runs.
        MyApplication.getInstance().saveToken("");
        SharePreference.updateTokenString(getActivity(), "");
        finishActivityAttached();
        return super.onBackNavigate();
    }


    protected void requestLogins(String ddbunionid, String unionid, String phone, String password, final boolean isLogin, final int loginType) {
        // The request runs through sendRequest with a login message, and the callback below
        // handles the token result.
        sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(ddbunionid, unionid, phone, password, new ApiService.Callback1() {

            public void onTokenReceived(String token) {
                try {
                    // A failed preference write is ignored; the token is still set on mNetClient.
                    SharePreference.updateTokenString(BaseThirdPartyLoginCnFragment.context_tep, token);
                } catch (Exception e) {
                }
                mNetClient.setToken(token);
                // loginType is stored as text, for example 6 becomes "6"; exitSystem later clears
                // these keys to "".
                SharePreference.saveInfo(BaseThirdPartyLoginCnFragment.context_tep, "loginType", loginType + "");
                SharePreference.saveInfo(BaseThirdPartyLoginCnFragment.context_tep, "isCnBind", "true");
                requestDone();
                // isLogin is passed on as the hideHomeAnimation argument.
                onLoginSuccess(token, isLogin, loginType);
            }

            @Override
            public void onSuccess(Object obj) {
                onTokenReceived((String) obj);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On error the loading indicator is removed and the message shown; no state is
                // changed.
                requestDone();
                showToast("登录失败:" + errorMessage);
            }
        }), "正在登录...");
    }
}
