// Stand-in for the thinkvc camera vital-signs SDK's CameraPhysicalView (outside device SDK, not served by a registry): the measuring engine is missing, so an examination that starts ends at once with onError.
package com.thinkvc.physical.libphysical;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.jni.physical.OnBloodOxygenListener;
import com.jni.physical.OnBloodPressureListener;
import com.jni.physical.OnHeartRateListener;

/**
 * A black camera area. Starting an examination ({@link #startExamine()}, or
 * {@link #toggleCapture()} turning capture on) reports onError to every listener set, on the
 * main thread, also when capture is turned off before it arrives; no reading is ever reported.
 */
public class CameraPhysicalView extends View {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnHeartRateListener heartRateListener;
    private OnBloodPressureListener bloodPressureListener;
    private OnBloodOxygenListener bloodOxygenListener;
    private boolean capturing;

    public CameraPhysicalView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public CameraPhysicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public CameraPhysicalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnHeartRateListener(OnHeartRateListener listener) {
        heartRateListener = listener;
    }

    public void setOnBloodPressureListener(OnBloodPressureListener listener) {
        bloodPressureListener = listener;
    }

    public void setOnBloodOxygenListener(OnBloodOxygenListener listener) {
        bloodOxygenListener = listener;
    }

    public void init(Context context) {
        capturing = false;
    }

    public void open(Context context) {
        capturing = false;
    }

    public void startExamine() {
        capturing = true;
        reportError();
    }

    public void pauseExamine() {
        capturing = false;
    }

    public void stopExamine() {
        pauseExamine();
    }

    public void resetDetection() {
        main.removeCallbacksAndMessages(null);
    }

    public void toggleCapture() {
        if (capturing) {
            pauseExamine();
        } else {
            startExamine();
        }
    }

    public void release() {
        pauseExamine();
    }

    private void reportError() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (heartRateListener != null) {
                    heartRateListener.onError();
                }
                if (bloodPressureListener != null) {
                    bloodPressureListener.onError();
                }
                if (bloodOxygenListener != null) {
                    bloodOxygenListener.onError();
                }
            }
        });
    }
}
