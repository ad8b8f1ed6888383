/*
 * Reads one integer heart rate each time confirm is clicked and accepts 30 to 220 inclusive; other
 * input shows a range toast. An accepted value goes to the listener only if one is registered, so
 * confirming with no listener does nothing.
 */
package com.melmera.teldabex.phasetwo.physical.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.melmera.teldabex.R;

/**
 * 心率手动控件
 */
public class HeartRateManualEditLayout extends ManualEditLayout {
    private EditText valueEdit;

    public HeartRateManualEditLayout(Context context) {
        super(context);
    }

    public HeartRateManualEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartRateManualEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfirm() {
        String valueText = valueEdit.getText().toString();
        // A parse failure, such as empty text, leaves value at 0, which is below 30 and therefore
        // shows the toast. For example, "72" is sent to the listener, while "25" or "abc" shows
        // the toast.
        int value = 0;
        try{
            value = Integer.parseInt(valueText);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        if ((value < 30) || (value > 220)) {
            Toast.makeText(context, "请输入正确的数值（30-220）", Toast.LENGTH_SHORT).show();
        } else {
            if (listener != null) {
                listener.onConfirm(value);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        valueEdit = (EditText)findViewById(R.id.et_heart_rate);
    }

    private HeartRateManualEditListener listener;

    public interface HeartRateManualEditListener {
        public void onConfirm(int value);
    }

    public void setOnHeartRateManualEditLayoutListener(HeartRateManualEditListener listener) {
        this.listener = listener;
    }
}
