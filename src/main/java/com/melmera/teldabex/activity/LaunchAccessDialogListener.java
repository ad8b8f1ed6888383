/*
 * Adapts a MaterialDialog single-button click to LaunchActivity.exitOnNoPermission, forwarding the
 * dialog and the pressed action. The constructor is private, and create returns each instance
 * typed as the callback interface.
 */
package com.melmera.teldabex.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class LaunchAccessDialogListener implements MaterialDialog.SingleButtonCallback {
    private final LaunchActivity activity;

    private LaunchAccessDialogListener(LaunchActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(LaunchActivity activity) {
        return new LaunchAccessDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.exitOnNoPermission(dialog, which);
    }
}
