/*
 * Adapts a MaterialDialog single-button click to MainActivity.openAppSettings, forwarding the
 * dialog and the pressed action. The constructor is private, and create returns each instance
 * typed as the callback interface.
 */
package com.melmera.teldabex.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class MainFirstDialogListener implements MaterialDialog.SingleButtonCallback {
    private final MainActivity activity;

    private MainFirstDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(MainActivity activity) {
        return new MainFirstDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.openAppSettings(dialog, which);
    }
}
