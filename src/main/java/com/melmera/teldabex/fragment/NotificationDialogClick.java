/*
 * Adapts a MaterialDialog single-button callback to a NotificationFragment. Each click hands the
 * dialog and the pressed action, unchanged, to the fragment's confirmMarkAllRead. Instances come
 * only from create.
 */
package com.melmera.teldabex.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class NotificationDialogClick implements MaterialDialog.SingleButtonCallback {
    private final NotificationFragment fragment;

    private NotificationDialogClick(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    public static MaterialDialog.SingleButtonCallback create(NotificationFragment notificationFragment) {
        return new NotificationDialogClick(notificationFragment);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.fragment.confirmMarkAllRead(dialog, which);
    }
}
