package com.melmera.teldabex.phasetwo;

import android.content.DialogInterface;

/**
 * Forwards the dialog's dismiss event to ResetPasswordFragment._lambda$showCodeDialog$4, which
 * must stay non-private for this call.
 */
final class ResetPasswordShowCodeDismissListener
        implements DialogInterface.OnDismissListener {
    private final ResetPasswordFragment fragment;

    private ResetPasswordShowCodeDismissListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnDismissListener create(ResetPasswordFragment fragment) {
        return new ResetPasswordShowCodeDismissListener(fragment);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment._lambda$showCodeDialog$4(dialogInterface);
    }
}
