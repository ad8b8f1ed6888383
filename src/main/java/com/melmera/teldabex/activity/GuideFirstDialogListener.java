/*
 * Adapts a MaterialDialog single-button click to GuideActivity.onPermissionRetry, forwarding the
 * dialog and the pressed action. The constructor is private, and create returns each instance
 * typed as the callback interface.
 */
package com.melmera.teldabex.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class GuideFirstDialogListener implements MaterialDialog.SingleButtonCallback {
    private final GuideActivity activity;

    private GuideFirstDialogListener(GuideActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(GuideActivity activity) {
        return new GuideFirstDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.onPermissionRetry(dialog, which);
    }
}
