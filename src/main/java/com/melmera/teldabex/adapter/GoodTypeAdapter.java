/*
 * Feeds a sectioned list of goods types where headers use item_good_type_section and content rows
 * use item_good_type. Both kinds of row must be SelectableItem objects: headers supply their
 * header text, and content rows wrap a GoodType in their t field. A selected content row swaps its
 * name and icon for the tv_surprised view, and an unselected one shows the GoodType name and its
 * icon loaded through Glide.
 */
package com.melmera.teldabex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.h.a.model.GoodType;
import com.melmera.teldabex.R;
import com.melmera.teldabex.model.SelectableItem;

import java.util.List;

public class GoodTypeAdapter extends BaseSectionQuickAdapter {

    public GoodTypeAdapter(List data) {
        super(R.layout.item_good_type, R.layout.item_good_type_section, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        // The cast means every header entry in the data list must be a SelectableItem, or binding
        // throws ClassCastException.
        setSectionTitle(helper, (SelectableItem) item);
    }

    protected void setSectionTitle(BaseViewHolder helper, SelectableItem item) {
        helper.setText(R.id.tv_section, item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoodType(helper, (SelectableItem) item);
    }

    protected void bindGoodType(BaseViewHolder helper, SelectableItem item) {
        // item.t must hold a GoodType for every non-header row, or this cast fails.
        GoodType holder = (GoodType) item.t;
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        if(item.isSelected()){
            // INVISIBLE rather than GONE keeps the name and icon taking up space, so the cell
            // keeps the same size when selection changes.
            tvName.setVisibility(View.INVISIBLE);
            ivIcon.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.tv_surprised, true);
        }else{
            // The name and icon are refreshed only in this branch, so a recycled selected row
            // keeps stale content, hidden behind INVISIBLE.
            helper.setText(R.id.tv_name, holder.getName());
            tvName.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_surprised, false);

            // DiskCacheStrategy.SOURCE stores the downloaded original on disk, and
            // blank_default200 shows while the icon loads.
            Glide.with(mContext).load(holder.getIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.blank_default200)
                    .into(ivIcon);

        }
    }

}
