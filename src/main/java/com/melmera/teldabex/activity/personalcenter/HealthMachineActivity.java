/*
 * Shows a user's health readings for one chosen day and guards access behind ID-card and
 * phone-binding checks. onResume and pull-to-refresh call loadHealthData. Its reply comes back
 * through onHandleMessage as message 13, which fills the seven readings and their detail paths and
 * then starts loadBindingCount. That reply, message 14, stores how many times the ID card was
 * changed and shows or hides the edit entries. Error F0007 clears idCardPrompted and runs
 * checkIdentityBinding, which leads to an add-ID dialog, the ID-card page, or phone binding
 * followed by requestAccessToken.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.Gson;
import com.h.a.model.AccessToken;
import com.h.a.request.MobileBindingUidApi;
import com.h.a.request.MobileBindingUidRequest;
import com.h.a.request.PasswordTokenRequest;
import com.h.a.response.BindingCheckResult;
import com.jg.org.decode.Des;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zenrotix.mvp.prefs.Callbacks;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.fragment.BaseMobileBindingFragment;
import com.teldabex.app.libbusiness.common.model.response.IntegralResponse;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.IThridBack;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.circle.LoadHtmlActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthMachineActivity extends BaseActivity {
    @ViewInject(R.id.simpleTopBar)
    NavigationBar topBar;
    @ViewInject(R.id.tv_tips)
    View tipView;
    @ViewInject(R.id.ll_content)
    CoolRefreshView refreshView;
    @ViewInject(R.id.view_empty)
    View emptyView;
    @ViewInject(R.id.tv_electrocardiogram)
    TextView electrocardiogramText;
    @ViewInject(R.id.tv_cholesterol)
    TextView cholesterolText;
    @ViewInject(R.id.tv_temperature)
    TextView temperatureText;
    @ViewInject(R.id.tv_blood_sugar)
    TextView bloodSugarText;
    @ViewInject(R.id.tv_blood_pressure)
    TextView bloodPressureText;
    @ViewInject(R.id.tv_uric_acid)
    TextView uricAcidText;
    @ViewInject(R.id.tv_ll_oxygen)
    TextView oxygenText;
    @ViewInject(R.id.tv_date)
    TextView dateText;
    @ViewInject(R.id.iv_date_arrow)
    ImageView dateArrow;

    /**
     * Each loadHealthData call sets this back to true, and only an F0007 reply sets it to false.
     * While it is false, checkIdentityBinding shows the "add ID card" dialog. While it is true,
     * checkIdentityBinding goes straight to checkIdCardUpdateCount, so tapping tvUpdateInfo after
     * a normal load goes to the update-count path.
     */
    private boolean idCardPrompted = true;

    /**
     * Built on the first showDatePicker call and then reused. Its starting selection and allowed
     * range are therefore the ones worked out at first open, even if dateText has changed since.
     */
    private TimePickerView datePicker;

    /**
     * When true, the next loadHealthData sends an empty time instead of the shown date, then
     * clears the flag, so it affects one request only. Being static, it is shared by every
     * instance of this activity.
     */
    public static boolean resetTime;

    /**
     * Relative page paths taken from the last message 13 whose m_status was 0. openHealthDetail
     * adds them to UrlConfig.mobileBase. They stay null until such a reply has been parsed.
     */
    private String electrocardiogramUrl;
    private String cholesterolUrl;
    private String bloodSugarUrl;
    private String oxygenUrl;
    private String bloodPressureUrl;
    private String temperatureUrl;
    private String uricAcidUrl;

    /**
     * Opens a year-month-day picker. Choosing a date writes it into dateText, and dateText is the
     * value loadHealthData sends as time on the next load.
     */
    private void showDatePicker() {
        // The arrow points up while the picker is open; the dismiss listener below turns it back
        // down.
        dateArrow.setImageResource(R.drawable.ic_blue_arrow_top);
        if (datePicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            // The first selection is parsed from the visible date text, so the text must be in the
            // form DateUtil.str2Date reads. The server's time string from message 13 is what
            // normally sits there.
            selectedDate.setTime(DateUtil.str2Date(dateText.getText().toString()));
            Calendar startDate = Calendar.getInstance();
            // Calendar months start at zero, so (1970, 0, 1) is 1 January 1970, the earliest date
            // the picker allows.
            startDate.set(1970, 0, 1);
            Calendar endDate = Calendar.getInstance();
            // The latest selectable date is built from DateUtil's current year, month and day, so
            // future days can't be picked.
            endDate.set(DateUtil.nowYear(), DateUtil.nowMonth(), DateUtil.nowDay());
            datePicker = new TimePickerView.Builder(HealthMachineActivity.this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked date is formatted back into the same text field that
                    // loadHealthData and the next picker build both read.
                    dateText.setText(DateUtil.formatDateYear(date));
                    refreshView.setRefreshing(true);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCyclic(false)
                    .setTextColorCenter(0xFF444444)
                    .setContentSize(20)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setBgColor(0xFFFFFF)
                    .setDecorView((ViewGroup) null)
                    .setDividerColor(getResources().getColor(R.color.text_9b))
                    .build();
        }

        // Set on every call, which replaces the earlier listener, so each time the picker closes
        // the arrow is reset.
        datePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dateArrow.setImageResource(R.drawable.ic_blue_arrow_bottom);
            }
        });
        datePicker.show();
    }

    /**
     * Opens LoadHtmlActivity for the tapped reading. Each row id maps to a title, the same
     * right-button label, its own code, and a url made as mobileBase + stored path + "?uid=" +
     * account user id. For example, if hrUrl was "/hr" and the user id is 42, the
     * electrocardiogram url is mobileBase + "/hr?uid=42". An id not listed starts the page with an
     * empty bundle.
     */
    private void openHealthDetail(View view) {
        Intent intent = new Intent(this, LoadHtmlActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_electrocardiogram:
                bundle.putString("title", "心电图");
                bundle.putString("rightText", "数据说明");
                bundle.putString("rightTextCode", "yiti_ecd");
                bundle.putString("url", UrlConfig.mobileBase +
                        electrocardiogramUrl + "?uid=" + MyApplication.getInstance().getAccountUserId());
                break;
            case R.id.ll_blood_sugar:
                bundle.putString("title", "血糖");
                bundle.putString("rightText", "数据说明");
                bundle.putString("rightTextCode", "yiti_bloodsugar");
                bundle.putString("url", UrlConfig.mobileBase +
                        bloodSugarUrl + "?uid=" + MyApplication.getInstance().getAccountUserId());
                break;
            case R.id.ll_blood_pressure:
                bundle.putString("title", "血压");
                bundle.putString("rightText", "数据说明");
                bundle.putString("rightTextCode", "yiti_pappblood");
                bundle.putString("url", UrlConfig.mobileBase +
                        bloodPressureUrl + "?uid=" + MyApplication.getInstance().getAccountUserId());
                break;
            case R.id.ll_oxygen:
                bundle.putString("title", "血氧");
                bundle.putString("rightText", "数据说明");
                bundle.putString("rightTextCode", "yiti_pappoximeter");
                bundle.putString("url", UrlConfig.mobileBase +
                        oxygenUrl + "?uid=" + MyApplication.getInstance().getAccountUserId());
                break;
            case R.id.ll_uric_acid:
                bundle.putString("title", "尿酸");
                bundle.putString("rightText", "数据说明");
                bundle.putString("rightTextCode", "yiti_ua");
                bundle.putString("url", UrlConfig.mobileBase +
                        uricAcidUrl + "?uid=" + MyApplication.getInstance().getAccountUserId());
                break;
            case R.id.ll_cholesterol:
                bundle.putString("title", "总胆固醇");
                bundle.putString("rightText", "数据说明");
                bundle.putString("rightTextCode", "yiti_tc");
                bundle.putString("url", UrlConfig.mobileBase +
                        cholesterolUrl + "?uid=" + MyApplication.getInstance().getAccountUserId());
                break;
            case R.id.ll_temperature:
                // Creating a new intent and bundle here gives the same result as the other cases,
                // because nothing had been put into the first pair yet.
                intent = new Intent(this, LoadHtmlActivity.class);
                bundle = new Bundle();
                bundle.putString("title", "体温");
                bundle.putString("rightText", "数据说明");
                bundle.putString("rightTextCode", "yiti_bodyt");
                bundle.putString("url", UrlConfig.mobileBase +
                        temperatureUrl + "?uid=" + MyApplication.getInstance().getAccountUserId());
                break;
        }
        intent.putExtras(bundle);
        // 跳转页面
        startActivity(intent);
    }

    /**
     * Shows a dialog that can't be dismissed by back or outside taps, so the user must pick a
     * button. Confirm passes platform back through listener.onRequestComplete; cancel closes this
     * activity.
     */
    private void showConfirmDialog(String content, final String platform, final
    Callbacks.RequestListener listener) {
        new MaterialDialog.Builder(HealthMachineActivity.this)
                .cancelable(false)
                .title("温馨提示")
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            listener.onRequestComplete(platform);
                        } else if (which == DialogAction.NEGATIVE) {
                            finish();
                        }
                    }
                }).show();
    }

    /**
     * Decides where a user goes when asked to add or change an ID card. If no login platform is
     * stored, or the user already has a mobile number, it decides locally. Otherwise it first asks
     * the server whether the account is already bound, then takes the same local decision or asks
     * the user to bind a phone number.
     */
    private void checkIdentityBinding() {
        final String platform = SharePreference.getInfo(this, "platform", "");
        // A non-empty platform together with an empty mobile number is the only case that reaches
        // the server check below.
        if (TextUtils.isEmpty(platform) || !Utils.isEmpty(UserInfoCenter.getInstance(this).getMobile())) {
            // An F0007 reply has just cleared idCardPrompted, so the user is asked to add an ID
            // card, and cancelling closes the screen. In any other case the update-count check
            // decides.
            if (!idCardPrompted) {
                new MaterialDialog.Builder(HealthMachineActivity.this)
                        .cancelable(false)
                        .content("为保障您的信息安全，需要先\n添加身份证号码才能查看数据哦！")
                        .positiveText("去添加")
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which == DialogAction.POSITIVE) {
                                    Navigators.getQuickTestNavigator().toIdCardPage(HealthMachineActivity.this, "0");
                                } else if (which == DialogAction.NEGATIVE) {
                                    finish();
                                }
                            }
                        }).show();
            } else {
                checkIdCardUpdateCount();
            }
        } else {
            // These finals are read before the request and are what the binding success callback
            // uses later.
            final String unionId = SharePreference.getInfo(this, "unionid", "");
            final String userId = SharePreference.getInfo(this, "userId", "");
            MobileBindingUidApi api = new MobileBindingUidApi(MyApplication
                    .getInstance().getToken());
            // Sent with the application's current token. The reply arrives asynchronously in
            // onResponse, which casts it to BindingCheckResult.
            MobileBindingUidRequest request = new MobileBindingUidRequest(api, new
                    Response.Listener() {

                        // A null result does nothing but hide the loading indicator. A true
                        // binding repeats the local ID-card decision. A false or null binding asks
                        // the user to bind a phone number first.
                        public void handleResult(BindingCheckResult result) {
                            if (result != null) {
                                if (result.getBinding() != null && result.getBinding()) {
                                    if (!idCardPrompted) {
                                        new MaterialDialog.Builder(HealthMachineActivity
                                                .this)
                                                .cancelable(false)
                                                .content("为保障您的信息安全，需要先\n添加身份证号码才能查看数据哦！")
                                                .positiveText("去添加")
                                                .negativeText("取消")
                                                .onAny(new MaterialDialog
                                                        .SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog,
                                                                        @NonNull DialogAction which) {
                                                        if (which == DialogAction.POSITIVE) {
                                                            Navigators.getQuickTestNavigator().toIdCardPage(HealthMachineActivity.this, "0");
                                                        } else if (which == DialogAction.NEGATIVE) {
                                                            finish();
                                                        }
                                                    }
                                                }).show();
                                    } else {
                                        checkIdCardUpdateCount();
                                    }
                                } else {
                                    // Platform "0" is passed in here, so onRequestComplete always
                                    // receives "0" and takes the phone-binding case, not the
                                    // default.
                                    showConfirmDialog("为了您的身份信息安全，请先绑定手机号码哦!", "0",
                                            new Callbacks.RequestListener() {
                                                @Override
                                                public void onRequestComplete(String source) {
                                                    switch (source) {
                                                        case "0":
                                                            // A static callback that the phone-binding screen is
                                                            // expected to call. On success it asks for a new
                                                            // access token using unionId when the platform is
                                                            // "4" and userId otherwise. On failure it closes
                                                            // this activity. Because it is static, it stays set
                                                            // after this screen closes.
                                                            BaseMobileBindingFragment
                                                                    .thridBackListener =
                                                                    new IThridBack() {
                                                                        @Override
                                                                        public void
                                                                        callSuccess() {
                                                                            // This platform, unionId and userId are the finals
                                                                            // read at the top of checkIdentityBinding. The
                                                                            // same-named locals below are declared later in the
                                                                            // block, so they are not in scope here.
                                                                            if (platform.equals
                                                                                    ("4")) {
                                                                                requestAccessToken
                                                                                        (unionId,
                                                                                                unionId,
                                                                                                UrlConfig
                                                                                                        .resourceBucket,
                                                                                                UrlConfig
                                                                                                        .appId);
                                                                            } else {
                                                                                requestAccessToken
                                                                                        (userId,
                                                                                                userId,
                                                                                                UrlConfig
                                                                                                        .resourceBucket,
                                                                                                UrlConfig
                                                                                                        .appId);
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void failed
                                                                                () {
                                                                            finish();
                                                                        }
                                                                    };
                                                            // Re-read from preferences to pass to the binding
                                                            // page.
                                                            String platform = SharePreference
                                                                    .getInfo
                                                                            (HealthMachineActivity
                                                                                            .this,
                                                                                    "platform", "");
                                                            String unionId = SharePreference
                                                                    .getInfo
                                                                            (HealthMachineActivity
                                                                                            .this,
                                                                                    "unionid", "");
                                                            String userId = SharePreference
                                                                    .getInfo
                                                                            (HealthMachineActivity
                                                                                            .this,
                                                                                    "userId",
                                                                                    "");
                                                            String tokenTr = SharePreference
                                                                    .getInfo(HealthMachineActivity
                                                                                    .this,
                                                                            "token_tr", "");
                                                            //打开绑定手机号码的页面
                                                            Navigators.getPageCache().toMobileBinding(HealthMachineActivity.this, Integer.valueOf
                                                                    (Integer.parseInt
                                                                            (platform)),
                                                                    userId,
                                                                    tokenTr, unionId, 6,
                                                                    "machine");
                                                            break;
                                                        default:
                                                            Navigators.getQuickTestNavigator().toIdCardPage(HealthMachineActivity.this, "0");
                                                            break;
                                                    }

                                                }
                                            });
                                }
                            }
                            // Runs for every successful reply, including a null result, so the
                            // loading dialog opened in onResume is closed.
                            hideLoading();
                        }

                        @Override
                        public void onResponse(Object o) {
                            handleResult((BindingCheckResult) o);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed binding check shows Volley's error message and closes the loading
                    // dialog; no dialog or navigation follows.
                    showToast(error.getMessage());
                    hideLoading();
                }
            });
            // Queued on the application's shared request queue, so the method returns before the
            // result is known.
            MyApplication.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Limits ID-card changes to fewer than three. The count is read from preferences under
     * "identity_count" plus the user's uid, and message 14 writes it there. With nothing stored
     * the default "1" allows the change. A stored "2" opens the ID-card page, while "3" or more
     * only shows a toast. A non-numeric stored value makes Integer.valueOf throw.
     */
    private void checkIdCardUpdateCount() {
        Integer count = Integer.valueOf(SharePreference.getInfo(this, "identity_count" +
                UserInfoCenter.getInstance(this).getUid(), "1"));
        if (count < 3) {
            // Passes "1" when the user already has a non-empty ID card and "0" when there is none;
            // requestAccessToken uses the same choice.
            if (UserInfoCenter.getInstance(this).getIdCard() != null &&
                    !UserInfoCenter.getInstance(this).getIdCard().equals("")) {
                Navigators.getQuickTestNavigator().toIdCardPage(HealthMachineActivity.this, "1");
            } else {
                Navigators.getQuickTestNavigator().toIdCardPage(HealthMachineActivity.this, "0");
            }
        } else {
            CommonUtils.showToast(this, "身份证号码只能修改三次，您已超过次数!", 3000L);
        }
    }

    /**
     * Plays the tip's hide animation and only sets the tip to GONE once the animation ends, so the
     * view stays laid out while it fades.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            Animation hiddenAnimation = AnimationUtils.loadAnimation(HealthMachineActivity.this, R.anim.tiphidden_anim);
            tipView.startAnimation(hiddenAnimation);
            hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tipView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    };

    /**
     * Only schedules the hide while the tip is visible, so once it is GONE, later successful loads
     * post nothing. onDestroy removes the pending runnable.
     */
    private void scheduleHideTip() {
        if (tipView.getVisibility() == View.VISIBLE) {
            tipView.postDelayed(hideTipRunnable, 5000);
        }
    }

    // 加载数据
    private void loadHealthData() {
        // Reset before every request so that only a fresh F0007 reply can turn the add-ID prompt
        // back on.
        idCardPrompted = true;
        HashMap<String, String> params = new HashMap<>();
        // For example, after picking a date the time sent is that date string; when resetTime is
        // set, an empty time is sent once and the flag is cleared.
        params.put("time", resetTime ? "" : dateText.getText().toString());
        resetTime = false;
        // The reply reaches onHandleMessage with what 13, which parses the readings and then calls
        // loadBindingCount.
        RequestHelper.request(this, 1,
                handler, 13, ApiUrls.aioDataUrl, params);
    }

    /**
     * Fetches the binding info without parameters; the reply arrives as message 14 and sets the
     * update count and edit-entry visibility.
     */
    private void loadBindingCount() {
        RequestHelper.request(this, 1,
                handler, 14, ApiUrls.aioBindingInfoUrl, null);
    }

    @Override
    protected void onResume() {
        // Reloads each time the screen comes to the front, for example when returning from the
        // ID-card page, so new data or a new error code is handled.
        super.onResume();
        showLoading();
        loadHealthData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending hide so the runnable can't animate tipView after the activity is
        // gone.
        tipView.removeCallbacks(hideTipRunnable);
    }

    @OnClick({R.id.tv_date, R.id.iv_date_arrow, R.id.ll_electrocardiogram, R.id.ll_blood_sugar,
            R.id.ll_blood_pressure, R.id.ll_oxygen, R.id.ll_uric_acid, R.id.ll_cholesterol,
            R.id.ll_temperature, R.id.tvUpdateInfo, 2131755413})
    public void onClick(View view) {
        // The date field and its arrow both open the picker. tvUpdateInfo starts the identity
        // check, and each reading row opens its detail page. An id not listed here does nothing.
        switch (view.getId()) {
            case R.id.tv_date:
            case R.id.iv_date_arrow:
                showDatePicker();
                break;
            case R.id.tvUpdateInfo:
                checkIdentityBinding();
                break;
            case R.id.ll_electrocardiogram:
            case R.id.ll_blood_sugar:
            case R.id.ll_blood_pressure:
            case R.id.ll_oxygen:
            case R.id.ll_uric_acid:
            case R.id.ll_cholesterol:
            case R.id.ll_temperature:
                openHealthDetail(view);
                break;
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Message 13 carries the health data reply and message 14 carries the binding count. Case
        // -2 only stops the loading dialog and the pull spinner.
        switch (msg.what) {
            case -2:
                hideLoading();
                refreshView.setRefreshing(false);
                break;
            case 11: {
                hideLoading();
                Gson gson = new Gson();
                // The reply is parsed into JSON and back to text before Gson reads it. A non-zero
                // status shows the server's error message, and text that isn't JSON is only
                // logged.
                try {
                    IntegralResponse response = gson.fromJson(new JSONObject((String) msg.obj)
                            .toString(), IntegralResponse.class);
                    if (response.getStatus() != 0) {
                        showToast(response.getErrorMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 13: // 数据获取
                try {
                    JSONObject res = new JSONObject((String) msg.obj);
                    // Status 0 fills the readings. Each one stores its detail path, then shows
                    // either the formatted value or its empty string resource. mo.getString throws
                    // JSONException if a path key is missing. That jumps to the catch, skipping
                    // the later readings and loadBindingCount, but the loading and refresh
                    // indicators are still stopped below.
                    if (res.getInt("m_status") == 0) {//请求成功
                        JSONObject mo = res.getJSONObject("aioDataMO");
                        electrocardiogramUrl = mo.getString("hrUrl");
                        if (!mo.isNull("hr")) {
                            electrocardiogramText.setText(getString(R.string.hr_format, mo
                                    .getString("hr")));
                        } else {
                            electrocardiogramText.setText(getString(R.string.hr_empty));
                        }
                        bloodSugarUrl = mo.getString("gluUrl");
                        // Blood sugar also reads "flag" whenever "glu" is present, so a reply with
                        // glu but no flag throws and ends parsing here.
                        if (!mo.isNull("glu")) {
                            bloodSugarText.setText(getString(R.string.glu_format, mo.getString
                                            ("glu"),
                                    mo.getString("flag")));
                        } else {
                            bloodSugarText.setText(getString(R.string.glu_empty));
                        }
                        bloodPressureUrl = mo.getString("sysDiaUrl");
                        // Blood pressure, like oxygen below, needs both of its values present. If
                        // either is null, the empty text is shown.
                        if (!mo.isNull("sysDia") && !mo.isNull("sysDiaPr")) {
                            bloodPressureText.setText(getString(R.string.sys_format, mo
                                            .getString("sysDia"),
                                    mo.getString("sysDiaPr")));
                        } else {
                            bloodPressureText.setText(getString(R.string.sys_empty));
                        }
                        oxygenUrl = mo.getString("spoUrl");
                        if (!mo.isNull("spo") && !mo.isNull("spoPr")) {
                            oxygenText.setText(getString(R.string.spo_format, mo.getString
                                            ("spo")
                                    , mo.getString("spoPr")));
                        } else {
                            oxygenText.setText(getString(R.string.spo_empty));
                        }
                        uricAcidUrl = mo.getString("uaUrl");
                        if (!mo.isNull("ua")) {
                            uricAcidText.setText(getString(R.string.ua_format, mo.getString("ua")));
                        } else {
                            uricAcidText.setText(getString(R.string.ua_empty));
                        }
                        cholesterolUrl = mo.getString("cholUrl");
                        if (!mo.isNull("chol")) {
                            cholesterolText.setText(getString(R.string.chol_format, mo.getString
                                    ("chol")));
                        } else {
                            cholesterolText.setText(getString(R.string.chol_empty));
                        }
                        temperatureUrl = mo.getString("tpUrl");
                        if (!mo.isNull("tp")) {
                            temperatureText.setText(getString(R.string.tp_format, mo.getString
                                    ("tp")));
                        } else {
                            temperatureText.setText(getString(R.string.tp_empty));
                        }
                        // The server's time replaces the shown date, so the next load and a newly
                        // built picker both start from it.
                        dateText.setText(mo.getString("time"));
                        topBar.setRightText("修改身份证");
                        refreshView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        // Starts the five-second timer that hides the tip after a successful load.
                        scheduleHideTip();
                    } else if (res.getString("m_errorCode").equals("F0007")) {
                        idCardPrompted = false;
                        checkIdentityBinding();
                    }else if (res.getString("m_errorCode").equals("F0008")) { //暂无数据
                        // F0008 swaps the readings area for the empty view. Any other error code
                        // leaves both views as they were.
                        emptyView.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                    // Runs after every reply that parses this far, whether it succeeded or failed.
                    loadBindingCount();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading();
                refreshView.setRefreshing(false);
                break;
            case 14:
                try {
                    JSONObject jobj = new JSONObject((String) msg.obj);
                    if (jobj.getInt("m_status") == 0) {
                        // updateNum is read through toString, so a JSON number or a numeric string
                        // both parse. For example, 3 is saved as "3" and hides the top bar's right
                        // text. A value of 1 shows both the right text and tvUpdateInfo.
                        Integer uptCount = Integer.parseInt(jobj.getJSONObject("aioBinding").get
                                ("updateNum").toString());
                        SharePreference.saveInfo(this, "identity_count" +
                                UserInfoCenter.getInstance(this).getUid(), "" + uptCount);
                        // At three or more, only the top bar entry is hidden; tvUpdateInfo keeps
                        // whatever visibility it had.
                        if (uptCount >= 3) {
                            topBar.setTextRightVisibility(false);
                        } else {
                            topBar.setTextRightVisibility(true);
                            this.findViewById(R.id.tvUpdateInfo).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-zero status, or any exception while reading the reply, shows both
                        // edit entries.
                        topBar.setTextRightVisibility(true);
                        this.findViewById(R.id.tvUpdateInfo).setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    topBar.setTextRightVisibility(true);
                    this.findViewById(R.id.tvUpdateInfo).setVisibility(View.VISIBLE);
                }
        }
    }

    // 获取token
    protected void requestAccessToken(String userName, String password, String clientId, String
            clientSecret) {
        // Requests a token by password grant from authBase + "/oauth2/token". The user name is
        // sent with "_" added, so "abc" becomes "abc_", and the password is sent DES-encrypted.
        // The callback passes UrlConfig.resourceBucket as clientId and UrlConfig.appId as
        // clientSecret.
        PasswordTokenRequest accessTokenRequest = new PasswordTokenRequest(UrlConfig.authBase +
                "/oauth2/token", clientId, clientSecret, userName + "_", Des.encrypt(password,
                "DES_KEY_PLACEHOLDER"),
                new Response.Listener() {

                    // On success, the new token is saved to preferences before going to the
                    // ID-card page, with "1" if a card is on file and "0" if not. A failed result
                    // shows its message, and a null result is ignored.
                    public void handleToken(AccessToken response) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                String token = response.getAccessToken();
                                // 保存token
                                SharePreference.updateTokenString(HealthMachineActivity.this, token);
                                if (UserInfoCenter.getInstance(HealthMachineActivity.this)
                                        .getIdCard() != null &&
                                        !UserInfoCenter.getInstance
                                                (HealthMachineActivity.this).getIdCard().equals("")
                                        ) {
                                    Navigators.getQuickTestNavigator().toIdCardPage(HealthMachineActivity.this, "1");
                                } else {
                                    Navigators.getQuickTestNavigator().toIdCardPage(HealthMachineActivity.this, "0");
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        handleToken((AccessToken) o);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only shows Volley's message; the user stays on this
                // screen.
                showToast(error.getMessage());
            }
        });
        MyApplication.getInstance().addToRequestQueue(accessTokenRequest);
    }

    @Override
    protected void initParameter() {
        // Pulling down reloads the data. The right text of the top bar always opens the ID-card
        // page with "1" and skips the binding and count checks that tvUpdateInfo runs.
        topBar.setCenterText("健康数据");
        refreshView.addOnPullListener(new com.shizhefei.view.coolrefreshview.SimpleOnPullListener() {
            @Override
            public void onRefreshing(CoolRefreshView view) {
                loadHealthData();
            }
        });
        topBar.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigators.getQuickTestNavigator().toIdCardPage(HealthMachineActivity.this, "1");
            }
        });
        // The wait dialog opened here is closed by the first reply that reaches a hideLoading
        // call.
        showLoading(this, R.string.please_wait);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_health_machine);
    }
}
