/*
 * Shows an off-range BMI from the "result" extra together with advice text chosen by the "issex"
 * code and the BMI band.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Intent;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.utils.Constants;

import java.text.DecimalFormat;

public class SelfBodyWrongResultActivity extends BaseActivity {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;

	@ViewInject(R.id.tv_zs)
	private TextView indexText;

	@ViewInject(R.id.tv_qk)
	private TextView adviceText;

	@Override
	protected void initParameter() {
		topBar.setCenterText(R.string.bmi_integer);

		Intent intent = getIntent();
		String data = intent.getStringExtra("result");
		String issex = intent.getStringExtra("issex");

		// Reparsed from the two-decimal text and reformatted with the same pattern, so 17.5 is
		// shown as 17.50.
		float result = Float.parseFloat(data);
		DecimalFormat df = new DecimalFormat("0.00");
		// Male bands: below 20 gives pianshou, above 25 to 30 pianpang, above 30 to 35 feipang,
		// above 35 chaojipang; female bands sit one lower at 19, 24, 29 and 34. A value inside the
		// standard band, for example 22 for male, leaves the advice text as laid out.
		if (issex.equals("1")) {
			if (result < 20) {
				adviceText.setText(Constants.pianshou);
			} else if (result > 25 && result <= 30) {
				adviceText.setText(Constants.pianpang);
			} else if (result > 30 && result <= 35) {
				adviceText.setText(Constants.feipang);
			} else if (result > 35) {
				adviceText.setText(Constants.chaojipang);
			}
		} else if (issex.equals("0")) {
			if (result < 19) {
				adviceText.setText(Constants.pianshou);
			} else if (result > 24 && result <= 29) {
				adviceText.setText(Constants.pianpang);
			} else if (result > 29 && result <= 34) {
				adviceText.setText(Constants.feipang);
			} else if (result > 34) {
				adviceText.setText(Constants.chaojipang);
			}
		}
		indexText.setText(df.format(result));
	}

	@Override
	protected void initView() {
		setContentView(R.layout.self_body_wrong_activity);
	}
}
