/*
 * Lets the user enter an ID card number and bind it to the account's mobile number, either adding
 * a number or changing the stored one depending on the inherited type value. Tapping the send-code
 * label requests a picture code. The reply, routed through onHandleMessage, opens a dialog where
 * four typed characters trigger requestVerifyCode, and a successful check starts a countdown on
 * the send-code label. The confirm button then validates the fields and posts them in bindId,
 * whose reply in onHandleMessage stores the number and closes the fragment. A java.util.Timer
 * drives the countdown off the main thread, and onDestroy stops it along with the pending tips
 * runnable.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseUpdateIdentity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.personalcenter.HealthMachineActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.AddSpaceTextWatcher;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateIdentityFragment extends BaseUpdateIdentity implements
		View.OnClickListener {

	private ImageView ivDel;
	private EditText etId;
	private EditText etCode;
	private TextView btnConfirm;
	private TextView tvSendCode;
	private TextView tvTips;
	private TextView tvPhone;
	private ImageView ivClose;
	private ImageView ivCode;
	private TextView code1;
	private TextView code2;
	private TextView code3;
	private TextView code4;
	private MaterialDialog codeDialog;
	/**
	 * Set when the delete icon is tapped; for any type other than "0" the text watcher re-enables
	 * the send-code label only while this is true.
	 */
	private boolean isChange;
	private EditText etVCode;
	private LinearLayout layoutCode;
	/**
	 * Seconds left in the resend countdown; it is decremented on the timer thread and read in
	 * runnables posted to the main thread.
	 */
	private int mCount;

	/**
	 * startTimer recreates both of these each time, because a cancelled Timer or TimerTask cannot
	 * be scheduled again; stopTimer cancels them and sets them to null.
	 */
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;

	@Override
	public void callRequestUpdate() {
		showToast("调用修改身份接口");
	}

	private void bindId() {
		// Checks run in order: a missing ID number or one containing '*' is rejected first, then
		// an empty code, then a code containing '*'. Only when all pass is the request sent.
		if (TextUtils.isEmpty(etId.getText().toString().trim())
				|| etId.getText().toString().trim().contains("*")) {
			showToast(R.string.identity_number);
			return;
		} else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
			showToast(R.string.identity_code);
			return;
		} else if (etCode.getText().toString().trim().contains("*")) {
			showToast(R.string.input_change_identity_number);
			return;
		} else {
			// Disabled to block repeat submits while the request runs. Every branch of case 12
			// re-enables it, and the success branch does so only after the delayed callback.
			btnConfirm.setEnabled(false);
			showLoading(getActivity(), R.string.please_wait);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("code", etCode.getText().toString());
			params.put("mobile", UserInfoCenter.getInstance(getActivity())
					.getMobile());
			// Spaces are removed so the number is sent without the separators shown in the field.
			params.put("idCard", etId.getText().toString().trim()
					.replace(" ", ""));
			// The 12 here matches case 12 in onHandleMessage, which parses the reply.
			RequestHelper.request(getActivity(), 1,
					handler, 12, ApiUrls.aioSaveBindingUrl, params);
		}

	}

	/**
	 * mCount starts at 30, but the first tick runs at once and lowers it to 29. The label
	 * therefore shows 29 immediately and resets when the tick at about 29 seconds reaches 0.
	 */
	private void countDown() {
		mCount = 30;
		this.startTimer();
	}

	/**
	 * The dialog and its views are built only on the first call and then reused. Later calls only
	 * swap the bitmap and reattach the show and dismiss listeners. Dismissing clears etVCode, and
	 * through the watcher this empties all four boxes.
	 */
	private void showCodeDialog(Bitmap bitmap) {
		if (null == codeDialog) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View view = inflater.inflate(
					R.layout.layout_verification_code_dialog, null);
			codeDialog = new MaterialDialog.Builder(getContext())
					.customView(view, false).cancelable(false).build();
			layoutCode = (LinearLayout) view.findViewById(R.id.layout_code);
			etVCode = (EditText) view.findViewById(R.id.et_code);
			View.OnClickListener codeLayoutClickListener = v -> Utils.showSoftInput(this.getActivity(), etVCode);
			ivClose = (ImageView) view.findViewById(R.id.iv_close);
			ivCode = (ImageView) view.findViewById(R.id.iv_code);
			ivCode.setOnClickListener(v -> {
                getValidatePicCode(UserInfoCenter.getInstance(getActivity())
                        .getMobile());
            });
			ivClose.setOnClickListener(v -> {
                codeDialog.dismiss();
                etVCode.setText("");
            });
			code1 = (TextView) view.findViewById(R.id.code1);
			code2 = (TextView) view.findViewById(R.id.code2);
			code3 = (TextView) view.findViewById(R.id.code3);
			code4 = (TextView) view.findViewById(R.id.code4);
			layoutCode.setOnClickListener(codeLayoutClickListener);
			
			etVCode.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

				}

				// Mirrors the typed code into the four boxes, one character each. Reaching exactly
				// 4 characters sends the code for checking, and only lengths 0 to 4 are handled.
				// Example: "ab" puts "a" in code1 and "b" in code2 and blanks code3 and code4.
				@Override public void afterTextChanged(Editable s) {
					final String code = s.toString();
					// Any new input replaces the error background that a rejected code leaves
					// behind.
					if (code.length() > 0) {
						layoutCode
								.setBackgroundResource(R.drawable.bg_verification_code_normal);
					}
					switch (code.length()) {
					case 0:
						code1.setText("");
						code2.setText("");
						code3.setText("");
						code4.setText("");
						break;
					case 1:
						code1.setText(code.substring(0, 1));
						code2.setText("");
						code3.setText("");
						code4.setText("");
						break;
					case 2:
						code1.setText(code.substring(0, 1));
						code2.setText(code.substring(1, 2));
						code3.setText("");
						code4.setText("");
						break;
					case 3:
						code1.setText(code.substring(0, 1));
						code2.setText(code.substring(1, 2));
						code3.setText(code.substring(2, 3));
						code4.setText("");
						break;
					case 4:
						code1.setText(code.substring(0, 1));
						code2.setText(code.substring(1, 2));
						code3.setText(code.substring(2, 3));
						code4.setText(code.substring(3, 4));
						requestVerifyCode(UserInfoCenter.getInstance(
								getActivity()).getMobile(), code);
						break;
					}
				}
			});

		}
		ivCode.setImageBitmap(bitmap);
		codeDialog.setOnShowListener(d -> Utils.showSoftInput(getActivity(), etVCode));
		codeDialog.setOnDismissListener(d -> etVCode.setText(""));
		if (!codeDialog.isShowing()) {
			codeDialog.show();
		}

	}

	/**
	 * Posted 5 seconds after initLayout. It fades tvTips out and hides it when the animation ends,
	 * but returns early if the fragment no longer has an activity.
	 */
	private Runnable tipsAnimRun = new Runnable() {
		@Override public void run() {
			if (getActivity() == null)
				return;
			final Animation anim = AnimationUtils.loadAnimation(
					getActivity(), R.anim.tiphidden_anim);
			tvTips.startAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override public void onAnimationStart(Animation animation) {

				}

				@Override public void onAnimationRepeat(Animation animation) {

				}

				@Override public void onAnimationEnd(Animation animation) {
					tvTips.setVisibility(View.GONE);
				}

			});

		}
	};

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.update_identity, container, false);
	}

	protected void getValidatePicCode(String userPhone) {
		// The 24 here matches case 24 in onHandleMessage, which opens the code dialog with the
		// returned image.
		showLoading(getActivity(), getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", userPhone);
		RequestHelper.request(getActivity(), 1,
				handler, 24, ApiUrls.verifyCodeImgUrl, params);
	}

	@Override
	protected void initLayout(View view) {
		etId = (EditText) view.findViewById(R.id.et_id);
		ivDel = (ImageView) view.findViewById(R.id.iv_del);
		ivDel.setOnClickListener(this);
		etCode = (EditText) view.findViewById(R.id.et_code);
		tvSendCode = (TextView) view.findViewById(R.id.tv_send_code);
		tvSendCode.setOnClickListener(this);
		btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);
		tvTips = (TextView) view.findViewById(R.id.tv_tips);
		tvPhone = (TextView) view.findViewById(R.id.tv_phone);
		tvPhone.setText("你的手机号码是："
				+ Utils.formatPhone(UserInfoCenter.getInstance(getActivity())
						.getMobile()));
		AddSpaceTextWatcher addSpaceTextWatcher = new AddSpaceTextWatcher(etId,
				22);
		addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.IDCardNumberType);
		// Keeps the delete icon and send-code label in step with the field. An empty field hides
		// the icon and disables sending. A non-empty field shows the icon and enables sending for
		// type "0"; for other types it enables sending only after the delete icon has set
		// isChange.
		addSpaceTextWatcher
				.setListener(new AddSpaceTextWatcher.EditTextChangedListener() {

					@Override
					public void onChange(Editable s) {
						if (etId.getText().toString().length() == 0) {
							ivDel.setVisibility(View.GONE);
							tvSendCode.setEnabled(false);
							tvSendCode.setTextColor(getResources().getColor(
									R.color.text9b9b9b));
						} else {
							ivDel.setVisibility(View.VISIBLE);
							// 如果是添加，则可以发送验证码
							if (type.equals("0")) {
								if (!tvSendCode.isEnabled())
									tvSendCode.setEnabled(true);
								tvSendCode.setTextColor(getResources().getColor(
										R.color._v_blue_topbar_bg_temp));
							} else {
								if (isChange) {
									tvSendCode.setEnabled(true);
									tvSendCode.setTextColor(getResources()
											.getColor(
													R.color._v_blue_topbar_bg_temp));
								}
							}
						}
					}
				});
		// The tips text starts hidden and is shown only for type "1"; the delayed runnable hides
		// it again after 5 seconds.
		tvTips.postDelayed(tipsAnimRun, 5000);
		tvTips.setVisibility(View.GONE);
		// For type "1" the stored ID card is prefilled, touch editing is blocked and confirm stays
		// disabled. Tapping the delete icon clears the field and re-enables both editing and
		// confirm.
		if (type.equals("1")) {
			btnConfirm.setEnabled(false);
			tvTips.setVisibility(View.VISIBLE);
			etId.setText(Utils.formatIdCard(UserInfoCenter.getInstance(
					getActivity()).getIdCard()));
			etId.setSelection(etId.getText().length());
			etId.setFocusableInTouchMode(false);
		}
		// Disabled after any prefill, so a code can only be requested once the text watcher
		// re-enables the label.
		tvSendCode.setEnabled(false);
		tvSendCode.setTextColor(getResources().getColor(R.color.text9b9b9b));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			bindId();
			break;
		case R.id.iv_del:

			btnConfirm.setEnabled(true);
			etId.setText("");
			etId.setFocusableInTouchMode(true);
			etId.requestFocus();
			isChange = true;
			break;
		case R.id.tv_send_code:
			getValidatePicCode(UserInfoCenter.getInstance(getActivity())
					.getMobile());
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopTimer();
		tvTips.removeCallbacks(tipsAnimRun);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
		// -2 only hides the loading indicator.
		case -2:
			hideLoading(getActivity());
			break;
		case 12:
			hideLoading(getActivity());
			try {
				JSONObject jsonObject = new JSONObject((String) msg.obj);
				if (jsonObject.getInt("m_status") == 0) {

					// When changing a number, the per-user counter stored under "identity_count"
					// plus the uid goes up by one, so "1" becomes "2"; a missing value counts as
					// "0".
					if (type.equals("1")) {
						Integer t = Integer
								.parseInt(SharePreference.getInfo(getActivity(),
										"identity_count"
												+ UserInfoCenter.getInstance(getContext())
														.getUid(), "0"));
						t = t + 1;
						SharePreference.saveInfo(getActivity(),
								"identity_count"
										+ UserInfoCenter.getInstance(getContext())
												.getUid(), t.toString());

					}
					// The separator spaces in etId are stripped before the number is stored.
					UserInfoCenter.getInstance(getActivity()).setIdCard(
							etId.getText().toString().trim().replace(" ", ""));
					delayLoading(
							type.equals("0") ? "添加身份证号码成功!" : "修改身份证号码成功！",
							new RootFragment.DelayedCallback() {
								@Override
								public void onDelayElapsed() {
									btnConfirm.setEnabled(true);
									HealthMachineActivity.resetTime = true;
									finishFragment();
								}
							}, 1000);
				} else if (jsonObject.getInt("m_status") == 1
						&& jsonObject.getString("m_errorCode").equals("F0009")) {
					SharePreference.saveInfo(getActivity(), "identity_count"
							+ UserInfoCenter.getInstance(getContext()).getUid(),
							"3");
					btnConfirm.setEnabled(true);
					showToast(jsonObject.getString("m_errorMsg"));
				} else {
					btnConfirm.setEnabled(true);
					showToast(jsonObject.getString("m_errorMsg"));
				}
			} catch (JSONException e) {
				btnConfirm.setEnabled(true);
				e.printStackTrace();

			}
			break;
		case 24:
			hideLoading(getActivity());
			try {
				// A non-zero status is shown as the toast text itself. Any parsing or
				// image-decoding failure shows the exception message instead.
				if ("0".equals((new JSONObject((String) msg.obj))
						.getString("m_status"))) {
					showCodeDialog(ImageUtils.stringToBitmap((new JSONObject(
							(String) msg.obj)).getString("base64Img")));
				} else {
					showToast(((new JSONObject((String) msg.obj))
							.getString("m_status")));
				}
			} catch (Exception e) {
				showToast(e.getMessage());
			}
			break;

		}
	}

	@Override
	protected void onRequestVerifyCodeFailed() {
		this.resetSendVerifyCodeBtn();
	}

	/**
	 * Sends the mobile number with the four characters from the dialog. On success the countdown
	 * starts, the dialog closes and the entry resets. Error code 4000 keeps the dialog open, sets
	 * the error background and clears the boxes for a new try. Any other error restores the
	 * send-code label and closes the dialog.
	 */
	protected void requestVerifyCode(String mobile, String verifyCode) {
		MyApplication.getInstance().addToRequestQueue(
				mNetClient.getGoodsService().getMerchantKind()
						.sendVerifyCode(mobile, verifyCode, new ApiService.Callback1() {
							public void handleSuccess(Integer result) {
								sendSuccessfullyCode();
								showToast("验证码发送成功");
								hideLoading();
								if (codeDialog.isShowing()) {
									codeDialog.dismiss();
								}
								etVCode.setText("");
								layoutCode
										.setBackgroundResource(R.drawable.bg_verification_code_normal);
							}

							@Override
							public void onError(String errCode, String errMsg) {
								if (errCode.equals("4000")) {
									showToast("验证码错误，请重新输入");
									layoutCode
											.setBackgroundResource(R.drawable.bg_verification_code_error);
									etVCode.setText("");
								} else {
									showToast("验证码发送失败:" + errMsg);
									onRequestVerifyCodeFailed();
									if (codeDialog.isShowing()) {
										codeDialog.dismiss();
									}
									etVCode.setText("");
								}
								hideLoading();
							}

							@Override
							public void onSuccess(Object result) {
								// The result is cast to Integer before being passed to
								// handleSuccess.
								handleSuccess((Integer) result);
							}

						}));
	}

	/**
	 * Stops the countdown and restores the send-code label's text, colour and enabled state. It
	 * runs when the countdown reaches 0 and when a code check fails with an error other than 4000.
	 */
	public void resetSendVerifyCodeBtn() {
		stopTimer();
		if (this.tvSendCode != null) {
			this.tvSendCode.setEnabled(true);
			this.tvSendCode.setText(getContext().getString(
					R.string.send_verify_code));
			this.tvSendCode.setTextColor(getResources().getColor(
					R.color._v_blue_topbar_bg_temp));
		}
	}

	@Override
	protected void sendSuccessfullyCode() {
		this.countDown();
	}

	/**
	 * Disables the label, cancels any running countdown and schedules a new task with no delay and
	 * a 1000 ms period. The task runs on the timer's thread, so each tick posts its view change to
	 * tvSendCode: at 0 it resets the label, otherwise it shows the remaining count.
	 */
	public void startTimer() {
		tvSendCode.setEnabled(false);
		tvSendCode.setTextColor(getResources().getColor(R.color.text9b9b9b));
		stopTimer();
		if (null == mTimer) {
			mTimer = new Timer();
		}
		if (null == mTimerTask) {
			mTimerTask = new TimerTask() {
				public void run() {
					mCount--;
					if (mCount == 0) {
						tvSendCode.post(new Runnable() {
							public void run() {
								resetSendVerifyCodeBtn();
							}
						});
					} else {
						tvSendCode.post(new Runnable() {
							public void run() {
								tvSendCode.setText(getContext().getString(
										R.string.send_again,
										String.valueOf(mCount)));
							}
						});
					}
				}

			};
		}
		mTimer.schedule(mTimerTask, 0, 1000);
	}

	private void stopTimer() {
		// Cancels each object and sets it to null; if nothing is running, the call does nothing.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

}
