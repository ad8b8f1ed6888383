/*
 * Lists food categories beside the foods of the selected category and opens a detail screen for a
 * tapped food. initLists builds both adapters and requests the categories; when they arrive it
 * checks the first row and calls the category click listener itself, which loads that category's
 * foods. Each category tap shows a progress dialog, requests foods by the category's entityId and
 * fills the food list on success. A food tap passes its title and tag to LifeFoodJouleActivity.
 */
package com.melmera.teldabex.activity.life;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.home.data.ContentRemoteSource;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

import java.util.List;

/**
 * 食物热量
 *
 */
public class LifeFoodComputeActivity extends BaseActivity {
	@ViewInject(R.id.simpleTopBar)
	protected NavigationBar topBar;
	@ViewInject(R.id.lv_food_type)
	protected ListView foodTypeList;
	@ViewInject(R.id.lv_food)
	protected ListView foodList;
	private FoodTypeAdapter foodTypeAdapter;
	private FoodItemAdapter foodItemAdapter;

	@Override
	protected void initParameter() {
		topBar.setCenterText(R.string.food_compute);
		foodTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
				// The callback captures this dialog and dismisses it on both success and error, so
				// each tap handles its own dialog.
				final ProgressDialog progressDialog = LifeFoodComputeActivity.this.showNOTitleProgressDialog("加载中...");
				// The view argument is not read, which lets bindList in initLists pass null for
				// the automatic first selection.
				Entity foodType = ((Entity) adapterView.getItemAtPosition(i));
				Request request = new ContentRemoteSource().loadItemsByParent(foodType.entityId, new ApiService.Callback1() {
					public void bindList(List<Entity> data) {
						foodItemAdapter.setDataList(data);
						LifeFoodComputeActivity.this.dismissProgressDialog(progressDialog);
					}

					@Override
					public void onSuccess(Object response) {
						bindList((List<Entity>) response);
					}

					// On error the food list keeps whatever it showed before.
					@Override
					public void onError(String msg, String errorCode) {
						LifeFoodComputeActivity.this.dismissProgressDialog(progressDialog);
					}
				});
				VolleyRequestQueue.getInstance().add(request, "");
				// Marks the tapped row as checked once the request is queued, before the foods
				// arrive.
				foodTypeList.setItemChecked(i, true);
			}
		});
		foodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Entity foodItem = (Entity) adapterView.getItemAtPosition(i);
				Intent intent = new Intent();
				intent.setClass(LifeFoodComputeActivity.this, LifeFoodJouleActivity.class);
				// The food's tag is sent as the joule value, which LifeFoodJouleActivity reads
				// with getIntExtra.
				intent.putExtra("name", foodItem.title);
				intent.putExtra("joule", foodItem.tag);
				startActivity(intent);
			}
		});
		initLists();
	}

	private void initLists() {
		foodTypeAdapter = new FoodTypeAdapter(this, R.layout.list_item_food);
		foodTypeList.setAdapter(foodTypeAdapter);
		Request request = new ContentRemoteSource().loadCategories(new ApiService.Callback1() {
			public void bindList(List<Entity> data) {
				foodTypeAdapter.setDataList(data);
				// Checking row 0 and calling the listener directly loads the first category's
				// foods without a tap.
				foodTypeList.setItemChecked(0, true);
				foodTypeList.getOnItemClickListener().onItemClick(foodTypeList, null, 0, 0);
			}

			@Override
			public void onSuccess(Object response) {
				bindList((List<Entity>) response);
			}

			// A failed category load leaves both lists empty and shows the error message.
			@Override
			public void onError(String msg, String errorCode) {
				Toast.makeText(LifeFoodComputeActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
		VolleyRequestQueue.getInstance().add(request, "");
		// The food adapter is assigned after the category request is queued; the category
		// callback's automatic click writes to it, so it must be set before that callback runs.
		foodItemAdapter = new FoodItemAdapter(this, R.layout.list_item_food2);
		foodList.setAdapter(foodItemAdapter);
	}

	@Override
	protected void initView() {
		this.setContentView(R.layout.life_food_compute_activity);
	}

	private class FoodTypeAdapter extends BaseListAdapter {
		FoodTypeAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		public void convert(ViewHolder viewHolder, int positionInGrid, Object bean) {
			bindItem(viewHolder, positionInGrid, (Entity) bean);
		}

		public void bindItem(ViewHolder holder, int position, Entity bean) {
			TextView textView = (TextView) holder.getView();
			textView.setText(bean.title);
			// A checked row gets a light grey background (RGB 219, 219, 219) and others a
			// transparent one, so the highlight follows the list's choice state at bind time.
			if (foodTypeList.isItemChecked(position)) {
				textView.setBackgroundColor(Color.rgb(219, 219, 219));
			} else {
				textView.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	private class FoodItemAdapter extends BaseListAdapter {
		FoodItemAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		public void convert(ViewHolder viewHolder, int positionInGrid, Object bean) {
			bindItem(viewHolder, positionInGrid, (Entity) bean);
		}

		public void bindItem(ViewHolder holder, int position, Entity bean) {
			TextView textView = (TextView) holder.getView();
			textView.setText(bean.title);
		}
	}
}
