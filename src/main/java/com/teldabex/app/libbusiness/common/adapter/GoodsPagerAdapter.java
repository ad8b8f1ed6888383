/*
 * Feeds one page of a paged icon grid from a list that holds every page's entries. The adapter
 * keeps the whole list plus a page number and size, and maps each grid position to list index page
 * * pageSize + position. getCount bounds the page, and getItem and getItemId use the same offset.
 * getView builds or reuses a vertical icon-over-name cell and fills it through ImageUtils.display.
 */
package com.teldabex.app.libbusiness.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.NamedValue;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;

import java.util.List;

/**
 * One page of an icon grid: the entries page * pageSize up to the next page's first, each shown
 * as its icon (value, a url) over its name.
 */
public class GoodsPagerAdapter extends BaseAdapter {

    private final Context context;
    private final List<NamedValue> datas;
    private final int page;
    private final int pageSize;

    public GoodsPagerAdapter(Context context, List<NamedValue> datas, int page, int pageSize) {
        this.context = context;
        this.datas = datas;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Counts the items left from this page's start, capped at pageSize and floored at zero:
        // with 23 items and pageSize 8, page 2 gives min(8, 23 - 16) = 7, and page 3 gives max(0,
        // -1) = 0.
        return Math.max(0, Math.min(pageSize, datas.size() - page * pageSize));
    }

    @Override
    public NamedValue getItem(int position) {
        // The position is relative to the page; page 2, size 8, position 3 reads list index 19.
        return datas.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so ids stay distinct across pages of the same list.
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout item = (LinearLayout) convertView;
        // Only a cell built here has the shape the code below relies on: child 0 an ImageView,
        // child 1 a TextView; a recycled view of another shape would fail the casts.
        if (item == null) {
            // 40dp converted to pixels for the current display; the cell's top and bottom padding
            // are each a quarter of it.
            int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    context.getResources().getDisplayMetrics());
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, iconSize / 4, 0, iconSize / 4);
            item.addView(new ImageView(context), new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.DKGRAY);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.addView(name);
        }
        NamedValue value = getItem(position);
        // The entry's value is the icon url; its name becomes the caption.
        ImageUtils.display(context, value.value, (ImageView) item.getChildAt(0));
        ((TextView) item.getChildAt(1)).setText(value.name);
        return item;
    }
}
