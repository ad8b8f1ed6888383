/*
 * Signs a user in with an account and password, prefixing the account with "CN", and links a
 * WeChat identity through ShareSDK. Taps on the submit button call login(), which validates the
 * fields and hands off to the base class's requestLogin. A successful login stores the token and
 * loads the profile through UserInfoCenter before closing the host activity. The WeChat path runs
 * authorize(), whose SDK callbacks post messages to a Handler so handleMessage reacts on the
 * handler's thread, and a completed authorization passes the unionid to cnMerge. The isInLogin and
 * isBindWx flags are shared by authorize, bindSuccessfully, handleMessage and onResume, and
 * exitSystem clears the stored session when a step fails or is abandoned.
 */
package com.melmera.teldabex.phasetwo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.h.a.model.UserCustomer;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.BaseLoginCnBlueFragment;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.bean.Tag;
import com.melmera.teldabex.fragment.MyPersonalFragment;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DeviceUtil;
import com.melmera.teldabex.utils.KeyBoardUtils;
import com.melmera.teldabex.widget.ClearAutoCompleteTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * The base class drives requestLogin and calls back into bindFailed, bindSuccessfully, bindWX and
 * the onLoginSuccess overloads; this class also acts as the ShareSDK action listener and as the
 * Handler callback.
 */
public class LoginCnFragment extends BaseLoginCnBlueFragment {

    private EditText mEtPsd;
    private TextView mBtnSubmit;
    private RelativeLayout mIvBlack;
    private ClearAutoCompleteTextView mEtUid;

    /**
     * Message codes that carry ShareSDK callbacks onto the handler: onCancel, onError and
     * onComplete each post one, and handleMessage switches on them.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    /**
     * Created in initAuth, so it exists only after initLayout has run; the SDK callbacks
     * dereference it.
     */
    private Handler handler;
    private final HashMap<String, Integer> platformMap = new HashMap<>();

    /**
     * Set when a WeChat authorization starts, and a second authorize call while it is set only
     * hides the loading view; cleared by the cancel and error handling and by every onResume.
     */
    protected boolean isInLogin = false;
    /**
     * Set once binding succeeds, so the next onResume does not treat the pending authorization as
     * abandoned.
     */
    protected boolean isBindWx = false;

    /**
     * Clears the stored session and shows the given text as the toast.
     */
    @Override
    protected void bindFailed(String mobile) {
        exitSystem(mobile);
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View Loginview = inflater.inflate(R.layout.fragment_login_cn, null);
        return Loginview;
    }

    /**
     * Shows any "param_str" extra as a 3-second toast, wires the fields and buttons, and prepares
     * the WeChat handler last.
     */
    @Override
    protected void initLayout(View view) {
        String parmString = getActivity().getIntent().getStringExtra("param_str");
        if (parmString != null && parmString.trim().length() > 0) {
            CommonUtils.showToast(getActivity(), parmString, 3000L);
        }
        mEtUid = (ClearAutoCompleteTextView) view.findViewById(R.id.et_username);
        // Only debug builds offer autocomplete, built from the comma-separated "cn_account" list
        // that saveHistory writes; split drops the trailing empty entry, so "a,b," yields two
        // suggestions.
        if (DeviceUtil.isDebugVersion(getActivity())) {
            String logininfo = SharePreference.getInfo(getActivity(), "cn_account", "");
            if (!Utils.isEmpty(logininfo)) {
                String[] info = logininfo.split(",");
                ArrayAdapter<String> aa = new ArrayAdapter<String>(getActivity(), R.layout.layout_auto_text, info);
                mEtUid.setAdapter(aa);
            }
        }
        mEtPsd = (EditText) view.findViewById(R.id.et_pwd);
        mEtPsd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only dismisses the soft keyboard and is consumed; unlike a tap on the
                // submit button, it does not start a login.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }

                return false;
            }
        });

        mEtUid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mIvBlack = (RelativeLayout) view.findViewById(R.id.rlClose);
        mBtnSubmit = (TextView) view.findViewById(R.id.bt_commit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        mIvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivityAttached();
            }
        });

        // Must run before any WeChat authorization, because the SDK callbacks post through the
        // handler it creates.
        initAuth();
    }

    private void initAuth() {
        handler = new Handler(this);
        platformMap.put(Wechat.NAME, MSG_AUTH_COMPLETE);
    }

    /**
     * Checks the account first, then the password; a blank field (empty or whitespace only) gets a
     * toast, focus and the keyboard instead of a request.
     */
    private void login() {

        String uid = mEtUid.getText().toString();
        String ssid = mEtPsd.getText().toString();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uid.trim())) {
            if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(ssid.trim())) {
                // The untrimmed account is sent with a "CN" prefix, so "abc" is submitted as
                // "CNabc"; the password goes as typed.
                requestLogin("CN" + uid, ssid, UrlConfig.resourceBucket, UrlConfig.appId, true, 6);
            } else {
                showToast(getString(R.string.lg_pwd));
                mEtPsd.requestFocus();
                KeyBoardUtils.openKeybord(mEtPsd, getActivity());
            }
        } else {
            showToast(getString(R.string.cn_uesr));
            mEtUid.requestFocus();
            KeyBoardUtils.openKeybord(mEtUid, getActivity());
        }
    }

    /**
     * Reads "skinType", defaulting to "0", and passes it to loadSkin.
     */
    @Override
    protected void loadThemeType() {
        String themeType = SharePreference.getInfo(getActivity(), "skinType", "0");
        loadSkin(themeType);
    }

    @Override
    protected void updateTheme(String themeType) {
        setSystemTheme(false, R.color.white);
        if (themeType.equals("1")) {
        } else if (themeType.equals("2")) {
        } else {
        }
    }

    /**
     * Marks the binding as done, hides the loading view and logs in again, passing the returned
     * message as both the account and the password argument.
     */
    @Override
    protected void bindSuccessfully(String message) {
        isBindWx = true;
        CommonUtils.hideLoading();
        requestLogin(message, message, UrlConfig.resourceBucket, UrlConfig.appId, true, 6);
    }

    @Override
    protected void bindWX() {
        loginByWeChat();
    }

    /**
     * Looks up the WeChat platform in ShareSDK and starts authorization on it; bindWX reaches this
     * path too.
     */
    protected void loginByWeChat() {
        authorize(ShareSDK.getPlatform(Wechat.NAME));
    }

    /**
     * Both overloads do the same work: save the returned token on the application, then load the
     * profile.
     */
    @Override
    protected void onLoginSuccess(String message, boolean isCnLogin) {
        ((MyApplication) getActivity().getApplication()).saveToken(message);
        getPersonalInfomation();
    }

    @Override
    protected void onLoginSuccess(String message, boolean isCnLogin, int type) {
        ((MyApplication) getActivity().getApplication()).saveToken(message);
        getPersonalInfomation();
    }

    /**
     * Asks UserInfoCenter to refresh the profile; the listener finishes the login flow on success
     * and on failure decides whether to fall back to MainActivity.
     */
    public void getPersonalInfomation() {
        UserInfoCenter.getInstance(getActivity()).refreshUserInfo(new UserInfoCenter.UserInfoListener() {

            @Override
            public void onUserInfoLoaded(UserCustomer userCustomer) {
                FragmentActivity activity = LoginCnFragment.this.getActivity();
                if (userCustomer != null) {
                    // A null sex is saved as 0; otherwise its string form is parsed as an int.
                    int male = userCustomer.getSex() == null ? 0 : Integer.parseInt(String.valueOf(userCustomer.getSex()));
                    // Profile fields are saved only while the fragment is attached, because
                    // getActivity() returns null after detach.
                    if (activity != null) {
                        CommonUtils.savePersonalInfo(activity, male, String.valueOf(userCustomer.getHeight()),
                                String.valueOf(userCustomer.getWeight()), String.valueOf(userCustomer.getBirthdate()),
                                userCustomer.getNickName());
                    }
                }
                requestDone();
                new MyPersonalFragment().setDrawableRightIcon(userCustomer.getNickName());
                new MyPersonalFragment().refreshYunCoinAndIntegral();
                new MyPersonalFragment().updateHeadIconOnLine(userCustomer.getHeadImgPath());

                showToast("登录成功");
                if (activity != null) {
                    saveHistory();
                }
                // Sets the application's defaultCount to 1 and posts a Tag("wx") event on the
                // default EventBus for its subscribers.
                MyApplication.defaultCount = 1;
                EventBus.getDefault().post(new Tag("wx"));
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onUserInfoError(String errMsg) {
                // Always ends the request. Only the exact error text "UserCustomer is null", with
                // an attached activity, opens MainActivity and closes this screen; any other error
                // leaves it open.
                showToast("获取个人信息失败");
                requestDone();
                if (TextUtils.equals(errMsg, "UserCustomer is null") && getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    finishActivityAttached();
                }
            }
        });
    }

    /**
     * Only action 8 is forwarded to the handler; cancellations of other actions are ignored.
     */
    @Override
    public final void onCancel(Platform platform, int i) {
        if (i == 8) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    /**
     * A call while isInLogin is set only hides the loading view. Otherwise it sets the flag,
     * enables SSO with this fragment as listener, removes any stored account so a fresh
     * authorization takes place, and issues both authorize and showUser(null).
     */
    private void authorize(Platform plat) {
        if (isInLogin) {
            hideLoading();
        } else {
            isInLogin = true;
            CommonUtils.showLoading(getActivity(), getString(R.string.acquiring_third_party_auth));
            plat.SSOSetting(true);
            plat.setPlatformActionListener(this);
            if (plat.isValid()) {
                plat.removeAccount();
            }
            plat.authorize();
            plat.showUser(null);
        }
    }

    /**
     * Cancel and error both clear isInLogin and end in exitSystem, with error showing a toast
     * first. Completion leaves isInLogin set and passes temmpMobile and the platform's unionid to
     * cnMerge. Returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                CommonUtils.hideLoading();
                isInLogin = false;
                exitSystem(getResources().getString(R.string.auth_cancel));
            }
            break;
            case MSG_AUTH_ERROR: {
                CommonUtils.showToast(this.getActivity(), R.string.auth_error);
                CommonUtils.hideLoading();
                isInLogin = false;
                exitSystem("授权失败,请检查本机是否安装微信客户端");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                // obj is {platform name, result map, platform}
                Object[] objs = (Object[]) msg.obj;
                // Only the platform element is used: the unionid is read from its stored data, not
                // from the result map.
                Platform plat = (Platform) objs[2];
                cnMerge(temmpMobile, plat.getDb().get("unionid"));

            }
            break;
        }
        return false;
    }

    /**
     * Resets the login state. It empties the token in memory and in preferences, clears loginType,
     * isCnBind and platform, sets isreg to "false" and calls setDailyCheckInDate, then hides the
     * loading view and shows info for 3 seconds.
     */
    private void exitSystem(String info) {

        MyApplication.getInstance().saveToken("");
        SharePreference.updateTokenString(getActivity(), "");
        SharePreference.setDailyCheckInDate(getActivity());
        SharePreference.saveInfo(getActivity(), "loginType", "");
        SharePreference.saveInfo(getActivity(), "isCnBind", "");
        SharePreference.saveInfo(getActivity(), "platform", "");
        SharePreference.saveInfo(getActivity(), "isreg", "false");
        CommonUtils.hideLoading();
        showToast(info, 3000L);
    }

    /**
     * For action 8, packs the platform name, result map and platform into an Object[] in the order
     * handleMessage reads it.
     */
    @Override
    public final void onComplete(Platform platform, int action,
                                 HashMap<String, Object> res) {
        if (action == 8) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), res, platform};
            handler.sendMessage(msg);
        }
    }

    /**
     * Posts the error message only for action 8, but prints the stack trace for every action.
     */
    @Override
    public final void onError(Platform flatform, int action, Throwable t) {
        if (action == 8) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        t.printStackTrace();
    }

    /**
     * Returning while an authorization is still marked in progress, with no successful binding,
     * counts as abandoned and clears the session; both flags are then reset, so the check fires at
     * most once per attempt.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isInLogin && !isBindWx) {
            exitSystem("请先绑定微信账号");
        }
        isInLogin = false;
        isBindWx = false;
    }

    /**
     * Debug builds only. Appends the typed account plus a comma to "cn_account" unless it is
     * already there; the added leading comma makes matches whole-entry, so with "a,b," the name
     * "b" is skipped and "c" gives "a,b,c,".
     */
    public void saveHistory() {
        if (DeviceUtil.isDebugVersion(getActivity())) {
            String username = mEtUid.getText().toString();
            String logininfo = SharePreference.getInfo(getActivity(), "cn_account", "");
            StringBuilder info = new StringBuilder(logininfo);
            info.append(username + ",");
            if (!("," + logininfo).contains("," + username + ",")) {
                SharePreference.saveInfo(getActivity(), "cn_account", info.toString());
            }
        }
    }

}
