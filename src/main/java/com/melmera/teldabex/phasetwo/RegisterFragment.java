/*
 * Runs the registration screen on top of the base register fragment, offering WeChat sign-in
 * through ShareSDK and phone sign-up guarded by a picture verification code. ShareSDK results
 * arrive in onComplete, onError and onCancel, which post messages to a Handler built in initData.
 * handleMessage then either passes the WeChat token, user id and unionid to
 * onThirdPartyLoginSuccess or ends the session through exitSystem. For phone sign-up,
 * getValidatePicCode fetches a picture code, and reply 24 opens a dialog whose four boxes mirror
 * an EditText and submit once four characters are typed. The fields isInLogin, isBindWx and
 * loginStatus come from the base class, are shared by these steps and are reset in onResume.
 */
package com.melmera.teldabex.phasetwo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h.a.model.UserCustomer;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseServiceRegisterFragment;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves as both the ShareSDK listener and the Handler callback, so authorization results and
 * network replies all end in handleMessage on the Handler's looper thread.
 */
public class RegisterFragment extends BaseServiceRegisterFragment implements PlatformActionListener, Handler.Callback {

    /**
     * Views of the verification-code dialog; they stay null until showCodeDialog first builds it.
     */
    private ImageView ivCode;
    private EditText etCode;
    private TextView code1;
    private TextView code2;
    private TextView code3;
    private TextView code4;
    private ImageView ivClose;
    private LinearLayout layoutCode;


    /**
     * Built once by showCodeDialog and reused for every later picture code.
     */
    private MaterialDialog codeDialog ;

    @Override
    protected void loginByWeChat() {
        // Records that the login in progress is a WeChat one, before any authorization callback
        // can run.
        isWxLogin = true;
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        authorize(platform);
    }

    // 第三方授权
    private void authorize(Platform plat) {
        // isInLogin stops a second authorization while one is running; onResume clears it, and so
        // do the cancel and error messages in handleMessage.
        if (!isInLogin) {
            isInLogin = true;
            super.showLoading(getActivity(), this.getString(R.string.acquiring_third_party_auth));
            // "1" marks authorization as started; handleMessage sets "2" once it completes.
            loginStatus = "1";
            plat.SSOSetting(true);
            // The listener must be set before authorize and showUser, or their results would not
            // reach this fragment.
            plat.setPlatformActionListener(this); // 设置分享事件回调
            // 执行授权,获取用户信息
            if (plat.isValid()) {
                // A still-valid stored account is removed first, so authorization runs again
                // instead of reusing the old token.
                plat.removeAccount();
            }
            plat.authorize();
            // The user-info request's outcome arrives in onComplete, onError or onCancel.
            plat.showUser(null);
        }
    }

    /**
     * 验证码错误
     */
    @Override
    protected void validateError() {
        super.validateError();
        showToast("验证码错误，请重新输入");
        // The error background stays until the next typed character resets it in the TextWatcher;
        // clearing the text also empties the four boxes.
        layoutCode.setBackgroundResource(R.drawable.bg_verification_code_error);
        etCode.setText("");
    }

    /**
     * 第三方登录失败
     */
    @Override
    protected void bindFailed(String mes) {
        super.bindFailed(mes);
        hideLoading();
        // A failed bind ends the session, and mes reaches the MAIN_BROADCAST_ACTION receivers as
        // "des".
        exitSystem(mes);
    }

    /**
     * Logs out locally and returns to MainActivity. It zeroes the stored user id and token and
     * clears the login-related preferences, with "isreg" set to "false". It broadcasts des under
     * MAIN_BROADCAST_ACTION, opens MainActivity with skipLoginPage "4", then finishes the host
     * activity and calls finishActivitiesExceptMain.
     */
    private void exitSystem(String des) {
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
        intent.putExtra("des", des);
        getActivity().sendBroadcast(intent);
        Intent intent1 = new Intent(getActivity(), MainActivity.class);
        intent1.putExtra("skipLoginPage", "4");
        startActivity(intent1);
        // This exit path sets defaultCount to 2; the successful-bind path in getPersonalInfomation
        // sets 1.
        MyApplication.defaultCount = 2;
        finishActivityAttached();
        MyApplication.getInstance().finishActivitiesExceptMain();
    }

    @Override
    protected void bindSuccessfully() {
        hideLoading();
        // onResume resets this flag.
        isBindWx = true;
        // The bind result can arrive after the fragment has detached, and without an activity
        // there is nothing to refresh or launch.
        if (getActivity() == null) {
            return;
        }
        getPersonalInfomation();
    }

    /**
     * Reloads the profile through UserInfoCenter. On success it stores sex, height, weight,
     * birthdate and nickname, then opens MainActivity with the extra "wx". On error it wipes the
     * saved token.
     */
    public void getPersonalInfomation() {
        UserInfoCenter.getInstance(getActivity()).refreshUserInfo(new UserInfoCenter.UserInfoListener() {
            @Override
            public void onUserInfoLoaded(UserCustomer userCustomer) {
                FragmentActivity context = getActivity();
                if (userCustomer != null && context != null) {
                    // A null sex is stored as 0; any other value goes through String.valueOf and
                    // Integer.parseInt, so a sex of 2 is stored as 2.
                    int sex = userCustomer.getSex() == null ? 0 : Integer.parseInt(String.valueOf(userCustomer.getSex()));
                    CommonUtils.savePersonalInfo(context, sex, String.valueOf(userCustomer.getHeight()), String.valueOf(userCustomer.getWeight()), String.valueOf(userCustomer.getBirthdate()), userCustomer.getNickName());
                }
                // MainActivity is opened even when userCustomer is null. In that
                // case the profile data is simply not saved. Without a context nothing is opened.
                requestDone();
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("wx", "wx");
                startActivity(intent);
                MyApplication.defaultCount = 1;
                finishActivityAttached();
            }

            @Override
            public void onUserInfoError(String message) {
                /// 删除token
                MyApplication.getInstance().saveToken("");
                FragmentActivity context = getActivity();
                if (context != null) {
                    SharePreference.updateTokenString(context, "");
                }
                requestDone();
                // Only this exact error text produces the broadcast; any other error only clears
                // the token.
                if (context != null && TextUtils.equals(message, "UserCustomer is null")) {
                    Intent intent = new Intent();
                    intent.setAction("MAIN_BROADCAST_ACTION");
                    intent.putExtra("des", "获取个人信息失败");
                    context.sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Results are posted to the Handler, so the UI work in handleMessage runs on the Handler's
        // thread rather than in this callback.
        hideLoading();
        // Only action 8 is forwarded; any other action just hides the loading view.
        if (action == 8) {
            Message message = new Message();
            message.what = 4;
            // Holds name, result map and platform in that order; handleMessage reads indexes 0 and
            // 2.
            message.obj = new Object[]{platform.getName(), res, platform};
            handler.sendMessage(message);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        hideLoading();
        if (action == 8) {
            // Message 3 shows the auth error and then exits through exitSystem.
            handler.sendEmptyMessage(3);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        hideLoading();
        if (action == 8) {
            // Message 2 shows the cancel toast and exits through exitSystem.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The Handler must exist before onComplete or getValidatePicCode post to it; it uses the
        // looper of the thread running initData.
        handler = new Handler(this);
        // Maps the WeChat platform name to 4, the value handleMessage hands to
        // onThirdPartyLoginSuccess.
        platformMap.put(Wechat.NAME, 4);
    }

    @Override
    protected void initLayout(View layout) {
        super.initLayout(layout);
        // Turns off the second password and nickname fields and turns on the password switch of
        // the register layout.
        mRegLayout.needPasswordAgain(false);
        mRegLayout.needPasswordSwitch(true);
        mRegLayout.needNickName(false);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages 2 and 3 come from cancel and error, 4 carries a completed authorization, and 24
        // is the picture-code reply asked for by getValidatePicCode.
        switch (message.what) {
            case 3: {
                showToast(R.string.auth_error);
                isInLogin = false;
                exitSystem("授权失败,请检查本机是否安装微信客户端");
                break;
            }
            case 4: {
                loginStatus = "2";
                showToast(R.string.auth_complete, 3000);
                Object[] objs = (Object[]) message.obj;
                String name = (String) objs[0];
                Platform plat = (Platform) objs[2];
                // The token, user id and unionid are read from the platform's stored account data,
                // filled in by the authorization that just completed.
                onThirdPartyLoginSuccess(platformMap.get(name), plat.getDb().getToken(), plat.getDb().getUserId(), plat.getDb().get("unionid"));
                break;
            }
            case 2: {
                showToast(R.string.auth_cancel, 3000);
                isInLogin = false;
                exitSystem(getResources().getString(R.string.auth_cancel));
                break;
            }
            case 24: {
                hideLoading(getActivity());
                try {
                    // The reply is a JSON string. Status "0" means base64Img holds the picture,
                    // which is decoded to a Bitmap for the dialog; any other status is shown as
                    // the toast text.
                    String status = new JSONObject((String) message.obj).getString("m_status");
                    if ("0".equals(status)) {
                        showCodeDialog(ImageUtils.stringToBitmap(new JSONObject((String) message.obj).getString("base64Img")));
                    } else {
                        showToast(new JSONObject((String) message.obj).getString("m_status"));
                    }
                } catch (Exception e) {
                    // A JSON parse error or a bad cast of message.obj ends as a toast with the
                    // exception message.
                    showToast(e.getMessage());
                }
                break;
            }
        }
        // Returning false lets Handler go on to its own handleMessage after this callback.
        return false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back while a login was running hides the global loading view; both flags are then
        // cleared, so a new login can start.
        if (isInLogin) {
            if (!isBindWx && loginStatus.equals("1")) {

            }
            CommonUtils.hideLoading();
        }
        isBindWx = false;
        isInLogin = false;
    }

    @Override
    protected void getValidateApi(String phone) {
        // A code request goes first through the picture-code step; the code itself is sent by
        // requestVerifyCode once four characters are typed.
        getValidatePicCode(phone);
    }

    /**
     * 获取验证码失败
     */
    @Override
    protected void onRequestVerifyCodeFailed() {
        super.onRequestVerifyCodeFailed();
        // Closing the dialog and clearing the input also empties the four boxes through the
        // TextWatcher.
        if(codeDialog.isShowing()){
            codeDialog.dismiss();
        }
        etCode.setText("");
    }

    /**
     * 已发送注册账号的验证码
     */
    @Override
    protected void sendSuccessfullyCode() {
        super.sendSuccessfullyCode();
        if(codeDialog.isShowing()){
            codeDialog.dismiss();
        }
        etCode.setText("");
        // Removes a leftover error background set by validateError.
        layoutCode.setBackgroundResource(R.drawable.bg_verification_code_normal);
    }

    /**
     * Shows a loading view and asks for a picture code for phone. The reply reaches handler as
     * message 24, which hides the loading view.
     */
    protected void getValidatePicCode(String phone) {
        super.showLoading(getActivity(), this.getString(R.string.please_wait));
        HashMap<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("mobile", phone);
        RequestHelper.request(getActivity(), 1, handler, 24, ApiUrls.verifyCodeImgUrl, reqParams);
    }

    /**
     * On first use it builds the dialog and binds its views. On each call it swaps in the new
     * picture and shows the dialog if it is hidden, so a call while it is open only refreshes the
     * image.
     */
    private void showCodeDialog(Bitmap bitmap){
        if(codeDialog==null){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_verification_code_dialog, null);
            // cancelable(false) keeps back press and outside touches from closing the dialog. It
            // closes through the close icon or the success and failure callbacks.
            codeDialog = new MaterialDialog.Builder(getContext()).customView(view, false).cancelable(false).build();
            layoutCode = (LinearLayout) view.findViewById(R.id.layout_code);
            etCode = (EditText) view.findViewById(R.id.et_code);
            View.OnClickListener codeLayoutListener = v -> onCodeLayoutClick(v);
            ivClose = (ImageView)view.findViewById(R.id.iv_close);
            ivCode = (ImageView)view.findViewById(R.id.iv_code);
            ivCode.setOnClickListener(v -> onCodeImageClick(v));
            ivClose.setOnClickListener(v -> onCodeCloseClick(v));
            code1 = (TextView)view.findViewById(R.id.code1);
            code2 = (TextView)view.findViewById(R.id.code2);
            code3 = (TextView)view.findViewById(R.id.code3);
            code4 = (TextView)view.findViewById(R.id.code4);
            layoutCode.setOnClickListener(codeLayoutListener);
            etCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String content = s.toString();
                    // Any input clears the error background left by validateError.
                    if(content.length()>0){
                        layoutCode.setBackgroundResource(R.drawable.bg_verification_code_normal);
                    }
                    // Each case writes every box up to its own and clears the boxes after it. For
                    // example, typing "ab" gives code1 "a" and code2 "b". Lengths above 4 change
                    // nothing.
                    switch (content.length()){
                        case 0:
                            code1.setText("");
                            code2.setText("");
                            code3.setText("");
                            code4.setText("");
                            break;
                        case 1:
                            code1.setText(content.substring(0,1));
                            code2.setText("");
                            code3.setText("");
                            code4.setText("");
                            break;
                        case 2:
                            code1.setText(content.substring(0,1));
                            code2.setText(content.substring(1,2));
                            code3.setText("");
                            code4.setText("");
                            break;
                        case 3:
                            code1.setText(content.substring(0,1));
                            code2.setText(content.substring(1,2));
                            code3.setText(content.substring(2,3));
                            code4.setText("");
                            break;
                        case 4:
                            code1.setText(content.substring(0,1));
                            code2.setText(content.substring(1,2));
                            code3.setText(content.substring(2,3));
                            code4.setText(content.substring(3,4));
                            // The typed code is sent with moblie, the same number used for the
                            // picture request.
                            requestVerifyCode(moblie, content);
                            break;
                    }

                }
            });
        }
        ivCode.setImageBitmap(bitmap);
        // Listeners are set on each call. On show the keyboard opens; on dismiss the input is
        // cleared, so the next show starts empty.
        codeDialog.setOnShowListener(v -> onCodeDialogShow(v));
        codeDialog.setOnDismissListener(v -> onCodeDialogDismiss(v));
        if(!codeDialog.isShowing()){
            codeDialog.show();
        }
    }

    @SuppressWarnings("unused")
    final void onCodeLayoutClick(View v){
        // Tapping the row of boxes brings up the keyboard on the EditText that receives the input.
        Utils.showSoftInput(getActivity(),etCode);
    }

    @SuppressWarnings("unused")
    final void onCodeImageClick(View v){
        // Asks for a fresh picture for the same number; the reply reuses the open dialog.
        getValidatePicCode(moblie);
        Utils.showSoftInput(getActivity(),etCode);
    }

    @SuppressWarnings("unused")
    final void onCodeCloseClick(View v){
        codeDialog.dismiss();
        etCode.setText("");
    }

    @SuppressWarnings("unused")
    final void onCodeDialogShow(DialogInterface d){
        Utils.showSoftInput(getActivity(),etCode);
    }

    @SuppressWarnings("unused")
    final void onCodeDialogDismiss(DialogInterface d){
        // Clearing the text also empties the four boxes through the TextWatcher.
        etCode.setText("");
    }
}
