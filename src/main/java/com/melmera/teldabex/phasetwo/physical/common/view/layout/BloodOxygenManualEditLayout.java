/*
 * Reads one integer from the blood oxygen field each time the base class's confirm button is
 * clicked. It accepts 60 to 100 inclusive and passes that number to the listener registered
 * through the setter; any other input shows a short toast with the range. The field is looked up
 * in onFinishInflate, so onConfirm depends on inflation having finished first.
 */
package com.melmera.teldabex.phasetwo.physical.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.melmera.teldabex.R;

/**
 * 血氧的手动操作
 */
public class BloodOxygenManualEditLayout extends ManualEditLayout {
    private EditText valueEdit;

    public BloodOxygenManualEditLayout(Context context) {
        super(context);
    }

    public BloodOxygenManualEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BloodOxygenManualEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfirm() {
        String valueText = valueEdit.getText().toString();
        // Empty or non-numeric text makes parseInt throw, which leaves val at 0, and 0 fails the
        // range check below. For example, "abc" becomes 0 and shows the toast, while "98" reaches
        // the listener.
        int val = 0;
        try{
            val = Integer.parseInt(valueText);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        if (val < 60 || val > 100) {
            Toast.makeText(context, "请输入正确的数值（60-100）", Toast.LENGTH_SHORT).show();
        } else {
            listener.onConfirm(val);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        valueEdit = (EditText)findViewById(R.id.et_blood_oxygen);
    }


    private BloodOxygenManualEditListener listener;

    public interface BloodOxygenManualEditListener {
        public void onConfirm(int value);
    }

    public void setOnBloodOxygenManualEditLayoutListener(BloodOxygenManualEditListener listener) {
        this.listener = listener;
    }
}
