/*
 * Stacks three plain buttons in a white vertical layout inside the bottom sheet: Alipay, bank card
 * and cancel. Each choice button dismisses the dialog first and then calls the matching listener
 * method; cancel only dismisses. With no listener set, the choice buttons only close the sheet.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Bottom sheet asking where a withdrawal goes: to Alipay or to a bank card (internet banking).
 */
public class PaymentMethodDialog extends BottomDialog {

    public interface OnMethodChooseListener {
        void onChooseAli();

        void onChooseInternet();
    }

    /**
     * Read at click time, so it may be set after the dialog is built or shown.
     */
    private OnMethodChooseListener listener;

    public PaymentMethodDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(button(context, "支付宝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onChooseAli();
                }
            }
        }));
        // The bank card choice reports through onChooseInternet.
        content.addView(button(context, "银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onChooseInternet();
                }
            }
        }));
        content.addView(button(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(content);
    }

    /**
     * Returns a default-styled button with the given text and click handler; addView lays it out
     * with the vertical layout's default params.
     */
    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    public void setOnMethodChooseListener(OnMethodChooseListener listener) {
        this.listener = listener;
    }
}
