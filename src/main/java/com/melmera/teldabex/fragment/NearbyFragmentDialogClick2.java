package com.melmera.teldabex.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback bound to a NearbyFragment$8 instance. It hands dialog and action
 * unchanged to continueToHotel.
 */
final class NearbyFragmentDialogClick2 implements MaterialDialog.SingleButtonCallback {
    private final NearbyFragment$8 owner;

    private NearbyFragmentDialogClick2(NearbyFragment$8 outer) {
        this.owner = outer;
    }

    public static MaterialDialog.SingleButtonCallback create(NearbyFragment$8 outer) {
        return new NearbyFragmentDialogClick2(outer);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.owner.continueToHotel(dialog, which);
    }
}
