/*
 * Binds a phone number by putting a four-digit picture code in front of the SMS code request.
 * Asking for a code posts the mobile number, and the reply comes back to handlerCode as message
 * 24. A decoded image then opens the code dialog, and typing the fourth character calls
 * requestVerifyCode. The base class answers through sendSuccessfullyCode, validateError,
 * onRequestVerifyCodeFailed, isBindingControls or onLoginSuccess. The last of these saves the
 * token, reloads the profile and opens MainActivity. The dialog and its views are built only by
 * the first showCodeDialog call, and the later callbacks read those fields.
 */
package com.melmera.teldabex.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.h.a.model.UserCustomer;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.fragment.BaseMobileBindingFragment;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.RegLayout;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class MobileBindingFragment extends BaseMobileBindingFragment {

    private RegLayout mRegLayout;
    /**
     * Holds the number from the last code request. It is reused to reload the picture and to send
     * the typed code.
     */
    protected String moblie;
    private MaterialDialog codeDialog;
    private LinearLayout layoutCode;
    private EditText etCode;
    private ImageView ivClose;
    private ImageView ivCode;
    /**
     * Read from shared preferences in initLayout. When it is non-empty and the binding is not
     * temporary, onSubmit requires a password.
     */
    private String platform;
    /**
     * Set by isBindingControls. When true, the password row is hidden and onSubmit skips the
     * password check.
     */
    private boolean tempBinding = false;
    /**
     * Each of the four boxes shows one character of the hidden etCode field, filled by the text
     * watcher in showCodeDialog.
     */
    private TextView code1;
    private TextView code2;
    private TextView code3;
    private TextView code4;

    /**
     * Handles message 24, which getValidatePicCode passes to RequestHelper as the tag for the
     * picture-code reply. msg.obj is read as the raw JSON string.
     */
    private Handler handlerCode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // response of the picture verification code request
                case 24:
                    hideLoading(getActivity());
                    JSONObject json;
                    try {
                        json = new JSONObject((String) msg.obj);
                        // A status of "0" decodes base64Img into the dialog image, and any other
                        // status is shown as a toast. Missing keys, bad JSON and a non-string obj
                        // all land in the catch and are toasted too.
                        if ("0".equals(json.getString("m_status"))) {
                            String base64Img = new JSONObject((String) msg.obj).getString("base64Img");
                            Bitmap bitmap = ImageUtils.stringToBitmap(base64Img);
                            showCodeDialog(bitmap);
                        } else {
                            showToast(new JSONObject(((String) msg.obj)).getString("m_status"));
                        }

                    } catch (Exception e) {
                        showToast(e.getMessage());
                    }

                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void initLayout(View contentView) {
        contentView.findViewById(R.id.rl_et_psd).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_note).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.et_nickname).setVisibility(View.GONE);
        contentView.findViewById(R.id.llokPassword).setVisibility(View.GONE);
        contentView.findViewById(R.id.llyqm).setVisibility(View.GONE);
        platform = SharePreference.getInfo(getActivity(), "platform", "");
        mRegLayout = (RegLayout) contentView;
        if (null != type && type.equals("circle")) {
            mRegLayout.setTitleText(R.string.llnoteCircle);
        }

        ((RegLayout) contentView).setOnRegLayoutListener(new RegLayout.OnRegLayoutListener() {

            @Override
            public boolean onRequestVerifyCode(String mobile) {
                moblie = mobile;
                getValidateApi(moblie);
                return true;
            }

            @Override
            public void onSubmit(String mobile, String nickname, String password1, String password2,
                                 String captcha,
                                 String inviteCode) {
                // The checks run in order: empty mobile, then empty captcha, then a missing
                // password. For example, with platform non-empty, tempBinding false and password1
                // empty, the user gets the password prompt instead of a submit.
                if (mobile.equals("")) {
                    showToast(R.string.alert_mobile_info);
                } else if (captcha.equals("")) {
                    showToast(R.string.input_captcha);
                } else if (platform != null && platform.length() > 0 && !tempBinding && TextUtils.isEmpty(password1)) {
                    showToast("请输入密码");
                } else {
                    submit(password1, mobile, captcha);
                }
            }

        });
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the form in code. The submit button starts disabled and is enabled only by
        // isBindingControls.
        RegLayout regLayout = new RegLayout(getActivity());
        TextView submitBtn = regLayout.getSubmitBtn();
        submitBtn.setEnabled(false);
        submitBtn.setText("提  交");
        submitBtn.setTextColor(Color.WHITE);
        return regLayout;
    }

    /**
     * Shows a loading state and refreshes the user. Success stores the profile, toasts login
     * success, opens MainActivity and finishes the host activity. Failure only toasts and ends the
     * loading, so the user stays on this screen.
     */
    public void getPersonalInfomation() {
        showLoading(getActivity(), "正在获取个人信息...");
        UserInfoCenter.getInstance(getActivity()).refreshUserInfo(new UserInfoCenter.UserInfoListener() {
            @Override
            public void onUserInfoLoaded(UserCustomer customer) {
                if (customer != null) {
                    // A null sex is stored as 0. Any other value is parsed from its string form,
                    // so a non-numeric value would throw NumberFormatException.
                    int sex = 0;
                    if (customer.getSex() == null) {
                        sex = 0;
                    } else {
                        sex = Integer.parseInt(String.valueOf(customer.getSex()));
                    }
                    // String.valueOf turns a null height, weight or birthdate into the text "null"
                    // before it is saved.
                    CommonUtils.savePersonalInfo(getActivity(), sex, String.valueOf(customer.getHeight()), String.valueOf(customer.getWeight()), String.valueOf(customer.getBirthdate()));

                }
                // Runs even when customer is null, so navigation to MainActivity happens without
                // saving a profile.
                requestDone();
                showToast("登录成功");
                Intent intent = new Intent(getActivity(), MainActivity.class);
                MobileBindingFragment.this.startActivity(intent);
                MobileBindingFragment.this.finishActivityAttached();
            }

            @Override
            public void onUserInfoError(String error) {
                Toast.makeText(getActivity(), "获取个人信息失败", Toast.LENGTH_LONG).show();
                requestDone();
            }
        });
    }

    @Override
    protected void onRequestVerifyCodeFailed() {
        super.onRequestVerifyCodeFailed();
        if (mRegLayout != null) {
            mRegLayout.resetSendVerifyCodeBtn();
        }

        // codeDialog and etCode exist only after showCodeDialog has run once.
        if (codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        etCode.setText("");
    }

    @Override
    protected void getValidateApi(String mobile) {
        getValidatePicCode(mobile);
    }

    @Override
    protected void sendSuccessfullyCode() {
        mRegLayout.startTimer();
        if (codeDialog.isShowing()) {
            codeDialog.dismiss();
        }

        etCode.setText("");
        layoutCode.setBackgroundResource(R.drawable.bg_verification_code_normal);
    }

    /**
     * The loading indicator shown here is hidden in handlerCode when message 24 arrives.
     */
    protected void getValidatePicCode(String mobile) {
        showLoading(getActivity(), getString(R.string.please_wait));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        RequestHelper.request(getActivity(), Request.Method.POST, handlerCode, 24, ApiUrls.verifyCodeImgUrl, hashMap);
    }

    /**
     * The first call inflates and wires the dialog. Later calls only swap the image and show the
     * dialog if it is hidden, so tapping the image to refresh updates the dialog already on
     * screen.
     */
    private void showCodeDialog(Bitmap bitmap) {
        View dialogLayout;
        if (codeDialog == null) {
            dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_verification_code_dialog, null);
            // Not cancelable, so the back key and outside taps leave it open. It closes through
            // the close icon or the verify-code callbacks.
            codeDialog = new MaterialDialog.Builder(getContext())
                    .customView(dialogLayout, false)
                    .cancelable(false)
                    .build();

            layoutCode = (LinearLayout) dialogLayout.findViewById(R.id.layout_code);
            etCode = (EditText) dialogLayout.findViewById(R.id.et_code);
            // Tapping the boxes focuses the hidden EditText and raises the keyboard.
            layoutCode.setOnClickListener(this::focusCodeInput);

            ivClose = (ImageView) dialogLayout.findViewById(R.id.iv_close);
            ivCode = (ImageView) dialogLayout.findViewById(R.id.iv_code);
            ivCode.setOnClickListener(this::requestPicCodeFromClick);
            ivClose.setOnClickListener(this::closeCodeDialog);

            code1 = (TextView) dialogLayout.findViewById(R.id.code1);
            code2 = (TextView) dialogLayout.findViewById(R.id.code2);
            code3 = (TextView) dialogLayout.findViewById(R.id.code3);
            code4 = (TextView) dialogLayout.findViewById(R.id.code4);
            // mirrors the typed code into the four boxes and verifies once all four are entered
            etCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String code = s.toString();
                    // Typing any character clears the red error background that validateError set.
                    if (code.length() > 0) {
                        layoutCode.setBackgroundResource(R.drawable.bg_verification_code_normal);
                    }
                    // Each step writes every box up to its own and blanks the boxes after it. Example:
                    // deleting from "12" to "1" runs case 1, which rewrites box 1 and clears boxes
                    // 2 to 4. A fifth character matches no case and sends nothing.
                    switch (code.length()) {
                        case 1:
                            code1.setText(code.substring(0, 1));
                            code2.setText("");
                            code3.setText("");
                            code4.setText("");
                            break;
                        case 2:
                            code1.setText(code.substring(0, 1));
                            code2.setText(code.substring(1, 2));
                            code3.setText("");
                            code4.setText("");
                            break;
                        case 3:
                            code1.setText(code.substring(0, 1));
                            code2.setText(code.substring(1, 2));
                            code3.setText(code.substring(2, 3));
                            code4.setText("");
                            break;
                        case 4:
                            code1.setText(code.substring(0, 1));
                            code2.setText(code.substring(1, 2));
                            code3.setText(code.substring(2, 3));
                            code4.setText(code.substring(3, 4));
                            // Sends the four characters together with the number saved by the last
                            // code request.
                            requestVerifyCode(moblie, code);
                            break;
                        // Reached when the field is cleared with setText(""), for example on
                        // dismiss or after an error.
                        case 0:
                            code1.setText("");
                            code2.setText("");
                            code3.setText("");
                            code4.setText("");
                            break;
                        default:
                    }
                }
            });
        }
        ivCode.setImageBitmap(bitmap);
        // These listeners are set on every call and replace the previous ones.
        codeDialog.setOnShowListener(this::focusCodeInputOnShow);
        // Clearing etCode on dismiss runs the watcher, which empties all four boxes.
        codeDialog.setOnDismissListener(this::clearCodeOnDismiss);
        if (!codeDialog.isShowing()) {
            codeDialog.show();
        }
    }

    @Override
    protected void validateError() {
        super.validateError();
        showToast("验证码错误，请重新输入");
        layoutCode.setBackgroundResource(R.drawable.bg_verification_code_error);
        etCode.setText("");
        showSoftInput(etCode);
    }

    @Override
    protected void isBindingControls(boolean isTempBinding) {
        tempBinding = isTempBinding;
        if (isTempBinding) {
            mRegLayout.findViewById(R.id.rl_et_psd).setVisibility(View.GONE);
        } else {
            mRegLayout.findViewById(R.id.rl_et_psd).setVisibility(View.VISIBLE);
        }
        mRegLayout.getSubmitBtn().setEnabled(true);
    }

    @Override
    protected void onLoginSuccess(String token, boolean isFirstCreateUser, int loginType) {
        ((MyApplication) getActivity().getApplication()).saveToken(token);
        getPersonalInfomation();
    }

    final void focusCodeInput(View v) {
        showSoftInput(etCode);
    }

    /**
     * Makes the field focusable, focuses it and asks the input method service for an implicit
     * keyboard.
     */
    public void showSoftInput(EditText mEditText) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    final void requestPicCodeFromClick(View v) {
        // Requests a new picture for the same saved number. The reply reaches the open dialog
        // through showCodeDialog.
        getValidatePicCode(moblie);
    }

    final void closeCodeDialog(View v) {
        // Dismissing also runs clearCodeOnDismiss, so the field is cleared there as well.
        codeDialog.dismiss();
        etCode.setText("");
    }

    final void focusCodeInputOnShow(DialogInterface dialog) {
        showSoftInput(etCode);
    }

    final void clearCodeOnDismiss(DialogInterface dialog) {
        etCode.setText("");
    }
}
