/*
 * Ends the wait for a points award request. Success and error both dismiss the progress dialog the
 * activity passed in, and only success can show a message.
 */
package com.melmera.teldabex.activity.selftest;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.teldabex.app.libbusiness.common.net.api.ApiService;

/** The points for finishing an exercise: close the progress and tell how many were earned. */
class AwardIntegralCallback implements ApiService.Callback1<Integer> {

    private final BodyExercisesResultActivity activity;
    private final ProgressDialog dialog;

    AwardIntegralCallback(BodyExercisesResultActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Integer integral) {
        // The dialog may be null or already closed, so it is dismissed only while showing. An
        // error ends the same way, with no message.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A null or zero count closes the dialog silently, so a finish that earned nothing shows
        // no toast.
        if (integral != null && integral > 0) {
            Toast.makeText(activity, "恭喜获得" + integral + "积分", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String code, String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
