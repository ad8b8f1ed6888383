/*
 * Runs the standard login screen: an account and password form, plus entry points to the "CN"
 * login, registration, password recovery and WeChat, QQ and Sina Weibo sign-in. onClick dispatches
 * every tap by view id. login() validates the form and calls the base requestLogin, and the
 * success callback saves the token and loads the profile through UserInfoCenter before opening
 * MainActivity. The account field is prefilled from the "loginInfoSp" preferences, and the "ssid"
 * entry stored there is removed before each password login.
 */
package com.melmera.teldabex.phasetwo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h.a.model.UserCustomer;
import com.teldabex.app.libbusiness.common.fragment.BaseThirdPartyLoginFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.KeyBoardUtils;

public class LoginFragment extends BaseThirdPartyLoginFragment implements View.OnClickListener {

    private TextView mBtnSubmit;
    private TextView mBtnCn;
    private TextView mTvForgetPsd;
    private TextView mTvRegister;
    private EditText mEtUid;
    private EditText mEtPsd;
    private RelativeLayout mIvClose;

    /**
     * Hides the loading view; onLoginSuccess also calls it first.
     */
    @Override
    protected void canclePopup() {
        hideLoading(getActivity());
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View Loginview = inflater.inflate(R.layout.fragment_login, null);
        return Loginview;
    }

    @Override
    protected void initLayout(View view) {
        Intent intent1 = new Intent(getActivity(), MainActivity.class);
        startActivity(intent1);
        finishActivityAttached();

        // Any "param_str" extra is shown as a 3-second toast.
        String parmString = getActivity().getIntent().getStringExtra("param_str");
        if (parmString != null && parmString.trim().length() > 0) {
            CommonUtils.showToast(getActivity(), parmString, 3000L);
        }
        setAddFlagTitle(false);
        setAddFlagTitleBG(R.color.white);
        mEtUid = (EditText) view.findViewById(R.id.et_username);
        mEtPsd = (EditText) view.findViewById(R.id.et_pwd);
        mEtPsd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the soft keyboard and then submits, the same as tapping the commit
                // button, and the key event is consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    login();
                    return true;
                }

                return false;
            }
        });
        // Runs after both fields are bound; only the account field is filled.
        fillLogedInInfo(mEtUid, mEtPsd);
        mBtnSubmit = (TextView) view.findViewById(R.id.bt_commit);
        mBtnCn = (TextView) view.findViewById(R.id.bt_cn);
        mTvForgetPsd = (TextView) view.findViewById(R.id.tv_forget_pwd);
        mTvRegister = (TextView) view.findViewById(R.id.tv_register);
        mIvClose = (RelativeLayout) view.findViewById(R.id.rlClose);
        mBtnSubmit.setOnClickListener(this);
        mTvForgetPsd.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mBtnCn.setOnClickListener(this);

        // The three social icons share this click handler, which tells them apart by id.
        view.findViewById(R.id.img_xinlang).setOnClickListener(this);
        view.findViewById(R.id.img_qq).setOnClickListener(this);
        view.findViewById(R.id.img_weixin).setOnClickListener(this);

    }

    /**
     * Reads "user_name" from the application's "loginInfoSp" preferences into the account field,
     * using an empty string when it is absent.
     */
    private void fillLogedInInfo(EditText uid, EditText psw) {
        SharedPreferences sp = getActivity().getApplication().getSharedPreferences("loginInfoSp", Context.MODE_PRIVATE);
        String uifinfo = sp.getString("user_name", "");
        uid.setText(uifinfo);
    }

    /**
     * Close opens MainActivity and finishes the host; the "CN" button opens the CN login through
     * the navigator.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlClose:
                Intent intent1 = new Intent(getActivity(), MainActivity.class);
                startActivity(intent1);
                finishActivityAttached();
                break;
            case R.id.tv_forget_pwd:
                forgetPsd();
                break;
            case R.id.bt_commit:
                login();
                break;
            case R.id.bt_cn:
                Navigators.getNavigator().openCnLogin(getActivity());

                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.img_weixin:
                // WeChat login is attempted only when the package "com.tencent.mm" is installed;
                // otherwise a 3-second toast asks the user to install the WeChat client.
                if (CommonUtils.CheckInstall(getActivity(), "com.tencent.mm")) {
                    loginByWeChat();
                } else {
                    showToast("使用此功能，需要安装微信客户端", 3000L);
                }

                break;
            case R.id.img_qq:
                loginByQQ();
                break;
            case R.id.img_xinlang:
                loginBySinaWeibo();
                break;
            default:
                break;
        }
    }

    private void register() {
        Navigators.getPageCache().openRegister(getActivity());
    }

    /**
     * 登录
     */
    private void login() {
        // Validates the account, then the password, treating whitespace-only input as blank; a
        // blank field gets a toast, focus and the keyboard.
        String uid = mEtUid.getText().toString();
        String ssid = mEtPsd.getText().toString();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uid.trim())) {
            if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(ssid.trim())) {
                // The saved "ssid" entry is removed before the request goes out; unlike the CN
                // screen, the account is sent without a prefix.
                SharedPreferences sp = getActivity().getSharedPreferences("loginInfoSp", Context.MODE_PRIVATE);
                sp.edit().remove("ssid").apply();
                requestLogin(uid, ssid, false, 1);
            } else {
                showToast(getString(R.string.lg_pwd));
                mEtPsd.requestFocus();
                KeyBoardUtils.openKeybord(mEtPsd, getActivity());
            }
        } else {
            showToast(getString(R.string.lg_uesr));
            mEtUid.requestFocus();
            KeyBoardUtils.openKeybord(mEtUid, getActivity());
        }
    }

    @Override
    protected void onLoginSuccess(String message, boolean isCnLogin, int type) {
        // Hides the loading view, stores the token on the application, then loads the profile.
        canclePopup();
        ((MyApplication) getActivity().getApplication()).saveToken(message);
        getPersonalInfomation();

    }

    /**
     * On success the profile is saved only when it exists and the fragment is attached (a null sex
     * is saved as 0), then the request ends, a success toast shows and MainActivity opens. On
     * failure only the exact text "UserCustomer is null" redirects to MainActivity.
     */
    public void getPersonalInfomation() {
        UserInfoCenter.getInstance(getActivity()).refreshUserInfo(new UserInfoCenter.UserInfoListener() {

            @Override
            public void onUserInfoLoaded(UserCustomer userCustomer) {
                FragmentActivity activity = LoginFragment.this.getActivity();
                if (userCustomer != null && activity != null) {
                    CommonUtils.savePersonalInfo(activity, userCustomer.getSex() == null ? 0 : Integer.parseInt(String.valueOf(userCustomer.getSex())), String.valueOf(userCustomer.getHeight()),
                            String.valueOf(userCustomer.getWeight()), String.valueOf(userCustomer.getBirthdate()), userCustomer.getNickName());
                }
                requestDone();
                showToast("登录成功");
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                finishActivityAttached();
            }

            @Override
            public void onUserInfoError(String errMsg) {
                showToast("获取个人信息失败");
                requestDone();
                if (TextUtils.equals(errMsg, "UserCustomer is null")) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    finishActivityAttached();
                }
            }
        });
    }

    /**
     * Opens password recovery through the navigator's page cache, as register does.
     */
    private void forgetPsd() {
        Navigators.getPageCache().openForgetPassword(getActivity());
    }


}
