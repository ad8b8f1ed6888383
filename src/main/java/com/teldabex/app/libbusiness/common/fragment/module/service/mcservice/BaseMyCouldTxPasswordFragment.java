/*
 * Base for a password-change screen. initData loads a value through loadUserBalance, treats it as
 * the user's mobile number and hands it to getMobile. requestVerifyCode sends a code to a given
 * number, and modifiedPassword submits the old and new passwords.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import android.util.Log;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;

public abstract class BaseMyCouldTxPasswordFragment extends RootFragment {
	
	protected String mobile = "";

	@Override
	protected void initData() {
		getPassword();
	}

	protected void modifiedPassword(String old, String newPassword) {
		// verifyCode takes the new password first, then the old one; on success the server's reply
		// is shown and the host activity is finished.
		sendRequest(mNetClient.getShopService().verifyCode(newPassword, old, new Callback1<String>() {
			@Override
			public void onSuccess(String data) {
				requestDone();
				showToast(data);
				finishActivityAttached();
			}

			@Override
			public void onError(String errorCode, String message) {
				requestDone();
				showToast(message);
			}
		}));
	}

	protected void getPassword() {
		sendRequest(mNetClient.getShopService().loadUserBalance(new Callback1<String>() {
			@Override
			public void onSuccess(String data) {
				requestDone();
				// For a null reply or "0", getMobile gets an empty string and the mobile field
				// keeps its previous value.
				if (data != null && !data.equals("0")) {
					mobile = data;
					getMobile(data);
				} else {
					getMobile("");
				}
			}

			@Override
			public void onError(String errorCode, String message) {
				requestDone();
			}
		}));
	}

	/**
	 * The mobile parameter hides the field of the same name, so the number sent is the one passed
	 * in.
	 */
	protected void requestVerifyCode( String mobile, String caseSensitive) {
		sendRequest(mNetClient.getGoodsService().getMerchantKind().sendForgetVerifyCode(mobile, caseSensitive, new Callback1<String>() {
			@Override
			public void onSuccess(String data) {
				showToast(R.string.send_verify_code_success);
				requestDone();
			}
			@Override
			public void onError(String errorCode, String message) {
				showToast("发送验证码失败:" + message);
				requestDone();
			}
		}));
		Log.e("SEND", "SEND v code");
	}
	
	public abstract void getMobile(String data);
	
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
}
