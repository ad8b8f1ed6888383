/*
 * Runs the phone-number and password login form: initLayout injects the views, wires the commit
 * button to login(), and prefills the last username saved. login() checks both fields and passes
 * them to requestLogin(). The token comes back through onLoginSuccess, which saves it and calls
 * getPersonalInfomation(). When the profile loads, the callback saves it, records the account,
 * stores the username, sets MyApplication.defaultCount to 1, posts a Tag("wx") event and finishes
 * the host activity. If the profile fails to load, the callback clears the token again.
 */
package com.melmera.teldabex.phasetwo;

import android.app.Application;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.h.a.model.UserCustomer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.fragment.BaseLoginBlueFragment;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.bean.Tag;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DeviceUtil;
import com.melmera.teldabex.utils.KeyBoardUtils;
import com.melmera.teldabex.widget.ClearAutoCompleteTextView;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class LoginBlueFragment extends BaseLoginBlueFragment {

    /**
     * Username box; an autocomplete list is attached only in debug builds, in initLayout.
     */
    @ViewInject(R.id.et_username)
    ClearAutoCompleteTextView mEtUid;

    @ViewInject(R.id.et_pwd)
    EditText mEtPsd;
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBarLayout;
    @ViewInject(R.id.bt_commit)
    Button bt_commit;

    /**
     * Reads "user_name" from the private "loginInfoSp" file, which the success callback in
     * getPersonalInfomation writes, and puts it in the username box; only the username is
     * restored.
     */
    private void fillLogedInInfo(final EditText et_user_name, EditText et_user_psd) {
        Application application = getActivity().getApplication();
        final SharedPreferences sp = application.getSharedPreferences("loginInfoSp", 0);
        String userName = sp.getString("user_name", "");
        et_user_name.setText(userName);

        // Moves the cursor to the end of the prefilled name; an empty name gets no selection call.
        if (!TextUtils.isEmpty(userName)){
            et_user_name.setSelection(userName.length());
        }
    }

    private void forgetPsd() {
        Navigators.getPageCache().startForgetPasswordActivity(getActivity());
    }

    private void login() {
        String uid = mEtUid.getText().toString();
        String psd = mEtPsd.getText().toString();
        // Whitespace-only input counts as empty, so "  " trims to "" and shows the prompt, focuses
        // the field and opens the keyboard.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(uid.trim())) {
            showToast(getString(R.string.lg_uesr));
            mEtUid.requestFocus();
            KeyBoardUtils.openKeybord(mEtUid, getActivity());
        } else if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(psd.trim())) {
            showToast(getString(R.string.lg_pwd));
            mEtPsd.requestFocus();
            KeyBoardUtils.openKeybord(mEtPsd, getActivity());
        } else {
            // Drops any stored "ssid" from "loginInfoSp" before each new login request is sent.
            final SharedPreferences sp = getActivity().getSharedPreferences("loginInfoSp", 0);
            sp.edit().remove("ssid").apply();
            requestLogin(uid, psd, false, 1);
        }
    }

    private void register() {
        Navigators.getPageCache().startRegisterActivity(getActivity());
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_input_blue, null);
    }


    public void getPersonalInfomation() {
        UserInfoCenter.getInstance(getActivity()).refreshUserInfo(new UserInfoCenter.UserInfoListener() {
            @Override
            public void onUserInfoLoaded(UserCustomer userInfo) {

                FragmentActivity mActivity =  getActivity();
                // The callback can arrive after the fragment has left its activity; with no
                // activity it returns before touching views or preferences.
                if (mActivity == null) {
                    return;
                }
                if (null != userInfo && mActivity != null ){

                    //保存个人信息，比如身高体重生日
                    CommonUtils.savePersonalInfo(mActivity, userInfo.getSex() == null  ? 0 : Integer.parseInt(String.valueOf(userInfo.getSex())),
                            String.valueOf(userInfo.getHeight()), String.valueOf(userInfo.getWeight()),
                            String.valueOf(userInfo.getBirthdate()), userInfo.getNickName());
                }

                // saveHistory and the username write both read mEtUid, so they run before
                // getActivity().finish() closes the screen.
                requestDone();
                showToast("登录成功");
                saveHistory();

                final SharedPreferences sp = getActivity().getApplication().getSharedPreferences("loginInfoSp", 0);
                sp.edit().putString("user_name",mEtUid.getText().toString().trim()).apply();

                // The value 1 makes LoginBlueMainFragment.changeSkinType reapply the title bar
                // colour once, after which that method resets the count to 0.
                MyApplication.defaultCount=1;
                EventBus.getDefault().post(new Tag("wx"));
                getActivity().finish();
            }

            @Override
            public void onUserInfoError(String error) {
                //如果获取个人信息失败了，那么清空刚才保存的信息
                MyApplication.getInstance().saveToken("");
                SharePreference.updateTokenString(MyApplication.getInstance(), "");
                requestDone();
                // The failure broadcast goes out only when the error text is exactly "UserCustomer
                // is null".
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
        // Injection must run first, because every @ViewInject field stays null until it does.
        ViewUtils.inject(this, view);

        topBarLayout.setCenterText(getString(R.string.moblie_login));
        topBarLayout.hideRight();
        topBarLayout.setRootBackground(getResources().getColor(R.color._v_blue_login));
        topBarLayout.setCenterTextColor(R.color.black);
        topBarLayout.setLeftImage(R.drawable._v_blue_back);

        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        // Debug builds only: "phone_account" holds the comma-joined list built by saveHistory,
        // e.g. "138,139," splits into ["138","139"], because split drops the trailing empty
        // string.
        if(DeviceUtil.isDebugVersion(getActivity())){
            String user = SharePreference.getInfo(getActivity(), "phone_account", "");
            if(!Utils.isEmpty(user)){
                String users[] = user.split(",");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getActivity(), R.layout.layout_auto_text, users);
                mEtUid.setAdapter(adapter);
            }
        }

        mEtPsd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the soft keyboard and returns true so the key is consumed; every
                // other key returns false and passes on.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        fillLogedInInfo(mEtUid, mEtPsd);
    }

    @Override
    protected void loadThemeType() {
        String skinType = SharePreference.getInfo(getActivity(), "skinType", "0");
        loadSkin(skinType);
    }

    @Override
    protected void onLoginSuccess(String token, boolean autoLogin, int loginType) {
        ((MyApplication) getActivity().getApplication()).saveToken(token);
        this.getPersonalInfomation();
    }

    /**
     * Debug builds only. This adds the typed account plus a trailing comma to "phone_account"
     * unless it is already there. With the stored value "138,139," and input "139", ",138,139,"
     * contains ",139,", so nothing is saved. With input "13", the value becomes "138,139,13,".
     */
    public void saveHistory(){
        if (DeviceUtil.isDebugVersion(getActivity())) {
            String userStr = mEtUid.getText().toString();
            String user = SharePreference.getInfo(getActivity(), "phone_account", "");
            StringBuilder sb = new StringBuilder(user).append(userStr + ",");

            if(!("," + user).contains("," + userStr + ",")){
                SharePreference.saveInfo(getActivity(), "phone_account", sb.toString());
            }
        }
    }

    @Override
    protected void updateTheme(String skinType) {
        // The status bar always takes the blue login colour here, whatever skinType is.
        setSystemTheme(false, R.color._v_blue_login);
        if (skinType.equals("1")) {
        } else if (skinType.equals("2")) {
        }
    }
}
