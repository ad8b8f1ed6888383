/*
 * Passes a dialog button click to OnlineOrdersFragment's _lambda$cancelRefuseOrder$11, together
 * with the HotelOrder captured when the callback was made, so the fragment handles it for that
 * order.
 */
package com.melmera.teldabex.phasetwo.merchants;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.teldabex.app.libbusiness.common.model.response.HotelOrder;

final class OrderCancelDialogListener implements MaterialDialog.SingleButtonCallback {
    private final OnlineOrdersFragment fragment;
    private final HotelOrder item;

    private OrderCancelDialogListener(OnlineOrdersFragment fragment, HotelOrder item) {
        this.fragment = fragment;
        this.item = item;
    }

    /**
     * Each call builds a new instance and keeps the fragment and order exactly as passed, with no
     * null check.
     */
    public static MaterialDialog.SingleButtonCallback create(OnlineOrdersFragment fragment, HotelOrder item) {
        return new OrderCancelDialogListener(fragment, item);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The dialog and the pressed action go through unchanged, so the fragment decides what
        // each button means.
        fragment._lambda$cancelRefuseOrder$11(item, dialog, which);
    }
}
