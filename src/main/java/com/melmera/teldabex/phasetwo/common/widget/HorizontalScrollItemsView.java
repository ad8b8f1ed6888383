/*
 * A horizontal strip that builds one child view per entity, handing each price entity to a
 * commodity item view for display.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;

public class HorizontalScrollItemsView extends HorizontalItemScrollView {

    public HorizontalScrollItemsView(Context context) {
        super(context);
    }

    public HorizontalScrollItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollItemsView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createItemView(Entity item) {
        // Only price entities get a view; any other entity type returns null, so what the strip
        // shows for it is left to the superclass.
        View itemView = null;
        if (item instanceof PriceEntity) {
            PriceEntity pe = (PriceEntity) item;
            CommodityItemView2 commodityViews = new CommodityItemView2(getContext());
            commodityViews.setCommodity(pe);
            itemView = commodityViews;
        }
        return itemView;
    }

}
