/*
 * Click listener bound to one MobileBindingFragment. Every click passes the clicked view to the
 * fragment's requestPicCodeFromClick. The private constructor makes create the only way to obtain
 * one.
 */
package com.melmera.teldabex.fragment;

import android.view.View;

final class MobileBindingFragmentClick2 implements View.OnClickListener {
    private final MobileBindingFragment fragment;

    private MobileBindingFragmentClick2(MobileBindingFragment mobileBindingFragment) {
        this.fragment = mobileBindingFragment;
    }

    public static View.OnClickListener create(MobileBindingFragment mobileBindingFragment) {
        return new MobileBindingFragmentClick2(mobileBindingFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.requestPicCodeFromClick(view);
    }
}
