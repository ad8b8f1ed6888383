package com.melmera.teldabex.phasetwo;

import android.content.DialogInterface;

/**
 * Forwards the dialog's show event to RegisterFragment.onCodeDialogShow, which must stay
 * non-private for this call.
 */
final class RegisterShowCodeShowListener
        implements DialogInterface.OnShowListener {
    private final RegisterFragment fragment;

    private RegisterShowCodeShowListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnShowListener create(RegisterFragment fragment) {
        return new RegisterShowCodeShowListener(fragment);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.fragment.onCodeDialogShow(dialogInterface);
    }
}
