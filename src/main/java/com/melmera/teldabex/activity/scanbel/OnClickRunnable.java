package com.melmera.teldabex.activity.scanbel;

/**
 * Runnable that forwards to retryAfterDelay of the device row click listener it was built with. Each
 * factory call makes a new instance.
 */
final class OnClickRunnable implements Runnable
{
    private final DeviceClickListener listener;

    private OnClickRunnable(DeviceClickListener listener) {
        this.listener = listener;
    }

    private static Runnable getLambda(DeviceClickListener listener) {
        return new OnClickRunnable(listener);
    }

    public static Runnable lambdaFactory(DeviceClickListener listener) {
        return getLambda(listener);
    }

    @Override
    public void run() {
        listener.retryAfterDelay();
    }
}
