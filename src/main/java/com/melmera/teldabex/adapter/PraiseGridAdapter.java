/*
 * Shows up to eight images in a grid, one per string in the list, each loaded by BitmapHelper at
 * its small default size. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.melmera.teldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

public class PraiseGridAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this initial list with the caller's list reference, so later
     * changes to that list show after the adapter is notified.
     */
    private List<String> items = new ArrayList<String>();
    private boolean editable = false;

    public PraiseGridAdapter(Context context, List<String> items)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // Strings past the eighth are never shown.
        if(items.size() <= 8)
        {
            return items.size();
        }
        else
        {
            return 8;
        }
    }

    @Override
    public Object getItem(int position)
    {
            return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        String item = (String) getItem(position);
        ViewHolder holder;
        if (convertView == null)
        {
            // The row inflates with a null parent, so the root layout params from
            // praise_gridview_item are not applied.
            convertView = inflater.inflate(R.layout.praise_gridview_item, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.headLogo);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind reloads the image for the current string, so recycled rows do not keep the
        // previous picture.
        BitmapHelper.getInstance(context).display(holder.image, item, "", BitmapHelper.DefaultSize.SMALL);
        return convertView;
    }

     /**
      * Caches the image view found when the row is first inflated.
      */
     public class ViewHolder
    {
        private ImageView image;

    }
}
