package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * A text that rolls upward through a list of values, one every STEP_MS, and stops on the last
 * one, like a counter turning to its reading. Empty slots of the list are passed over.
 */
public class UpDownTextView extends TextView {

    private static final long STEP_MS = 60;

    private String[] texts = new String[0];
    private int index;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public UpDownTextView(Context context) {
        super(context);
    }

    public UpDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(String[] texts) {
        this.texts = texts != null ? texts : new String[0];
        index = -1;
    }

    /** Rolls from the first value to the last. */
    public void startAutoScroll() {
        removeCallbacks(step);
        index = -1;
        showNext();
    }

    private void showNext() {
        do {
            index++;
        } while (index < texts.length && texts[index] == null);
        if (index >= texts.length) {
            return;
        }
        setText(texts[index]);
        TranslateAnimation roll = new TranslateAnimation(0, 0, getHeight(), 0);
        roll.setDuration(STEP_MS);
        startAnimation(roll);
        if (index < texts.length - 1) {
            postDelayed(step, STEP_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
