/*
 * Forwards each click on the view it is set on to NewEmallIndexFragment's _lambda$initHeader$0,
 * passing the clicked view; the constructor is private, so create builds every instance.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.view.View;

final class EmallIndexHeaderClickListener implements View.OnClickListener {
    private final NewEmallIndexFragment fragment;

    private EmallIndexHeaderClickListener(NewEmallIndexFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NewEmallIndexFragment fragment) {
        return new EmallIndexHeaderClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment._lambda$initHeader$0(view);
    }
}
