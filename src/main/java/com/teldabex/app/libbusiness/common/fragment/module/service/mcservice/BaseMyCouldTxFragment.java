/*
 * Base for a payout screen backed by the shop service. initData loads the stored account through
 * loadUserInfo, converts it with toCashForm and passes it to getControlForm. It also loads fee
 * data through loadBankInfo and passes it to queryFreeCount, while requestCloudQuery caches
 * loginType from shared preferences. getPassword checks whether a payment password is set and,
 * together with loginType, picks the subclass step; validatePassword checks an entered password.
 * saveDataforDailog submits the form through toUserInfo and passes the server record to
 * saveTxSuccessFully.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import android.text.TextUtils;

import com.h.a.response.FreightResult;
import com.h.a.response.PdRecordResponse;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.cash.CloudPredepositCashEntity;
import com.teldabex.app.libbusiness.common.model.entity.UserInfo;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

public abstract class BaseMyCouldTxFragment extends RootFragment {

	private void requestCloudQuery() {
		sendRequest(mNetClient.getShopService().loadUserInfo(new Callback1<UserInfo>() {
			@Override
			public void onSuccess(UserInfo data) {
				getControlForm(toCashForm(data));
				requestDone();
			}

			@Override
			public void onError(String errorCode, String message) {
			}
		}));
		// Read from shared preferences with "0" as the default; getPassword compares it, so
		// initData must run before getPassword.
		loginType = SharePreference.getInfo(getActivity(), "loginType", "0");
	}

	private void queryFree() {
		sendRequest(mNetClient.getShopService().loadBankInfo(new Callback1<FreightResult>() {
			@Override
			public void onSuccess(FreightResult data) {
				// The free poundage is converted to a float by DataConverter; line is passed
				// through unchanged and may be null.
				queryFreeCount(DataConverter.toFloat(data.getFreePoundage()), data.getLine());
				requestDone();
			}

			@Override
			public void onError(String errorCode, String message) {
			}
		}));
	}

	protected void saveDataforDailog(long cloudId, CloudPredepositCashEntity controlForm) {
		sendRequest(mNetClient.getShopService().createPayment(cloudId, toUserInfo(controlForm), new Callback1<PdRecordResponse>() {
			@Override
			public void onSuccess(PdRecordResponse data) {
				requestDone();
				saveTxSuccessFully(data);
			}

			@Override
			public void onError(String errorCode, String message) {
				requestDone();
			}
		}));
	}

	protected abstract void getControlForm(CloudPredepositCashEntity data);

	/** The stored withdrawal account as the form shows it; null when none is stored. */
	private static CloudPredepositCashEntity toCashForm(UserInfo info) {
		if (info == null) {
			return null;
		}
		CloudPredepositCashEntity form = new CloudPredepositCashEntity();
		// A null entity id becomes 0.
		form.id = info.entityId == null ? 0 : info.entityId;
		form.cashPayment = info.paymentType;
		form.cashAccount = info.account;
		form.cashUserName = info.userName;
		form.cashBank = info.bank;
		form.cashSubbranch = info.subbranch;
		form.cashInfo = info.info;
		return form;
	}

	/**
	 * Fills more than toCashForm reads: the amount, password and Alipay fields also come from the
	 * form, which must be non-null.
	 */
	private static UserInfo toUserInfo(CloudPredepositCashEntity form) {
		UserInfo info = new UserInfo();
		info.paymentType = form.cashPayment;
		info.amount = form.cashAmount;
		info.password = form.cashPassword;
		info.account = form.cashAccount;
		info.userName = form.cashUserName;
		info.bank = form.cashBank;
		info.subbranch = form.cashSubbranch;
		info.alipayAccount = form.cashAlipayAccount;
		info.alipayUserName = form.cashAlipayUserName;
		info.info = form.cashInfo;
		return info;
	}

	protected abstract void queryFreeCount(float freeCount, Integer line);
	
	protected void validatePassword(String password) {
		sendRequest(mNetClient.getShopService().confirmPayment(password, new Callback1<String>() {
			@Override
			public void onSuccess(String data) {
				// Any reply other than "0" counts as accepted and goes to getRightYes; "0" means
				// the password was rejected.
				if (!data.equals("0")) {
					requestDone();
					getRightYes(data);
				} else {
					requestDone();
					errorPassword();
				}
			}

			@Override
			public void onError(String errorCode, String message) {
				requestDone();
			}
		}));
	}
	
	protected void getPassword(){
		sendRequest(mNetClient.getShopService().checkSignStatus(new Callback1<String>() {
			@Override
			public void onSuccess(String data) {
				// A reply other than "0" means a password is already set. With "0", a loginType of
				// "6" still goes to password entry, and any other type goes to setting a password.
				if (!data.equals("0")) {
					requestDone();
					nextInputPassword();
				} else {
					requestDone();
					if (TextUtils.equals("6", loginType)) {
						nextInputPassword();
					} else {
						setPassword();
					}
				}
			}

			@Override
			public void onError(String errorCode, String message) {
				requestDone();
			}
		}));
	}
	
	protected abstract void getRightYes(String result);
	
	protected abstract void saveTxSuccessFully(PdRecordResponse data);
	
	protected abstract void nextInputPassword();
	
	protected abstract void setPassword();
	
	protected abstract void errorPassword();
	
	/**
	 * Set by requestCloudQuery; it stays null until initData has run.
	 */
	protected String loginType;
	
	@Override
	protected void initData() {
		requestCloudQuery();
		queryFree();
	}
}
