/*
 * Dismiss listener bound to one MobileBindingFragment. Each time the attached dialog is dismissed,
 * the dialog interface goes to the fragment's clearCodeOnDismiss. Instances are built only through
 * create, which wraps the fragment.
 */
package com.melmera.teldabex.fragment;

import android.content.DialogInterface;

final class MobileBindingFragmentDismissListener implements DialogInterface.OnDismissListener {
    private final MobileBindingFragment fragment;

    private MobileBindingFragmentDismissListener(MobileBindingFragment mobileBindingFragment) {
        this.fragment = mobileBindingFragment;
    }

    public static DialogInterface.OnDismissListener create(MobileBindingFragment mobileBindingFragment) {
        return new MobileBindingFragmentDismissListener(mobileBindingFragment);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment.clearCodeOnDismiss(dialogInterface);
    }
}
