// Stand-in for FastBle's BleGattCallback (outside Bluetooth library, not served by a registry): the stages of a connection.
package com.clj.fastble.conn;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.exception.BleException;

public abstract class BleGattCallback {

    public void onConnecting(BluetoothGatt gatt, int status) {
    }

    public abstract void onConnectSuccess(BluetoothGatt gatt, int status);

    public abstract void onConnectFailure(BleException exception);

    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
    }

    public void onDisConnected(boolean isActiveDisConnected, BluetoothGatt gatt, int status) {
    }
}
