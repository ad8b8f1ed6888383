/*
 * Two-level picker of checkup items: the main list holds categories, the sub list holds the items
 * of the chosen category, and tapping an item opens its edit page. initLayout sets up both
 * adapters and then calls requestMainCategory. The base class answers through onGetMainCategory
 * and onGetSubCategory, which replace each adapter's data. Tapping a category stores its position
 * for highlighting and calls requestCategory with its entityId.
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
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.OrderItemEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportItemListFragment;
import com.melmera.teldabex.R;

import java.util.List;

public class ReportItemListFragment extends BaseReportItemListFragment
{
    private MainCategoryAdapter mainAdapter;
    private SubCategoryAdapter subAdapter;
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_medical_check_up_items, container, false);
    }

    @Override
    protected void initLayout(View root)
    {
        // Both adapters use the same row layout, whose R.id.item TextView shows the label.
        mainAdapter = new MainCategoryAdapter(getActivity(), R.layout.medical_main_category_item);
        ListView mainListView = (ListView) root.findViewById(R.id.main_category);
        mainListView.setAdapter(mainAdapter);
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The selection is stored before the redraw so the tapped row is highlighted at
                // once; the sub list changes only when the category result arrives.
                mainAdapter.setSelectedPosition(position);
                mainAdapter.notifyDataSetChanged();
                requestCategory(((Entity) mainAdapter.getItem(position)).entityId);
            }
        });
        subAdapter = new SubCategoryAdapter(getActivity(), R.layout.medical_main_category_item);
        ListView subListView = (ListView) root.findViewById(R.id.sub_category);
        subListView.setAdapter(subAdapter);
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                gotoEditReportItem(((OrderItemEntity) subAdapter.getItem(position)).entityId);
            }
        });
        // Called after both adapters are set, so onGetMainCategory always has an adapter to fill.
        requestMainCategory();
    }

    @Override
    protected void onGetMainCategory(List<Entity> entities)
    {
        // selectedPosition starts at 0 and setDataList does not reset it, so the first row is
        // highlighted after loading even before any tap.
        mainAdapter.setDataList(entities);
    }

    @Override
    protected void onGetSubCategory(List<OrderItemEntity> orderItemEntities)
    {
        subAdapter.setDataList(orderItemEntities);
    }

    private class MainCategoryAdapter extends BaseListAdapter
    {
        int selectedPosition = 0;
        public MainCategoryAdapter(Context context, int layoutId)
        {
            super(context, layoutId);
        }

        public void setSelectedPosition(int selectedPosition)
        {
            this.selectedPosition = selectedPosition;
        }

        public void bindMainCategory(ViewHolder viewHolder, int i, Entity orderItemEntity)
        {
            TextView textView = (TextView) viewHolder.getView(R.id.item);
            textView.setText(orderItemEntity.title);
            // The selected row gets the check_up_item_selected_bg color, and every other row is
            // set back to white, because reused rows may carry the old highlight.
            if(i == selectedPosition)
            {
                textView.setBackgroundColor(ReportItemListFragment.this.getResources().getColor(R.color.check_up_item_selected_bg));
            }
            else
            {
                textView.setBackgroundColor(0xffffffff);
            }
        }

        @Override
        public void convert(ViewHolder viewHolder, int i, Object o)
        {
            bindMainCategory(viewHolder, i, (Entity) o);
        }
    }

    private class SubCategoryAdapter extends BaseListAdapter
    {
        public SubCategoryAdapter(Context context, int layoutId)
        {
            super(context, layoutId);
        }

        public void bindSubCategory(ViewHolder viewHolder, int i, OrderItemEntity orderItemEntity)
        {
            TextView textView = (TextView) viewHolder.getView(R.id.item);
            // Sub-items show their code as their label.
            textView.setText(orderItemEntity.code);
        }

        @Override
        public void convert(ViewHolder viewHolder, int i, Object o)
        {
            bindSubCategory(viewHolder, i, (OrderItemEntity) o);
        }
    }
}
