/*
 * Forwards view clicks to UpdateUserinfoAndPwdActivity. create binds the activity, and each
 * onClick passes the clicked view unchanged to showSoftInputOnClick.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.view.View;

final class UpdateUserinfoClickListener implements View.OnClickListener {

    private final UpdateUserinfoAndPwdActivity activity;

    private UpdateUserinfoClickListener(UpdateUserinfoAndPwdActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UpdateUserinfoAndPwdActivity activity) {
        return new UpdateUserinfoClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showSoftInputOnClick(v);
    }

}
