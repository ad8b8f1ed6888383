/*
 * Keeps the user's profile in the local UserInfo table and tells registered listeners when the
 * nickname, sex or head image changes. refreshUserInfo fetches the profile from the server with
 * the saved token, stores it, updates login-type preferences and registers push alias and tags. On
 * a failed answer it clears the token. Setters save and notify only when the value differs, and
 * getters fall back to 0 or an empty string when no row exists. One shared instance is made by the
 * first getInstance call and keeps that call's context.
 */
package com.melmera.teldabex.userinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.activeandroid.query.Select;
import com.h.a.model.UserCustomer;
import com.h.a.request.CustomerSearchRequest;
import com.h.a.request.CustomerSearchTask;
import com.h.a.response.CustomerResponse;
import com.teldabex.app.libbusiness.data.db.table.UserInfo;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

//用户信息相关服务
public class UserInfoCenter {

	public interface HeadUrlListener {
		void onHeadUrlChanged(String headurl);
	}
	
	public interface UserInfoListener {
		void onUserInfoLoaded(UserCustomer userCustomer);
		void onUserInfoError(String s);
	}
	
	public interface NicknameListener {

		void onNicknameChanged(String nickname);
		
	}
	
	public interface SexListener {

		void onSexChanged(Long sex);
		
	}
	
	/**
	 * Created lazily by getInstance; later calls ignore their context argument.
	 */
	private static UserInfoCenter instance;
	/**
	 * Context from the first getInstance call, used for preferences, the login check and the
	 * refresh callbacks.
	 */
	private Context context;
	/**
	 * Listeners stay referenced until they are removed.
	 */
	private ArrayList<HeadUrlListener> headUrlListeners = new ArrayList<HeadUrlListener>();
	/**
	 * Each listener is held at most once, because the add methods check contains first.
	 */
	private ArrayList<NicknameListener> nicknameListeners = new ArrayList<NicknameListener>();
	private ArrayList<SexListener> sexListeners = new ArrayList<SexListener>();

	/**
	 * Reads the first UserInfo row without filtering by account id, unlike getCurrentUserInfo, and
	 * returns 0 when the table is empty.
	 */
	public Long getSex() {
		UserInfo userInfo = new Select().from(UserInfo.class).executeSingle();
		if (userInfo == null) {
			return 0L;
		}
		
		return userInfo.sex;
	}

	private UserInfoCenter(Context context) {
		this.context = context;
	}

	public void addNicknameListener(NicknameListener listener) {
		if (!nicknameListeners.contains(listener)) {
			nicknameListeners.add(listener);
		}
	}
	
	public void addSexListener(SexListener listener) {
		if (!sexListeners.contains(listener)) {
			sexListeners.add(listener);
		}
	}
	
	/**
	 * Removing a listener that was never added does nothing.
	 */
	public void removeNicknameListener(NicknameListener listener) {
		nicknameListeners.remove(listener);
	}
	
	public void removeSexListener(SexListener listener) {
		sexListeners.remove(listener);
	}
	
	/**
	 * Sends a customer search with the application's token and queues it. Results arrive in the
	 * callbacks below, and the listener may be null.
	 */
	public void refreshUserInfo(final UserInfoListener listener) {
		Log.d("UserInfoCenter", "refreshUserInfo");
		CustomerSearchRequest customerSearchRequest = new CustomerSearchRequest(
				MyApplication.getInstance().getToken());
		CustomerSearchTask userReq = new CustomerSearchTask(
				customerSearchRequest, new Response.Listener<CustomerResponse>() {
					@Override
					public void onResponse(CustomerResponse response) {
						Log.d("UserInfoCenter", "onResponse");
						if (response.isSuccess()) {
							// The login check runs on every successful answer before the customer
							// is read.
							CommonUtils.checkIsNeedLogin(context, response);
							Log.d("UserInfoCenter", "onResponse -- success");
							UserCustomer userCustomer = response.getCustomer();
							if (userCustomer != null) {
								// These calls update the current existing row and notify
								// head-image and nickname listeners before the fresh record below
								// is saved.
								UserInfoCenter.getInstance(context).setHeadUrl(userCustomer.getHeadImgPath());
								UserInfoCenter.getInstance(context).setNickname(userCustomer.getNickName());
								if (listener != null) {
									listener.onUserInfoLoaded(userCustomer);
								}
								//刷新成功
								//缓存用户信息
								UserInfo userInfo = new UserInfo();
								// The server customer is copied into a new UserInfo object, not
								// into the row returned by getCurrentUserInfo.
								userInfo.idCard = userCustomer.getIdCard();
								userInfo.uid = userCustomer.getUid();
								userInfo.mobile = userCustomer.getMobile();
								userInfo.email = userCustomer.getEmail();
								userInfo.nickname = userCustomer.getNickName();
								userInfo.name = userCustomer.getName();
								userInfo.sex = userCustomer.getSex();
								userInfo.height = userCustomer.getHeight();
								userInfo.weight = userCustomer.getWeight();
								userInfo.headurl = userCustomer.getHeadImgPath();
								userInfo.sign = userCustomer.getUserSignature();
								userInfo.address = userCustomer.getAddress();
								// When isCn is present, true stores login type "6" and the bind
								// flag, and false clears both preferences. A missing value leaves
								// them untouched.
								if (userCustomer != null && userCustomer.getIsCn() != null) {
									userInfo.isCn = userCustomer.getIsCn();
									if (userInfo.isCn) {
										SharePreference.saveInfo(context, "loginType", "6");
										SharePreference.saveInfo(context, "isCnBind", "true");
									} else {
										SharePreference.saveInfo(context, "isCnBind", "");
										SharePreference.saveInfo(context, "loginType", "");
									}
								}
								userInfo.save();
								
								//刷新成功后更新极光推送
								SharePreference.saveInfo(context, "isJpush", "true");
								// Stores the uid as the account id, then sets the push alias. Both
								// push callbacks only log their result.
								MyApplication application = MyApplication.getInstance();
								application.saveUserId( userCustomer.getUid());
								application.setJPushAlias( new TagAliasCallback() {
									@Override
									public void gotResult(int i, String s, Set<String> strings) {
										Log.e("MainActivity", "setUid:" + i + " - " + s);
									}
								});
								
								// Exactly one tag is registered: tag_cn for isCn users and tag_pt
								// otherwise.
								Set<String> tagList = new LinkedHashSet<String>();
								if (userInfo.isCn) {
									tagList.add("tag_cn");
								} else {
									tagList.add("tag_pt");
								}
								
								application.setJPushTags( tagList, new TagAliasCallback() {
									@Override
									public void gotResult(int i, String s, Set<String> strings) {
										Log.e("MainActivity", "setUid:" + s + " - " + strings);
									}
								});
								
							} else {
								//刷新失败
								Log.d("UserInfoCenter", "UserCustomer is null");
								// A successful answer without a customer counts as failure: the
								// listener gets an error and the token is cleared both in memory
								// and in preferences.
								if (listener != null) {
									listener.onUserInfoError("UserCustomer is null");
								}
								MyApplication.getInstance().saveToken("");
								SharePreference.updateTokenString(context, "");
							}
						} else {
							Log.d("UserInfoCenter", "onResponse -- error :"
									+ response.getMessage());
							// A server-side failure also clears the token.
							if (listener != null) {
								listener.onUserInfoError(response.getMessage());
							}
							MyApplication.getInstance().saveToken("");
							SharePreference.updateTokenString(context, "");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.d("UserInfoCenter", "onErrorResponse -- volleyError :"
								+ volleyError.getMessage());
						// Network errors only reach the listener; the token is kept, unlike the
						// two failure paths above.
						if (listener != null) {
							listener.onUserInfoError(volleyError.getMessage());
						}
					}
				});
		MyApplication.getInstance().addToRequestQueue(userReq);
	}
	
	public void setSex(Long sex) {
		UserInfo userInfo = getCurrentUserInfo();
		if (userInfo != null) {
			// Compares the string forms, so two nulls match and a null against a value differs.
			// For example, a new 1 against a stored 1 skips both the save and the listeners.
			if (!TextUtils.equals(sex + "", userInfo.sex + "")) {
				userInfo.sex = sex;
				userInfo.save();
				for (SexListener listener : sexListeners) {
					listener.onSexChanged(sex);
				}
			}
		}
	}
	
	/**
	 * Saves only on a change; no listeners are told about the id card.
	 */
	public void setIdCard(String idCard) {
		UserInfo userInfo = getCurrentUserInfo();
		if (userInfo != null) {
			if (!TextUtils.equals(idCard, userInfo.idCard)) {
				userInfo.idCard = idCard;
				userInfo.save();
			}
		}
	}
	
	/**
	 * Like getSex, reads the first row regardless of the account id.
	 */
	public Long getUid() {
		UserInfo userInfo = new Select().from(UserInfo.class).executeSingle();
		if (userInfo == null) {
			return 0L;
		}
		
		return userInfo.uid;
	}

	public void setNickname(String nickname) {
		UserInfo userInfo = getCurrentUserInfo();
		if (userInfo != null) {
			if (!TextUtils.equals(nickname, userInfo.nickname)) {
				userInfo.nickname = nickname;
				userInfo.save();
				for (NicknameListener listener : nicknameListeners) {
					listener.onNicknameChanged(nickname);
				}
			}
		}
		
	}
	
	/**
	 * Returns an empty string only when no row exists; otherwise it returns the stored value,
	 * which may itself be null.
	 */
	public String getHeadUrl() {
		UserInfo userInfo = getCurrentUserInfo();
		if (userInfo != null) {
			return userInfo.headurl;
		}
		
		return "";
	}
	
	public void setHeadUrl(String headUrl) {
		UserInfo userInfo = getCurrentUserInfo();
		if (userInfo != null) {
			if (!TextUtils.equals(userInfo.headurl, headUrl)) {
				userInfo.headurl = headUrl;
				userInfo.save();
				for (HeadUrlListener listener : headUrlListeners) {
					listener.onHeadUrlChanged(headUrl);
				}
			}
		}
	}
	
	public String getNickname() {
		UserInfo userInfo = getCurrentUserInfo();
		if (userInfo != null) {
			return userInfo.nickname;
		}
		
		return "";
	}
	
	public String getMobile() {
		UserInfo userInfo = getCurrentUserInfo();
		if (userInfo != null) {
			return userInfo.mobile;
		}
		
		return "";
	}
	
	public String getIdCard() {
		UserInfo userInfo = getCurrentUserInfo();
		if (userInfo != null) {
			return userInfo.idCard;
		}
		
		return "";
	}
	
	/**
	 * With a nonzero account id, selects the row whose uid matches it; otherwise takes the first
	 * row of the table.
	 */
	public UserInfo getCurrentUserInfo() {
		UserInfo result = null;
		
		if (MyApplication.getInstance().getAccountUserId() != 0) {
			result = new Select().from(UserInfo.class).where("uid = " + MyApplication.getInstance().getAccountUserId()).executeSingle();
		} else {
			//取无用户或者游客用户
			result = new Select().from(UserInfo.class).executeSingle();
		}
		return result;
	}
	
	/**
	 * Only the first call creates the instance.
	 */
	public static UserInfoCenter getInstance(Context context) {
		if (instance == null) {
			instance = new UserInfoCenter(context);
		}
		return instance;
	}
	
	
}
