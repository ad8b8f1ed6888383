/*
 * Backs a list view of Bluetooth devices. Callers add beans through addDevice or reset the list
 * with clearDevices, and each change either re-sorts or empties the shared devices list before
 * calling notifyDataSetChanged. getView then binds each bean's name and address into a recycled
 * row.
 */
package com.melmera.teldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veclink.bracelet.bean.BluetoothDeviceBean;
import com.melmera.teldabex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BluetoothDeviceAdapter extends BaseAdapter
{
    private Context context;//运行上下文
    public List<BluetoothDeviceBean> devices;//信息源

    //构造器
    public BluetoothDeviceAdapter(Context context)
    {
        this.devices = new ArrayList<BluetoothDeviceBean>();
        this.context = context;
    }

    public void clearDevices(){
    	this.devices.clear();
    	this.notifyDataSetChanged();
    }

    public void addDevice(BluetoothDeviceBean device){
    	this.devices.add(device);
    	// Re-sorting after every insert uses the bean's natural ordering, so a device's position
    	// can shift as others arrive; getView reads by position and so always sees the sorted
    	// order.
    	Collections.sort(this.devices);
    	this.notifyDataSetChanged();
    }

    //获取信息源大小
    @Override
    public int getCount()
    {
        // Reports zero when devices is null; the field is public, so a caller can replace or null
        // it.
        return devices == null?0:devices.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    //获取指定item的ID
    @Override
    public long getItemId(int index)
    {
        return index;
    }

    //主要的方法，返回每一行显示的View
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The bean is read by position from the sorted list before the row is prepared, so an
        // out-of-range position throws here.
        final BluetoothDeviceBean bean = devices.get(position);
        ViewHolder holder = null;

        // A null convertView means there is no row to recycle: list_item is inflated once and its
        // two text views are cached in a ViewHolder tag, so later binds skip findViewById.
        if( null == convertView)
        {
        	holder = new ViewHolder();
        	convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null);
        	holder.nameView = (TextView)convertView.findViewById(R.id.deviceName);
            holder.addressView = (TextView)convertView.findViewById(R.id.deviceAddr);
            convertView.setTag(holder);
        }else{
        	holder = (ViewHolder)convertView.getTag();
        }

        holder.nameView.setText(bean.getDevice_name());
        holder.addressView.setText(bean.getDevice_address());
        return convertView;
    }

    public final class ViewHolder{
        public TextView nameView;
        public TextView addressView;

    }
}
