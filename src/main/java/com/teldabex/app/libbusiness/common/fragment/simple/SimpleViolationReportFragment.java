/*
 * Shows the violation reasons from the base class as a list of titles and reports the one the user
 * taps. initLayout sets up the list and an empty adapter. When the base class later delivers items
 * to onGetViolationItems, the adapter's data is replaced. A tap takes the Entity at that position
 * from the adapter and passes it to the base class's report.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.fragment.BaseViolationReportFragment;

import java.util.List;

public class SimpleViolationReportFragment extends BaseViolationReportFragment {

    private ListView               mLvList;
    private ViolationItemAdapter mViolationItemAdapter;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_violation_report, null);
    }

    @Override
    protected void initLayout(View root) {
        // The layout must contain a ListView with id lv_list.
        mLvList = (ListView) root.findViewById(R.id.lv_list);
        mLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter backs the list, so the item at the tapped position is an Entity, and
                // the cast relies on that.
                Entity item = (Entity) parent.getItemAtPosition(position);
                report(item);
            }
        });

        mViolationItemAdapter = new ViolationItemAdapter(getActivity(), R.layout.layout_violation_report_item);
        mLvList.setAdapter(mViolationItemAdapter);
    }

    @Override
    protected void onGetViolationItems(List<Entity> violationItemList) {
        // mViolationItemAdapter is set in initLayout and not null-checked here, so items must
        // arrive after the layout is built.
        mViolationItemAdapter.setDataList(violationItemList);
    }


    /**
     * Turns an untyped BaseListAdapter item into an Entity and fills in one row.
     */
    private class ViolationItemAdapter extends BaseListAdapter {

        public ViolationItemAdapter(Context context, int res) {
            super(context, res);
        }

        @Override
        public void convert(ViewHolder viewHolder, int position, Object item) {
            convertItem(viewHolder, position, (Entity) item);
        }

        public void convertItem(ViewHolder viewHolder, int position, Entity item) {
            // The root of layout_violation_report_item must be a TextView, because the row view is
            // cast to it directly.
            TextView itemView = (TextView) viewHolder.getView();
            itemView.setText(item.title);
        }
    }

}
