/*
 * Relays a dialog's dismissal to UpdateUserinfoAndPwdActivity. create binds the activity, and each
 * onDismiss passes the dismissed DialogInterface unchanged to clearCodeInput.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.DialogInterface;

final class UpdateUserinfoDismissListener implements DialogInterface.OnDismissListener {

    private final UpdateUserinfoAndPwdActivity activity;

    private UpdateUserinfoDismissListener(UpdateUserinfoAndPwdActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(UpdateUserinfoAndPwdActivity activity) {
        return new UpdateUserinfoDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.clearCodeInput(dialog);
    }

}
