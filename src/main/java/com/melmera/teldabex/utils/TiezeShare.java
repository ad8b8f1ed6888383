/*
 * Shares content to QQ Zone, QQ, Weibo, WeChat and WeChat Moments from a full-screen dialog, and
 * reports share points. startShare checks the login token, settles the image URL and opens the
 * dialog; each button runs its platform share and closes the dialog. The two WeChat buttons first
 * ask the server whether a type "4" account is bound. If not, they run ShareSDK WeChat
 * authorization, bind the returned token, user id and unionid to the account, and share only after
 * the bind succeeds.
 */
package com.melmera.teldabex.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.ApiAccountBo;
import com.remote.api.request.AccountsRequest;
import com.remote.api.request.AccountsRequestParams;
import com.h.a.response.AccountsResult;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.share.QqShare;
import com.melmera.teldabex.share.QZoneShare;
import com.melmera.teldabex.share.WechatMomentsShare;
import com.melmera.teldabex.share.WechatShare;
import com.melmera.teldabex.share.WeiboShare;

import java.util.HashMap;
import java.util.List;

public class TiezeShare {
	/**
	 * avatar is the value startShare derived from the image URL. In each branch its test decides
	 * whether the default avatar URL, or for WeChat an image share, is used instead of iconurl.
	 */
	static void showDialog(final Context context, final String title, final String content, final String url, final String iconurl,final String avatar) {
		final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
                    case R.id.qzone:
                        // When this test holds, QQ Zone gets UrlConfig.avatarUrl as its image in
                        // place of iconurl; the QQ and Weibo branches below follow the same rule.
                        if (avatar!=null&&"".equals(avatar)){
                            new QZoneShare().share(context, title, content, url, UrlConfig.avatarUrl);
                        }else{
                            new QZoneShare().share(context, title, content, url, iconurl);
                        }
                        break;
					case R.id.wechat:
							// WeChat sharing waits on the async account check, and the dialog is
							// dismissed right after this call, before bind or noBind runs.
							checkBindWechat(new BindMoble.ISBindMoble() {
								@Override
								public void bind() {
                                    if (avatar!=null&&"".equals(avatar)){
                                        // In this case an image share is sent instead of the
                                        // title, content and link.
                                        new WechatShare().shareImage(context);
                                        return;
                                    }else{
                                        new WechatShare().share(context, title, content, url, iconurl);
                                    }
								}


								@Override
								public void noBind() {
									CommonUtils.hideLoading();
									authorize(new PlatformActionListener() {
										@Override
										public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
											final PlatformDb db = platform.getDb();
											// unionid is read from the platform's stored data
											// after authorization and sent with the token and user
											// id, so the server can link this WeChat account.
											String unionId = platform.getDb().get("unionid");

											// Account type 4 here is the same type that
											// checkBindWechat searches for among the user's
											// accounts.
											VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().
													getGoodsService().getMerchantKind()
													.bindThirdParty(
															MyApplication.getInstance().getToken(),
															Integer.valueOf(4), db.getToken(),db.getUserId(), unionId,
																	new ApiService.Callback2<Boolean, String>() {
																@Override
																public void onSuccess(Boolean ret,String invitationCode) {
																	new WechatShare().share(context, title, content, url, iconurl);
																}

																@Override
																public void onError(String errcode, String errmsg) {
																	// Concatenating with an empty string turns a null
																	// errmsg into the text "null" rather than failing.
																	Toast.makeText(context, ""+errmsg, Toast.LENGTH_SHORT).show();
																}
															}), "");
										}

										@Override
										public void onCancel(Platform platform, int i) {
											CommonUtils.hideLoading();
										}

										@Override
										public void onError(Platform platform, int i, Throwable throwable) {
											CommonUtils.showToast(context, R.string.auth_error);
										}
									});
                                    // Authorization is asynchronous, so this toast shows at once,
                                    // before onComplete, onCancel or onError is called.
                                    CommonUtils.showToast(context, "");
								}
							});

						break;
					case R.id.wechatmoments:
							checkBindWechat(new BindMoble.ISBindMoble() {
								@Override
								public void bind() {
                                    String link=url;
                                    if (avatar!=null&&"".equals(avatar)){
                                         // When the avatar test holds, the Moments link becomes
                                         // the invitation share link built from the stored
                                         // invitation code instead of url.
                                         link= RequestUtils.SHARE_INVITATION_CODE(SharePreference.getInvitationCode(context));
                                    }
									new WechatMomentsShare().share(context, title, content, link, iconurl);
								}


								@Override
								public void noBind() {
									CommonUtils.hideLoading();
									authorize(new PlatformActionListener() {
										@Override
										public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
											final PlatformDb db = platform.getDb();
											String unionId = platform.getDb().get("unionid");
											VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().
													getGoodsService().getMerchantKind()
													.bindThirdParty(
															MyApplication.getInstance().getToken(),
															Integer.valueOf(4), db.getToken(),db.getUserId(), unionId,
															new ApiService.Callback2<Boolean, String>() {
														@Override
														public void onSuccess(Boolean ret,String invitationCode) {
                                                            // Repeats the link choice from bind(), because on
                                                            // this path the share happens only after binding.
                                                            String link=url;
                                                            if (avatar!=null&&"".equals(avatar)){
                                                                link=RequestUtils.SHARE_INVITATION_CODE(SharePreference.getInvitationCode(context));
                                                            }
                                                            new WechatMomentsShare().share(context, title, content,link , iconurl);
														}

														@Override
														public void onError(String errcode, String errmsg) {
															CommonUtils.showToast(context,errmsg,0L);
														}
													}), "");
										}

										// A cancelled authorization does nothing here, since the
										// loading indicator was already hidden before authorize.
										@Override
										public void onCancel(Platform platform, int i) {

										}

										@Override
										public void onError(Platform platform, int i, Throwable throwable) {
											CommonUtils.showToast(context, R.string.auth_error);
										}
									});
                                    CommonUtils.showToast(context, "");
								}
							});

						break;
					case R.id.qq:
                        if (avatar!=null &&"".equals(avatar)){
                            new QqShare().share(context, title, content, url, UrlConfig.avatarUrl);
                        }else{
                            new QqShare().share(context, title, content, url, iconurl);
                        }
						break;
					case R.id.sinaweibo:
                            if (avatar!=null&&"".equals(avatar)){
                                new WeiboShare().share(context, title, content, url, UrlConfig.avatarUrl);

                            }else{
                                new WeiboShare().share(context, title, content, url, iconurl);
                            }

						break;
				}
				// Every click ends here, including cancel and the root view, which match no case
				// and only close the dialog.
				dialog.dismiss();
			}
		};

		// Inflating with a null parent drops the layout root's own layout params; setContentView
		// then places the view inside the full-screen dialog style.
		View view = dialog.getWindow().getLayoutInflater().inflate(R.layout.layout_shared_dialog, null);
		dialog.setContentView(view);
		view.findViewById(R.id.sinaweibo).setOnClickListener(clickListener);
		view.findViewById(R.id.qzone).setOnClickListener(clickListener);
		view.findViewById(R.id.qq).setOnClickListener(clickListener);
		view.findViewById(R.id.wechatmoments).setOnClickListener(clickListener);
		view.findViewById(R.id.wechat).setOnClickListener(clickListener);
		view.findViewById(R.id.cancel).setOnClickListener(clickListener);
		view.setOnClickListener(clickListener);



		dialog.show();
	}

	private static void authorize(PlatformActionListener platformActionListener) {
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		wechat.setPlatformActionListener(platformActionListener);
		wechat.SSOSetting(true);
		// removeAccount clears any stored WeChat authorization, so showUser runs a fresh
		// authorization and onComplete gets a current token.
		if (wechat.isValid()) {
			wechat.removeAccount();
		}
		// showUser(null) starts authorization and fetches the user, and the listener receives the
		// result.
		wechat.showUser(null);
	}


	public static void startShare(final Context context, Long id, String title, final String content, final String share_url, String imgURL) {
		// Without a valid login token nothing is shown; the bind calls in the dialog depend on
		// MyApplication's token.
		if (!TokenChecker.checkToken(context)) {
			return;
		}
		// avatar keeps imgURL only when imgURL is empty or fails the contains test; otherwise it
		// is null. Example: a null imgURL gives a null avatar, TextUtils.isEmpty(null) is true, so
		// imgURL becomes UrlConfig.avatarUrl.
		final String avatar = (TextUtils.isEmpty(imgURL) || !imgURL.contains("")?imgURL:null);
		// imgURL keeps avatar only when avatar is non-empty, contains "http" and differs from the
		// compared string; every other case uses the default avatar URL.
		if(TextUtils.isEmpty(avatar) || !avatar.contains("http")){
			imgURL = UrlConfig.avatarUrl;
		}else if(TextUtils.equals(avatar, "")){
			imgURL = UrlConfig.avatarUrl;
		}else{
			imgURL = avatar;
		}

		// id is unboxed for this comparison, so a null id throws. For any id other than -1, an
		// empty imgURL is swapped for the static person.png under UrlConfig.staticBase.
		if (id != -1l) {
			showDialog(context, title, content, share_url, TextUtils.isEmpty(imgURL) ? UrlConfig.staticBase + "/static/person.png" : imgURL,avatar);
		} else {
			showDialog(context, title, content, share_url, imgURL,avatar);
		}
	}


	private static void checkBindWechat(final BindMoble.ISBindMoble isBindMoble) {
		AccountsRequestParams params = new AccountsRequestParams(MyApplication.getInstance().getToken());
		AccountsRequest accountsRequest = new AccountsRequest(params, new Response.Listener<AccountsResult>() {
			@Override
			public void onResponse(AccountsResult accountsResult) {
				// bind() runs for the first account whose type is "4". An unsuccessful result, a
				// null or empty list, or no match all fall through to noBind().
				if (accountsResult.isSuccess()) {
					List<ApiAccountBo> list = accountsResult.getAccounts();
					if (list != null && list.size() > 0) {
						for (ApiAccountBo bo : list) {
							Log.e("", bo.toString());
							if (TextUtils.equals("4", bo.getAccountType())) {
								isBindMoble.bind();
								return;
							}
						}
					}
				}

				isBindMoble.noBind();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Network failures are treated as unbound, so the user is sent to authorization.
				isBindMoble.noBind();
			}
		});
		MyApplication.getInstance().addToRequestQueue(accountsRequest);
	}



	/**
	 * Asks the server for share points and shows the amount in a toast when the reply is
	 * non-empty; errors are ignored silently.
	 */
	public static void getJifen(final Context activity){
		MyApplication.getInstance().addToRequestQueue(ApiServiceImpl
				.getInstance().getGoodsService()
				.getMerchantApi().getShareIntegral(new ApiService.Callback1<String>() {
					@Override
					public void onSuccess(String obj) {
						if (!TextUtils.isEmpty(obj)){
							CommonUtils.showToast(activity," 成功获取积分:"+obj,3000L);
						}
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
					}
				}));

	}



}
