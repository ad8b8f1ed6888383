package com.melmera.teldabex.phasetwo;

import android.view.View;

/**
 * Forwards a view click to ResetPasswordFragment.onCodeLayoutClick, so that method must not
 * be private.
 */
final class ResetPasswordShowCodeClickListener0
        implements View.OnClickListener {
    private final ResetPasswordFragment fragment;

    private ResetPasswordShowCodeClickListener0(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ResetPasswordFragment fragment) {
        return new ResetPasswordShowCodeClickListener0(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCodeLayoutClick(view);
    }
}
