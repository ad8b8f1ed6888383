/*
 * Builds a bottom sheet from a list of maps, each showing its icon resource left of its name in a
 * ListView above a cancel button. The adapter and the click handler both read items through nameOf
 * and iconOf, so a row's position is its list index. A tap calls the optional listener with that
 * index and name, then dismisses; cancel only dismisses.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Bottom sheet of options each shown as an icon and a name (one icon resource id to name entry
 * per option), with a cancel button. A tap reports the option's index and name and closes it.
 */
public class BottomImageListDialog extends BottomDialog {

    public interface OnItemSelectedListener {
        void onItemSelected(int idx, String item);
    }

    private final List<Map<Integer, String>> items;
    private OnItemSelectedListener listener;

    public BottomImageListDialog(Context context, List<Map<Integer, String>> items) {
        super(context);
        this.items = items;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        ListView list = new ListView(context);
        list.setAdapter(new ItemAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The listener runs before dismiss; with no listener set, a tap only closes
                    // the sheet.
                    listener.onItemSelected(position, nameOf(position));
                }
                dismiss();
            }
        });
        // The list always takes half the screen height, even with few rows: 960 px on a 1920
        // px-tall display. Longer lists scroll inside it.
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));

        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);
        setContentView(content);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the map's first entry, so a map with several entries shows only its first, and an
     * empty map throws NoSuchElementException.
     */
    private String nameOf(int position) {
        return items.get(position).values().iterator().next();
    }

    /**
     * For a one-entry map this is the same entry nameOf reads; the key is used as the drawable
     * resource id of the row's left icon.
     */
    private int iconOf(int position) {
        return items.get(position).keySet().iterator().next();
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are TextViews made here, so the cast holds. Style and padding are set
            // only on a new row; icon and text are reset on every call.
            TextView row = (TextView) convertView;
            if (row == null) {
                Context context = parent.getContext();
                // 12 dp in pixels, 36 px at density 3, used for the padding and for the gap
                // between icon and text.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        context.getResources().getDisplayMetrics());
                row = new TextView(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setTextColor(Color.DKGRAY);
                row.setPadding(padding, padding, padding, padding);
                row.setCompoundDrawablePadding(padding);
            }
            row.setCompoundDrawablesWithIntrinsicBounds(iconOf(position), 0, 0, 0);
            row.setText(nameOf(position));
            return row;
        }
    }
}
