/*
 * Click listener bound to one MobileBindingCnFragment. Every click passes the clicked view to the
 * fragment's onCodeLayoutClick. The private constructor leaves create as the only way to build
 * one.
 */
package com.melmera.teldabex.fragment;

import android.view.View;

final class MobileBindingCnCodeClick1 implements View.OnClickListener {
    private final MobileBindingCnFragment fragment;

    private MobileBindingCnCodeClick1(MobileBindingCnFragment mobileBindingCnFragment) {
        this.fragment = mobileBindingCnFragment;
    }

    public static View.OnClickListener create(MobileBindingCnFragment mobileBindingCnFragment) {
        return new MobileBindingCnCodeClick1(mobileBindingCnFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCodeLayoutClick(view);
    }
}
