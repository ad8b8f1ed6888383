/*
 * Click listener that passes the fragment's current activity to the quick test navigator, which
 * opens the quick examination page.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.view.View;

import com.teldabex.app.libbusiness.common.navigation.Navigators;

/** The quick test icon opens the quick examination entry page. */
class QuickTestClickListener implements View.OnClickListener {

    private final PhysicalFragment fragment;

    QuickTestClickListener(PhysicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigators.getQuickTestNavigator().openQuickExamine(fragment.getActivity());
    }
}
