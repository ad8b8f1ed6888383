package com.teldabex.app.libbusiness.common.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.teldabex.app.libbusiness.common.c.content.MessageApi.MessageKind;

import java.util.ArrayList;

/**
 * 定义跳转到各个页面的方法
 *
 */
public interface Navigator {
	/**
	 * 从Intent中解析页面参数，intent为null时返回null
	 */
	public NavArgs parseArgs(Intent intent);

	/**
	 * 我们的页面参数对象
	 * 
	 */
	public interface NavArgs {
		/**
		 * In NavigatorImpl each value here travels as its own Intent extra and parseArgs reads it
		 * back under the same key, so an opener and its page must agree on which slot holds what.
		 */
		public abstract void setRatio(float ratio);

		public abstract void setType(int type);

		public abstract void setParcel(Parcelable parcel);

		/**
		 * In NavigatorImpl a null id is read back by parseArgs as -1.
		 */
		public abstract void setId(Long id);

		public abstract void setText1(String k);

		public abstract void setParcelList(ArrayList<? extends Parcelable> parcelList);

		public abstract void setFlagOne(boolean bool);

		/**
		 * No element may be null, because NavigatorImpl unboxes each one into a long[] when
		 * building the Intent.
		 */
		public abstract void setIdArray(Long[] arr);

		public abstract int getType();

		public abstract void setCount(int n);

		public abstract void setText2(String str2);

		public abstract void setFlagTwo(boolean b1);

		public abstract void setCount2(int n2);

		public abstract void setText3(String str3);

		public abstract Long[] getIdArray();

		public abstract int getCount();

		public abstract void setCount3(int n3);

		public abstract void setText4(String str4);

		public abstract void setCount4(int n4);

		public abstract void setText5(String str5);

		public abstract boolean isFlagOne();

		public abstract void setText6(String str6);

		public abstract boolean isFlagTwo();

		public abstract int getCount2();

		public abstract void setText7(String str7);

		public abstract int getCount3();

		public abstract void setText8(String str8);

		public abstract int getCount4();

		public abstract void setText9(String str9);

		public abstract String getText1();

		public abstract void setText10(String str10);

		public abstract String getText2();

		public abstract String getText3();

		public abstract String getText4();

		public abstract String getText5();

		public abstract String getText6();

		public abstract String getText7();

		public abstract String getText8();

		public abstract String getText9();

		public abstract String getText10();

		public abstract float getRatio();

		public abstract Parcelable getParcel();

		public abstract ArrayList<? extends Parcelable> getParcelList();

		public abstract Long getId();

		// The pages and openers name the slots by what they carry. Each name below is fixed to one
		// slot, so an opener's setter and its page's getter meet in the same Intent extra.

		default void setText(String text) { setText1(text); }

		default String getText() { return getText1(); }

		default String getString() { return getText1(); }

		default void setSecondaryText(String text) { setText2(text); }

		default String getSecondText() { return getText2(); }

		default String getDiscount() { return getText2(); }

		default String getUid() { return getText2(); }

		default void setExtraInfo(String text) { setText3(text); }

		default String getTime() { return getText3(); }

		default String getRenZBuy() { return getText3(); }

		default String getNickName() { return getText3(); }

		default void setPointValue(String text) { setText4(text); }

		default String getRenJBin() { return getText4(); }

		default String getExtra() { return getText4(); }

		default void setRate(String text) { setText5(text); }

		default String getMaxIntegral() { return getText5(); }

		default void setCzBalance(String text) { setText6(text); }

		default String getCzBalance() { return getText6(); }

		default void setJjBalance(String text) { setText7(text); }

		default String getJjBalance() { return getText7(); }

		default void setBalance(String text) { setText8(text); }

		default String getYgBalance() { return getText8(); }

		default void setInsurance(String text) { setText9(text); }

		default String getActualIntegralBalance() { return getText9(); }

		default void setDeposit(String text) { setText10(text); }

		default String getCurrentIntegralBalance() { return getText10(); }

		default void setAmount(float amount) { setRatio(amount); }

		default float getMoney() { return getRatio(); }

		default float getBalance() { return getRatio(); }

		default void setFlag(boolean flag) { setFlagOne(flag); }

		default boolean getZeroShop() { return isFlagOne(); }

		default boolean getExtraValue() { return isFlagOne(); }

		default void setPayByPoints(boolean flag) { setFlagTwo(flag); }

		default boolean getIsYgbOrder() { return isFlagTwo(); }

		default void setIndex(int index) { setCount(index); }

		default int getIndex() { return getCount(); }

		default void setPayType(int payType) { setCount2(payType); }

		default Integer getOrderStatus() { return getCount2(); }

		default void setPayTypeFlag(int flag) { setCount3(flag); }

		default int getPayTypeFlag() { return getCount3(); }

		default void setTab(int tab) { setType(tab); }

		default int getNumber() { return getType(); }

		default int getFrom() { return getType(); }

		default void setIds(Long[] ids) { setIdArray(ids); }

		default Long[] getIds() { return getIdArray(); }

		default Long[] getDates() { return getIdArray(); }

		default void setList(ArrayList<? extends Parcelable> list) { setParcelList(list); }

		default ArrayList<? extends Parcelable> getList() { return getParcelList(); }

		default ArrayList<? extends Parcelable> getEntityList() { return getParcelList(); }

		default Parcelable getData() { return getParcel(); }

		default Parcelable getObject() { return getParcel(); }

		default Parcelable getEntity() { return getParcel(); }

	}

	void openLogin(Context context);

	// 手机号登录
	void openBlueLogin(Context context);

	// 通知
	void openNotification(Context context, int count, String title);

	void openMsgDetail(Context context, long msgId);

	/**
	 * In NavigatorImpl count must not be null, since it is unboxed into the int count slot.
	 */
	void openMobileBind(Context context, Integer count, String userId,
			String token, String unionid, int type);

	void openMobileBindWithDept(Context context, Integer count, String userId,
			String token, String unionid, int type, String extra);

	/**
	 * In NavigatorImpl kindDefect must not be null; it is sent as its ordinal in the count slot,
	 * so the page depends on MessageKind keeping its order.
	 */
	void openViolationReport(Context context, Long longId,
			MessageKind kindDefect);

	/**
	 * In NavigatorImpl token and unionid arrive as one text joined by "|", and mobile arrives in
	 * the second text slot, not the first.
	 */
	void openFinishBaseInfo(Context context, String mobile, Integer platform,
			String userId, String token, String unionid);

	/**
	 * In NavigatorImpl a null type is sent as 0, and isAdd travels in the type slot.
	 */
	void openQrCode(Context context, String qrCodeString, Integer type,
			String qrCodeType, String codeName, int isAdd);

	void openMobileCnBind(Context context, String password, String username);

	void openCn(Context context);

	void openRegister(Context context);

	void openResetPsd(Context context);

	void openWelcome(Context context);

	void openMain(Context context);

	void openHelp(Context context);

	void openQuestion(Context context);

	/**
	 * 邀请码填写页面
	 * 
	 * @param context
	 */
	public void openFillInvitationCode(Context context);

	/**
	 * 我的邀请明细页面
	 * 
	 * @param context
	 */
	public void openInvitationDetail(Context context);

	/**
	 * 分享设置页面
	 * 
	 * @param context
	 */
	public void openShareSetting(Context context);

	// The callers' names for the pages above.

	void openCnLogin(Context context);

	void toCnLogin(Context context);

	void openMainPage(Context context);

	void toMainPage(Context context);

	void toRegister(Context context);

	void toRegisterPage(Context context);

	void toResetPassword(Context context);

	void toResetPasswordPage(Context context);

	void gotoFillInvitationCode(Context context);

	void gotoInvitationDetail(Context context);

	void gotoShareSetting(Context context);

	void showHelpCenter(Context context);

	void showFeedback(Context context);

	void gotoMessageDetail(Context context, Long msgId);

	void openMessageDetail(Context context, long msgId);

	/**
	 * 消息通知列表，title是页面标题
	 */
	void openMessageList(Context context, int count, String title);

	void openPage(Context context, int count, String title);

	/**
	 * 通知详情：id是通知或帖子，kind是它的类别
	 */
	void openMessageDetail(Context context, Long id, MessageKind kind);

	void openMessage(Context context, Long id, MessageKind kind);

	void showInviteShare(Context context, String qrCodeString, Integer type, String qrCodeType, String codeName, int isAdd);

	void showSharePage(Context context, String qrCodeString, Integer type, String qrCodeType, String codeName, int isAdd);

	void toThirdPartyRegister(Context context, String mobile, Integer platform, String userId, String token, String unionid);
}
