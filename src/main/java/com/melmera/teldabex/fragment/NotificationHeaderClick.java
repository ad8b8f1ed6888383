/*
 * Click listener bound to one NotificationFragment. Every click passes the clicked view to the
 * fragment's showMarkAllReadDialog. The private constructor leaves create as the only way to build
 * one.
 */
package com.melmera.teldabex.fragment;

import android.view.View;

final class NotificationHeaderClick implements View.OnClickListener {
    private final NotificationFragment fragment;

    private NotificationHeaderClick(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    public static View.OnClickListener create(NotificationFragment notificationFragment) {
        return new NotificationHeaderClick(notificationFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.showMarkAllReadDialog(view);
    }
}
