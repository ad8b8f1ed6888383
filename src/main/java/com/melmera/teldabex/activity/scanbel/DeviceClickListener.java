/*
 * Handles a tap on one scanned Bluetooth device row. It marks the scan state on
 * IphoneSettingActivity, shows a connecting label in the row, and asks the adapter's activity to
 * connect. If connecting fails, the row label goes back to its tap-to-connect text, the activity's
 * dialog is hidden and a runnable built from this listener is posted to the UI thread.
 * retryAfterDelay shows a toast and restarts scanning one second later.
 */
package com.melmera.teldabex.activity.scanbel;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.melmera.teldabex.activity.scanbel.IphoneSettingActivity.DeviceListAdapter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.Observable;

  class DeviceClickListener implements View.OnClickListener {
        final DeviceListAdapter listAdapter;
        final BluetoothDevice bluetoothDevice;
        final DeviceListAdapter.ViewHolder holder;

        DeviceClickListener(DeviceListAdapter adapter, DeviceListAdapter.ViewHolder holder, BluetoothDevice device) {
            this.listAdapter = adapter;
            this.holder = holder;
            this.bluetoothDevice = device;
        }

        final void retryAfterDelay() {
            listAdapter.activity.showToast("此设备不符合该应用,1秒后自动重新扫描");
            // Observable.timer emits once after 1000 ms on RxJava's computation scheduler by
            // default, so scanBluetooth is called off the UI thread.
            Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    listAdapter.activity.scanBluetooth();
                }
            });
        }

        @Override
        public void onClick(View view) {
            IphoneSettingActivity.hasBleName=true;
            IphoneSettingActivity.scanState=false;
            holder.tvStates.setVisibility(View.VISIBLE);
            holder.tvStates.setText("正在连接");
            boolean ok = listAdapter.activity.connectionSginDevices(bluetoothDevice);
            if (!ok) {
                holder.tvStates.setVisibility(View.VISIBLE);
                holder.tvStates.setText("点击连接");
                listAdapter.activity.hideDailog(listAdapter.activity.alertDialog);
                listAdapter.activity.runOnUiThread(OnClickRunnable.lambdaFactory(this));
            }
        }
    }
