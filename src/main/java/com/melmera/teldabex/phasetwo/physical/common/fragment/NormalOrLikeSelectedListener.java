package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.view.View;

import com.melmera.teldabex.phasetwo.physical.common.view.layout.PhysicalDataLayout;

/**
 * Marking a check (color vision, astigmatism) normal or suspect submits it for the day: 1 for
 * normal, 2 for suspect, the codes the result list reads back.
 */
class NormalOrLikeSelectedListener implements PhysicalDataLayout.OnNormalOrLikeSelectedListener {

    private final PhysicalFragment fragment;

    NormalOrLikeSelectedListener(PhysicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNormalSelected(int itemPos, PhysicalDataLayout.DataItem item, View v) {
        fragment.postData(ManualEditListener.serverType(item.type), 1, 0);
    }

    @Override
    public void onLikeSelected(int itemPos, PhysicalDataLayout.DataItem item, View v) {
        fragment.postData(ManualEditListener.serverType(item.type), 2, 0);
    }
}
