/*
 * Builds the pay pad view in code and keeps the typed digits in a StringBuilder, which press
 * changes and showDots renders as filled and empty circles. Each key button calls press with its
 * label. The listener hears onSurePay once the sixth digit arrives and onCancelPay on the cancel
 * key. The caller places the root from getView on screen.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay password pad: a title, the amount, six dots for the digits typed so far and a number
 * pad. The sixth digit confirms the password; the cancel key gives up.
 */
public class PayPasswordView {

    public interface OnPayListener {
        void onSurePay(String password);

        void onCancelPay();
    }

    private static final int LENGTH = 6;

    private final LinearLayout view;
    private final TextView dots;
    private final StringBuilder password = new StringBuilder();
    private final OnPayListener listener;

    /**
     * isCnTitle tells that title is the Chinese-account title; the title text itself is what is
     * shown.
     */
    public static PayPasswordView getInstance(Boolean isCnTitle, String title, String money,
                                              Context context, OnPayListener listener) {
        return new PayPasswordView(title, money, context, listener);
    }

    private PayPasswordView(String title, String money, Context context, OnPayListener listener) {
        this.listener = listener;
        // 16 dp becomes pixels with truncation: at density 1.5 that is 24 px.
        int padding = dp(context, 16);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(padding, padding, padding, padding);

        view.addView(text(context, title, 17, Color.BLACK));
        view.addView(text(context, "¥" + money, 22, Color.BLACK));
        dots = text(context, "", 24, Color.BLACK);
        // Spreads the circles apart by half an em.
        dots.setLetterSpacing(0.5f);
        view.addView(dots);
        // Starts with six empty circles.
        showDots();

        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(3);
        // Twelve labels in three columns give four rows, the last one being cancel, 0 and delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "取消", "0", "删除"};
        for (final String key : keys) {
            Button button = new Button(context);
            button.setText(key);
            // A column weight of 1 with zero width shares each row equally among the three keys.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key);
                }
            });
            pad.addView(button, params);
        }
        view.addView(pad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static TextView text(Context context, String value, int sp, int color) {
        TextView text = new TextView(context);
        text.setText(value);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(context, 6), 0, dp(context, 6));
        return text;
    }

    private void press(String key) {
        if ("取消".equals(key)) {
            // Cancel forgets the digits typed so far before telling the listener.
            password.setLength(0);
            showDots();
            listener.onCancelPay();
        } else if ("删除".equals(key)) {
            // Delete on an empty password only redraws.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
            showDots();
        } else if (password.length() < LENGTH) {
            password.append(key);
            showDots();
            // Fires only on the press that brings the length to exactly six.
            if (password.length() == LENGTH) {
                listener.onSurePay(password.toString());
            }
        }
    }

    private void showDots() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            // With two digits typed this gives ●●○○○○.
            shown.append(i < password.length() ? '●' : '○');
        }
        dots.setText(shown);
    }

    public View getView() {
        // The root layout, holding the title, amount, circles and pad.
        return view;
    }
}
