// Stand-in for FastBle's BleManager (outside Bluetooth library, not served by a registry): reports the real Bluetooth switch, but no device can be reached, so scans find nothing and connections fail.
package com.clj.fastble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.conn.BleCharacterCallback;
import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.ListScanCallback;

import java.util.ArrayList;

/** Every callback is called on the main thread. */
public class BleManager {

    private static final String TAG = "BleManager";
    private static BleManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private boolean scanning;

    private BleManager() {
    }

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void init(Context context) {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to switch Bluetooth on; the answer comes to onActivityResult. */
    public void enableBluetooth(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    public boolean isInScanning() {
        return scanning;
    }

    public boolean isConnected() {
        return false;
    }

    /** Scans for the callback's time and then reports that no device was found. */
    public boolean scanDevice(final ListScanCallback callback) {
        if (scanning) {
            return false;
        }
        scanning = true;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanning = false;
                callback.onScanFinished(new ArrayList<BluetoothDevice>());
                callback.onDeviceFound(new BluetoothDevice[0]);
            }
        }, callback.getTimeoutMillis());
        return true;
    }

    public void connectDevice(BluetoothDevice device, final BleGattCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectFailure(new BleException(BleException.CODE_CONNECT_FAILURE, "device not reachable"));
            }
        });
    }

    /** Subscribes to a characteristic's notifications; false, as no device is connected. */
    public boolean notify(String serviceUuid, String characteristicUuid, BleCharacterCallback callback) {
        notConnected(callback);
        return false;
    }

    public boolean writeDevice(String serviceUuid, String characteristicUuid, byte[] data, BleCharacterCallback callback) {
        notConnected(callback);
        return false;
    }

    public void handleException(BleException exception) {
        Log.w(TAG, String.valueOf(exception));
    }

    public void refreshDeviceCache() {
    }

    public void closeBluetoothGatt() {
        scanning = false;
        main.removeCallbacksAndMessages(null);
    }

    private void notConnected(final BleCharacterCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new BleException(BleException.CODE_NOT_CONNECTED, "no device connected"));
            }
        });
    }
}
