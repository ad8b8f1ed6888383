// Stand-in for FastBle's scan callback (outside Bluetooth library, not served by a registry): a scan of a given length and what it found.
package com.clj.fastble.scan;

import android.bluetooth.BluetoothDevice;

import com.clj.fastble.exception.BleException;

import java.util.List;

public abstract class ListScanCallback {

    private final long timeoutMillis;

    public ListScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void onScanning(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }

    /** The scan is over; {@code devices} are all the devices seen. */
    public void onScanFinished(List<BluetoothDevice> devices) {
    }

    /** The scan is over; the same devices as {@link #onScanFinished} as an array. */
    public void onDeviceFound(BluetoothDevice[] devices) {
    }

    public void onScanError(BleException exception) {
    }
}
