/*
 * Turns a tap on an exercise list row into that exercise's web page. It passes along the
 * activity's current category type and the row's title and address.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tap on an exercise opens its page. */
class ExerciseItemClickListener implements AdapterView.OnItemClickListener {

    private final BodyExercisesActivity activity;

    ExerciseItemClickListener(BodyExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Items of any other type fail this check, and the tap does nothing.
        if (item instanceof TaskCatalog.TaskItem) {
            TaskCatalog.TaskItem exercise = (TaskCatalog.TaskItem) item;
            Intent intent = new Intent(activity, BodyExercisesWebActivity.class);
            // The extras carry the category under type, the title under name and the address under
            // url, so a receiver must read these same keys.
            intent.putExtra("type", activity.type);
            intent.putExtra("name", exercise.title);
            intent.putExtra("url", exercise.url);
            activity.startActivity(intent);
        }
    }
}
