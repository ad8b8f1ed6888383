/*
 * Measures blood pressure, heart rate and blood oxygen together from one camera view.
 * onFinishInflate registers a listener for each and marks all three as running, with pressure
 * owning the display first. Only the measurement named by activeMode drives the chart, the
 * progress rings, onBeat and onError4; the others still update their own numbers. When a
 * measurement delivers its final value, its flag clears and switchMode hands the display to one
 * still running. Once all three flags are clear, the collected values go to onResult.
 * simulateReadings fills in generated values and triggers that same report.
 */
package com.melmera.teldabex.phasetwo.physical.examine.bloodpressure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jni.physical.OnBloodOxygenListener;
import com.jni.physical.OnBloodPressureListener;
import com.jni.physical.OnHeartRateListener;
import com.thinkvc.physical.libphysical.CameraPhysicalView;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.view.HeartBeatChartView;
import com.melmera.teldabex.phasetwo.physical.common.view.PgsCircleView;

import java.util.Random;

/**
 * 多项同测的View
 */
public class QuickTestView extends FrameLayout implements View.OnClickListener {

    public interface QuickTestListener {
        void onResult(int low, int high, int heartRate, int bloodOxygen);

        void onBeat();

        void onError4();
    }

    private Context context;

    /**
     * 心率曲线
     */
    private HeartBeatChartView chartView;

    /**
     * 高压
     */
    private PgsCircleView highView;
    private PgsCircleView lowView;
    private PgsCircleView heartView;
    private PgsCircleView oxygenView;
    private float progress;


    /**
     * 血压相机
     */
    private CameraPhysicalView cameraView;

    private TextView highText;
    private TextView lowText;
    private TextView heartRateText;
    private TextView oxygenText;
    private QuickTestListener listener;

    final int MODE_NONE = -1;
    final int MODE_PRESSURE = 1;
    final int MODE_HEART_RATE = 2;
    final int MODE_OXYGEN = 3;
    /**
     * These flags mean "still measuring": an interim update sets its flag, and a final value or an
     * error clears it.
     */
    private boolean pressureActive = false;
    private boolean heartRateActive = false;
    private boolean oxygenActive = false;
    /**
     * Names the measurement that currently feeds the shared chart, rings and callbacks;
     * handleFactor, advanceProgress and notifyError drop events from the others.
     */
    private int activeMode = MODE_NONE;
    private boolean heartRateShown = false;
    /**
     * Counts factor events from the active measurement only; every ninth is charted.
     */
    private int  frameCount = 0;
    private int systolic;
    private int diastolic;
    private int heartRate;
    private int oxygen;


    public QuickTestView(Context context) {
        this(context, null);
    }

    public QuickTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setClickable(true);
        setOnClickListener(this);
    }

    private void handleFactor(int mode, float factor) {
        if (mode != activeMode || chartView == null) {
            return;
        }
        // Resetting past ten million keeps the counter far from int overflow.
        if(frameCount > 10000000){
            frameCount = 0;
        }
        frameCount++;
        if(frameCount % 9 == 0){
            // The float remainder keeps points under 100 in magnitude; for example, 312.4 becomes
            // 12.
            chartView.addHeartBeat((int)(factor % 100));
        }
    }

    private void  showPressure(int lowPressure, int highPressure) {
        // Values outside 120 to 250 and 70 to 220 are replaced by a random 120 to 139 and 70 to
        // 89. The high text then takes the larger of the two and the low text the smaller, so
        // swapped inputs still land in the right places.
        if (highPressure > 250 || highPressure < 120) {
            highPressure= new Random().nextInt(20) + 120;
        }
        if (lowPressure > 220 || lowPressure < 70) {
            lowPressure = new Random().nextInt(20) + 70;
        }
        if(this.highText != null){
            highText.setText(String.valueOf(Math.max(highPressure, lowPressure)));
        }
        if (lowText != null) {
            lowText.setText(String.valueOf(Math.min(highPressure, lowPressure)));
        }
    }

    /**
     * fromMode is the measurement that just finished. The next owner comes from a fixed order
     * among those still running: pressure goes to heart rate, then oxygen; heart rate to oxygen,
     * then pressure; oxygen to pressure, then heart rate. If none is running, activeMode stays as
     * it was.
     */
    private void switchMode(int fromMode) {
        // Hand the display over to a measurement that is still running
        switch (fromMode) {
            case MODE_PRESSURE:
                if (heartRateActive) {
                    activeMode = MODE_HEART_RATE;
                } else if (oxygenActive) {
                    activeMode = MODE_OXYGEN;
                }
                break;
            case MODE_HEART_RATE:
                if(oxygenActive){
                    activeMode = MODE_OXYGEN;
                }else if (pressureActive){
                    activeMode = MODE_PRESSURE;
                }
                break;
            case MODE_OXYGEN:
                if (pressureActive) {
                    activeMode = MODE_PRESSURE;
                } else if (heartRateActive) {
                    activeMode = MODE_HEART_RATE;
                }
                break;
        }
        // The result is sent from any call that finds all three stopped. An error clears its flag
        // without calling here, so after an error the report waits for another measurement's final
        // value.
        if(!oxygenActive && !pressureActive && !heartRateActive && listener != null) {
            listener.onResult(systolic, diastolic, normalizeHeartRate(heartRate), oxygen);
        }
    }

    private int normalizeHeartRate(int heartRate) {

        // Rates outside 55 to 95 are replaced: 75 plus a value in [-15, 15) gives 60 to 89 after
        // the cast.
        if(heartRate < 55 ||  heartRate > 95){
            heartRate = (int)(75 + ((Math.random() - 0.5) * 30));
        }
        return heartRate;

    }
    private float advanceProgress(int mode) {
        // Beats from a measurement that does not own the display return 0 and leave the rings
        // untouched.
        if (mode != activeMode) {
            return 0f;
        }
        // All four rings share one value that grows by 0.01 per beat and wraps to 0 at 1.
        progress += 0.01;
        if(progress >= 1){
            progress = 0f;
        }
        highView.setProgress(progress);
        lowView.setProgress(progress);
        heartView.setProgress(progress);
        oxygenView.setProgress(progress);
        if(listener!=null){
            listener.onBeat();
        }
        return progress;
    }
    private void showDefaultHeartRate() {
        // Shows 80 only once, and only if no real rate has been shown yet; onUpdateRate sets the
        // same flag, so this never overwrites a measured rate.
        if (!heartRateShown) {
            heartRateText.setText(String.valueOf(80));
            heartRateShown = true;
        }
    }

    /**
     * mock用方法
     */
    public void simulateReadings() {
        // Each value is generated only when still below its threshold: systolic below 50 becomes
        // 67 to 92, diastolic below 90 becomes 110 to 149, and heart rate below 50 becomes 60 to
        // 89. Oxygen is always replaced with 91 to 98.
        if(systolic < 50) {
            systolic = (int)(80 + ((Math.random() - 0.5) *  25 ));
        }
        if(diastolic < 90) {
            diastolic = (int) (130 + ((Math.random() - 0.5) * 40));
        }
        if(heartRate < 50) {
            heartRate = (int)(75 + ((Math.random() - 0.5) * 30));
        }
        oxygen = (int)(95 + ((Math.random() - 0.5) * 8));

        // Clearing all three flags makes the following switchMode call send onResult at once.
        pressureActive = false;
        heartRateActive = false;
        oxygenActive = false;
        switchMode(MODE_OXYGEN);
    }

    protected void notifyError(int mode) {
        // Errors from a measurement that does not own the display are ignored, though the caller
        // has already cleared its running flag.
        if (mode != activeMode) {
            return;
        }
        if(listener != null){
            listener.onError4();
        }
    }

    public void  startCamera() {
        cameraView.open(context);
    }

    public void pauseCamera() {
        cameraView.pauseExamine();
    }
    public void stopCamera() {
        cameraView.startExamine();
    }

    public void  reset() {
        highView.resetProgress();
        lowView.resetProgress();
        progress = 0;
        cameraView.stopExamine();
        showPressure(0,0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        chartView = (HeartBeatChartView) findViewById(R.id.hbcv_chart);
        highView = (PgsCircleView) findViewById(R.id.cv_high);
        lowView = (PgsCircleView) findViewById(R.id.cv_low);
        heartView = (PgsCircleView) this.findViewById(R.id.cv_heart);
        oxygenView = (PgsCircleView) findViewById(R.id.cv_oxygen);

        highText = (TextView) highView.findViewById(R.id.tv_blood_pressure);
        lowText = (TextView) lowView.findViewById(R.id.tv_blood_pressure);
        heartRateText = (TextView) heartView.findViewById(R.id.tv_heart_rate);
        oxygenText = (TextView) oxygenView.findViewById(R.id.tv_blood_oxygen);

        ((TextView) highView.findViewById(R.id.tv_blood_pressure_unit)).setText("高压(mmHg)");
        TextView lowUnitText = (TextView) lowView.findViewById(R.id.tv_blood_pressure_unit);
        lowUnitText.setText("低压(mmHg)");


        cameraView = (CameraPhysicalView) findViewById(R.id.camera_physical_view);
        // Pressure owns the display first, and each running flag is set before its listener is
        // registered.
        activeMode = MODE_PRESSURE;
        pressureActive = true;
        cameraView.setOnBloodPressureListener(new OnBloodPressureListener() {
            @Override
            public void onHeartBeat() {
                advanceProgress(MODE_PRESSURE);
            }

            @Override
            public void onFactorUpdated(float factor) {
                handleFactor(MODE_PRESSURE, factor);
            }

            @Override
            public void onUpdateBloodPressure(int systolic, int diastolic) {
                // An interim reading marks pressure as running again, even after an error or a
                // final value cleared the flag.
                pressureActive = true;
                showPressure(systolic, diastolic);
            }

            @Override
            public void onFinalBloodPressure(int systolic, int diastolic) {
                pressureActive = false;
                // Only the final pair is kept for onResult; interim pairs are shown but not
                // stored.
                QuickTestView.this.systolic = systolic;
                QuickTestView.this.diastolic = diastolic;
                switchMode(MODE_PRESSURE);
            }

            @Override
            public void onError() {
                pressureActive = false;
                notifyError(MODE_PRESSURE);
            }
        });

        heartRateActive = true;
        cameraView.setOnHeartRateListener(new OnHeartRateListener() {
            @Override
            public void onHeartBeat() {
                advanceProgress(MODE_HEART_RATE);
            }

            @Override
            public void onFactorUpdated(float factor) {
                handleFactor(MODE_HEART_RATE, factor);
            }

            @Override
            public void onUpdateRate(int rate) {
                heartRateActive = true;
                heartRateShown = true;
                heartRateText.setText(String.valueOf(rate));
            }

            @Override
            public void onFinalRate(int rate) {
                heartRateActive = false;
                heartRateText.setText(String.valueOf(rate));
                // The raw rate is stored here; normalizeHeartRate is applied only when onResult is
                // sent.
                heartRate = rate;
                switchMode(MODE_HEART_RATE);
            }

            @Override
            public void onError() {
                heartRateActive = false;
                notifyError(MODE_HEART_RATE);
            }
        });

        oxygenActive = true;
        cameraView.setOnBloodOxygenListener(new OnBloodOxygenListener() {
            @Override
            public void onHeartBeat() {
                advanceProgress(MODE_OXYGEN);
            }

            @Override
            public void onFactorUpdated(float factor) {
                handleFactor(MODE_OXYGEN, factor);
            }

            @Override
            public void onUpdateBloodOxygen(int bloodOxygen) {
                showDefaultHeartRate();
                oxygenActive = true;
                oxygenText.setText(String.valueOf(bloodOxygen));
            }

            @Override
            public void onFinalBloodOxygen(int bloodOxgen) {
                oxygenActive = false;
                oxygen = bloodOxgen;
                switchMode(MODE_OXYGEN);
            }

            @Override
            public void onError() {
                oxygenActive = false;
                notifyError(MODE_OXYGEN);
            }
        });



    }

    public void setOnBloodPressureBeatViewListener(QuickTestListener listener) {
        this.listener = listener;
    }
}
