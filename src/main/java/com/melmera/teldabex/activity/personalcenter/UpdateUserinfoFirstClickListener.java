/*
 * Routes a view click to UpdateUserinfoAndPwdActivity. The instance keeps the activity from create
 * and passes the clicked view to dismissVerifyCodeDialog.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.view.View;

final class UpdateUserinfoFirstClickListener implements View.OnClickListener{

    private final UpdateUserinfoAndPwdActivity activity;

    private UpdateUserinfoFirstClickListener(UpdateUserinfoAndPwdActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(UpdateUserinfoAndPwdActivity activity){
        return new UpdateUserinfoFirstClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.dismissVerifyCodeDialog(v);
    }
}
