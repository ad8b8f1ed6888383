package com.melmera.teldabex.activity.scanbel;

import com.zenrotix.mvp.prefs.Callbacks;

import java.util.concurrent.TimeUnit;

import rx.Observable;

class RetryScanListener implements Callbacks.RequestListener {
    final IphoneSettingActivity activity;

    RetryScanListener(IphoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(String result) {
        // scanBluetooth runs from the callback passed to Observable.timer, while the dialog below is
        // hidden straight away.
        Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribe(l -> {
            activity.scanBluetooth();
        });
        activity.hideDailog(activity.alertDialogBleMsg0);
    }
}
