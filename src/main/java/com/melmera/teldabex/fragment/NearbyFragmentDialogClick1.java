package com.melmera.teldabex.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback bound to a NearbyFragment$8 instance. It hands dialog and action
 * unchanged to openLocationSettings.
 */
final class NearbyFragmentDialogClick1 implements MaterialDialog.SingleButtonCallback {
    private final NearbyFragment$8 owner;

    private NearbyFragmentDialogClick1(NearbyFragment$8 outer) {
        this.owner = outer;
    }

    public static MaterialDialog.SingleButtonCallback create(NearbyFragment$8 outer) {
        return new NearbyFragmentDialogClick1(outer);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.owner.openLocationSettings(dialog, which);
    }
}
