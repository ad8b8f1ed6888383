/*
 * Adapts a MaterialDialog single-button click to LaunchActivity.openAppSettings, forwarding the
 * dialog and the pressed action. The constructor is private, and create returns each instance
 * typed as the callback interface.
 */
package com.melmera.teldabex.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class LaunchFirstDialogListener implements MaterialDialog.SingleButtonCallback {
    private final LaunchActivity activity;

    private LaunchFirstDialogListener(LaunchActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(LaunchActivity activity) {
        return new LaunchFirstDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.openAppSettings(dialog, which);
    }
}
