/*
 * Adapts a MaterialDialog single-button callback to a NewHealthManageFragment. Each click passes
 * the dialog and the pressed action, unchanged, to that fragment's openAppSettings. The private
 * constructor leaves create as the only way to build one.
 */
package com.melmera.teldabex.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class NewHealthManagePermissionClick implements MaterialDialog.SingleButtonCallback {
    private final NewHealthManageFragment fragment;

    private NewHealthManagePermissionClick(NewHealthManageFragment newHealthManageFragment) {
        this.fragment = newHealthManageFragment;
    }

    public static MaterialDialog.SingleButtonCallback create(NewHealthManageFragment newHealthManageFragment) {
        return new NewHealthManagePermissionClick(newHealthManageFragment);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.fragment.openAppSettings(dialog, which);
    }
}
