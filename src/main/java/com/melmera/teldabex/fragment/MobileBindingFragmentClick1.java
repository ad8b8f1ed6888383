/*
 * Click listener bound to one MobileBindingFragment. Every click passes the clicked view to the
 * fragment's focusCodeInput. The private constructor makes create the only way to obtain one.
 */
package com.melmera.teldabex.fragment;

import android.view.View;

final class MobileBindingFragmentClick1 implements View.OnClickListener {
    private final MobileBindingFragment fragment;

    private MobileBindingFragmentClick1(MobileBindingFragment mobileBindingFragment) {
        this.fragment = mobileBindingFragment;
    }

    public static View.OnClickListener create(MobileBindingFragment mobileBindingFragment) {
        return new MobileBindingFragmentClick1(mobileBindingFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.focusCodeInput(view);
    }
}
