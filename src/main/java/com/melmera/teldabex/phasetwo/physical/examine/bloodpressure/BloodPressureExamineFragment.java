/*
 * Provides the two panels of the blood-pressure examine screen. The view from getLeftLayout opens
 * the camera measurement activity. The view from getRightLayout collects typed values and forwards
 * them to the result screen with type 0.
 */
package com.melmera.teldabex.phasetwo.physical.examine.bloodpressure;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.activity.ExamineResultActivity;
import com.melmera.teldabex.phasetwo.physical.activity.XueYaCeLiangActivity;
import com.melmera.teldabex.phasetwo.physical.common.fragment.SimpleExamineFragment;
import com.melmera.teldabex.phasetwo.physical.common.view.NoticeView;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.BloodPressureManualEditLayout;

import java.text.SimpleDateFormat;

public class BloodPressureExamineFragment extends SimpleExamineFragment {

	private NoticeView mNoticeViewRight;

	/**
	 * getActivity() is passed unchecked to the Intent, so call this only while the fragment is
	 * attached to an activity.
	 */
	private void gotoResultActivity(int systolic, int diastolic) {
		Intent intent = new Intent(getActivity(), ExamineResultActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("blood_pressure_high", diastolic);
		intent.putExtra("blood_pressure_low", systolic);
		startActivity(intent);
	}

	@Override
	protected View getLeftLayout(LayoutInflater inflater, ViewGroup container) {
		View root = inflater.inflate(R.layout.layout_physical_examine_blood_pressure, null);
		root.findViewById(R.id.btn_start_examine).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button starts the camera measurement activity without passing any extras.
				startActivity(new Intent(getActivity(),XueYaCeLiangActivity.class));
			}
		});
		return root;
	}

	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected View getRightLayout(LayoutInflater inflater, ViewGroup container) {
		BloodPressureManualEditLayout view = (BloodPressureManualEditLayout) inflater.inflate(R.layout.layout_physical_examine_blood_pressure_manual, null);
			mNoticeViewRight= (NoticeView) view.findViewById(R.id.nv_notice);

		view.setNotice("请输入您的血压值(单位mmhg)");
		// Confirm hands the entered systolic and diastolic pair straight to gotoResultActivity in
		// that order.
		view.setOnBloodPressureManualEditLayoutListener(new BloodPressureManualEditLayout.BloodPressureManualEditListener() {
			@Override
			public void onConfirm(int systolic, int diastolic) {
				gotoResultActivity(systolic, diastolic);

			}
		});
		return view;
	}
}
