/*
 * Drives a form for setting a new password. The send button requests a verification code for the
 * inherited mobile value and starts a 120-second countdown. The submit button checks the fields
 * with verify() before passing the repeated password and the code to modifiedPassword. The
 * countdown shares mCount, mTimer and mTimerTask between the Timer thread and the UI thread, and
 * every view change is posted to the button. getMobile fills the phone field when the base class
 * supplies a number, and onDetach stops any running countdown.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldTxPasswordFragment;
import com.teldabex.app.libbusiness.common.utils.VerifyUtils;
import com.melmera.teldabex.R;

import java.util.Timer;
import java.util.TimerTask;

public class MyCouldTxPasswordFragment extends BaseMyCouldTxPasswordFragment {
    private Button btn_successfully;
    private EditText mEtPhone,mEtCodeValue;
    private EditText mEtPwd,mEtRePwd;
    private Button mEtCode;
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_cloud_tx_password,container,false);
    }

    /**
     * Seconds left on the countdown; the click handler writes it on the UI thread and the Timer
     * thread decrements it once a second.
     */
    private int mCount;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Only null and length are checked: any 11-character string passes, digits or not, and a
     * 10-character string fails.
     */
    public static boolean isMobile(String mobiles) {
        if(mobiles==null){
            return false;
        }
        if(mobiles.length()!=11){
            return false;
        }
        return true;
    }
    /**
     * stopTimer runs first because a cancelled Timer or TimerTask cannot be scheduled again; after
     * it both fields are null, so fresh ones are built here. With delay 0 the first tick runs at
     * once, so starting from 120 the button first shows 119.
     */
    private void startTimer() {
        mEtCode.setEnabled(false);
        stopTimer();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mCount--;
                    // At zero the reset also cancels this timer, so no further ticks follow.
                    if (mCount < 1) {
                        mEtCode.post(new Runnable() {
                            @Override
                            public void run() {
                                resetSendVerifyCodeBtn();
                            }
                        });
                    } else {
                        mEtCode.post(new Runnable() {
                            @Override
                            public void run() {
                                mEtCode.setText(mEtCode.getContext().getString(R.string.send_again, String.valueOf(mCount)));
                            }
                        });
                    }
                }
            };
        }
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Does nothing when no countdown is running; nulling both fields is what lets startTimer
     * create new ones.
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

    /**
     * mEtCode is null until initLayout has run, hence the check; mCount and the timer are reset
     * regardless.
     */
    public void resetSendVerifyCodeBtn() {
        mCount = 0;
        stopTimer();
        if (mEtCode != null) {
            mEtCode.setEnabled(true);
            mEtCode.setText(mEtCode.getContext().getString(R.string.send_verify_code));
        }
    }
    @Override
    public void getMobile(String mobile) {
        // A number longer than three characters is shown and locked; a shorter value leaves the
        // field editable and its text unchanged.
        if(mobile.length()>3){
            String hideMobile = mobile;
            mEtPhone.setText(hideMobile);
            mEtPhone.setEnabled(false);
        }else{
            mEtPhone.setEnabled(true);
        }
    }
    @Override
    protected void initLayout(View rootView) {
        btn_successfully = (Button) rootView.findViewById(R.id.btn_successfully);
        mEtPhone = (EditText) rootView.findViewById(R.id.et_mobile);
        mEtCodeValue = (EditText) rootView.findViewById(R.id.mEtCodeValue);
        mEtPwd = (EditText) rootView.findViewById(R.id.mEtPwd);
        mEtRePwd = (EditText) rootView.findViewById(R.id.mEtRePwd);
        mEtCode = (Button)rootView.findViewById(R.id.mEtCode);
        mEtCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks use the inherited mobile value, not the text in mEtPhone, so the code
                // is requested for the number the base class supplied.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(mobile.trim())) {
                    Toast.makeText(getContext(), getContext().getString(R.string.lg_uesr), Toast.LENGTH_SHORT).show();
                } else if (!VerifyUtils.isValidPhoneNumber(mobile)) {
                    Toast.makeText(getContext(), getContext().getString(R.string.phone_number_is_invalid), Toast.LENGTH_SHORT).show();
                } else {
                    // mCount is set before startTimer because the task reads it on its first,
                    // immediate tick.
                    mCount = 120;
                    startTimer();
                    requestVerifyCode(mobile.trim(),"");
                }
            }
        });
        btn_successfully.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (verify()) {
                    modifiedPassword(mEtRePwd.getText().toString().trim(),mEtCodeValue.getText().toString().trim());
                }
            }
        });
    }
    /**
     * Checks run in order and only the first failure is shown. The six-character minimum counts
     * the trimmed password, as that is what is sent.
     */
    private boolean verify() {
        if (TextUtils.isEmpty(mEtPhone.getText()) || TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            showToast(getActivity().getString(R.string.user_phone_input_hint));
            return false;
        }else if (!isMobile(mEtPhone.getText().toString())) {
            showToast(getActivity().getString(R.string.modile_format_error));
            return false;
        }else if(TextUtils.isEmpty(mEtCodeValue.getText())||TextUtils.isEmpty(mEtCodeValue.getText().toString().trim())) {
            showToast(getActivity().getString(R.string.verify_code_can_not_be_empty));
            return false;
        }else if (TextUtils.isEmpty(mEtPwd.getText()) || TextUtils.isEmpty(mEtPwd.getText().toString().trim()) || mEtPwd.getText().toString().trim().length()<6) {
            showToast(getActivity().getString(R.string.new_mobile_tx));
            return false;
        } else if (TextUtils.isEmpty(mEtRePwd.getText()) || TextUtils.isEmpty(mEtRePwd.getText().toString().trim()) || mEtRePwd.getText().length()<6) {
            showToast(getActivity().getString(R.string.new_mobile_tx_ok));
            return false;
        } else if (!mEtPwd.getText().toString().equals(mEtRePwd.getText().toString())) {
            showToast(getActivity().getString(R.string.new_mobile_tx_ok_equal));
            return false;
        }
        return true;
    }
    /**
     * Marks the field with an error when its trimmed text is empty; any exception while reading
     * the text is treated the same way.
     */
    private boolean verifyNull(EditText editText, String text) {
        try {
            if (editText.getText().toString().trim().length() <= 0) {
                editText.setError(text);
                return false;
            }
            return true;
        } catch (Exception ex) {
            editText.setError(text);
            return false;
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Stopping here keeps ticks from posting to the button of a detached fragment.
        stopTimer();
    }
}
