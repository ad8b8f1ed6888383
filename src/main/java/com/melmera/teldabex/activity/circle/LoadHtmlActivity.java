/*
 * Hosts a web page in a WebView with a JavaScript bridge named "java", and turns the bridge's
 * string commands into native actions: opening nested pages, order confirmation, sharing, login,
 * proxied HTTP requests whose replies are fed back into page functions, and payment. Payment runs
 * in stages: Pay asks the server for a payment order, successfullyPay either treats it as already
 * paid or hands it to Alipay or WeChat Pay, and onPaySuccess then polls the matching order-status
 * endpoint every three seconds until a paid state appears. mPayOrder and mPageType, set by the
 * "pay" command, are shared by these stages, and onDestroy releases the timer and the broadcast
 * receiver.
 */
package com.melmera.teldabex.activity.circle;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h.a.model.IGo;
import com.h.a.model.IntegralOrderDetails;
import com.h.a.model.WeiXinPayment;
import com.h.a.request.GroupOrderGetRequest;
import com.h.a.request.GroupOrderGetTask;
import com.h.a.request.OrderDetailsApi;
import com.h.a.request.OrderDetailsRequest;
import com.h.a.request.ShopOrderStatusRequest;
import com.h.a.request.ShopOrderStatusGetRequest;
import com.h.a.request.PayOrderRequest;
import com.h.a.request.PayOrderGetRequest;
import com.h.a.request.UsersIntegralRequest;
import com.h.a.request.UsersIntegralGetRequest;
import com.h.a.response.OrderStatusResult;
import com.h.a.response.ItemDetailsResult;
import com.h.a.response.OrderStatusData;
import com.h.a.response.PaymentStatusData;
import com.h.a.response.WalletResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.net.api.shop.product.ProductApi.ProductInfo;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.OrderListApi.OrderStatus;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.PaymentApi.PaymentChannel;
import com.teldabex.app.libbusiness.common.model.Attribute;
import com.teldabex.app.libbusiness.common.model.DetailedEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions.ShopType;
import com.teldabex.app.libbusiness.common.pay.alipay.AlipayHelper;
import com.teldabex.app.libbusiness.common.pay.alipay.PayResultListener;
import com.teldabex.app.libbusiness.common.pay.alipay.PayResultMessage;
import com.teldabex.app.libbusiness.common.pay.weichat.simcpux.WxAppConfig;
import com.teldabex.app.libbusiness.common.pay.weichat.simcpux.WxPayHelper;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.DescriptionActivity;
import com.melmera.teldabex.activity.GuideADActivity;
import com.melmera.teldabex.activity.NoTitleBarWebViewActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.js.GlobalWebChromeClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.TiezeShare;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoadHtmlActivity extends BaseActivity {

	@ViewInject(R.id.wv_html)
	WebView webView;

	private Handler mHandler;
	/**
	 * Polling timer created by onPaySuccess; each new start cancels the previous one, so one poll
	 * runs at a time, and it is cancelled when a paid status arrives or in onDestroy.
	 */
	private Timer mTimer;
	/**
	 * Order number from the last "pay" bridge command; the polling requests read this field, so it
	 * must be set before onPaySuccess runs.
	 */
	private Long mPayOrder = null;

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar simpleTopBar;

	private String isbg;// 是否换肤的字段
	/**
	 * Separator between a shared link and its invitationCode parameter; it switches to "&" once a
	 * link containing "?" is shared and then stays "&" for the life of this activity.
	 */
	private String tagElements = "?";

	/**
	 * Order kind the polling checks: 1 shop order, 2 group order, 3 integral order; it stays -1
	 * until a "pay" command sets it, and any other value makes each poll tick do nothing.
	 */
	private Integer mPageType = -1;
	private IJsInterface jsInterface;
	/**
	 * Created and registered on the first call to successfullyPay, so one instance serves every
	 * payment; onDestroy unregisters it only if it exists.
	 */
	private PayBroadcastReceiver mPayBroadcastReceiver;

	/**
	 * The bridge is built at construction so it already exists when initParameter installs its
	 * command handler and adds it to the WebView.
	 */
	public LoadHtmlActivity() {
		jsInterface = JsInterfaceFactory.createJsInterface(this);
	}

	/**
	 * Reads url, title, rightText and rightTextCode from the launching intent, sets up the title
	 * bar and WebView, installs the bridge handler and loads the url; the loading indicator shown
	 * here is hidden once page progress reaches 100.
	 */
	@Override
	@SuppressLint("JavascriptInterface")
	protected void initParameter() {

		String url = getIntent().getStringExtra("url");// html地址
		String rightText = getIntent().getStringExtra("rightText");// 右边的显示内容
		String rightTextCode = getIntent().getStringExtra("rightTextCode");// 右边内容的编码
		final String title = getIntent().getStringExtra("title");// title
		if (title != null)
			simpleTopBar.setCenterText(title);
		showLoading(this, "加载中...");

		webView.setVerticalScrollBarEnabled(false);// 不显示滚动条
		webView.setHorizontalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();

		// A non-empty rightText shows a right-hand button that opens DescriptionActivity with this
		// page's title and rightTextCode; otherwise the right area is hidden.
		if (!TextUtils.isEmpty(rightText)) {
			simpleTopBar.showRight();
			simpleTopBar.setRightText(rightText);
			simpleTopBar.setRightTvOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 加上标题
					Intent intent = new Intent(LoadHtmlActivity.this, DescriptionActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", title);
					bundle.putString("rightTextCode", rightTextCode);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		} else {
			simpleTopBar.hideRight();
		}
		simpleTopBar.setOnBackNavigateListener(new NavigationBar.OnBackNavigateListener() {

			@Override
			public void onBackNavigate() {
				// Back finishes the page and then notifies GuideADActivity's static callback when
				// one is set.
				finish();
				if (GuideADActivity.callback != null)
					GuideADActivity.callback.onBack();
			}
		});
		// 设置js
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		// Pages are always fetched from the network instead of the WebView cache.
		webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
		String userAgentString = webSettings.getUserAgentString();
		// The "; teldabex" suffix lets the server or page script recognise this app's WebView by
		// its user agent.
		userAgentString += "; teldabex";
		webSettings.setUserAgentString(userAgentString);
		// Each bridge call passes the command name in os[0] and positional arguments after it;
		// every position a command reads must be supplied, because the values are indexed and
		// parsed directly.
		jsInterface.setDoing(new IJsInterface.Doing() {
			@Override
			public void doSomeThing(final String... os) {
				if (os != null && os.length > 0) {
					// html_url opens another instance of this activity with os[1] as title and
					// os[2] as url, so the nested page gets the same bridge.
					if (os[0].equals("html_url")) {
						String htmlTitle = os[1];
						String url2 = os[2];
						Intent intent = new Intent(LoadHtmlActivity.this, LoadHtmlActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("title", htmlTitle);
						bundle.putString("url", url2);
						intent.putExtras(bundle);
						startActivity(intent);
					} else if (os[0].equals("tag")) {
						sendTag();
					} else if (os[0].equals("order")) {

						// order reads os[1] as a long serial number, os[2] batch, os[3] a float
						// price, os[4] a kind code and os[5]; kind "1" maps to mall, "2" or "3" to
						// mc_service, anything else leaves none, so os[4]="3" opens confirmation
						// as mc_service.
						String bumpSerialNumber = os[1];
						String batch = os[2];

						String price = os[3];
						String cost = os[4];
						String bumpPluralityKind = os[5];
						// A null os[5] is replaced by "0" before it is passed on.
						bumpPluralityKind = os[5] == null ? "0" : os[5];

						ShopType type = ShopType.none;
						if ("1".equals(cost))// 商品
							type = ShopType.mall;
						else if ("2".equals(cost) || "3".equals(cost))// 卡券
							type = ShopType.mc_service;
						// 结束当前Activity
						finish();
						// This page finishes before the confirmation page opens, so going back
						// from there does not return here.
						Navigators.getPageCache().openOrderConfirm(LoadHtmlActivity.this, type, Long.valueOf(Long.parseLong(bumpSerialNumber)), batch,
								Float.parseFloat(price), false, bumpPluralityKind);

					} else if (os[0].equals("zero_share")) {
						// zero_share rejects an empty title, description, image or link with a
						// toast; os[4] is the link, so "p?id=1" becomes "p?id=1&invitationCode=…"
						// while "p" becomes "p?invitationCode=…".
						if ("".equals(os[1]) || "".equals(os[2]) || "".equals(os[3]) || "".equals(os[4])) {
							showToast("分享参数有误.");
							return;
						}
						// 防止产生不是所期望的url
						if (os[4] != null && !os[4].toString().trim().equals("") && os[4].toString().trim().indexOf("?") > -1) {
							tagElements = "&";
						}
						TiezeShare.startShare(LoadHtmlActivity.this, -1L, os[1], os[2], os[4] + tagElements + "invitationCode="
								+ SharePreference.getInvitationCode(LoadHtmlActivity.this), os[3]);
					} else if (os[0].equals("noLogin")) {
						CommonUtils.gotoLogin(LoadHtmlActivity.this);
					} else if (os[0].equals("requestClientResult")) {
						// requestClientResult uses os[1] as the api type and os[2] as the page
						// function that receives the reply; when os has more than three entries,
						// os[3] is the HTTP method and os[4] the JSON body.
						if (os.length > 3)
							getExperienCecard(os[1], os[2], os[3], os[4]);
						else
							getExperienCecard(os[1], os[2]);
					} else if (os[0].equals("sInfo")) {// 分享数据
						// sInfo attaches the share data to a right-hand image button; the title
						// bar is changed on the UI thread because JavaScript bridge methods run on
						// a WebView background thread.
						final String title = os[1];
						final String url = os[2];
						final String imgUrl = os[3];
						final String des = os[4];
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								simpleTopBar.showRight();
								simpleTopBar.setRightImg(R.drawable.selector_simplebar_right);
								simpleTopBar.setRightIvOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// 绑定手机
										setListenerShare(title, url, imgUrl, des);
									}
								});
							}
						});
					} else if (os[0].equals("pay")) {
						// pay reads channel, order number, complete-pay flag, signature and page
						// type; the order number and page type go into fields because the later
						// status polling reads them.
						String paymentChannel = os[1];
						mPayOrder = Long.parseLong(os[2]);
						boolean flagged = Boolean.parseBoolean(os[3]);
						String signature = os[4];
						mPageType = Integer.parseInt(os[5]);
						Pay(mPayOrder, flagged, signature, mPageType, paymentChannel);
					} else if (os[0].equals("health_center")) {
					}
				}
			}
		});
		// Exposes the bridge to page scripts as window.java.
		webView.addJavascriptInterface(jsInterface, "java"); // 设置js交互对象
		webView.setWebChromeClient(new GlobalWebChromeClient(jsInterface) {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (100 == newProgress) {
					hideLoading();
				}
			}
		});
		if (url != null && !url.equals("")) {
			// A null or empty url leaves the WebView blank; otherwise allowJsFor is called for
			// this url before it is loaded.
			NoTitleBarWebViewActivity.allowJsFor(webView, jsInterface, url);
			webView.loadUrl(url);// 动态加载地址
		}

	}

	/**
	 * Sends the payment-order request with page type, channel, order number, complete flag and
	 * signature, converts the server's answer into a DetailedEntity for successfullyPay, and shows
	 * only a toast on network errors.
	 */
	private void Pay(final long mPayOrder, boolean flagged, String signature, Integer pageType, String paymentChannel) {
		PayOrderRequest request = new PayOrderRequest(MyApplication.getInstance().getToken());
		if (PaymentChannel.alipay == null) {
			paymentChannel = "alipay_app";
		} else if (PaymentChannel.wx == null) {
			paymentChannel = "wx_app";
		}
		request.setPageType(pageType);
		request.setPaymentType(paymentChannel);// 支付方式
		request.setOrderSn(mPayOrder);// orderSn
		request.setIsCompletePay(flagged);// isCompletePay
		request.setSignature(signature);// 密令
		PayOrderGetRequest task = new PayOrderGetRequest(request, new Response.Listener<PaymentStatusData>() {
			@Override
			public void onResponse(final PaymentStatusData payOrderGetResponse) {
				DetailedEntity entity = new DetailedEntity();
				// When the server reports the order already completely paid, no channel data is
				// copied; otherwise alipay_app keeps the pay signature, wx_app copies the WeChat
				// prepay fields and their sign, and any other name leaves payType unset so no
				// payment app is launched.
				entity.flagged = DataConverter.toBoolean(payOrderGetResponse.getIsCompletePay());
				if (!entity.flagged) {
					String aliasName = payOrderGetResponse.getPaymetType();
					if ("alipay_app".equals(aliasName)) {
						entity.payType = PaymentChannel.alipay;
						entity.signature = payOrderGetResponse.getPaySignature();
					} else if ("wx_app".equals(aliasName)) {
						entity.payType = PaymentChannel.wx;
						WeiXinPayment wxPayGetResponse = payOrderGetResponse.getWeiXinPaymet();
						// A null WeiXinPayment leaves signature null, which makes successfullyPay
						// skip the WeChat launch.
						if (wxPayGetResponse != null) {
							entity.address.timestamp = wxPayGetResponse.getTimestamp();
							entity.address.packageValue = wxPayGetResponse.getPackage1();
							entity.address.appid = wxPayGetResponse.getAppid();
							entity.address.noncestr = wxPayGetResponse.getNoncestr();
							entity.address.partnerid = wxPayGetResponse.getPartnerid();
							entity.address.prepayid = wxPayGetResponse.getPrepayid();
							entity.signature = wxPayGetResponse.getSign();
						}
					}

				}
				successfullyPay(entity);
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showToast(error.getMessage());
			}
		});
		MyApplication.getInstance().addToRequestQueue(task);
	}

	/**
	 * Nulling the field after cancelling makes repeated calls from onDestroy, status callbacks or
	 * a new poll harmless.
	 */
	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.load_html_activity);
	}

	@Override
	protected void onDestroy() {
		// Polling stops and the payment receiver is unregistered before the WebView is destroyed.
		cancelTimer();
		if (mPayBroadcastReceiver != null)
			unregisterReceiver(mPayBroadcastReceiver);
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * Stores the page function name in the bundle so the reply message carries it back; 22 is the
	 * message code onHandleMessage handles, and mode 1 is the same value the four-argument
	 * overload uses for POST.
	 */
	private void getExperienCecard(String type, String method) {
		Bundle bundle = new Bundle();
		bundle.putString("method", method);
		String at = SharePreference.getApiType(this);
		if (at == null || !at.equals("intranet")) { // 正式环境
			RequestHelper.requestWithBundle(this, bundle, 1, handler, 22, type, null);

		} else { // 测试环境
			RequestHelper.requestWithBundle(this, bundle, 1, handler, 22, type, null);
		}
	}

	/**
	 * POST, in any letter case, sends param decoded as a JSON object of strings, so "{"a":"1"}"
	 * becomes a→1 and a body that fails to parse leaves an empty map; any other method sends a GET
	 * without params, and a null httpMethod ends in the outer catch as a toast.
	 */
	private void getExperienCecard(String type, String method, String httpMethod, String param) {
		try {
			Bundle bundle = new Bundle();
			bundle.putString("method", method);
			if ("POST".equals(httpMethod.toUpperCase())) {
				HashMap<String, String> params = new HashMap<String, String>();
				try {
					params = new Gson().fromJson(param, new TypeToken<HashMap<String, String>>() {
					}.getType());
				} catch (Exception e) {
				}
				RequestHelper.requestWithBundle(this, bundle, 1, handler, 22, type,
						params);
			} else { // 默认为get
				RequestHelper.requestWithBundle(this, bundle, 0, handler, 22, type, null);
			}
		} catch (Exception e) {
			showToast(e.getMessage());
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		    // For code 22 the reply text becomes the literal argument of the page function named
		    // in the bundle: method "onResult" and reply {"ok":1} run javascript:
		    // onResult({"ok":1}), so the reply must be a valid JavaScript expression.
		    switch (msg.what) {
			case 22:
		      final String str = msg.obj.toString();
		    final String method = msg.getData().get("method").toString();
		    	runOnUiThread(new Runnable(){
					@Override
					public void run() {
						webView.loadUrl("javascript: "+method+"("+str+")");
					}
		    		
		    	});
		      dismissToast();
		 default:
			break;
		}

	}

	/**
	 * Calls the page's sendTag(true) on the UI thread, because the "tag" bridge command arrives
	 * off the main thread.
	 */
	public void sendTag() {
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				webView.loadUrl("javascript: sendTag(true)");
			}});
	}

	/**
	 * Shares title, description and url only when a mobile number is bound; otherwise it starts
	 * the binding flow instead.
	 */
	private void setListenerShare(String title, String url, String imgUrl, String des) {
		// 绑定手机
		BindMoble.checkMobileBinder(this, new BindMoble.ISBindMoble() {
			@Override
			public void bind() {
				TiezeShare.startShare(LoadHtmlActivity.this, -1L, title, des, url, null);
			}

			@Override
			public void noBind() {
				// 绑定手机
				BindMoble.callBindMobile(LoadHtmlActivity.this);
			}
		});
	}

	private void startAliPay(final String mPayorderInfo, PayResultListener payResultListener) {
		AlipayHelper.startAlipay(LoadHtmlActivity.this, mPayorderInfo, payResultListener);
	}

	/**
	 * The app id is written into the shared WxAppConfig before the request is sent, so anything
	 * that later reads it sees this payment's app id.
	 */
	private void startWxPay(String appid, String prepayId, String nonceStr, String partnerId, String timestamp, String packageValue, String sign) {
		WxAppConfig.appId = appid;
		WxPayHelper.sendPayRequest(LoadHtmlActivity.this, appid, prepayId, nonceStr, partnerId, timestamp, packageValue, sign);
	}

	/**
	 * Creates the main-thread handler the polling task posts to, so this must run before
	 * onPaySuccess; an already-paid order starts polling at once and refreshes the stored coin
	 * balance, otherwise Alipay or WeChat Pay is launched. Alipay success starts polling directly,
	 * while a WeChat result arrives as the broadcast that starts it.
	 */
	private void successfullyPay(DetailedEntity entity) {
		mHandler = new Handler(Looper.getMainLooper());

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_wx_pay_broadcast");
		// Registration happens once, so later payments in the same page reuse the receiver instead
		// of registering duplicates.
		if (mPayBroadcastReceiver == null) {
			mPayBroadcastReceiver = new PayBroadcastReceiver();
			registerReceiver(mPayBroadcastReceiver, intentFilter);
		}

		if (entity.flagged) {
			onPaySuccess();
			updateYunCoinToDb();
		} else {
			if (entity.payType == PaymentChannel.alipay && entity.signature != null) {
				startAliPay(entity.signature, new PayResultListener() {
					@Override
					public void onWait(PayResultMessage message) {
						showToast("等待确认");
					}

					@Override
					public void onSucceed(PayResultMessage message) {
						onPaySuccess();
					}

					@Override
					public void onFailed(PayResultMessage message) {
						showToast("支付失败" + message.getResultInfo());
					}
				});
			}

			if (entity.payType == PaymentChannel.wx && entity.signature != null) {
				final String timestamp = entity.address.timestamp;
				final String packageValue = entity.address.packageValue;
				final String appid = entity.address.appid;
				final String noncestr = entity.address.noncestr;
				final String partnerid = entity.address.partnerid;
				final String prepayid = entity.address.prepayid;
				final String sign = entity.signature;
				startWxPay(appid, prepayid, noncestr, partnerid, timestamp, packageValue, sign);
			}
		}
	}

	/**
	 * Fetches the wallet and saves its available balance as a float; a null balance shows the
	 * server message instead, and network errors are ignored.
	 */
	private void updateYunCoinToDb() {
		UsersIntegralRequest request = new UsersIntegralRequest(MyApplication.getInstance().getToken());
		UsersIntegralGetRequest task = new UsersIntegralGetRequest(request, new Response.Listener<WalletResponse>() {
			@Override
			public void onResponse(final WalletResponse response) {
				CommonUtils.checkNeedLogin(LoadHtmlActivity.this, response, new CommonUtils.OnLoginDialogCancelListener() {
					@Override
					public void onCancel() {
						CommonUtils.gotoLogin(getBaseContext());
					}

					@Override
					public void onLoggedOn() {
						Double integral = response.getAvailableBalance();
						if (integral != null) {
							UserDataMgr.saveUserYunCoin(DataConverter.toFloat(integral));
						} else {
							showToast(response.getMessage());
						}
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		MyApplication.getInstance().addToRequestQueue(task);
	}

	/**
	 * Each tick is posted to the main thread and starts a status request for the current mPageType
	 * unless the previous one is still pending. A paid status opens the matching order detail
	 * page, shows a toast and cancels the timer.
	 */
	private void onPaySuccess() {

		TimerTask timerTask = new TimerTask() {
			// Set when a request starts and cleared in its callbacks, so a slow response makes
			// later ticks skip instead of stacking requests.
			private AtomicBoolean mIsRequesting = new AtomicBoolean(false);

			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!mIsRequesting.getAndSet(true)) {
							// Shop orders count as paid when getStatus maps the server code to
							// un_delivered, which is code 20.
							if (mPageType == 1) {
								ShopOrderStatusRequest request = new ShopOrderStatusRequest(MyApplication.getInstance().getToken());
								request.setOrderId(mPayOrder);
								ShopOrderStatusGetRequest task = new ShopOrderStatusGetRequest(request, new Response.Listener<OrderStatusData>() {

									@Override
									public void onResponse(final OrderStatusData response) {
										CommonUtils.checkNeedLogin(LoadHtmlActivity.this, response, new CommonUtils.OnLoginDialogCancelListener() {
											@Override
											public void onCancel() {
												CommonUtils.gotoLogin(getBaseContext());
											}

											@Override
											public void onLoggedOn() {
												OrderStatus orderStatus = getStatus(DataConverter.toInt(response.getOrderStatus()));
												if (orderStatus == OrderStatus.un_delivered) {
													Navigators.getQuickTestNavigator().openShopOrderDetail(LoadHtmlActivity.this, mPayOrder);
													showToast("支付成功");
													cancelTimer();
												}
												mIsRequesting.set(false);
											}
										});
									}

								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										mIsRequesting.set(false);
									}
								});
								MyApplication.getInstance().addToRequestQueue(task);
							} else if (mPageType == 2) {
								GroupOrderGetRequest request = new GroupOrderGetRequest(MyApplication.getInstance().getToken());
								request.setOrderId(mPayOrder);
								GroupOrderGetTask task = new GroupOrderGetTask(request, new Response.Listener<OrderStatusResult>() {
									@Override
									public void onResponse(final OrderStatusResult response) {
										CommonUtils.checkNeedLogin(LoadHtmlActivity.this, response, new CommonUtils.OnLoginDialogCancelListener() {
											@Override
											public void onCancel() {
												CommonUtils.gotoLogin(getBaseContext());
											}

											@Override
											public void onLoggedOn() {
												// Group orders count as paid when the raw status
												// code equals 20.
												if (DataConverter.toInt(response.getOrderStatus()) == 20) {
													Navigators.getNavigatorFactory().openGroupOrderDetail(LoadHtmlActivity.this, mPayOrder);
													showToast("支付完成");
													cancelTimer();
												}
												mIsRequesting.set(false);
											}
										});
									}
								}, new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError error) {
										mIsRequesting.set(false);
									}
								});
								MyApplication.getInstance().addToRequestQueue(task);
							} else if (mPageType == 3) {
								OrderDetailsApi user = new OrderDetailsApi(MyApplication.getInstance().getToken());
								user.setOrderId(mPayOrder);
								OrderDetailsRequest task = new OrderDetailsRequest(user, new Response.Listener<ItemDetailsResult>() {
									@Override
									public void onResponse(final ItemDetailsResult response) {
										CommonUtils.checkNeedLogin(LoadHtmlActivity.this, response, new CommonUtils.OnLoginDialogCancelListener() {
											@Override
											public void onCancel() {
												CommonUtils.gotoLogin(getBaseContext());
											}

											@Override
											public void onLoggedOn() {
												// The integral order details are copied into a
												// ProductInfo, and the check below reads only its
												// status, where 20 counts as paid.
												ProductInfo item = null;
												ProductInfo productInfo = new ProductInfo();
												IntegralOrderDetails details = response.getDetails();
												if (details != null) {
													productInfo.productId = details.getId();
													productInfo.name = details.getIgoOrderSn();
													productInfo.status = DataConverter.toInt(details.getOrderStatus());
													productInfo.imageUrl = details.getStatus();
													productInfo.sales = DataConverter.toInt(details.getIgoTotalIntegral());
													productInfo.rating = DataConverter.toFloat(details.getIgoTransFee());
													productInfo.brand = DataConverter.toString(details.getAddTime());
													productInfo.color = details.getIgoPayment();
													productInfo.size = details.getPayment();
													productInfo.category = DataConverter.toString(details.getIgoPayTime());
													productInfo.material = details.getIgoMsg();
													productInfo.style = details.getReceiverName();
													productInfo.origin = details.getReceiverArea();
													productInfo.season = details.getReceiverZip();
													productInfo.description = details.getReceiverAreaInfo();
													productInfo.coverUrl = details.getReceiverTelephone();
													productInfo.detailUrl = details.getReceiverMobile();
													productInfo.remark = details.getIgoExpressInfo();
													productInfo.tag = details.getExpressInfo();
													productInfo.unit = details.getIgoShipCode();
													productInfo.code = DataConverter.toString(details.getIgoShipTime());
													productInfo.label = details.getIgoShipContent();
													List<IGo> igoList = details.getIgoList();
													if (igoList != null) {
														for (IGo igo : igoList) {
															Attribute attribute = new Attribute();
															attribute.entityId = igo.getId();
															attribute.images = igo.getImages();
															attribute.title = igo.getIgoName();
															attribute.tag = igo.getCount();
															attribute.description = String.valueOf(
																	DataConverter.toInt(igo.getIgoInteral()));
															productInfo.attributes.add(attribute);
														}
													}
												}
												item = productInfo;

												if (item.status == 20) {
													Navigators.getPageNavigator().openIntegralOrderDetail(LoadHtmlActivity.this, mPayOrder);
													showToast("支付完成");
													cancelTimer();
												}
												mIsRequesting.set(false);
											}
										});
									}

								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										mIsRequesting.set(false);
									}
								});
								MyApplication.getInstance().addToRequestQueue(task);
							}
						}
					}
				});
			}
		};
		// Cancelling first keeps a single timer when polling is started twice, for example by an
		// Alipay success followed by a broadcast.
		cancelTimer();
		mTimer = new Timer(true);
		// A daemon timer starts the first tick after 100 ms and repeats every 3000 ms.
		mTimer.schedule(timerTask, 100, 3000);
	}

	/**
	 * Any received broadcast starts polling without reading the intent's extras, so the
	 * order-status check alone decides whether payment went through.
	 */
	class PayBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			onPaySuccess();
		}
	}

	/**
	 * Maps server order codes to OrderStatus: 20 gives un_delivered, 65 gives un_commentable, and
	 * a code outside the listed cases, such as 60, gives none.
	 */
	private OrderStatus getStatus(int orderState) {
		OrderStatus orderStatus = OrderStatus.none;
		switch (orderState) {
		case 0:
			orderStatus = OrderStatus.canceled;
			break;
		case 10:
			orderStatus = OrderStatus.un_payed;
			break;
		case 20:
			orderStatus = OrderStatus.un_delivered;
			break;
		case 30:
			orderStatus = OrderStatus.un_signed;
			break;
		case 40:
			orderStatus = OrderStatus.un_comment;
			break;
		case 50:
			orderStatus = OrderStatus.commented;
			break;
		case 65:
			orderStatus = OrderStatus.un_commentable;
			break;
		}
		return orderStatus;
	}

	@Override
	protected void loadThemeType() {
		// With no stored skinType preference the skin "0" is loaded.
		String skinType = SharePreference.getInfo(this, "skinType", "0");
		loadSkin(skinType);
	}

	@Override
	protected void updateTheme(final String type) {
		// The type argument is not used; a non-empty isbg extra such as "#FF0000" is parsed by
		// Color.parseColor and applied to the window title and the bar background, and a value it
		// cannot parse throws IllegalArgumentException.
		isbg = getIntent().getStringExtra("isbg");
		if (isbg != null && !isbg.equals("")) {
			setIsResource(true);
			setAddFlagTitle(false);
			setAddFlagTitleBG(Color.parseColor(isbg));
			initWindow();
			simpleTopBar.setRootBackground(Color.parseColor(isbg));
		}

	}

}
