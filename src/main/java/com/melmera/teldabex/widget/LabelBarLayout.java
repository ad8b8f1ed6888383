/*
 * Inflates a top bar layout into this frame and keeps references to its right-hand text, editable
 * title and root row. On KitKat and later it pushes the root row down by the status bar height.
 * Both constructors run the same setup, and callers then drive the bar through setters that act on
 * the inflated child views.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmera.teldabex.R;

import java.lang.reflect.Field;

public class LabelBarLayout extends FrameLayout {

    private Context context;
    private TextView mTvRightText;
    private RelativeLayout rlRootBack;
    private EditText topbar_txt;

    public LabelBarLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public LabelBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Reads the internal status_bar_height dimension via reflection; returns 0 if it cannot be resolved.
     */
    public static int getStatusBarHeight(Context context) {

        int result = 0;
        try {
            // The class is looked up by name, and its public static field holds a resource id,
            // which is read as an int via toString and parseInt and then resolved to pixels. A
            // missing class or field prints the stack trace.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this frame and returns
        // this, so the lookups below search the inflated tree.
        View view = inflater.inflate(R.layout.labelbar_layout, this);
        mTvRightText = (TextView) view.findViewById(R.id.tv_right_txt);
        topbar_txt = (EditText) view.findViewById(R.id.topbar_txt);
        rlRootBack = (RelativeLayout) view.findViewById(R.id.rlRootBack);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires rlRootBack's parent in the layout to be a LinearLayout. setMargins
            // replaces all four margins and sets only the top one, to the status bar height or to
            // 0 if that height could not be read.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlRootBack.getLayoutParams();
            layoutParams.setMargins(0, getStatusBarHeight(getContext()), 0, 0);
            rlRootBack.setLayoutParams(layoutParams);
        }
    }

    public EditText getTopbarExt() {
        return topbar_txt;
    }

    public void setRightText(String text) {
        mTvRightText.setText(text);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        mTvRightText.setOnClickListener(listener);
    }

    public void setRightTextVisible(boolean b) {
        if (b) {
            mTvRightText.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the text's space in the bar, unlike INVISIBLE.
            mTvRightText.setVisibility(View.GONE);
        }
    }

    public void setTopbarTxt(String name) {
        // This finds the same view held in topbar_txt, makes it visible and sets its text.
        TextView stopbar_txt = (TextView) findViewById(R.id.topbar_txt);
        stopbar_txt.setVisibility(View.VISIBLE);
        stopbar_txt.setText(name);
    }
}
