/*
 * A product tile that inflates its picture, name and price layout once at construction and fills
 * it from a PriceEntity in setCommodity. The first setCommodity call looks up the child views into
 * a ViewHolder and stores it as the view's tag; later calls reuse that holder. The price shown is
 * the mobile price when the entity has one, otherwise the regular price.
 */
package com.teldabex.app.libbusiness.common.widget.advert;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;

/**
 * 用于番外篇－广告模式的商品和现金券信息视图
 */
public class SimpleCommodityView extends LinearLayout {
    private ViewHolder viewHolder;

    public SimpleCommodityView(Context context) {
        super(context);
        init(context);
    }

    public SimpleCommodityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleCommodityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_simple_product_item_view, this);
    }

    public void setCommodity(final PriceEntity priceEntity) {
        setCommodity(priceEntity, "_400x400s");
    }
    public void setCommodity(final PriceEntity priceEntity,  String spec) {
        // A null entity is ignored and leaves the views showing their previous content.
        if (null != priceEntity) {
            if (null == viewHolder) {
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) findViewById(R.id.picture);
                viewHolder.name = (TextView) findViewById(R.id.name);
                viewHolder.priceView = (PriceView) findViewById(R.id.price);

                setTag(viewHolder);
            } else {
                // On this path viewHolder is already set, and getTag returns that same holder
                // unless setTag has since been called with another object.
                viewHolder = (ViewHolder) getTag();
            }

            ImageUtils.displayPngWidth(getContext(), priceEntity.iconUrl, viewHolder.imageView);

            // A null or empty title hides the name with GONE, removing its space; the next bind
            // with a non-empty title makes it VISIBLE again.
            viewHolder.name.setVisibility(TextUtils.isEmpty(priceEntity.title) ? View.GONE : View.VISIBLE);
            viewHolder.name.setText(priceEntity.title);
            viewHolder.priceView.setIntegralIoc(priceEntity.bintegralEnabled);
            // For example, hasMobilePrice true with mobilePrice 9.9 and price 12 shows 9.9; with
            // the flag false it shows 12.
            float price = priceEntity.hasMobilePrice ? priceEntity.mobilePrice : priceEntity.price;
            viewHolder.priceView.setPrice(price);
        }
    }

    /**
     * Holds the looked-up child views so that repeat binds skip findViewById.
     */
    public class ViewHolder {
        private ImageView imageView;
        private TextView name;
        private TextView tvBv;
        private PriceView priceView;
    }
}
