/*
 * Light grey panel holding a ListView of menu rows, each a title with an optional left icon.
 * Callers set the rows with setMenuItemList and receive taps through the inner ListView's item
 * click listener.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;

import java.util.List;

public class MenuListView extends FrameLayout {

    private MenuListAdapter mMenuListAdapter;
    private ListView mListView;

    public MenuListView(Context context) {
        this(context, null);
    }

    public MenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = inflate(context, R.layout.layout_menu_list_view, this);
        mListView = (ListView) root.findViewById(R.id.lv);
        mMenuListAdapter = new MenuListAdapter(context, R.layout.layout_menu_list_item);
        mListView.setAdapter(mMenuListAdapter);
        setBackgroundColor(Color.parseColor("#efefef"));
    }

    public void setMenuItemList(List<MenuItem> itemList) {
        mMenuListAdapter.setDataList(itemList);
    }

    /**
     * Passes the listener straight to the inner ListView, so taps arrive with its position and row
     * view.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mListView.setOnItemClickListener(l);
    }

    /**
     * One menu row; iconResId 0 means no icon.
     */
    public static class MenuItem {
        public String title;
        public int iconResId;

        public MenuItem() {
        }

        public MenuItem(int resId, String title) {
            this.iconResId = resId;
            this.title = title;
        }
    }

    class MenuListAdapter extends BaseListAdapter<MenuListView.MenuItem> {
        public MenuListAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void convert(ViewHolder holder, int position, MenuItem item) {
            TextView tvTitle = (TextView) holder.getView(R.id.tv_topic);
            if (tvTitle != null) {
                tvTitle.setText(item.title);
                // Sets or clears the left drawable on every bind, so a row never keeps an icon
                // from an earlier bind.
                if (item.iconResId != 0) {
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.iconResId, 0, 0, 0);
                } else {
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

}
