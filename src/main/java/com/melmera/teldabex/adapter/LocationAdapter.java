/*
 * Lists map search results, each given as a POI with a name and an address, using a view holder
 * kept in the row's tag. The first row shows only its name, stretched and with vertical margins.
 * Every other row shows the address under the name and gets back the title layout it was inflated
 * with.
 */
package com.melmera.teldabex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.melmera.teldabex.R;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

    private Context context;
    private Activity activity;
    private List<PoiInfo> pois;

    /**
     * The context must be an Activity, or the cast throws a ClassCastException.
     */
    public LocationAdapter(Context context, List<PoiInfo> pois){
        this.context=context;
        this.pois=pois;
        activity=(Activity) context;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Along with the two text views, the holder keeps the title's layout params from inflation so
     * later rows can restore them.
     */
    public class LocationHolder{
        private TextView titleView; //标题
        private TextView detailsView; //详情
        private ViewGroup.LayoutParams titleParams;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiInfo poiInfo=pois.get(position);
        LocationHolder holder=null;

        if(convertView==null){
            holder=new LocationHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.list_location_item,null);
            //获取控件对象
            holder.titleView=(TextView) convertView.findViewById(R.id.txLoTitle);
            holder.detailsView=(TextView) convertView.findViewById(R.id.tvLoDetails);
            // These params are saved before any change, so they always hold the layout's original
            // settings for the title.
            holder.titleParams=holder.titleView.getLayoutParams();
            convertView.setTag(holder);
        }else {
            holder=(LocationHolder) convertView.getTag();
        }

        //设置资源
        holder.titleView.setText(poiInfo.name);
        // Row 0 hides the address and gives the title full-size params with 35-pixel top and
        // bottom margins.
        if(position==0){
            holder.detailsView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,35,0,35);
            holder.titleView.setLayoutParams(layoutParams);
        }else {
            holder.detailsView.setText(poiInfo.address);
            holder.detailsView.setVisibility(View.VISIBLE);
            holder.titleView.setLayoutParams(holder.titleParams);
        }

        return convertView;
    }
}
