package com.teldabex.app.libbusiness.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout. A list handed in (constructor or setDataList) is kept by
 * reference, so a caller that changes it and calls notifyDataSetChanged sees the change; clearData
 * starts a new list and leaves the caller's list alone. Rows are bound in {@link #convert}.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;

    public BaseListAdapter(Context context, int layoutId) {
        this(context, null, layoutId);
    }

    public BaseListAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas != null ? datas : new ArrayList<T>();
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, int position, T item);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /** Shows dataList (a first page) in place of the rows shown so far. */
    public void setDataList(List<T> dataList) {
        mDatas = dataList != null ? dataList : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Appends dataList (a further page) after the rows shown so far. */
    public void addDataList(List<T> dataList) {
        if (dataList != null) {
            mDatas.addAll(dataList);
        }
    }

    public void addDataListAndNotifyDataSetChanged(List<T> dataList) {
        addDataList(dataList);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas = new ArrayList<T>();
    }

    public void clearDataAndNotifyDataSetChanged() {
        clearData();
        notifyDataSetChanged();
    }
}
