// Stand-in for the com.org.step.service pedometer service (outside module, not served by a registry): counts today's steps from the step-counter sensor, when the device has one.
package com.org.step.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The step counter reports the steps since boot; the service keeps the count it had at the
 * start of the day and reports the difference. Without a step-counter sensor nothing is
 * reported.
 */
public class StepService extends Service implements SensorEventListener {

    private static final String PREFERENCES = "step_service";
    private static final String KEY_DATE = "date";
    private static final String KEY_BASE = "base";
    private static final String KEY_STEPS = "steps";

    private final List<StepCallback> callbacks = new CopyOnWriteArrayList<StepCallback>();
    private SensorManager sensorManager;
    private SharedPreferences preferences;
    private volatile boolean running;
    private volatile int intervalMillis;
    private long lastReport;
    /** Today's steps, or -1 before the first sensor reading. */
    private int steps = -1;

    private final StepBinder.Stub binder = new StepBinder.Stub() {
        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void registerCallback(StepCallback callback) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
                if (steps >= 0) {
                    callback.onStepChanged(steps);
                }
            }
        }

        @Override
        public void setInterval(int millis) {
            intervalMillis = millis;
        }

        @Override
        public void setRate(int millis) {
            intervalMillis = millis;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) : null;
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        running = false;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        callbacks.clear();
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long sinceBoot = (long) event.values[0];
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        long base = preferences.getLong(KEY_BASE, sinceBoot);
        if (!today.equals(preferences.getString(KEY_DATE, null))) {
            base = sinceBoot;
        } else if (sinceBoot < base) {
            // The device restarted and its counter began again from 0.
            base = sinceBoot - preferences.getInt(KEY_STEPS, 0);
        }
        steps = (int) (sinceBoot - base);
        preferences.edit().putString(KEY_DATE, today).putLong(KEY_BASE, base).putInt(KEY_STEPS, steps).apply();

        long now = SystemClock.elapsedRealtime();
        if (now - lastReport >= intervalMillis) {
            lastReport = now;
            for (StepCallback callback : callbacks) {
                callback.onStepChanged(steps);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
