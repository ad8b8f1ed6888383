/*
 * Dismiss listener bound to one MobileBindingCnFragment. Whenever the dialog it is attached to is
 * dismissed, that dialog interface is handed to the fragment's onCodeDialogDismiss. It is built
 * only through create, which wraps the fragment.
 */
package com.melmera.teldabex.fragment;

import android.content.DialogInterface;

final class MobileBindingCnCodeDismissListener implements DialogInterface.OnDismissListener {
    private final MobileBindingCnFragment fragment;

    private MobileBindingCnCodeDismissListener(MobileBindingCnFragment mobileBindingCnFragment) {
        this.fragment = mobileBindingCnFragment;
    }

    public static DialogInterface.OnDismissListener create(MobileBindingCnFragment mobileBindingCnFragment) {
        return new MobileBindingCnCodeDismissListener(mobileBindingCnFragment);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment.onCodeDialogDismiss(dialogInterface);
    }
}
