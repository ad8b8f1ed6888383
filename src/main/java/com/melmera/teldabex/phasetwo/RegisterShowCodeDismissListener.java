package com.melmera.teldabex.phasetwo;

import android.content.DialogInterface;

/**
 * Forwards the dialog's dismiss event to RegisterFragment._lambda$showCodeDialog$4, which must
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
        this.fragment._lambda$showCodeDialog$4(dialogInterface);
    }
}
