package com.teldabex.app.libbusiness.common.navigation.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.activity.BaseMainActivity;
import com.teldabex.app.libbusiness.common.c.content.MessageApi.MessageKind;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;

import java.util.ArrayList;

/**
 * Every page opens with the ordinal of its PageType under "page_type". Sender and receiver must
 * therefore use the same PageType order.
 */
public class NavigatorImpl implements Navigator {

	/**
	 * A plain holder. Setters store the given array and list as they are, and getters return those
	 * same objects.
	 */
	public static class NavArgsImpl implements NavArgs {
		public Long id;
		public Long[] idArray;
		public int count;
		public int count2;
		public int count3;
		public int count4;
		public String text1;
		public String text2;
		public String text3;
		public String text4;
		public String text5;
		public String text6;
		public String text7;
		public String text8;
		public String text9;
		public String text10;
		public float ratio;
		public Parcelable parcel;
		public boolean flagOne;
		public boolean flagTwo;
		public int type;
		public ArrayList<? extends Parcelable> parcelList;

		@Override
		public void setRatio(float ratio) {
			this.ratio = ratio;
		}

		@Override
		public void setType(int type) {
			this.type = type;
		}

		@Override
		public void setParcel(Parcelable p) {
			this.parcel = p;
		}

		@Override
		public void setId(Long id) {
			this.id = id;
		}

		@Override
		public void setText1(String k) {
			this.text1 = k;
		}

		@Override
		public void setParcelList(ArrayList<? extends Parcelable> parcelList) {
			this.parcelList = parcelList;
		}

		@Override
		public void setFlagOne(boolean bool) {
			this.flagOne = bool;
		}

		@Override
		public void setIdArray(Long[] idArray) {
			this.idArray = idArray;
		}

		@Override
		public int getType() {
			return this.type;
		}

		@Override
		public void setCount(int count) {
			this.count = count;
		}

		@Override
		public void setText2(String str2) {
			this.text2 = str2;
		}

		@Override
		public void setFlagTwo(boolean flagTwo) {
			this.flagTwo = flagTwo;
		}

		@Override
		public void setCount2(int count) {
			this.count2 = count;
		}

		@Override
		public void setText3(String str3) {
			this.text3 = str3;
		}

		@Override
		public Long[] getIdArray() {
			return idArray;
		}

		@Override
		public int getCount() {
			return this.count;
		}

		@Override
		public void setCount3(int count) {
			this.count3 = count;
		}

		@Override
		public void setText4(String str4) {
			this.text4 = str4;
		}

		@Override
		public void setCount4(int count) {
			this.count4 = count;
		}

		@Override
		public void setText5(String str) {
			this.text5 = str;
		}

		@Override
		public boolean isFlagOne() {
			return this.flagOne;
		}

		@Override
		public void setText6(String str) {
			this.text6 = str;
		}

		@Override
		public boolean isFlagTwo() {
			return this.flagTwo;
		}

		@Override
		public int getCount2() {
			return this.count2;
		}

		@Override
		public void setText7(String str) {
			this.text7 = str;
		}

		@Override
		public int getCount3() {
			return this.count3;
		}

		@Override
		public void setText8(String str) {
			this.text8 = str;
		}

		@Override
		public int getCount4() {
			return this.count4;
		}

		@Override
		public void setText9(String str) {
			this.text9 = str;
		}

		@Override
		public String getText1() {
			return this.text1;
		}

		@Override
		public void setText10(String str) {
			this.text10 = str;
		}

		@Override
		public String getText2() {
			return this.text2;
		}

		@Override
		public String getText3() {
			return this.text3;
		}

		@Override
		public String getText4() {
			return this.text4;
		}

		@Override
		public String getText5() {
			return this.text5;
		}

		@Override
		public String getText6() {
			return this.text6;
		}

		@Override
		public String getText7() {
			return this.text7;
		}

		@Override
		public String getText8() {
			return this.text8;
		}

		@Override
		public String getText9() {
			return this.text9;
		}

		@Override
		public String getText10() {
			return this.text10;
		}

		@Override
		public float getRatio() {
			return ratio;
		}

		@Override
		public Parcelable getParcel() {
			return parcel;
		}

		@Override
		public ArrayList<? extends Parcelable> getParcelList() {
			return parcelList;
		}

		@Override
		public Long getId() {
			return id;
		}

	}

	/**
	 * Returns null when context or clz is null, and callers treat that as "do nothing". page must
	 * not be null because its ordinal is read.
	 */
	private Intent createIntent(Context context, Class<? extends Activity> clz, PageType page, NavArgs args) {
		if ((context == null) || (clz == null)) return null;
		Intent intent = new Intent(context, clz);
		intent.putExtra("page_type", page.ordinal());
		// CLEAR_TASK takes effect only together with NEW_TASK. Together they finish the existing
		// task, so Back cannot return to earlier screens.
		if (page == PageType.login) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (args != null) {
			// A Long argument picks the Serializable overload. A null id is stored as null, and
			// getLongExtra then falls back to its -1 default.
			intent.putExtra("param_id", args.getId());
			intent.putExtra("param_b", args.isFlagOne());
			intent.putExtra("param_b1", args.isFlagTwo());
			// A null element here throws NullPointerException during unboxing.
			Long[] param_id2 = args.getIdArray();
			if (param_id2 != null) {
				long[] array = new long[param_id2.length];
				for (int i = 0; i < param_id2.length; i++) {
					array[i] = param_id2[i];
				}
				intent.putExtra("param_id_array", array);
			}
			// Counts, type, ratio and flags are always written whenever args is given. An unset
			// count therefore arrives as 0, not as parseArgs' default.
			intent.putExtra("param_n", args.getCount());
			intent.putExtra("param_type", args.getType());
			intent.putExtra("param_n_2", args.getCount2());
			intent.putExtra("param_n_3", args.getCount3());
			intent.putExtra("param_n_4", args.getCount4());
			// Text, parcel and list extras are written only when non-null. A missing key reads
			// back as null, so the page sees the same value either way.
			String str = args.getText1();
			if (str != null) intent.putExtra("param_str", str);
			intent.putExtra("param_f", args.getRatio());
			str = args.getText2();
			if (str != null) intent.putExtra("param_str_2", str);
			str = args.getText3();
			if (str != null) intent.putExtra("param_str_3", str);
			str = args.getText4();
			if (str != null) intent.putExtra("param_str_4", str);
			str = args.getText5();
			if (str != null) intent.putExtra("param_str_5", str);
			str = args.getText6();
			if (str != null) intent.putExtra("param_str_6", str);
			str = args.getText7();
			if (str != null) intent.putExtra("param_str_7", str);
			str = args.getText8();
			if (str != null) intent.putExtra("param_str_8", str);
			str = args.getText9();
			if (str != null) intent.putExtra("param_str_9", str);
			str = args.getText10();
			if (str != null) intent.putExtra("param_str_10", str);
			Parcelable parcel = args.getParcel();
			if (parcel != null) intent.putExtra("param_parcel", parcel);
			ArrayList<? extends Parcelable> parcels = args.getParcelList();
			if (parcels != null) intent.putParcelableArrayListExtra("param_parcel_list", parcels);
		}
		return intent;
	}

	/**
	 * CLEAR_TOP finishes any activities above an existing BaseMainActivity in the task instead of
	 * stacking a second one. There is no null check on context here.
	 */
	private void openMainActivity(Context context) {
		Intent intent = new Intent(context, BaseMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public NavArgs createArgs() {
		return new NavArgsImpl();
	}

	/**
	 * Returns null for a null intent. Numeric defaults apply only to missing keys, so they appear
	 * only when the page was opened without args. For example, openPage gives getCount()
	 * -1000293333, while openMsgDetail gives 0.
	 */
	@Override
	public NavArgs parseArgs(Intent intent) {
		if (intent == null) return null;
		NavArgs args = createArgs();
		args.setId(intent.getLongExtra("param_id", -1L));
		long[] param_id2 = intent.getLongArrayExtra("param_id_array");
		// An empty array is left unset, so "empty" and "absent" both give a null idArray.
		if ((param_id2 != null) && (param_id2.length > 0)) {
			Long[] array = new Long[param_id2.length];
			for (int i = 0; i < param_id2.length; i++) {
				array[i] = param_id2[i];
			}
			args.setIdArray(array);
		}
		// 未传入的数值参数使用特殊的默认值
		args.setCount(intent.getIntExtra("param_n", -1000293333));
		args.setType(intent.getIntExtra("param_type", -1000293333));
		args.setCount2(intent.getIntExtra("param_n_2", -1000293333));
		args.setCount3(intent.getIntExtra("param_n_3", -1000293333));
		args.setCount4(intent.getIntExtra("param_n_4", -1000293333));
		args.setText1(intent.getStringExtra("param_str"));
		args.setText2(intent.getStringExtra("param_str_2"));
		args.setText3(intent.getStringExtra("param_str_3"));
		args.setText4(intent.getStringExtra("param_str_4"));
		args.setText5(intent.getStringExtra("param_str_5"));
		args.setText6(intent.getStringExtra("param_str_6"));
		args.setText7(intent.getStringExtra("param_str_7"));
		args.setText8(intent.getStringExtra("param_str_8"));
		args.setText9(intent.getStringExtra("param_str_9"));
		args.setText10(intent.getStringExtra("param_str_10"));
		args.setParcel(intent.getParcelableExtra("param_parcel"));
		args.setParcelList(intent.getParcelableArrayListExtra("param_parcel_list"));
		// Same rule as the counts: this default appears only when no args were sent, otherwise the
		// sent ratio (0 if unset) arrives.
		args.setRatio(intent.getFloatExtra("param_f", -1.0002933E9f));
		args.setFlagOne(intent.getBooleanExtra("param_b", false));
		args.setFlagTwo(intent.getBooleanExtra("param_b1", false));
		return args;
	}

	/**
	 * No NEW_TASK flag is added here. An activity launched into a new task returns RESULT_CANCELED
	 * at once instead of a real result.
	 */
	public void openPageForResult(Activity activity, Class<? extends Activity> clz, PageType page, int request) {
		Intent intent = createIntent(activity, clz, page, null);
		if (intent != null) activity.startActivityForResult(intent, request);
	}

	public void openPageWithArgsForResult(Activity activity, Class<? extends Activity> clz, PageType page,
			NavArgs args, int request) {
		Intent intent = createIntent(activity, clz, page, args);
		if (intent != null) activity.startActivityForResult(intent, request);
	}

	@Override
	public void openLogin(Context context) {
		// Other openers rely on createIntent returning null for a null context.
		if (context == null) { return; }
		openPage(context, PageType.login);
	}

	@Override
	public void openNotification(Context context, int count, String title) {
		NavArgs args = createArgs();
		args.setCount(count);
		args.setText1(title);
		openPageWithArgs(context, BaseCommonActivity.class, PageType.notification, args);
	}

	@Override
	public void openMsgDetail(Context context, long msgId) {
		NavArgs args = createArgs();
		args.setId(msgId);
		openPageWithArgs(context, BaseCommonActivity.class, PageType.msg_detail, args);
	}

	public void openPage(Context context, PageType page) {
		openPageWithArgs(context, BaseCommonActivity.class, page, null);
	}

	public void openPageWithText(Context context, PageType page, String text) {
		NavArgs args = createArgs();
		args.setText1(text);
		openPageWithArgs(context, BaseCommonActivity.class, page, args);
	}

	public void openPage(Context context, Class<? extends Activity> clz, PageType page) {
		openPageWithArgs(context, clz, page, null);
	}

	/**
	 * A null context or clz silently opens nothing.
	 */
	public void openPageWithArgs(Context context, Class<? extends Activity> clz, PageType page, NavArgs args) {
		Intent intent = createIntent(context, clz, page, args);
		if (intent != null) {
			// For this page the context must be an Activity, or the cast throws
			// ClassCastException. The caller's onActivityResult must match request code 222.
			if(PageType.srv_city_select.equals(page)){
				// 城市选择页需要返回结果
				((Activity)context).startActivityForResult(intent, 222);
			}else{
				// addFlags keeps every flag set earlier in createIntent. NEW_TASK lets a
				// non-Activity context, such as the application context, start the page.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * count must not be null; setCount takes an int.
	 */
	@Override
	public void openMobileBind(Context context, Integer count, String userId, String token, String unionid, int type) {
		NavArgs args = createArgs();
		args.setCount(count);
		args.setText1(userId);
		args.setText2(token);
		args.setText3(unionid);
		args.setType(type);
		openPageWithArgs(context, BaseCommonActivity.class, PageType.mobile_bind, args);
	}

	@Override
	public void openMobileBindWithDept(Context context, Integer count, String userId, String token, String unionid,
			int type, String extra) {
		NavArgs args = createArgs();
		args.setCount(count);
		args.setText1(userId);
		args.setText2(token);
		args.setText3(unionid);
		args.setText4(extra);
		args.setType(type);
		openPageWithArgs(context, BaseCommonActivity.class, PageType.mobile_bind, args);
	}

	@Override
	public void openViolationReport(Context context, Long longId, MessageKind kind) {
		NavArgs args = createArgs();
		args.setId(longId);
		// kind must not be null. Its ordinal is what the page receives.
		args.setCount(kind.ordinal());
		openPageWithArgs(context, BaseCommonActivity.class, PageType.violation_report, args);
	}

	public void openLogin(Context context, String text) {
		if (context == null) { return; }
		openPageWithText(context, PageType.login, text);
	}

	@Override
	public void openQrCode(Context context, String qrCodeString, Integer type, String qrCodeType, String codeName,
			int isAdd) {
		NavArgs args = createArgs();
		// A null type is sent as 0. isAdd is carried in the type slot.
		args.setCount(type == null ? 0 : type);
		args.setText1(qrCodeString);
		args.setText2(qrCodeType);
		args.setText3(codeName);
		args.setType(isAdd);
		openPageWithArgs(context, BaseCommonActivity.class, PageType.qr_code, args);
	}

	@Override
	public void openFinishBaseInfo(Context context, String mobile, Integer platform, String userId, String token,
			String unionid) {
		NavArgs args = createArgs();
		// platform must not be null. Note the swap: userId goes to text1 and mobile goes to text2.
		args.setCount(platform);
		args.setText1(userId);
		args.setText2(mobile);
		// Null parts become the text "null". For example, ("a", "b") gives "a|b", and (null, "b")
		// gives "null|b".
		args.setText3(token + "|" + unionid);
		openPageWithArgs(context, BaseCommonActivity.class, PageType.finish_base_info, args);
	}

	@Override
	public void openMobileCnBind(Context context, String password, String username) {
		NavArgs args = createArgs();
		args.setText2(username);
		args.setText1(password);
		openPageWithArgs(context, BaseCommonActivity.class, PageType.mobile_cn_bind, args);
	}

	@Override
	public void openCn(Context context) {
		if (context == null) { return; }
		openPage(context, PageType.cn);

	}

	public void openCnWithText(Context context, String text) {
		if (context == null) { return; }
		openPageWithText(context, PageType.cn, text);
	}

	@Override
	public void openRegister(Context context) {
		openPage(context, PageType.register);
	}

	@Override
	public void openResetPsd(Context context) {
		openPage(context, PageType.reset_psd);
	}

	@Override
	public void openWelcome(Context context) {
		openPage(context, PageType.welcome);
	}

	@Override
	public void openMain(Context context) {
		openMainActivity(context);
	}

	@Override
	public void openHelp(Context context) {
		openPage(context, PageType.help);
	}

	@Override
	public void openQuestion(Context context) {
		openPage(context, PageType.question);
	}

	/**
	 * @see com.teldabex.app.libbusiness.common.navigation.Navigator#openFillInvitationCode(android.content.Context)
	 */
	@Override
	public void openFillInvitationCode(Context context) {
		openPage(context, BaseCommonActivity.class, PageType.fill_invitation_code);
	}

	/**
	 * @see com.teldabex.app.libbusiness.common.navigation.Navigator#openInvitationDetail(android.content.Context)
	 */
	@Override
	public void openInvitationDetail(Context context) {
		openPage(context, BaseCommonActivity.class, PageType.invitation_detail);
	}

	/**
	 * @see com.teldabex.app.libbusiness.common.navigation.Navigator#openShareSetting(android.content.Context)
	 */
	@Override
	public void openShareSetting(Context context) {
		openPage(context, BaseCommonActivity.class, PageType.share_setting);
	}
	
	public void openBlueLogin(Context context) {
		if (context == null) { return; }
		openPage(context, PageType.blue_login);
	}

	@Override
	public void openCnLogin(Context context) {
		openCn(context);
	}

	@Override
	public void toCnLogin(Context context) {
		openCn(context);
	}

	@Override
	public void openMainPage(Context context) {
		openMain(context);
	}

	@Override
	public void toMainPage(Context context) {
		openMain(context);
	}

	@Override
	public void toRegister(Context context) {
		openRegister(context);
	}

	@Override
	public void toRegisterPage(Context context) {
		openRegister(context);
	}

	@Override
	public void toResetPassword(Context context) {
		openResetPsd(context);
	}

	@Override
	public void toResetPasswordPage(Context context) {
		openResetPsd(context);
	}

	@Override
	public void gotoFillInvitationCode(Context context) {
		openFillInvitationCode(context);
	}

	@Override
	public void gotoInvitationDetail(Context context) {
		openInvitationDetail(context);
	}

	@Override
	public void gotoShareSetting(Context context) {
		openShareSetting(context);
	}

	@Override
	public void showHelpCenter(Context context) {
		openHelp(context);
	}

	@Override
	public void showFeedback(Context context) {
		openQuestion(context);
	}

	@Override
	public void gotoMessageDetail(Context context, Long msgId) {
		NavArgs args = createArgs();
		args.setId(msgId);
		openPageWithArgs(context, BaseCommonActivity.class, PageType.msg_detail, args);
	}

	@Override
	public void openMessageDetail(Context context, long msgId) {
		openMsgDetail(context, msgId);
	}

	@Override
	public void openMessageList(Context context, int count, String title) {
		openNotification(context, count, title);
	}

	@Override
	public void openPage(Context context, int count, String title) {
		openNotification(context, count, title);
	}

	/**
	 * The kind travels in the count slot as its ordinal; the detail page reads the id.
	 */
	@Override
	public void openMessageDetail(Context context, Long id, MessageKind kind) {
		NavArgs args = createArgs();
		args.setId(id);
		args.setCount(kind.ordinal());
		openPageWithArgs(context, BaseCommonActivity.class, PageType.notification_detail, args);
	}

	@Override
	public void openMessage(Context context, Long id, MessageKind kind) {
		openMessageDetail(context, id, kind);
	}

	@Override
	public void showInviteShare(Context context, String qrCodeString, Integer type, String qrCodeType, String codeName, int isAdd) {
		openQrCode(context, qrCodeString, type, qrCodeType, codeName, isAdd);
	}

	@Override
	public void showSharePage(Context context, String qrCodeString, Integer type, String qrCodeType, String codeName, int isAdd) {
		openQrCode(context, qrCodeString, type, qrCodeType, codeName, isAdd);
	}

	/**
	 * A third-party account without a bound mobile goes on to fill in its base info.
	 */
	@Override
	public void toThirdPartyRegister(Context context, String mobile, Integer platform, String userId, String token, String unionid) {
		openFinishBaseInfo(context, mobile, platform, userId, token, unionid);
	}

	/**
	 * 退出登录后打开登录页，msg是提示
	 */
	public void logout(Context context, String msg) {
		openLogin(context, msg);
	}

}
