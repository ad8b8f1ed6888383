package com.teldabex.app.libbusiness.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A {@link BaseListAdapter} that can end with one footer row. The footer is the row at position
 * getDatas().size(); it is bound through convert with a null item.
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private int mFooterLayoutId;

    public CommonAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /** Adds a footer row inflated from layoutId; 0 removes it. */
    public void setFooterLayout(int layoutId) {
        mFooterLayoutId = layoutId;
        notifyDataSetChanged();
    }

    private boolean isFooter(int position) {
        return mFooterLayoutId != 0 && position == mDatas.size();
    }

    @Override
    public int getCount() {
        return mDatas.size() + (mFooterLayoutId != 0 ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        return isFooter(position) ? null : super.getItem(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = isFooter(position) ? mFooterLayoutId : mLayoutId;
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }
}
