/*
 * Binds each PriceEntity in a category list to a product item layout. It loads the icon, shows a
 * formatted original price only when one is set, and shows the price, swapping in the mobile price
 * when the item has a positive one.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.advert.PriceView;
import com.melmera.teldabex.R;

import java.util.List;

public class CategoryProductAdapter extends BaseQuickAdapter<PriceEntity, BaseViewHolder> {

    public CategoryProductAdapter(@Nullable List<PriceEntity> data) {
        super(R.layout.layout_product_item_in_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceEntity item) {
        ImageView pictureImg = helper.getView(R.id.picture);
        ImageUtils.displayPngWidth(mContext,item.iconUrl, pictureImg, R.drawable.bg_placeholder_category);

        PriceView priceText = helper.getView(R.id.price);
        // An originalPrice of 0 means there is none. The text is set to the empty string so a
        // recycled row does not keep the previous item's original price.
        if (item != null && item.originalPrice != 0) {
            helper.setText(R.id.shopOriginalPrice, CommodityUtils.oldPriceFFormat
                    (mContext.getString(R.string.price_no_format,item.originalPrice)));
        } else {
            helper.setText(R.id.shopOriginalPrice, "");
        }

        priceText.setIntegralIoc(item.bintegralEnabled);
        // Float.compare(..., 0) > 0 accepts only positive mobile prices. The assignment writes
        // into the entity itself, so the swapped price stays in the data for later binds.
        if(item.hasMobilePrice && Float.compare(item.mobilePrice, 0) > 0){
        	item.price = item.mobilePrice;
        }
        priceText.setNoPrice(item.price);
    }
}
