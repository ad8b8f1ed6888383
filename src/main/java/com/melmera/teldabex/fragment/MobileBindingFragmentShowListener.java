/*
 * Show listener bound to one MobileBindingFragment. When the attached dialog appears, the dialog
 * interface goes to the fragment's focusCodeInputOnShow. Instances are built only through create,
 * which wraps the fragment.
 */
package com.melmera.teldabex.fragment;

import android.content.DialogInterface;

final class MobileBindingFragmentShowListener implements DialogInterface.OnShowListener {
    private final MobileBindingFragment fragment;

    private MobileBindingFragmentShowListener(MobileBindingFragment mobileBindingFragment) {
        this.fragment = mobileBindingFragment;
    }

    public static DialogInterface.OnShowListener create(MobileBindingFragment mobileBindingFragment) {
        return new MobileBindingFragmentShowListener(mobileBindingFragment);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.fragment.focusCodeInputOnShow(dialogInterface);
    }
}
