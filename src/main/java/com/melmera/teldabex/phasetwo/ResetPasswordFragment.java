/*
 * Adds a picture-code step to the simple password-reset flow before a verification code is sent.
 * When the base class asks for a code, getValidatePicCode posts a request whose reply returns
 * through onHandleMessage as message 24. A successful reply opens a dialog showing the picture,
 * and the four characters typed into it are sent with requestVerifyCode. The success, failure and
 * wrong-code callbacks close or reset the dialog, and a completed reset finishes the host
 * activity.
 */
package com.melmera.teldabex.phasetwo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldabex.app.libbusiness.common.fragment.simple.SimpleResetPasswordFragment;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.net.RequestHelper;

import com.teldabex.app.libbusiness.common.config.ApiUrls;

import java.util.HashMap;

import org.json.JSONObject;

public class ResetPasswordFragment extends SimpleResetPasswordFragment {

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
    protected void onResetPasswordSuccess() {
        // A successful reset closes the whole host activity, not only this fragment.
        finishActivityAttached();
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
     * 已发送验证码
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
     * 验证码错误
     */
    @Override
    protected void validateError() {
        super.validateError();
        showToast("验证码错误，请重新输入");
        // The error background stays until a new character is typed.
        layoutCode.setBackgroundResource(R.drawable.bg_verification_code_error);
        etCode.setText("");
        // Focus and keyboard return to the emptied input, so the code can be typed again at once.
        showSoftInput(etCode);
    }

    /**
     * Makes the field focusable, also in touch mode, before requestFocus, because focus cannot go
     * to a view that is not focusable. SHOW_IMPLICIT makes a non-explicit keyboard request, which
     * the system may decline.
     */
    public void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 获取图形验证码
     */
    @Override
    protected void getValidateApi(String phone) {
        // A code request goes first through the picture-code step; the code itself is sent once
        // four characters are typed.
        getValidatePicCode(phone);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // The base class handles its own messages first; only message 24, the picture-code reply,
        // is added here.
        super.onHandleMessage(msg);
        switch (msg.what){
            case 24:
                hideLoading(getActivity());
                try {
                    // The reply is a JSON string. Status "0" means base64Img holds the picture,
                    // which is decoded to a Bitmap for the dialog; any other status is shown as
                    // the toast text.
                    String status = new JSONObject((String) msg.obj).getString("m_status");
                    if("0".equals(status)){
                        showCodeDialog(ImageUtils.stringToBitmap(new JSONObject((String) msg.obj).getString("base64Img")));
                    }else{
                        showToast(new JSONObject((String) msg.obj).getString("m_status"));
                    }
                } catch (Exception e) {
                    // A JSON parse error or a bad cast of msg.obj ends as a toast with the
                    // exception message.
                    showToast(e.getMessage());
                }
                break;
        }
    }

    /**
     * Shows a loading view and asks for a picture code for phone. The reply reaches the handler as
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
                    // Each length writes every box up to its own and clears the later ones, so
                    // for "12" code1 shows "1" and code2 shows "2". Length 4 sends the code at once.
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
        showSoftInput(etCode);
    }

    @SuppressWarnings("unused")
    final void onCodeImageClick(View v){
        // Asks for a fresh picture for the same number; the reply reuses the open dialog.
        getValidatePicCode(moblie);
    }

    @SuppressWarnings("unused")
    final void onCodeCloseClick(View v){
        codeDialog.dismiss();
        etCode.setText("");
    }

    @SuppressWarnings("unused")
    final void onCodeDialogShow(DialogInterface d){
        showSoftInput(etCode);
    }

    @SuppressWarnings("unused")
    final void onCodeDialogDismiss(DialogInterface d){
        // Clearing the text also empties the four boxes through the TextWatcher.
        etCode.setText("");
    }
}
