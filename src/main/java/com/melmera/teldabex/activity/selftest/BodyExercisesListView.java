/*
 * Shows a sex-specific list of exercise tasks from TaskCatalog, one row per task with a numbered
 * step image, its title and an icon that turns into a finished mark when TaskCatalog reports the
 * task done today. The view creates and owns its adapter; callers pick the set with
 * setBodyExercisesItems and call refresh to redraw the ticks after progress changes. Rows stay
 * empty until a set is loaded.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmera.teldabex.R;

public class BodyExercisesListView extends ListView {
	private BodyExercisesAdapter adapter;
	/**
	 * Read by the adapter's bindItem when asking TaskCatalog whether a task is done today.
	 */
	private Context context;
	public BodyExercisesListView(Context context) {
		this(context, null);
	}
	
	public BodyExercisesListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BodyExercisesListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		adapter = new BodyExercisesAdapter(context);
		setAdapter(adapter);
		this.context = context;
	}
	
	public void setBodyExercisesItems(int sex) {
		adapter.loadExercises(sex);
	}

	/** Redraws the rows, so exercises done since show their tick. */
	public void refresh() {
		adapter.notifyDataSetChanged();
	}
	
	class BodyExercisesAdapter extends BaseAdapter {
		private TaskCatalog.TaskItem[] exercises;
		private LayoutInflater inflater;
		/**
		 * Remembered from loadExercises so each row's done-today check uses the same sex the list
		 * was loaded with.
		 */
		private int sex;
		private final int[] stepImages = {
				R.drawable.test_step_01, R.drawable.test_step_02, R.drawable.test_step_03,
				R.drawable.test_step_04, R.drawable.test_step_05, R.drawable.test_step_06,
				R.drawable.test_step_07, R.drawable.test_step_08, R.drawable.test_step_09
		};
		public BodyExercisesAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		
		public void loadExercises(int sex) {
			this.sex = sex;
			exercises = TaskCatalog.getTasks(sex);
			notifyDataSetChanged();
		}
		
		public TaskCatalog.TaskItem getExercise(int position) {
			// Null before any set is loaded; otherwise the position must lie inside the array.
			return exercises == null ? null : exercises[position];
		}
		
		@Override
		public int getCount() {
			return exercises == null ? 0 : exercises.length;
		}
		
		@Override
		public Object getItem(int position) {
			return getExercise(position);
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.self_test_body_excercises_list_item, null);
			}
			bindItem(position, convertView);
			return convertView;
		}
		
		private void bindItem(int position, View v) {
			// Rows beyond the nine step images or the loaded tasks are returned without binding,
			// so a recycled row keeps whatever it showed before.
			if (position >= stepImages.length || position >= exercises.length) {
				return;
			}
			ImageView iv = (ImageView) v.findViewById(R.id.iv_step);
			TextView tv = (TextView) v.findViewById(R.id.tv_topic);
			iv.setImageResource(stepImages[position]);
			tv.setText(exercises[position].title);
			
			iv = (ImageView) v.findViewById(R.id.iv_icon);
			if (TaskCatalog.isDoneToday(context, sex, exercises[position].title)) {
				iv.setImageResource(R.drawable.body_exercises_finished_icon);
			} else {
				iv.setImageResource(R.drawable.home_arr_rig);
			}
		}
	}
	
}
