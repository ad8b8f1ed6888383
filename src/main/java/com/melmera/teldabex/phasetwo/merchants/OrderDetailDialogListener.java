/*
 * Supplies a stateless dialog button callback that hands each click straight to the static
 * OnlineOrderDetailFragment._lambda$initLayout$0.
 */
package com.melmera.teldabex.phasetwo.merchants;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OrderDetailDialogListener implements MaterialDialog.SingleButtonCallback {

    /**
     * Built once when the class loads; since the object holds no fields, this one instance can
     * serve every dialog that needs it.
     */
    private static final OrderDetailDialogListener instance = new OrderDetailDialogListener();

    private OrderDetailDialogListener() {
    }

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return instance;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        OnlineOrderDetailFragment._lambda$initLayout$0(materialDialog, dialogAction);
    }

}
