/*
 * Connects a MaterialDialog button to the IntegralOverview screen. create stores the activity, and
 * every onClick passes the dialog and the pressed DialogAction, without checking them, to
 * openAppSettings.
 */
package com.melmera.teldabex.activity.personalcenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class IntegralOverviewDialogListener implements MaterialDialog.SingleButtonCallback {

    private final IntegralOverview activity;

    private IntegralOverviewDialogListener(IntegralOverview activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(IntegralOverview activity) {
        return new IntegralOverviewDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.openAppSettings(dialog, which);
    }

}
