/*
 * Closing screen shown after an exercise ends. On start it shows a progress dialog and asks
 * AdvertManager to award points, giving a callback that holds this activity and the dialog. The
 * end button simply closes the screen. The next button asks SelfTestUtils for the exercise after
 * the current name within the same type and, if there is one, opens it in
 * BodyExercisesWebActivity.
 */
package com.melmera.teldabex.activity.selftest;

import static com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi.AccountTask.task;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.utils.AdvertManager;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.selftest.TaskCatalog.TaskItem;

public class BodyExercisesResultActivity extends BaseActivity {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;

	@ViewInject(R.id.tv_integral)
	TextView integralText;

	/**
	 * Category and title of the just-finished exercise, read from the intent. They are used only
	 * to look up the next exercise.
	 */
	private int type;
	private String name;

	@Override
	protected void initView() {
		setContentView(R.layout.self_body_exercises_result_activity);
	}

	@Override
	protected void initParameter() {
		topBar.setCenterText("");
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		type = intent.getIntExtra("type", 0);
		
		// The dialog is handed to the award callback together with this activity rather than being
		// closed here.
		ProgressDialog progressDialog = showNOTitleProgressDialog("");
		AdvertManager.getInstance(this).awardIntegral(task, new AwardIntegralCallback(this, progressDialog));
	}

	@OnClick(R.id.end_btn)
	public void onEndBtnClicked(View v) {
		finish();
	}

	@OnClick(R.id.btn_next_exercises)
	public void onNextBtnClicked(View v) {
		// Returns null when no exercise follows; in that case the user is simply returned to the
		// previous screen.
		TaskItem nextLink = SelfTestUtils.getNextExercise(this, type, name);
		
		if (nextLink != null) {
			Intent intent = new Intent(this, BodyExercisesWebActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("name", nextLink.title);
			intent.putExtra("url", nextLink.url);
			startActivity(intent);
		}
		
		// Runs in both branches, so this result screen never stays in the back stack behind the
		// next exercise.
		finish();
	}
}
