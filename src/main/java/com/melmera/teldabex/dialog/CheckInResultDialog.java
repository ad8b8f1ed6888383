/*
 * Bottom-themed dialog that shows the points earned by a check-in. The constructor sizes the
 * window to the full screen width with wrapped height. showResult must be called after
 * construction to fill in the points text and wire two buttons. One button only dismisses; the
 * other opens the Zhuanjifen screen and then dismisses.
 */
package com.melmera.teldabex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.personalcenter.Zhuanjifen;

public class CheckInResultDialog extends Dialog {
    private Context context;

    public CheckInResultDialog(Context context) {
        super(context, R.style.Theme_Dialog_From_Bottom);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_daily_check_in_result_layout);
        Window window = getWindow();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width comes in pixels from the display metrics, so the dialog spans the whole screen
        // width whatever the theme sets.
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Starts Zhuanjifen from the context stored at construction and passes a title extra.
     */
    private void navigateToIntegral() {
        Intent intent = new Intent(context, Zhuanjifen.class);
        intent.putExtra("title", "赚积分");
        context.startActivity(intent);
    }

    /**
     * Shows result with a plus sign, so 5 is displayed as "+5"; both click listeners are attached
     * again on every call.
     */
    public void showResult(int result, int danbi_amount) {
        ((TextView) findViewById(R.id.tv_integral)).setText("+" + String.valueOf(result));
        ((ImageView) findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.gotoPinshouqi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToIntegral();
                dismiss();
            }
        });
    }
}
