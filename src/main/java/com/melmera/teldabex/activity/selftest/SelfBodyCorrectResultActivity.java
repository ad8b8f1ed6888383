/*
 * Shows the BMI of a standard-weight result, taking the already formatted two-decimal text from
 * the "result" extra and writing it unchanged into the index field.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Intent;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

/**
 * 体重标准页面
 */
public class SelfBodyCorrectResultActivity extends BaseActivity {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;

	@ViewInject(R.id.tv_zs)
	private TextView indexText;

	private int resultIndex = 0;

	@Override
	protected void initParameter() {
		topBar.setCenterText("BMI指数");

		Intent intent = getIntent();
		String data = intent.getStringExtra("result");
		// A missing extra shows as the text "null" through String.valueOf.
		indexText.setText(String.valueOf(data));
	}

	@Override
	protected void initView() {
		setContentView(R.layout.self_body_correct_activity);
	}
}
