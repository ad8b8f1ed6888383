/*
 * Runs one account screen in one of three modes chosen by the "to" intent extra: editing the
 * profile ("userInfo"), changing the login password ("pwd"), or resetting the cloud withdrawal
 * password ("cloudPwd") with an SMS code. In cloud-password mode, a captcha image is fetched
 * through the shared handler (message 24) and shown in a reusable four-box dialog. Typing the
 * fourth character sends the captcha and phone to request the SMS code, and the final submit
 * updates the pay password. In profile mode, tapping the identity row chains an update-count query
 * (message 14), a phone-binding check and a count limit before opening identity binding. The other
 * actions are Volley requests whose callbacks hide the loading view and toast the result.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.AccessToken;
import com.h.a.model.UserCustomer;
import com.h.a.request.CustomerSearchRequest;
import com.h.a.request.CustomerSearchTask;
import com.h.a.request.CustomerUpdateRequest;
import com.h.a.request.CustomerUpdateTask;
import com.h.a.request.MobileBindingUidApi;
import com.h.a.request.MobileBindingUidRequest;
import com.h.a.request.PasswordTokenRequest;
import com.h.a.request.PasswordUpdateCall;
import com.h.a.request.PasswordUpdateRequest;
import com.h.a.response.AckResponse;
import com.h.a.response.BindingCheckResult;
import com.h.a.response.CustomerResponse;
import com.h.a.response.ListEmptyResponse;
import com.jg.org.decode.Des;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zenrotix.mvp.prefs.Callbacks;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.BaseMobileBindingFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.utils.IThridBack;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.common.widget.AccountCloudPwdSettingLayout;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.personalcenter.layout.AccountInfoLayout;
import com.melmera.teldabex.activity.personalcenter.layout.AccountSettingsLayout;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Views are injected by id; all three layouts live in one content view and initParameter hides the
 * ones the current mode does not use.
 */
public class UpdateUserinfoAndPwdActivity extends BaseActivity {

    @ViewInject(R.id.userInfo)
    private AccountInfoLayout accountInfoLayout;
    @ViewInject(R.id.pwd)
    private AccountSettingsLayout pwdSettingsLayout;
    @ViewInject(R.id.cloudPwd)
    private AccountCloudPwdSettingLayout cloudPwdLayout;

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    /**
     * Mode read from the "to" extra; any value other than the three handled ones leaves every
     * layout visible and the top-bar button without a click handler.
     */
    private String target;

    /**
     * Last phone number the user asked a code for; the captcha refresh and checkVerifyCode both
     * reuse it, so it must be set before the captcha dialog opens.
     */
    private String phoneNumber;

    /**
     * The dialog and its views stay null until the first captcha arrives; after that they are
     * built once and reused by every later showVerifyCodeDialog call.
     */
    private MaterialDialog verifyCodeDialog;
    private EditText       codeEditText;
    private LinearLayout   codeLayout;
    private ImageView      codeImageView;
    private ImageView      closeImageView;
    private TextView       codeDigit1;
    private TextView       codeDigit2;
    private TextView       codeDigit3;
    private TextView       codeDigit4;

    /**
     * Bridges the cloud-password layout's buttons to this screen: the send-code button starts the
     * captcha flow, and submit changes the pay password.
     */
    private AccountCloudPwdSettingLayout.OnSubmitClickListener submitClickListener = new AccountCloudPwdSettingLayout
            .OnSubmitClickListener() {
        // Fetched once when the listener object is created, then reused for every submit.
        ApiServiceImpl apiService = ApiServiceImpl.getInstance();

        @Override
        public void onSendCodeClicked(String mobilePhone) {
            phoneNumber = mobilePhone;
            sendVerifyCode(mobilePhone);
        }

        @Override
        public void onSubmitClicked(String newPassword, String confirmPassword, String verifyCode) {
            showLoading(UpdateUserinfoAndPwdActivity.this, "请稍后……");
            MyApplication.getInstance().addToRequestQueue(apiService.getGoodsService().getMerchantKind().updatePayPassword(newPassword, verifyCode, confirmPassword, new ApiService.Callback1<Integer>() {
                        @Override
                        public void onSuccess(Integer result) {
                            // On success the screen closes; on error it stays open so the user can
                            // retry with the same inputs.
                            showToast("修改云豆密码成功");

                            hideLoading();

                            finish();
                        }

                        @Override
                        public void onError(String status, String msg) {
                            showToast("修改云豆密码失败:" + msg);

                            hideLoading();
                        }
                    }));
        }
    };

    /**
     * Used as the dismiss listener so the next opening starts empty; clearing the text also blanks
     * the four digit boxes through the watcher.
     */
    void clearCodeInput(DialogInterface dialog) {
        codeEditText.setText("");
    }

    /**
     * Shows a captcha bitmap, building the dialog on the first call only. Later calls, such as a
     * refresh while the dialog is open, just swap the image and skip show() because it is already
     * showing.
     */
    private void showVerifyCodeDialog(Bitmap bitmap) {
        if (verifyCodeDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_verification_code_dialog, null);
            verifyCodeDialog = new MaterialDialog.Builder(this)
                    .customView(view, false)
                    .cancelable(false)
                    .build();
            codeLayout = (LinearLayout) view.findViewById(R.id.layout_code);
            codeEditText = (EditText) view.findViewById(R.id.et_code);
            // The hidden EditText receives the typing; tapping the row of boxes reopens the soft
            // keyboard for it.
            View.OnClickListener listener = this::showSoftInputOnClick;
            closeImageView = (ImageView) view.findViewById(R.id.iv_close);
            codeImageView = (ImageView) view.findViewById(R.id.iv_code);
            codeImageView.setOnClickListener(this::refreshVerifyCodeImage);
            closeImageView.setOnClickListener(this::dismissVerifyCodeDialog);
            codeDigit1 = (TextView) view.findViewById(R.id.code1);
            codeDigit2 = (TextView) view.findViewById(R.id.code2);
            codeDigit3 = (TextView) view.findViewById(R.id.code3);
            codeDigit4 = (TextView) view.findViewById(R.id.code4);

            codeLayout.setOnClickListener(listener);
            codeEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String code = s.toString();
                    // Any typing clears the red error background set after a rejected code.
                    if (code.length() > 0) {
                        codeLayout.setBackgroundResource(R.drawable.bg_verification_code_normal);
                    }
                    switch (code.length()) {
                        case 0:
                            codeDigit1.setText("");
                            codeDigit2.setText("");
                            codeDigit3.setText("");
                            codeDigit4.setText("");
                            break;

                        case 1:
                            codeDigit1.setText(code.substring(0, 1));
                            codeDigit2.setText("");
                            codeDigit3.setText("");
                            codeDigit4.setText("");
                            break;

                        case 2:
                            codeDigit1.setText(code.substring(0, 1));
                            codeDigit2.setText(code.substring(1, 2));
                            codeDigit3.setText("");
                            codeDigit4.setText("");
                            break;

                        case 3:
                            codeDigit1.setText(code.substring(0, 1));
                            codeDigit2.setText(code.substring(1, 2));
                            codeDigit3.setText(code.substring(2, 3));
                            codeDigit4.setText("");
                            break;

                        case 4:
                            codeDigit1.setText(code.substring(0, 1));
                            codeDigit2.setText(code.substring(1, 2));
                            codeDigit3.setText(code.substring(2, 3));
                            codeDigit4.setText(code.substring(3, 4));
                            checkVerifyCode(code);
                            break;
                    }
                }
            });
        }
        // The show and dismiss listeners are set again on every call; this is harmless because
        // each call replaces the previous one.
        codeImageView.setImageBitmap(bitmap);
        verifyCodeDialog.setOnShowListener(this::showSoftInputOnShow);
        verifyCodeDialog.setOnDismissListener(this::clearCodeInput);
        if (!verifyCodeDialog.isShowing()) {
            verifyCodeDialog.show();
        }
    }

    /**
     * Clearing after dismissing also resets the digit boxes; the dismiss listener clears the input
     * too.
     */
    void dismissVerifyCodeDialog(View view) {
        verifyCodeDialog.dismiss();
        codeEditText.setText("");
    }

    void showSoftInputOnShow(DialogInterface dialog) {
        Utils.showSoftInput(this, codeEditText);
    }

    // Tapping the captcha image requests a new one for the same phone number
    void refreshVerifyCodeImage(View view) {
        sendVerifyCode(phoneNumber);
    }

    final void showSoftInputOnClick(View view) {
        Utils.showSoftInput(this, codeEditText);
    }


    /**
     * Collects the profile form into a new UserCustomer and refuses to save when the nickname is
     * null or empty; all other fields may be blank.
     */
    private View.OnClickListener saveUserInfoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final UserCustomer userCustomer = new UserCustomer();
            accountInfoLayout.fillUserCustomer(userCustomer);

            String nickName = userCustomer.getNickName();
            if (nickName == null || nickName.isEmpty()) {
                showToast("请输入昵称");
                return;
            }

            updateUserInfo(userCustomer);
        }
    };

    /**
     * Copies the form into an update request. Text fields are always sent, the signature only when
     * non-empty, and height, weight and sex only when non-null, narrowed from Long to int.
     */
    private void updateUserInfo(final UserCustomer userCustomer) {
        final CustomerUpdateRequest updateRequest = new CustomerUpdateRequest(MyApplication.getInstance().getToken());
        updateRequest.setNickname(userCustomer.getNickName());
        updateRequest.setName(userCustomer.getName());
        updateRequest.setMobile(userCustomer.getMobile());
        updateRequest.setBirthDate(userCustomer.getBirthdate());
        updateRequest.setEmail(userCustomer.getEmail());
        updateRequest.setAllergHistory(userCustomer.getAllergicHistory());
        updateRequest.setTransHistory(userCustomer.getTransHistory());
        updateRequest.setTransGenetic(userCustomer.getTransGenetic());
        updateRequest.setBlood(userCustomer.getBlood());
        if (!TextUtils.isEmpty(userCustomer.getUserSignature())) {
            updateRequest.setUserSignature(userCustomer.getUserSignature());
        }

        Long height = userCustomer.getHeight();
        if (height != null) {
            updateRequest.setHeight(height.intValue());
        }

        Long weight = userCustomer.getWeight();
        if (weight != null) {
            updateRequest.setWeight(weight.intValue());
        }

        Long sex = userCustomer.getSex();
        if (sex != null) {
            updateRequest.setSex(sex.intValue());
        }

        showLoading(UpdateUserinfoAndPwdActivity.this, "正在更新个人信息");
        CustomerUpdateTask updateTask = new CustomerUpdateTask(updateRequest, new Response.Listener<AckResponse>() {
            @Override
            public void onResponse(AckResponse ackResponse) {
                hideLoading();
                // Runs before the success check, so it sees failed replies too.
                CommonUtils.checkIsNeedLogin(UpdateUserinfoAndPwdActivity.this, ackResponse);
                if (ackResponse.isSuccess()) {
                    // On success, the cached nickname is updated and the change is broadcast to
                    // any receiver of that action. The server copy is then re-read into local
                    // prefs and the screen closes; the refresh request is already queued, so its
                    // callback can still run after finish.
                    UserInfoCenter.getInstance(UpdateUserinfoAndPwdActivity.this).setNickname(userCustomer.getNickName());
                    Intent intent2 = new Intent();
                    intent2.setAction("MYPERSON_BROADCAST_ACTION");
                    sendBroadcast(intent2);
                    showToast("更新成功");
                    refreshPersonalInfo();
                    finish();
                } else {
                    Toast.makeText(UpdateUserinfoAndPwdActivity.this, ackResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideLoading();
                showToast("请求失败");
            }
        });

        MyApplication.getInstance().addToRequestQueue(updateTask);
    }

    /**
     * Generic two-button prompt: the first argument becomes the dialog body under a fixed title,
     * and only the positive button hands value to the listener. The dialog is not cancelable, so
     * one of the two buttons must close it.
     */
    private void showConfirmDialog(String title, final String value, final Callbacks.RequestListener requestListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.title("温馨提示");
        builder.content(title);
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    requestListener.onRequestComplete(value);
                } else if (which == DialogAction.NEGATIVE) {

                }

            }
        });

        builder.show();
    }

    /**
     * Validation runs in a fixed order and shows the first failure only. For example, old "abc123"
     * and new "abc123" stop at the same-password check; old "abc123" and new "12345" pass the
     * empty checks but fail the six-character minimum. Only a non-empty old password and a new
     * password of six or more characters that differs from the old one reach the request.
     */
    private void changePassword() {
        String pwd = pwdSettingsLayout.getOldPsd();
        String newPwd = pwdSettingsLayout.getNewPsd();

        if (pwd != null && !pwd.isEmpty() && pwd.equals(newPwd)) {
            Toast.makeText(UpdateUserinfoAndPwdActivity.this, "新登录密码与原密码一致！", Toast.LENGTH_SHORT).show();
        } else if (pwd == null || pwd.isEmpty()) {
            Toast.makeText(UpdateUserinfoAndPwdActivity.this, "原登录密码不能为空，密码至少6位！", Toast.LENGTH_SHORT).show();

        } else if (newPwd == null || newPwd.isEmpty()) {
            Toast.makeText(UpdateUserinfoAndPwdActivity.this, "新登录密码与确认新密码不一致！", Toast.LENGTH_SHORT).show();
        } else if (newPwd.length() < 6) {
            Toast.makeText(UpdateUserinfoAndPwdActivity.this, "新登录密码不能为空，密码至少6位！", Toast.LENGTH_SHORT).show();
        } else {
            showLoading(UpdateUserinfoAndPwdActivity.this, "正在设置新密码");
            PasswordUpdateRequest passwordUpdateRequest = new PasswordUpdateRequest(MyApplication.getInstance().getToken());
            passwordUpdateRequest.setOldPassword(pwd);
            passwordUpdateRequest.setNewPassword(newPwd);
            PasswordUpdateCall passwordUpdateCall = new PasswordUpdateCall(passwordUpdateRequest, new Response.Listener<ListEmptyResponse>() {
                @Override
                public void onResponse(ListEmptyResponse listEmptyResponse) {
                    hideLoading();
                    CommonUtils.checkIsNeedLogin(UpdateUserinfoAndPwdActivity.this, listEmptyResponse);
                    if (listEmptyResponse.isSuccess()) {
                        showToast("修改密码成功");
                        finish();
                    } else {
                        String status = listEmptyResponse.getErrorCode();
                        if ("update_fail".equals(status)) {
                        } else if ("odl_password_fail".equals(status)) {
                        }
                        // Every failed reply ends with the same generic toast, whatever the error
                        // code.
                        showToast("修改密码失败！");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    hideLoading();
                    showToast("网络连接错误");
                }
            });
            MyApplication.getInstance().addToRequestQueue(passwordUpdateCall);
        }
    }

    @Override
    protected void initParameter() {

        topBar.showRight();
        topBar.setRightText("确定");

        cloudPwdLayout.hideSubBtn();

        target = getIntent().getStringExtra("to");
        if (TextUtils.equals("pwd", target)) {
            cloudPwdLayout.setVisibility(View.GONE);
            accountInfoLayout.setVisibility(View.GONE);
            pwdSettingsLayout.setVisibility(View.VISIBLE);

            topBar.setCenterText("修改密码");

            topBar.setRightTvOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePassword();
                }
            });
        } else if (TextUtils.equals("cloudPwd", target)) {

            topBar.setCenterText(R.string.reset_withdraw_cash_password);
            pwdSettingsLayout.setVisibility(View.GONE);
            accountInfoLayout.setVisibility(View.GONE);

            topBar.setRightTvOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cloudPwdLayout.submit();
                }
            });

            // The phone number is loaded into the cloud layout from a fresh user-info fetch; both
            // callbacks hide the loading view.
            showLoading(UpdateUserinfoAndPwdActivity.this, "");

            UserInfoCenter.getInstance(this).refreshUserInfo(new UserInfoCenter.UserInfoListener() {
                @Override
                public void onUserInfoLoaded(UserCustomer userInfo) {
                    cloudPwdLayout.setPhone(userInfo.getMobile());

                    hideLoading();
                }

                @Override
                public void onUserInfoError(String message) {
                    showToast("获取个人信息失败:" + message);

                    hideLoading();
                }
            });
        } else if (TextUtils.equals("userInfo", target)) {

            // Hides the same views as the injected fields, looked up again by id.
            findViewById(R.id.cloudPwd).setVisibility(View.GONE);
            topBar.setCenterText(getString(R.string.user_info));
            findViewById(R.id.pwd).setVisibility(View.GONE);

            topBar.setRightTvOnClickListener(saveUserInfoListener);

            // No callback in this branch hides this loading view; the user-info refresh started in
            // onResume clears it when it loads or fails.
            showLoading(UpdateUserinfoAndPwdActivity.this, "正在获取个人信息");

            accountInfoLayout.findViewById(R.id.llIdentity).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    queryIdentityCount();
                }
            });
        }

        // Set in every mode, though the cloud layout is only visible in cloud-password mode.
        cloudPwdLayout.setOnSubmitClickListener(submitClickListener);
    }

    /**
     * Sends the typed captcha with the stored phone to request the SMS code. On success the
     * layout's countdown starts and the dialog closes. Status "4000" keeps the dialog open with a
     * red border and an empty input for a retry. Any other error restores the send button and
     * closes the dialog.
     */
    private void checkVerifyCode(final String verifyCode) {
        showLoading(UpdateUserinfoAndPwdActivity.this, R.string.please_wait);

        ApiServiceImpl apiService = ApiServiceImpl.getInstance();
        MyApplication.getInstance().addToRequestQueue(apiService.getGoodsService().getMerchantKind().sendForgetVerifyCode(phoneNumber, verifyCode, new ApiService.Callback1<String>() {

                    //获取验证码成功
                    @Override
                    public void onSuccess(String result) {
                        showToast("获取验证码成功");
                        hideLoading();
                        cloudPwdLayout.startTimer();
                        if (verifyCodeDialog.isShowing()) {
                            verifyCodeDialog.dismiss();
                        }
                        codeEditText.setText("");
                        codeLayout.setBackgroundResource(R.drawable.bg_verification_code_normal);
                    }

                    //获取验证码失败
                    @Override
                    public void onError(String status, String msg) {
                        if (status.equals("4000")) {
                            showToast("验证码错误，请重新输入");
                            hideLoading();
                            codeLayout.setBackgroundResource(R.drawable.bg_verification_code_error);
                            codeEditText.setText("");
                        } else {
                            showToast("获取验证码失败:" + msg);
                            hideLoading();
                            cloudPwdLayout.resetSendVerifyCodeBtn();
                            if (verifyCodeDialog.isShowing()) {
                                verifyCodeDialog.dismiss();
                            }
                            codeEditText.setText("");
                        }
                    }
                }));
    }

    /**
     * 请求零售云查询用户提交了几次身份证修改请求
     */
    private void queryIdentityCount() {
        // The JSON reply comes back through the handler as message 14 and is parsed in
        // onHandleMessage.
        RequestHelper.request(this, 1, handler, 14, ApiUrls.aioBindingInfoUrl, null);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_userinfo_pwd);
    }

    /**
     * Handles replies from RequestHelper, with msg.obj holding the raw JSON text: 14 is the
     * identity update count and 24 is the captcha image. Message -2 skips the count query and goes
     * straight to the binding check.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case -2:
                checkPhoneBinding();
                break;
            case 14:
                try {
                    // 查询提交修改次数的请求返回值解析
                    JSONObject json = new JSONObject((String) msg.obj);
                    int status = json.getInt("m_status");
                    if (status == 0) {
                        JSONObject data = json.getJSONObject("aioBinding");
                        // Reading through toString accepts updateNum whether the JSON holds it as
                        // a number or as a string.
                        Integer updateNum = Integer.parseInt(data.get("updateNum").toString());
                        SharePreference.saveInfo(this, "identity_count"
                                + (UserInfoCenter.getInstance(this).getUid()), "" + updateNum);
                        checkPhoneBinding();
                    }
                } catch (Exception e) {

                }
                break;
            case 24:
                // Hidden first because sendVerifyCode showed the loading view before the request.
                hideLoading();
                try {
                    String code = new JSONObject((String) msg.obj).getString("m_status");
                    if ("0".equals(code)) {
                        String base64Img = new JSONObject((String) msg.obj).getString("base64Img");
                        // The image arrives as a Base64 string and is turned into a bitmap for the
                        // dialog.
                        showVerifyCodeDialog(ImageUtils.stringToBitmap(base64Img));
                    } else {
                        showToast(new JSONObject((String) msg.obj).getString("m_status"));
                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfoCenter.getInstance(this).refreshUserInfo(new UserInfoCenter.UserInfoListener() {
            @Override
            public void onUserInfoLoaded(UserCustomer userInfo) {
                accountInfoLayout.refresh(userInfo);

                hideLoading();
            }

            @Override
            public void onUserInfoError(String message) {
                showToast("获取个人信息失败:");

                hideLoading();
            }
        });
    }

    /**
     * 修改个人信息前先检查手机与身份证是否绑定
     */
    private void checkPhoneBinding() {
        final String platform = SharePreference.getInfo(this, "platform", "");
        if (TextUtils.isEmpty(platform)) {
            checkIdentityChangeLimit();
            return;
        }
        if (Utils.isEmpty(UserInfoCenter.getInstance(this).getMobile())) {
            final String unionId = SharePreference.getInfo(this, "unionid", "");
            final String userId = SharePreference.getInfo(this, "userId", "");
            MobileBindingUidApi mobileBindingUidApi = new MobileBindingUidApi(MyApplication.getInstance().getToken());
            MobileBindingUidRequest bindingUidRequest = new MobileBindingUidRequest(mobileBindingUidApi,
                    new Response.Listener<BindingCheckResult>() {
                        @Override
                        public void onResponse(BindingCheckResult bindingCheckResult) {
                            if (bindingCheckResult != null) {
                                if (bindingCheckResult.getBinding() != null && bindingCheckResult.getBinding()) {
                                    checkIdentityChangeLimit();
                                } else {
                                    // Only "0" is passed here, so the switch below takes its first
                                    // case.
                                    showConfirmDialog("为了您的身份信息安全，请先绑定手机号码哦!", "0", new Callbacks.RequestListener() {
                                        @Override
                                        public void onRequestComplete(String from) {
                                            switch (from) {
                                                case "0":
                                                    // Stored in a static field of the binding fragment;
                                                    // once binding succeeds, a new token is requested
                                                    // and the count limit is checked again from
                                                    // requestToken.
                                                    BaseMobileBindingFragment.thridBackListener = new IThridBack() {
                                                        @Override
                                                        public void callSuccess() {
                                                            // Platform "4" signs in with the stored unionid; any
                                                            // other platform uses the stored userId as both name
                                                            // and password.
                                                            if (platform.equals("4")) {
                                                                requestToken(unionId, unionId, UrlConfig.resourceBucket, UrlConfig.appId);
                                                            } else {
                                                                requestToken(userId, userId, UrlConfig.resourceBucket, UrlConfig.appId);
                                                            }
                                                        }

                                                        @Override
                                                        public void failed() {
                                                        }
                                                    };

                                                    String mplatform = SharePreference.getInfo(UpdateUserinfoAndPwdActivity.this, "platform", "");
                                                    String munionId = SharePreference.getInfo(UpdateUserinfoAndPwdActivity.this, "unionid", "");
                                                    String muserId = SharePreference.getInfo(UpdateUserinfoAndPwdActivity.this, "userId", "");
                                                    String mtoken = SharePreference.getInfo(UpdateUserinfoAndPwdActivity.this, "token_tr", "");
                                                    // Prefs are re-read at tap time. The platform was
                                                    // non-empty at the earlier check, which is what lets
                                                    // parseInt succeed here.
                                                    Navigators.getPageCache().bindMobile(UpdateUserinfoAndPwdActivity.this, Integer.parseInt(mplatform), muserId, mtoken, munionId, 6, "machine");
                                                    break;
                                                default:
                                                    Navigators.getQuickTestNavigator().openIdentityBinding(UpdateUserinfoAndPwdActivity.this, "0");
                                                    break;
                                            }

                                        }
                                    });
                                }
                            }
                            hideLoading();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            showToast(volleyError.getMessage());
                            hideLoading();

                        }
                    });
            MyApplication.getInstance().addToRequestQueue(bindingUidRequest);
        } else {
            checkIdentityChangeLimit();
        }
    }

    /**
     * 修改次数限制
     */
    private void checkIdentityChangeLimit() {
        Integer updateNum = Integer.parseInt(SharePreference.getInfo(this, "identity_count" + (UserInfoCenter.getInstance(this).getUid()), "1"));
        if (updateNum >= 3) {
            CommonUtils.showToast(this, "身份证号码只能修改三次，您已超过次数!", 3000L);
        } else {
            if (UserInfoCenter.getInstance(this).getIdCard() == null || UserInfoCenter.getInstance(this).getIdCard().equals("")) {
                Navigators.getQuickTestNavigator().openIdentityBinding(this, "0");
            } else {
                Navigators.getQuickTestNavigator().openIdentityBinding(this, "1");
            }
        }
    }

    /**
     * 修改完个人信息刷新用户信息
     */
    public void refreshPersonalInfo() {
        CustomerSearchRequest searchRequest = new CustomerSearchRequest(MyApplication.getInstance().getToken());
        CustomerSearchTask searchTask = new CustomerSearchTask(searchRequest, new Response.Listener<CustomerResponse>() {
            @Override
            public void onResponse(CustomerResponse customerResponse) {
                if (customerResponse.isSuccess()) {
                    UserCustomer userCustomer = customerResponse.getCustomer();
                    if (userCustomer != null) {
                        int sex = userCustomer.getSex() == null ? 0 : Integer.parseInt(String.valueOf(userCustomer.getSex()));
                        CommonUtils.savePersonalInfo(UpdateUserinfoAndPwdActivity.this, sex, String.valueOf(userCustomer.getHeight()),
                                String.valueOf(userCustomer.getWeight()), String.valueOf(userCustomer.getBirthdate()));
                    }
                } else {
                    showToast("个人信息获取失败");
                    // A non-success reply sends the user to login, not just a toast.
                    CommonUtils.gotoLogin(UpdateUserinfoAndPwdActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("请求失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(searchTask);
    }

    /**
     * Requests a captcha image for the phone; the reply lands as message 24, which hides the
     * loading view and opens or refreshes the dialog.
     */
    protected void sendVerifyCode(String phone) {
        showLoading(this, getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        RequestHelper.request(UpdateUserinfoAndPwdActivity.this, 1, handler, 24, ApiUrls.verifyCodeImgUrl, params);
    }

    /**
     * Token请求
     *
     * @param name    用户名
     * @param pwd     用户密码
     * @param cid     获取token所需
     * @param csecret 获取token所需
     */
    protected void requestToken(String name, String pwd, String cid, String csecret) {
        PasswordTokenRequest passwordTokenRequest = new PasswordTokenRequest(UrlConfig.authBase + "/oauth2/token", cid, csecret, name + "_", Des.encrypt(pwd, "DES_KEY_PLACEHOLDER"),
                new Response.Listener<AccessToken>() {
                    @Override
                    public void onResponse(AccessToken accessToken) {
                        if (accessToken != null) {
                            if (accessToken.isSuccess()) {
                                String token = accessToken.getAccessToken();
                                SharePreference.updateTokenString(UpdateUserinfoAndPwdActivity.this, token);
                                checkIdentityChangeLimit();
                            } else {
                                showToast(accessToken.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(volleyError.getMessage());
            }
        });
        MyApplication.getInstance().addToRequestQueue(passwordTokenRequest);
    }
}
