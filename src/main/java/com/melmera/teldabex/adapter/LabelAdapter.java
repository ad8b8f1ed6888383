/*
 * Lists label names in a plain ListView-style adapter. Each row is inflated once and then reused
 * through a holder stored in the view's tag.
 */
package com.melmera.teldabex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h.a.model.LabelBo;
import com.melmera.teldabex.R;

import java.util.List;

public class LabelAdapter extends BaseAdapter {

    private Context context;
    private Activity activity;
    private List<LabelBo> labels;

    /**
     * The context must be an Activity, or the cast throws a ClassCastException.
     */
    public LabelAdapter(Context context,List<LabelBo> labels){
        this.context=context;
        this.labels=labels;
        activity=(Activity) context;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Caches the row's title view so a recycled row skips findViewById.
     */
    public class LabelHolder{
        private TextView titleView; //标题
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelBo labelBo=labels.get(position);
        LabelHolder holder=null;

        // A new view is inflated only when there is none to reuse; otherwise the holder is read
        // back from the tag that was set at inflation.
        if(convertView==null){
            holder=new LabelHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.list_label_item,null);
            //获取控件对象
            holder.titleView=(TextView) convertView.findViewById(R.id.tx_title);
            convertView.setTag(holder);
        }else {
            holder=(LabelHolder) convertView.getTag();
        }

        //设置资源
        holder.titleView.setText(labelBo.getLabelName());

        return convertView;
    }
}
