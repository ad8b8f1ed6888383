/*
 * Click listener bound to one MobileBindingFragment. Every click passes the clicked view to the
 * fragment's closeCodeDialog. The private constructor makes create the only way to obtain one.
 */
package com.melmera.teldabex.fragment;

import android.view.View;

final class MobileBindingFragmentClick3 implements View.OnClickListener {
    private final MobileBindingFragment fragment;

    private MobileBindingFragmentClick3(MobileBindingFragment mobileBindingFragment) {
        this.fragment = mobileBindingFragment;
    }

    public static View.OnClickListener create(MobileBindingFragment mobileBindingFragment) {
        return new MobileBindingFragmentClick3(mobileBindingFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.closeCodeDialog(view);
    }
}
