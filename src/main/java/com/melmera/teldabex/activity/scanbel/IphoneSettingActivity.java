/*
 * Runs a timed session on a Bluetooth LE device: it scans for devices whose name contains "XMLY",
 * connects through the FastBle BleManager, and writes hex command strings built from two wheel
 * selections (a level from 1 to 6 and minutes from 1 to 10). Start, pause, resume and end controls
 * switch between an idle and a running layout. During a session a CountDownView counts down and a
 * ProgressThread posts a falling count to the arc once a second through handlerProcess. When a
 * session finishes or is stopped, the whole minutes used are added to counters in SharePreference
 * and uploaded, and onHandleMessage applies the figures the server returns. connectState and a set
 * of static flags coordinate the parts: isEnable gates every dialog, connectState gates most
 * controls, connectioning and scanState steer scanning, mflag pauses the progress thread, and
 * window focus starts scans or shows the Bluetooth-enable prompt.
 */
package com.melmera.teldabex.activity.scanbel;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import carraydraw.com.coutdowntimelibrary.countdown.CountDownView;
import carraydraw.com.coutdowntimelibrary.countdown.TimeCounter;

import com.czp.library.ArcProgress;
import com.google.gson.Gson;
import com.lantouzi.wheelview.WheelView;
import com.zenrotix.mvp.prefs.Callbacks;
import com.zenrotix.mvp.prefs.SharedPrefs;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.model.response.MassageResponse;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.widget.MyListview;
import com.melmera.teldabex.widget.UpDownTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class IphoneSettingActivity extends BaseActivity {
    /**
     * Preference key for the last connected device, stored as its name, a dash, then its address.
     * An empty value means no device is bound. onScanFinished compares scanned devices against it,
     * and stopRuned clears it.
     */
    private static final String DEVICE_ADDRESS="device_address";
    Handler handlerTimers;
    TimerRunnable timerRunnable;
    /**
     * Count the 500 ms ticks of TimerRunnable and TimerRunnable2. They are static, so they outlive
     * one activity instance, and initData sets them back to 0.
     */
    static int timerIndex = 0, timerIndex2 = 0;
    TextView btnStart, btn_stop, btn_connection, btn_js;
    LinearLayout llQD, llTimerLeng;
    WheelView wheelview2, wheelview3;
    int counter;
    ArcProgress myProgress01;

    CountDownView countdownhour;
    private NavigationBar simpleTopBar;
    private final static int REQUEST_CODE_BLUETOOTH_ON = 0x315;
    /**
     * Applies the values that ProgressThread posts: msg.what carries the remaining count and
     * msg.obj the ArcProgress to update. The handler is created while the activity is constructed
     * on the UI thread, so handleMessage runs there and the background loop never touches the view
     * directly.
     */
    Handler handlerProcess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ArcProgress progressBar = (ArcProgress) msg.obj;
            progressBar.setProgress(msg.what);
        }
    };

    /**
     * True only between onConnectSuccess and a disconnect, destoryApp or stopRuned. open, sendDiu
     * and sendPhone send nothing while it is false, and the controls read it through
     * connectStateNo.
     */
    private boolean connectState = false;
    com.clj.fastble.BleManager bleManager;
    public static final String B_PHONE_STATE="android.intent.action.PHONE_STATE";
    public BroadcastReceiverMgr mBroadcastReceiver;

    /**
     * UUID_WRITE and UUID_NOTIFY are characteristics of the UUID_SERVICE service: write_ writes
     * commands to the first, and setNotify subscribes to the second.
     */
    private static final String UUID_NOTIFY = "00002bb2-0000-1000-8000-00805f9b34fb";

    private static final String UUID_SERVICE = "00001960-0000-1000-8000-00805f9b34fb";

    private static final String UUID_WRITE = "00002bb1-0000-1000-8000-00805f9b34fb";
    TextView tvNameQD, tvNameTimeLevel, tvTimeLeng, tv_state, tvShengYuTimes, tvQD, tvTimeLevel;
    RelativeLayout rlRuning;
    RelativeLayout ll_info;

    View view0, view1;
    /**
     * Set to the current instance by initData, so it points at the newest activity of this type.
     */
    public static IphoneSettingActivity context;

    /**
     * connectioning is set whenever a connection attempt starts (scan hit, list click or fallback)
     * and cleared on failure or disconnect; while it is true the scan callbacks start nothing new.
     * mflag gates ProgressThread: when true each pass sleeps and posts, and when false it only
     * decrements.
     */
    private static boolean connectioning = false,mflag=true;
    boolean open = false;
    /**
     * source holds the wheelview2 value (1 to 6) and time the wheelview3 value in minutes (1 to
     * 10). Both become two-digit fields in the commands built by open and sendDiu. The wheel
     * listeners and the start and resume paths copy them from the wheels.
     */
    private int time = 1, source = 1;
    /**
     * Countdown length in seconds when idle: the wheelview3 value times 60, so "5" gives 300.
     * After a pause it holds countdownhour.getTtime() instead, so that resume continues from the
     * paused value. ProgressThread reads it once, when it is constructed.
     */
    private int times = 0;
    /**
     * Two further two-digit fields of the command. startBordcastAndDiu sets both to 1, and sendDiu
     * sends its own "01"/"00" in place of diu.
     */
    public int phone = 0, diu = 0;
    private AnimationDrawable animationDrawable;
    TextView tv1, tv2, tv3, tv1Val, tv2Val, tv3Val;
    UpDownTextView ut1Val, ut3Val;
    private MassageResponse myBleDataInfoEntity;
    /**
     * Last wheelview2 value seen by its listener; onWheelItemSelected copies it into source.
     */
    int QD = 0;
    private long timeTag = 0;

    /**
     * Stops both session timers. The countdown view is reset and paused. Setting remaining to 0
     * lets the progress loop end after at most one more pass, because the while condition fails
     * once it reaches -1. Because mflag is set back to true, that last pass still sleeps a second
     * and posts 0 to the bar if the thread is alive.
     */
    private void cleanThreadandProcess() {
        if (countdownhour != null) {
            countdownhour.reset();
            countdownhour.pause();
        }
        if (progressThread != null) {
            progressThread.remaining = 0;
        }
        if (handlerProcess != null) {
            handlerProcess.removeCallbacks(progressThread);
        }
        mflag=true;
    }
    /**
     * Same as cleanThreadandProcess but without countdownhour.reset().
     */
    private void cleanThreadandProcessTxt() {
        if (countdownhour != null) {
            countdownhour.pause();
        }
        if (progressThread != null) {
            progressThread.remaining = 0;
        }
        if (handlerProcess != null) {
            handlerProcess.removeCallbacks(progressThread);
        }
        mflag=true;
    }
    /**
     * Converts the hex text to bytes with HexUtil and writes them to UUID_WRITE. A failure is
     * handed to bleManager.handleException, and success needs no action. The only callers are
     * runWrite and runWriteDelayed, so every write passes through the two-second spacing in write.
     */
    private void write_(String msg) {
        bleManager.writeDevice(UUID_SERVICE, UUID_WRITE, com.clj.fastble.utils.HexUtil.hexStringToBytes(msg), new com.clj.fastble.conn.BleCharacterCallback() {
            @Override
            public void onFailure(com.clj.fastble.exception.BleException exception) {
                bleManager.handleException(exception);

            }

            @Override
            public void onSuccess(final BluetoothGattCharacteristic characteristic) {

            }
        });
    }
    /**
     * Time slot of the latest scheduled write. While writes are queued it can lie up to several
     * seconds in the future. setNotify sets it to the moment of subscribing.
     */
    private long upWriteTime;
    private Boolean upCmdIsCancel=false;

    // Keeps BLE writes at least two seconds apart; later writes are delayed
    public synchronized void write(final String msg) {
        // Example: last slot 10000 ms and a call at 10500 gives a gap of 500, so the write waits
        // 1500 ms and the slot moves to 12000. A further call at 10600 sees a gap of -1400, waits
        // 3400 ms and lands at 14000, so queued writes keep their two-second spacing and their
        // order.
        if ((System.currentTimeMillis() - upWriteTime) > 2000) {
            upWriteTime = System.currentTimeMillis();
            runOnUiThread(WriteRunnable.lambdaFactory(this, msg));
        } else {
            long time = 2000 - (System.currentTimeMillis() - upWriteTime);
            upWriteTime += 2000;
            // The delayed write is observed on the Android main thread, and the immediate one goes
            // through runOnUiThread, so both paths hand the BLE write to the UI thread.
            Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(WriteDelayedAction.lambdaFactory(this, msg));
        }
    }

    void runWrite(String msg) {
        write_(msg);
    }

    void runWriteDelayed(String msg, Long aLong) {
        write_(msg);
    }


    /**
     * Builds the 20-character command from the current fields and writes it while connected.
     * open(true) puts the minutes in the second field, and open(false) puts "00" there but keeps
     * the others. When not connected it calls showDailog type 0 with image id 0, which builds the
     * Bluetooth-enable prompt, and nothing is sent.
     */
    public void open(boolean open) {
        if (connectState) {
            String s;
            if (open) {
                s = "AA" + format(time);
            } else {
                s = "AA" + "00";
            }
            // Example: open(true) with time 5, source 3, phone 0 and diu 0 gives "AA05" + "03" +
            // "00" + "00" + "0000" + "000055" = "AA050300000000000055". The fields are decimal
            // digits, yet hexStringToBytes reads each pair as one byte, so a time of 10 is sent as
            // byte 0x10.
            s += format(source) + format(phone)
                    + format(diu) + "0000" + "000055";
            synchronized (upCmdIsCancel) {
                upCmdIsCancel = true;
                write(s);
            }

        } else {
            showDailog(0, 0, "", "", null, 0, false);
        }

    }

    int connFailureCount = 0;


    /**
     * Zero-pads to two decimal digits: 5 gives "05" and 10 gives "10". The wheel lists stop at 10
     * and 6, so the command keeps its 20-character length; a value of 100 or more would give three
     * digits and lengthen it.
     */
    private String format(int time) {
        return String.format("%02d", time);
    }

    /**
     * Registers one BroadcastReceiverMgr for the phone-state action, with the highest filter
     * priority. The class-wide lock and the null check stop a second registration while the field
     * is set.
     */
    public void registerIt() {
        synchronized (IphoneSettingActivity.class) {
            if (mBroadcastReceiver == null) {
                mBroadcastReceiver = new BroadcastReceiverMgr(this);
                final IntentFilter filter = new IntentFilter();
                filter.addAction(B_PHONE_STATE);
                filter.setPriority(Integer.MAX_VALUE);
                registerReceiver(mBroadcastReceiver, filter);
            }
        }
    }

    /**
     * Unregisters the phone-state receiver if one was created. Unregistering a receiver that is no
     * longer registered throws on Android, which is why any exception is swallowed here. The field
     * itself is left as it is.
     */
    public void unregisterIt() {
        synchronized (IphoneSettingActivity.class) {
            if (mBroadcastReceiver != null) {
                try {
                    unregisterReceiver(mBroadcastReceiver);
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Acts only while connected, Bluetooth is on and a session is running. It pauses the session
     * the same way btn_stop does, sends the off command and then a fixed command string, and shows
     * a "继续" dialog. In every other case it shows the enable prompt or the scanning dialog.
     */
    public void sendPhone() {
        if (connectState) {
            synchronized (upCmdIsCancel) {
                if (bleManager != null && !bleManager.isBlueEnable()) {
                    isEnable = true;
                    bleEnable = true;
                    showDailog(0, 0, "", "", null, 0, false);
                } else if (connectStateNo()) {
                    if (isRuning) {
                        isRuning = true;
                        simpleTopBar.setCenterText("暂停按摩");
                        btn_js.setVisibility(View.VISIBLE);
                        btn_connection.setVisibility(View.VISIBLE);
                        btn_stop.setVisibility(View.GONE);
                        countdownhour.pause();
                        // The countdown's own remaining value becomes times, so a later resume
                        // starts from where the pause happened.
                        times = Integer.parseInt(countdownhour.getTtime() + "");
                        open = false;
                        open(open);
                        if (thread.isAlive()) {
                            mflag = false;
                            // The progress count is put back to tempI, the last value posted. With
                            // mflag false the loop stops sleeping and posting, so the arc freezes
                            // at that value.
                            progressThread.remaining=tempI;
                        } else {
                            mflag = false;
                            progressThread.remaining=tempI;
                        }

                        upCmdIsCancel = false;
                        // Written after the off command above; write keeps it at least two seconds
                        // behind that command.
                        write("AA020301000100000055");
                        // A "继续" label makes showDailog replace the confirm listener, so the
                        // callback given here is not run. The confirm button resumes the session,
                        // and the cancel button stops it, saves the elapsed minutes and resets the
                        // layout.
                        showDailog(0, R.drawable._v_blue_ble_ds,
                                "主人，您的按摩因为来电提醒中断了\n哦，赶紧继续吧", "继续", new Callbacks.RequestListener() {

                                    @Override
                                    public void onRequestComplete(String result) {
                                        if (isRuning) {
                                            initDevices();
                                            btn_js.setVisibility(View.GONE);
                                            btn_connection.setVisibility(View.GONE);
                                        }
                                        hideDailog(alertDialogBleMsg0);
                                        finish();
                                    }
                                }, 0, false);
                    }
                } else {
                    showDailog(1, 0, "", "", null, 0, false);
                }
            }
        } else {
            showDailog(1, 0, "", "", null, 0, false);
        }
    }

    /**
     * Builds the same command layout as open, but the diu field is fixed to "01" when on and "00"
     * when off. Example: on, with time 5, source 3 and phone 1, gives "AA050301010000000055". When
     * not connected it only shows the scanning dialog.
     */
    public void sendDiu(boolean isOn) {
        if (connectState) {
            String s;
            String sDiu;
            if (isOn) {
                s = "AA" + format(time);
                sDiu = "01";
            } else {
                sDiu = "00";
                s = "AA" + "00";
            }
            s += format(source) + format(phone)
                    + sDiu + "0000" + "000055";

            synchronized (upCmdIsCancel) {
                upCmdIsCancel = false;
                write(s);
            }

        } else {
            showDailog(1, 0, "", "", null, 0, false);
        }
    }

    /**
     * Sets phone to 1 before registering the receiver and before sending, so this command and
     * every later one carry the phone field as 1.
     */
    final void startBordcastAndDiu() {
        phone = 1;
        registerIt();
        diu = 1;
        sendDiu(true);
    }

    /**
     * Fetches and initialises the BleManager singleton only when this activity holds none yet.
     * runScanBluetooth fetches and initialises it again before rescanning.
     */
    private void initBle() {
        if (bleManager == null) {
            bleManager = com.clj.fastble.BleManager.getInstance();
            bleManager.init(this);
        }
    }

    /**
     * Closes the GATT connection. The manager reference itself is kept.
     */
    private void relaseBle() {
        if (bleManager != null) {
            bleManager.closeBluetoothGatt();
        }
    }

    /**
     * Adapter for the device-choice dialog that showDevicesList opens. Tapping a row starts a
     * connection to that device.
     */
    public class DeviceListAdapter extends BaseAdapter {
        final IphoneSettingActivity activity = IphoneSettingActivity.this;
        private Context mContext;
        public List<BluetoothDevice> listItems = new ArrayList<BluetoothDevice>();

        public DeviceListAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Replaces the list reference with the caller's list and redraws. A null list is tolerated
         * by getCount, which then reports 0 rows.
         */
        public void addDeviceItem(List<BluetoothDevice> mList) {
            this.listItems = mList;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return listItems == null ? 0 : listItems.size();
        }

        /**
         * Returns the position rather than the device; getView reads the device from listItems
         * itself.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public final class ViewHolder {
            public TextView address_view;
            public LinearLayout ll_dev;
            public TextView tvStates;
        }

        /**
         * Recycles row views through the ViewHolder kept in the view's tag. Each bind writes
         * "点击连接" again, because a recycled row may still show "连接中" from an earlier tap.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final BluetoothDevice item = listItems.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_devices_list, null);
                holder.address_view = (TextView) convertView.findViewById(R.id.deviceName);
                holder.ll_dev = (LinearLayout) convertView.findViewById(R.id.ll_dev);
                holder.tvStates = (TextView) convertView.findViewById(R.id.tvStates);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvStates.setVisibility(View.VISIBLE);
            holder.tvStates.setText("点击连接");

            holder.address_view.setText(item.getName() + "-" + item.getAddress());

            // The tap marks the row as connecting and starts connDevice. connectioning is set
            // after the attempt has started, and a connect failure or disconnect clears it again.
            holder.ll_dev.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    holder.tvStates.setText("连接中");
                    connDevice(item);
                    connectioning=true;
                }
            });
            return convertView;
        }
    }

    /**
     * Scan callback built with a 4000 ms period. onScanning connects to the first matching device
     * as soon as it is seen. onScanFinished only picks a device when no connection has been
     * started by then.
     */
    private final com.clj.fastble.scan.ListScanCallback scanCallback = new com.clj.fastble.scan.ListScanCallback(4000L) {
        @Override
        public void onScanning(final BluetoothDevice bleDevice, int rssi, byte[] scanRecord) {
            if (!connectioning) {
                // A tempI of 0 means no session progress has been recorded, and only then is the
                // scanning dialog requested. showDailog itself still does nothing while isEnable
                // is false.
                if (tempI == 0) {
                    showDailog(1, 0, "", "", null, 0, false);
                }
                // The first result whose name contains "XMLY" wins. connectioning is set before
                // the connection is posted to the UI thread, so later results in the same scan are
                // ignored.
                if( bleDevice!=null&&bleDevice.getName()!=null&&bleDevice.getName().contains("XMLY") ){
                connectioning=true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connDevice(bleDevice);
                    }
                });
                }
            }
        }

        @Override
        public void onScanError(com.clj.fastble.exception.BleException error) {
            hideLoading();

        }

        @Override
        public void onScanFinished(List<BluetoothDevice> scanResultList) {
            hideLoading();
            if (scanResultList.size() > 0) {
                if (!connectState) {
                    if (!connectioning) {
                        final List<BluetoothDevice> disModels = new ArrayList<BluetoothDevice>();
                        for (BluetoothDevice dm : scanResultList) {
                            if (dm.getName() != null && dm.getName().contains("XMLY")) {
                                disModels.add(dm);
                            }
                        }
                        BluetoothDevice[] discoveredDevicesz = disModels.toArray(new BluetoothDevice[disModels.size()]);
                        // Reads the stored "name-address" string, which is empty when no device
                        // has been bound yet.
                        String devicesName = (String) SharedPrefs.getValue(IphoneSettingActivity.this, DEVICE_ADDRESS, "");
                        if (disModels.size() < 1) {
                            if (!devicesName.equals("")) {
                                showToast("未扫到" + devicesName + " 设备", 3000L);
                            } else {
                                showToast("未扫到可用蓝牙", 4000L);
                            }
                        } else if (disModels.size() == 1 && devicesName.equals("")) {
                            // Only one device and none bound yet: connect to it directly
                            connectionSginDevices(disModels.get(0));
                        } else if (devicesName.equals("")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    showDevicesList(disModels);
                                }
                            });
                        } else {
                            // Stops at the first call that starts a connection. connectionDevices
                            // falls back to the last entry, so with a stored device a connection
                            // always starts here even when no name matches.
                            for (int i = 0; i < discoveredDevicesz.length; i++) {
                                if (connectionDevices(discoveredDevicesz, discoveredDevicesz[i], devicesName, i)) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Static and set by destoryApp and stopRuned; notifyCallback and onWindowFocusChanged return
     * early while it is true, and initData clears it.
     */
    static boolean isExit = false;

    /**
     * Shutdown order: isExit is set first so that incoming notifications are ignored. Dialogs are
     * dismissed before their references are dropped, and isEnable is cleared so that no new dialog
     * opens. open(false) checks connectState, so a running session is switched off before
     * connectState is cleared. The GATT connection is closed last.
     */
    private void destoryApp() {
        isExit = true;
        dismissDialog();
        relaseDialog();
        isEnable = false;
            unregisterIt();
            if (isRuning) {
                open = false;
                open(open);
                isRuning = false;
            }
        connectState = false;
        cleanThreadandProcess();
        relaseBle();
    }

    /**
     * Resets the static flags that persist between instances of this activity: progress, dialogs,
     * scanning and the running state all start fresh. The BLE manager is then created if needed.
     */
    final void initData() {
        hasBleName = false;
        tempI=0;
        mflag=true;
        timerIndex = 0;
        scanState = false;
        timerIndex2 = 0;
        isEnable = true;
        context = this;
        bleEnable = true;
        isRuning = false;
        isExit = false;
        initBle();
    }
    /**
     * Returns the screen to the idle layout with a full arc. times is recomputed from the wheel,
     * so "5" gives 300 seconds, and isRuning is cleared. It does not touch the countdown view or
     * the progress thread; callers stop those separately.
     */
    final void initDevices() {
        myProgress01.setProgress(myProgress01.getMax());
        times = Integer.parseInt((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) * 60;
        btnStart.setVisibility(View.VISIBLE);
        vAplh.setVisibility(View.VISIBLE);
        llTimerLeng.setVisibility(View.VISIBLE);
        llQD.setVisibility(View.VISIBLE);
        btn_stop.setVisibility(View.GONE);
        simpleTopBar.setCenterText(R.string.ble_name);
        simpleTopBar.setTextRightVisibility(true);
        rlRuning.setVisibility(View.GONE);
        btn_connection.setVisibility(View.GONE);
        btn_js.setVisibility(View.GONE);
        ll_info.setVisibility(View.VISIBLE);
        isRuning = false;
    }

    /**
     * Drops the dialog references so that showDailog builds new dialogs next time. dismissDialog
     * runs before this in both callers.
     */
    private void relaseDialog() {
        alertDialog = null;
        alertDialogBleMsg0 = null;
        alertDialogBleMsg1 = null;
    }

    private void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (alertDialogBleMsg0 != null && alertDialogBleMsg0.isShowing()) {
            alertDialogBleMsg0.dismiss();
        }
        if (alertDialogBleMsg1 != null && alertDialogBleMsg1.isShowing()) {
            alertDialogBleMsg1.dismiss();
        }
    }

    /**
     * Shows the scanned devices in a non-cancelable dialog with a looping scan animation. The
     * adapter receives the caller's list itself.
     */
    void showDevicesList(List<BluetoothDevice> disModels0) {
        View view = LayoutInflater.from(this).inflate(R.layout.devices_list, null, false);
        ImageView ivPoint = (ImageView) view.findViewById(R.id.ivPoint);
        ivPoint.setImageResource(R.drawable.ble_aim);
        animationDrawable = (AnimationDrawable) ivPoint.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        LinearLayout ivClose = (LinearLayout) view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closing clears isEnable, so no further dialog opens and onWindowFocusChanged
                // stops starting scans until a control calls connectStateNo or the back key sets
                // isEnable again.
                isEnable = false;
                hideDailog(alertDialog);
            }
        });
        MyListview devicesListView = (MyListview) view.findViewById(R.id.devicesListView);
        DeviceListAdapter mAdapter = new DeviceListAdapter(IphoneSettingActivity.this);
        devicesListView.setAdapter(mAdapter);
        mAdapter.addDeviceItem(disModels0);
        // The dialog is rebuilt on each call, so it shows the view inflated for this list.
        hideDailog(alertDialog);
        alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.setCancelable(false);
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }
    /**
     * Requests the session details. The result comes back to onHandleMessage with what 4.
     */
    private void requestTodayData() {
        RequestHelper.request(this, 1, handler, 4, ApiUrls.massageDetailsUrl, null);
    }

    /**
     * Adds time to the stored total "tv3Val" and uploads it when it is at least one minute; the
     * reply arrives with what 5. Example: a stored "12" and a time of 3 save "15" and upload
     * time=3.
     */
    private void requestUploadData(int time) {
        int times=Integer.parseInt(SharePreference.getInfo(this, "tv3Val", "0"));
        saveCountTime(times+time);
        if(time>=1) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("time", String.valueOf(time));
            RequestHelper.request(this, 1, handler, 5, ApiUrls.massageUploadUrl, params);
        }
    }

    /**
     * Adds time to the stored "tv1Val". A missing or non-numeric value makes parseInt throw;
     * initListener and the what-4 case write "0" first for that reason, and the finish paths catch
     * the exception.
     */
    private void saveTodayTime(int time) {
        int timess= Integer.parseInt(SharePreference.getInfo(this, "tv1Val", "").trim());
        SharePreference.saveInfo(this, "tv1Val", String.valueOf(timess+time));
    }

    /**
     * Overwrites the stored total; requestUploadData passes the sum it has already computed.
     */
    private void saveCountTime(int time){
        SharePreference.saveInfo(this, "tv3Val", String.valueOf(time));
    }

    /**
     * alertDialog holds the device list, alertDialogBleMsg0 the message dialog or Bluetooth-enable
     * prompt, and alertDialogBleMsg1 the scanning dialog. showDailog opens none of them while one
     * of the others is showing.
     */
    AlertDialog alertDialog = null, alertDialogBleMsg0 = null,
            alertDialogBleMsg1 = null;


    @Override
    protected void loadThemeType() {
        String tvSkinType = SharePreference.getInfo(this, "skinType", "0");
        loadSkin(tvSkinType);
    }

    /**
     * initData runs first so that the static flags are reset and bleManager exists before
     * initListener wires the controls and issues the first request.
     */
    @Override
    protected void initParameter() {
        initData();
        initListener();
    }

    private Random random;

    /**
     * initListener finds every view in this layout, so the layout must already be set when it
     * runs.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.iphone_main);
    }

    TimeCount timeListener;

    /**
     * Any exception during shutdown is swallowed, so destroying the activity cannot fail because
     * of BLE or dialog state.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        try {
            destoryApp();
        } catch (Exception e) {
        }

    }

    /**
     * Wires the whole screen. Both counters are written as "0" before the first request, so
     * saveTodayTime always finds a number to add to.
     */
    public void initListener() {
        noLockWake();
        SharePreference.saveInfo(this, "tv1Val", "0");
        SharePreference.saveInfo(this, "tv3Val", "0");
        requestTodayData();
        random = new Random();
        simpleTopBar = (NavigationBar) findViewById(R.id.simpleTopBar);
        simpleTopBar.setCenterText(R.string.ble_name);
        simpleTopBar.setRightText("设置");
        simpleTopBar.setOnBackNavigateListener(new NavigationBar.OnBackNavigateListener() {

            @Override
            public void onBackNavigate() {
                isEnable = true;
                if (isRuning) {
                    // This branch runs only while isRuning is true, so the ternaries always choose
                    // the running message and the "继续" label. With isBack true, confirm only
                    // dismisses the dialog, cancel ends the session and saves it, and the callback
                    // given here is replaced.
                    showDailog(0, R.drawable._v_blue_ble_js,
                            !isRuning ? "确定要退出吗?" : "您确定结束按摩吗?再坚持一小步，就\n能向美丽迈进一大步！", isRuning ? "继续" : "退出", new Callbacks.RequestListener() {

                                @Override
                                public void onRequestComplete(String result) {
                                    if (isRuning) {
                                        initDevices();
                                        btn_js.setVisibility(View.GONE);
                                        btn_connection.setVisibility(View.GONE);
                                    }
                                    hideDailog(alertDialogBleMsg0);
                                    finish();
                                }
                            }, 0, true);
                } else {
                    // With no session running, back fully shuts down BLE and the dialogs before
                    // the activity finishes.
                    try {
                        destoryApp();
                    } catch (Exception e) {
                    }
                    finish();

                }
            }
        });
        // The settings screen opens only while connected. Otherwise the enable prompt or the
        // scanning dialog is shown.
        simpleTopBar.setRightTvOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bleManager != null && !bleManager.isBlueEnable()) {
                    isEnable = true;
                    bleEnable = true;
                    showDailog(0, 0, "", "", null, 0, false);
                } else if (connectStateNo()) {
                    showActivity(IphoneSettingActivity.this, BleSettingActivity.class);
                } else {
                    showDailog(1, 0, "", "", null, 0, false);
                }
            }
        });
        vAplh = findViewById(R.id.vAplh);
        vAplh.setAlpha(0.1f);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tvNameQD = (TextView) findViewById(R.id.tvNameQD);
        tvNameTimeLevel = (TextView) findViewById(R.id.tvNameTimeLevel);
        tvNameTimeLevel.setAlpha(0.6f);
        tvNameQD.setAlpha(0.6f);
        llQD = (LinearLayout) findViewById(R.id.llQD);
        llTimerLeng = (LinearLayout) findViewById(R.id.llTimerLeng);
        ll_info = (RelativeLayout) findViewById(R.id.ll_info);
        countdownhour = (CountDownView) findViewById(R.id.countdownhour);
        tvTimeLeng = (TextView) findViewById(R.id.tvTimeLeng);
        tvShengYuTimes = (TextView) findViewById(R.id.tvShengYuTimes);
        rlRuning = (RelativeLayout) findViewById(R.id.rlRuning);
        tvQD = (TextView) findViewById(R.id.tvQD);
        tvTimeLeng.setAlpha(0.6f);
        tvShengYuTimes.setAlpha(0.8f);

        // The level wheel lists "1" to "6"; selectIndex(2) preselects "3".
        List<String> listQD = loadQD();
        wheelview2 = (WheelView) findViewById(R.id.wheelview2);
        wheelview2.setItems(listQD);
        wheelview2.selectIndex(2);
        wheelview2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {

            // onWheelItemChanged updates only QD and the label while scrolling, and it has no
            // branch for the disconnected case. onWheelItemSelected also commits source.
            @Override
            public void onWheelItemChanged(WheelView wheelView, int position) {
                if (bleManager != null && !bleManager.isBlueEnable()) {
                    bleEnable = true;
                    isEnable = true;
                    showDailog(0, 0, "", "", null, 0, false);
                } else if (connectStateNo()) {
                    QD = Integer.parseInt((String) wheelView.getItems().get(position));
                    tvQD.setText((String) wheelView.getItems().get(position) + "级强度");
                }
            }

            @Override
            public void onWheelItemSelected(WheelView wheelView, int position) {
                if (bleManager != null && !bleManager.isBlueEnable()) {
                    bleEnable = true;
                    isEnable = true;
                    showDailog(0, 0, "", "", null, 0, false);
                } else if (connectStateNo()) {
                    QD = Integer.parseInt((String) wheelView.getItems().get(position));
                    tvQD.setText((String) wheelView.getItems().get(position) + "级强度");
                    source = QD;
                    // While a session is on, the new level is sent at once; write still keeps it
                    // two seconds behind the previous command.
                    if (open) {
                        open(open);
                    }
                } else {
                    showDailog(1, 0, "", "", null, 0, false);
                }
            }
        });

        List<String> listTime = loadTimer();
        wheelview3 = (WheelView) findViewById(R.id.wheelview3);
        wheelview3.setItems(listTime);
        // The minutes wheel lists "1" to "10"; selectIndex(4) preselects "5", which gives a times
        // value of 300.
        wheelview3.selectIndex(4);
        wheelview3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onWheelItemChanged(WheelView wheelView, int position) {
                if (bleManager != null && !bleManager.isBlueEnable()) {
                    bleEnable = true;
                    isEnable = true;
                    showDailog(0, 0, "", "", null, 0, false);
                } else if (connectStateNo()) {
                    // Converts minutes to seconds for the countdown: "7" gives 420.
                    times = Integer.parseInt((String) wheelView.getItems().get(position)) * 60;
                    tvTimeLeng.setText("设置时长 " + (String) wheelView.getItems().get(position) + "分种");
                    tvTimeLevel.setText((String) wheelView.getItems().get(position) + "分种");
                } else {
                    showDailog(1, 0, "", "", null, 0, false);
                }
            }

            @Override
            public void onWheelItemSelected(WheelView wheelView, int position) {
                if (bleManager != null && !bleManager.isBlueEnable()) {
                    bleEnable = true;
                    isEnable = true;
                    showDailog(0, 0, "", "", null, 0, false);
                } else if (connectStateNo()) {
                    times = Integer.parseInt((String) wheelView.getItems().get(position)) * 60;
                    tvTimeLeng.setText("设置时长 " + (String) wheelView.getItems().get(position) + "分种");
                    tvTimeLevel.setText((String) wheelView.getItems().get(position) + "分种");
                    // Only the final selection sets time, the minutes field that open sends.
                    time = Integer.parseInt((String) wheelView.getItems().get(position));
                    if (open) {
                        open(open);
                    }
                } else {
                    showDailog(1, 0, "", "", null, 0, false);
                }
            }
        });

        tv_state = (TextView) findViewById(R.id.tv_state);

        // The initial times and label come from the preselected item, since no listener has fired
        // yet.
        times = Integer.parseInt((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) * 60;
        tvTimeLeng.setText("设置时长 " + (String) wheelview3.getItems().get(wheelview3.getSelectedPosition()) + "分种");

        myProgress01 = (ArcProgress) findViewById(R.id.myProgress01);

        tvTimeLevel = (TextView) findViewById(R.id.tvTimeLevel);


        tvTimeLevel.setText((String) wheelview3.getItems().get(wheelview3.getSelectedPosition()) + "分钟");
        tvQD.setText((String) wheelview2.getItems().get(wheelview2.getSelectedPosition()) + "级强度");

        btnStart = (TextView) findViewById(R.id.btn_start);
        btn_stop = (TextView) findViewById(R.id.btn_stop);
        btn_connection = (TextView) findViewById(R.id.btn_connection);
        btn_js = (TextView) findViewById(R.id.btn_js);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv1Val = (TextView) findViewById(R.id.tv1Val);
        tv2Val = (TextView) findViewById(R.id.tv2Val);
        tv3Val = (TextView) findViewById(R.id.tv3Val);
        ut1Val = (UpDownTextView) findViewById(R.id.ut1Val);
        ut3Val = (UpDownTextView) findViewById(R.id.ut3Val);

        // tv1Val is hidden; ut1Val shows the same counter as a scrolling animation.
        tv1Val.setVisibility(View.GONE);
        tv1.setAlpha(0.6f);
        tv2.setAlpha(0.6f);
        tv3.setAlpha(0.6f);
        // Ending a session first asks for confirmation through stopRunning.
        btn_js.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopRunning();
            }
        });

        // Resumes a paused session. The progress loop continues from tempI, the countdown
        // continues from the paused times, and the on command is sent again.
        btn_connection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bleManager != null && !bleManager.isBlueEnable()) {
                    bleEnable = true;
                    isEnable = true;
                    showDailog(0, 0, "", "", null, 0, false);
                } else if (connectStateNo()) {
                    isRuning = true;
                    btn_js.setVisibility(View.GONE);
                    btn_connection.setVisibility(View.GONE);
                    btn_stop.setVisibility(View.VISIBLE);
                    // A paused loop drains remaining without sleeping, so by now the old thread
                    // has usually ended. In that case a new thread is started on the same
                    // ProgressThread, whose remaining has just been restored.
                    if (thread.isAlive()) {
                        mflag = true;
                        progressThread.remaining=tempI;
                        progressThread.progressBar.setProgress(tempI);
                    } else {
                        mflag = true;
                        progressThread.remaining=tempI;
                        progressThread.progressBar.setProgress(tempI);
                        thread = new Thread(progressThread);
                        thread.start();
                    }
                    // times holds countdownhour.getTtime() from the pause and is passed through
                    // unchanged.
                    countdownhour.setTime(times * 1);
                    countdownhour.start(new TimeCounter.OnFinishListener() {
                        @Override
                        public void finshTime() {
                            mflag = false;
                            open = false;
                            open(open);
                            isRuning = false;
                            myProgress01.setProgress(myProgress01.getMax());
                            times = Integer.parseInt((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) * 60;
                            try {
                                // Elapsed minutes are the chosen minutes minus the display text
                                // read as "mm.ss". Example: 5 chosen and "02:30" shown gives 5 −
                                // 2.30 = 2.7, which saves 2. Text without ":" throws, and the
                                // exception is swallowed with nothing saved.
                                Float progress = Float.parseFloat((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) - Float.parseFloat(countdownhour.tvTime.getText().toString().split(":")[0] + "." + countdownhour.tvTime.getText().toString().split(":")[1]);
                                if (progress >= 1) {
                                    saveTodayTime(progress.intValue());
                                    requestUploadData(progress.intValue());
                                }
                            } catch (Exception e) {
                            }
                            // Runs after the calculation above, because resetting the countdown
                            // changes the text that the calculation reads.
                            cleanThreadandProcess();
                            showDailog(0, R.drawable._v_blue_ble_compale, "真棒！您又坚持完成了" + ((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())).toString()
                                    + "分钟的按摩！\n离健康与美丽又进了一步。", "查看我的成果", new Callbacks.RequestListener() {

                                @Override
                                public void onRequestComplete(String result) {
                                    taskFinishedElements();
                                    hideDailog(alertDialogBleMsg0);
                                    textViewAnim(ut1Val, "tv1Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv1Val", "0"));
                                    textViewAnim(ut3Val, "tv3Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv3Val", "0"));
                                }
                            }, R.drawable.yuan_white_bg_green_stroke
                                    , false);
                        }

                    });
                    // source and time are re-read from the wheels right before the on command, so
                    // it carries the current selections.
                    source = Integer.parseInt((String) wheelview2.getItems().get(wheelview2.getSelectedPosition()));
                    time = Integer.parseInt((String) wheelview3.getItems().get(wheelview3.getSelectedPosition()));
                    open = true;
                    open(open);

                } else {
                    showDailog(1, 0, "", "", null, 0, false);
                }
            }

        });
        // Pauses the session. The countdown stops, times keeps the remaining value, the off
        // command is sent, and mflag false freezes the arc at tempI.
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bleManager != null && !bleManager.isBlueEnable()) {
                    bleEnable = true;
                    isEnable = true;
                    showDailog(0, 0, "", "", null, 0, false);
                } else if (connectStateNo()) {
                    isRuning = false;
                    simpleTopBar.setCenterText("暂停按摩");
                    btn_js.setVisibility(View.VISIBLE);
                    btn_connection.setVisibility(View.VISIBLE);
                    btn_stop.setVisibility(View.GONE);
                    countdownhour.pause();
                    times = Integer.parseInt(countdownhour.getTtime() + "");
                    open = false;
                    open(open);
                    if (thread.isAlive()) {
                        mflag = false;
                        progressThread.remaining=tempI;
                    } else {
                        mflag = false;
                        progressThread.remaining=tempI;
                    }
                } else {
                    showDailog(1, 0, "", "", null, 0, false);
                }
            }
        });
        // Starts a session: the countdown runs for times seconds, ProgressThread drives the arc,
        // the layout switches to running, and the on command goes out with the current wheel
        // values.
        btnStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bleManager != null && !bleManager.isBlueEnable()) {
                    bleEnable = true;
                    isEnable = true;
                    showDailog(0, 0, "", "", null, 0, false);
                } else if (connectStateNo()) {
                    isRuning = true;
                    // The countdown takes milliseconds here: 300 seconds become 300000.
                    countdownhour.setTime(times * 1000L);
                    countdownhour.start(new TimeCounter.OnFinishListener() {
                        @Override
                        public void finshTime() {
                            mflag = false;
                            open = false;
                            // The off command is built from the current wheel values, so every
                            // field except the minutes matches the selection.
                            source = Integer.parseInt((String) wheelview2.getItems().get(wheelview2.getSelectedPosition()));
                            time = Integer.parseInt((String) wheelview3.getItems().get(wheelview3.getSelectedPosition()));
                            open(open);
                            isRuning = false;
                            myProgress01.setProgress(myProgress01.getMax());
                            // times is set back to the full wheel length so that the next start is
                            // complete.
                            times = Integer.parseInt((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) * 60;
                            try {
                                Float timess = Float.parseFloat((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) - Float.parseFloat(countdownhour.tvTime.getText().toString().split(":")[0] + "." + countdownhour.tvTime.getText().toString().split(":")[1]);
                                if (timess >= 1) {
                                    saveTodayTime(timess.intValue());
                                    requestUploadData(timess.intValue());
                                }
                            } catch (Exception e) {
                            }
                            cleanThreadandProcess();
                            showDailog(0, R.drawable._v_blue_ble_compale, "真棒！您又坚持完成了" + ((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())).toString()
                                    + "分钟的按摩！\n离健康与美丽又进了一步。", "查看我的成果", new Callbacks.RequestListener() {
                                @Override
                                public void onRequestComplete(String result) {
                                    taskFinishedElements();
                                    hideDailog(IphoneSettingActivity.this.alertDialogBleMsg0);
                                    textViewAnim(IphoneSettingActivity.this.ut1Val, "tv1Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv1Val", "0"));
                                    textViewAnim(IphoneSettingActivity.this.ut3Val, "tv3Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv3Val", "0"));
                                }
                            }, 0, false);
                        }
                    });
                    // ProgressThread reads times when it is constructed, so times must already
                    // hold the full seconds here; 300 gives 298 steps.
                    addProrgress(myProgress01);
                    btnStart.setVisibility(View.GONE);
                    vAplh.setVisibility(View.GONE);
                    llTimerLeng.setVisibility(View.GONE);
                    llQD.setVisibility(View.VISIBLE);
                    btn_stop.setVisibility(View.VISIBLE);
                    // The settings link is hidden while a session runs.
                    simpleTopBar.setTextRightVisibility(false);
                    simpleTopBar.setCenterText("正在按摩");
                    rlRuning.setVisibility(View.VISIBLE);
                    ll_info.setVisibility(View.GONE);
                    tvTimeLeng.setText("设置时长 " + (String) wheelview3.getItems().get(wheelview3.getSelectedPosition()) + "分种");
                    tvQD.setText((String) wheelview2.getItems().get(wheelview2.getSelectedPosition()) + "级强度");
                    open = true;
                    source = Integer.parseInt((String) wheelview2.getItems().get(wheelview2.getSelectedPosition()));
                    time = Integer.parseInt((String) wheelview3.getItems().get(wheelview3.getSelectedPosition()));

                    open(open);
                } else {
                    showDailog(1, 0, "", "", null, 0, false);
                }
            }
        });
    }

    /**
     * Besides reporting connectState, it sets isEnable, so every control that checks the
     * connection also allows dialogs again.
     */
    private boolean connectStateNo() {
        isEnable = true;
        return connectState;
    }

    /**
     * Static; true once a connection is being made or is up, which stops scanBluetooth from
     * opening the scanning dialog. Disconnect, stopRuned and initData clear it.
     */
    static boolean scanState = false;

    /**
     * Static; set when a scanned device matches the stored one, and cleared by initData.
     */
    static boolean hasBleName = false;

    /**
     * Starts a connection and returns true when this device's "name-address" equals the stored
     * string. If the loop reaches the last index without a match, it connects to that last device
     * instead, so a scan with a stored device always leads to some connection attempt.
     */
    final boolean connectionDevices(BluetoothDevice[] devices, BluetoothDevice bleDevice, String devicesName, int index) {
        if (!connectState && bleDevice != null && bleDevice.getName() != null && bleDevice.getName().contains("XMLY")) {
            if (devicesName.equals(bleDevice.getName() + "-" + bleDevice.getAddress())) {
                hasBleName = true;
                connDevice(bleDevice);
                return true;
            }
            // The bound device was not found: fall back to the last scanned one
            if (index == devices.length - 1) {
                if (bleDevice != null) {
                    connectioning = true;
                    connDevice(bleDevice);
                    return true;
                }
                hideDailog(alertDialogBleMsg1);
                runOnUiThread(ConnectionDevicesRunnable.lambdaFactory(this));
            }
        }
        return false;
    }

    /**
     * Shows the not-found dialog. Its "重新搜索" label adds a close button that clears isEnable, and
     * the confirm callback sets isEnable back to true.
     */
    void runConnectionDevices() {
        showDailog(0, R.drawable._v_blue_ble_ds,
                "很遗憾！未搜索到可用设备哦～", "重新搜索", new Callbacks.RequestListener() {

                    @Override
                    public void onRequestComplete(String result) {
                        isEnable = true;
                    }
                }, 0, false);
    }

    /**
     * Stricter variant of connectionDevices: it connects only on an exact "name-address" match,
     * with no fallback, and reports whether it did.
     */
    final boolean connectionLocalDevices(BluetoothDevice[] devices, BluetoothDevice bleDevice, String devicesName, int index) {
        boolean connected = true;
        if (!connectState && bleDevice != null && bleDevice.getName() != null && bleDevice.getName().contains("XMLY")
                && devicesName.equals(bleDevice.getName() + "-" + bleDevice.getAddress())) {
            hasBleName = true;
            connDevice(bleDevice);
        } else {
            connected = false;
        }
        return connected;
    }

    /**
     * Connects to the given device if it is unconnected and its name contains "XMLY", and reports
     * whether an attempt started.
     */
    final boolean connectionSginDevices(BluetoothDevice bleDevice) {
        boolean connected;
        if (!connectState && bleDevice != null && bleDevice.getName() != null && bleDevice.getName().contains("XMLY")) {
            connDevice(bleDevice);
            connected = true;
        } else {
            connected = false;
        }
        return connected;
    }

    /** The UI-thread step of connDevice; it has nothing left to do. */
    static void runConnDevice() {
    }

    /**
     * Starts a GATT connection. scanState is set first, so scans that run meanwhile skip the
     * scanning dialog. On success the device is stored as the bound one, the state becomes
     * connected and notifications are subscribed. Failure and disconnect clear connectioning, so
     * later scans may connect again.
     */
    private void connDevice(final BluetoothDevice bleDevice) {
        hideLoading();
        scanState = true;
        runOnUiThread(ConnDeviceRunnable.lambdaFactory());
        bleManager.connectDevice(bleDevice, new com.clj.fastble.conn.BleGattCallback() {
            @Override
            public void onConnecting(BluetoothGatt gatt, int status) {

            }

            @Override
            public void onConnectFailure(com.clj.fastble.exception.BleException exception) {
                connectioning = false;
            }

            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                SharedPrefs.putValue(IphoneSettingActivity.this, DEVICE_ADDRESS, bleDevice.getName() + "-" + bleDevice.getAddress());
                connOrDisconn(true);
                // Subscribing comes after connOrDisconn(true), so the connected state is in place
                // before notifications can arrive.
                setNotify();


            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BluetoothGatt gatt, int status) {
                connectioning = false;
                connOrDisconn(false);
            }
        });
    }

    /**
     * Subscribes to UUID_NOTIFY and then sets upWriteTime to now, so the first command waits for
     * the two-second gap. Example: a write 500 ms later is delayed by 1500 ms.
     */
    final synchronized void setNotify() {
        if (bleManager.notify(UUID_SERVICE, UUID_NOTIFY, notifyCallback)) {
        }
        upWriteTime = System.currentTimeMillis();
    }

    /**
     * Handles notifications from UUID_NOTIFY. Both callbacks return early after destoryApp or
     * stopRuned has set isExit.
     */
    com.clj.fastble.conn.BleCharacterCallback notifyCallback = new com.clj.fastble.conn.BleCharacterCallback() {
        @Override
        public void onFailure(com.clj.fastble.exception.BleException exception) {
            if (isExit) {
                return;
            }
            bleManager.handleException(exception);
        }

        @Override
        public void onSuccess(BluetoothGattCharacteristic characteristic) {
            if (isExit) {
                return;
            }
            String BleMsg = com.clj.fastble.utils.HexUtil.formatHexString(characteristic.getValue());
            // Only 40 hex characters, that is 20-byte frames, are read. Characters 8 and 9 are the
            // fifth byte, parsed as hex and clamped to at most 100: "3C" gives 60 and "FF" gives
            // 100. Parse errors are swallowed.
            if (BleMsg.length() == 40) {
                String progressStr = BleMsg.substring(8, 10);
                try {
                    int progress = com.clj.fastble.utils.HexUtil.hexToInt(progressStr);
                    if (progress > 100) {
                        progress = 100;
                    } else if (progress < 0) {
                        progress = 0;
                    }
                    String.format("% 3d", progress);
                } catch (Exception e) {
                }
            }


        }
    };

    View vAplh;


    /**
     * Updates the shared state after a connect or disconnect. On connect it hides the device list
     * and the scanning dialog, and on disconnect it shows a toast. scanState follows the result,
     * so a later scanBluetooth shows the scanning dialog only when disconnected.
     */
    final void connOrDisconn(boolean connect) {
        if (connect) {
            scanState = true;
            connectState = true;
            hideDailog(alertDialog);
            hideDailog(alertDialogBleMsg1);
        } else {
            scanState = false;
            showToast("未连接", 3000L);
            connectState = false;
        }

        hideLoading();

    }


    /**
     * Replaced by addProrgress at each start. The pause and resume paths reuse the same
     * ProgressThread and start a new Thread on it when the old one has ended.
     */
    ProgressThread progressThread;
    Thread thread;
    /**
     * Static; the last count posted to the arc, used to restore the count on resume. It is 0 after
     * initData, and onScanning reads 0 as "no progress yet".
     */
    private static int tempI = 0;

    /**
     * Creates a fresh ProgressThread from the current times value and starts it on a new thread.
     */
    public void addProrgress(ArcProgress arcProgress1) {
        progressThread = new ProgressThread(arcProgress1);
        thread = new Thread(progressThread);
        thread.start();

    }

    /**
     * Counts remaining down to -1. Each pass with mflag true records tempI, sleeps one second and
     * then posts the count to handlerProcess. A pass with mflag false only decrements, without
     * waiting.
     */
    class ProgressThread implements Runnable {
        /**
         * Example: times 300 gives (300 − 1.7) × 0.01 × 100 = 298.3, truncated to 298 steps; 60
         * seconds give 58.
         */
        int remaining = (int) ((times - 1.7) * 0.01 * 100);
        private ArcProgress progressBar;

        public ProgressThread(ArcProgress progressBar) {
            this.progressBar = progressBar;
            // The bar's maximum is the starting count, so the arc shrinks from full. Progress
            // stays at 0 until the first message, one second after the thread starts.
            this.progressBar.setMax(remaining);
            this.progressBar.setProgress(0);
        }

        @Override
        public void run() {
            while (remaining >= 0) {
                if (mflag) {
                    tempI = remaining;
                    // Stops the loop once the activity is finishing, so it no longer posts to a
                    // closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    Message message = new Message();
                    message.what = remaining;
                    message.obj = progressBar;
                    // Sleeping before the send makes each posted value show after a full second.
                    SystemClock.sleep(1000);
                    handlerProcess.sendMessage(message);
                }
                // Decrements on every pass. With mflag false the count drains in a tight loop and
                // the thread ends, which is why resume sets remaining back from tempI.
                remaining--;
            }
        }
    }

    /**
     * Restores the idle layout after the completion dialog. Unlike initDevices it leaves times,
     * the arc, isRuning and the pause buttons alone, because the finish handler has already set
     * those.
     */
    private void taskFinishedElements(){
        btnStart.setVisibility(View.VISIBLE);
        vAplh.setVisibility(View.VISIBLE);
        llTimerLeng.setVisibility(View.VISIBLE);
        llQD.setVisibility(View.VISIBLE);
        btn_stop.setVisibility(View.GONE);
        simpleTopBar.setTextRightVisibility(true);
        simpleTopBar.setCenterText(R.string.ble_name);
        rlRuning.setVisibility(View.GONE);
        ll_info.setVisibility(View.VISIBLE);
    }
    /**
     * Same saving as stopTask, but keeps the running layout and does not call countdownhour.reset().
     */
    final void stopTaskNoElements(boolean isSave){
        // mflag is cleared first, so the progress thread stops posting while the minutes are
        // computed and saved.
        mflag = false;
        if (isSave) {
            try {
                Float timess = Float.parseFloat((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) - Float.parseFloat(countdownhour.tvTime.getText().toString().split(":")[0] + "." + countdownhour.tvTime.getText().toString().split(":")[1]);
                if (timess >= 1) {
                    saveTodayTime(timess.intValue());
                    requestUploadData(timess.intValue());
                    textViewAnim(ut1Val, "tv1Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv1Val", "0").trim());
                    textViewAnim(ut3Val, "tv3Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv3Val", "0").trim());
                }
            } catch (Exception e) {
            }
        }
        cleanThreadandProcessTxt();
    }
    /**
     * Ends the session. initDevices resets the layout and times but not the countdown text, so the
     * elapsed minutes can still be read from it. cleanThreadandProcess runs last because it resets
     * that text.
     */
    final void stopTask(boolean isSave) {
        mflag = false;
        initDevices();
        if (isSave) {
            try {
                Float timess = Float.parseFloat((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) - Float.parseFloat(countdownhour.tvTime.getText().toString().split(":")[0] + "." + countdownhour.tvTime.getText().toString().split(":")[1]);
                if (timess >= 1) {
                    saveTodayTime(timess.intValue());
                    requestUploadData(timess.intValue());
                    textViewAnim(ut1Val, "tv1Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv1Val", "0").trim());
                    textViewAnim(ut3Val, "tv3Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv3Val", "0").trim());
                }
            } catch (Exception e) {
            }
        }
        btn_js.setVisibility(View.GONE);
        btn_connection.setVisibility(View.GONE);
        hideDailog(alertDialogBleMsg0);
        cleanThreadandProcess();
    }

    /**
     * Fills entries 1 to 20 with random numbers below 1000 and puts the stored value for key in
     * entry 21, then starts the scroll. Entry 0 stays null.
     */
    private void textViewAnim(UpDownTextView utv, String key, String defaultValue) {
        String[] datas = new String[22];
        for (int i = 1; i <= 20; i++) {
            datas[i] = random.nextInt(1000) + "";
        }
        datas[21] = SharePreference.getInfo(IphoneSettingActivity.this, key, defaultValue);


        utv.setTextColor(getResources().getColor(R.color.while1));
        utv.setTextList(datas);
        utv.setGravity(Gravity.CENTER);
        utv.startAutoScroll();
    }

    /**
     * Central dialog builder. Type 0 builds either a message dialog (when an image id is given and
     * bleEnable is set) or the Bluetooth-enable prompt, and type 1 builds the timed scanning
     * dialog. Nothing happens while isEnable is false, and any exception while building is
     * swallowed.
     */
    final void showDailog(int type, int imageId, String msg, final String btnMsg, final Callbacks.RequestListener callBack, int buttonBackgroundId, final boolean isBack) {
        if (isEnable) {
            switch (type) {
                case 0:
                    try {
                        // A new message dialog is built only when none is showing, so repeated
                        // calls do not stack dialogs.
                        if (alertDialogBleMsg0 == null || !alertDialogBleMsg0.isShowing()) {
                            boolean showd = true;
                            try {
                                // Blocks only when a dialog reached before a null field is
                                // showing: a null alertDialogBleMsg1 or alertDialog throws inside
                                // the try and leaves showd true.
                                if (alertDialogBleMsg1.isShowing() || alertDialog.isShowing()) {
                                    showd = false;
                                }
                            } catch (Exception e) {
                            }
                            if (showd) {
                                view0 = LayoutInflater.from(this).inflate(R.layout.ble_dialog, null, false);
                                alertDialogBleMsg0 = new AlertDialog.Builder(this).setView(view0).create();
                                alertDialogBleMsg0.setCancelable(false);
                                TextView btnOpenBle = (TextView) view0.findViewById(R.id.btnOpenBle);
                                TextView btnCancle = (TextView) view0.findViewById(R.id.btnCancle);
                                ImageView IvSrc = (ImageView) view0.findViewById(R.id.IvSrc);
                                TextView tvMsg = (TextView) view0.findViewById(R.id.tvMsg);
                                if (bleEnable && imageId > 0) {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams.setMargins(20, 40, 20, 40);
                                    tvMsg.setLayoutParams(layoutParams);
                                    IvSrc.setBackgroundResource(imageId);
                                    tvMsg.setText(msg);
                                    btnOpenBle.setText(btnMsg);
                                    // A button background id of 0 keeps the layout default.
                                    if (buttonBackgroundId > 0) {
                                        btnOpenBle.setBackgroundResource(buttonBackgroundId);
                                        btnOpenBle.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
                                    }
                                    // The second setTextColor overrides the first, so the text
                                    // ends in _v_blue_topbar_bg_temp.
                                    if (btnMsg.equals("查看我的成果")) {
                                        alertDialogBleMsg0.setCancelable(false);
                                        btnOpenBle.setBackgroundResource(R.drawable.yuan_white_bg_green_stroke);
                                        btnOpenBle.setTextColor(getResources().getColor(R.color.them_color));
                                        btnOpenBle.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
                                    }
                                    // The default confirm action runs the caller's callback. Every
                                    // caller that passes an image id also passes a callback, so
                                    // callBack is set here.
                                    btnOpenBle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            callBack.onRequestComplete("ok");
                                        }
                                    });
                                    // A "继续" dialog gains a cancel button that ends and saves the
                                    // session, and the confirm listener set above is replaced by
                                    // resume logic.
                                    if (btnMsg.equals("继续")) {
                                        btnCancle.setBackgroundResource(R.drawable.yuan_white_bg_green_stroke);
                                        btnCancle.setTextColor(getResources().getColor(R.color.them_color));
                                        btnCancle.setVisibility(View.VISIBLE);
                                        btnCancle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Same saving as stopTask: the elapsed minutes are
                                                // computed from the countdown text before
                                                // cleanThreadandProcess resets it.
                                                mflag = false;
                                                try {
                                                    Float timess = Float.parseFloat((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) - Float.parseFloat(countdownhour.tvTime.getText().toString().split(":")[0] + "." + countdownhour.tvTime.getText().toString().split(":")[1]);
                                                    if (timess >= 1) {
                                                        saveTodayTime(timess.intValue());
                                                        requestUploadData(timess.intValue());
                                                    }
                                                } catch (Exception e) {
                                                }
                                                textViewAnim(ut1Val, "tv1Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv1Val", "0").trim());
                                                textViewAnim(ut3Val, "tv3Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv3Val", "0").trim());
                                                // times 0 and the off command end the session, and
                                                // remaining 0 makes the progress loop finish.
                                                times = 0;
                                                open = false;
                                                open(open);
                                                if (thread.isAlive()) {
                                                    mflag = false;
                                                    progressThread.remaining=0;
                                                } else {
                                                    mflag = false;
                                                    progressThread.remaining=0;
                                                }

                                                initDevices();
                                                btn_js.setVisibility(View.GONE);
                                                btn_connection.setVisibility(View.GONE);
                                                hideDailog(alertDialogBleMsg0);
                                                cleanThreadandProcess();
                                            }
                                        });
                                        // Resumes the session like btn_connection when connected;
                                        // otherwise it shows the enable prompt or the scanning
                                        // dialog.
                                        btnOpenBle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (bleManager != null && !bleManager.isBlueEnable()) {
                                                    bleEnable = true;
                                                    isEnable = true;
                                                    showDailog(0, 0, "", "", null, 0, false);
                                                } else if (connectStateNo()) {
                                                    if (IphoneSettingActivity.this != null && !IphoneSettingActivity.this.isFinishing()) {
                                                        alertDialogBleMsg0.dismiss();
                                                    }
                                                    // Dialogs opened from the back key pass isBack true,
                                                    // so for them confirm only dismisses.
                                                    if (!isBack) {
                                                        isRuning = true;
                                                        btn_js.setVisibility(View.GONE);
                                                        btn_connection.setVisibility(View.GONE);
                                                        btn_stop.setVisibility(View.VISIBLE);
                                                        if (thread.isAlive()) {
                                                            mflag = true;
                                                            progressThread.remaining=tempI;
                                                            progressThread.progressBar.setProgress(tempI);
                                                        } else {
                                                            mflag = true;
                                                            progressThread.remaining=tempI;
                                                            progressThread.progressBar.setProgress(tempI);
                                                            thread = new Thread(progressThread);
                                                            thread.start();
                                                        }
                                                        countdownhour.setTime(times * 1);
                                                        countdownhour.start(new TimeCounter.OnFinishListener() {
                                                            @Override
                                                            public void finshTime() {
                                                                mflag = false;
                                                                open = false;
                                                                open(open);
                                                                isRuning = false;
                                                                myProgress01.setProgress(myProgress01.getMax());
                                                                times = Integer.parseInt((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) * 60;
                                                                try {
                                                                    Float timess = Float.parseFloat((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())) - Float.parseFloat(countdownhour.tvTime.getText().toString().split(":")[0] + "." + countdownhour.tvTime.getText().toString().split(":")[1]);
                                                                    if (timess >= 1) {
                                                                        saveTodayTime(timess.intValue());
                                                                        requestUploadData(timess.intValue());
                                                                    }
                                                                } catch (Exception e) {
                                                                }
                                                                cleanThreadandProcess();
                                                                showDailog(0, R.drawable._v_blue_ble_compale, "真棒！您又坚持完成了" + ((String) wheelview3.getItems().get(wheelview3.getSelectedPosition())).toString()
                                                                        + "分钟的按摩！\n离健康与美丽又进了一步。", "查看我的成果", new Callbacks.RequestListener() {

                                                                    @Override
                                                                    public void onRequestComplete(String result) {
                                                                        taskFinishedElements();
                                                                        hideDailog(alertDialogBleMsg0);
                                                                        textViewAnim(ut1Val, "tv1Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv1Val", "0"));
                                                                        textViewAnim(ut3Val, "tv3Val", SharePreference.getInfo(IphoneSettingActivity.this, "tv3Val", "0"));
                                                                    }
                                                                }, R.drawable.yuan_white_bg_green_stroke
                                                                        , false);
                                                            }

                                                        });
                                                        source = Integer.parseInt((String) wheelview2.getItems().get(wheelview2.getSelectedPosition()));
                                                        time = Integer.parseInt((String) wheelview3.getItems().get(wheelview3.getSelectedPosition()));
                                                        open = true;
                                                        open(open);
                                                    }
                                                } else {
                                                    showDailog(1, 0, "", "", null, 0, false);
                                                }

                                            }
                                        });
                                    }
                                    // A "重新搜索" dialog gets a close button, and closing clears
                                    // isEnable, which halts dialogs and focus-driven scans.
                                    if (btnMsg.equals("重新搜索")) {
                                        alertDialogBleMsg0.setCancelable(false);
                                        LinearLayout ivClose = (LinearLayout) view0.findViewById(R.id.ivClose);
                                        ivClose.setVisibility(View.VISIBLE);
                                        ivClose.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                isEnable = false;
                                                if (IphoneSettingActivity.this != null && !IphoneSettingActivity.this.isFinishing()) {
                                                    alertDialogBleMsg0.dismiss();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // Bluetooth-enable prompt, used whenever the image id is 0 or
                                    // bleEnable is false. Confirm asks the manager to turn
                                    // Bluetooth on and closes the prompt.
                                    btnOpenBle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (bleManager != null && !bleManager.isBlueEnable()) {
                                                bleManager.enableBluetooth(IphoneSettingActivity.this, 1);
                                            }
                                            hideDailog(alertDialogBleMsg0);
                                        }
                                    });
                                    alertDialogBleMsg0.setCancelable(false);
                                    LinearLayout ivClose = (LinearLayout) view0.findViewById(R.id.ivClose);
                                    ivClose.setVisibility(View.VISIBLE);
                                    ivClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Clearing bleEnable stops onWindowFocusChanged and
                                            // later image dialogs from showing this prompt again
                                            // until a control sets bleEnable.
                                            bleEnable = false;
                                            showToast("使用智能胸部理疗仪，必须先开启蓝牙设备哦！", 3000L);
                                            hideDailog(alertDialogBleMsg0);
                                        }
                                    });

                                }
                                if (!alertDialogBleMsg0.isShowing()) {
                                    hideLoading();
                                    alertDialogBleMsg0.show();
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Scanning dialog with a looping animation and a 21-second countdown label.
                case 1:
                    try {
                        if (alertDialogBleMsg1 == null || !alertDialogBleMsg1.isShowing()) {
                            boolean showd = true;
                            try {
                                if (alertDialogBleMsg0.isShowing() || alertDialog.isShowing()) {
                                    showd = false;
                                }
                            } catch (Exception e) {
                            }


                            if (showd) {
                                view1 = LayoutInflater.from(this).inflate(R.layout.ble_dialog_msg, null, false);

                                ImageView ivBleProcess = (ImageView) view1.findViewById(R.id.ivBleProcess);
                                ImageView ivClose = (ImageView) view1.findViewById(R.id.ivClose);

                                ivClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (IphoneSettingActivity.this != null && !IphoneSettingActivity.this.isFinishing()) {
                                            alertDialogBleMsg1.dismiss();
                                        }
                                    }
                                });
                                ivBleProcess.setImageResource(R.drawable.ble_aim);
                                animationDrawable = (AnimationDrawable) ivBleProcess.getDrawable();
                                animationDrawable.setOneShot(false);
                                animationDrawable.start();
                                alertDialogBleMsg1 = new AlertDialog.Builder(this).setView(view1).create();
                                alertDialogBleMsg1.setCancelable(false);
                                TextView tvMsg = (TextView) view1.findViewById(R.id.tvMsg);
                                TextView tvNumber = (TextView) view1.findViewById(R.id.tvNumber);
                                tvMsg.setText("蓝牙君在努力搜索设备中......");
                                if (!alertDialogBleMsg1.isShowing()) {
                                    hideLoading();
                                    alertDialogBleMsg1.show();
                                }
                                // Clearing isEnable blocks every other dialog, and focus-driven
                                // scans, until TimeCount finishes. timerFinished then sets it back
                                // and shows the not-found dialog only if no connection exists.
                                isEnable = false;
                                timeListener = new TimeCount(21000, 1000, tvNumber);
                                timeListener.start();
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Dismisses only a dialog that is showing, and only while the activity is not finishing.
     */
    final void hideDailog(AlertDialog alertDialog0) {
        if (alertDialog0 != null && alertDialog0.isShowing()) {
            if ((IphoneSettingActivity.this != null && !IphoneSettingActivity.this.isFinishing())) {
                alertDialog0.dismiss();
            }
        }
    }

    /**
     * Countdown that writes whole seconds left into the scanning dialog's label and calls
     * timerFinished at the end.
     */
    class TimeCount extends CountDownTimer {
        final TextView tv;

        public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            this.tv = tv;
        }

        @Override
        public void onFinish() {
            timerFinished();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 20999 ms left shows "20秒".
            tv.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * A connection made during the scan has already set connectState, so the not-found dialog is
     * skipped and only the scanning dialog is closed.
     */
    final void timerFinished() {
        isEnable = true;
        hideDailog(alertDialogBleMsg1);
        if (!connectState) {
            showDailog(0, R.drawable._v_blue_ble_ds,
                    "很遗憾！未搜索到可用设备哦～", "重新搜索", new Callbacks.RequestListener() {

                        @Override
                        public void onRequestComplete(String result) {
                            isEnable = true;
                        }
                    }, 0, false);
        }
    }

    /**
     * Static flags shared by all instances. bleEnable allows the enable prompt, isRuning marks a
     * running session and isEnable gates every dialog; initData resets all three.
     */
    private static boolean bleEnable = true, isRuning = false, isEnable = true;

    /**
     * Drives the connection whenever the window gains focus and dialogs are allowed. With
     * Bluetooth on it either refreshes the connected state or starts a scan if none is running.
     * With Bluetooth off it shows the enable prompt unless the user closed it. Without a manager
     * it reinitialises.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isEnable || !hasFocus || isExit) {
            return;
        }
        if (bleManager != null) {
            if (bleManager.isBlueEnable()) {
                if (bleManager.isConnected()) {
                    connOrDisconn(true);
                } else {
                    if (!bleManager.isInScanning()) {
                        scanBluetooth();
                    }
                }
            } else {
                if (bleEnable) {
                    showDailog(0, 0, "", "", null, 0, false);
                }
            }
        } else {
            initData();
        }
    }


    /**
     * Handles the two request results: what 4 comes from requestTodayData and what 5 from
     * requestUploadData.
     */
    @Override
    protected void onHandleMessage(android.os.Message msg) {
        super.onHandleMessage(msg);
        Gson gson = new Gson();
        switch (msg.what) {
            case 4:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    myBleDataInfoEntity = gson.fromJson(jsonObject.toString(), MassageResponse.class);
                    SharePreference.saveInfo(this, "tv1Val", "0");
                    SharePreference.saveInfo(this, "tv3Val", "0");
                    // Both counters are first set to "0", so the server's figures replace the
                    // local ones instead of being added to them.
                    saveTodayTime(myBleDataInfoEntity.getMassageDetails().getTime());
                    saveCountTime(myBleDataInfoEntity.getMassageDetails().getTotalTime());
                    textViewAnim(ut1Val, "tv1Val", SharePreference.getInfo(this, "tv1Val", "0").trim());
                    textViewAnim(ut3Val, "tv3Val", SharePreference.getInfo(this, "tv3Val", "0").trim());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissToast();
                break;
            case 5:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    myBleDataInfoEntity = gson.fromJson(jsonObject.toString(), MassageResponse.class);
                    // Any status other than 0 in the upload reply produces an error toast.
                    if (myBleDataInfoEntity.getStatus() != 0) {
                        showToast("数据上传有误!", 3000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissToast();
                break;
            default:
                break;
        }
    }

    /**
     * Returning from another activity, such as the Bluetooth-enable request, the enable prompt is
     * closed if Bluetooth is now on, or shown again if it is still off.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bleManager != null) {
            if (bleManager.isBlueEnable()) {
                hideDailog(alertDialogBleMsg0);
            } else {
                bleEnable = true;
                showDailog(0, 0, "", "", null, 0, false);
            }
        }
    }

    /**
     * While a session runs, back shows the confirmation with isBack true and consumes the key.
     * Otherwise it shuts down and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isEnable = true;
            if (isRuning) {
                showDailog(0, R.drawable._v_blue_ble_js,
                        !isRuning ? "确定要退出吗?" : "您确定结束按摩吗?再坚持一小步，就\n能向美丽迈进一大步！", isRuning ? "继续" : "退出", new Callbacks.RequestListener() {

                            @Override
                            public void onRequestComplete(String result) {
                                if (isRuning) {
                                    initDevices();
                                    btn_js.setVisibility(View.GONE);
                                    btn_connection.setVisibility(View.GONE);
                                }
                                hideDailog(IphoneSettingActivity.this.alertDialogBleMsg0);
                                finish();
                            }
                        }, 0, true);
                return true;
            } else {
                try {
                    destoryApp();
                } catch (Exception e) {
                }
                finish();

            }
        }
        // Apart from the confirmation case, the key event is still passed on after the handling above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Minute choices for wheelview3, from "1" to "10"; list index 4 is "5".
     */
    @NonNull
    private List<String> loadTimer() {
        List<String> list = new ArrayList<String>();

        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        list.add("7");
        list.add("8");
        list.add("9");
        list.add("10");
        return list;
    }

    /**
     * Level choices for wheelview2, from "1" to "6"; list index 2 is "3".
     */
    @NonNull
    private List<String> loadQD() {
        List<String> list = new ArrayList<String>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        return list;
    }

    /**
     * Shows the scanning dialog unless a connection is in progress or up, and starts a scan only
     * when Bluetooth is on and no scan is running.
     */
    final void scanBluetooth() {

        if (!scanState) {
            showDailog(1, 0, "", "", null, 0, false);
        }
        if (bleManager != null && bleManager.isBlueEnable()) {
            if (!bleManager.isInScanning()) {
                bleManager.scanDevice(scanCallback);
                // Restart the scan after 3 seconds if nothing got connected
                Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribe(ScanBluetoothAction.lambdaFactory(this));
            }
        }
    }

    /**
     * Runs on RxJava's timer scheduler rather than the main thread, since no observeOn is given.
     * While disconnected and not scanning, it refreshes the manager and scans again.
     */
    void runScanBluetooth(Long aLong) {
        if (!connectState) {
            if ((bleManager == null || !bleManager.isInScanning())) {
                bleManager = com.clj.fastble.BleManager.getInstance();
                bleManager.init(IphoneSettingActivity.this);
                scanBluetooth();
            }
        }
    }


    /**
     * Each run counts a tick and reposts itself after 500 ms. On ticks 2 and 3 it flings
     * wheelview2 right and then left. On tick 4 it selects index 2 and posts runRemove, which
     * removes the repost queued just after it and ends the loop.
     */
    class TimerRunnable implements Runnable {
        @Override
        public void run() {
            timerIndex++;
            if (timerIndex == 2) {
                wheelview2.fling(wheelview2.getScrollX() + 2100, 0);
            }
            if (timerIndex == 3) {
                wheelview2.fling(wheelview2.getScrollX() - 3200, 0);
            }
            if (timerIndex == 4) {
                isEnable = true;
                wheelview2.selectIndex(2);
                wheelview2.fling(1259, 0);
                handlerTimers.postDelayed(runRemove, 0);
            }
            if (handlerTimers != null) {
                handlerTimers.postDelayed(this, 500);
            }
        }
    }

    /**
     * Removes any pending TimerRunnable post, which ends its 500 ms cycle.
     */
    private Runnable runRemove = new Runnable() {
        @Override
        public void run() {
            handlerTimers.removeCallbacks(timerRunnable);

        }
    };

    /**
     * Same 500 ms cycle for wheelview3: tick 2 flings it step by step down to a scroll value of
     * -387, and tick 4 posts runRemove2 to end the cycle.
     */
    class TimerRunnable2 implements Runnable {
        @Override
        public void run() {
            timerIndex2++;
            if (timerIndex2 == 2) {

                // Issues one fling per step from the current scroll position down to -387.
                for (int i1 = wheelview3.getScrollX(); i1 >= -387; i1--) {
                    wheelview3.fling(i1, 0);
                }
            }
            if (timerIndex2 == 4) {
                handlerTimers2.postDelayed(runRemove2, 0);
            }
            if (handlerTimers2 != null) {
                handlerTimers2.postDelayed(this, 500);
            }
        }
    }

    private Runnable runRemove2 = new Runnable() {
        @Override
        public void run() {
            handlerTimers2.removeCallbacks(timerRunnable2);

        }
    };
    Handler handlerTimers2;
    TimerRunnable2 timerRunnable2;

    /**
     * Pairs with onResume to track this screen for MobclickAgent.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("anrushi");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("anrushi");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    /**
     * Asks before ending. The "继续" label replaces the confirm listener, so stopTask is not reached
     * through this callback: cancel ends and saves the session, and confirm resumes it.
     */
    public void stopRunning() {

        showDailog(0, R.drawable._v_blue_ble_js,
                "您确定结束按摩吗?再坚持一小步，就\n能向美丽迈进一大步！", "继续", new Callbacks.RequestListener() {

                    @Override
                    public void onRequestComplete(String result) {
                        stopTask(true);
                    }
                }, 0, false);


    }

    /**
     * Unbinds the device, which is refused while a session runs. Otherwise it switches the device
     * off, clears the stored address, resets the layout and state, and scans again. The off
     * command is sent before connectState is cleared, because open checks that flag.
     */
    public void stopRuned() {
        if (isRuning) {
            showToast("运行中...不能解绑", 3000L);
        } else {
            unregisterIt();
            open = false;
            open(open);
            // Clearing the stored string makes the next scan treat every "XMLY" device as a
            // candidate instead of matching the old one.
            SharedPrefs.putValue(IphoneSettingActivity.this, DEVICE_ADDRESS, "");
            mflag = false;
            initDevices();
            isExit = true;
            scanState = false;
            dismissDialog();
            relaseDialog();
            // With isEnable false, the scanBluetooth call below starts a scan without opening the
            // scanning dialog.
            isEnable = false;
            connectState = false;
            cleanThreadandProcess();
            showToast("解绑成功", 3000L);
            scanBluetooth();
        }
    }
}
