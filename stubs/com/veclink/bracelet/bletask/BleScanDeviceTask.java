// Stand-in for the Veclink bracelet SDK's BleScanDeviceTask (outside device SDK, not served by a registry): no bracelet can be reached, so a scan starts and ends finding nothing.
package com.veclink.bracelet.bletask;

import android.content.Context;

public class BleScanDeviceTask {

    /** How long a scan runs before it reports that it has finished. */
    private static final long SCAN_MILLIS = 3000;

    private final BleCallBack callBack;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            callBack.getHandler().sendEmptyMessage(BleCallBack.SCAN_FINISHED);
        }
    };

    public BleScanDeviceTask(Context context, BleCallBack callBack) {
        this.callBack = callBack;
    }

    /** Starts the scan; {@code timeoutSeconds} is not used, the scan always ends after a few seconds. */
    public void execute(int timeoutSeconds) {
        callBack.getHandler().sendEmptyMessage(BleCallBack.SCAN_STARTED);
        callBack.getHandler().postDelayed(finish, SCAN_MILLIS);
    }

    public void stopScanTask() {
        callBack.getHandler().removeCallbacks(finish);
    }
}
