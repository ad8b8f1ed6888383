/*
 * Adapts a MaterialDialog single-button click to MainActivity.openAppSettingsFromDialog,
 * forwarding the dialog and the pressed action. The constructor is private, and create returns
 * each instance typed as the callback interface.
 */
package com.melmera.teldabex.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class MainSecondDialogListener implements MaterialDialog.SingleButtonCallback {
    private final MainActivity activity;

    private MainSecondDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(MainActivity activity) {
        return new MainSecondDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.openAppSettingsFromDialog(dialog, which);
    }
}
