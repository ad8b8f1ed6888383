/*
 * Renders a section header with an optional leading icon, a title and a trailing image, plus a
 * "more" text that becomes visible and clickable once a listener is attached.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmera.teldabex.R;

public class CategoryTitleBar extends RelativeLayout {
    public CategoryTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public CategoryTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CategoryTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_phasetwo_emall_category_title_bar, this);
    }

    /**
     * A null iconDrawable hides the leading icon with GONE, so the title moves into its space. The
     * trailing image is set exactly as given, including null.
     */
    public void setBarContent(Drawable iconDrawable, String title, Drawable more) {
        ImageView icon = (ImageView) findViewById(R.id.icon);
        TextView textView = (TextView) findViewById(R.id.title);
        ImageView moreIcon = (ImageView) findViewById(R.id.sub_title);
        if (iconDrawable == null) {
            icon.setVisibility(GONE);
        } else {
            icon.setImageDrawable(iconDrawable);
            icon.setVisibility(VISIBLE);
        }
        textView.setText(title);
        moreIcon.setImageDrawable(more);
    }

    /**
     * The more text stays at its layout-defined visibility until this is called, then shows with
     * the given listener.
     */
    public void setMoreListener(OnClickListener listener) {
        TextView more = (TextView) findViewById(R.id.more);
        more.setOnClickListener(listener);
        more.setVisibility(VISIBLE);
    }


}
