package com.melmera.teldabex.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback bound to a NearbyFragment. It hands dialog and action
 * unchanged to openLocationSettings.
 */
final class NearbyFragmentDialogClick1 implements MaterialDialog.SingleButtonCallback {
    private final NearbyFragment owner;

    private NearbyFragmentDialogClick1(NearbyFragment outer) {
        this.owner = outer;
    }

    public static MaterialDialog.SingleButtonCallback create(NearbyFragment outer) {
        return new NearbyFragmentDialogClick1(outer);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.owner.openLocationSettings(dialog, which);
    }
}
