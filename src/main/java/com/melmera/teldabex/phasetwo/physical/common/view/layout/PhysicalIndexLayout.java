/*
 * A list view of index rows, each row showing an icon to the left of a text taken from an
 * IndexItem. It is built in code through create, which adds an optional header and then sets the
 * adapter. setListPhysicalItems fills the list afterwards. Only create assigns the adapter, so an
 * instance made with a constructor alone has none for setListPhysicalItems to use.
 */
package com.melmera.teldabex.phasetwo.physical.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.melmera.teldabex.R;

import java.util.ArrayList;

/**
 * 体格检查中内科检查、妇科外科、专项目标器官的检查界面的基类
 */
public class PhysicalIndexLayout extends ListView {
    private IndexAdapter adapter;

    public PhysicalIndexLayout(Context context) {
        this(context, null);
    }

    public PhysicalIndexLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhysicalIndexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The index page: header on top, then one row per examination. */
    public static PhysicalIndexLayout create(Context context, View header) {
        PhysicalIndexLayout layout = new PhysicalIndexLayout(context);
        if (header != null) {
            // The header is added before setAdapter, which older platform versions require. With a
            // header, the list's positions are one higher than the item indexes.
            layout.addHeaderView(header);
        }
        layout.adapter = layout.new IndexAdapter(context, R.layout.layout_physical_index_list_item);
        layout.setAdapter(layout.adapter);
        return layout;
    }

    public void setListPhysicalItems(ArrayList<IndexItem> items) {
        adapter.setDataList(items);
    }

    class IndexAdapter extends BaseListAdapter<IndexItem> {
        /**
         * The null check lets a row layout without tv_topic bind without failing.
         */
        public void bindItem(ViewHolder holder, int position, IndexItem item) {
            TextView tv = (TextView) holder.getView(R.id.tv_topic);
            if (tv != null) {
                tv.setText(item.text);
                // The icon is drawn at the start of the text; an iconResId of 0 means no icon.
                tv.setCompoundDrawablesWithIntrinsicBounds(item.iconResId, 0, 0, 0);
            }
        }

        @Override
        public void convert(ViewHolder holder, int position, IndexItem item) {
            bindItem(holder, position, item);
        }

        protected IndexAdapter() {
            super(null, 0);
        }

        IndexAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }
    }

    public static class IndexItem {
        public int id;
        public String text;
        public int iconResId;

        public IndexItem(int id, int iconResId, String text) {
            this.id = id;
            this.iconResId = iconResId;
            this.text = text;
        }
    }

}
