/*
 * Bridges a MaterialDialog button press to HotelOrderDetailActivity. The instance holds only the
 * activity given to create, and each onClick forwards the dialog and the chosen DialogAction
 * unchanged to finishOnCancelled.
 */
package com.melmera.teldabex.activity.personalcenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class HotelOrderDetailDialogListener implements MaterialDialog.SingleButtonCallback {

    private final HotelOrderDetailActivity activity;

    private HotelOrderDetailDialogListener(HotelOrderDetailActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(HotelOrderDetailActivity activity) {
        return new HotelOrderDetailDialogListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.finishOnCancelled(dialog, which);
    }
}
