package com.melmera.teldabex.phasetwo;

import android.view.View;

/**
 * Forwards a view click to RegisterFragment.onCodeLayoutClick, so that method must not be
 * private.
 */
final class RegisterShowCodeClickListener0
        implements View.OnClickListener {
    private final RegisterFragment fragment;

    private RegisterShowCodeClickListener0(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(RegisterFragment fragment) {
        return new RegisterShowCodeClickListener0(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCodeLayoutClick(view);
    }
}
