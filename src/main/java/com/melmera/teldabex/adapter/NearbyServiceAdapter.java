/*
 * Binds a sectioned list of nearby services in which both section headers and service rows are
 * EmptyItem entities. The section adapter base class uses the header layout and convertHead for
 * header entities, and the row layout and convert for the others. Each callback casts to EmptyItem
 * and passes it to a bind method. Service rows read their data from a FeedItem held in the
 * entity's t field.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.model.EmptyItem;

import java.util.List;

public class NearbyServiceAdapter extends BaseSectionQuickAdapter {

    public NearbyServiceAdapter(@Nullable List data) {
        // The first layout is used for service rows and the second for section headers.
        super(R.layout.item_nearby_service, R.layout.item_nearby_service_section, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        // Every entity in the data list must be an EmptyItem, or this cast throws
        // ClassCastException.
        bindSection(helper, (EmptyItem) item);
    }

    protected void bindSection(BaseViewHolder helper, EmptyItem item) {
        // Header rows show only the section's header text.
        helper.setText(R.id.tv_section, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindService(helper, (EmptyItem) item);
    }

    protected void bindService(BaseViewHolder helper, EmptyItem item) {
        // The entity's t field must hold a FeedItem. Its adTitle becomes the row name.
        helper.setText(R.id.tv_name, ((FeedItem) item.t).adTitle);
        // fall back to the alternative image when no icon url is set
        if (Utils.isEmpty(((FeedItem) item.t).iconUrl)) {
            ImageUtils.displayPngWidth(mContext, ((FeedItem) item.t).iconWidth, (ImageView) helper.getView(R.id.iv_icon));
        } else {
            ImageUtils.displayPngWidth(mContext, ((FeedItem) item.t).iconUrl, (ImageView) helper.getView(R.id.iv_icon));
        }
    }
}
