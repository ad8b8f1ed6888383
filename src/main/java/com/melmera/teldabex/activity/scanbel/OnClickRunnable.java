package com.melmera.teldabex.activity.scanbel;

/**
 * Runnable that forwards to runOnClick of the list item click listener it was built with. Each
 * factory call makes a new instance.
 */
final class OnClickRunnable implements Runnable
{
    private final IphoneSettingActivity.DeviceListAdapter.ItemClickListener listener;

    private OnClickRunnable(IphoneSettingActivity.DeviceListAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    private static Runnable getLambda(IphoneSettingActivity.DeviceListAdapter.ItemClickListener listener) {
        return new OnClickRunnable(listener);
    }

    public static Runnable lambdaFactory(IphoneSettingActivity.DeviceListAdapter.ItemClickListener listener) {
        return getLambda(listener);
    }

    @Override
    public void run() {
        listener.runOnClick();
    }
}
