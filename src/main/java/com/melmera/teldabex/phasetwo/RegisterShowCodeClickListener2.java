package com.melmera.teldabex.phasetwo;

import android.view.View;

/**
 * Forwards a view click to RegisterFragment.onCodeCloseClick, so that method must not be
 * private.
 */
final class RegisterShowCodeClickListener2
        implements View.OnClickListener {
    private final RegisterFragment fragment;

    private RegisterShowCodeClickListener2(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RegisterFragment fragment) {
        return new RegisterShowCodeClickListener2(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCodeCloseClick(view);
    }
}
