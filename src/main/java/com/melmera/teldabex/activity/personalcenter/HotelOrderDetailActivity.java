/*
 * Shows one hotel order: the order passed in the intent is bound to the views at once, then a
 * detail request is sent and its response refreshes the guest name, mobile and payment deadline
 * texts. bindOrderInfo draws a fixed map centred on the hotel, then updateStatusViews picks status
 * text, action buttons and pay rows from the order's show status. All replies from the network
 * arrive through onHandleMessage, keyed by message what: 1 for delete, 2 for cancel, 3 for detail.
 * The map view gets the activity's pause, resume and destroy calls, as the Baidu map SDK requires.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.response.HotelOrder;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.common.widget.advert.PriceView;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderDetailActivity extends BaseActivity {
	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;
	@ViewInject(R.id.tv_hotel_name)
	private TextView hotelNameText;
	@ViewInject(R.id.tv_desc)
	private TextView descText;
	@ViewInject(R.id.tv_arrival_date) //arrival date
	private TextView arrivalDateText;
	@ViewInject(R.id.tv_nights) //number of days in total
	private TextView nightsText;
	@ViewInject(R.id.tv_departure_date) //departure date
	private TextView departureDateText;
	@ViewInject(R.id.map_view) //map
	private TextureMapView mapView;
	@ViewInject(R.id.tv_address) //address
	private TextView addressText;
	@ViewInject(R.id.tv_order_num)
	private TextView orderNumText;
	@ViewInject(R.id.tv_order_time)
	private TextView orderTimeText;
	@ViewInject(R.id.ll_order_status)
	private LinearLayout statusLayout;
	@ViewInject(R.id.tv_order_status)
	private TextView orderStatusText;
	@ViewInject(R.id.tv_status_msg)
	private TextView statusMsgText;
	@ViewInject(R.id.tv_order_price) 
	private PriceView orderPriceView;
	@ViewInject(R.id.tv_action_top) //top button
	private TextView actionTopText;
	@ViewInject(R.id.tv_action_bottom) //bottom button
	private TextView actionBottomText;
	@ViewInject(R.id.tv_rule) //rule
	private TextView ruleText;
	@ViewInject(R.id.tv_name) //name of the customer
	private TextView nameText;
	@ViewInject(R.id.tv_mobile) //phone of the customer
	private TextView mobileText;
	@ViewInject(R.id.tv_order_price_title) 
	private TextView orderPriceTitleText;
	@ViewInject(R.id.tv_pay_title)
	private TextView payTitleText;
	@ViewInject(R.id.tv_pay_price) 
	private PriceView payPriceView;
	@ViewInject(R.id.fl_pay)
	private FrameLayout payLayout;

	/**
	 * Set in initMap and used there to move the camera and add the hotel marker.
	 */
	private BaiduMap baiduMap;

	/**
	 * Comes first from the intent's CouponEntity, then is replaced by the parsed detail response
	 * in onHandleMessage case 3.
	 */
	private HotelOrder orderInfo;
	
	/**
	 * Closes the screen; its parameters match a MaterialDialog button callback, so it can serve as
	 * the action after a deletion is confirmed.
	 */
	final void finishOnDeleted(MaterialDialog dialog, DialogAction action) {
		this.finish();
	}

	/**
	 * Runs once per intent order; map and status views are set up first, then the plain text
	 * fields.
	 */
	private void bindOrderInfo() {
		initMap();
		updateStatusViews(); // update status view
		hotelNameText.setText(orderInfo.getHotelName());
		// The value-adds field holds a JSON array of strings; only its first entry goes into the
		// description, so the array is expected to hold at least one item.
		List<String> extraList = new Gson().fromJson(orderInfo.getValueAdds(), new TypeToken<List<String>>(){}.getType());
		// The format string gets room type, room count, first value-add and the latest arrival
		// time shown as a time of day.
		descText.setText(getString(R.string.hotel_desc_format, orderInfo.getRoomTypeName(), orderInfo.getNumberOfRooms(), extraList.get(0), DateUtil.formatDateOfTime(orderInfo.getLatestArrivalTime())));
		arrivalDateText.setText(DateUtil.formatDateCn(orderInfo.getArrivalDate()));
		departureDateText.setText(DateUtil.formatDateCn(orderInfo.getDepartureDate()));
		// The night count comes from the order's interval day value, not from subtracting the two
		// dates shown above.
		nightsText.setText(getString(R.string.hotel_number_of_night, orderInfo.getIntervalDay()));
		addressText.setText(orderInfo.getAddress());
		orderNumText.setText(String.valueOf(orderInfo.getOrderId()));
		orderTimeText.setText(orderInfo.getCreationDate());
	}

	/**
	 * Same as finishOnDeleted, used as the closing action after a cancellation.
	 */
	final void finishOnCancelled(MaterialDialog dialog, DialogAction action) {
		this.finish();
	}

	private void initMap() {
		// The map is read-only: every gesture and both on-screen controls are turned off, so the
		// user sees a static spot.
		baiduMap = mapView.getMap();

		UiSettings uiSettings = baiduMap.getUiSettings();
		uiSettings.setAllGesturesEnabled(false);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		// Takes out the map view's second child view; this depends on the SDK's child order at
		// this point.
		mapView.removeViewAt(1);

		LatLng location = new LatLng(orderInfo.getLatitude(), orderInfo.getLongitude());
		// Centring and zoom are two separate status updates; the second keeps the centre set by
		// the first and applies zoom level 15.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_hotel_overlay);
		MarkerOptions options = new MarkerOptions()
				.position(location)
				.icon(bitmap);
		baiduMap.addOverlay(options);
	}

	/**
	 * Each branch sets only the views it changes; views it does not touch keep their layout
	 * values. An unknown status matches no case, so only the total price is set.
	 */
	private void updateStatusViews() {
		orderPriceView.setPrice(orderInfo.getTotalPrice());
		
		switch (orderInfo.getShowStatus()) {
			case "256": // order cancelled
				orderStatusText.setText(R.string.order_has_cancel);
				orderStatusText.setTextColor(getResources().getColor(R.color.my_person_tv));
				statusMsgText.setText(R.string.hotel_order_status_has_cancel);
				actionTopText.setText(R.string.re_order);
				actionBottomText.setText(R.string.delete_order);
				statusLayout.setVisibility(View.VISIBLE);
				break;
			case "8": // to be paid
				orderStatusText.setText(R.string.wait_for_pay);
				statusMsgText.setText(getString(R.string.hotel_latest_payment_format, DateUtil.formatDateOfTime(orderInfo.getPaymentDeadlineTime())));
				actionTopText.setText(R.string.to_payment);
				// The pay button shows only while the extra info exists, the current time is
				// before its deadline and it is marked available; for example a deadline 60000 ms
				// ahead with available true shows it, and an expired one hides it.
				if (orderInfo.getExtraInfo() != null) {
					if (System.currentTimeMillis() < orderInfo.getExtraInfo().getDeadlineTime() && orderInfo.getExtraInfo().isAvailable()) {
						actionTopText.setVisibility(View.VISIBLE);
					}else{
						actionTopText.setVisibility(View.GONE);
					}
				} else {
					actionTopText.setVisibility(View.GONE);
				}
				actionBottomText.setText(R.string.cancel_order);
				statusLayout.setVisibility(View.VISIBLE);
				break;
			case "1024": // checked in 
				orderStatusText.setText(R.string.checked_in);
				statusMsgText.setText(R.string.hotel_order_status_checked_in);
				actionTopText.setText(R.string.re_order);
				actionBottomText.setText(R.string.delete_order);
				actionBottomText.setVisibility(View.GONE);
				statusLayout.setVisibility(View.VISIBLE);
				break;
			case "512": // confirmed
				orderStatusText.setText(R.string.hotel_status_confirmed);
				statusMsgText.setText(R.string.hotel_order_status_confirmed);
				actionBottomText.setText(R.string.cancel_order);
				actionTopText.setVisibility(View.GONE);
				statusLayout.setVisibility(View.VISIBLE);
				ruleText.setVisibility(View.VISIBLE);
				break;
			case "64": // no show
				orderStatusText.setText(R.string.no_show);
				orderPriceTitleText.setText(R.string.pay_at_the_shop);
				statusMsgText.setText(R.string.hotel_order_status_no_show);
				actionTopText.setText(R.string.re_order);
				actionBottomText.setText(R.string.delete_order);
				statusLayout.setVisibility(View.VISIBLE);
				break;
			case "2": // to be guaranteed
				orderStatusText.setText(R.string.waiting_for_payment_guarantee);
				statusMsgText.setText(getString(R.string.hotel_latest_guarantee_format, DateUtil.formatDateOfTime(orderInfo.getPaymentDeadlineTime())));
				actionTopText.setText(R.string.go_guarantee);
				// Same rule as the to-be-paid case: the guarantee button shows only before the
				// extra info deadline and when available.
				if (orderInfo.getExtraInfo() != null) {
					if (System.currentTimeMillis() < orderInfo.getExtraInfo().getDeadlineTime() && orderInfo.getExtraInfo().isAvailable()) {
						actionTopText.setVisibility(View.VISIBLE);
					} else {
						actionTopText.setVisibility(View.GONE);
					}
				} else {
					actionTopText.setVisibility(View.GONE);
				}
				actionBottomText.setText(R.string.cancel_order);
				statusLayout.setVisibility(View.VISIBLE);
				// Guarantee orders show a second price row with the guarantee amount under the
				// pay-at-shop title.
				payTitleText.setVisibility(View.VISIBLE);
				payPriceView.setVisibility(View.VISIBLE);
				payLayout.setVisibility(View.VISIBLE);
				payTitleText.setText(R.string.pay_at_the_shop);
				payPriceView.setPrice(orderInfo.getGuaranteeAmount());
				ruleText.setVisibility(View.GONE);
				break;
			case "4": // waiting for hotel confirmation
				orderStatusText.setText(R.string.waiting_for_hotel_confirmation);
				statusMsgText.setText(R.string.hotel_order_status_waiting_for_confirmation);
				actionTopText.setVisibility(View.GONE);
				actionBottomText.setText(R.string.cancel_order);
				statusLayout.setVisibility(View.VISIBLE);
				payTitleText.setVisibility(View.VISIBLE);
				payPriceView.setVisibility(View.VISIBLE);
				payLayout.setVisibility(View.VISIBLE);
				payTitleText.setText(R.string.pay_at_the_shop);
				payPriceView.setPrice(Float.valueOf(orderInfo.getGuaranteeAmount()));
				ruleText.setVisibility(View.VISIBLE);
				break;
			case "32": // rejected by the hotel
                orderStatusText.setText(R.string.hotel_rejection);
                orderStatusText.setTextColor(getResources().getColor(R.color.red_price));
                statusMsgText.setText(R.string.hotel_order_status_refuse);
                actionTopText.setText(R.string.re_order);
                actionBottomText.setText(R.string.cancel_order);
                statusLayout.setVisibility(View.VISIBLE);
                payTitleText.setVisibility(View.VISIBLE);
                payPriceView.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                payTitleText.setText(R.string.pay_at_the_shop);
                payPriceView.setPrice(orderInfo.getGuaranteeAmount());
                ruleText.setVisibility(View.VISIBLE);
				break;
			case "128": // checked out
				orderStatusText.setText(R.string.out_of_the_shop);
                orderStatusText.setTextColor(getResources().getColor(R.color.them_color));
                statusMsgText.setText(R.string.hotel_order_status_out_of_the_shop);
                actionTopText.setText(R.string.re_order);
                actionBottomText.setText(R.string.delete_order);
                statusLayout.setVisibility(View.VISIBLE);
                payTitleText.setVisibility(View.GONE);
                payPriceView.setVisibility(View.GONE);
                ruleText.setVisibility(View.GONE);
				break;
			case "1": // guarantee failed
				orderStatusText.setText(R.string.guarantee_failure);
				orderStatusText.setTextColor(getResources().getColor(R.color.red_price));
                statusMsgText.setText(R.string.hotel_order_status_guarantee_failure);
                actionTopText.setText(R.string.reschedule);
                actionBottomText.setText(R.string.cancel_order);
                statusLayout.setVisibility(View.VISIBLE);
                payTitleText.setVisibility(View.VISIBLE);
                payPriceView.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                payTitleText.setText(R.string.pay_at_the_shop);
                payPriceView.setPrice(Float.valueOf(orderInfo.getGuaranteeAmount()));
                ruleText.setVisibility(View.GONE);
				break;
			case "8192": // payment failed
				orderStatusText.setText(R.string.pay_failure);
                orderStatusText.setTextColor(getResources().getColor(R.color.red_price));
                statusMsgText.setText(R.string.hotel_order_status_pay_failure);
                actionTopText.setText(R.string.reschedule);
                actionBottomText.setText(R.string.cancel_order);
                statusLayout.setVisibility(View.VISIBLE);
                payTitleText.setVisibility(View.GONE);
                payPriceView.setVisibility(View.GONE);
                ruleText.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Builds its one parameter from orderInfo, so it must run after orderInfo is set; the reply
	 * comes back as message what 3.
	 */
	private void requestOrderDetail() {
		HashMap<String, String> params = new HashMap<>();
		params.put("orderId", String.valueOf(orderInfo.getOrderId()));
		RequestHelper.request(this, 1, handler, 3, ApiUrls.elongOrderByIdUrl, params);
		// The wait toast stays until dismissToast runs in the matching response case.
		showToast(R.string.please_wait);
	}

	private void callHotel() {
		// ACTION_CALL dials at once instead of opening the dialer, so the CALL_PHONE permission
		// must be granted first.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + orderInfo.getPhone()));
		startActivity(intent);
	}

	/**
	 * Lists the hotel's phone as the only item; choosing any item calls callHotel, and the
	 * position is ignored.
	 */
	public void showCallDialog() {
		BottomListDialog bottomDialog = new BottomListDialog(this);
		List<String> mBottomList = new ArrayList<>();
		mBottomList.add(orderInfo.getPhone());
		bottomDialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int selectPosition, String selectData) {
				// call hotel
				callHotel();
			}
		});
		bottomDialog.setMenuList(mBottomList);
		bottomDialog.show();
	}

    @Override
    protected void initParameter() {
    	// The order arrives as a parcelable CouponEntity under the key "hotel_order_info"; when
    	// the extra is absent nothing is bound before the detail request.
    	CouponEntity couponEntity = getIntent().getParcelableExtra("hotel_order_info");
    	topBar.setCenterText(R.string.order_detail);

    	if(couponEntity != null){
    		orderInfo = couponEntity.getHotelOrder();
    		bindOrderInfo();
    	}

    	// Sent every time the screen opens, so the name, mobile and deadline texts always come
    	// from the server copy.
    	requestOrderDetail();
    }

	@Override
	protected void initView() {
		setContentView(R.layout.activity_hotel_order_detail);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Forwarded after super so the map releases its resources when the screen goes away.
		mapView.onDestroy();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);

		// Each case expects msg.obj to be the raw JSON response string. A JSONException is only
		// printed, and dismissToast still runs, so the wait toast always clears.
		switch (msg.what) {
			case 1: // delete
				try {
					JSONObject jsonObject = new JSONObject((String) msg.obj);
					// An m_status of 0 means the delete worked; the dialog's positive button then
					// runs the listener built for this activity, and any other value shows the
					// server's m_errorMsg.
					if (jsonObject.getInt("m_status") == 0) {
						new MaterialDialog.Builder(this)
								.content(R.string.order_has_del)
								.positiveText(R.string.ok)
								.positiveColorRes(R.color.them_color)
								.onPositive(HotelOrderDetailDialogListener.create(this))
								.show();
					}else{
						Toast.makeText(this, jsonObject.getString("m_errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dismissToast();
				break;
			case 2:
				try {
					JSONObject jsonObject = new JSONObject((String) msg.obj);
					// Same handling as case 1 for a cancel response, with the cancelled text and
					// the cancel listener.
					if (jsonObject.getInt("m_status") == 0) {
						new MaterialDialog.Builder(this)
								.content(R.string.order_has_cancel)
								.positiveText(R.string.ok)
								.positiveColorRes(R.color.them_color)
								.onPositive(HotelOrderDetailDialogAltListener.create(this))
								.show();
					}else{
						Toast.makeText(this, jsonObject.getString("m_errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dismissToast();
				break;
			case 3: // details
				Gson gson = new Gson();
				try {
					JSONObject jsonObject = new JSONObject((String) msg.obj);
					// The detail sits under the elongOrder key and replaces the intent order
					// entirely, so later reads of orderInfo use server values.
					orderInfo = gson.fromJson(jsonObject.getJSONObject("elongOrder").toString(), HotelOrder.class);
					
					// Only the guarantee ("2") and to-be-paid ("8") statuses carry a deadline
					// text, so only they are refreshed; the status buttons set in bindOrderInfo
					// are not recomputed here.
					if (orderInfo.getShowStatus().equals("2")) {
						payPriceView.setPrice(Float.valueOf(orderInfo.getGuaranteeAmount()));
						statusMsgText.setText(getString(R.string.hotel_latest_guarantee_format, DateUtil.formatDateOfTime(orderInfo.getPaymentDeadlineTime())));
					} else if (orderInfo.getShowStatus().equals("8")) {
						statusMsgText.setText(getString(R.string.hotel_latest_payment_format, DateUtil.formatDateOfTime(orderInfo.getPaymentDeadlineTime())));
					}

					// Guest name and mobile appear only after this response; bindOrderInfo does
					// not fill them.
					nameText.setText(orderInfo.getUserName());
					mobileText.setText(orderInfo.getMobile());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dismissToast();
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Map pause and resume follow the activity's, as the map SDK needs.
		mapView.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 100 is the call-permission request; an empty grantResults array (request
		// interrupted) counts as denied and shows a fixed toast.
		switch (requestCode) {
			case 100:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Only after the permission is granted is the phone list offered, so
					// callHotel's ACTION_CALL does not run without it.
					showCallDialog();
				} else {
					Toast.makeText(this, "未允许拨打电话", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	
	

}
