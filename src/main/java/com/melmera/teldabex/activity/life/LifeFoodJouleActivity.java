/*
 * Shows a food's name and its energy value per 100 g, both taken from the intent that
 * LifeFoodComputeActivity builds.
 */
package com.melmera.teldabex.activity.life;

import android.content.Intent;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

/**
 * 食物热量
 *
 */
public class LifeFoodJouleActivity extends BaseActivity {
	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;
	@ViewInject(R.id.tv_food_name)
	private TextView foodNameText;
	@ViewInject(R.id.tv_food_joule)
	private TextView foodJouleText;

	@Override
	protected void initParameter() {
		topBar.setCenterText(R.string.food_compute);

		Intent intent = getIntent();
		String foodName = intent.getStringExtra("name");
		// getIntExtra returns 0 when the joule extra is missing or not stored as an int.
		int foodJoule = intent.getIntExtra("joule", 0);

		// A missing name extra appears as the text null inside this label.
		foodNameText.setText("每100g" + foodName + "热量");
		foodJouleText.setText(String.valueOf(foodJoule ));
	}

	@Override
	protected void initView() {
		this.setContentView(R.layout.life_food_joule_activity);
	}
}
