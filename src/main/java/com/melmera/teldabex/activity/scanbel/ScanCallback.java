/*
 * Receives the devices found by a list scan and decides what the activity does with them. When a
 * device_address is saved, it tries connectionLocalDevices on each device in order, then
 * connectionDevices, stopping at the first true result; if neither matches, it cancels the timer
 * and calls timerFinished. With nothing saved, it shows only devices whose name contains "XMLY".
 * Any exception ends the scan the same way as no match.
 */
package com.melmera.teldabex.activity.scanbel;

import android.bluetooth.BluetoothDevice;

import com.clj.fastble.scan.ListScanCallback;
import com.zenrotix.mvp.prefs.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始扫描
 */
class ScanCallback extends ListScanCallback {
    final IphoneSettingActivity activity;

    ScanCallback(IphoneSettingActivity activity, long timeoutMillis) {
        super(timeoutMillis);
        this.activity = activity;
    }

    @Override
    public synchronized void onDeviceFound(BluetoothDevice[] bluetoothDevices) {
        try {
            if (bluetoothDevices != null && (bluetoothDevices.length == 0)) {
            }

            // Until scanState is true, which the list branch below sets, each delivery posts
            // dialog type 1 to the UI thread.
            if (!IphoneSettingActivity.scanState) {
                activity.runOnUiThread(() -> {
                    activity.showDailog(1, 0, "", "", null, 0, false);
                });
            }

            String deviceName = (String) SharedPrefs.getValue(activity, "device_address", "");
            if (deviceName != null && deviceName.length() > 0) {
                boolean iscon = false;

                //连接本地之前持久化的设备
                for (int i = 0; i < bluetoothDevices.length; i++) {
                    final BluetoothDevice coonDevice = bluetoothDevices[i];
                    boolean temp = activity.connectionLocalDevices(bluetoothDevices, coonDevice, deviceName, i);
                    if (temp == true) {
                        iscon = true;
                        break;
                    }
                }

                if (iscon == false) {
                    for (int i = 0; i < bluetoothDevices.length; i++) {
                        final BluetoothDevice coon_Device = bluetoothDevices[i];
                        // Each non-matching device in this second pass calls hideLoading, so with
                        // three devices and a match at the third, hideLoading runs twice.
                        boolean temp1 = activity.connectionDevices(bluetoothDevices, coon_Device, deviceName, i);
                        if (temp1 == true) {
                            iscon = true;
                            break;
                        } else {
                            activity.hideLoading();
                        }
                    }
                    if (iscon == false) {
                        if (activity.timeListener != null) {
                            activity.timeListener.cancel(); //停止定时
                        }

                        activity.timerFinished();
                    }
                    return;
                } else {
                    return;
                }
            } else {
                // Names can be null, hence the check before contains. For example, names
                // "XMLY-01", null and "Phone" leave one device. An empty list leaves the dialogs
                // and scanState unchanged, though loading is still hidden.
                List<BluetoothDevice> bluetoothlist = new ArrayList<>();
                for (int j = 0; j < bluetoothDevices.length; j++) { //所有扫描到的设备
                    if (bluetoothDevices[j].getName() != null && bluetoothDevices[j].getName().contains("XMLY")) {
                        bluetoothlist.add(bluetoothDevices[j]);
                    }
                }
                activity.hideLoading();
                if (bluetoothlist.size() > 0) {
                    IphoneSettingActivity.scanState = true;
                    activity.hideDailog(activity.alertDialogBleMsg0);
                    activity.hideDailog(activity.alertDialogBleMsg1);
                    activity.showDevicesList(bluetoothlist);
                }
            }
        } catch (Exception ex) {
            // A failure thrown anywhere above, including from the connect helpers, hides loading
            // and ends the scan as if nothing matched.
            ex.printStackTrace();
            activity.hideLoading();
            if (activity.timeListener != null) {
                activity.timeListener.cancel(); //停止定时
            }
            activity.timerFinished();
        }
    }
}
