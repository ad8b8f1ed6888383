/*
 * Turns a dialog's dismiss callback into a call on the ResetPasswordFragment captured at creation.
 * The fragment reference is final, and each dismissal forwards one call with the same
 * DialogInterface.
 */
package com.melmera.teldabex.phasetwo;

import android.content.DialogInterface;

/**
 * Forwards the dialog's dismiss event to ResetPasswordFragment.onCodeDialogDismiss, which
 * must stay non-private for this call.
 */
final class ResetPasswordShowCodeDismissListener
        implements DialogInterface.OnDismissListener {
    private final ResetPasswordFragment fragment;

    private ResetPasswordShowCodeDismissListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Because the constructor is private, this factory is the only way to build the listener.
     */
    public static DialogInterface.OnDismissListener create(ResetPasswordFragment fragment) {
        return new ResetPasswordShowCodeDismissListener(fragment);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment.onCodeDialogDismiss(dialogInterface);
    }
}
