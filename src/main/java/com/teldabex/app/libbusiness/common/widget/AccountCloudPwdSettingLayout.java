/*
 * A form view for setting a withdrawal password from a phone number, an SMS code, a password and
 * its repeat, checked field by field before the host's OnSubmitClickListener gets the values.
 * Tapping send-code validates the phone, asks the listener to send a code and sets a 120-second
 * count, but the countdown runs only after the host calls startTimer. Each second a
 * java.util.Timer thread decrements the count and posts a button-text update to the UI thread,
 * until resetSendVerifyCodeBtn re-enables the button. Detaching stops the timer with the count
 * frozen, and attaching again resumes it.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldabex.app.libbusiness.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人中心
 */
public class AccountCloudPwdSettingLayout extends LinearLayout {

    /**
     * These views are looked up in onFinishInflate and stay null until it runs, which the null
     * checks in setMobile, setMobileEditorEnabled and resetSendVerifyCodeBtn allow for.
     */
    private EditText mEtPhone;
    private Button mBtnSendVerifyCode;
    private EditText mEtCode;
    private EditText mEtPwd;
    private EditText mEtRePwd;

    private String mPhone;
    /**
     * Seconds left on the resend countdown; written on the UI thread and decremented on the Timer
     * thread, hence volatile.
     */
    private volatile int mCount;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private OnSubmitClickListener mOnSubmitClickListener;

    public AccountCloudPwdSettingLayout(Context context) {
        this(context, null);
    }


    public AccountCloudPwdSettingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountCloudPwdSettingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_personalcenter_account_cloud_pwd, this, true);
    }

    public static boolean isMobile(String phone) {
        // Checks only for exactly 11 characters, not that they are digits; null gives false.
        if (phone != null && phone.length() == 11)
            return true;
        return false;
    }

    public static AccountCloudPwdSettingLayout newAccountCloudSettingLayout(Context context) {
        // The cast requires the root element of this layout to be this class; it is inflated
        // without a parent, so the caller must add it to a container.
        return (AccountCloudPwdSettingLayout) LayoutInflater.from(context).inflate(R.layout.layout_personalcenter_account_cloud_pwd_view, null, false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a countdown that onDetachedFromWindow interrupted: the button is still disabled,
        // time remains and no timer exists, so the display continues from the kept count.
        if (this.mBtnSendVerifyCode != null && !this.mBtnSendVerifyCode.isEnabled() && this.mCount > 0 && this.mTimer == null)
            startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the Timer thread from posting to a detached view; mCount is left as is for a later
        // reattach.
        stopTimer();
        super.onDetachedFromWindow();
    }

    private void stopTimer() {
        // Both are nulled because a cancelled Timer or TimerTask cannot be scheduled again, and
        // startTimer creates new ones only when these fields are null.
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
        if (this.mTimerTask != null) {
            this.mTimerTask.cancel();
            this.mTimerTask = null;
        }
    }

    private boolean verify() {
        // Checks run in a fixed order and only the first failure shows a toast: phone non-blank,
        // 11 characters, code non-blank, password and repeat each non-blank with at least 6
        // untrimmed characters, then equal. A password "12345" stops at the first password
        // message.
        if ((!TextUtils.isEmpty(this.mEtPhone.getText())) && (!TextUtils.isEmpty(this.mEtPhone.getText().toString().trim()))) {
            if (!isMobile(this.mEtPhone.getText().toString())) {
                //手机号码不正确
                showToast("手机号码格式不正确");
            } else {
                if ((!TextUtils.isEmpty(this.mEtCode.getText())) && (!TextUtils.isEmpty(this.mEtCode.getText().toString().trim()))) {
                    if ((TextUtils.isEmpty(this.mEtPwd.getText())) || (TextUtils.isEmpty(this.mEtPwd.getText().toString().trim())) || (this.mEtPwd.getText().length() < 6)) {
                        showToast("新提现密码不能为空，密码至少6位！");
                    } else if ((TextUtils.isEmpty(this.mEtRePwd.getText())) || (TextUtils.isEmpty(this.mEtRePwd.getText().toString().trim())) || (this.mEtRePwd.getText().length() < 6)) {
                        showToast("确认新提现密码不能为空，密码不足6位！");
                    } else if (!this.mEtPwd.getText().toString().equals(this.mEtRePwd.getText().toString())) {
                        showToast("新提现密码与确认新密码不一致！");
                    } else {
                        return true;
                    }
                } else {
                    showToast(getContext().getString(R.string.verify_code_can_not_be_empty));
                }
            }
        } else {
            showToast(getContext().getString(R.string.user_phone_input_hint));
        }
        return false;
    }

    /*
     * 判断字符串是否为空
     */
    private boolean verifyNull(EditText editText, String error) {
        // Marks the field with an inline error rather than a toast; an exception while reading the
        // text is also treated as empty.
        try {
            if (editText.getText().toString().trim().length() <= 0) {
                editText.setError(error);
                return false;
            }
            return true;
        } catch (Exception e) {
            editText.setError(error);
        }
        return false;
    }

    public void hideSubBtn() {
        // With the built-in button hidden, the host can still run validation and the callback
        // through submit().
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mEtPhone = ((EditText) findViewById(R.id.et_phone));
        this.mBtnSendVerifyCode = ((Button) findViewById(R.id.btn_send_code));
        this.mEtCode = ((EditText) findViewById(R.id.et_code));
        this.mEtPwd = ((EditText) findViewById(R.id.et_pwd));
        this.mEtRePwd = ((EditText) findViewById(R.id.et_repwd));

        // The listener is called only when verify passes; phone and code are trimmed, but the
        // password is passed exactly as typed.
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if ((AccountCloudPwdSettingLayout.this.verify()) && (AccountCloudPwdSettingLayout.this.mOnSubmitClickListener != null))
                    AccountCloudPwdSettingLayout.this.mOnSubmitClickListener.onSubmitClicked(AccountCloudPwdSettingLayout.this.mEtPhone.getText().toString().trim(), AccountCloudPwdSettingLayout.this.mEtPwd.getText().toString(), AccountCloudPwdSettingLayout.this.mEtCode.getText().toString().trim());
            }
        });
        this.mBtnSendVerifyCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AccountCloudPwdSettingLayout.this.verifyNull(AccountCloudPwdSettingLayout.this.mEtPhone, AccountCloudPwdSettingLayout.this.getContext().getString(R.string.user_phone_input_hint))) {
                    if (AccountCloudPwdSettingLayout.isMobile(AccountCloudPwdSettingLayout.this.mEtPhone.getText().toString())) {
                        if (AccountCloudPwdSettingLayout.this.mOnSubmitClickListener != null) {
                            AccountCloudPwdSettingLayout.this.mOnSubmitClickListener.onSendCodeClicked(AccountCloudPwdSettingLayout.this.mEtPhone.getText().toString().trim());
                            // The count is set only when a listener received the request; the
                            // button stays enabled and no timer starts here.
                            AccountCloudPwdSettingLayout.this.mCount = 120;
                        }
                    } else {
                        AccountCloudPwdSettingLayout.this.mEtPhone.setError("手机号码格式不正确");
                    }
                }
            }
        });
    }

    public void resetSendVerifyCodeBtn() {
        this.mCount = 0;
        stopTimer();
        if (this.mBtnSendVerifyCode != null) {
            this.mBtnSendVerifyCode.setEnabled(true);
            this.mBtnSendVerifyCode.setText(getContext().getString(R.string.send_verify_code));
        }
    }

    /**
     * A non-empty phone is shown and locks the field, while an empty one leaves its enabled state
     * unchanged; before onFinishInflate only mPhone is stored.
     */
    public void setMobile(String phone) {
        this.mPhone = phone;
        if (this.mEtPhone != null) {
            this.mEtPhone.setText(phone);
            if (!TextUtils.isEmpty(phone))
                this.mEtPhone.setEnabled(false);
        }
    }

    public void setMobileEditorEnabled(boolean enabled) {
        if (this.mEtPhone != null)
            this.mEtPhone.setEnabled(enabled);
    }

    public void setOkString(String text) {
        TextView submitButton = (TextView) findViewById(R.id.btn_submit);
        if (submitButton != null)
            submitButton.setText(text);
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.mOnSubmitClickListener = listener;
    }

    public void setPhone(String phone) {
        setMobile(phone);
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void startTimer() {
        // The disabled state is what onAttachedToWindow and the tick runnable check to know a
        // countdown is active. mCount must be set beforehand, or the first tick drops it below 1
        // and resets at once.
        this.mBtnSendVerifyCode.setEnabled(false);
        // Cancels any running countdown so two timers do not decrement the same count.
        stopTimer();
        if (this.mTimer == null)
            this.mTimer = new Timer();
        if (this.mTimerTask == null) {
            this.mTimerTask = new TimerTask() {
                public void run() {
                    AccountCloudPwdSettingLayout layout = AccountCloudPwdSettingLayout.this;
                    // Runs on the Timer thread with no delay and a 1000 ms period: from 120, the
                    // first tick fires at once and shows 119, and the tick 119 seconds later
                    // reaches 0 and resets the button.
                    layout.mCount = (-1 + layout.mCount);
                    if (AccountCloudPwdSettingLayout.this.mCount < 1) {
                        // View changes are posted to the button so that they run on the UI thread.
                        AccountCloudPwdSettingLayout.this.mBtnSendVerifyCode.post(new Runnable() {
                            public void run() {
                                AccountCloudPwdSettingLayout.this.resetSendVerifyCodeBtn();
                            }
                        });
                    } else {
                        AccountCloudPwdSettingLayout.this.mBtnSendVerifyCode.post(new Runnable() {
                            public void run() {
                                int count = AccountCloudPwdSettingLayout.this.mCount;
                                // Rechecked on the UI thread so that a reset which ran after this
                                // post is not overwritten by stale countdown text.
                                if (count > 0 && !AccountCloudPwdSettingLayout.this.mBtnSendVerifyCode.isEnabled())
                                    AccountCloudPwdSettingLayout.this.mBtnSendVerifyCode.setText(AccountCloudPwdSettingLayout.this.getContext().getString(R.string.send_again, "" + count));
                            }
                        });
                    }
                }
            };
        }
        this.mTimer.schedule(this.mTimerTask, 0L, 1000L);
    }

    public void submit() {
        // Same validation and arguments as the built-in submit button, for hosts that hide it.
        if ((verify()) && (this.mOnSubmitClickListener != null))
            this.mOnSubmitClickListener.onSubmitClicked(this.mEtPhone.getText().toString().trim(), this.mEtPwd.getText().toString(), this.mEtCode.getText().toString().trim());
    }

    /**
     * onSendCodeClicked receives the trimmed phone from the send-code button; onSubmitClicked
     * receives the trimmed phone and code and the untrimmed password once verify passes.
     */
    public static abstract interface OnSubmitClickListener {
        public abstract void onSendCodeClicked(String phone);

        public abstract void onSubmitClicked(String phone, String password, String code);
    }
}
