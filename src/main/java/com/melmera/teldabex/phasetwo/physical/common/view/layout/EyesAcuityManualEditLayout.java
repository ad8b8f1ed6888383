/*
 * Reads a decimal visual acuity value each time confirm is clicked and accepts it only within 3.0
 * to 5.2 inclusive. An accepted value goes to the registered listener as a float; anything else
 * shows a toast with the range.
 */
package com.melmera.teldabex.phasetwo.physical.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.melmera.teldabex.R;

/**
 * 视力的手动编辑的控件
 */
public class EyesAcuityManualEditLayout extends ManualEditLayout {
    private EditText valueEdit;

    public EyesAcuityManualEditLayout(Context context) {
        super(context);
    }

    public EyesAcuityManualEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EyesAcuityManualEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfirm() {
        String valueText = valueEdit.getText().toString();
        // Text that Float.parseFloat rejects, including empty input, keeps 0.0f and so fails the
        // range check. Typing "5.2" parses to the same float as the 5.2f literal, so the upper
        // bound itself is accepted. "4.8" passes and "5.3" is rejected.
        float value = 0.0f;
        try {
            value = Float.parseFloat(valueText);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        if ((value < 3.0f) || (value > 5.2f)) {
            Toast.makeText(context, "请输入正确的数值（3.0-5.2）", Toast.LENGTH_SHORT).show();
        } else {
            listener.onConfirm(value);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        valueEdit = (EditText)findViewById(R.id.et_eyes_acuity);
    }

    private EyesAcuityManualEditListener listener;

    public interface EyesAcuityManualEditListener {
        public void onConfirm(float value);
    }

    public void setOnEyesAcuityManualEditLayoutListener(EyesAcuityManualEditListener listener) {
        this.listener = listener;
    }
}
