/*
 * Shows one page of a shared image list in a grid. The base adapter holds the whole list, and page
 * and pageSize select the slice this adapter exposes. The item count, getItem and binding all
 * translate a grid position p into list index page * pageSize + p.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;

import java.util.List;

public class GoodsGridAdapter extends BaseQuickAdapter{
    private int page,pageSize;

    public GoodsGridAdapter(@Nullable List<ImageEntity> data, int page, int pageSize) {
        super(R.layout.item_gridview, data);
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Looks the item up by the holder's layout position through getGoods, so binding reads the
     * page-offset entry.
     */
    protected void convertGoods(BaseViewHolder holder, ImageEntity item) {
        final ImageEntity goods = getGoods(holder.getLayoutPosition());
        holder.setText(R.id.textView, goods.title);
        ImageView imageView = (ImageView) holder.getView(R.id.imageView);

        ImageUtils.displayPngWidth(mContext, goods.iconUrl,
                imageView, R.drawable.bg_placeholder_class);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        convertGoods(holder, (ImageEntity) o);
    }

    @Nullable
    @Override
    public Object getItem(@IntRange(from = 0) int position) {
        return getGoods(position);
    }

    @Nullable
    public ImageEntity getGoods(@IntRange(from = 0) int position) {
        // For page 2 with pageSize 8, position 3 maps to list index 19.
        return (ImageEntity) getData().get(page * pageSize + position);
    }


    @Override
    public int getItemCount() {
        // The count is a full page unless the list ends inside it: with 10 items and pageSize 8,
        // page 0 shows 8 and page 1 shows 10 - 8 = 2.
        return getData().size() > (page + 1) * pageSize ? pageSize : getData().size() - page * pageSize;
    }
}
