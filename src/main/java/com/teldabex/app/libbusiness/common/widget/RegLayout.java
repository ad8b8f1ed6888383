/*
 * A registration form that inflates its layout and reads the mobile, nickname, password,
 * confirmation, verification code and invite code fields by id each time they are needed. On
 * submit it hands all of them to an OnRegLayoutListener. The send-code button checks the mobile
 * number, sets the countdown to 120 and asks the listener for a code. startTimer, called from
 * outside, disables that button and counts down once a second on a Timer thread, posting label
 * updates back to the button until resetSendVerifyCodeBtn re-enables it. The timer stops on reset
 * and when the view is detached.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.utils.VerifyUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RegLayout extends FrameLayout {

    /**
     * onSubmit receives each field's text as typed, with no trimming or checks done by this view.
     */
    public interface OnRegLayoutListener {

        boolean onRequestVerifyCode(String mobile);

        void onSubmit(String mobile, String nickname, String password, String repeatPsd,
                      String validCode, String invitationCode);
    }

    /**
     * Seconds left in the send-code countdown. The send-code click sets it to 120, the Timer
     * thread decrements it, and the posted label updates read it on the UI thread.
     */
    private int mCount;
    private TextView mBtnSendVerifyCode;
    /**
     * startTimer rebuilds both on every call, because stopTimer cancels and clears them and a
     * cancelled Timer or TimerTask cannot be scheduled again.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private OnRegLayoutListener mOnRegLayoutListener;

    public RegLayout(Context context) {
        this(context, null);
    }

    public RegLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.register_fragment, this);
        init();
    }

    /**
     * These getters look each field up by id on every call and return its text unchanged, so an
     * empty field yields an empty string.
     */
    private String getInviteCode() {
        return ((EditText) findViewById(R.id.et_invite_code)).getText().toString();
    }

    private String getNickname() {
        return ((EditText) findViewById(R.id.et_nickname)).getText().toString();
    }

    private String getPassword() {
        return ((EditText) findViewById(R.id.et_psd)).getText().toString();
    }

    private String getUserId() {
        return ((EditText) findViewById(R.id.et_mobile)).getText().toString();
    }

    private String getVerifyCode() {
        return ((EditText) findViewById(R.id.et_verify_code)).getText().toString();
    }

    private void init() {
        findViewById(R.id.btn_register).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRegLayoutListener != null) {
                    final String password = getPassword();
                    // The confirmation is read only when its field is visible; otherwise the
                    // password itself is passed as the repeat, so the two always match when
                    // confirmation is hidden.
                    final String repetpsd = findViewById(R.id.et_psd_again).getVisibility() == View.VISIBLE ?
                            ((EditText) findViewById(R.id.et_psd_again)).getText().toString() : password;
                    mOnRegLayoutListener.onSubmit(getUserId(), getNickname(), getPassword(), repetpsd,
                            getVerifyCode(), getInviteCode());
                }
            }
        });
        findViewById(R.id.password_switch).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle only acts once a listener has been set.
                if (mOnRegLayoutListener != null) {
                    EditText et_psd = (EditText) findViewById(R.id.et_psd);
                    ImageView pwdImg = (ImageView) findViewById(R.id.password_switch);
                    // Hidden text is recognized by either the text-class password type or the bare
                    // password variation. Any other input type, including the visible variation,
                    // switches back to hidden and swaps the icon to match.
                    if (et_psd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) || et_psd.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                        et_psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        pwdImg.setImageResource(R.drawable.show_password);
                    } else {
                        et_psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        pwdImg.setImageResource(R.drawable.hide_password);
                    }

                }
            }
        });

        mBtnSendVerifyCode = (TextView) findViewById(R.id.btn_send_verify_code);

        mBtnSendVerifyCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = getUserId();
                // A null, empty or whitespace-only mobile shows the first message; a non-blank
                // number that fails VerifyUtils.isValidPhoneNumber shows the second.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(mobile.trim())) {
                    Toast.makeText(getContext(), getContext().getString(R.string.lg_uesr),
                            Toast.LENGTH_SHORT).show();
                } else if (!VerifyUtils.isValidPhoneNumber(mobile)) {
                    Toast.makeText(getContext(), getContext().getString(R.string.phone_number_is_invalid),
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (mOnRegLayoutListener != null) {
                        // Resets the countdown to 120 before the request; the countdown only runs
                        // once startTimer is called.
                        mCount = 120;
                        if (mOnRegLayoutListener.onRequestVerifyCode(mobile)) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Cancels and clears the Timer and its task; calling it when neither exists does nothing.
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

    public boolean getNeedNickName() {
        return findViewById(R.id.et_nickname).getVisibility() == VISIBLE;
    }

    public TextView getSendVirifyCodeBtn() {
        return mBtnSendVerifyCode;
    }

    public TextView getSubmitBtn() {
        return (TextView) findViewById(R.id.btn_register);
    }

    public void needNickName(boolean can) {
        findViewById(R.id.et_nickname).setVisibility(can ? View.VISIBLE : View.GONE);
    }

    public void needPasswordAgain(boolean can) {
        findViewById(R.id.et_psd_again).setVisibility(can ? VISIBLE : GONE);
        findViewById(R.id.llokPassword).setVisibility(can ? VISIBLE : GONE);
    }

    public void needPasswordSwitch(boolean can) {
        // INVISIBLE, unlike GONE, keeps the switch's space in the layout when it is hidden.
        findViewById(R.id.password_switch).setVisibility(can ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the Timer thread so it stops posting label updates to a view that has left the
        // window.
        stopTimer();
    }


    /**
     * Stops any countdown first, so no pending tick overwrites the restored label.
     */
    public void resetSendVerifyCodeBtn() {
        stopTimer();
        if (mBtnSendVerifyCode != null) {
            mBtnSendVerifyCode.setEnabled(true);
            mBtnSendVerifyCode.setText(getContext().getString(R.string.send_verify_code));
        }
    }

    public void setEditMobileEnabled(boolean enable) {
        ((EditText) findViewById(R.id.et_mobile)).setEnabled(enable);
    }
    public void setIPicCode(Bitmap bitmap) {

        ((ImageView)findViewById(R.id.i_picCode)).setImageBitmap(bitmap);

    }

    public void setMobile(String mobile) {
        ((EditText) findViewById(R.id.et_mobile)).setText(mobile);
    }



    public void setOnRegLayoutListener(OnRegLayoutListener l) {
        mOnRegLayoutListener = l;
    }

    /**
     * Only needNickName can show the nickname again; no setter here shows the invite code views
     * again.
     */
    public void setResetPasswordMode() {
        findViewById(R.id.et_nickname).setVisibility(View.GONE);
        findViewById(R.id.et_invite_code).setVisibility(View.GONE);
        findViewById(R.id.llyqm).setVisibility(View.GONE);
    }

    public void setSubmitBtnText(int resId) {
        ((Button) findViewById(R.id.btn_register)).setText(resId);
    }

    public void setTitleText(int resId) {
        ((TextView) findViewById(R.id.tvTitle)).setText(resId);
    }

    /**
     * Counts down from the current mCount, which the send-code click sets to 120. The button is
     * disabled first, and stopTimer clears any earlier countdown so only one runs.
     */
    public void startTimer() {
        mBtnSendVerifyCode.setEnabled(false);
        stopTimer();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's background thread, so all view changes below are posted
                    // to the button's UI thread.
                    mCount--;

                    // Example: from 120, the first run at once makes it 119 and shows 119. The
                    // 120th run, about 119 seconds later, reaches 0 and posts the reset, which
                    // cancels the timer and re-enables the button.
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
                                mBtnSendVerifyCode.setText(getContext().getString(R.string.send_again, String.valueOf(mCount)));
                            }
                        });
                    }
                }
            };
        }

        // A delay of 0 runs the first tick immediately, then repeats every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);
    }
}
