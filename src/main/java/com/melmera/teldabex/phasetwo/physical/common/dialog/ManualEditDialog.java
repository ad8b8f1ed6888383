/*
 * The constructor inflates the given layout, and bind walks it. It attaches a confirm handler to
 * every known form it meets and does not search inside one. Each form's confirm goes through
 * submit, which reports the value and closes the dialog. A layout with no known form gives a
 * dialog whose confirms never reach the listener.
 */
package com.melmera.teldabex.phasetwo.physical.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.melmera.teldabex.phasetwo.physical.common.view.layout.BloodOxygenManualEditLayout;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.BloodPressureManualEditLayout;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.EyesAcuityManualEditLayout;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.HeartRateManualEditLayout;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.VitalCapacityManualEditLayout;

/**
 * A dialog to type an examination result in by hand. The layout given holds the examination's
 * manual edit form; its confirmed value is handed on with the examination type (0 blood pressure,
 * 1 heart rate, 4 vital capacity, 5 blood oxygen, 20 visual acuity) as high and low (single
 * values in high) and the dialog closes.
 */
public class ManualEditDialog extends Dialog {

    public interface OnSubmitListener {
        void onSubmit(int type, float high, float low);
    }

    private OnSubmitListener listener;

    public ManualEditDialog(Context context, int layoutId) {
        super(context);
        // Must come before setContentView, since the platform rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's XML layout params are dropped.
        View content = LayoutInflater.from(context).inflate(layoutId, null, false);
        setContentView(content);
        // Binding happens at construction, yet a listener set later still hears confirms, because
        // submit reads the field only at confirm time.
        bind(content);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    private void submit(int type, float high, float low) {
        // Without a listener the value is dropped, but the dialog still closes.
        if (listener != null) {
            listener.onSubmit(type, high, low);
        }
        // Dismissing after the callback means the listener runs while the dialog is still showing.
        dismiss();
    }

    private void bind(View view) {
        // Forms are checked before the ViewGroup case, so a form that is itself a container is
        // bound whole and its children are not searched.
        if (view instanceof BloodPressureManualEditLayout) {
            ((BloodPressureManualEditLayout) view).setOnBloodPressureManualEditLayoutListener(
                    new BloodPressureManualEditLayout.BloodPressureManualEditListener() {
                        @Override
                        public void onConfirm(int low, int high) {
                            // The form's arguments come low then high and are passed on as high
                            // then low; onConfirm(80, 120) submits high 120, low 80.
                            submit(0, high, low);
                        }
                    });
        } else if (view instanceof HeartRateManualEditLayout) {
            ((HeartRateManualEditLayout) view).setOnHeartRateManualEditLayoutListener(
                    new HeartRateManualEditLayout.HeartRateManualEditListener() {
                        @Override
                        public void onConfirm(int value) {
                            // The int widens to float, and low is 0 for single values.
                            submit(1, value, 0);
                        }
                    });
        } else if (view instanceof BloodOxygenManualEditLayout) {
            ((BloodOxygenManualEditLayout) view).setOnBloodOxygenManualEditLayoutListener(
                    new BloodOxygenManualEditLayout.BloodOxygenManualEditListener() {
                        @Override
                        public void onConfirm(int value) {
                            submit(5, value, 0);
                        }
                    });
        } else if (view instanceof VitalCapacityManualEditLayout) {
            ((VitalCapacityManualEditLayout) view).setOnVitalCapacityManualEditLayoutListener(
                    new VitalCapacityManualEditLayout.VitalCapacityManualEditListener() {
                        @Override
                        public void onConfirm(int value) {
                            submit(4, value, 0);
                        }
                    });
        } else if (view instanceof EyesAcuityManualEditLayout) {
            ((EyesAcuityManualEditLayout) view).setOnEyesAcuityManualEditLayoutListener(
                    new EyesAcuityManualEditLayout.EyesAcuityManualEditListener() {
                        @Override
                        public void onConfirm(float value) {
                            // The only float reading, so decimals survive; 4.8 stays 4.8.
                            submit(20, value, 0);
                        }
                    });
        } else if (view instanceof ViewGroup) {
            // Any other container is searched child by child, and a plain view that is no form is
            // skipped.
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i));
            }
        }
    }
}
