/*
 * Adapts a MaterialDialog single-button click to LaunchActivity.requestReadWritePermission,
 * forwarding the dialog and the pressed action. The constructor is private, and create returns
 * each instance typed as the callback interface.
 */
package com.melmera.teldabex.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class LaunchThirdDialogListener implements MaterialDialog.SingleButtonCallback {
    private final LaunchActivity activity;

    private LaunchThirdDialogListener(LaunchActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(LaunchActivity activity) {
        return new LaunchThirdDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.requestReadWritePermission(dialog, which);
    }
}
