/*
 * Shows the report items found by a search as a list of codes and opens the editor for the one
 * tapped. initLayout creates the adapter and the click handler. The base fragment delivers results
 * through onSearchResult, which hands them to the adapter. A tap reads the item at that position
 * and passes its entityId to gotoEditReportItem.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.OrderItemEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseSearchReportItemFragment;
import com.melmera.teldabex.R;

import java.util.List;

public class SearchReportItemFragment extends BaseSearchReportItemFragment {

    private ReportItemAdapter myAdapter;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_report_item, container, false);
    }

    @Override
    protected void initLayout(View layout) {
        ListView listView = (ListView) layout.findViewById(R.id.list);
        myAdapter = new ReportItemAdapter(getActivity(), R.layout.search_report_item_layout);
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's data list, so the item passed on is the one
                // shown in the tapped row.
                OrderItemEntity item = (OrderItemEntity) myAdapter.getItem(position);
                gotoEditReportItem(item.entityId);
            }
        });
    }

    @Override
    protected void onSearchResult(List<OrderItemEntity> list) {
        myAdapter.setDataList(list);
    }

    private class ReportItemAdapter extends BaseListAdapter {

        public ReportItemAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Each row shows only the item's code. convert casts items to OrderItemEntity, so search
         * results must be of that type.
         */
        public void bindItem(ViewHolder holder, int position, OrderItemEntity item) {
            ((TextView) holder.getView(R.id.item)).setText(item.code);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            bindItem(holder, position, (OrderItemEntity) item);
        }
    }
}
