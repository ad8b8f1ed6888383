/*
 * Runnable that captures an IphoneSettingActivity and a string and passes the string to runWrite
 * when run; each lambdaFactory call builds a new instance, so every scheduled write keeps its own
 * value.
 */
package com.melmera.teldabex.activity.scanbel;

final class WriteRunnable implements Runnable
{
    private final IphoneSettingActivity activity;
    private final String value;

    private WriteRunnable(IphoneSettingActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    private static Runnable getLambda(IphoneSettingActivity activity, String value) {
        return new WriteRunnable(activity, value);
    }

    public static Runnable lambdaFactory(IphoneSettingActivity activity, String value) {
        return getLambda(activity, value);
    }

    @Override
    public void run() {
        activity.runWrite(value);
    }
}
