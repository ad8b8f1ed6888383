package com.melmera.teldabex.activity.scanbel;

import com.zenrotix.mvp.prefs.Callbacks;

import java.util.concurrent.TimeUnit;

import rx.Observable;

class DelayedScanListener implements Callbacks.RequestListener {
    final IphoneSettingActivity activity;

    DelayedScanListener(IphoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(String result) {
        // Loading shows at once. Hiding the dialog and scanning both wait for the Observable.timer
        // callback, unlike RetryScanListener.
        activity.showLoading(activity, "请稍后...");
        Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribe(l -> {
            activity.hideDailog(activity.alertDialogBleMsg0);
            activity.scanBluetooth();
        });
    }
}
