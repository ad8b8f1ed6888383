/*
 * Reads one integer vital capacity value each time confirm is clicked and accepts 100 to 10000
 * inclusive. An accepted value goes to the registered listener; anything else shows a toast with
 * the range.
 */
package com.melmera.teldabex.phasetwo.physical.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.melmera.teldabex.R;

/**
 * 肺活量的手动编辑控件
 */
public class VitalCapacityManualEditLayout extends ManualEditLayout {
    private EditText valueEdit;

    public VitalCapacityManualEditLayout(Context context) {
        super(context);
    }

    public VitalCapacityManualEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VitalCapacityManualEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfirm() {
        String valueText = valueEdit.getText().toString();
        // Empty text, non-numeric text, or a number too large for an int makes parseInt throw and
        // leaves 0, which fails the check. For example, "3500" is accepted and "10001" shows the
        // toast.
        int value = 0;
        try{
            value = Integer.parseInt(valueText);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        if ((value < 100) || (value > 10000)) {
            Toast.makeText(context, "请输入正确的数值（100-10000）", Toast.LENGTH_SHORT).show();
        } else {
            listener.onConfirm(value);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        valueEdit = (EditText)findViewById(R.id.et_lung_volume);
    }

    private VitalCapacityManualEditListener listener;

    public interface VitalCapacityManualEditListener {
        public void onConfirm(int value);
    }

    public void setOnVitalCapacityManualEditLayoutListener(VitalCapacityManualEditListener listener) {
        this.listener = listener;
    }
}
