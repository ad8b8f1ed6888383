/*
 * Supplies the two panels of the blood-oxygen examine screen. The view from getLeftLayout opens
 * the camera measurement activity. The view from getRightLayout takes a typed value and hands it
 * to the result screen.
 */
package com.melmera.teldabex.phasetwo.physical.examine.bloodoxygen;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.activity.ExamineResultActivity;
import com.melmera.teldabex.phasetwo.physical.activity.XueYangCeLiangActivity;
import com.melmera.teldabex.phasetwo.physical.common.fragment.SimpleExamineFragment;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.BloodOxygenManualEditLayout;

public class BloodOxygenExamineFragment extends SimpleExamineFragment {

	/**
	 * Opens the result screen with type 5 and the value under "blood_oxygen". If the fragment has
	 * no activity, for example after detaching, nothing is started.
	 */
	private void gotoResultActivity(int bloodOxygen) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, ExamineResultActivity.class);
			intent.putExtra("type", 5);
			intent.putExtra("blood_oxygen", bloodOxygen);
			startActivity(intent);
		}
	}

	@Override
	protected View getLeftLayout(LayoutInflater inflater, ViewGroup container) {
		View root = inflater.inflate(R.layout.layout_physical_examine_blood_oxygen, null);
		root.findViewById(R.id.btn_start_examine).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button starts the camera measurement activity without passing any extras.
				startActivity(new Intent(getActivity(),XueYangCeLiangActivity.class));
			}
		});
		return root;
	}

	@Override
	protected View getRightLayout(LayoutInflater inflater, ViewGroup container) {
		BloodOxygenManualEditLayout view = (BloodOxygenManualEditLayout) inflater.inflate(R.layout.layout_physical_examine_blood_oxygen_manual, null);
		view.setNotice("请输入您的血氧值（单位%）");
		// Confirming the manual entry goes straight to the result screen with the entered integer.
		view.setOnBloodOxygenManualEditLayoutListener(new BloodOxygenManualEditLayout.BloodOxygenManualEditListener() {
			@Override
			public void onConfirm(int bloodOxygen) {
				gotoResultActivity(bloodOxygen);

			}
		});
		return view;
	}

}
