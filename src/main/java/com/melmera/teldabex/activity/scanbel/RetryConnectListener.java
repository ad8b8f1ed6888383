/*
 * Reconnect button handler for ConnectCallback's failure dialog. It reinitialises the device list,
 * starts a new scan, then hides all three dialogs of the activity reached through the stored
 * callback; the result string is ignored.
 */
package com.melmera.teldabex.activity.scanbel;

import com.zenrotix.mvp.prefs.Callbacks;

class RetryConnectListener implements Callbacks.RequestListener {
    final ConnectCallback connectCallback;

    RetryConnectListener(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public void onRequestComplete(String result) {
        connectCallback.activity.initDevices();
        connectCallback.activity.scanBluetooth();

        connectCallback.activity.hideDailog(connectCallback.activity.alertDialog);
        connectCallback.activity.hideDailog(connectCallback.activity.alertDialogBleMsg0);
        connectCallback.activity.hideDailog(connectCallback.activity.alertDialogBleMsg1);
    }
}
