/*
 * A placeholder panel with an image and a line of text, shown in place of a list that has no rows.
 * Each setter looks its child view up by id on every call and does nothing if the inflated layout
 * lacks that id.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmera.teldabex.R;

public class EmptyView extends RelativeLayout {

    public EmptyView(Context context) {
        this(context, null, 0);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the panel's own children straight into this layout, so they exist once any
        // constructor returns.
        LayoutInflater.from(context).inflate(R.layout.layout_empty, this,
                true);
    }

    public static EmptyView createAndAttach(Context context, ViewGroup viewgroup) {
        // The inflated root must itself be an EmptyView or the cast fails. It is added to the
        // parent of the given group, not the group itself, so it sits beside the list and the
        // group must already have a parent.
        EmptyView emptyView = (EmptyView) LayoutInflater.from(context).inflate(R.layout.layout_phasetwo_common_widget_empty_view, null, false);
        ((ViewGroup) viewgroup.getParent()).addView(emptyView);
        return emptyView;
    }

    public void setImage(int icon) {
        // Takes a drawable resource id.
        ImageView iv_empty = (ImageView) findViewById(R.id.iv_empty);
        if (iv_empty != null) {
            iv_empty.setImageResource(icon);
        }
    }

    public void setText(int txt) {
        TextView txtEmpty = (TextView) findViewById(R.id.tv_list_empty);
        if (txtEmpty != null) {
            txtEmpty.setText(txt);
        }
    }

    public void setText(String txt) {
        TextView txtEmpty = (TextView) findViewById(R.id.tv_list_empty);
        if (txtEmpty != null) {
            txtEmpty.setText(txt);
        }
    }
}
