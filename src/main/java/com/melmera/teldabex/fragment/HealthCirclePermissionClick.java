/*
 * Adapts a MaterialDialog single-button callback to a HealthCircleFragment. Each click passes the
 * dialog and the pressed action, unchanged, to the fragment's openAppSettings. Instances come only
 * from create, because the constructor is private.
 */
package com.melmera.teldabex.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class HealthCirclePermissionClick implements MaterialDialog.SingleButtonCallback {
    private final HealthCircleFragment fragment;

    private HealthCirclePermissionClick(HealthCircleFragment healthCircleFragment) {
        this.fragment = healthCircleFragment;
    }

    public static MaterialDialog.SingleButtonCallback create(HealthCircleFragment healthCircleFragment) {
        return new HealthCirclePermissionClick(healthCircleFragment);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.fragment.openAppSettings(dialog, which);
    }
}
