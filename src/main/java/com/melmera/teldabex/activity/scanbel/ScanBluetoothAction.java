/*
 * RxJava Action1 bound to one IphoneSettingActivity that passes each emitted value to
 * runScanBluetooth after a cast to Long, so it may only subscribe to sources emitting Long, such
 * as Observable.timer.
 */
package com.melmera.teldabex.activity.scanbel;

import rx.functions.Action1;

final class ScanBluetoothAction implements Action1
{
    private final IphoneSettingActivity activity;

    private ScanBluetoothAction(IphoneSettingActivity activity) {
        this.activity = activity;
    }

    private static Action1 getLambda(IphoneSettingActivity activity) {
        return new ScanBluetoothAction(activity);
    }

    public static Action1 lambdaFactory(IphoneSettingActivity activity) {
        return getLambda(activity);
    }

    @Override
    public void call(Object object) {
        activity.runScanBluetooth((Long) object);
    }
}
