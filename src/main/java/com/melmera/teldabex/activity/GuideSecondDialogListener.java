/*
 * Adapts a MaterialDialog single-button click to GuideActivity.onExitConfirmed, forwarding the
 * dialog and the pressed action. The constructor is private, and create returns each instance
 * typed as the callback interface.
 */
package com.melmera.teldabex.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class GuideSecondDialogListener implements MaterialDialog.SingleButtonCallback {
    private final GuideActivity activity;

    private GuideSecondDialogListener(GuideActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(GuideActivity activity) {
        return new GuideSecondDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.onExitConfirmed(dialog, which);
    }
}
