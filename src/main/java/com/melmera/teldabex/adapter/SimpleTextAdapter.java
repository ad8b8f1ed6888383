/*
 * Lists the child categories of the first Category in the supplied list as text rows, each with
 * the toRightIcon image shown. Only the element at index 0 is read, so any later categories never
 * appear.
 */
package com.melmera.teldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmera.teldabex.R;
import com.melmera.teldabex.model.Category;

import java.util.List;

public class SimpleTextAdapter extends BaseAdapter {
    private Context context;
    private List<Category> groups;

    public SimpleTextAdapter(Context context, List<Category> groups) {
        this.context = context;
        this.groups = groups;
    }


    @Override
    public int getCount() {
        // The groups list must be non-empty, or get(0) throws IndexOutOfBoundsException; count and
        // items both come from that first category's children.
        return groups.get(0).getChildren().size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(0).getChildren().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates layout_simple_txt only when no row is recycled, caching its views in a
        // ViewHolder tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_simple_txt, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(groups.get(0).getChildren().get(position).getTitle());
        // The icon is made visible on every bind, so every row shows it whatever its earlier
        // state.
        holder.iconView.setVisibility(View.VISIBLE);

        return convertView;
    }

    class ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            iconView = (ImageView) view.findViewById(R.id.toRightIcon);
        }
    }
}
