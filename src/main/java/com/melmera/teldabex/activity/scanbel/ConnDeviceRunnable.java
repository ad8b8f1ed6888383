/*
 * Shared single Runnable that calls the static IphoneSettingActivity.runConnDevice when run;
 * lambdaFactory returns that same instance every time.
 */
package com.melmera.teldabex.activity.scanbel;

final class ConnDeviceRunnable implements Runnable
{
    private static final ConnDeviceRunnable instance = new ConnDeviceRunnable();

    private ConnDeviceRunnable() { }

    public static Runnable lambdaFactory() {
        return instance;
    }
    @Override
    public void run() {
        IphoneSettingActivity.runConnDevice();
    }
}
