/*
 * Runs the payment step of a checkout screen for the subclasses that draw it. The host first calls
 * setPayOrder and the balance and flag setters. On each resume, resumeOrderInfo fetches wallet
 * data, splits the price between balance and cash, and reports the split through the abstract view
 * hooks. A mallRequestPayment* method then sends the payment. The result either settles at once or
 * carries a signature that is passed to AlipayHelper or WxPayHelper. Either way, a Timer polls the
 * order status through mHandler on the main thread until the order reads as paid, then navigates
 * away.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.h.a.response.BonusResponse;
import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.net.api.shop.product.ProductApi;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.model.DetailedEntity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.ProductItem;
import com.teldabex.app.libbusiness.common.model.entity.remote.response.JiuYeResponse;
import com.teldabex.app.libbusiness.common.model.entity.remote.response.PayResponse;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.pay.alipay.AlipayHelper;
import com.teldabex.app.libbusiness.common.pay.alipay.PayResultListener;
import com.teldabex.app.libbusiness.common.pay.alipay.PayResultMessage;
import com.teldabex.app.libbusiness.common.pay.weichat.simcpux.WxAppConfig;
import com.teldabex.app.libbusiness.common.pay.weichat.simcpux.WxPayHelper;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.ShoppingCartActions;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses build the layout and implement the abstract hooks. Their pay button calls one of the
 * mallRequestPayment* variants. This base class owns request ordering, the third-party handoff,
 * polling, and back-navigation.
 */
public abstract class BasePaymentFragment extends BaseServiceFragment {

	private static final String TAG = BasePaymentFragment.class.getSimpleName();

	protected BasePaymentFragment.PayOrder mPayOrder;
	/**
	 * Created with the fragment. It is registered in onViewCreated and unregistered in onDestroy,
	 * so those two calls must stay paired.
	 */
	private BasePaymentFragment.PayBroadcastReceiver mPayBroadcastReceiver = new BasePaymentFragment.PayBroadcastReceiver();
	// 余购币
	protected float myYunGouBi;
	// 云币
	protected float myYunBi;
	// 余购币自己支付的数量
	protected float mRepeatPay;
	// 现金自己支付的数量
	protected float mRmbPay;
	/**
	 * When true, both the back dialog and mall polling success open the main action with a
	 * "showMall" extra instead of an order detail page.
	 */
	protected boolean zeroShop;

	// "1": 云购币和现金都需支付, "2": 只需云购币, "0": 其它
	protected String isYGB() {
		// The combined case is tested first, so an order with both parts yields "1", not "2". For
		// example, yunGouBiPay 5 and cashPay 0 give "2", while yunGouBiPay 0 and cashPay 10 give
		// "0".
		if (mPayOrder.yunGouBiPay > 0 && mPayOrder.cashPay > 0) {
			return "1";
		} else if (mPayOrder.yunGouBiPay > 0) {
			return "2";
		} else {
			return "0";
		}
	}

	/**
	 * Bound to the main looper in onViewCreated. Timer ticks post through it, so polling requests
	 * and UI calls run on the main thread. Polling must therefore not start before the view
	 * exists.
	 */
	private Handler mHandler;
	/**
	 * One timer slot is shared by onPaySuccess and onJiuYePaySuccess. Starting either one replaces
	 * the reference, and cancelTimer stops whichever timer is stored.
	 */
	private Timer mTimer;

	/**
	 * Balance fields arrive as text from the host and are parsed with DataConverter.toFloat only
	 * inside resumeOrderInfo.
	 */
	public String currentYgBalance;

	/**
	 * Selects which branch resumeOrderInfo takes: the payTypeFlag-driven rendering, or the
	 * wallet-plus-bonus lookup.
	 */
	protected boolean isYgbOrder;

	public String currentJjBalance;

	public String currentIntegralBalance;

	public String actualIntegralBalance;

	public String currentCzBalance;

	/**
	 * Values 1, 2 and 3 pick the view hook in resumeOrderInfo. Any nonzero value makes the back
	 * dialog open the pay-type order detail. Value 3 also lets controlSelectOtherPay mark
	 * actualYgPrice.
	 */
	public int payTypeFlag;
	/**
	 * Forwarded to onViewControlPT, onViewControlNrecharge and the payByCategory requests.
	 * mallReqeustPaymentYG compares it against 10, 20 and 30.
	 */
	protected int payModel;
	/**
	 * Only read when loginType is "6". True adds the bonus to the wallet amount passed to
	 * payYunOrBound; false passes the wallet amount alone.
	 */
	protected boolean isNeedBoundPay = true;

	/**
	 * Kept as a string and multiplied into orderPrice by payYunOrBound when hasDiscount is true.
	 * It also redirects back-navigation to skipMainActivity("0").
	 */
	protected String discount;

	/**
	 * Only its channel field is read here. A value of 4 sends back-navigation to
	 * skipMainActivity("1") ahead of every other case.
	 */
	private Order tradeOrderFormEntity;

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * Compared with the int 18 in the payment methods, which unboxes it. It must therefore be set
	 * before a pay call reaches that comparison. A value of 18 skips the password checks there.
	 */
	public Integer orderStatus;

	/**
	 * Holds the amounts for the order being paid. It is rebuilt by setPayOrder and
	 * onViewStateRestored, and saved key by key in onSaveInstanceState, so any new field needs a
	 * matching save and restore.
	 */
	public class PayOrder {
		public Long orderId;
		public String orderName;
		public float orderPrice;
		public float cashPay;//现金支付
		public float yunGouBiPay;//云购币支付
		/**
		 * controlSelectOtherPay sets this to 1 before handing off to a third-party app. Any
		 * positive value makes mallReqeustPaymentYG skip its password requirement.
		 */
		public float actualYgPrice;//已云购币支付
		public int payType;
		protected PayOrder() {
			super();
		}
	}

	class PayBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A non-empty "flag" extra routes to the JiuYe polling, and an absent or empty one
			// routes to the general order polling. Both start a new Timer.
			String flag  = intent.getStringExtra("flag");
			if(!TextUtils.isEmpty(flag))
			{
				onJiuYePaySuccess();
			}else {
				onPaySuccess();
			}

		}
	}

	public void setIsYgbOrder(boolean isYgbOrder) {
		this.isYgbOrder = isYgbOrder;
	}

	protected boolean hasDiscount() {
		// Null, empty, "0" and whitespace-only strings all give false. "0.8" gives true, and so
		// does " 0", because it is neither "0" nor blank after trim.
		return this.getDiscount() != null && !"".equals(this.getDiscount())
				&& !"0".equals(this.getDiscount()) && this.getDiscount().trim().length() > 0;
	}

	public void setPayOrder(Long orderId, String orderName, float orderPrice) {
		// Replaces any previous order. cashPay, yunGouBiPay and actualYgPrice stay at 0, so isYGB
		// returns "0" for an order set through this overload.
		this.mPayOrder = new PayOrder();
		this.mPayOrder.orderId = orderId;
		this.mPayOrder.orderName = orderName;
		this.mPayOrder.orderPrice = orderPrice;
	}

	/**
	 * 为支付页面设置订单信息
	 * 
	 * @param orderId
	 *            订单ID
	 * @param orderName
	 *            商品名称
	 * @param orderRmbPrice
	 *            订单价格
	 * @param cashPay
	 *            现金支付
	 * @param yunGouBiPay
	 *            云购币支付
	 * @param actualYgPrice
	 *            已云购币支付
	 */
	public void setPayOrder(Long orderId, String orderName, float orderRmbPrice,float cashPay,float yunGouBiPay,float actualYgPrice) {
		this.mPayOrder = new PayOrder();
		this.mPayOrder.orderId = orderId;
		this.mPayOrder.orderName = orderName;
		this.mPayOrder.orderPrice = orderRmbPrice;
		this.mPayOrder.cashPay = cashPay;
		this.mPayOrder.yunGouBiPay = yunGouBiPay;
		this.mPayOrder.actualYgPrice = actualYgPrice;
	}

	@Override
	public boolean onBackNavigate() {
		// Always consumes the back press by returning true. Leaving happens only through the
		// dialog's positive button.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
		builder.setTitle("提示");
		builder.setMessage("是否取消支付");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Destinations are tried in a fixed priority: channel 4 order, then discount
				// order, then the zeroShop promotion, then the order detail chosen by payTypeFlag
				// or mPageType. If mPayOrder is null and none of the earlier cases match, the
				// dialog just closes.
				if (getTradeOrderFormEntity() != null && 4 == getTradeOrderFormEntity().channel) {
					skipMainActivity("1");
				} else if (hasDiscount()) {
					skipMainActivity("0");
				} else if (zeroShop) {
					Intent intent = new Intent("com.carnation.action.main");
					intent.putExtra("showMall", "showMall");
					getActivity().startActivity(intent);
					finishActivityAttached();
				} else if (mPayOrder != null) {
					if (payTypeFlag != 0) {
						Navigators.getQuickTestNavigator().toPayTypeOrderDetail(getActivity(), mPayOrder.orderId);
					} else if (mPageType == ShopActions.ShopType.mall) {
						Navigators.getQuickTestNavigator().toOrderDetail(getActivity(), mPayOrder.orderId);
					} else if (mPageType == ShopActions.ShopType.mc_service) {
						Navigators.getNavigatorFactory().toServiceOrderDetail(getActivity(), mPayOrder.orderId);
					} else if (mPageType == ShopActions.ShopType.integral_shop) {
						Navigators.getPageNavigator().toIntegralOrderDetail(getActivity(), mPayOrder.orderId);
					}
					// Runs even when mPageType matches none of the three shop types, so the
					// activity closes without opening a detail page.
					finishActivityAttached();
				}
			}
		});
		builder.show();
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onViewCreated. Moving either call to another
		// lifecycle step must keep them balanced.
		getActivity().unregisterReceiver(mPayBroadcastReceiver);
	}


	@Override
	protected void onHandleMessage(Message msg) { // 网络请求返回后的消息处理
		super.onHandleMessage(msg);
		Gson gson = new Gson();
		switch (msg.what) {
		case 10: {
			try {
				JSONObject jsonObject = new JSONObject((String) msg.obj);
				PayResponse payResponse = gson.fromJson(jsonObject.toString(), PayResponse.class);
				int mStatus = payResponse.getStatus();
				// Status 0 with isPaid means the server settled the order itself, so polling
				// starts and both cached balances are refreshed. Otherwise the reply must carry
				// data for a third-party app.
				if (mStatus == 0) {
					if (payResponse.isPaid()) {
						onPaySuccess();
						updateYunCoinToDb();//支付完成后查询一次云豆值
						updateCouldCoinToDb();//支付完成后查询一次奖金值
					} else {
						if (payResponse.getPayType().equals("alipay_app") &&
								payResponse.getSignature() != null) { // 支付宝支付返回
							// Marking actualYgPrice before the handoff means that a retried
							// mallReqeustPaymentYG call skips the password prompt.
							controlSelectOtherPay();
							startAliPay(payResponse.getSignature(), new PayResultListener() {

								@Override
								public void onFailed(final PayResultMessage msg) {
									showToast("支付失败" + msg.getMessage());
								}

								@Override
								public void onSucceed(final PayResultMessage msg) {
									onPaySuccess();
								}

								@Override
								public void onWait(final PayResultMessage msg) {
									showToast("等待确认");
								}
							});
						} else if (payResponse.getPayType().equals("wx_app") && payResponse.getWxParams().getSign() != null) { // 微信支付返回
							controlSelectOtherPay();
							startWxPay(payResponse.getWxParams().getAppId(), payResponse.getWxParams().getPartnerId(), payResponse.getWxParams().getPrepayId(), payResponse.getWxParams().getNonceStr(), payResponse
									.getWxParams().getTimeStamp(), payResponse.getWxParams().getPackageValue(), payResponse.getWxParams().getSign());
						}
					}
				} else {
					showToast((payResponse.getMessage()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 16: {
			try {
				JSONObject jsonObject = new JSONObject((String) msg.obj);
				// The order fields are read only when m_status is 0. orderStatus "2" triggers
				// jiuYePageSkip with payTime, orderNo and indexUrl, while any other status leaves
				// the page as it is.
				if (jsonObject.getInt("m_status") == 0) {
					jsonObject = jsonObject.getJSONObject("jiuyeOrder");
					if ("2".equals(jsonObject.getString("orderStatus"))) {
						hideLoading(getActivity());

						jiuYePageSkip(jsonObject.getString("payTime"), jsonObject.getString("orderNo"),jsonObject.getString("indexUrl"));
					}
				} else {
					showToast(jsonObject.getString("m_errorMsg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showToast(e.getMessage());
			}
			hideLoading();
			break;
		}
		case 18: {
			try {
				JSONObject jsonObject = new JSONObject((String) msg.obj);
				JiuYeResponse jiuYeResponse = gson.fromJson(jsonObject.toString(), JiuYeResponse.class);
				// Mirrors case 10 for JiuYe orders, with three differences: there is no isPaid
				// shortcut, Alipay success leads to onJiuYePaySuccess, and the WeChat request
				// carries the "jiuYe" extra. controlSelectOtherPay is not called on this path.
				int m_status = jiuYeResponse.getStatus();
				if (m_status == 0) {
					if (jiuYeResponse.getPayType().equals("alipay_app") &&
							jiuYeResponse.getSignature() != null) { // 支付宝支付返回
						startAliPay(jiuYeResponse.getSignature(), new PayResultListener() {

							@Override
							public void onFailed(final PayResultMessage msg) {
								showToast("支付失败" + msg.getMessage());
							}

							@Override
							public void onSucceed(final PayResultMessage msg) {
								onJiuYePaySuccess();
							}

							@Override
							public void onWait(final PayResultMessage msg) {
								showToast("等待确认");
							}
						});
					} else if (jiuYeResponse.getPayType().equals("wx_app") && jiuYeResponse.getWxParams().getSign() != null) { // 微信支付返回
						startWxPay(jiuYeResponse.getWxParams().getAppId(), jiuYeResponse.getWxParams().getPartnerId(), jiuYeResponse.getWxParams().getPrepayId(), jiuYeResponse.getWxParams().getNonceStr(),
								jiuYeResponse.getWxParams().getTimeStamp(), jiuYeResponse.getWxParams().getPackageValue(), jiuYeResponse.getWxParams().getSign(), "jiuYe");
					}
				} else {
					showToast((jiuYeResponse.getMessage()));
				}
			} catch (Exception e) {
				showToast(e.getMessage());
			}
			break;
		}
		}
	}



	/**
	 * 启动微信支付
	 * 
	 * @param appId
	 * @param partnerId
	 * @param prepayId
	 * @param nonceStr
	 * @param timeStamp
	 * @param packageVa
	 * @param sign
	 */
	private void startWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageVa,
			String sign) {
		// The static WxAppConfig.appId is overwritten before the request, so any code reading it
		// afterwards sees the app id of this payment.
		WxAppConfig.appId = appId;
		WxPayHelper.sendPayRequest(getActivity(), appId, partnerId, prepayId, nonceStr, timeStamp, packageVa, sign);
	}
	private void startWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageVa,
							String sign, String deveLoperMessage) {
		WxAppConfig.appId = appId;
		// Same as the seven-argument form, but passes an extra string through
		// sendPayRequestWithExtra. In this file only the JiuYe reply in case 18 uses it.
		WxPayHelper.sendPayRequestWithExtra(getActivity(), appId, partnerId, prepayId, nonceStr, timeStamp, packageVa, sign,deveLoperMessage);
	}

	/**
	 * 启动支付宝支付
	 * 
	 * @param signature
	 */
	private void startAliPay(String signature, PayResultListener listener) {
		// The listener's onSucceed, onFailed and onWait carry the outcome. Every caller here
		// starts polling on onSucceed and only toasts in the other two.
		AlipayHelper.startAlipay(getActivity(), signature, listener);
	}

	protected abstract void onViewControl();

	/**
	 * Called when payTypeFlag is 1, with the parsed yg balance and mPayOrder.yunGouBiPay.
	 */
	protected abstract void onViewControlCXB(float ygPrice, float orderPrice);

	/**
	 * Called when payTypeFlag is 3, after the wallet request succeeds and payYunBiPT has run.
	 */
	protected abstract void onViewControlPT(float currentIntegralBalance, float actualIntegralBalance, float currentJjBalance, float currentCzBalance,
											int payModel);
	/**
	 * Called when payTypeFlag is 2, with the four parsed balance strings and payModel.
	 */
	protected abstract void onViewControlNrecharge(float currentIntegralBalance, float actualIntegralBalance, float currentJjBalance, float currentCzBalance,
											int payModel);

	protected abstract void onViewControlUGB(float ygPrice, float costPrice, float orderPrice);

	/**
	 * 支付成功回调
	 */
	private void onPaySuccess() { // 轮询订单状态

		// Each tick asks the server for the order state. It stops at the first confirmed state or
		// at the first error, both of which call cancelTimer.
		TimerTask task = new TimerTask() {
			// Stops a tick from sending a second query while one is still in flight. It is cleared
			// only after a non-final success; errors cancel the timer instead. For page types
			// outside the three below, it stays set and later ticks return at once.
			private AtomicBoolean busy = new AtomicBoolean(false);

			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, so the work is posted to mHandler.
				// This keeps sendRequest and navigation on the main thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (busy.getAndSet(true)) {
							return;
						}
						if (mPageType == ShopActions.ShopType.mall) {// 商城交易
							sendRequest(mNetClient.getProfileService().orderListApi()
									.getOrderStatus(mPayOrder.orderId, new ApiService.Callback1<OrderApi.OrderListApi.OrderStatus>() {
										@Override
										public void onSuccess(OrderApi.OrderListApi.OrderStatus status) {
											// Only un_delivered counts as paid for mall orders.
											// Any other status clears busy so that the next tick
											// queries again.
											if (status == OrderApi.OrderListApi.OrderStatus.un_delivered) {
												showToast("支付成功");
												requestDone();
												cancelTimer();
												// 为0元购推广做的单独处理
												if (zeroShop) {
													Intent intent = new Intent("com.carnation.action.main");
													intent.putExtra("showMall", "showMall");
													getActivity().startActivity(intent);
													finishActivityAttached();
												}else {
													Navigators.getQuickTestNavigator().toOrderDetail(getActivity(),mPayOrder.orderId);
													finishActivityAttached();
												}
											}
											busy.set(false);
										}

										@Override
										public void onError(String code, String error) {
											cancelTimer();
											showToast("查询状态失败" + ":" + error);
											requestDone();
										}
									}), "等待确认订单");
						} else if (mPageType == ShopActions.ShopType.mc_service) {
							sendRequest(mNetClient.getReplyService().checkReplied(mPayOrder.orderId,
									new ApiService.Callback1<Boolean>() {
										@Override
										public void onSuccess(Boolean paidOrderResult) {
											// A true result from checkReplied ends polling. The
											// detail page opened depends on hasDiscount.
											if (paidOrderResult) {
												if (hasDiscount()) {
													Navigators.getNavigatorFactory().toDiscountOrderDetail(getActivity(),mPayOrder.orderId);
												}else {
													Navigators.getNavigatorFactory().toServiceOrderDetail(getActivity(),mPayOrder.orderId);
												}
												showToast("支付完成");
												finishActivityAttached();
												requestDone();
												cancelTimer();
											}
											busy.set(false);
										}

										@Override
										public void onError(String code, String error) {
											cancelTimer();
											showToast("查询状态失败" + ":" + error);
											requestDone();
										}
									}), "等待确认订单");
						} else if (mPageType == ShopActions.ShopType.integral_shop) {
							sendRequest(mNetClient.getOrderService().loadProductInfo(mPayOrder.orderId,
									new ApiService.Callback1<ProductApi.ProductInfo>() {
										@Override
										public void onSuccess(ProductApi.ProductInfo productInfo) {
											// Status 20 is the value treated as paid for integral
											// orders.
											if (productInfo.status == 20) {
												Navigators.getPageNavigator().toIntegralOrderDetail(getActivity(), mPayOrder.orderId);
												showToast("支付完成");
												finishActivityAttached();
												requestDone();
												cancelTimer();
											}
											busy.set(false);
										}

										@Override
										public void onError(String code, String error) {
											cancelTimer();
											showToast("查询状态失败" + ":" + error);
											requestDone();
										}
									}), "等待确认订单");
						}
					}
				});
			}
		};

		mTimer = new Timer(true);
		// The timer is a daemon timer. The first tick comes after 100 ms and later ones every 3000
		// ms, so queries run at about 0.1 s, 3.1 s and 6.1 s.
		mTimer.schedule(task, 100, 3000);
	}

	protected abstract void jiuYePageSkip(String payTime, String orderNo, String indexUrl);

	private void cancelTimer() {
		// Nulling the field makes repeat calls harmless, and a later poll can then create a fresh
		// timer.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Stops polling once the fragment leaves its activity, so a late tick cannot navigate from
		// a detached fragment.
		cancelTimer();
	}

	/**
	 * 根据云豆余额与现金支付金额通知布局层
	 * 
	 * @param yunGouBi
	 *            云豆余额
	 * @param hasSetPsd
	 *            是否已设置密码
	 */
	private void payYunBiPT(float yunGouBi, boolean hasSetPsd) {
		// The second argument is a flag, not an amount: 0 when the balance covers cashPay and 1
		// when it falls short. For example, a balance of 50 against cashPay 80 gives 1.
		if (yunGouBi >= mPayOrder.cashPay) {
			onMallGetYunCoinPT(yunGouBi, 0, hasSetPsd);
		}else {
			onMallGetYunCoinPT(yunGouBi, 1, hasSetPsd);

		}
	}
	/**
	 * Splits the payable price into a balance part and a cash remainder, and stores the remainder
	 * in mRmbPay for mallRequestPayment.
	 */
	private void payYunOrBound(float yunGouBi) {
		if(hasDiscount()) {
			float price = mPayOrder.orderPrice;
			float discount = DataConverter.toFloat(getDiscount());
			// With orderPrice 100 and a discount parsing to 0.8, price becomes 80. A balance of 50
			// then gives mRmbPay 30 and the callback (50, 30); a balance of 90 gives (80, 0).
			price = price * discount;
			if (yunGouBi >= price) {
				mRmbPay = 0;
				onMallGetYunCoinAndRmbCount(price, 0);
			} else {
				mRmbPay = price - yunGouBi;
				onMallGetYunCoinAndRmbCount(yunGouBi, mRmbPay);
			}
		}else {
			// Without a discount, the full orderPrice is split. For example, a balance of 40
			// against 100 reports (40, 60).
			if (yunGouBi >= mPayOrder.orderPrice) {
				mRmbPay = 0;
				onMallGetYunCoinAndRmbCount(mPayOrder.orderPrice, 0);
			} else {
				mRmbPay = mPayOrder.orderPrice - yunGouBi;
				onMallGetYunCoinAndRmbCount(yunGouBi, mRmbPay);
			}
		}
	}

	protected abstract void onMallGetYunCoinAndRmbCount(float yunGouBi, float repeatPay);
	protected abstract void onMallGetYunCoinPT(float yunGouBi, float rmbPay, boolean hasSetPsd);

	/**
	 * 获取订单信息
	 */
	protected abstract void onMallGetTradeOrderForm(PayOrder mPayOrder);

	 protected abstract void onLoginSuccess(String loginResponse,boolean aBoolean,int flag);

	 protected abstract void onHasSetPsd(boolean hasSetPsd,String psdTip);

	protected void requestLogin(String loginName, String loginPassword, String loginKey, String loginExtra, final boolean aBoolean, final int flag) {
		// The new token is stored in SharePreference and on mNetClient before onLoginSuccess runs,
		// so requests made from that hook already carry it.
		sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(loginName, loginPassword, loginKey, loginExtra,
				new ApiService.Callback1<String>() {
					@Override
					public void onSuccess(String token) {
						SharePreference.updateTokenString(getActivity(), token);
						mNetClient.setToken(token);
						requestDone();
						onLoginSuccess(token, aBoolean, flag);
					}

					@Override
					public void onError(String code, String error) {
						requestDone();
						showToast("网络连接错误:" + error);
					}
				}), "操作中...");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Balances are reloaded on every resume, including a return from a third-party payment
		// app, so the split shown always reflects the latest wallet state.
		resumeOrderInfo();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (null != mPayOrder) {
			// These keys must match the ones read in onViewStateRestored. The order is saved only
			// when it exists.
			outState.putLong("pay_order_id", mPayOrder.orderId);
			outState.putString("pay_order_name", mPayOrder.orderName);
			outState.putFloat("pay_order_price", mPayOrder.orderPrice);
			outState.putFloat("cash", mPayOrder.cashPay);
			outState.putFloat("yunGouBi", mPayOrder.yunGouBiPay);
			outState.putFloat("actualygPrice", mPayOrder.actualYgPrice);
			outState.putInt("payType", mPayOrder.payType);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mHandler = new Handler(Looper.getMainLooper());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_wx_pay_broadcast");
		getActivity().registerReceiver(mPayBroadcastReceiver, intentFilter);
		ShoppingCartActions.loadShoppingCartCount(this);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Any non-null bundle rebuilds mPayOrder, replacing one set through setPayOrder. If no
		// order had been saved, the rebuilt order holds 0 and null defaults. This runs before
		// onResume, so resumeOrderInfo sees the restored values.
		if (null != savedInstanceState) {
			this.mPayOrder = new PayOrder();
			this.mPayOrder.orderId = savedInstanceState.getLong("pay_order_id");
			this.mPayOrder.orderName = savedInstanceState.getString("pay_order_name");
			this.mPayOrder.orderPrice = savedInstanceState.getFloat("pay_order_price");
			this.mPayOrder.cashPay = savedInstanceState.getFloat("cash");
			this.mPayOrder.yunGouBiPay = savedInstanceState.getFloat("yunGouBi");
			this.mPayOrder.actualYgPrice = savedInstanceState.getFloat("actualygPrice");
			this.mPayOrder.payType = savedInstanceState.getInt("payType");
		}
	}

	// 恢复订单信息
	protected void resumeOrderInfo() {
		// Does nothing until both an order and a network client exist. Calling setPayOrder after
		// resume therefore shows nothing until the next resume.
		if (this.mPayOrder != null && this.mNetClient != null) {
			requestDone();
			// The view receives the current order before any balance request, so it can draw the
			// order while the requests are pending.
			onMallGetTradeOrderForm(this.mPayOrder);
			if(isYgbOrder){
				// 余购币支付
				float ygBalance = DataConverter.toFloat(currentYgBalance);
				// If the balance covers orderPrice, mRepeatPay keeps whatever value it held
				// before. A balance of "30" against orderPrice 100 sets it to 70.
				if (null != currentYgBalance) {
					if (!(ygBalance >= mPayOrder.orderPrice)) {
						mRepeatPay = mPayOrder.orderPrice - ygBalance;
					}
					if(payTypeFlag ==1){
						//云购币直销
						onViewControlCXB(DataConverter.toFloat(ygBalance), DataConverter.toFloat(mPayOrder.yunGouBiPay));
					}else if(payTypeFlag ==2){
						onViewControlNrecharge(DataConverter.toFloat(currentIntegralBalance),DataConverter.toFloat(actualIntegralBalance),DataConverter.toFloat(currentJjBalance),DataConverter.toFloat(currentCzBalance),payModel);
					}else if(payTypeFlag == 3){
						// The callback delivers the wallet balance and whether a payment password
						// exists. The wallet figure drives payYunBiPT, and the balance strings
						// drive onViewControlPT.
						sendRequest(mNetClient.getGoodsService().getMerchantApi().getWalletInfo(new ApiService.Callback3<Float, Boolean, String>() {
							@Override
							public void onSuccess2(Float aFloat, Boolean aBoolean, String s) {
								payYunBiPT(aFloat,aBoolean);
								onViewControlPT( DataConverter.toFloat(currentIntegralBalance),  DataConverter.toFloat(actualIntegralBalance),  DataConverter.toFloat(currentJjBalance),  DataConverter.toFloat(currentCzBalance), payModel);
								requestDone();
							}

							@Override
							public void onError(String code, String message) {
								showToast("获取云豆失败");
								requestDone();
							}
						}), "正在获取数据");

					}

				}
			}else{
				// Runs two requests in a chain: the wallet, then the bonus. The split is computed
				// only when the bonus reply arrives and is not null.
				sendRequest(mNetClient.getGoodsService().getMerchantApi()
						.getWalletInfo(new ApiService.Callback3<Float, Boolean, String>() {
							@Override
							public void onSuccess2(final Float o, final Boolean aBoolean, final String s) {
								sendRequest(mNetClient.getGoodsService().getMerchantApi().getBonus(new ApiService.Callback1<BonusResponse>() {
									@Override
									public void onSuccess(BonusResponse bonusReponse) {
										if (null != bonusReponse) {
											Double aDouble = bonusReponse.getCnRepeat();
											Double couldCoin = bonusReponse.getCnBonus();
											// For mall orders, the spendable amount is the wallet
											// plus the bonus; for mc_service, it is the wallet
											// alone. For example, a wallet of 40 and a bonus of 10
											// give 50 for mall and 40 for mc_service.
											float yunYiBalance = o;
											float cashPay = yunYiBalance;
											float toFloat = DataConverter.toFloat(couldCoin);
											cashPay += toFloat;
											if (mPageType == ShopActions.ShopType.mc_service) {
												cashPay = yunYiBalance;
											}
											myYunBi = cashPay;
											myYunGouBi = DataConverter.toFloat(aDouble);
											String ISLOGIN = SharePreference.getInfo(getActivity(), "loginType", "0");
											// Only loginType "6" can add the bonus, and then only
											// when isNeedBoundPay is true. Every other login type
											// splits using the wallet amount alone.
											if (TextUtils.equals("6",ISLOGIN)) {
												String ygbStatus = isYGB();
												if (!"0".equals(ygbStatus)) {
													if (isNeedBoundPay) {
														payYunOrBound(cashPay);
													}else {
														payYunOrBound(yunYiBalance);
													}
												}else {
													if (isNeedBoundPay) {
														payYunOrBound(cashPay);
													}else {
														payYunOrBound(yunYiBalance);
													}
												}
											}else {
												payYunOrBound(yunYiBalance);
											}
											// The wallet's password flag and message reach the
											// view only after the split, so the view receives both
											// results in that order.
											onHasSetPsd(DataConverter.toBoolean(aBoolean), s);
											requestDone();
										}

									}

									@Override
									public void onError(String code, String e) {
										showToast("获取云购币失败");
										requestDone();
									}
								}), "正在获取数据");
								requestDone();
							}

							@Override
							public void onError(String code, String e) {

								showToast("获取云豆失败");
								requestDone();
							}

						}), "正在获取数据");
			}
		}

	}

	public Order getTradeOrderFormEntity() {
		return tradeOrderFormEntity;
	}

	public void setTradeOrderFormEntity(Order tradeOrderFormEntity) {
		this.tradeOrderFormEntity = tradeOrderFormEntity;
	}

	public String getCurrentYgBalance() {
		return currentYgBalance;
	}

	public void setCurrentYgBalance(String currentYgBalance) {
		this.currentYgBalance = currentYgBalance;
	}

	public boolean isYgbOrder() {
		return isYgbOrder;
	}



	public void setCurrentJjBalance(String currentJjBalance) {
		this.currentJjBalance = currentJjBalance;
	}

	public void setCurrentCzBalance(String currentCzBalance) {
		this.currentCzBalance =currentCzBalance;
	}
	public void setPayTypeFlag(int payTypeFlag) {
		this.payTypeFlag = payTypeFlag;
	}

	public String getCurrentIntegralBalance() {
		return currentIntegralBalance;
	}

	public void setCurrentIntegralBalance(String currentIntegralBalance) {
		this.currentIntegralBalance = currentIntegralBalance;
	}

	public String getActualIntegralBalance() {
		return actualIntegralBalance;
	}

	public void setActualIntegralBalance(String actualIntegralBalance) {
		this.actualIntegralBalance = actualIntegralBalance;
	}

	public String getCurrentJjBalance() {
		return currentJjBalance;
	}

	public String getCurrentCzBalance() {
		return currentCzBalance;
	}

	public int getPayTypeFlag() {
		return payTypeFlag;
	}
	public int getPayModel() {
		return payModel;
	}

	public void setPayModel(int payModel) {
		this.payModel = payModel;
	}

	public Integer getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setZeroShop(boolean zeroShop) {
		this.zeroShop = zeroShop;
	}

	/**
	 * 判断discount是否为空
	 *
	 * @return
	 */
	protected boolean isNullGetDiscount() {
		return TextUtils.isEmpty(getDiscount());
	}
	/**
	 * Does nothing here. onBackNavigate passes "1" for a channel 4 order and "0" for a discounted
	 * order, so subclasses override it to navigate.
	 */
	protected void skipMainActivity(String type) {
	}


	/**
	 * 请求支付接口
	 *
	 * @param paymentMethod 云豆支付密码
	 * @param payCode       云购币支付密码
	 * @param actualMethod  第三方支付平台
	 * @param extra         未使用
	 */
	protected void mallRequestPayment(String paymentMethod, String payCode, ShopApi.PaymentApi.PaymentChannel actualMethod, String extra) {
		// The two passwords decide which check applies. With the balance password, a third-party
		// channel is required only when mRmbPay is above 0. With neither password, a channel is
		// always required.
		boolean hasSecondPsd = !TextUtils.isEmpty(payCode);
		boolean hasPayPsd = !TextUtils.isEmpty(paymentMethod);
		if (hasPayPsd) {
			// For example, mRmbPay 30 with channel none shows a toast and sends no request, while
			// mRmbPay 0 lets a balance-only payment through.
			if (Float.compare(mRmbPay, 0) > 0) {// 现金支付不为0，则第三方支付接口
				if (actualMethod == ShopApi.PaymentApi.PaymentChannel.none) {
					showToast("云豆不足，请再选择其它支付方式");
					return;
				}
			}
		} else if (hasSecondPsd) {
			if (Float.compare(mRepeatPay, 0) > 0) {// 余购币支付不为0
				if (actualMethod == ShopApi.PaymentApi.PaymentChannel.none && !hasSecondPsd) {
					showToast("云购币不足，请再选择其它支付方式");
					return;
				}
			}
		} else {
			if (actualMethod == ShopApi.PaymentApi.PaymentChannel.none) {// 第三方支付
				showToast("请选择支付方式");
				return;
			}
		}

		// Page types other than mall, mc_service and integral_shop are sent with source none.
		ShopApi.PaymentApi.PaymentSource source = ShopApi.PaymentApi.PaymentSource.none;
		// 根据不同的购物行为传递不同的标识
		if (mPageType == ShopActions.ShopType.mall) {// 商城交易
			source = ShopApi.PaymentApi.PaymentSource.mall;
		} else if (mPageType == ShopActions.ShopType.mc_service) {
			source = ShopApi.PaymentApi.PaymentSource.mc_service;
		} else if (mPageType == ShopActions.ShopType.integral_shop) {
			source = ShopApi.PaymentApi.PaymentSource.integral_shop;
		}
		sendRequest(mNetClient.getGoodsService().getPaymentApi().payWithOptions(actualMethod, source, mPayOrder.orderId, hasPayPsd,
				hasSecondPsd, paymentMethod, payCode, new ApiService.Callback1<DetailedEntity>() {
					@Override
					public void onSuccess(final DetailedEntity detailedEntity) {
						// flagged means the server settled the payment itself, so polling starts
						// and both cached balances are refreshed. Otherwise the reply's payType
						// and signature select the third-party app.
						if (detailedEntity.flagged) {
							onPaySuccess();
							updateYunCoinToDb();//支付完成后查询一次云豆值
							updateCouldCoinToDb();//支付完成后查询一次奖金值
						} else {// 第三方支付
							if (detailedEntity.payType == ShopApi.PaymentApi.PaymentChannel.alipay && detailedEntity.signature != null) {
								controlSelectOtherPay();
								startAliPay(detailedEntity.signature, new PayResultListener() {

									@Override
									public void onFailed(PayResultMessage msg) {
										showToast("支付失败" + msg.getMessage());
									}

									@Override
									public void onSucceed(PayResultMessage msg) {
										onPaySuccess();
									}

									@Override
									public void onWait(PayResultMessage msg) {
										showToast("等待确认");
									}
								});
							} else if (detailedEntity.payType == ShopApi.PaymentApi.PaymentChannel.wx
									&& detailedEntity.signature != null) {
								controlSelectOtherPay();
								// The WeChat parameters come from the address sub-object, while
								// the signature is read from the top level of the reply.
								startWxPay(detailedEntity.address.appid, detailedEntity.address.partnerid, detailedEntity.address.prepayid,
										detailedEntity.address.noncestr, detailedEntity.address.timestamp, detailedEntity.address.packageValue,
										detailedEntity.signature);
							}
						}
						requestDone();
					}

					@Override
					public void onError(String code, String error) {
						// This one error code gets its own message. Every other failure shows the
						// server's error text.
						if ("payment_passwor_not_exist".equals(code)) {
							showToast("您还没有设置云豆密码");
						} else {
							showToast("支付失败" + ":" + error);
						}
						requestDone();
					}
				}));
	}
	private void controlSelectOtherPay() {
		// loginType "6" marks the order when either amount is positive; other login types mark it
		// only when payTypeFlag is 3. The mark makes a retried mallReqeustPaymentYG skip its
		// password check.
		String isLogin = SharePreference.getInfo(getActivity(), "loginType", "0");
		if (TextUtils.equals("6",isLogin)) {
			if (mPayOrder.yunGouBiPay > 0|| mPayOrder.cashPay>0) {
				mPayOrder.actualYgPrice = 1;
			}
		}else {
			if (payTypeFlag == 3) {
				mPayOrder.actualYgPrice = 1;
			}
		}
	}

	/**
	 * @param paymentMethod 支付密码
	 * @param actualMethod  第三方支付平台
	 */
	protected void mallReqeustPaymentCxb(String paymentMethod, ShopApi.PaymentApi.PaymentChannel actualMethod) {
		boolean hasPayPsd = !TextUtils.isEmpty(paymentMethod);
		// A cash portion requires a channel. When that test passes, payTypeFlag 1 still needs a
		// password unless orderStatus is 18.
		if (mPayOrder.cashPay > 0 && actualMethod == ShopApi.PaymentApi.PaymentChannel.none) {
				showToast("请选择支付方式");
				return;
		}else if (orderStatus != 18) {
			if (payTypeFlag == 1 && !hasPayPsd) {
				showToast("请输入您的二级直销密码");
				return;
			}
		}
		ShopApi.PaymentApi.PaymentSource source = ShopApi.PaymentApi.PaymentSource.none;
		// 根据不同的购物行为传递不同的标识
		if (mPageType == ShopActions.ShopType.mall) {// 商城交易
			source = ShopApi.PaymentApi.PaymentSource.mall;
		} else if (mPageType == ShopActions.ShopType.mc_service) {
			source = ShopApi.PaymentApi.PaymentSource.mc_service;
		} else if (mPageType == ShopActions.ShopType.integral_shop) {
			source = ShopApi.PaymentApi.PaymentSource.integral_shop;
		}
		// Uses the single-password pay call. The amounts are not sent, so the server works from
		// orderId alone.
		sendRequest(mNetClient.getGoodsService().getPaymentApi().pay(actualMethod, source, mPayOrder.orderId, hasPayPsd,
				paymentMethod, new ApiService.Callback1<DetailedEntity>() {
					@Override
					public void onSuccess(DetailedEntity detailedEntity) {
						if (detailedEntity.flagged) {
							onPaySuccess();
							updateYunCoinToDb();//支付完成后查询一次云豆值
							updateCouldCoinToDb();//支付完成后查询一次奖金值
						} else {// 第三方支付
							if (detailedEntity.payType == ShopApi.PaymentApi.PaymentChannel.alipay && detailedEntity.signature != null) {
								controlSelectOtherPay();
								startAliPay(detailedEntity.signature, new PayResultListener() {
									@Override
									public void onFailed(PayResultMessage msg) {
										showToast("支付失败" + msg.getMessage());
									}

									@Override
									public void onSucceed(PayResultMessage msg) {
										onPaySuccess();
									}

									@Override
									public void onWait(PayResultMessage msg) {
										showToast("等待确认");
									}
								});
							} else if (detailedEntity.payType == ShopApi.PaymentApi.PaymentChannel.wx
									&& detailedEntity.signature != null) {
								controlSelectOtherPay();
								startWxPay(detailedEntity.address.appid, detailedEntity.address.partnerid, detailedEntity.address.prepayid,
										detailedEntity.address.noncestr, detailedEntity.address.timestamp, detailedEntity.address.packageValue,
										detailedEntity.signature);
							}
						}
						requestDone();
					}

					@Override
					public void onError(String code, String error) {
						if ("payment_passwor_not_exist".equals(code)) {
							showToast("您还没有设置云豆密码");
						} else {
							showToast("支付失败" + ":" + error);
						}
						requestDone();
					}
				}));
	}

	/**
	 * @param paymentMethod 支付密码
	 * @param actualMethod  第三方支付平台
	 */
	protected void mallReqeustPaymentYG(String paymentMethod, ShopApi.PaymentApi.PaymentChannel actualMethod) {
		boolean hasPayPsd = !TextUtils.isEmpty(paymentMethod);
		// payModel 10 or 20, or a positive yunGouBiPay, requires the password. That check is
		// skipped when orderStatus is 18 or when actualYgPrice is already positive from an earlier
		// third-party handoff.
		if (payModel == 30 && actualMethod == ShopApi.PaymentApi.PaymentChannel.none) {//纯现金
			showToast("请选择支付方式");
			return;
		} else if (orderStatus != 18 && (mPayOrder == null || mPayOrder.actualYgPrice <= 0)) {
			if(payModel== 10 || payModel== 20 || mPayOrder.yunGouBiPay > 0 ){
				if (!hasPayPsd) {
					showToast("请输入您的二级直销密码");
					return;
				}
			}
		}

		ShopApi.PaymentApi.PaymentSource source = ShopApi.PaymentApi.PaymentSource.none;
		// 根据不同的购物行为传递不同的标识
		if (mPageType == ShopActions.ShopType.mall) {// 商城交易
			source = ShopApi.PaymentApi.PaymentSource.mall;
		} else if (mPageType == ShopActions.ShopType.mc_service) {
			source = ShopApi.PaymentApi.PaymentSource.mc_service;
		} else if (mPageType == ShopActions.ShopType.integral_shop) {
			source = ShopApi.PaymentApi.PaymentSource.integral_shop;
		}
		// Amounts are sent as Java float strings, so 12.5f becomes "12.5" and 10f becomes "10.0".
		sendRequest(mNetClient.getGoodsService().getPaymentApi()
				.payByCategory("" + mPayOrder.cashPay, "" + mPayOrder.yunGouBiPay, getPayModel(), actualMethod, source,
						mPayOrder.orderId, hasPayPsd, paymentMethod, new ApiService.Callback1<DetailedEntity>() {
							@Override
							public void onSuccess(final DetailedEntity detailedEntity) {
								if (detailedEntity.flagged) {
									onPaySuccess();
									updateYunCoinToDb();//支付完成后查询一次云豆值
									updateCouldCoinToDb();//支付完成后查询一次奖金值
								} else {// 第三方支付
									if (detailedEntity.payType == ShopApi.PaymentApi.PaymentChannel.alipay &&
											detailedEntity.signature != null) {
										controlSelectOtherPay();
										startAliPay(detailedEntity.signature, new PayResultListener() {

											@Override
											public void onFailed(PayResultMessage msg) {
												showToast("支付失败" + msg.getMessage());
											}

											@Override
											public void onSucceed(PayResultMessage msg) {
												onPaySuccess();
											}

											@Override
											public void onWait(PayResultMessage msg) {
												showToast("等待确认");
											}
										});
									} else if (detailedEntity.payType == ShopApi.PaymentApi.PaymentChannel.wx
											&& detailedEntity.signature != null) {
										controlSelectOtherPay();
										startWxPay(detailedEntity.address.appid, detailedEntity.address.partnerid, detailedEntity.address.prepayid,
												detailedEntity.address.noncestr, detailedEntity.address.timestamp, detailedEntity.address.packageValue,
												detailedEntity.signature);
									}
								}
								requestDone();
							}

							@Override
							public void onError(String code, String error) {
								if ("payment_passwor_not_exist".equals(code)) {
									showToast("您还没有设置云豆密码");
								} else {
									showToast("支付失败" + ":" + error);
								}
								requestDone();
							}
						}));
	}

	protected  void mallReqeustPaymentJXZQ(String paymentMethod, ShopApi.PaymentApi.PaymentChannel actualMethod) {
		// Like the YG variant, but only payTypeFlag 2 requires the password. The request also
		// forwards the actualIntegralBalance string unchanged as its first argument.
		boolean isTrue = !TextUtils.isEmpty(paymentMethod);
		if (payModel == 30 && actualMethod == ShopApi.PaymentApi.PaymentChannel.none) {//纯现金
			showToast("请选择支付方式");
			return;
		} else if(orderStatus != 18) {
		if (payTypeFlag == 2&&!isTrue) {
			showToast("请输入您的二级直销密码");
			return;
			}
		}
		ShopApi.PaymentApi.PaymentSource source = ShopApi.PaymentApi.PaymentSource.none;
		// 根据不同的购物行为传递不同的标识
		if (mPageType == ShopActions.ShopType.mall) {// 商城交易
			source = ShopApi.PaymentApi.PaymentSource.mall;
		} else if (mPageType == ShopActions.ShopType.mc_service) {
			source = ShopApi.PaymentApi.PaymentSource.mc_service;
		} else if (mPageType == ShopActions.ShopType.integral_shop) {
			source = ShopApi.PaymentApi.PaymentSource.integral_shop;
		}
		sendRequest(mNetClient.getGoodsService().getPaymentApi()
				.payByCategoryAndRef(actualIntegralBalance, "" + mPayOrder.cashPay, "" + mPayOrder.yunGouBiPay, getPayModel(), actualMethod, source,
						mPayOrder.orderId, isTrue, paymentMethod, new ApiService.Callback1<DetailedEntity>() {
					@Override
					public void onSuccess(final DetailedEntity detailedEntity) {
						if (detailedEntity.flagged) {
							onPaySuccess();
							updateYunCoinToDb();//支付完成后查询一次云豆值
							updateCouldCoinToDb();//支付完成后查询一次奖金值
						} else {// 第三方支付
							if (detailedEntity.payType == ShopApi.PaymentApi.PaymentChannel.alipay &&
									detailedEntity.signature != null) {
								controlSelectOtherPay();
								startAliPay(detailedEntity.signature, new PayResultListener() {
									@Override
									public void onFailed(PayResultMessage msg) {
										showToast("支付失败" + msg.getMessage());
									}

									@Override
									public void onSucceed(PayResultMessage msg) {
										onPaySuccess();
									}

									@Override
									public void onWait(PayResultMessage msg) {
										showToast("等待确认");
									}
								});
							} else if (detailedEntity.payType == ShopApi.PaymentApi.PaymentChannel.wx
									&& detailedEntity.signature != null) {
								controlSelectOtherPay();
								startWxPay(detailedEntity.address.appid, detailedEntity.address.partnerid, detailedEntity.address.prepayid,
										detailedEntity.address.noncestr, detailedEntity.address.timestamp, detailedEntity.address.packageValue,
										detailedEntity.signature);
							}
						}
						requestDone();
					}

					@Override
					public void onError(String code, String error) {
						if ("payment_passwor_not_exist".equals(code)) {
							showToast("您还没有设置云豆密码");
						} else {
							showToast("支付失败" + ":" + error);
						}
						requestDone();
					}
				}));
	}

	/**
	 * A hook that does nothing here. onJiuYePaySuccess calls it from the main thread for mall
	 * pages.
	 */
	protected void jiuYePayBackCall(){
	}
	/**
	 * 酒业支付成功回调
	 */
	private void onJiuYePaySuccess() {

		TimerTask task = new TimerTask() {
			private AtomicBoolean busy = new AtomicBoolean(false);

			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// busy is never cleared in this task, so jiuYePayBackCall runs at most
						// once per call to onJiuYePaySuccess. cancelTimer, for example on detach,
						// stops the remaining ticks.
						if (busy.getAndSet(true)) {
							return;
						}
						if (mPageType == ShopActions.ShopType.mall) {// 商城交易
						jiuYePayBackCall();
						}
					}
				});
			}
		};

		// Uses the same 100 ms delay and 3000 ms period as onPaySuccess, and replaces any timer
		// held in mTimer.
		mTimer = new Timer(true);
		mTimer.schedule(task, 100, 3000);
	}
	// 查询奖金
	private void updateCouldCoinToDb() {
		// Stores the cnBonus value of the reply through UserDataMgr. A null bonus leaves the
		// cached value as it was.
		sendRequest(mNetClient.getGoodsService().getMerchantApi().getBonus(new ApiService.Callback1<BonusResponse>() {
			@Override
			public void onSuccess(BonusResponse repeatCoinResp) {
				if (repeatCoinResp != null) {
					Double  couldCoin = repeatCoinResp.getCnBonus();
					if (couldCoin != null) {
						UserDataMgr.saveUserCouldCoin(couldCoin);
					}
					requestDone();
				}
			}

			@Override
			public void onError(String code, String msg) {
				showToast("更新奖金失败" + ":" + msg);
				requestDone();
			}
		}), false);
	}

	// 查询云豆
	private void updateYunCoinToDb() {
		sendRequest(mNetClient.getGoodsService().getMerchantApi().getBalance(new ApiService.Callback1<ProductItem>() {
			@Override
			public void onSuccess(ProductItem productItem) {
				// The balance comes back in the originalPrice field of a ProductItem and is stored
				// as the user's yun coin value.
				UserDataMgr.saveUserYunCoin(productItem.originalPrice);
				requestDone();
			}

			@Override
			public void onError(String code, String msg) {
				showToast("更新云豆失败" + ":" + msg);
				requestDone();
			}
		}));
	}
}
