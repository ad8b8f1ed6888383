/*
 * Relays a dialog's show event to UpdateUserinfoAndPwdActivity. create binds the activity, and
 * each onShow passes the shown DialogInterface unchanged to showSoftInputOnShow.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.DialogInterface;

final class UpdateUserinfoShowListener implements DialogInterface.OnShowListener {

    private final UpdateUserinfoAndPwdActivity activity;

    private UpdateUserinfoShowListener(UpdateUserinfoAndPwdActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnShowListener create(UpdateUserinfoAndPwdActivity activity) {
        return new UpdateUserinfoShowListener(activity);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.showSoftInputOnShow(dialog);
    }

}
