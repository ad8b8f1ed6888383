/*
 * Collects a nickname, a password and an optional invite code to finish a registration, then
 * passes them to the base class's submit. When the base class reports a login, the token is saved
 * and the user's profile is fetched. Its sex, height, weight and birth date are stored, then
 * MainActivity is opened and the host activity is finished. The mobile value from the base class
 * is shown, or left blank when empty.
 */
package com.melmera.teldabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.h.a.model.UserCustomer;
import com.teldabex.app.libbusiness.common.fragment.BaseFinishBaseInfoFragment;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;

public class FinishBaseInfoFragment extends BaseFinishBaseInfoFragment {

	@Override
	protected void initLayout(View layoutView) {
		((TextView) layoutView.findViewById(R.id.mobile)).setText(TextUtils.isEmpty(mobile) ? "" : mobile);

		final EditText nicknameEdit = (EditText) layoutView
				.findViewById(R.id.et_nickname);
		final EditText pwdEdit = (EditText) layoutView.findViewById(R.id.et_pwd);
		final EditText inviteCodeEdit = (EditText) layoutView
				.findViewById(R.id.et_invite_code);
		View registerBtn = layoutView.findViewById(R.id.btn_register);

		registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nickname = nicknameEdit.getText().toString();
				String pwd = pwdEdit.getText().toString();
				String inviteCode = inviteCodeEdit.getText().toString();
				// A blank or whitespace-only nickname or password is rejected with a toast. Both
				// are submitted untrimmed.
				if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(nickname.trim())) {
					Toast.makeText(getActivity(),
							getString(R.string.please_complete_nickname), Toast.LENGTH_LONG)
							.show();
					return;
				}

				if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd.trim())) {
					Toast.makeText(getActivity(), getString(R.string.input_your_password),
							Toast.LENGTH_LONG).show();
					return;
				}

				// The invite code is optional: a blank one becomes an empty string, and any other
				// is trimmed.
				if (TextUtils.isEmpty(inviteCode) || TextUtils.isEmpty(inviteCode.trim())) {
					inviteCode = "";
				} else {
					inviteCode = inviteCode.trim();
				}
				FinishBaseInfoFragment.this.submit(nickname, pwd, inviteCode);
			}
		});
	}

	@Override
	protected void onLoginSuccess(String token, boolean isSalesman, int gender) {
		MyApplication app = ((MyApplication) getActivity().getApplication());
		// The token is saved before the profile is fetched, so it stays stored even when that
		// fetch fails.
		app.saveToken(token);
		getPersonalInfomation();
	}

	public void getPersonalInfomation() {
		showLoading(getActivity(), "正在获取个人信息...");
		UserInfoCenter.getInstance(getActivity()).refreshUserInfo(
				new UserInfoCenter.UserInfoListener() {

					@Override
					public void onUserInfoLoaded(UserCustomer response) {
						if (response != null) {
							// A missing sex is stored as 0; otherwise its text form is parsed, so
							// a sex of 1 gives 1. Height, weight and birth date are stored as
							// their string forms.
							int gender = response.getSex() == null ? 0: Integer.parseInt(response.getSex()+"");
							CommonUtils.savePersonalInfo(
									getActivity(), 
									gender,
									response.getHeight()+"",
									response.getWeight()+"",
									response.getBirthdate()+"");
						}
						// Navigation to MainActivity happens even when the profile came back null;
						// only the save is skipped then.
						requestDone();
						hideLoading(getActivity());
						showToast("登录成功");
						Intent intent = new Intent(getActivity(), MainActivity.class);
						startActivity(intent);
						finishActivityAttached();
					}

					@Override
					public void onUserInfoError(String message) {
						// On failure the user stays on this screen after a toast, and no
						// navigation follows.
						showToast("获取个人信息失败");
						requestDone();
					}
				});
	}

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_finish_base_info, container, false);
	}

}
