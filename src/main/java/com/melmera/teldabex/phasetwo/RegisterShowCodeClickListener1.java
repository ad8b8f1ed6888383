package com.melmera.teldabex.phasetwo;

import android.view.View;

/**
 * Forwards a view click to RegisterFragment.onCodeImageClick, so that method must not be
 * private.
 */
final class RegisterShowCodeClickListener1
        implements View.OnClickListener {
    private final RegisterFragment fragment;

    private RegisterShowCodeClickListener1(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RegisterFragment fragment) {
        return new RegisterShowCodeClickListener1(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCodeImageClick(view);
    }
}
