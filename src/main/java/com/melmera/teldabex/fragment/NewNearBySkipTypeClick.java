/*
 * Adapts a MaterialDialog single-button callback to a NewNearByFragment. Each click hands the
 * dialog and pressed action, unchanged, to the fragment's onOpenLocationSettings. Instances come
 * only from create.
 */
package com.melmera.teldabex.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class NewNearBySkipTypeClick implements MaterialDialog.SingleButtonCallback {
    private final NewNearByFragment fragment;

    private NewNearBySkipTypeClick(NewNearByFragment newNearByFragment) {
        this.fragment = newNearByFragment;
    }

    public static MaterialDialog.SingleButtonCallback create(NewNearByFragment newNearByFragment) {
        return new NewNearBySkipTypeClick(newNearByFragment);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.fragment.onOpenLocationSettings(dialog, which);
    }
}
