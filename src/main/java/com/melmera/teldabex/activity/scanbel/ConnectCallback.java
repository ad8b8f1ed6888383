/*
 * Reacts to the result of connecting to one BluetoothDevice by updating the IphoneSettingActivity
 * it was given. A failure hides the dialogs, counts the failure and, on the UI thread, either
 * offers a reconnect through RetryConnectListener or, after repeated failures, may clear the saved
 * device. A success resets the count, saves the device and starts service discovery. When services
 * arrive, the activity sets up notify and writes "0100".
 */
package com.melmera.teldabex.activity.scanbel;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.exception.BleException;
import com.zenrotix.mvp.prefs.SharedPrefs;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 连接蓝牙回调
 */
class ConnectCallback extends BleGattCallback {
    final IphoneSettingActivity activity;
    final BluetoothDevice device;

    ConnectCallback(IphoneSettingActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public synchronized void onConnectFailure(BleException exception) {
        if (!IphoneSettingActivity.isExit) {
            try {
                if (activity.timeListener != null) {
                    activity.timeListener.cancel();
                }
                activity.hideDailog(activity.alertDialogBleMsg0);
                activity.hideDailog(activity.alertDialogBleMsg1);
                activity.hideDailog(activity.alertDialog);
            } catch (Exception ex) {
            }

            // Only onConnectSuccess sets the count back to 0, so the fourth failure in a row makes
            // it 4 and passes the > 3 check below.
            activity.connFailureCount = activity.connFailureCount + 1;
            CommonUtils.Vibrate(activity, new long[]{500, 500, 500, 500, 500, 500, 500}, false);
            activity.bleManager.handleException(exception);

            activity.runOnUiThread(() -> {
                activity.connOrDisconn(false);

                // Failures one to three offer a reconnect. From the fourth on, only exception code
                // 201 clears device_address and reinitialises, so the next scan lists devices
                // instead of reconnecting to a saved one.
                if (activity.connFailureCount > 3) {
                    int exceptionStatus = exception.getCode();
                    if (exceptionStatus == 201) {  //出现缓存问题
                        SharedPrefs.putValue(activity, "device_address", "");

                        activity.stopTaskNoElements(true);
                        activity.initDevices();
                        activity.initData();
                        activity.hideDailog(activity.alertDialog);
                        activity.hideDailog(activity.alertDialogBleMsg0);
                        activity.hideDailog(activity.alertDialogBleMsg1);

                        activity.showToast("因蓝牙缓存故障，或找不到设备,请尝试重新连接", 3000);
                    }

                    IphoneSettingActivity.hasBleName = false;
                } else {
                    IphoneSettingActivity.scanState = false;
                    activity.stopTaskNoElements(true);
                    activity.runOnUiThread(() -> {
                        // runOnUiThread runs this at once when already on the UI thread, so the
                        // message reads hasBleName before the line below clears it.
                        activity.showDailog(0, R.drawable._v_blue_ble_ds, IphoneSettingActivity.hasBleName ? "蓝牙君与您的设备失去了联系，或\n已被其他手机已连接占用,需要您重新连接啦！"
                                : "蓝牙君突然与您的设备失去了联系，需\n要您重新连接啦！", "重新连接", new RetryConnectListener(ConnectCallback.this), 0, false);
                    });
                    IphoneSettingActivity.hasBleName = false;
                }
            });
        }
    }

    @Override
    public void onConnectSuccess(BluetoothGatt gatt, int status) {
        activity.connFailureCount = 0;

        activity.runOnUiThread(() -> {
            activity.connOrDisconn(true);
            try {
                if (activity.timeListener != null) {
                    activity.timeListener.cancel();
                }
            } catch (Exception ex) {
            }

            // Observable.timer emits on RxJava's computation scheduler by default, so this
            // callback does not run on the UI thread.
            Observable.timer(2000L, TimeUnit.MILLISECONDS).subscribe(l -> {
                //广播
                activity.startBordcastAndDiu();
                activity.open = false;
                activity.open(activity.open);
            });
            activity.hideDailog(activity.alertDialogBleMsg0);
            activity.hideDailog(activity.alertDialogBleMsg1);
            activity.hideDailog(activity.alertDialog);
            IphoneSettingActivity.hasBleName = false;

            try {
                // Saved as name, "-", address; ScanCallback reads this key to reconnect. If saving
                // throws, the toast shows the value stored before.
                SharedPrefs.putValue(activity, "device_address", device.getName() + "-" + device.getAddress());
            } catch (Exception ex) {
            }
            activity.showToast("已连接-设备：" + SharedPrefs.getValue(activity, "device_address", "").toString(), 3000);
        });

        gatt.discoverServices();
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (!IphoneSettingActivity.isExit) {
            // Nothing runs after isExit is set; diu is sent only when the activity's diu field is
            // 1.
            activity.bleManager.refreshDeviceCache();

            activity.runOnUiThread(() -> {
                activity.stopTask(false);

                activity.setNotify();
                activity.write("0100");

                if (activity.diu == 1) {
                    activity.sendDiu(true);
                }
            });
        }
    }
}
