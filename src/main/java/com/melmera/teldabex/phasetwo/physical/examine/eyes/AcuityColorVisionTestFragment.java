/*
 * Runs a five-step colour-vision test. Each step shows a plate picked at random from
 * sArrDaltonismoItems, and the user either dials the number they see on two digit pickers and taps
 * OK, or taps Fail. Each answer is stored in mArrResult as 1 (OK with a matching number) or 0 and
 * is also added to the step progress view. After the fifth answer the array goes to the result
 * screen with type 21 under "flag". onResume resets the counter and the progress view when the
 * user returns after a finished run.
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
import android.widget.ImageView;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.activity.ExamineResultActivity;
import com.melmera.teldabex.phasetwo.physical.common.view.ColorVisionTestStepProgressView;

import net.simonvt.numberpicker.NumberPicker;

/**
 * 眼睛检查之视力<br/>
 * 色觉检测(5个)<br/>
 * 检查需要被检查者读出色盲本上双胞胎图形中央的数字，通过被检查者辨认能力来判断色觉障碍，<br/>
 * 红绿色盲者看不到双胞胎图形中央的数字，即为色觉障碍。
 */
public class AcuityColorVisionTestFragment extends Fragment implements View.OnClickListener {

	/**
	 * Pairs the number shown on a plate with its drawable. Several numbers appear on two different
	 * plates.
	 */
	static class DaltonismoItem {

		public DaltonismoItem(int number, int imageRes) {
			this.number = number;
			this.imageRes = imageRes;
		}
		public int number;
		public int imageRes;// 图片资源
	}

	/**
	 * 21 plates. refreshDaltonismo picks an index into this table, and onClick reads the expected
	 * number at that index.
	 */
	static final DaltonismoItem[] sArrDaltonismoItems = { new DaltonismoItem(10, R.drawable.daltonismo10),
            new DaltonismoItem(12, R.drawable.daltonismo12), new DaltonismoItem(15, R.drawable.daltonismo15),
            new DaltonismoItem(16, R.drawable.daltonismo16), new DaltonismoItem(18, R.drawable.daltonismo18),
            new DaltonismoItem(2, R.drawable.daltonismo2), new DaltonismoItem(29, R.drawable.daltonismo29),
            new DaltonismoItem(2, R.drawable.daltonismo2_2), new DaltonismoItem(42, R.drawable.daltonismo42),
            new DaltonismoItem(42, R.drawable.daltonismo42_2), new DaltonismoItem(5, R.drawable.daltonismo5),
            new DaltonismoItem(57, R.drawable.daltonismo57), new DaltonismoItem(57, R.drawable.daltonismo57_2),
            new DaltonismoItem(5, R.drawable.daltonismo5_2), new DaltonismoItem(6, R.drawable.daltonismo6),
            new DaltonismoItem(6, R.drawable.daltonismo6_2), new DaltonismoItem(7, R.drawable.daltonismo7),
            new DaltonismoItem(74, R.drawable.daltonismo74), new DaltonismoItem(74, R.drawable.daltonismo74_2),
            new DaltonismoItem(8, R.drawable.daltonismo8), new DaltonismoItem(96, R.drawable.daltonismo96) };

    private static final int STEP_MAX = 5;
	/**
	 * One slot per step, holding 1 for a correct answer and 0 otherwise. On a new run the slots
	 * are overwritten, not cleared.
	 */
	private int[] mArrResult = new int[STEP_MAX];
	private ImageView mIvDaltonismo;
	private NumberPicker mNpDecade, mNpUnits;
	private Button mBtnOk, mBtnFail;
	private ColorVisionTestStepProgressView mColorVisionTestStepProgressView;

	/**
	 * mStepIndex counts answered steps, from 0 to 5; mCurrentDaltonismoIndex is the plate
	 * currently on screen.
	 */
	private int mStepIndex = 0, mCurrentDaltonismoIndex = 0;

	private void gotoResultActivity(int[] flag) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, ExamineResultActivity.class);
			intent.putExtra("type", 21);
			intent.putExtra("flag", flag);
			startActivity(intent);
		}
	}

	private void refreshDaltonismo() {
		final int lastIndex = mCurrentDaltonismoIndex;
		while (true) {
			// (int)(1000 * random) ranges from 0 to 999 and is reduced modulo 21. The loop repeats
			// until the index differs from the last one, so no plate shows twice in a row, though
			// two plates may carry the same number.
			mCurrentDaltonismoIndex = (int) (1000 * Math.random()) % sArrDaltonismoItems.length;
			if (mCurrentDaltonismoIndex != lastIndex) {
				break;
			}
		}
		DaltonismoItem item = sArrDaltonismoItems[mCurrentDaltonismoIndex];
		// Single-digit plates zero and hide the tens picker, so the entered number is just the
		// units digit. Two-digit plates reset the tens picker to 5 and show it. The units picker
		// keeps its last value.
		if (item.number < 10) {
			mNpDecade.setValue(0);
			mNpDecade.setVisibility(View.GONE);
		} else {
			mNpDecade.setValue(5);
			mNpDecade.setVisibility(View.VISIBLE);
		}

		mIvDaltonismo.setImageResource(item.imageRes);
	}

	@Override
	public void onClick(View view) {
		// Ignores taps after the fifth answer until onResume resets the counter.
		if (mStepIndex >= STEP_MAX) {
			return;
		}
		boolean isOk = false;
		if (view.getId() == R.id.btn_ok) {
			DaltonismoItem selectItem = sArrDaltonismoItems[mCurrentDaltonismoIndex];
			// Example: tens 4 and units 2 read as 42 and match a 42 plate. Fail never compares and
			// always records 0.
			int selectNum = mNpDecade.getValue() * 10 + mNpUnits.getValue();
			if (selectItem.number == selectNum) {
				isOk = true;
			}
		}

		mArrResult[mStepIndex++] = !isOk ? 0 : 1;
		mColorVisionTestStepProgressView.addResult(isOk);
		// A new plate is drawn only while steps remain; after the last answer the plate stays and
		// the results are sent.
		if (mStepIndex < STEP_MAX) {
			refreshDaltonismo();
		} else {
			gotoResultActivity(mArrResult);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_physical_examine_eyes_color_vision, null);

		mColorVisionTestStepProgressView = (ColorVisionTestStepProgressView) view.findViewById(R.id.pgs_v);
		mIvDaltonismo = (ImageView) view.findViewById(R.id.iv_daltonismo);
		mBtnOk = (Button) view.findViewById(R.id.btn_ok);
		mBtnFail = (Button) view.findViewById(R.id.btn_fail);
		mBtnOk.setOnClickListener(this);
		mBtnFail.setOnClickListener(this);

		mNpDecade = (NumberPicker) view.findViewById(R.id.np_decade);
		mNpUnits = (NumberPicker) view.findViewById(R.id.np_units);
		// Both pickers span 0-9 and start at 5; refreshDaltonismo may then zero and hide the tens
		// picker.
		mNpDecade.setMinValue(0);
		mNpDecade.setMaxValue(9);
		mNpDecade.setValue(5);
		mNpUnits.setMinValue(0);
		mNpUnits.setMaxValue(9);
		mNpUnits.setValue(5);

		// Starting from index 0 means the first draw never picks plate 0.
		mCurrentDaltonismoIndex = 0;
		refreshDaltonismo();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a finished run is reset; mArrResult is simply overwritten by the next run.
		if (mStepIndex >= STEP_MAX) {
			mColorVisionTestStepProgressView.reset();
			mStepIndex = 0;
		}
	}
}
