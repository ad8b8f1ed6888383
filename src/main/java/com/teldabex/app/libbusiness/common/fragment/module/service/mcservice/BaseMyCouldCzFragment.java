/*
 * Base for a top-up screen: requestRemotePaly asks the shop service for payment parameters, then
 * hands off to Alipay or WeChat Pay, or goes straight to confirmation when the server flags the
 * payment as done. Confirmation (onPaySuccess) is also reached from the Alipay success callback
 * and from a broadcast with action "action_wx_pay_broadcast", caught by the receiver registered in
 * onViewCreated. Confirmation polls loadCouponRecord on the main thread for the record id saved
 * from the parameter reply. When that record is paid, it opens the recharge result page.
 * onViewCreated must run before any confirmation, since it creates the handler the timer posts to.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.h.a.response.PdRecordSimpleResponse;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.DetailedEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.PaymentApi.PaymentChannel;
import com.teldabex.app.libbusiness.common.pay.alipay.AlipayHelper;
import com.teldabex.app.libbusiness.common.pay.alipay.PayResultListener;
import com.teldabex.app.libbusiness.common.pay.alipay.PayResultMessage;
import com.teldabex.app.libbusiness.common.pay.weichat.simcpux.WxAppConfig;
import com.teldabex.app.libbusiness.common.pay.weichat.simcpux.WxPayHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseMyCouldCzFragment extends RootFragment {
	
	private Timer mTimer;
	/**
	 * Static, so the latest record id is shared by all instances; each payment-parameter reply
	 * sets it, and confirmation reads it when it queries the record.
	 */
	private static long id;
	private static String payMethod = null;
	private PayAddMoneyReceiver mPayAddMoneyBroadcastReceiver = new PayAddMoneyReceiver();
	private Handler mHandler;

	@Override
	protected void initData() {
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver must have been registered in onViewCreated, because unregistering a
		// receiver that was never registered throws IllegalArgumentException.
		cancelTimer();
		getActivity().unregisterReceiver(mPayAddMoneyBroadcastReceiver);
	}

	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	// 支付成功
	private void onPaySuccess() {
		final TimerTask task = new TimerTask() {
			// Only the first timer tick sends the query; later ticks post runnables that do
			// nothing until the timer is cancelled.
			AtomicBoolean posted = new AtomicBoolean(false);

			@Override
			public void run() {
				// Moves to the main-looper handler so the request and UI calls run on the UI
				// thread rather than the timer thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!posted.getAndSet(true)) {
							sendRequest(mNetClient.getShopService().loadCouponRecord(id, new Callback1<PdRecordSimpleResponse>() {
								@Override
								public void onSuccess(PdRecordSimpleResponse data) {
									hideLoading(getActivity());
									if (data.getCompletePay()) {
			                            // The month is unpadded and the other fields are padded;
			                            // if formatting throws, the result page gets an empty
			                            // time.
			                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
			                            String addTime = "";
			                            try {
			                            	addTime = sdf.format(data.getAddTime());
			                            } catch (Exception e) {
			                            }
										Navigators.getQuickTestNavigator().gotoRechargeResult(data.getPaymentType(), data.getPayAmount(), addTime, getActivity());
									} else {
										hideLoading(getActivity());
										alipayFailed();
										showToast("支付失败.");
									}
									requestDone();
								}

								@Override
								public void onError(String errorCode, String message) {
									hideLoading(getActivity());
									alipayFailed();
									requestDone();
								}
							}));
						}
					}
				});
			}
		};

		// Each confirmation first cancels any earlier poll, so the flag, Alipay and broadcast
		// paths never leave two timers running. The daemon timer fires after 100 ms, then every
		// 3000 ms.
		cancelTimer();
		mTimer = new Timer(true);
		mTimer.schedule(task, 100, 3000);
	}
	
	protected void requestRemotePaly(final PaymentChannel type, BigDecimal amount) {

		// Maps the channel to the server's method string; for any other channel, payMethod keeps
		// the value from the previous call.
		if (type == PaymentChannel.alipay) {
			payMethod = "alipay_app";
		} else if (type == PaymentChannel.wx) {
			payMethod = "wx_app";
		}

		sendRequest(mNetClient.getShopService().loadPayParams(amount, payMethod, new Callback1<DetailedEntity>() {
			@Override
			public void onSuccess(DetailedEntity data) {
				id = data.entityId;
				// A flagged reply needs no client payment, so confirmation starts directly.
				// Otherwise a non-null signature is required to start either SDK; with none,
				// nothing is launched.
				if (data.flagged) {
					onPaySuccess();
				} else {
					if (data.payType == PaymentChannel.alipay && data.signature != null) {
						startAliPay(data.signature, new PayResultListener() {
							@Override
							public void onWait(PayResultMessage resultMessage) {
								showToast("等待确认");
								alipayFailed();
							}
							@Override
							public void onSucceed(PayResultMessage resultMessage) {
								onPaySuccess();
							}
							@Override
							public void onFailed(PayResultMessage resultMessage) {
								showToast("支付失败" + resultMessage.getMessage());
								alipayFailed();
							}
						});
					} else if (data.payType == PaymentChannel.wx && data.signature != null) {
						// No result listener is passed for WeChat; confirmation comes instead
						// through the broadcast action the receiver listens for.
						startWxPay(data.address.appid, data.address.partnerid, data.address.prepayid, data.address.packageValue, data.address.noncestr, data.address.timestamp, data.signature);
					} 
				}
				requestDone();
			}

			@Override
			public void onError(String errorCode, String message) {
				alipayFailed();
				requestDone();
			}
		}));
	}

	
	/** 
	 * 阿里支付失败
	 */
	
	protected abstract void alipayFailed();

	/**
	 * 启动阿里支付
	 */

	private void startAliPay(String signature, PayResultListener stateListener) {
		AlipayHelper.startAlipay(getActivity(), signature, stateListener);
	}

	private void startWxPay(String appid, String partnerid, String prepayid, String packageValue,
			String noncestr, String timestamp, String sign) {
		WxAppConfig.appId = appid;
		WxPayHelper.sendPayRequest(getActivity(), appid, partnerid, prepayid, packageValue, noncestr, timestamp, sign);
	}

	class PayAddMoneyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			onPaySuccess();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onPaySuccess's timer task posts to this handler, so it must exist before any
		// confirmation starts.
		mHandler = new Handler(Looper.getMainLooper());
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("action_wx_pay_broadcast");
		getActivity().registerReceiver(mPayAddMoneyBroadcastReceiver, myIntentFilter);
	}
}
