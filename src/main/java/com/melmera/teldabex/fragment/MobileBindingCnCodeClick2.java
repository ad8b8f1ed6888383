/*
 * Click listener bound to one MobileBindingCnFragment. Every click passes the clicked view to the
 * fragment's onRefreshCodeClick. The private constructor leaves create as the only way to build
 * one.
 */
package com.melmera.teldabex.fragment;

import android.view.View;

final class MobileBindingCnCodeClick2 implements View.OnClickListener {
    private final MobileBindingCnFragment fragment;

    private MobileBindingCnCodeClick2(MobileBindingCnFragment mobileBindingCnFragment) {
        this.fragment = mobileBindingCnFragment;
    }

    public static View.OnClickListener create(MobileBindingCnFragment mobileBindingCnFragment) {
        return new MobileBindingCnCodeClick2(mobileBindingCnFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onRefreshCodeClick(view);
    }
}
