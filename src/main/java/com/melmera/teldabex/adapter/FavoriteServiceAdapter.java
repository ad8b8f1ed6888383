/*
 * Binds each CouponEntity of a favorites list into one my_favorite_service_item_view row: the
 * price as plain number text, then name, description and an icon loaded through ImageUtils with a
 * merchant placeholder. Taps on the row's "more" view are not handled here but passed to the
 * owning screen through BaseQuickAdapter's child-click mechanism.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;

import java.util.List;

public class FavoriteServiceAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    public FavoriteServiceAdapter(@Nullable List<CouponEntity> data) {
        super(R.layout.my_favorite_service_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        ((TextView) helper.getView(R.id.price)).setText(String.valueOf(item.price));
        ((TextView) helper.getView(R.id.title)).setText(item.name);
        ((TextView) helper.getView(R.id.des)).setText(item.description);
        ImageView imageView = helper.getView(R.id.pic);
        ImageUtils.displayPngWidth(mContext, item.iconUrl, imageView, R.drawable.bg_placeholder_merchant);
        // Registering the child id is what routes a "more" tap to the adapter's item-child-click
        // listener, so the screen that sets that listener decides what the tap does.
        helper.addOnClickListener(R.id.more);
    }
}
