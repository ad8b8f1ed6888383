/*
 * Runnable bound to one IphoneSettingActivity that calls its runConnectionDevices when run;
 * lambdaFactory builds a new instance through getLambda on each call, unlike the shared
 * ConnDeviceRunnable.
 */
package com.melmera.teldabex.activity.scanbel;

final class ConnectionDevicesRunnable implements Runnable
{
    private final IphoneSettingActivity activity;
    private ConnectionDevicesRunnable(IphoneSettingActivity activity) {
        this.activity = activity;
    }
    private static Runnable getLambda(IphoneSettingActivity activity) {
        return new ConnectionDevicesRunnable(activity);
    }

    public static Runnable lambdaFactory(IphoneSettingActivity activity) {
        return getLambda(activity);
    }
    @Override
    public void run() {
        activity.runConnectionDevices();
    }
}
