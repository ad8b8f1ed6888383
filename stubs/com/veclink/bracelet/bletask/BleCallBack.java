// Stand-in for the Veclink bracelet SDK's BleCallBack (outside device SDK, not served by a registry): hands the scan's progress to the app's handler.
package com.veclink.bracelet.bletask;

import android.os.Handler;

/**
 * Message codes sent to the handler: {@link #SCAN_STARTED}, {@link #DEVICE_FOUND} with a
 * BluetoothDeviceBean as obj, {@link #SCAN_FINISHED}, and {@link #SCAN_FAILED}.
 */
public class BleCallBack {

    public static final int SCAN_STARTED = 1000;
    public static final int SCAN_FINISHED = 1001;
    public static final int DEVICE_FOUND = 1002;
    public static final int SCAN_FAILED = 1003;

    private final Handler handler;

    public BleCallBack(Handler handler) {
        this.handler = handler;
    }

    Handler getHandler() {
        return handler;
    }
}
