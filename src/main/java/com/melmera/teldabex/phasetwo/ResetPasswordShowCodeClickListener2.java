package com.melmera.teldabex.phasetwo;

import android.view.View;

/**
 * Forwards a view click to ResetPasswordFragment.onCodeCloseClick, so that method must not
 * be private.
 */
final class ResetPasswordShowCodeClickListener2
        implements View.OnClickListener {
    private final ResetPasswordFragment fragment;

    private ResetPasswordShowCodeClickListener2(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ResetPasswordFragment fragment) {
        return new ResetPasswordShowCodeClickListener2(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCodeCloseClick(view);
    }
}
