/*
 * Routes a view click to UpdateUserinfoAndPwdActivity. The instance keeps the activity from create
 * and passes the clicked view to refreshVerifyCodeImage.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.view.View;

final class UpdateUserinfoSecondClickListener implements View.OnClickListener{

    private final UpdateUserinfoAndPwdActivity activity;

    private UpdateUserinfoSecondClickListener(UpdateUserinfoAndPwdActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(UpdateUserinfoAndPwdActivity activity){
        return new UpdateUserinfoSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.refreshVerifyCodeImage(v);
    }
}
