/*
 * Runs the account settings screen. On init it fills in the cache size, the version label and
 * which rows are visible. Row clicks go to other screens, cache clearing, an update check or
 * logout. Debug builds also get an API environment switcher that stores the chosen environment and
 * restarts the process so it takes effect. The update check asks the app's version-control
 * endpoint first and falls back to a separate update checker when that gives nothing usable.
 * Logout and restart both reset the same group of stored session preferences before leaving the
 * screen.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.activeandroid.query.Delete;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.h.a.model.SysVersionControl;
import com.h.a.request.VersionControlGetNewCall;
import com.h.a.request.VersionControlGetNewRequest;
import com.h.a.response.VersionControlResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.db.table.UserInfo;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.DescriptionActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.utils.DataCleanManager;
import com.melmera.teldabex.utils.DeviceUtil;
import com.melmera.teldabex.utils.UpdateApp;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The injected view fields are read in initParameter, so that step relies on the layout from
 * initView already being set.
 */
public class SettingsActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    //缓存大小
    @ViewInject(R.id.tvCacheSize)
    private TextView cacheSizeText;
    @ViewInject(R.id.tv_version)
    private TextView versionText;

    @ViewInject(R.id.rl_switch)
    private RelativeLayout switchLayout;
    @ViewInject(R.id.rg)
    private RadioGroup apiTypeGroup;
    @ViewInject(R.id.rb_debug)
    private RadioButton debugRadio;
    @ViewInject(R.id.rb_release)
    private RadioButton releaseRadio;
    @ViewInject(R.id.rb_intranet)
    private RadioButton intranetRadio;
    @ViewInject(R.id.ll_input_api)
    private LinearLayout apiInputLayout;
    @ViewInject(R.id.edit_input_api)
    private EditText apiInputEdit;
    @ViewInject(R.id.btn_confirm)
    private Button confirmButton;

    /**
     * Built with no Looper argument, so it posts to the thread that constructs the activity,
     * normally the main thread. This lets the delayed cache-clear task update views directly.
     */
    private android.os.Handler handler = new android.os.Handler();

    /**
     * Shows the environment switcher only for debug builds; otherwise the whole switch block is
     * hidden and no listeners are attached.
     */
    private void setupApiSwitcher() {
        if (DeviceUtil.isDebugVersion(this)) {
            switchLayout.setVisibility(View.VISIBLE);
            // Pre-checks the radio button for the current UrlConfig.environment before the
            // listener is attached below, so this initial selection never triggers a restart. An
            // environment outside these three cases leaves nothing checked.
            switch (UrlConfig.environment) {
                case INNER:
                    debugRadio.setChecked(true);
                    break;
                case RELEASE:
                    releaseRadio.setChecked(true);
                    break;
                case INTRANET:
                    intranetRadio.setChecked(true);
                    break;
                default:
                    break;
            }

            apiTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Debug and release store the type, apply it and restart at once. Intranet
                    // only stores the type and shows the host field, prefilled with the current
                    // apiHost, and waits for the confirm button.
                    switch (checkedId) {
                        case R.id.rb_debug:
                            SharePreference.setApiType(SettingsActivity.this, "debug");
                            apiInputLayout.setVisibility(View.GONE);
                            // Reads the type back from preferences rather than passing the
                            // literal, so UrlConfig gets exactly the stored value, the same one
                            // the confirm path uses.
                            UrlConfig.setEnvironment(SharePreference.getApiType(SettingsActivity.this));
                            restartApp();
                            break;
                        case R.id.rb_release:
                            SharePreference.setApiType(SettingsActivity.this, "release");
                            apiInputLayout.setVisibility(View.GONE);
                            UrlConfig.setEnvironment(SharePreference.getApiType(SettingsActivity.this));
                            restartApp();
                            break;
                        case R.id.rb_intranet:
                            SharePreference.setApiType(SettingsActivity.this, "intranet");
                            apiInputEdit.setText(UrlConfig.apiHost);
                            apiInputLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed text becomes the live host and is also stored under
                    // "intranetHostApiIp". An empty field is stored as an empty string. The
                    // environment is then re-applied from the stored type before restarting.
                    UrlConfig.apiHost = apiInputEdit.getText().toString().trim();
                    SharePreference.saveInfo(SettingsActivity.this, "intranetHostApiIp", UrlConfig.apiHost);
                    UrlConfig.setEnvironment(SharePreference.getApiType(SettingsActivity.this));
                    restartApp();
                }
            });
        } else {
            switchLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 检测软件更新
     */
    private void checkUpdate() {
        showLoading(this, "正在检查更新...");
        // Fallback update path: the checker reports either no update or the raw JSON response
        // text, and each branch hides the loading indicator it inherited.
        com.appupdate.core.UpdateChecker.check(this, getString(R.string.provider_file), new com.appupdate.core.UpdateCallback() {
            @Override
            public void onNoUpdate() {
                hideLoading();
                showToast("已经是最新版本");
            }

            @Override
            public void onUpdateFound(final String response) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    // A response without data.releaseNote throws here, so no dialog is shown and
                    // only the stack trace is printed.
                    final String releaseNote = object.getJSONObject("data").getString("releaseNote");
                    // The dialog can be cancelled only in debug builds. In other builds the
                    // download button is the only way out.
                    new MaterialDialog.Builder(SettingsActivity.this).title("更新提醒").cancelable(DeviceUtil.isDebugVersion(SettingsActivity.this))
                            .content(releaseNote).contentColorRes(R.color.text).negativeText("下载").negativeColorRes(R.color.them_color).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Parses the response again inside the callback. The download starts
                            // only when the top-level "code" is "0", taking the URL from
                            // data.downloadURL; any other code makes the button do nothing.
                            try {
                                JSONObject object = new JSONObject(response);
                                String code = object.getString("code");
                                if ("0".equals(code)) {
                                    String url = object.getJSONObject("data").getString("downloadURL");
                                    com.appupdate.core.UpdateCallback.download(SettingsActivity.this, url);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Deletes every stored UserInfo row, then clears the token and user id in memory and in
        // preferences, so nothing from the previous account stays on screen.
        new Delete().from(UserInfo.class).execute();
        MyApplication.getInstance().saveToken("");
        MyApplication.getInstance().saveUserId(-1L);
        SharePreference.updateTokenString(SettingsActivity.this, "");
        SharePreference.saveShoppingCartCommoditiesCount(SettingsActivity.this, 0);
        SharePreference.setDailyCheckInDate(SettingsActivity.this);
        SharePreference.saveInfo(SettingsActivity.this, "loginType", "");
        SharePreference.saveInfo(SettingsActivity.this, "isCnBind", "");
        SharePreference.saveInfo(SettingsActivity.this, "platform", "");
        SharePreference.saveInfo(SettingsActivity.this, "isreg", "false");
        SharePreference.saveInfo(SettingsActivity.this, "guide", "true");
        SharePreference.saveInfo(SettingsActivity.this, " platform", "");
        MyApplication application = MyApplication.getInstance();
        //设置推送标签为空
        boolean isDebug = false;
        JPushInterface.setDebugMode(isDebug);
        // Replaces the push tags with a set holding one empty string; the result callback ignores
        // the outcome.
        Set<String> tagSet = new LinkedHashSet<String>();
        tagSet.add("");
        application.setJPushTags(tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int arg0, String arg1, Set<String> arg2) {
            }
        });

        //设置推送别名为空
        application.clearJPushAlias(new TagAliasCallback() {
            @Override
            public void gotResult(int arg0, String arg1, Set<String> arg2) {
                Log.e("MainActivity", "setUid:" + arg0 + " - " + arg1);
            }
        });
        // Goes back to MainActivity with the "skipLoginPage" extra, after the stored user id has
        // been set again here.
        Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
        MyApplication.getInstance().saveUserId(0L);
        intent.putExtra("skipLoginPage", "4");
        startActivity(intent);
        MyApplication.defaultCount = 2;
        // Finishes this screen and then every other activity except the main one, so the back
        // stack holds no screens from the logged-out session.
        SettingsActivity.this.finish();
        MyApplication.getInstance().finishActivitiesExceptMain();
    }

    /**
     * 获取新版本信息
     */
    private void requestVersionInfo() {
        // Asks the backend for the latest version using the current token and fixed type and
        // appType values. The reply arrives asynchronously through the Volley listeners.
        VersionControlGetNewRequest versionControlGetNewRequest = new VersionControlGetNewRequest(MyApplication.getInstance().getToken());
        versionControlGetNewRequest.setType(Integer.valueOf(21));
        versionControlGetNewRequest.setAppType(Integer.valueOf(1));
        VersionControlGetNewCall versionControlGetNewCallSwitch = new VersionControlGetNewCall(versionControlGetNewRequest, new Listener<VersionControlResponse>() {
            @Override
            public void onResponse(VersionControlResponse response) {
                // Only a non-null, enabled version record is passed to UpdateApp.judgeVersion. A
                // null response, a null record, a disabled record or a network error each fall
                // back to checkUpdate.
                if (response != null) {
                    SysVersionControl versionControl = response.getVersionControl();
                    if (versionControl != null && response.getVersionControl().isEnabled()) {
                        String versionCode = versionControl.getVersionCode();
                        String versionDownload = versionControl.getVersionDownload();
                        boolean isUpdate = versionControl.isUpdate();
                        String description = versionControl.getDescription();
                        UpdateApp updateApp = new UpdateApp(SettingsActivity.this);
                        updateApp.judgeVersion(versionCode, isUpdate, description, versionDownload);
                    } else {
                        checkUpdate();
                    }

                } else {
                    checkUpdate();
                }
            }

        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                checkUpdate();
            }
        });
        // Enqueues the call on the application's shared request queue; nothing happens until it is
        // added here.
        MyApplication.getInstance().addToRequestQueue(versionControlGetNewCallSwitch);

    }

    /**
     * Clears the same session preferences as logout plus " identity_count". It does not delete
     * UserInfo rows or touch push tags. It then restarts the app so UrlConfig is rebuilt from the
     * stored environment.
     */
    public void restartApp() {
        MyApplication.getInstance().saveToken("");
        SharePreference.updateTokenString(SettingsActivity.this, "");
        SharePreference.saveShoppingCartCommoditiesCount(SettingsActivity.this, 0);
        SharePreference.setDailyCheckInDate(SettingsActivity.this);
        SharePreference.saveInfo(SettingsActivity.this, "loginType", "");
        SharePreference.saveInfo(SettingsActivity.this, "isCnBind", "");
        SharePreference.saveInfo(SettingsActivity.this, "platform", "");
        SharePreference.saveInfo(SettingsActivity.this, "isreg", "false");
        SharePreference.saveInfo(SettingsActivity.this, "guide", "true");
        SharePreference.saveInfo(SettingsActivity.this, " platform", "");
        SharePreference.saveInfo(SettingsActivity.this, " identity_count", "");
        // Schedules the app's launch intent through AlarmManager one second ahead and then kills
        // the current process. The system service keeps the alarm, so the launcher activity starts
        // in a fresh process. FLAG_ONE_SHOT lets the pending intent fire only once.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText("设置");
        // Shows the size reported by DataCleanManager at the moment the screen opens; it is
        // refreshed only after a successful clear.
        cacheSizeText.setText(DataCleanManager.getTotalCacheSize(this));
        // When loginType is absent it defaults to "0". Only the stored value "6" hides the two
        // password rows and the three divider lines; any other value shows them.
        if (TextUtils.equals(SharePreference.getInfo(this, "loginType", "0"), "6")) {
            findViewById(R.id.loginPwd).setVisibility(View.GONE);
            findViewById(R.id.cloudMoneyPwd).setVisibility(View.GONE);
            findViewById(R.id.line_1).setVisibility(View.GONE);
            findViewById(R.id.line_2).setVisibility(View.GONE);
            findViewById(R.id.line_3).setVisibility(View.GONE);
        } else {
            findViewById(R.id.loginPwd).setVisibility(View.VISIBLE);
            findViewById(R.id.cloudMoneyPwd).setVisibility(View.VISIBLE);
            findViewById(R.id.line_1).setVisibility(View.VISIBLE);
            findViewById(R.id.line_2).setVisibility(View.VISIBLE);
            findViewById(R.id.line_3).setVisibility(View.VISIBLE);
        }
        // Prefixes the package's version name, so a version name of 2.3.1 shows as "v 2.3.1".
        versionText.setText("v " + DeviceUtil.getAppVersionName(this));
        setupApiSwitcher();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.settings_activity);
    }

    /**
     * One handler for all clickable rows, bound by the xUtils OnClick annotation. Ids not listed
     * in the annotation never reach this method.
     */
    @OnClick({R.id.userInfo, R.id.loginPwd, R.id.cloudMoneyPwd, R.id.rl_service_bind, R.id.rl_about, R.id.customer_service_center,
            R.id.rl_agreement, R.id.rl_clear_cache, R.id.rl_theme, R.id.rl_upgrade, R.id.rl_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three account rows open the same activity; the "to" extra ("userInfo", "pwd" or
            // "cloudPwd") selects its mode.
            case R.id.userInfo://用户信息
                Intent intent = new Intent(SettingsActivity.this, UpdateUserinfoAndPwdActivity.class);
                intent.putExtra("to", "userInfo");
                showActivity(SettingsActivity.this, intent);
                break;
            case R.id.loginPwd://登录密码
                Intent intent1 = new Intent(SettingsActivity.this, UpdateUserinfoAndPwdActivity.class);
                intent1.putExtra("to", "pwd");
                showActivity(SettingsActivity.this, intent1);
                break;
            case R.id.cloudMoneyPwd://云现金密码
                Intent intent2 = new Intent(SettingsActivity.this, UpdateUserinfoAndPwdActivity.class);
                intent2.putExtra("to", "cloudPwd");
                showActivity(SettingsActivity.this, intent2);
                break;
            case R.id.rl_service_bind://业务绑定
                showActivity(SettingsActivity.this, ServiceBindActivity.class);
                break;
            case R.id.rl_about://关于
                Intent intentAbout = new Intent(this, AboutActivity.class);
                startActivity(intentAbout);
                break;
            case R.id.customer_service_center://客服中心
                showActivity(SettingsActivity.this, CustomerServiceCenterActivity.class);
                break;
            case R.id.rl_agreement://用户协议
                // Reuses the generic description screen, passing the title to show and the
                // "user-protocol" code for the text to load.
                Intent introductIntent = new Intent(this, DescriptionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户服务协议");
                bundle.putString("rightTextCode", "user-protocol");
                introductIntent.putExtras(bundle);
                startActivity(introductIntent);

                break;
            case R.id.rl_clear_cache://清除所有缓存
                // The loading indicator appears at once, but the task is posted to run two seconds
                // later. Clearing and re-measuring then run on the main thread. Any exception
                // still hides the indicator and shows the failure toast instead.
                showLoading(SettingsActivity.this, "正在清理");
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DataCleanManager.clearAllCache(SettingsActivity.this);
                            cacheSizeText.setText(DataCleanManager.getTotalCacheSize(SettingsActivity.this));
                            hideLoading();
                            showToast("清理成功.");
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideLoading();
                            showToast("清理失败.");
                        }
                    }
                };
                handler.postDelayed(task, 2000);
                break;
            case R.id.rl_theme:
                showActivity(SettingsActivity.this, skinsActivity.class);
                break;
            case R.id.rl_upgrade://版本信息

                // Starts the two-step update check: backend version record first, then checkUpdate
                // as fallback.
                requestVersionInfo();
                break;
            case R.id.rl_exit:
                // Asks for confirmation before logging out. The cancel button has no listener, so
                // it only closes the dialog; only the confirm button calls logout.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle("提示");
                builder.setMessage("确认退出账号");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        logout();


                    }
                });
                builder.show();
                break;
            default:
                break;
        }
    }
}
