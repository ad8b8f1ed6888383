package com.melmera.teldabex.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback bound to a NearbyFragment. It hands dialog and action
 * unchanged to continueToHotel.
 */
final class NearbyFragmentDialogClick2 implements MaterialDialog.SingleButtonCallback {
    private final NearbyFragment owner;

    private NearbyFragmentDialogClick2(NearbyFragment outer) {
        this.owner = outer;
    }

    public static MaterialDialog.SingleButtonCallback create(NearbyFragment outer) {
        return new NearbyFragmentDialogClick2(outer);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.owner.continueToHotel(dialog, which);
    }
}
