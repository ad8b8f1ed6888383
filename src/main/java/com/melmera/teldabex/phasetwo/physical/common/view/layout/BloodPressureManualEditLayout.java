/*
 * Reads high and low blood pressure integers from two fields each time confirm is clicked. The
 * high value must lie in 50 to 250 and the low value in 30 to 220, and the first field that fails
 * shows its own range toast. Only when both pass is the listener called, low first and then high,
 * and only if one has been set.
 */
package com.melmera.teldabex.phasetwo.physical.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.melmera.teldabex.R;

/**
 * 血压手动控件
 */
public class BloodPressureManualEditLayout extends ManualEditLayout{
    private EditText lowEdit, highEdit;

    public BloodPressureManualEditLayout(Context context) {
        super(context);
    }

    public BloodPressureManualEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BloodPressureManualEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfirm() {
        String highValue = highEdit.getText().toString();
        String lowValue = lowEdit.getText().toString();
        // Both values are parsed in one try block, so non-numeric high text skips parsing the low
        // text and leaves low at 0. In every failing case a 0 is left, and it fails its range
        // check. For example, high "120" with low "x" gives 120 and 0, so the low-pressure toast
        // shows.
        int high = 0, low = 0;
        try{
            high = Integer.parseInt(highValue);
            low = Integer.parseInt(lowValue);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // The high check runs first, so when both values are out of range only the high-pressure
        // toast appears. Each value is compared only with its own range, so low 200 with high 100
        // still reaches the listener.
        if ((high < 50) || (high > 250)) {
            Toast.makeText(context, "请输入正确的高压数值（50-250）", Toast.LENGTH_SHORT).show();
        } else if ((low < 30) || (low > 220)) {
            Toast.makeText(context, "请输入正确的低压数值（30-220）", Toast.LENGTH_SHORT).show();
        } else {
            if (listener != null) {
                listener.onConfirm(low, high);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lowEdit = (EditText)findViewById(R.id.et_blood_pressure_low);
        highEdit = (EditText)findViewById(R.id.et_blood_pressure_high);
    }

    private BloodPressureManualEditListener listener;

    public interface BloodPressureManualEditListener {
        public void onConfirm(int low, int high);
    }

    public void setOnBloodPressureManualEditLayoutListener(BloodPressureManualEditListener listener) {
        this.listener = listener;
    }

}
