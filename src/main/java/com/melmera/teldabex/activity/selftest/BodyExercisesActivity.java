/*
 * Shows the list of exercises for one self-test category and reports progress on that category
 * back to the screen that opened it. The "type" extra (0 to 3) picks the header background and
 * icon and is handed to BodyExercisesListView to fill the list. The "uncomplete" extra fills the
 * pending-count label. onResume refreshes the list and sets RESULT_OK with the type, the total
 * steps and the finished steps, so whichever exercise was just finished is counted when this
 * activity closes.
 */
package com.melmera.teldabex.activity.selftest;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class BodyExercisesActivity extends BaseActivity {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;

	@ViewInject(R.id.iv_topic_bk)
	private ImageView backgroundView;

	@ViewInject(R.id.iv_topic_icon)
	private ImageView iconView;

	@ViewInject(R.id.belv_exercises)
	BodyExercisesListView exercisesList;

	/**
	 * Category index from the intent, read in initParameter; it is 1 when the extra is absent.
	 * Later it is reused by onResume to build the result.
	 */
	int type;

	@Override
	protected void initView() {
		setContentView(R.layout.self_body_exercises_activity);
	}

	@Override
	protected void initParameter() {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		// Absent extra gives 0, which the format string then shows as a zero count.
		int uncomplete = intent.getIntExtra("uncomplete", 0);
		TextView unCompleteCountView = (TextView) findViewById(R.id.un_complete_count);
		unCompleteCountView.setText(getString(R.string.has_un_complete_count_format, uncomplete));
		
		// Only types 0 to 3 change the images; any other value keeps the layout's images but is
		// still passed to the list below.
		if (type == 0) {
			backgroundView.setImageResource(R.drawable.test_back_eye);
			iconView.setImageResource(R.drawable.test_icon_eye);
			topBar.setCenterText("");
		} else if (type == 1) {
			backgroundView.setImageResource(R.drawable.test_back_ear);
			iconView.setImageResource(R.drawable.test_icon_ear);
			topBar.setCenterText("");
		} else if (type == 2) {
			backgroundView.setImageResource(R.drawable.test_back_blood);
			iconView.setImageResource(R.drawable.test_icon_blood);
			topBar.setCenterText("");
		} else if (type == 3) {
			backgroundView.setImageResource(R.drawable.test_back_weight);
			topBar.setCenterText("");
			iconView.setImageResource(R.drawable.test_icon_weight);
		}
		// The list is filled after the header is set up, using the same type, so the header and
		// the items always describe one category.
		exercisesList.setBodyExercisesItems(type);
		exercisesList.setOnItemClickListener(new ExerciseItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-reads the list on every return to this screen so exercises finished in the web screen
		// show their new state.
		exercisesList.refresh();

		// The result is rebuilt on each resume rather than once, because finished_step is counted
		// again from SelfTestUtils. For example, after one more exercise ends, finished_step goes
		// up by one before the user backs out.
		Intent results = new Intent();
		results.putExtra("type", type);
		int totalStep = SelfTestUtils.getTotalStep(type);
		results.putExtra("total_step", totalStep);
		int finishedStep = SelfTestUtils.getFinishedStep(this, type);
		results.putExtra("finished_step", finishedStep);
		this.setResult(Activity.RESULT_OK, results);
	}
}
