/*
 * Row view with an icon and a title, inflated from category_enter_bar_item_view and filled by
 * callers through setDate.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;

public class CategoryEnterBarView extends RelativeLayout {

    public CategoryEnterBarView(Context context) {
        super(context);
        init(context);
    }

    public CategoryEnterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CategoryEnterBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.category_enter_bar_item_view, this);
    }

    /**
     * Looks up both child views on every call, so the layout must keep the ids icon and title; a
     * null icon clears the image.
     */
    public void setDate(Drawable icon, String title) {
        ImageView iconView = (ImageView) findViewById(R.id.icon);
        TextView titleView = (TextView) findViewById(R.id.title);
        iconView.setImageDrawable(icon);
        titleView.setText(title);
    }
}
