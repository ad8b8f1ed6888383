package com.melmera.teldabex.phasetwo;

import android.content.DialogInterface;

/**
 * Forwards the dialog's dismiss event to RegisterFragment.onCodeDialogDismiss, which must
 * stay non-private for this call.
 */
final class RegisterShowCodeDismissListener
        implements DialogInterface.OnDismissListener {
    private final RegisterFragment fragment;

    private RegisterShowCodeDismissListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnDismissListener create(RegisterFragment fragment) {
        return new RegisterShowCodeDismissListener(fragment);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment.onCodeDialogDismiss(dialogInterface);
    }
}
