/*
 * Click listener bound to one MobileBindingCnFragment. Every click passes the clicked view to the
 * fragment's onCloseCodeClick. The private constructor leaves create as the only way to build one.
 */
package com.melmera.teldabex.fragment;

import android.view.View;

final class MobileBindingCnCodeClick3 implements View.OnClickListener {
    private final MobileBindingCnFragment fragment;

    private MobileBindingCnCodeClick3(MobileBindingCnFragment mobileBindingCnFragment) {
        this.fragment = mobileBindingCnFragment;
    }

    public static View.OnClickListener create(MobileBindingCnFragment mobileBindingCnFragment) {
        return new MobileBindingCnCodeClick3(mobileBindingCnFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCloseCodeClick(view);
    }
}
