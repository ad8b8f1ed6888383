/*
 * Shows which sign-in methods (phone, QQ, WeChat, Weibo) are linked to the logged-in account and
 * lets the user link more. On start and resume it fetches the account list from the server, marks
 * each linked switch as selected, shows its login name and records the linked set in a bit mask.
 * Tapping an unselected switch either hands off to the phone binding helper or starts a ShareSDK
 * user-info request for that platform. The SDK callbacks are posted as messages to a Handler, and
 * handleMessage acts on them. A successful authorization sends the platform token, user id and
 * union id to the server; for WeChat it then requests a fresh OAuth token, and a failure there
 * logs the user out.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.ApiAccountBo;
import com.remote.api.request.AccountsRequest;
import com.remote.api.request.AccountsRequestParams;
import com.h.a.response.AccountsResult;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.navigation2.MallNavigator;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 账号绑定页面：手机、QQ、微信、微博
 */
public class ServiceBindActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, PlatformActionListener {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;
	@ViewInject(R.id.tv_shouji)
	private TextView phoneText;
	@ViewInject(R.id.tv_weibo)
	private TextView weiboText;
	@ViewInject(R.id.tv_qq)
	private TextView qqText;
	@ViewInject(R.id.tv_weixin)
	private TextView weixinText;

	/**
	 * Account type codes as the server sends them in the account list; Weibo has no field here and
	 * is matched as the literal 5 further down.
	 */
	private final int phoneType = 2;
	private final int qqType = 3;
	private final int weixinType = 4;

	@ViewInject(R.id.switch_button_qq)
	private TextView qqSwitch;
	@ViewInject(R.id.switch_button_weibo)
	private TextView weiboSwitch;
	@ViewInject(R.id.switch_button_xeixin)
	private TextView weixinSwitch;
	@ViewInject(R.id.switch_button_shouji)
	private TextView phoneSwitch;
	@ViewInject(R.id.platformInfoView)
	private View platformInfoView;

	/**
	 * Cleared after a failed bind and on logout.
	 */
	protected boolean isBinding = false;

	private Handler messageHandler;
	/**
	 * Set by every handled auth message and by a WeChat tap; while true, onStart and onResume
	 * dismiss the loading dialog left over from the authorization.
	 */
	private boolean authPending = false;
	/**
	 * Type code of the platform being authorized: 3 QQ, 4 WeChat, 5 Weibo, or 0 before any tap.
	 * The reset, mark and bind steps all switch on it.
	 */
	private int platformType = 0;
	/**
	 * Bit set of linked accounts filled by loadBindStatus: 0x01 phone, 0x02 QQ, 0x04 WeChat, 0x08
	 * Weibo. Bits are only ever added.
	 */
	private int boundMask = 0;

	/**
	 * Shows a loading dialog and makes this activity the listener. If the platform already holds a
	 * valid authorization, it drops it so that a fresh login happens. It then asks for the user's
	 * info, and the result returns through onComplete, onError or onCancel with ACTION_USER_INFOR.
	 */
	private void authorizePlatform(Platform platform) {
		showLoading(ServiceBindActivity.this,
				getString(R.string.acquiring_third_party_auth));
		platform.setPlatformActionListener(this);
		platform.SSOSetting(true);
		if (platform.isValid()) {
			platform.removeAccount();
		}
		platform.showUser(null);
	}

	/**
	 * 绑定本地平台账号
	 * 
	 * @param accountType
	 *            账号类型，短信验证为：2，第三方：3（QQ），4（微信），5（微博）
	 */
	private void bindThirdPartyAccount(Integer accountType, String token,
			String userId, String unionId) {
		// Posts the bind request with the session token. On success the switch for platformType is
		// marked bound, and for WeChat the union id is passed as both arguments of
		// bindWeChatAccount. On error the dialog closes and the server message shows for three
		// seconds.
		showLoading(ServiceBindActivity.this, "正在绑定...");
		ApiService.Callback2 responseListener = new ApiService.Callback2() {
			public void onBound(Boolean success, String info) {
				hideLoading();
				markPlatformBound();
				if (platformType == weixinType) {
					bindWeChatAccount(unionId, unionId);
				}
			}

			@Override
			public void onError(String errCode, String errMessage) {
				hideLoading();
				showToast("绑定失败:" + errMessage, 3000L);
				isBinding = false;
			}

			@Override
			public void onSuccess(Object success, Object info) {
				// The service reports the outcome as plain objects, so they are cast to the flag
				// and message that onBound takes.
				onBound((Boolean) success, (String) info);
			}
		};
		VolleyRequestQueue.getInstance().add(
				ApiServiceImpl.getInstance().getGoodsService().getMerchantKind()
						.bindThirdParty(MyApplication.getInstance().getToken(),
								accountType, token, userId, unionId,
								responseListener), "正在绑定...");
	}

	/**
	 * Clears the stored user id, token and login preferences, opens the login screen with the
	 * given message, then closes every activity except the main one.
	 */
	private void logout(String info) {
		MyApplication.getInstance().saveUserId(0L);
		MyApplication.getInstance().saveToken("");
		SharePreference.updateTokenString(this, "");
		SharePreference.setDailyCheckInDate(this);
		SharePreference.saveInfo(this, "loginType", "");
		SharePreference.saveInfo(this, "isCnBind", "");
		SharePreference.saveInfo(this, "platform", "");
		SharePreference.saveInfo(this, "isreg", "false");
		isBinding = false;
		Context context = ServiceBindActivity.this;
		MallNavigator navigator = new MallNavigator();
		navigator.openLogin(context, info);
		MyApplication.getInstance().finishActivitiesExceptMain();
	}

	/**
	 * 绑定微信账号
	 */
	private void bindWeChatAccount(String accessToken, String openId) {
		// A returned token replaces the stored one; any error is treated as a broken session and
		// logs the user out with a message.
		ApiService.Callback1 responseListener = new ApiService.Callback1() {
			public void onTokenUpdated(String token) {
				SharePreference.updateTokenString(ServiceBindActivity.this,
						token);
				CommonUtils.hideLoading();
				CommonUtils.showToast(ServiceBindActivity.this, "绑定微信成功", 3000L);
			}

			@Override
			public void onError(String errCode, String errMessage) {
				CommonUtils.hideLoading();
				logout("您的账号信息有误");
			}

			@Override
			public void onSuccess(Object data) {
				onTokenUpdated((String) data);
			}
		};
		VolleyRequestQueue.getInstance().add(
				ApiServiceImpl
						.getInstance()
						.getGoodsService()
						.getMerchantKind()
						.requestOauthToken(accessToken, openId,
								UrlConfig.resourceBucket, UrlConfig.appId,
								responseListener), "MainActivity");
	}

	private void setSwitchesSelected(boolean value) {
		weixinSwitch.setSelected(value);
		qqSwitch.setSelected(value);
		weiboSwitch.setSelected(value);
		phoneSwitch.setSelected(value);
	}

	private void setSwitchesEnabled(boolean value) {
		weixinSwitch.setEnabled(value);
		qqSwitch.setEnabled(value);
		weiboSwitch.setEnabled(value);
		phoneSwitch.setEnabled(value);
	}

	/**
	 * Shows each login-name label whose bit is set in boundMask and hides the rest; for example
	 * 0x05 keeps the phone and WeChat labels visible and hides QQ and Weibo.
	 */
	private void refreshBindVisibility() {
		if ((boundMask & 0x01) == 0x01)
			phoneText.setVisibility(View.VISIBLE);
		else
			phoneText.setVisibility(View.GONE);
		if ((boundMask & 0x02) == 0x02)
			qqText.setVisibility(View.VISIBLE);
		else
			qqText.setVisibility(View.GONE);
		if ((boundMask & 0x04) == 0x04)
			weixinText.setVisibility(View.VISIBLE);
		else
			weixinText.setVisibility(View.GONE);
		if ((boundMask & 0x08) == 0x08)
			weiboText.setVisibility(View.VISIBLE);
		else
			weiboText.setVisibility(View.GONE);
	}

	/**
	 * Fetches the account list for the current token. The switches stay disabled until a
	 * successful response enables them.
	 */
	private void loadBindStatus() {
		AccountsRequestParams accountsTokenRequest = new AccountsRequestParams(
				MyApplication.getInstance().getToken());
		AccountsRequest accountsListRequest = new AccountsRequest(
				accountsTokenRequest, new Response.Listener<AccountsResult>() {
					@Override
					public void onResponse(AccountsResult result) {
						if (result.isSuccess()) {
							setSwitchesEnabled(true);
							List<ApiAccountBo> expensesLists = result
									.getAccounts();
							if (expensesLists != null
									&& expensesLists.size() > 0) {
								// Each account's type string is compared with the codes. For
								// example, an account of type "4" selects the WeChat switch, sets
								// its bound text and colour, shows its login name and sets bit
								// 0x04. Types that match none of the codes are skipped.
								for (ApiAccountBo bo : expensesLists) {
									if (TextUtils.equals(
											String.valueOf(phoneType),
											bo.getAccountType())) {
										// 手机验证
										phoneSwitch.setSelected(true);
										phoneSwitch.setText("已绑定");
										phoneSwitch
												.setTextColor(getResources()
														.getColor(
																R.color.text9b9b9b));

										phoneText.setText(bo.getLoginName());
										boundMask |= 0x01;
									} else if (TextUtils.equals(
											String.valueOf(qqType),
											bo.getAccountType())) {
										// QQ
										qqSwitch.setSelected(true);
										qqSwitch.setText("已绑定");
										qqSwitch.setTextColor(getResources()
												.getColor(R.color.text9b9b9b));
										qqText.setText(bo.getLoginName());
										boundMask |= 0x02;
									} else if (TextUtils.equals(
											String.valueOf(weixinType),
											bo.getAccountType())) {
										weixinSwitch.setSelected(true);
										weixinSwitch.setText("已绑定");
										weixinSwitch
												.setTextColor(getResources()
														.getColor(
																R.color.text9b9b9b));
										weixinText.setText(bo.getLoginName());
										boundMask |= 0x04;
									} else if (TextUtils
											.equals("5", bo.getAccountType())) {
										weiboSwitch.setSelected(true);
										weiboSwitch.setText("已绑定");
										weiboSwitch
												.setTextColor(getResources()
														.getColor(
																R.color.text9b9b9b));
										weiboText.setText(bo.getLoginName());
										boundMask |= 0x08;
									}
								}
								// Labels are refreshed only when the list is non-empty, so an
								// empty list leaves them as they were.
								refreshBindVisibility();
							}
						}
						hideLoading();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						showToast("获取列表数据失败！");
						// On a request failure every switch is cleared and disabled, so nothing
						// can be tapped until a later load succeeds.
						setSwitchesSelected(false);
						setSwitchesEnabled(false);
						hideLoading();
					}
				});
		MyApplication.getInstance().addToRequestQueue(accountsListRequest);
	}

	private void showPlatformInfo() {
		platformInfoView.setVisibility(View.VISIBLE);
	}

	private void hidePlatformInfo() {
		platformInfoView.setVisibility(View.GONE);
	}

	/**
	 * Returns only the switch for platformType to its unbound text and theme colour; the values 0
	 * and 2 match no case and change nothing.
	 */
	private void resetSelectedPlatform() {
		switch (platformType) {
		case 3:
			qqSwitch.setSelected(false);
			qqSwitch.setText("去绑定");
			qqSwitch.setTextColor(getResources().getColor(R.color.them_color));
			break;
		case 4:
			weixinSwitch.setSelected(false);
			weixinSwitch.setText("去绑定");
			weixinSwitch.setTextColor(getResources()
					.getColor(R.color.them_color));
			break;
		case 5:
			weiboSwitch.setSelected(false);
			weiboSwitch.setText("去绑定");
			weiboSwitch
					.setTextColor(getResources().getColor(R.color.them_color));
			break;
		}
	}

	/**
	 * Gives the current platform's switch the bound text and colour, the reverse of
	 * resetSelectedPlatform.
	 */
	private void markPlatformBound() {
		switch (platformType) {
		case 3:
			qqSwitch.setSelected(true);
			qqSwitch.setText("已绑定");
			qqSwitch.setTextColor(getResources().getColor(R.color.text9b9b9b));
			break;
		case 4:
			weixinSwitch.setSelected(true);
			weixinSwitch.setText("已绑定");
			weixinSwitch.setTextColor(getResources().getColor(
					R.color.text9b9b9b));
			break;
		case 5:
			weiboSwitch.setSelected(true);
			weiboSwitch.setText("已绑定");
			weiboSwitch
					.setTextColor(getResources().getColor(R.color.text9b9b9b));
			break;
		}
	}

	protected void authorizeWeibo() {
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		platformType = 5;
		authorizePlatform(weibo);
	}

	/**
	 * Phone binding is handed to the helper and does not set platformType.
	 */
	protected void bindPhone() {
		BindMoble.callBindMobile(ServiceBindActivity.this);
	}

	protected void authorizeQQ() {
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		platformType = 3;
		authorizePlatform(qq);
	}

	protected void authorizeWeixin() {
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		platformType = 4;
		authorizePlatform(wechat);
	}

	/**
	 * Handles the messages posted by the SDK callbacks: 2 for cancel, 3 for error and 4 for
	 * success. Returning false lets the Handler's own handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		authPending = true;
		switch (msg.what) {
		case 2: {
			resetSelectedPlatform();
			hideLoading();
		}
			break;
		case 3: {
			showToast(R.string.auth_error);
			resetSelectedPlatform();
			hideLoading();
		}
			break;
		case 4: {
			showToast(R.string.auth_complete);

			// obj is the array built in onComplete, holding the platform name, the result map and
			// the platform. The union id is read from the platform's stored data.
			Object[] res = (Object[]) msg.obj;
			String userName = (String) res[0];
			Platform platform = (Platform) res[2];
			PlatformDb dbPlat = platform.getDb();
			String uid = platform.getDb().get("unionid");

			// After a QQ tap platformType is 3, so the account is bound as type 3 with the QQ
			// token and user id.
			bindThirdPartyAccount(platformType, dbPlat.getToken(),
					dbPlat.getUserId(), uid);
			hideLoading();
		}
			break;
		}
		return false;
	}

	@Override
	protected void initParameter() {
		topBar.setCenterText("账号绑定");
		// The handler must exist before any authorization starts, because the SDK callbacks post
		// to it.
		messageHandler = new Handler(this);
		showLoading(this, "正在加载信息...");
		setSwitchesSelected(false);
		setSwitchesEnabled(false);
		weixinSwitch.setOnClickListener(this);
		qqSwitch.setOnClickListener(this);
		weiboSwitch.setOnClickListener(this);
		phoneSwitch.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.service_bind_activity);
	}

	@Override
	public final void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			messageHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onClick(View v) {
		// A selected switch means the account is already bound, so taps on it are ignored.
		if (v.isSelected()) {
			return;
		}
		switch (v.getId()) {
		case R.id.switch_button_shouji:
			bindPhone();
			break;
		case R.id.switch_button_qq:
			authorizeQQ();
			break;
		case R.id.switch_button_weibo:
			authorizeWeibo();
			break;
		case R.id.switch_button_xeixin:
			authPending = true;
			authorizeWeixin();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// Only user-info results are forwarded. The platform is packed with the result so that
		// handleMessage can read its stored token.
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = 4;
			msg.obj = new Object[] { platform.getName(), res, platform };
			messageHandler.sendMessage(msg);
		}
	}

	@Override
	public final void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			messageHandler.sendEmptyMessage(3);
		}
		// The stack trace is printed for an error on any action, not only user info.
		t.printStackTrace();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both onResume and onStart re-check the phone binding, reset the pending platform's
		// switch and reload the list, so the screen picks up binds made while it was hidden.
		if (authPending) {
			hideLoading();
		}
		BindMoble.checkBinder(this, new BindMoble.ISBindMoble() {

			@Override
			public void noBind() {
				hidePlatformInfo();
			}

			@Override
			public void bind() {
				showPlatformInfo();
			}
		});
		resetSelectedPlatform();
		loadBindStatus();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (authPending) {
			hideLoading();
		}
		BindMoble.checkBinder(this, new BindMoble.ISBindMoble() {

			@Override
			public void noBind() {
				hidePlatformInfo();
			}

			@Override
			public void bind() {
				showPlatformInfo();
			}
		});
		resetSelectedPlatform();
		loadBindStatus();
	}

}
