/*
 * Scans for nearby BLE devices with a BleScanDeviceTask, lists them, and stores the tapped
 * device's address and name through Keeper as the bound device. Tapping the scan area either
 * starts a fresh scan or, while the label reads "扫描中", stops the current one. The task is given
 * scanDeviceCallBack, which wraps scanBleDeviceHandler, and that handler updates the label, the
 * list and the empty view. scanTask is cleared when a scan finishes, when it is stopped from the
 * scan area and in onDestroy; picking a device stops the task but keeps the reference.
 */
package com.melmera.teldabex.activity.scanbel;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.veclink.bracelet.bean.BluetoothDeviceBean;
import com.veclink.bracelet.bletask.BleCallBack;
import com.veclink.bracelet.bletask.BleScanDeviceTask;
import com.veclink.hw.bleservice.util.Keeper;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.BluetoothDeviceAdapter;
import com.melmera.teldabex.widget.MyListview;

public class ScanDevicesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.topbar)
    private NavigationBar topbar;
    @ViewInject(R.id.scanfl)
    private FrameLayout scanFl;
    @ViewInject(R.id.devicesListView)
    private MyListview listView;
    @ViewInject(R.id.run_img)
    private ImageView runImg;
    @ViewInject(R.id.scanTv)
    private TextView scanTv;
    @ViewInject(R.id.nodevices)
    private TextView nodevicesTv;

    BleScanDeviceTask scanTask;

    private RotateAnimation rotate;

    public static final String FILTERNAME = null;

    private BluetoothDeviceAdapter adapter;

    private static final int REQUEST_ENABLE_BT = 1;
    public static final String EXTRA_DEVICE_ADDRESS = "EXTRA_DEVICE_ADDRESS";
    public static final String EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME";
    public static final int RESULT_CODE = 31;

    /**
     * A new RotateAnimation is made on each call, turning the image about its own centre once
     * every 2000 ms without end; it is stopped by cancelling rotate when scanning ends.
     */
    private void startAnimation() {
        // 实例化旋转动画
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
                .5f);
        // 设置旋转动画的插补器，表示匀速旋转
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        // 设置动画执行的时长，毫秒为单位
        rotate.setDuration(2000);
        // 设置重复次数，－1为无线次数
        rotate.setRepeatCount(-1);
        // 将旋转动画加入到图片
        runImg.startAnimation(rotate);
    }

    @Override
    protected void initParameter() {
        topbar.setCenterText("扫描设备");
        adapter = new BluetoothDeviceAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        scanFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation restarts on every tap, even a tap that stops a scan, which then
                // cancels it below. If a task exists but the label does not yet read "扫描中", only
                // the animation restarts.
                startAnimation();
                if (scanTask == null) {
                    // Devices from the previous scan are removed before the new task starts adding
                    // them.
                    adapter.clearDevices();
                    scanTask = new BleScanDeviceTask(ScanDevicesActivity.this, scanDeviceCallBack);
                    scanTask.execute(0);
                } else if ("扫描中".equals(scanTv.getText())) {
                    if (scanTask != null) {
                        scanTask.stopScanTask();
                        // Clearing the reference lets the next tap start a new task.
                        scanTask = null;
                    }
                    scanTv.setText("重新扫描");
                    if (rotate != null)
                        rotate.cancel();
                }
            }
        });

        if (Keeper.getUserHasBindBand(this)) {
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.scan_smartdevices);
    }

    @Override
    protected void onDestroy() {
        if (scanTask != null) {
            scanTask.stopScanTask();
            scanTask = null;
        }
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The scan is stopped but scanTask keeps its reference, so a later tap on the scan area
        // does not start a new scan while the reference remains.
        if (scanTask != null)
            scanTask.stopScanTask();
        // position indexes adapter.devices directly, so it must match the order in which the
        // adapter shows the rows.
        BluetoothDeviceBean bluetoothDevice = adapter.devices.get(position);
        String mac = bluetoothDevice.getDevice_address();
        String name = bluetoothDevice.getDevice_name();
        Keeper.setBindDeviceMacAddress(this, mac);
        Keeper.setBindDeviceName(this, name);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Created without a Looper argument, this Handler is bound to the thread that builds the
     * activity, so its view updates run on that thread.
     */
    Handler scanBleDeviceHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // scan finished
                case 1001:
                case 1003:
                    // On either finishing code, an empty adapter swaps the list for the no-devices
                    // text, and a non-empty one shows the list.
                    if (adapter.getCount() == 0) {
                        listView.setVisibility(View.GONE);
                        nodevicesTv.setVisibility(View.VISIBLE);
                    } else {
                        nodevicesTv.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    if (scanTask != null) {
                        scanTask.stopScanTask();
                        scanTask = null;
                    }
                    scanTv.setText("重新扫描");
                    if (rotate != null)
                        rotate.cancel();
                    break;
                // a device was found
                case 1002:
                    BluetoothDeviceBean device = (BluetoothDeviceBean) msg.obj;
                    adapter.addDevice(device);
                    break;
                // scan started
                case 1000:
                    scanTv.setText("扫描中");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Declared after scanBleDeviceHandler, so the handler is already set when this initializer
     * runs, because field initializers run in textual order.
     */
    BleCallBack scanDeviceCallBack = new BleCallBack(scanBleDeviceHandler);

}
