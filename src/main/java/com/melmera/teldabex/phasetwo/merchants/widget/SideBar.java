/*
 * Draws 27 labels in equal bands down its height and maps each touch's y to a band. chosen holds
 * the band under the finger, so the listener and text view are updated only on entering a new
 * band, and a lift or cancel clears it.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A to Z strip beside a city list. Touching or sliding over a letter reports it to the
 * listener (which scrolls the list to the first city under it) and shows it large in the given
 * text view until the finger lifts.
 */
public class SideBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    /**
     * A to Z, then #, 27 entries in all. Their order sets both the drawing and the touch bands.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener listener;
    private TextView textView;
    /**
     * Index into LETTERS of the highlighted letter, or -1 when no finger is down.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp text, centred, so drawing at half the width puts each letter in the middle of the
        // strip.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the letter being touched. */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal band: at height 540, each of the 27 is 20 px.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3BA4F7") : Color.DKGRAY);
            // The baseline sits at three quarters of the band, e.g. 15 in a 20 px band, leaving
            // room for the glyph above it.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same banding as drawing: y 105 of 540 gives 105/540*27 = 5.25, cut to 5, which
        // is F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                invalidate();
                break;
            default:
                // An index outside 0 to 26, from a finger far past either end, is ignored, as is a
                // repeat of the chosen band, so each letter is reported once per entry.
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Always consumes the event, so moves and the lift keep arriving after the first touch.
        return true;
    }
}
