/*
 * Builds and shows short tip dialogs that pair a message with an optional icon, using the
 * ColaProgress style and the tip layout. Each show call creates a new dialog, fills it, applies
 * the cancel settings and a light centered dim, then shows it and returns it. showTip dismisses a
 * dialog that is already on screen after a delay. It waits on an AsyncTask worker thread and
 * dismisses on the UI thread.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;

/**
 * 带图标的提示对话框，可以在TextView旁显示一个图标
 */
public class ColaProgressTip extends Dialog {

    public ColaProgressTip(Context context, int theme) {
        super(context, theme);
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
    public static ColaProgressTip show(Context context, int message, boolean cancelable, boolean canceledOnTouchOutside,
                                       OnCancelListener cancelListener, Drawable icon) {

        // Each call makes a fresh dialog, so callers must keep the returned reference to dismiss
        // it or to pass it to showTip.
        ColaProgressTip cp = new ColaProgressTip(context, R.style.ColaProgress);

        cp.setTitle("");
        cp.setContentView(R.layout.layout_colaprogress_tip);
        TextView messageTv = ((TextView) cp.findViewById(R.id.message));
        // Here message is a string resource id: setText(int) resolves it, and an unknown id
        // throws. Unlike in the CharSequence overload, the text view is never hidden.
        messageTv.setText(message);
        ImageView imageView = (ImageView) cp.findViewById(R.id.imageView);
        // A null icon sets the image to GONE, so it takes no space beside the text.
        if (icon != null) {
            imageView.setImageDrawable(icon);
        } else {
            imageView.setVisibility(View.GONE);
        }

        cp.setCancelable(cancelable);
        cp.setCanceledOnTouchOutside(canceledOnTouchOutside);
        cp.setOnCancelListener(cancelListener);

        WindowManager.LayoutParams lp = cp.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        lp.gravity = Gravity.CENTER;
        cp.getWindow().setAttributes(lp);

        cp.show();

        return cp;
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
    public static ColaProgressTip show(Context context, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside,
                                       OnCancelListener cancelListener, Drawable icon) {

        ColaProgressTip cp = new ColaProgressTip(context, R.style.ColaProgress);

        cp.setTitle("");
        cp.setContentView(R.layout.layout_colaprogress_tip);

        // Null or empty text hides the message view rather than leaving a blank line.
        if (message == null || message.length() == 0) {
            cp.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) cp.findViewById(R.id.message);
            txt.setText(message);
        }

        ImageView imageView = (ImageView) cp.findViewById(R.id.imageView);
        if (icon != null) {
            imageView.setImageDrawable(icon);
        } else {
            imageView.setVisibility(View.GONE);
        }


        cp.setCancelable(cancelable);
        cp.setCanceledOnTouchOutside(canceledOnTouchOutside);
        cp.setOnCancelListener(cancelListener);

        WindowManager.LayoutParams lp = cp.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        lp.gravity = Gravity.CENTER;
        cp.getWindow().setAttributes(lp);

        cp.show();

        return cp;
    }


    /**
     * [Summary] setMessage 提示内容
     *
     * @param strMessage
     */
    public void setMessage(CharSequence strMessage) {
        // Null or empty input leaves the current message and its visibility unchanged.
        if (strMessage != null && strMessage.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(strMessage);
            txt.invalidate();
        }
    }

    /**
     * Does not show cp; it only dismisses it after miniSeconds milliseconds. execute() runs on
     * AsyncTask's serial executor, so the delays queue behind one another. For example, two 2000
     * ms tips started together are dismissed at about 2000 ms and 4000 ms.
     */
    public static void showTip(final long miniSeconds, final ColaProgressTip cp) {

        new AsyncTask<Void, String, Void>() {


            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    // An interrupt ends the wait early, and the dialog is dismissed at once.
                    Thread.sleep(miniSeconds);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // A null cp throws here, and the catch skips the retry, so nothing happens. If
                // dismiss itself throws, it is tried once more, and a second failure propagates.
                try {
                    cp.dismiss();
                } catch (Exception e) {
                    if (cp != null) {
                        cp.dismiss();
                    }
                }
                super.onPostExecute(aVoid);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

}
