/*
 * Click listener bound to one NewNearByFragment. Every click passes the clicked view to the
 * fragment's onSearchClick. It is obtained only through create.
 */
package com.melmera.teldabex.fragment;

import android.view.View;

final class NewNearByHeaderClick implements View.OnClickListener {
    private final NewNearByFragment fragment;

    private NewNearByHeaderClick(NewNearByFragment newNearByFragment) {
        this.fragment = newNearByFragment;
    }

    public static View.OnClickListener create(NewNearByFragment newNearByFragment) {
        return new NewNearByHeaderClick(newNearByFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onSearchClick(view);
    }
}
