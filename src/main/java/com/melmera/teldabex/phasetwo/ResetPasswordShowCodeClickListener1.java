package com.melmera.teldabex.phasetwo;

import android.view.View;

/**
 * Forwards a view click to ResetPasswordFragment.onCodeImageClick, so that method must not
 * be private.
 */
final class ResetPasswordShowCodeClickListener1
        implements View.OnClickListener {
    private final ResetPasswordFragment fragment;

    private ResetPasswordShowCodeClickListener1(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ResetPasswordFragment fragment) {
        return new ResetPasswordShowCodeClickListener1(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCodeImageClick(view);
    }
}
