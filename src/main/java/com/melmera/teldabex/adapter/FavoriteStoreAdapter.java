/*
 * Binds each ImageSpecEntity of a favorite-stores list into one my_favorite_store_item_view row:
 * icon, title, a distance text and a star rating. The entity's dpi field is what DistanceUtils
 * formats as the distance, and its heightPx field is what sets the rating. Taps on the row's
 * cancel view reach the owning screen through BaseQuickAdapter's child-click listener.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.utils.DistanceUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;

import java.util.List;

public class FavoriteStoreAdapter extends BaseQuickAdapter<ImageSpecEntity, BaseViewHolder> {


    public FavoriteStoreAdapter(@Nullable List<ImageSpecEntity> data) {
        super(R.layout.my_favorite_store_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageSpecEntity item) {
        ImageView imageView = helper.getView(R.id.pic);
        // The merchant placeholder shows until the icon loads or if the load fails.
        ImageUtils.displayPngWidth(mContext, item.iconUrl, imageView, R.drawable.bg_placeholder_merchant);
        ((TextView) helper.getView(R.id.title)).setText(item.title);
        ((TextView) helper.getView(R.id.distance)).setText(DistanceUtils.distanceFormat(item.dpi));
        ((RatingBar) helper.getView(R.id.rating_bar)).setRating(item.heightPx);
        // Only the id is registered here, so removing the store is left to whoever listens for
        // child clicks.
        helper.addOnClickListener(R.id.cancel);
    }

}
