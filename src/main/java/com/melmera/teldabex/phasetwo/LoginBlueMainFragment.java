/*
 * Runs the main login screen: links to register and forgot-password, and a popup of login methods
 * whose WeChat, Sina Weibo and QQ choices call the inherited login methods. Debug builds also get
 * an API environment switcher that saves the choice and restarts the process. A login token
 * arrives in onLoginSuccess, which saves it and refreshes the user profile. exitSystem clears the
 * session and reopens MainActivity. The screen shares the static MyApplication.defaultCount with
 * LoginBlueFragment: a loaded profile sets it to 1, onPause and exitSystem set it to 2, and
 * changeSkinType acts only while it is nonzero and then sets it to 0.
 */
package com.melmera.teldabex.phasetwo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h.a.model.UserCustomer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.fragment.BaseLoginBlueMainFragment;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.bean.Tag;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LoginBlueMainFragment extends BaseLoginBlueMainFragment {

    @ViewInject(R.id.tv_register)
    private TextView tv_register;
    @ViewInject(R.id.tv_wjpwd)
    private TextView tv_wjpwd;
    @ViewInject(R.id.ivLogin)
    private ImageView ivLogin;
    @ViewInject(R.id.rb_debug)
    private RadioButton rbDebug;
    @ViewInject(R.id.rb_release)
    private RadioButton rbRelease;
    @ViewInject(R.id.rb_intranet)
    private RadioButton rbIntranet;
    @ViewInject(R.id.edit_input_api)
    private EditText editInputApi;
    @ViewInject(R.id.rg)
    private RadioGroup rg;
    @ViewInject(R.id.btn_confirm)
    private Button btnConfirm;
    @ViewInject(R.id.ll_input_api)
    private LinearLayout llInputApi;
    @ViewInject(R.id.rl_switch)
    private RelativeLayout rlSwitch;

    /**
     * 改变皮肤
     */
    private void changeSkinType(int position) {
        // Any nonzero defaultCount runs the block once; it resets the count to 0, so later calls
        // do nothing until something sets it again.
        if (MyApplication.defaultCount != 0) {
            // Position 4 with no token gets a white title bar. Otherwise _skinType picks the
            // colour: "0" gives the default, "1" red, and any other value blue.
            if (position == 4) {
                String token = MyApplication.getInstance().getToken();
                if(!TextUtils.isEmpty(token)){
                    if (_skinType.equals("0")) {
                        setAddFlagTitleBG(R.color.topbar_bg);
                    } else if (_skinType.equals("1")) {
                        setAddFlagTitleBG(R.color._v_red_topbar_bg);
                    } else {
                        setAddFlagTitleBG(R.color._v_blue_topbar_bg);
                    }
                }else{//如果没有登录状态栏是白色的
                    setAddFlagTitleBG(R.color.white);
                }
            } else {
                if (_skinType.equals("0")) {
                    setAddFlagTitleBG(R.color.topbar_bg);
                } else if (_skinType.equals("1")) {
                    setAddFlagTitleBG(R.color._v_red_topbar_bg);
                } else {
                    setAddFlagTitleBG(R.color._v_blue_topbar_bg);
                }
            }
            // The colour is chosen first and then applied through setAddFlagTitle(false) and
            // initWindow().
            setAddFlagTitle(false);
            initWindow();
            MyApplication.defaultCount = 0;
        }
    }

    private void forgetPsd() {
        Navigators.getPageCache().startForgetPasswordActivity(getActivity());
    }

    private void initSwitchApi() {
            // Outside debug builds the whole switcher row is hidden and no listeners are attached.
            if(DeviceUtil.isDebugVersion(getActivity())){//只有debug包才能进行切换API
                rlSwitch.setVisibility(View.VISIBLE);
                // Checks the radio button for the current environment before the listener exists,
                // so restoring the state cannot trigger a restart. INTRANET also shows the host
                // field filled with UrlConfig.apiHost.
                switch (UrlConfig.environment) {
                    case INNER:
                        rbDebug.setChecked(true);
                        break;
                    case RELEASE:
                        rbRelease.setChecked(true);
                        break;
                    case INTRANET:
                        rbIntranet.setChecked(true);
                        editInputApi.setText(UrlConfig.apiHost);
                        llInputApi.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        switch (checkedId) {
                            // Debug and release save the type, reload UrlConfig from the saved
                            // value and restart at once.
                            case R.id.rb_debug:
                                SharePreference.setApiType(getActivity(), "debug");
                                llInputApi.setVisibility(View.GONE);
                                UrlConfig.setEnvironment(SharePreference.getApiType(getActivity()));
                                restartApp();
                                break;
                            case R.id.rb_release:
                                SharePreference.setApiType(getActivity(), "release");
                                llInputApi.setVisibility(View.GONE);
                                UrlConfig.setEnvironment(SharePreference.getApiType(getActivity()));
                                restartApp();
                                break;
                            // Intranet only saves the type and shows the host field; nothing
                            // restarts until btnConfirm is pressed.
                            case R.id.rb_intranet:
                                SharePreference.setApiType(getActivity(), "intranet");
                                editInputApi.setText(UrlConfig.apiHost);
                                llInputApi.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                });

                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed host is set on UrlConfig and saved as "intranetHostApiIp".
                        // The environment is then reloaded from the saved type and the app
                        // restarts.
                        UrlConfig.apiHost = editInputApi.getText().toString().trim();
                        SharePreference.saveInfo(getActivity(), "intranetHostApiIp", editInputApi.getText().toString().trim());
                        UrlConfig.setEnvironment(SharePreference.getApiType(getActivity()));
                        restartApp();
                    }
                });
            }else{
                rlSwitch.setVisibility(View.GONE);
            }
    }

    private void register() {
        Navigators.getPageCache().startRegisterActivity(getActivity());

    }

    /**
     * Asks the server whether the account is bound to WeChat. A reply of "0" saves "wx_b" as
     * "false" and starts WeChat login. Any other reply saves "true" and sets isBindWx. An error
     * clears isBindWx and shows a 3000 ms toast. The request is queued with the tag
     * "MainActivity".
     */
    private void wxChatValidation() {
        VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getGoodsService().getMerchantKind().checkWxBinding(
                        new ApiService.Callback1<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (TextUtils.equals(data, "0")) {
                                    SharePreference.saveInfo(getActivity(), "wx_b", "false");
                                    loginByWeChat();
                                } else {
                                    SharePreference.saveInfo(getActivity(), "wx_b", "true");
                                    isBindWx = true;
                                }
                            }

                            @Override
                            public void onError(String errorCode, String message) {
                                isBindWx = false;
                                CommonUtils.showToast(getActivity(),"您的账号信息有误." , 3000L);
                            }
                        }
                )
                , "MainActivity");
    }

    /**
     * 用户退出接口
     */
    @Override
    public void exitSystem(String changeUserType) {
        // Clears the user id, token and stored login metadata, then broadcasts
        // MAIN_BROADCAST_ACTION with changeUserType as "des".
        MyApplication.getInstance().saveUserId(0L);
        MyApplication.getInstance().saveToken("");
        SharePreference.updateTokenString(getActivity(), "");
        SharePreference.setDailyCheckInDate(getActivity());
        SharePreference.saveInfo(getActivity(), "loginType", "");
        SharePreference.saveInfo(getActivity(), "isCnBind", "");
        SharePreference.saveInfo(getActivity(), "platform", "");
        SharePreference.saveInfo(getActivity(), "isreg", "false");

        Intent intent = new Intent();

        intent.setAction("MAIN_BROADCAST_ACTION");
        intent.putExtra("des", changeUserType);
        getActivity().sendBroadcast(intent);

        // Reopens MainActivity with "skipLoginPage" set to "4". defaultCount is set to 2, and then
        // every activity except the main one is finished.
        Intent intent1 = new Intent(getActivity(), MainActivity.class);
        intent1.putExtra("skipLoginPage", "4");
        startActivity(intent1);

        MyApplication.defaultCount = 2;
        MyApplication.getInstance().finishActivitiesExceptMain();
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_main_blue, null);
    }

    public void getPersonalInfomation() {
        UserInfoCenter.getInstance(getActivity()).refreshUserInfo(new UserInfoCenter.UserInfoListener() {
            @Override
            public void onUserInfoLoaded(UserCustomer userInfo) {
                // Unlike LoginBlueFragment, this success path neither finishes the activity nor
                // records the username. defaultCount, the Tag event and requestDone still run when
                // the activity is gone; only the profile save needs it.
                FragmentActivity mActivity = getActivity();
                if (null != userInfo && mActivity != null) {
                    //保存个人信息，比如身高体重生日
                    CommonUtils.savePersonalInfo(mActivity, userInfo.getSex() == null ? 0 : Integer.parseInt(String.valueOf(userInfo.getSex())),
                            String.valueOf(userInfo.getHeight()), String.valueOf(userInfo.getWeight()),
                            String.valueOf(userInfo.getBirthdate()), userInfo.getNickName());
                }
                MyApplication.defaultCount = 1;
                EventBus.getDefault().post(new Tag("wx"));
                requestDone();
            }

            @Override
            public void onUserInfoError(String error) {
                //如果获取个人信息失败了，那么清空刚才保存的信息
                MyApplication.getInstance().saveToken("");
                SharePreference.updateTokenString(getActivity(), "");
                requestDone();
                if (TextUtils.equals(error, "UserCustomer is null")) {
                    Intent intent = new Intent();
                    intent.setAction("MAIN_BROADCAST_ACTION");
                    intent.putExtra("des", "获取个人信息失败");
                    MyApplication.getInstance().sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    protected void initLayout(View view) {
        // Injection must come before the listeners below and before initSwitchApi, which use the
        // injected views.
        ViewUtils.inject(this, view);
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        tv_wjpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPsd();
            }
        });
        ivLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup reports a code string: "1" starts WeChat login, "2" Sina Weibo and "3"
                // QQ. Any other code does nothing.
                List<String> list = new ArrayList<String>();
                list.add(getString(R.string.login_name_login));
                list.add(getString(R.string.login_name_wx));
                list.add(getString(R.string.login_name_sina));
                list.add(getString(R.string.login_name_qq));
                list.add(getString(R.string.login_name_mobile));
                list.add(getString(R.string.login_name_cn));
                CommentUtil.publicPopupWindow(getActivity(),
                        list, new CommentUtil.OnLoginDialogCancelListListener() {
                            @Override
                            public void onCancel(String weChat) {
                                switch (weChat){
                                    case "1":
                                        loginByWeChat();
                                        break;
                                    case "2":
                                        loginBySinaWeibo();
                                        break;
                                    case "3":
                                        loginByQQ();
                                        break;
                                    default:
                                        break;
                                }
                            }
                            @Override
                            public void onLoggedOn() {

                            }
                        });
            }
        });
        // Runs after injection because it reads the switcher views.
        initSwitchApi();
    }

    @Override
    protected void loadThemeType() {
        String skinType = SharePreference.getInfo(getActivity(), "skinType", "0");
        // Uses the two-argument loadSkin, unlike LoginBlueFragment, which calls the one-argument
        // form.
        loadSkin(skinType, true);
    }



    @Override
    protected void onLoginSuccess(String token, boolean autoLogin, int loginType) {

        ((MyApplication) getActivity().getApplication()).saveToken(token);
        getPersonalInfomation();
    }

    @Override
    public void updateTheme(String skinType) {
        // This screen's status bar is transparent, whatever skinType is.
        setSystemTheme(false, R.color.transparent);
        if (skinType.equals("1")) {
        } else if (skinType.equals("2")) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving this screen sets the flag to 2, so changeSkinType reapplies colours on its next
        // call.
        MyApplication.defaultCount = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected boolean isInLogin = false;
    /**
     * Set by wxChatValidation: true when the server reports a binding, false after an error.
     */
    protected boolean isBindWx = false;

    /**
     * Clears the token, cart count and login metadata and sets "guide" to "true". It then
     * schedules the launcher intent one second ahead and kills its own process. The kill discards
     * in-memory statics such as UrlConfig.apiHost, so the new process starts from the saved
     * settings.
     */
    public void restartApp() {
        MyApplication.getInstance().saveToken("");
        SharePreference.updateTokenString(getActivity(), "");
        SharePreference.saveShoppingCartCommoditiesCount(getActivity(), 0);
        SharePreference.setDailyCheckInDate(getActivity());
        SharePreference.saveInfo(getActivity(), "loginType", "");
        SharePreference.saveInfo(getActivity(), "isCnBind", "");
        SharePreference.saveInfo(getActivity(), "platform", "");
        SharePreference.saveInfo(getActivity(), "isreg", "false");
        SharePreference.saveInfo(getActivity(), "guide", "true");
        SharePreference.saveInfo(getActivity(), " platform", "");
        PackageManager pm = getActivity().getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        Intent intent = pm.getLaunchIntentForPackage(getActivity().getApplication()
                .getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(getActivity()
                        .getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
        // The alarm must be set before this line; nothing after killProcess runs.
        Process.killProcess(Process.myPid());
    }

}
