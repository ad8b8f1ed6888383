/*
 * Offers four work-intensity choices and hands the chosen one back to the activity that started it
 * for a result. Each choice's click sets its label from a string resource and returns that label
 * with a code from "1" for the first option to "4"; cancel finishes without setting a result.
 */
package com.melmera.teldabex.activity.life;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class LifeDietAdviceDialogActivity extends BaseActivity {
	@ViewInject(R.id.tv_wc)
	private TextView mLightTextView;

	@ViewInject(R.id.tv_nd2)
	private TextView mModerateTextView;

	@ViewInject(R.id.tv_nd3)
	private TextView mHeavyTextView;

	@ViewInject(R.id.tv_nd4)
	private TextView mVeryHeavyTextView;

	@ViewInject(R.id.cancle_tv)
	private TextView tv_cancle;
	private String strType;

	/**
	 * Reading the label back from the TextView after setting it yields the resource text, the same
	 * value held in strType.
	 */
	private void handleClick(View view) {
		switch (view.getId()) {
			case R.id.tv_wc:
				strType = getString(R.string.hint_work1);
				mLightTextView.setText(strType);
				returnResult(mLightTextView.getText().toString(), "1");
				break;
			case R.id.tv_nd2:
				strType = getString(R.string.hint_work2);
				mModerateTextView.setText(strType);
				returnResult(mModerateTextView.getText().toString(), "2");
				break;
			case R.id.tv_nd3:
				strType = getString(R.string.hint_work3);
				mHeavyTextView.setText(strType);
				returnResult(mHeavyTextView.getText().toString(), "3");
				break;
			case R.id.tv_nd4:
				strType = getString(R.string.hint_work4);
				mVeryHeavyTextView.setText(strType);
				returnResult(mVeryHeavyTextView.getText().toString(), "4");
				break;
			case R.id.cancle_tv:
				finish();
				break;
		}
	}

	/**
	 * Sets RESULT_OK with the label under KEY_USER_ID and the code under TYPE, the keys
	 * LifeDietAdviceActivity reads, then closes this screen.
	 */
	public void returnResult(String result, String type) {
		Intent intent = new Intent();
		intent.putExtra("KEY_USER_ID", result);
		intent.putExtra("TYPE", type);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void initParameter() {
		// All five views share this listener, and handleClick dispatches on the view id.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleClick(view);
			}
		};

		mLightTextView.setOnClickListener(onClickListener);
		mModerateTextView.setOnClickListener(onClickListener);
		mHeavyTextView.setOnClickListener(onClickListener);
		mVeryHeavyTextView.setOnClickListener(onClickListener);
		tv_cancle.setOnClickListener(onClickListener);
	}

	@Override
	protected void initView() {
		this.setContentView(R.layout.life_diet_advice_dialog_activity);
	}

}
