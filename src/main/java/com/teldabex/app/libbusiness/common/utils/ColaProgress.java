/*
 * Loading dialog that shows an animated spinner and an optional message. Each call to show
 * rebuilds and redisplays this same instance, then returns it. The spinner starts when the window
 * receives a focus change.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;

public class ColaProgress extends Dialog {

    public ColaProgress(Context context, int theme) {
        super(context, theme);
    }

    public void cancelSelf() {
        dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Finds views from layout_colaprogress, so show must have set that content view first.
        // This runs on every focus change, whether focus is gained or lost.
        ImageView loadingImageView = (ImageView) this.findViewById(R.id.imageView);
        // 获取ImageView上的动画背景
        AnimationDrawable spinner = (AnimationDrawable) loadingImageView.getBackground();
        // 开始动画
        spinner.start();
    }

    /**
     * [Summary] setMessage 提示内容
     *
     * @param strMessage
     */
    public void setMessage(CharSequence strMessage) {
        // Null or empty input changes nothing, so this method can't clear or hide a message that
        // is already shown.
        if (strMessage != null && strMessage.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(strMessage);
            txt.invalidate();
        }
    }

    public ColaProgress show(Context context, CharSequence message,
                             boolean cancelable) {
        // Defaults to not canceling on outside touches and to no cancel listener.
        return show(context, message, cancelable, false, null);
    }

    /**
     * [Summary] show dialog
     *
     * @param context
     * @param message
     * @param cancelable        false表示不可以用“手机Back键”取消,true表示可以用“手机Back键”取消
     * @param canceledOnTouchOutside 点击对话框外部时是否取消
     * @param cancelListener    按下“手机Back键”的监听器.
     */
    public ColaProgress show(Context context, CharSequence message,
                             boolean cancelable, boolean canceledOnTouchOutside,
                             OnCancelListener cancelListener) {
        // Dismisses first, so calling show on an instance that is already showing replaces its
        // content and settings before it is shown again.
        cancelSelf();

        this.setTitle("");

        this.setContentView(R.layout.layout_colaprogress);

        if (message == null || message.length() == 0) {
            findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
        }

        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.setOnCancelListener(cancelListener);
        // dimAmount runs from 0 (no dimming) to 1 (fully dark). At 0.2 the screen behind is
        // darkened lightly, and the dialog is centered.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();

        // 设置背景昏暗度
        lp.dimAmount = 0.2f;
        lp.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(lp);

        this.show();

        return this;
    }
}
