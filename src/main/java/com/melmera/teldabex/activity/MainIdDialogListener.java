/*
 * Adapts a MaterialDialog single-button click to MainActivity.resetChosenCity, passing the id
 * fixed when create was called, then the dialog and the pressed action. The id is a boxed Long and
 * may be null.
 */
package com.melmera.teldabex.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class MainIdDialogListener implements MaterialDialog.SingleButtonCallback {
    private final MainActivity activity;
    private final Long id;

    private MainIdDialogListener(MainActivity activity, Long id) {
        this.activity = activity;
        this.id = id;
    }

    public static MaterialDialog.SingleButtonCallback create(MainActivity activity, Long id) {
        return new MainIdDialogListener(activity, id);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.resetChosenCity(id, dialog, which);
    }
}
