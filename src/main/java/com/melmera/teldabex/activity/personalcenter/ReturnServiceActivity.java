/*
 * Lets the user apply to return an order item. The intent supplies the coupon code, product icon,
 * title and order id; the user types a description and ticks any of ten reason check boxes. On
 * submit, the description and the text of every checked box are joined into one reason string.
 * That string is sent with the coupon code and the application's token as a return request on the
 * shared request queue. A non-null reply shows a success toast, opens the order detail for the
 * stored order id and closes this screen, while errors are ignored.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.http.api.request.ReturnApplyRequest;
import com.http.api.request.ReturnApplyTask;
import com.h.a.response.OkResult;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

/**
 * 申请订单退货
 */
public class ReturnServiceActivity extends BaseActivity {
	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;
	@ViewInject(R.id.tv_return)
	private TextView returnView;
	@ViewInject(R.id.ok)
	private TextView submitView;
	@ViewInject(R.id.edit_text)
	private EditText descEdit;
	@ViewInject(R.id.cb_return_1)
	private CheckBox returnCheckBox1;
	@ViewInject(R.id.cb_return_2)
	private CheckBox returnCheckBox2;
	@ViewInject(R.id.cb_return_3)
	private CheckBox returnCheckBox3;
	@ViewInject(R.id.cb_return_4)
	private CheckBox returnCheckBox4;
	@ViewInject(R.id.cb_return_5)
	private CheckBox returnCheckBox5;
	@ViewInject(R.id.cb_return_6)
	private CheckBox returnCheckBox6;
	@ViewInject(R.id.cb_return_7)
	private CheckBox returnCheckBox7;
	@ViewInject(R.id.cb_return_8)
	private CheckBox returnCheckBox8;
	@ViewInject(R.id.cb_return_9)
	private CheckBox returnCheckBox9;
	@ViewInject(R.id.cb_return_10)
	private CheckBox returnCheckBox10;

	@ViewInject(R.id.commodity_pic)
	private ImageView commodityPic;
	@ViewInject(R.id.commodity_name)
	TextView commodityName;
	/**
	 * Read from the "mOrderId" extra and 0 when that extra is absent; it is used only in the
	 * success callback, which can run only after initParameter has set it.
	 */
	private long orderId;

	@Override
	protected void initView() {
		setContentView(R.layout.apply_for_service_return_fragment);
	}

	@Override
	protected void initParameter() {
		topBar.setCenterText(R.string.tv_sq_return);
		returnView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed text always comes first, followed by a space and newline, even when
				// nothing was typed.
				String content = descEdit.getText() + " \n";
				String couponCode = getIntent().getStringExtra(
						"couponCode");
				//当couponCode不为空，或存在选中的退货原因时
				if ((couponCode != null && couponCode.trim().length() > 0)
						|| hasSelectedReason()){
					//当传入的couponCode不为空时，提交退货
					if (couponCode != null && couponCode.trim().length() > 0) {
						// Example: description "broken" with box 2 ("Wrong size") and box 5
						// ("Damaged") checked gives "broken \nWrong size \nDamaged \n".
						content = content + buildReasonText();
						submitReturn(couponCode, content);
					}
				}else{
					// Reached only when the coupon code is missing or blank and no box is checked;
					// when a code is present the request is sent even with no box checked.
					showToast(R.string.tv_mes_return);
				}
			}
		});
		String iconUrl = getIntent().getStringExtra("icon");
		if (iconUrl != null && iconUrl.trim().length() > 0) {
			ImageUtils.display(this, iconUrl, commodityPic);
		}
		String ti = getIntent().getStringExtra("title");
		commodityName.setText(ti);
        orderId=getIntent().getLongExtra("mOrderId",0);
	}

	//提交退货
	private void submitReturn(String couponCode, String content) {
		// Each submission builds a fresh request carrying the token that is current at click time.
		ReturnApplyRequest request=new ReturnApplyRequest(MyApplication.getInstance().getToken());
		request.setCouponCode(couponCode);
		request.setReason(content);
		ReturnApplyTask task=new ReturnApplyTask(request, new Response.Listener<OkResult>() {
			@Override
			public void onResponse(OkResult response) {
				// Only a non-null result counts as success; a null one leaves the screen open with
				// no message.
				if (response != null) {
					showToast(R.string.tv_success_return);
					Navigators.getNavigatorFactory().openOrderDetail(ReturnServiceActivity.this,orderId);
					finish();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				//不需要处理
			}
		});
		MyApplication.getInstance().addToRequestQueue(task);
	}

	//判断是否有选中退货的理由
	private boolean hasSelectedReason() {
		// True as soon as any one of the ten boxes is checked.
		return returnCheckBox1.isChecked() || returnCheckBox2.isChecked()
				|| returnCheckBox3.isChecked() || returnCheckBox4.isChecked()
				|| returnCheckBox5.isChecked() || returnCheckBox6.isChecked()
				|| returnCheckBox7.isChecked() || returnCheckBox8.isChecked()
				||returnCheckBox9.isChecked()||returnCheckBox10.isChecked();
	}

	//逐个判断选中的理由，返回所有选中的理由
	private String buildReasonText() {
		// Checks the boxes in fixed order 1 to 10, so reasons appear in that order; returns ""
		// when none is checked.
		String s = "";
		if (returnCheckBox1.isChecked()) {
			s += returnCheckBox1.getText() + " \n";
		}
		if (returnCheckBox2.isChecked()) {
			s += returnCheckBox2.getText() + " \n";
		}
		if (returnCheckBox3.isChecked()) {
			s += returnCheckBox3.getText() + " \n";
		}
		if (returnCheckBox4.isChecked()) {
			s += returnCheckBox4.getText() + " \n";
		}
		if (returnCheckBox5.isChecked()) {
			s += returnCheckBox5.getText() + " \n";
		}
		if (returnCheckBox6.isChecked()) {
			s += returnCheckBox6.getText() + " \n";
		}
		if (returnCheckBox7.isChecked()) {
			s += returnCheckBox7.getText() + " \n";
		}
		if (returnCheckBox8.isChecked()) {
			s += returnCheckBox8.getText() + " \n";
		}
		if (returnCheckBox9.isChecked()) {
			s += returnCheckBox9.getText() + " \n";
		}
		if (returnCheckBox10.isChecked()) {
			s += returnCheckBox10.getText() + " \n";
		}
		return s;
	}
}
