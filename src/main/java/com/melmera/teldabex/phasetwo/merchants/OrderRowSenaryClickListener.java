/*
 * Sends a view click to OnlineOrdersFragment's _lambda$convertListItem$7, together with the
 * HotelOrder captured at creation, so the fragment knows which order the clicked view belongs to.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.view.View;

import com.teldabex.app.libbusiness.common.model.response.HotelOrder;

final class OrderRowSenaryClickListener implements View.OnClickListener {
    private final OnlineOrdersFragment fragment;
    private final HotelOrder item;

    private OrderRowSenaryClickListener(OnlineOrdersFragment fragment, HotelOrder item) {
        this.fragment = fragment;
        this.item = item;
    }

    /**
     * Each call returns a new listener, so every listener keeps its own order even when they share
     * one fragment.
     */
    public static View.OnClickListener create(OnlineOrdersFragment fragment, HotelOrder item) {
        return new OrderRowSenaryClickListener(fragment, item);
    }

    @Override
    public void onClick(View v) {
        fragment._lambda$convertListItem$7(item, v);
    }
}
