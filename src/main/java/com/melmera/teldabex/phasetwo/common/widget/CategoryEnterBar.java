/*
 * Displays a category row: a name label with an optional left icon, the current selection text,
 * and an optional size section. The plain setters delegate to their icon variants with a null
 * icon. Each call looks its child views up again in the inflated layout.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmera.teldabex.R;

public class CategoryEnterBar extends RelativeLayout {
    public CategoryEnterBar(Context context) {
        super(context);
        initView(context);
    }

    public CategoryEnterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CategoryEnterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_phasetwo_emall_category_enter_bar, this);
    }

    public void setCategory(int resId, String current) {
        setCategoryWithIcon(resId, current, null);
    }

    /**
     * resId must be a string resource id, since it goes to TextView.setText(int). The icon is
     * applied only when non-null, so passing null keeps whatever left drawable the label already
     * had rather than clearing it.
     */
    public void setCategoryWithIcon(int resId, String current, Drawable icon) {
        TextView textView = (TextView) findViewById(R.id.category_name);
        textView.setText(resId);
        ((TextView) findViewById(R.id.current_category)).setText(current);
        if (icon != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    public void setCategoryWithSize(int visible, String name, String size, String category) {
        setCategoryWithSizeIcon(visible, name, size, category, null);
    }

    /**
     * visible goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE; it
     * shows or hides the size section, while the size text is set either way.
     */
    public void setCategoryWithSizeIcon(int visible, String name, String size, String category, Drawable icon) {
        TextView textView = (TextView) findViewById(R.id.category_name);
        textView.setText(name);
        RelativeLayout rl_show = (RelativeLayout) findViewById(R.id.rl_show);
        TextView sizeText = (TextView) findViewById(R.id.tv_size);
        rl_show.setVisibility(visible);
        sizeText.setText(size);
        ((TextView) findViewById(R.id.current_category)).setText(category);
        if (icon != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }


    public void setCategoryText(String name, String current) {
        setCategoryTextWithIcon(name, current, null);
    }

    public void setCategoryTextWithIcon(String name, String current, Drawable icon) {
        TextView textView = (TextView) findViewById(R.id.category_name);
        textView.setText(name);
        ((TextView) findViewById(R.id.current_category)).setText(current);
        if (icon != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /**
     * Updates only the size text and leaves the section's visibility as the last
     * setCategoryWithSize call set it.
     */
    public void setCategorySize(String current) {
        ((TextView) findViewById(R.id.tv_size)).setText(current);
    }



}
