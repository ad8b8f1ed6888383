/*
 * Adapts a MaterialDialog single-button callback to HotelOrderDetailActivity. create wraps the
 * activity, and every click hands the dialog and the pressed DialogAction straight to
 * finishOnDeleted, so all handling stays inside the activity.
 */
package com.melmera.teldabex.activity.personalcenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class HotelOrderDetailDialogAltListener implements MaterialDialog.SingleButtonCallback {

    private final HotelOrderDetailActivity activity;

    private HotelOrderDetailDialogAltListener(HotelOrderDetailActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(HotelOrderDetailActivity activity) {
        return new HotelOrderDetailDialogAltListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.finishOnDeleted(dialog, which);
    }

}
