/*
 * Forwards a dialog's show callback to the ResetPasswordFragment captured when create ran, passing
 * the DialogInterface through unchanged. The fragment reference is final.
 */
package com.melmera.teldabex.phasetwo;

import android.content.DialogInterface;

/**
 * Forwards the dialog's show event to ResetPasswordFragment.onCodeDialogShow, which must
 * stay non-private for this call.
 */
final class ResetPasswordShowCodeShowListener
        implements DialogInterface.OnShowListener {
    private final ResetPasswordFragment fragment;

    private ResetPasswordShowCodeShowListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Because the constructor is private, this is the only way to get an instance.
     */
    public static DialogInterface.OnShowListener create(ResetPasswordFragment fragment) {
        return new ResetPasswordShowCodeShowListener(fragment);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.fragment.onCodeDialogShow(dialogInterface);
    }
}
