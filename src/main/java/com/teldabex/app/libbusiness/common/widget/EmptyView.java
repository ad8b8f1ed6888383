package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The text a list shows in its place while it has no rows ("暂无数据" until set otherwise).
 * A click on it usually reloads.
 */
public class EmptyView extends TextView {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("暂无数据");
    }

    /**
     * Makes the empty view of listView and puts it beside the list in the list's parent, hidden
     * until the list shows it (AdapterView.setEmptyView).
     */
    public static EmptyView newEmptyView(Context context, View listView) {
        EmptyView emptyView = new EmptyView(context);
        emptyView.setVisibility(GONE);
        if (listView.getParent() instanceof ViewGroup) {
            ((ViewGroup) listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return emptyView;
    }
}
