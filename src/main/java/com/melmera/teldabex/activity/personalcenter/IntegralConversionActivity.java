/*
 * Lets the user turn platform points into shopping points. Both balances are loaded from
 * UserDataMgr, and the amount field accepts at most as many digits as the platform balance has.
 * Two text watchers keep the hint, over-limit warning and confirm button in step with the inputs.
 * Confirm checks the amount against the balance and sends the exchange request, whose reply
 * arrives as message 8 and updates both balances locally and in UserDataMgr. Message 9 carries
 * fresh balances from the server and overwrites them.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.net.RequestHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换购物积分
 */
public class IntegralConversionActivity extends BaseActivity {

    @ViewInject(R.id.topbar)
    NavigationBar topBar;
    @ViewInject(R.id.tv_platform_integration)
    TextView platformIntegralText;
    @ViewInject(R.id.tv_shopping_score)
    TextView shoppingScoreText;
    @ViewInject(R.id.et_score)
    EditText scoreEdit;
    @ViewInject(R.id.tv_overrun)
    TextView overrunText;
    @ViewInject(R.id.et_pwd)
    EditText pwdEdit;
    @ViewInject(R.id.btn_confirm)
    Button confirmButton;
    @ViewInject(R.id.tv_hint)
    TextView hintText;

    private int userIntegral;// 平台积分
    private int cnIntegral;// 购物积分
    /**
     * Set when confirm is pressed and read again when the reply arrives, so it must not change
     * while a request is pending.
     */
    private int exchangeScore;// 兑换的积分

    @Override
    protected void initParameter() {
        topBar.setCenterText(R.string.transform_integral);
        userIntegral = UserDataMgr.getUserIntegral();
        cnIntegral = UserDataMgr.getCnIntegral();
        platformIntegralText.setText(String.valueOf(userIntegral));
        shoppingScoreText.setText(String.valueOf(cnIntegral));
        // The length cap is the digit count of the balance; with a balance of 4500 the cap is 4
        // characters, so 9999 can still be typed, and the over-limit check below catches it. A
        // balance of 0 gives a cap of 1.
        scoreEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(userIntegral).length())});

        scoreEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field shows the hint; a non-empty one hides it and checks the amount
                // against the balance.
                if (scoreEdit.getText().toString().trim().length() > 0) {
                    hintText.setVisibility(View.GONE);
                    // A lone "0" is wiped. clear() fires this watcher again with empty text, which
                    // shows the hint and disables the button, so this pass returns early to skip
                    // the rest.
                    if (s.toString().length() == 1 && s.toString().equals("0")) {
                        s.clear();
                        return;
                    } else {
                        // Parsed as a Long so any value up to the digit cap compares cleanly; for
                        // example 5000 against a balance of 4500 shows the warning, and 4500 hides
                        // it.
                        if (Long.valueOf(scoreEdit.getText().toString()) <= userIntegral) {
                            overrunText.setVisibility(View.INVISIBLE);
                        } else {
                            overrunText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    hintText.setVisibility(View.VISIBLE);
                }

                // The button needs both a non-blank amount and a non-blank password; the password
                // watcher uses the same test, so typing order does not matter.
                if (pwdEdit.getText().toString().trim().length() > 0 && scoreEdit.getText().toString().trim().length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }

            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pwdEdit.getText().toString().trim().length() > 0 && scoreEdit.getText().toString().trim().length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_integral_conversion);
    }

    @OnClick({R.id.tv_all, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all: // 全部兑换
                // Filling in the whole balance runs the amount watcher, which updates the hint,
                // warning and button.
                scoreEdit.setText(String.valueOf(userIntegral));
                scoreEdit.setSelection(scoreEdit.getText().length());
                break;
            case R.id.btn_confirm: //兑换
                // The button is enabled only when the amount is non-blank, so the text here holds
                // digits.
                exchangeScore = Integer.valueOf(scoreEdit.getText().toString());
                // Sending is checked again here because the watcher only shows the warning and
                // does not disable the button.
                if (exchangeScore <= userIntegral) {

                    requestExchange();
                } else {
                    // overrange dialog
                    showOverrunDialog();
                }
                break;
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // A timeout only drops the loading dialog; no message is shown.
            case -2: // time out
                hideLoading();
                break;
            case 8: // exchange result
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Nothing is shown when m_status is non-zero, but hideLoading still runs after
                    // the try block, as it does on a JSONException.
                    if (jsonObject.getInt("m_status") == 0) {
                        int status = jsonObject.getInt("status");
                        if (status == 100) { //success
                            // On success the amount moves locally from one balance to the other:
                            // platform 4500 and shopping 300 with 1000 exchanged become 3500 and
                            // 1300, and both are saved before the labels are redrawn.
                            userIntegral -= exchangeScore;
                            UserDataMgr.saveUserIntegral(userIntegral);
                            cnIntegral += exchangeScore;
                            UserDataMgr.saveCnIntegral(cnIntegral);
                            platformIntegralText.setText(String.valueOf(userIntegral));
                            shoppingScoreText.setText(String.valueOf(cnIntegral));
                            showSuccessDialog();
                        } else if (status == 90) { // password error
                            // A password error gets its own dialog; other statuses use the text
                            // from getResultMessage.
                            showPwdErrorDialog();
                        } else {
                            // other error
                            new MaterialDialog.Builder(this)
                                    .title(R.string.app_tip)
                                    .titleColorRes(R.color.color_gray_03)
                                    .content(getResultMessage(status))
                                    .contentColorRes(R.color.color_gray_03)
                                    .positiveText(R.string.ok)
                                    .show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hideLoading();
                break;
            case 9: // update data
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.getInt("m_status") == 0) {
                        // Server balances overwrite both fields and the stored copies; loading is
                        // not hidden here.
                        userIntegral = jsonObject.getInt("integral");
                        UserDataMgr.saveUserIntegral(userIntegral);
                        cnIntegral = jsonObject.getInt("cn_integral");
                        UserDataMgr.saveCnIntegral(cnIntegral);
                        platformIntegralText.setText(String.valueOf(userIntegral));
                        shoppingScoreText.setText(String.valueOf(cnIntegral));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Maps the exchange status code to a fixed message. Any code not listed gives an empty string,
     * so the dialog then shows no text. Codes 90 and 100 are listed even though onHandleMessage
     * handles them before calling this.
     */
    private String getResultMessage(int state) {
        String result = "";
        switch (state) {
            case 12:
                result = "兑换积分必须大于0";
                break;
            case 15:
                result = "流水号不能为空";
                break;
            case 16:
                result = "同一流水号重复兑换";
                break;
            case 21:
                result = "积分不足";
                break;
            case 22:
                result = "非CN用户";
                break;
            case 23:
                result = "平台用户不存在";
                break;
            case 24:
                result = "系统错误";
                break;
            case 90:
                result = "交易密码不正确";
                break;
            case 91:
                result = "直销会员不存在";
                break;
            case 93:
                result = "请先修改初始交易密码";
                break;
            case 100:
                result = "兑换成功";
                break;
        }
        return result;
    }

    private void requestExchange() {
        showLoading(this, R.string.please_wait);
        // The loading dialog can't be cancelled, so the user stays blocked until the message-8
        // reply or a timeout.
        setLoadingCanCancel(false);
        HashMap<String, String> params = new HashMap<>();
        // Sends the field text as typed, not exchangeScore, so the server gets the exact digits
        // the user entered.
        params.put("exchangeIntegral", scoreEdit.getText().toString());
        params.put("pwd", pwdEdit.getText().toString());
        RequestHelper.request(this, 1, handler, 8, ApiUrls.integralSwapUrl, params);
    }

    private void showSuccessDialog() {
        // The formatted text contains the exchanged amount; its first occurrence is coloured, for
        // example "1000" starting at index i is coloured from i to i+4.
        String content = getString(R.string.dialog_conversion_success, exchangeScore);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_price)),
                content.indexOf(String.valueOf(exchangeScore)), content.indexOf(String.valueOf(exchangeScore)) + String.valueOf(exchangeScore).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new MaterialDialog.Builder(this)
                .title(R.string.app_tip)
                .titleColorRes(R.color.color_gray_03)
                .content(spannableStringBuilder)
                .contentColorRes(R.color.color_gray_03)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // RESULT_OK tells the caller the balances changed before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .show();
    }

    private void showOverrunDialog() {
        // Shows the platform balance as the limit and colours the first place that number appears
        // in the text, the same way as the success dialog.
        String content = getString(R.string.dialog_integral_overrun, userIntegral);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_price)),
                content.indexOf(String.valueOf(userIntegral)), content.indexOf(String.valueOf(userIntegral)) + String.valueOf(userIntegral).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new MaterialDialog.Builder(this)
                .title(R.string.app_tip)
                .titleColorRes(R.color.color_gray_03)
                .content(spannableStringBuilder)
                .contentColorRes(R.color.color_gray_03)
                .positiveText(R.string.ok)
                .show();
    }

    /**
     * Only tells the user the password was wrong; both input fields keep their text.
     */
    private void showPwdErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.app_tip)
                .titleColorRes(R.color.color_gray_03)
                .content(R.string.pwd_error)
                .contentColorRes(R.color.color_gray_03)
                .positiveText(R.string.ok)
                .show();
    }
}
