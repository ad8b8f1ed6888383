/*
 * Customer service menu built on the activity_health_mall layout: three of its rows are relabelled
 * as help center, feedback and the hotline, and rows t4 and t5 are hidden. Tapping a row opens the
 * help center or feedback screen, or the phone dialer.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class CustomerServiceCenterActivity extends BaseActivity {
	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_health_mall);
	}

	@Override
	protected void initParameter() {
		topBar.setCenterText("客服中心");
		((TextView) findViewById(R.id.t1)).setText("帮助中心");
		((TextView) findViewById(R.id.t2)).setText("意见反馈");
		((TextView) findViewById(R.id.t3)).setText("联系客服        400-555-0100");
		// t4 stays in the @OnClick list, but it is hidden and the switch ignores it.
		findViewById(R.id.t4).setVisibility(View.GONE);
		findViewById(R.id.t5).setVisibility(View.GONE);
	}

	@OnClick({ R.id.t1, R.id.t2, R.id.t3, R.id.t4 })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.t1:
			Navigators.getNavigator().showHelpCenter(this);
			break;
		case R.id.t2:
			Navigators.getNavigator().showFeedback(this);
			break;
		case R.id.t3:// 打电话
			// ACTION_DIAL opens the dialer with the number already filled in; no call is placed
			// until the user confirms.
			Intent intent = new Intent(
					"android.intent.action.DIAL", Uri.parse("tel:" + "400-555-0100"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
