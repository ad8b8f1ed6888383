/*
 * Show listener bound to one MobileBindingCnFragment. When the dialog it is attached to appears,
 * that dialog interface is handed to the fragment's onCodeDialogShow. It is built only through
 * create, which wraps the fragment.
 */
package com.melmera.teldabex.fragment;

import android.content.DialogInterface;

final class MobileBindingCnCodeShowListener implements DialogInterface.OnShowListener {
    private final MobileBindingCnFragment fragment;

    private MobileBindingCnCodeShowListener(MobileBindingCnFragment mobileBindingCnFragment) {
        this.fragment = mobileBindingCnFragment;
    }

    public static DialogInterface.OnShowListener create(MobileBindingCnFragment mobileBindingCnFragment) {
        return new MobileBindingCnCodeShowListener(mobileBindingCnFragment);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.fragment.onCodeDialogShow(dialogInterface);
    }
}
