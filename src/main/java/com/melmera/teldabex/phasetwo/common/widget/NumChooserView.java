/*
 * Quantity stepper with subtract and add buttons around a number label. setNum must be called
 * first: it sets the upper bound and the starting value, which otherwise stays -1. Button clicks
 * then step the value between 1 and maxNum, refresh the label and notify the listener; setNum
 * itself does not notify. In zero-shop mode both buttons only show a per-person limit toast and
 * leave the value alone.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melmera.teldabex.R;

public class NumChooserView extends LinearLayout implements View.OnClickListener {

    private TextView    numText;

    private int         num;

    private int         maxNum;

    /**
     * Kept for the toasts shown from onClick.
     */
    private Context     context;

    private boolean     zeroShop;

    public NumChooserView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public NumChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public NumChooserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void updateText() {
        numText.setText(num + "");
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_num_chooser, this);

        findViewById(R.id.sub).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);

        numText = (TextView) findViewById(R.id.num);
        // Sentinel until setNum runs; the label is not updated here, so it shows the layout's own
        // text.
        num = -1;
    }

    public interface OnNumChangedListener {
        public void onNumChanged(int num);
    }

    private OnNumChangedListener listener;

    private void notifyListener() {
        if (listener != null) {
            listener.onNumChanged(num);
        }
    }

    /**
     * Sets the current number, capped at maxNum.
     */
    public void setNum(int num, int maxNum) {
        this.maxNum = maxNum;

        // Caps only from above: setNum(5, 3) gives 3, while setNum(0, 3) keeps 0 and setNum(-2, 3)
        // keeps -2.
        this.num = num >= maxNum ? maxNum : num;
        updateText();
    }

    public int getNum() {
        return num;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub:
                if (zeroShop) {
                    Toast.makeText(context, "每人限购1件", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Clicking never goes below 1; with num at 1 the click does nothing and the
                // listener is not called.
                if (num > 1) {
                    num--;
                    updateText();
                    notifyListener();
                }
                break;
            case R.id.add:
                if (zeroShop) {
                    Toast.makeText(context, "每人限购1件", Toast.LENGTH_SHORT).show();
                    break;
                }
                // With maxNum 3, clicks take 1 to 2 to 3 and then stop.
                if (num < maxNum) {
                    num++;
                    updateText();
                    notifyListener();
                }
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling this layout alone does not disable its children, so both buttons are disabled
        // explicitly to stop their clicks.
        findViewById(R.id.sub).setEnabled(enabled);
        findViewById(R.id.add).setEnabled(enabled);
    }

    public void setOnNumChangedListener(OnNumChangedListener listener) {
        this.listener = listener;
    }

    public void setZeroShop(boolean zeroShop) {
        this.zeroShop = zeroShop;
    }
}
