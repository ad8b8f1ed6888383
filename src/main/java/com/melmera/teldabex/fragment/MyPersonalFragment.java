/*
 * Renders the signed-in user's personal center. It shows a profile header, the avatar, coin and
 * points figures, and a grid of entries that each open another screen once a token is present.
 * Profile data comes from UserInfoCenter and is written to the local UserInfo table and to
 * preferences; that write then starts a user-tag request whose reply sets JPush tags.
 * RequestHelper calls send their replies through the base handler into onHandleMessage, keyed by
 * codes 4, 9, 14 and 32, while ApiService calls use callbacks that end with requestDone. A
 * one-shot receiver for MYPERSON_BROADCAST_ACTION reloads everything after account edits, and
 * onResume or unhiding repeats the refresh sequence.
 */
package com.melmera.teldabex.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h.a.model.UserCustomer;
import com.h.a.model.UserIntegral;
import com.h.a.request.CustomerUpdateImgRequest;
import com.h.a.request.CustomerUpdateImgTask;
import com.h.a.response.PingResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ProductItem;
import com.teldabex.app.libbusiness.common.model.response.ClassIdResponse;
import com.teldabex.app.libbusiness.common.model.response.MassageResponse;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.teldabex.app.libbusiness.common.fragment.base.GetImageBlueFragment;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.FileUploader;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.RoundImageView;
import com.teldabex.app.libbusiness.data.db.mgr.FavoriteMgr;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.teldabex.app.libbusiness.data.db.table.UserInfo;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.NearbyServiceActivity;
import com.melmera.teldabex.activity.NoCacheTitleBarWebViewActivity;
import com.melmera.teldabex.activity.circle.MyCircleDynamicActivity;
import com.melmera.teldabex.activity.personalcenter.CloudMoneyDetailsActivity;
import com.melmera.teldabex.activity.personalcenter.HealthMallActivity;
import com.melmera.teldabex.activity.personalcenter.IntegralOverview;
import com.melmera.teldabex.activity.personalcenter.PersonalMyCollectionActivity;
import com.melmera.teldabex.activity.personalcenter.PersonalMyMaterialActivity;
import com.melmera.teldabex.activity.personalcenter.SettingsActivity;
import com.melmera.teldabex.activity.personalcenter.UpdateUserinfoAndPwdActivity;
import com.melmera.teldabex.activity.personalcenter.YungoubiAcitivity;
import com.melmera.teldabex.activity.scanbel.MyDevicesListActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.CommonUtils;
import com.teldabex.app.libbusiness.common.utils.FileUtils;
import com.melmera.teldabex.widget.TitlePopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends GetImageBlueFragment, whose image picker (started by startGetImage on the avatar) hands
 * the chosen bitmap to onGetImage, which uploads it as the new head image.
 */
public class MyPersonalFragment extends GetImageBlueFragment {

	// 监听账户资料修改
	private PersonalBroadcastReceiver myPersonCenterBroadCast;
	/**
	 * This field and the next hold the exact listener instances that initData registers with
	 * UserInfoCenter, so onDestroy can remove those same instances.
	 */
	private UserInfoCenter.SexListener sexListener;
	private UserInfoCenter.NicknameListener nicknameListener;
	/**
	 * Action that both registrations filter on and that the receiver checks again before acting.
	 * myPersonCenterBroadCast is non-null only while a receiver is registered, which keeps
	 * register and unregister calls paired across initLayout, onResume, onPause and the receiver
	 * itself.
	 */
	private final static String MYPERSON_BROADCAST_ACTION = "MYPERSON_BROADCAST_ACTION";
	/**
	 * Captured once when the fragment is constructed; used to push JPush tags.
	 */
	private MyApplication applicationInit = MyApplication.getInstance();
	@ViewInject(R.id.ll_fen)
	LinearLayout ll_fen;
	@ViewInject(R.id.rlLogin)
	RelativeLayout rlLogin;
	@ViewInject(R.id.rlnoLogin)
	RelativeLayout rlnoLogin;
	@ViewInject(R.id.iv_head_nologin)
	private RoundImageView iv_head_nologin;
	@ViewInject(R.id.tv_shopping_score)
	private TextView tvShoppingScore;
	@ViewInject(R.id.tvYGB)
	TextView tvYGB;
	@ViewInject(R.id.ivYqhy)
	private ImageView ivYqhy;
	@ViewInject(R.id.ivJksc)
	private ImageView ivJksc;
	@ViewInject(R.id.ivZbfu)
	private ImageView ivZbfu;
	@ViewInject(R.id.ivSc)
	private ImageView ivSc;
	@ViewInject(R.id.ivJkrw)
	private ImageView ivJkrw;
	@ViewInject(R.id.ivJkda)
	private ImageView ivJkda;
	@ViewInject(R.id.ivJkq)
	private ImageView ivJkq;
	@ViewInject(R.id.ivSetting)
	private ImageView ivSetting;
	@ViewInject(R.id.ivDevices)
	private ImageView ivDevices;

	/** 头像 */
	@ViewInject(R.id.iv_head)
	private RoundImageView mRivHeadIcon;
	@ViewInject(R.id.tv_nickname)
	private TextView mTvNickName;
	@ViewInject(R.id.tv_yun_coins)
	private TextView mTvYunCoin;
	@ViewInject(R.id.tv_yun_coins_k)
	private TextView tvYunCoinsk;
	@ViewInject(R.id.tv_integral)
	private TextView mTvIntegral;

	// 標簽
	private Set<String> tagSet = new LinkedHashSet<String>();
	/**
	 * For example, 5 prints as "5.00" and 0.5 as "0.50".
	 */
	DecimalFormat df = new DecimalFormat("0.00");// 格式化小数，不足的补0
	@ViewInject(R.id.tvMsg)
	private ImageView tvMsg;
	@ViewInject(R.id.iv_archives_new)
	private ImageView ivArchivesNew;
	// 云购币
	@ViewInject(R.id.llYunGou)
	LinearLayout llYunGou;

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my_personal, null);
	}

	/**
	 * Reloads the profile through UserInfoCenter. On success it persists the profile to the DB and
	 * preferences, updates the nickname and sex icon, then refetches coins and points;
	 * setUserInfoToDB also starts the tag request. On error the session is treated as signed out.
	 */
	public void getPersonalInfomation() {
		UserInfoCenter.getInstance(getActivity()).refreshUserInfo(new UserInfoCenter.UserInfoListener() {
			@Override
			public void onUserInfoLoaded(UserCustomer userCustomer) {
				if (userCustomer != null) {
					setUserInfoToDB(userCustomer);
					// Sex arrives as a Long: null becomes 0, otherwise 1L becomes "1" and then the
					// int 1 for savePersonalInfo.
					int sex = userCustomer.getSex() == null ? 0 : Integer.parseInt(String.valueOf(userCustomer.getSex()));
					CommonUtils.savePersonalInfo(getActivity(), sex, String.valueOf(userCustomer.getHeight()),
							String.valueOf(userCustomer.getWeight()), String.valueOf(userCustomer.getBirthdate()), userCustomer.getNickName());
					setDrawableRightIcon(userCustomer.getNickName());
					refreshYunCoinAndIntegral();
				}
			}

			@Override
			public void onUserInfoError(String errorMsg) {
				// Clears the token in both the application and preferences, so later token checks
				// in onCilck and onResume treat the user as signed out.
				MyApplication.getInstance().saveToken("");
				SharePreference.updateTokenString(getActivity(), "");
				requestDone();
				if (getActivity() != null) {
					// Only this exact message notifies the main screen by broadcast; other errors
					// just clear the token.
					if (TextUtils.equals(errorMsg, "UserCustomer is null")) {
						Intent intent = new Intent();
						intent.setAction("MAIN_BROADCAST_ACTION");
						intent.putExtra("des", "获取个人信息失败");
						getActivity().sendBroadcast(intent);
					}
				}
			}
		});
	}

	@Override
	protected void initData() {

		// 监听性别的变化
		UserInfoCenter.getInstance(getActivity()).addSexListener(sexListener = new UserInfoCenter.SexListener() {
			@Override
			public void onSexChanged(final Long sex) {
				final Activity activity = MyPersonalFragment.this.getActivity();
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Drawable drawable;
							// Only a sex of "1" picks the boy icon; null or any other value gets
							// the girl icon. The bounds here use the drawable's minimum size,
							// while setDrawableRightIcon uses a fixed 12dp square.
							if (sex != null && sex.toString().trim().equals("1")) {
								drawable = getResources().getDrawable(R.mipmap.v1_boy);
							} else {
								drawable = getResources().getDrawable(R.mipmap.v1_girl);
							}
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							mTvNickName.setCompoundDrawables(null, null, drawable, null);
						}
					});
				}
			}
		});

		// 监听昵称的变化
		UserInfoCenter.getInstance(getActivity()).addNicknameListener(nicknameListener = new UserInfoCenter.NicknameListener() {
			@Override
			public void onNicknameChanged(final String nickname) {
				final Activity activity = MyPersonalFragment.this.getActivity();
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mTvNickName.setText(nickname);
						}
					});
				}
			}
		});
		isLogin();
	}

	@Override
	protected void initLayout(View containerView) {
		ViewUtils.inject(this, containerView);
		initHeadIconImageView();
		updateHeadIcon();
		setDrawableRightIcon(UserInfoCenter.getInstance(getActivity()).getNickname());
		getPersonalInfomation();
		/** 注册监听修改敏感信息的广播 */
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(MYPERSON_BROADCAST_ACTION);
		if (myPersonCenterBroadCast == null) {
			myPersonCenterBroadCast = new PersonalBroadcastReceiver();
			getActivity().registerReceiver(myPersonCenterBroadCast, filter2);
		}
	}

	/**
	 * Manages two one-time hints. The first time the "newFunction" preference is empty, it is set
	 * to "1", the tvMsg marker is shown, and a popup anchored on that marker appears after 200 ms;
	 * on every later call the marker is hidden. ivArchivesNew stays visible until
	 * hasShowHealthMachineNew reports true.
	 */
	public void isShow() {
		String isFirst = SharePreference.getInfo(getActivity(), "newFunction", "");
		if (isFirst == null || isFirst.length() <= 0) {
			SharePreference.saveInfo(getActivity(), "newFunction", "1");
			tvMsg.setVisibility(View.VISIBLE);
			final TitlePopup titlePopup = new TitlePopup(getActivity(), CommonUtils.dip2px(getActivity(), 280), CommonUtils.dip2px(getActivity(), 60));
			tvMsg.postDelayed(new Runnable() {
				@Override
				public void run() {
					titlePopup.setAnimationStyle(R.style.cricleBottomAnimation);
					titlePopup.autoShowAndClose(tvMsg);
				}
			}, 200);
		} else {
			tvMsg.setVisibility(View.GONE);
		}
		boolean flag = SharePreference.hasShowHealthMachineNew(getActivity());
		if (!flag) {
			ivArchivesNew.setVisibility(View.VISIBLE);
		} else {
			ivArchivesNew.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void loadThemeType() {
		// Falls back to "0" when no skin type is stored.
		String themeType = SharePreference.getInfo(getActivity(), "skinType", "0");
		loadSkin(themeType);
	}

	@OnClick({ R.id.rlLogin, R.id.llYunGou, R.id.invitation_ll, R.id.toCloudMoney,
			R.id.toIntegral, R.id.my_favourite, R.id.rljjrw, R.id.rl_my_order, R.id.rl_my_srv_online_order, R.id.health_profile_ll, R.id.rl_set,
			R.id.devices_ll, R.id.send_posts_ll })
	public void onCilck(View v) {
		String token = MyApplication.getInstance().getToken();
		if (!TextUtils.isEmpty(token)) {
			switch (v.getId()) {
			case R.id.rl_set:
				// 设置
				showActivity(getActivity(), SettingsActivity.class);
				break;
			case R.id.my_favourite:
				// 我的收藏
				showActivity(getActivity(), PersonalMyCollectionActivity.class);
				break;
			case R.id.rl_my_order:
				// 健康商城
				showActivity(getActivity(), HealthMallActivity.class);
				break;
			case R.id.rl_my_srv_online_order:
				// 接管服务
				showActivity(getActivity(), NearbyServiceActivity.class);
				break;
			case R.id.rljjrw:
				// 活动入口
				gotoTask();
				break;
			case R.id.invitation_ll:
				// 扫码邀请
				gotoQrCodeSharePage();
				break;
			case R.id.rlLogin:
				// 修改个人资料
				Intent InforIntent = new Intent(getActivity(), UpdateUserinfoAndPwdActivity.class);
				InforIntent.putExtra("to", "userInfo");
				startActivity(InforIntent);
				break;
			case R.id.llYunGou:
				// 云购币主页
				showActivity(getActivity(), YungoubiAcitivity.class);
				break;
			case R.id.toCloudMoney:
				// 云钱包
				showActivity(getActivity(), CloudMoneyDetailsActivity.class);
				break;
			case R.id.toIntegral:
				// 积分概述
				showActivity(getActivity(), IntegralOverview.class);
				break;
			case R.id.health_profile_ll:
				// 健康资料
				showActivity(getActivity(), PersonalMyMaterialActivity.class);
				break;
			case R.id.devices_ll:
				// 我的设备
				showActivity(getActivity(), MyDevicesListActivity.class);
				break;
			case R.id.send_posts_ll:
				// 我的分享
				showActivity(getActivity(), MyCircleDynamicActivity.class);
				break;
			default:
				break;
			}
		} else {
			// 是否要去登陆
			delayLoading("亲，您还未登录哦！", new RootFragment.DelayedCallback() {
				@Override
				public void onDelayElapsed() {
					CommonUtils.gotoLogin(getActivity());
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		UserInfoCenter.getInstance(getActivity()).removeSexListener(sexListener);
		UserInfoCenter.getInstance(getActivity()).removeNicknameListener(nicknameListener);
		if (myPersonCenterBroadCast != null) {
			getActivity().unregisterReceiver(myPersonCenterBroadCast);
			myPersonCenterBroadCast = null;
		}
	}

	@Override
	protected void onGetImage(Bitmap bitmap, Object type) {

		setHeaderImg(bitmap);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		Gson gson = new Gson();

		switch (msg.what) {

		case 4:
			try {
				JSONObject js = new JSONObject((String) msg.obj);
				MassageResponse massageResponse = gson.fromJson(js.toString(), MassageResponse.class);
				// Both values are reset to "0" before parsing, so a failed or non-zero-status
				// reply leaves no figures from an earlier reply in preferences.
				SharePreference.saveInfo(getActivity(), "tv1Val", "0");
				SharePreference.saveInfo(getActivity(), "tv3Val", "0");
				if (massageResponse != null && massageResponse.getMassageDetails() != null) {
					if (massageResponse.getStatus() == 0) {
						SharePreference.saveInfo(getActivity(), "tv1Val", String.valueOf(massageResponse.getMassageDetails().getTime()));
						SharePreference.saveInfo(getActivity(), "tv3Val", String.valueOf(massageResponse.getMassageDetails().getTotalTime()));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dismissToast();
			break;
		case 9:
			try {
				JSONObject js = new JSONObject((String) msg.obj);
				if (js.getInt("m_status") == 0) {
					int integral = js.getInt("integral");
					// isCN chooses the target. When it is false, "integral" is shown in the points
					// view. When it is true, "cnIntegral" is stored in UserDataMgr and shown in
					// the shopping-score view, and the points view is left as it is. A reply
					// missing these keys throws and is only logged.
					if (!js.getBoolean("isCN")) {
						mTvIntegral.setText(String.valueOf(integral));
					} else {
						int cnIntegral = js.getInt("cnIntegral");
						UserDataMgr.saveCnIntegral(cnIntegral);
						tvShoppingScore.setText(getString(R.string.shopping_score_format, cnIntegral));
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		case 14:
			try {
				JSONObject js = new JSONObject((String) msg.obj);
				if (js.getInt("m_status") == 0) {
					// updateNum under aioBinding is stored per user; for example, uid 42 with
					// updateNum 3 stores "3" under "identity_count42".
					Integer integer = Integer.parseInt(js.getJSONObject("aioBinding").get("updateNum").toString());
					SharePreference.saveInfo(getActivity(), "identity_count" + UserInfoCenter.getInstance(getActivity()).getUid(), integer + "");
				}
			} catch (Exception e) {
			}
			break;

		case 32:
			try {
				JSONObject j1 = new JSONObject((String) msg.obj);
				if (j1.getInt("m_status") == 0) {
					j1.getJSONArray("userTagList").toString();
					List<ClassIdResponse> classIdResponseList;
					classIdResponseList = gson.fromJson(j1.getJSONArray("userTagList").toString(),
							new TypeToken<List<ClassIdResponse>>() {
							}.getType());

					if (classIdResponseList != null) {
						// Rebuilding from empty keeps tags from an earlier account or reply from
						// carrying over. For example, loginType "6" with classIds 3 and 7 gives
						// tag_cn, tag_3, tag_7 in that order; a repeated classId adds nothing
						// because the collection is a set.
						tagSet.clear();
						String loginType = SharePreference.getInfo(MyPersonalFragment.this.getActivity(), "loginType", "");
						if (loginType != null && loginType.equals("6")) {
							tagSet.add("tag_cn");
						} else {
							tagSet.add("tag_pt");
						}
						for (ClassIdResponse classIdResponse : classIdResponseList) {
							String tag = "tag_" + classIdResponse.getClassId();
							tagSet.add(tag);
						}
						// The callback ignores the result of setting the tags.
						applicationInit.setJPushTags(tagSet, new TagAliasCallback() {
							@Override
							public void gotResult(int i, String s, Set<String> set) {
							}
						});
					}
				} else {
					showToast(j1.getString("m_errorMsg"));
				}
			} catch (Exception e) {

			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && !TokenChecker.isNull(getContext())) {
			refreshYunCoinAndIntegral();
			initHeadIconImageView();
			updateHeadIcon();
			isShow();
			requestTodayData();
			String type = SharePreference.getInfo(getActivity(), "loginType", "0");
			// setUserInfoToDB writes loginType "6" for isCn users, and only they see the shopping
			// score. It is first filled from the cached value and later replaced by the points
			// reply (code 9).
			if(type.equals("6")){
				tvShoppingScore.setVisibility(View.VISIBLE);
				tvShoppingScore.setText(getString(R.string.shopping_score_format, UserDataMgr.getCnIntegral()));
			}else{
				tvShoppingScore.setVisibility(View.GONE);
			}
			getMyInteral();
			setDrawableRightIcon(UserInfoCenter.getInstance(getActivity()).getNickname());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (myPersonCenterBroadCast != null) {
			getActivity().unregisterReceiver(myPersonCenterBroadCast);
			myPersonCenterBroadCast = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (myPersonCenterBroadCast == null) {
			myPersonCenterBroadCast = new PersonalBroadcastReceiver();
			getActivity().registerReceiver(myPersonCenterBroadCast, new IntentFilter(MYPERSON_BROADCAST_ACTION));
		}
		// The refresh runs only while TokenChecker reports a token; the receiver above is
		// registered either way.
		if (!TokenChecker.isNull(getContext())) {
			refreshYunCoinAndIntegral();
			initHeadIconImageView();
			updateHeadIcon();
			isShow();
			requestTodayData();

			String type = SharePreference.getInfo(getActivity(), "loginType", "0");
			if(type.equals("6")){
				tvShoppingScore.setVisibility(View.VISIBLE);
				tvShoppingScore.setText(getString(R.string.shopping_score_format, UserDataMgr.getCnIntegral()));
			}else{
				tvShoppingScore.setVisibility(View.GONE);
			}

			getMyInteral();
			setDrawableRightIcon(UserInfoCenter.getInstance(getActivity()).getNickname());
		}
	}

	private void gotoQrCodeSharePage() {
		// Fetches the invitation data and opens the share page with fields taken from the returned
		// ProductItem; on error, a toast shows the server's description.
		sendRequest(mNetClient.getGoodsService().getMerchantApi().searchCustomer(new ApiService.Callback1<ProductItem>() {
			@Override
			public void onSuccess(ProductItem entity) {
				requestDone();
				String url = entity.detailUrl;
				//转到分享页面
				Navigators.getNavigator().showSharePage(getActivity(), url, entity.stock, entity.specification, entity.brand, 0);
			}

			@Override
			public void onError(String code, String des) {
				showToast("获取邀请码失败:" + des);
				requestDone();
			}
		}));
	}

	private void gotoTask() {
		String indexUrl = UrlConfig.indexUrl;
		// Replaces the "用户ID" placeholder in the configured URL with the account's user id, then
		// opens the result in a web view.
		String url = indexUrl.replace("用户ID", "" + MyApplication.getInstance().getAccountUserId());
		Intent intent = new Intent(getActivity(), NoCacheTitleBarWebViewActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	private void getMachineInformaction() {
		// The reply arrives in onHandleMessage as code 14.
		RequestHelper.request(getActivity(), Request.Method.POST, handler, 14, ApiUrls.aioBindingInfoUrl, null);
	}

	/**
	 * 获取积分
	 */
	private void getMyInteral() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Sends an empty parameter map; the reply arrives as code 9.
		RequestHelper.request(getActivity(), Request.Method.POST, handler, 9, ApiUrls.myIntegralUrl, map);
	}

	private void initFavoriteDb(final ShopApi.AccountApi.AccountKind kind) {
		// Requests favorites of one kind with the arguments 0 and 1000 and stores their ids
		// through saveToFavoriteDb; an error only ends the request.
		sendRequest(mNetClient.getGoodsService().getMerchantApi().getFavaList(kind, 0, 1000, new ApiService.Callback1<List<? extends Entity>>() {
			@Override
			public void onSuccess(List<? extends Entity> entities) {
				saveToFavoriteDb(entities, kind);
				requestDone();
			}

			@Override
			public void onError(String code, String des) {
				requestDone();
			}
		}));
	}

	private void initHeadIconImageView() {
		String type = SharePreference.getInfo(getContext(), "loginType", "0");
		if (type != null && "6".equals(type)) {
			llYunGou.setEnabled(false);
			llYunGou.setVisibility(View.GONE);
		} else {
			llYunGou.setEnabled(true);
			llYunGou.setVisibility(View.GONE);
		}
		mRivHeadIcon.setType(0);
		// Tapping the avatar starts the base class's image picker, which ends in onGetImage.
		mRivHeadIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startGetImage(view);

			}
		});
	}

	/**
	 * Shows the signed-in header and fills coins and points, first from the cache and then from
	 * the network. It then rebuilds the local favorites: FavoriteMgr is cleared first, so the
	 * three requests that follow (shop, service, merchant) refill it without stale ids.
	 */
	private void isLogin() {
		rlnoLogin.setVisibility(View.GONE);
		rlLogin.setVisibility(View.VISIBLE);
		ll_fen.setVisibility(View.VISIBLE);

		refreshYunCoinAndIntegral();
		refreshForDisplay();

		FavoriteMgr.clear();

		initFavoriteDb(ShopApi.AccountApi.AccountKind.shop);
		initFavoriteDb(ShopApi.AccountApi.AccountKind.service);
		initFavoriteDb(ShopApi.AccountApi.AccountKind.merchant);

		// /更新购物车数量
		sendRequest(mNetClient.getProfileService().commentApi().getGoodsCount(new ApiService.Callback1<Integer>() {
			@Override
			public void onSuccess(Integer entity) {
				SharePreference.saveShoppingCartCommoditiesCount(getActivity(), entity);
				// The broadcast tells other screens that the cart count stored in preferences has
				// changed.
				getActivity().sendBroadcast(new Intent("action_shopping_cart_count_changed"));
				requestDone();
			}

			@Override
			public void onError(String code, String des) {
				requestDone();
			}
		}));
	}

	/**
	 * 请求当天数据
	 */
	private void requestTodayData() {
		// The reply arrives in onHandleMessage as code 4.
		RequestHelper.request(getActivity(), Request.Method.POST, handler, 4, ApiUrls.massageDetailsUrl, null);
	}

	private void requestUserTag() {
		// Sent from setUserInfoToDB; the reply arrives as code 32.
		RequestHelper.request(getActivity(), Request.Method.POST, handler, 32, ApiUrls.userTagByUidUrl, null);
	}

	/**
	 * Collects the entity ids and saves them under the FavoriteMgr type that matches the kind. A
	 * kind with no case leaves type null, and nothing is saved; an empty list saves an empty id
	 * list.
	 */
	private void saveToFavoriteDb(List<? extends Entity> entities, ShopApi.AccountApi.AccountKind kind) {
		List<Long> ids = new ArrayList<Long>();
		for (Entity entity : entities) {
			ids.add(entity.entityId);
		}

		FavoriteMgr.Type type = null;
		switch (kind) {
		case commodity:
			type = FavoriteMgr.Type.type_commodity;
			break;
		case shop:
			type = FavoriteMgr.Type.type_shop;
			break;
		case expert:
			type = FavoriteMgr.Type.type_expert;
			break;
		case service:
			type = FavoriteMgr.Type.type_service;
			break;
		case merchant:
			type = FavoriteMgr.Type.type_merchant;
			break;
		case post:
			type = FavoriteMgr.Type.type_post;
			break;
		default:
			break;
		}

		if (type != null) {
			FavoriteMgr.save(ids, type);
		}
	}

	/**
	 * Saves the bitmap to a file and uploads it on a background thread, since network I/O cannot
	 * run on the UI thread; a null bitmap does nothing. The progress dialog is cancelable by the
	 * user.
	 */
	private void setHeaderImg(final Bitmap bm) {

		if (bm != null) {
			final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, "正在更新头像", true, true);
			new Thread() {
				public void run() {
					// 流保存图片
					try {
						String image = FileUtils.saveBitmap(bm, "header_img_ori");

						final String result = FileUploader.uploadImage(SharePreference.getTokenString(getContext()), image);

						if (result != null) {
							// The upload result is either an error of the form "false|message"
							// (for example, "false|too large" shows "too large") or, otherwise,
							// the new head image URL.
							if (result.split("\\|").length > 0 && "false".equals(result.split("\\|")[0])) {
								final Activity context = (Activity) getContext();
								if (context != null) {
									context.runOnUiThread(new Runnable() {
										public void run() {
											showToast(result.split("\\|")[1]);
											progressDialog.dismiss();
										}
									});
								}
							} else {
								final Activity activity = getActivity();
								if (activity != null) {
									// The URL is stored locally first, then sent to the server
									// with a Volley request. updateHeadIcon may be called from
									// this worker thread because it posts its own work to the UI
									// thread.
									UserInfoCenter.getInstance(activity).setHeadUrl(result);

									CustomerUpdateImgRequest customerUpdateImgRequest = new CustomerUpdateImgRequest(MyApplication.getInstance().getToken());
									customerUpdateImgRequest.setHeadImgPath(result);
									CustomerUpdateImgTask imgTask = new CustomerUpdateImgTask(customerUpdateImgRequest,

											new com.android.volley.Response.Listener<PingResponse>() {
												@Override
												public void onResponse(PingResponse response) {
													// The response goes to checkIsNeedLogin before its
													// success flag is checked.
													CommonUtils.checkIsNeedLogin(activity, response);
													if (!response.isSuccess()) {
														Toast.makeText(activity, "更新头像失败", Toast.LENGTH_SHORT).show();
													}
													progressDialog.dismiss();
												}
											}, new com.android.volley.Response.ErrorListener() {
												@Override
												public void onErrorResponse(com.android.volley.VolleyError error) {
													Toast.makeText(activity, "更新头像失败", Toast.LENGTH_SHORT).show();
													progressDialog.dismiss();
												}
											});
									MyApplication.getInstance().addToRequestQueue(imgTask);
									updateHeadIcon();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any exception from saving or uploading shows a failure toast and closes
						// the dialog, provided the fragment is still attached.
						final Activity failActivity = getActivity();
						if (failActivity != null) {
							failActivity.runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(failActivity, "更新头像失败", Toast.LENGTH_SHORT).show();
									progressDialog.dismiss();
								}
							});
						}
					}
				};
			}.start();
		}
	}

	/**
	 * Copies the profile into a UserInfo row and saves it, mirrors nickname and sex into
	 * UserInfoCenter, and stores the user id in the application. Finally it requests the user
	 * tags, which come back as code 32.
	 */
	private void setUserInfoToDB(UserCustomer user) {
		UserInfo dbUserInfo = new UserInfo();
		dbUserInfo.uid = user.getUid();
		dbUserInfo.mobile = user.getMobile();
		dbUserInfo.email = user.getEmail();
		dbUserInfo.nickname = user.getNickName();
		dbUserInfo.name = user.getName();
		dbUserInfo.sex = user.getSex();
		dbUserInfo.height = user.getHeight();
		dbUserInfo.weight = user.getWeight();
		dbUserInfo.headurl = user.getHeadImgPath();
		dbUserInfo.sign = user.getUserSignature();
		dbUserInfo.address = user.getAddress();
		dbUserInfo.idCard = user.getIdCard();
		final Activity activity = getActivity();
		// isCn decides loginType. True writes "6" and sets isCnBind to "true", values that other
		// methods check before showing the shopping score; false clears both. A null isCn leaves
		// the stored values untouched.
		if (user.getIsCn() != null) {
			dbUserInfo.isCn = user.getIsCn();
			if (dbUserInfo.isCn && activity != null) {
				SharePreference.saveInfo(activity, "loginType", "6");
				SharePreference.saveInfo(activity, "isCnBind", "true");
			} else {
				SharePreference.saveInfo(activity, "loginType", "");
				SharePreference.saveInfo(activity, "isCnBind", "");
			}
		}
		dbUserInfo.save();
		if (activity != null) {
			UserInfoCenter.getInstance(activity).setNickname(user.getNickName());
			UserInfoCenter.getInstance(activity).setSex(user.getSex());
		}
		// 保存userid
		MyApplication.getInstance().saveUserId(user.getUid());
		// 请求userTag
		requestUserTag();
	}

	private void showActivity(Activity activity, Class<?> cls) {
		startActivity(new Intent(activity, cls));
	}

	/* 监听账户资料修改的广播接收器 */
	private class PersonalBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().toString().equals(MYPERSON_BROADCAST_ACTION)) {
				if (!TokenChecker.isNull(getActivity())) {
					isLogin();
					getPersonalInfomation();
					// 头像
					initHeadIconImageView();
					updateHeadIcon();
				} else {
					String data = intent.getStringExtra("key");
					if (data != null) {
						showToast(data, 3000);
					}
				}
			}
			context.unregisterReceiver(this);
			if (myPersonCenterBroadCast == this) {
				myPersonCenterBroadCast = null;
			}
		}
	}

	@Override
	protected void updateTheme(String skinType) {
		if ("1".equals(skinType)) {// 默认皮肤
			iv_head_nologin.setImageResource(R.drawable._v_red_home_head);
		} else if ("2".equals(skinType)) {// 蓝色皮肤

			ivJkrw.setImageResource(R.drawable._v_blue_v1_jkrw);
			ivJkda.setImageResource(R.drawable._v_blue_v1_jkda);
			ivJkq.setImageResource(R.drawable._v_blue_v1_jkq);


		} else if ("3".equals(skinType)) {// 另一种皮肤
			ivJkrw.setImageResource(R.drawable.v1_jkrw_temp);
			ivJkda.setImageResource(R.drawable.v1_jkda_temp);
			ivJkq.setImageResource(R.drawable.v1_jkq_temp);
			ivYqhy.setImageResource(R.drawable.v1_yqhy_temp);
			ivJksc.setImageResource(R.drawable.v1_jksc_temp);
			ivZbfu.setImageResource(R.drawable.v2_zbfu_temp);
			ivSc.setImageResource(R.drawable.v1_sc_temp);
			ivSetting.setImageResource(R.drawable.v1_setting_temp);
			ivDevices.setImageResource(R.drawable.v1_wdda_temp);
		}
	}

	/**
	 * 显示用
	 */
	public void refreshForDisplay() {
		// Shows the cached coin and points values from UserDataMgr, so the header is filled before
		// the network replies arrive.
		double coin = UserDataMgr.getUserYunCoin();
		mTvYunCoin.setText(df.format(coin));
		int integral = UserDataMgr.getUserIntegral();
		mTvIntegral.setText(String.valueOf(integral));
	}


	/**
	 * 刷新用户的云币、积分并刷新UI
	 */
	public void refreshYunCoinAndIntegral() {
		// Runs only with a non-empty token and sends two independent requests; each callback calls
		// requestDone on both success and error. Exceptions thrown while sending are swallowed.
		try {
			if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
				// //获取个人云币数
				sendRequest(mNetClient.getGoodsService().getMerchantApi().getBalance(new ApiService.Callback1<ProductItem>() {
					@Override
					public void onSuccess(ProductItem entity) {
						// 1.显示云币
						UserDataMgr.saveUserYunCoin(entity.originalPrice);
						mTvYunCoin.setText(df.format(entity.price));

						// Shown after the "预分润:" label with two decimals; for example, 3.5 gives
						// 预分润:3.50.
						tvYunCoinsk.setText("预分润:" + df.format(entity.weight));
						requestDone();
					}

					@Override
					public void onError(String code, String des) {
						requestDone();
					}
				}), false);

				// //获取个人积分
				sendRequest(mNetClient.getGoodsService().getMerchantApi().getUserIntegral(new ApiService.Callback1<UserIntegral>() {
					@Override
					public void onSuccess(UserIntegral entity) {
						// 2.保存积分
						int integral = 0;
						if (entity.getIntegral() != null) {
							integral = entity.getIntegral();
						}
						int integralToday = 0;
						if (entity.getIntegralToday() != null) {
							integralToday = entity.getIntegralToday();
						}
						int integralCeiling = 0;
						if (entity.getIntegralCeiling() != null) {
							integralCeiling = entity.getIntegralCeiling();
						}
						UserDataMgr.saveUserIntegral(integral,integralToday,integralCeiling );
						// 3.显示积分
						mTvIntegral.setText(String.valueOf(integral));
						requestDone();
					}

					@Override
					public void onError(String code, String des) {
						requestDone();
					}
				}), false);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Sets the nickname text with a 12dp sex icon on its right, using the sex cached in
	 * UserInfoCenter: "1" gives the boy icon, and anything else, including null, the girl icon.
	 * Any exception, such as getResources failing on a detached fragment, is swallowed.
	 */
	public void setDrawableRightIcon(String nickname) {
		try {
			Drawable drawable;
			if (UserInfoCenter.getInstance(getActivity()).getSex() != null && UserInfoCenter.getInstance(getActivity()).getSex().toString().trim().equals("1")) {
				drawable = getResources().getDrawable(R.mipmap.v1_boy);
			} else {
				drawable = getResources().getDrawable(R.mipmap.v1_girl);
			}
			drawable.setBounds(0, 0, CommentUtil.dip2px(getActivity(), 12), CommentUtil.dip2px(getActivity(), 12));
			mTvNickName.setCompoundDrawables(null, null, drawable, null);
			mTvNickName.setText(nickname);
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the stored head URL into the avatar with Glide, showing the default head image until
	 * it loads. It posts to the UI thread so the upload thread can call it, and does nothing once
	 * the fragment is detached.
	 */
	public void updateHeadIcon() {
		final Activity context = (Activity) getContext();
		if (context != null) {
			context.runOnUiThread(new Runnable() {
				public void run() {
					Glide.with(context).load(UserInfoCenter.getInstance(context).getHeadUrl()).placeholder(R.drawable._v_red_home_head).into(mRivHeadIcon);
				}
			});
		}
	}

	/**
	 * Same as updateHeadIcon, but loads the given URL instead of the stored one.
	 */
	public void updateHeadIconOnLine(final String iconUrl) {
		final Activity context = (Activity) getContext();
		if (context != null) {
			context.runOnUiThread(new Runnable() {
				public void run() {
					Glide.with(context).load(iconUrl).placeholder(R.drawable._v_red_home_head).into(mRivHeadIcon);
				}
			});
		}
	}

}
