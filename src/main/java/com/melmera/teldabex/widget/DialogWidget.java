/*
 * A Dialog that shows a caller-supplied view and spans the screen width. Constructors and setters
 * store the view and the outside-touch flag, and onCreate applies them and sizes the window.
 * Because onCreate runs once when the dialog is first created, later calls to setView or
 * setOutSideTouch do not reach a dialog already created.
 */
package com.melmera.teldabex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.melmera.teldabex.R;

public class DialogWidget extends Dialog {

    Activity activity;
    private View view;
    /**
     * Defaults to true, so a touch outside cancels the dialog unless the four-argument constructor
     * or setOutSideTouch says otherwise.
     */
    private boolean isOutSideTouch = true;

    public DialogWidget(Activity activity, View view, int style, boolean isOutSide) {
        super(activity, style);
        this.activity = activity;
        this.view = view;
        isOutSideTouch = isOutSide;
    }

    public DialogWidget(Activity activity, View view, int theme) {
        super(activity, theme);
        this.activity = activity;
        this.view = view;
    }

    public DialogWidget(Activity activity, View view) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.view = view;
    }

    public DialogWidget(Context context) {
        this(context, 0);
    }

    public DialogWidget(Context context, int theme) {
        super(context, theme);
    }

    public View getView() {
        return view;
    }

    public boolean isOutSideTouch() {
        return isOutSideTouch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (view != null) {
            setContentView(view);
        }
        setCanceledOnTouchOutside(isOutSideTouch);
        DisplayMetrics dm = new DisplayMetrics();
        // Dialogs built from a Context have no activity, so the window manager comes from the
        // system service instead.
        WindowManager wm = activity != null ? activity.getWindowManager()
                : (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The window spans the full display width and its height less 60 px; on a 1080 by 1920
        // display it becomes 1080 by 1860.
        int height = dm.heightPixels - 60;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = width;
        p.height = height;
        getWindow().setAttributes(p);
    }

    public void setOutSideTouch(boolean isOutSideTouch) {
        this.isOutSideTouch = isOutSideTouch;
    }

    public void setView(View view) {
        this.view = view;
    }

}
