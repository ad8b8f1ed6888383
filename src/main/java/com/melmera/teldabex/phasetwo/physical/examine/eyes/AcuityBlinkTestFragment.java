/*
 * Asks the user to report the blink-test outcome by picking one of two radio buttons. Submit then
 * opens the result screen with type 22 and a boolean that is true when the normal option is
 * checked. Submitting with neither option checked shows a toast instead.
 */
package com.melmera.teldabex.phasetwo.physical.examine.eyes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.activity.ExamineResultActivity;

/**
 * 眼睛检查之视力<br/>眨眼测试
 */
public class AcuityBlinkTestFragment extends Fragment implements View.OnClickListener {
	// 提交按钮、固定图片（正常）检测、漂移图片（并非正常）检测
	private Button mBtnSubmit;
	/**
	 * Only the submit button is wired to onClick; the radio buttons are read when submit is
	 * tapped.
	 */
	private RadioButton mRadioBtnNor, mRadioBtnBlink;

	private void gotoResultActivity(boolean normal) {
		
		FragmentActivity activity = getActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, ExamineResultActivity.class);
			intent.putExtra("type", 22);
			intent.putExtra("blink", normal);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View view) {
		// Either option counts as an answer; the value sent records whether the normal one was
		// chosen.
		if (mRadioBtnNor.isChecked() || mRadioBtnBlink.isChecked()) {
			gotoResultActivity(mRadioBtnNor.isChecked());
		} else {
			// 如果没有被选中，则提示这个T
			Toast.makeText(getActivity(), "请先选择观测结果", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent view.
		View view = inflater.inflate(R.layout.layout_physical_examine_eyes_blink, null);
		mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
		mBtnSubmit.setOnClickListener(this);
		mRadioBtnNor = (RadioButton) view.findViewById(R.id.rb_nor);
		mRadioBtnBlink = (RadioButton) view.findViewById(R.id.rb_blink);
		return view;
	}

}
