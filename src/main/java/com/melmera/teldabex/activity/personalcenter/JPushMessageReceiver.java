/*
 * Handles JPush broadcasts by switching on the intent action in onReceive. A custom message is
 * first stored through NotificationMsgMgr, and then its extra JSON is parsed. Consultation updates
 * either send a detail request or post a local notification and signal
 * MainActivity.refreshHandler; order updates send a detail request and open the service detail
 * page. An opened notification's extra JSON picks a target page, and openTarget maps a feed type
 * to a screen. fetchMessageDetail queues a request on the application-wide Volley queue, and the
 * remaining actions are only logged.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.request.MessageDetailRequest;
import com.h.a.request.MessageDetailTask;
import com.h.a.response.MessageResponse;
import com.umeng.analytics.MobclickAgent;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.data.db.mgr.NotificationMsgMgr;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.DoctorActivity;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushMessageReceiver extends BroadcastReceiver {

	/**
	 * Starts the screen for one feed type and returns the intent it ends with. That is a new
	 * intent for news and for the app fallback action, and the passed-in intent otherwise. The
	 * caller stores the result back, so the activity step after it edits this intent. news_jg and
	 * other types with no case start nothing.
	 */
	private Intent openTarget(final Context context, Intent i, String nid, String targetUrl , String vtext,FeedItem.FeedType feedType) {
		switch (feedType) {
			case news:
				i = new Intent(context, HotelActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", vtext);
				bundle.putString("url", targetUrl);
				bundle.putString("isBack", "isBack");
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(i);
				break;
			case merchant:
				Long vshopId = DataConverter.toLong(targetUrl);
				Navigators.getNavigatorFactory().openMerchantDetail(context, vshopId);
				break;
			case commodity:
				Long productId = DataConverter.toLong(targetUrl);
				Navigators.getQuickTestNavigator().openCommodityDetail(context, productId);
				break;
			case app:
				if (targetUrl.contains("chunyuyisheng")) {
					// contains is called on targetUrl directly, so it must not be null. This route
					// goes through MainActivity's static fragment, not through context.
					MainActivity.healthManageFragment.skipDoctorH5(true, vtext);
				} else {
					if (targetUrl.toString().contains("yitiji")) {
						MobclickAgent.onEvent(context, "003");
					}
					// The yitiji check above only logs an analytics event and does not end the
					// chain, so a link can still reach the zbs check or the fallback action. A zbs
					// link opens the quick test screen.
					if (targetUrl.toString().contains("zbs")) {
						Navigators.getQuickTestNavigator().openQuickTest(context, 100);
					} else {
						// The link becomes part of an intent action, e.g. "mall" gives
						// "action.teldabex.html.mall". If no activity declares that action,
						// startActivity throws ActivityNotFoundException.
						i = new Intent("action.teldabex.html." + targetUrl);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						context.startActivity(i);
					}

				}

				break;
			case mc_service:
				Long serviceId = DataConverter.toLong(targetUrl);
				Navigators.getNavigatorFactory().openMcService(context, serviceId, SharePreference.getCurrentCity(context).entityId);
				break;
			default:
				break;
		}
		return i;
	}

	private static final String TAG = "JPush";

	/**
	 * Sends a detail request for one message with the app's token. messageId must be a decimal
	 * long, or Long.parseLong throws NumberFormatException before anything is queued.
	 */
	private void fetchMessageDetail(final Context context, String messageId) {
		MessageDetailRequest detailRequest=new MessageDetailRequest(MyApplication.getInstance().getToken());
		detailRequest.setId(Long.valueOf(Long.parseLong(messageId)));
		MessageDetailTask task=new MessageDetailTask(detailRequest, new Response.Listener<MessageResponse>() {
			@Override
			public void onResponse(MessageResponse response) {
				// 无需处理返回结果
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failure only shows the Volley error message through CommonUtils.showLoading. A
				// success is ignored, and nothing is retried.
				CommonUtils.showLoading(context, error.getMessage());
			}
		});
		MyApplication.getInstance().addToRequestQueue(task);
	}


	// 显示通知栏
	private void showNotification(Context context, String title, String message, String note) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 定义Notication的各种属性
		Intent notificationIntent = new Intent();
		notificationIntent.setClass(context, MainActivity.class);// 设置跳转的activity
		notificationIntent.putExtra("note", note);
		// Each notification uses its own request code with FLAG_UPDATE_CURRENT, so tapping a
		// notification delivers its own "note".
		PendingIntent intent = PendingIntent.getActivities(context, (int) System.currentTimeMillis(), new Intent[]{notificationIntent},
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new NotificationCompat.Builder(context)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
				.setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentText(message)
				.setContentTitle(title)
				.setContentIntent(intent).build();
		notification.defaults |= Notification.DEFAULT_SOUND; // 声音默认
		// The notify id below is the current time cast to int, so each call usually gets a new id
		// and notifications stack. Two calls within the same millisecond share an id, and the
		// later one replaces the earlier.
		notification.defaults |= Notification.DEFAULT_VIBRATE; // 震动
		// 把Notification传递给NotificationManager
		manager.notify((int) System.currentTimeMillis(), notification); // 第一个参数为NotificationID
	}

	// 打印所有的 intent extra 数据
	private static String formatExtras(Bundle extras) {
		// extras must be non-null, since keySet is called on it. The notification id is read as an
		// int and the connection flag as a boolean. Any other key goes through getString, which
		// yields null for a value that is not a String.
		StringBuilder sb = new StringBuilder();
		for (String key : extras.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + extras.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + extras.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + extras.getString(key));
			}
		}
		return sb.toString();
	}

	private void saveMessage(Bundle bundle) {
		// Passes the message body and the raw extra JSON, unparsed, to addMessage.
		String title = bundle.getString(JPushInterface.EXTRA_MESSAGE);

		String time = bundle.getString(JPushInterface.EXTRA_EXTRA);
		NotificationMsgMgr.addMessage(title, time);

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String action = intent.getAction();
		// formatExtras runs before any branch, so every action needs a non-null extras bundle.
		Log.d(TAG, "[MyReceiver] onReceive - " + action + ", extras: " + formatExtras(bundle));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// Saving comes before parsing, so a message whose JSON fails is still stored.
			saveMessage(bundle);
			String message=bundle.getString(JPushInterface.EXTRA_EXTRA);
			if(!TextUtils.isEmpty(message)) {
				try {
					JSONObject js=new JSONObject(message);
					String type="";
					if(js.has("messageType")){
						type= js.getString("messageType");
					}
					// messageId is required. getString throws JSONException when the key is
					// absent, the catch below swallows it, and only the saved copy remains.
					String messageId=js. getString("messageId");
					//调起 问诊状态变化：PROBLEM_REPLY服务代码
					if("PROBLEM_REPLY".equals(type.toUpperCase()) ||  "PROBLEM_CLOSE".equals(type.toUpperCase())
							) {
						// Matching above is case-insensitive, e.g. "problem_close" upper-cases to
						// PROBLEM_CLOSE. With DoctorActivity in front, only the detail request is
						// sent. Otherwise a notification with messageId as its note is posted, and
						// MainActivity.refreshHandler gets message 0.
						if (CommonUtils.getCurrentActivityName(context).toString().equals(DoctorActivity.class.getName().toString())) {

							//调起接口
							fetchMessageDetail(context, messageId);

						}else {
							//通知栏显示问诊呼类型消息
							showNotification(context, bundle.getString(JPushInterface.EXTRA_TITLE),
									bundle.getString(JPushInterface.EXTRA_MESSAGE), messageId);
							//调起刷新 申请单列表界面
							MainActivity.refreshHandler.sendEmptyMessage(0);
						}
					}
					// 服务关联订单接单状态变化
					else if(TextUtils.equals(type,"serverOrderDetails")){
						// This type match is case-sensitive. orderId and msgContext must both
						// exist, or the catch ends the branch before any request or navigation.
						String orderId = js.getString("orderId");
						String msgContext = js.getString("msgContext");
						// 状态回调接口
						if(messageId!=null){
							fetchMessageDetail(context, messageId);
						}
						if(orderId!=null){
							// 跳转到订单详情页下
							Navigators.getNavigatorFactory().openServiceDetail(context, Long.valueOf(Long.parseLong(orderId)), msgContext);
						}
					}


				} catch (Exception e) {
				}
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// Only JSONException is caught below, so a NumberFormatException from parsing an id
			// leaves onReceive.
			if(!TextUtils.isEmpty(extra )) {
			try {
				JSONObject js = new JSONObject(extra);
				// The three keys are optional and default to empty, so a missing key just fails
				// its comparison.
				String type = "";
				if (js.has("messageType")) {
					type = js.getString("messageType");
				}
				String activityPushType = "";
				if (js.has("activityPushType")) {
					activityPushType = js.getString("activityPushType");
				}
				String mType = "";
				if (js.has("mType")) {
					mType = js.getString("mType");
				}

				if (TextUtils.equals(type, "integral") ) {
					// The received broadcast intent is retargeted, so its JPush extras reach the
					// detail screen. FLAG_ACTIVITY_NEW_TASK is needed because a receiver context
					// is not an activity.
					intent.setClass(context, IntegralDetailsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					context.startActivity(intent);
				} else if (TextUtils.equals(type, "cloudMoney")) {
					intent.setClass(context, CloudMoneyDetailsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					context.startActivity(intent);
				}
				else if(TextUtils.equals(type , "serverOrderDetails")){
					String orderId = js.getString("orderId");
					String msgContext = js.getString("msgContext");
					String messageId= js. getString("messageId");
					// 状态回调接口
					if(messageId!=null){
						fetchMessageDetail(context, messageId);
					}
					if(orderId!=null){
						// 跳转到订单详情页下
						Navigators.getNavigatorFactory().openServiceDetail(context, Long.valueOf(Long.parseLong(orderId)), msgContext);
					}

				} else if (TextUtils.equals(type, "serverMessageInfo")) {
					// All four keys are required. If one is missing, getString throws
					// JSONException and the rest of the handler is skipped. The detail request is
					// skipped only when linkUrl is exactly "zbs".
					String pageType = js.getString("pageType");
					String messageId = js.getString("messageId");
					String linkUrl = js.getString("linkUrl");// 跳转地址
					String vtext = js.getString("title");
					if (messageId != null) {
						if (linkUrl == null || !linkUrl.equals("zbs")) {
							fetchMessageDetail(context, messageId);
						}
					}

					// mType "4" routes by pageType through openTarget. Any other mType opens the
					// message detail page by messageId.
					if ("4".equals(mType)) {
						String targetUrl = js.getString("linkUrl");
						// feedType starts as news, so pageType "1", "3" or any unlisted value is
						// opened as news. For example, pageType "2" gives commodity, and linkUrl
						// is read as the product id.
						FeedItem.FeedType feedType = FeedItem.FeedType.news;
						if ("1".equals(pageType)) {
							feedType = FeedItem.FeedType.news;

						} else if ("2".equals(pageType)) {
							feedType = FeedItem.FeedType.commodity;

						} else if ("4".equals(pageType)) {
							feedType = FeedItem.FeedType.news_jg;

						} else if ("5".equals(pageType)) {
							feedType = FeedItem.FeedType.merchant;

						} else if ("6".equals(pageType)) {
							feedType = FeedItem.FeedType.mc_service;

						} else if ("7".equals(pageType)) {
							feedType = FeedItem.FeedType.app;

						}
						intent = openTarget(context, intent, messageId, targetUrl, vtext, feedType);
					} else {
						Navigators.getNavigator().openMessageDetail(context, Long.parseLong(messageId));// 跳转到消息详情页下，传入messageId
					}

				}
				// This check is independent of the type branches, so a push that sets both can
				// start two screens. It adds a fixed coupon page url to the received extras and
				// retargets the intent, which may already be the one openTarget returned.
				if (TextUtils.equals(activityPushType, "activity")) {
					intent.setClass(context, GetMyticketActivity.class);
					bundle.putString("url", UrlConfig.mobileBaseSlash + "newyear/cash_coupon.htm");
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					context.startActivity(intent);
				}
			} catch (JSONException e) {
				Log.d(TAG, "json解析错误");
				e.printStackTrace();
			}
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(action)) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + action + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + action);
		}
	}

}
