/*
 * Shows a commodity's image, title and integral value from a PriceEntity; the layout is inflated
 * once in init and setCommodity fills it.
 */
package com.teldabex.app.libbusiness.common.widget.advert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;

public class IntegralCommodityView extends LinearLayout {

    public IntegralCommodityView(Context context) {
        super(context);
        init(context);
    }

    public IntegralCommodityView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public IntegralCommodityView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_integral_commodity_view, this);
    }

    public void setCommodity(PriceEntity priceEntity) {
        // Passes "_400x400" as the suffix.
        setCommodity(priceEntity, "_400x400");
    }

    public void setCommodity(PriceEntity priceEntity, String prefix) {
        // A null entity leaves the views unchanged.
        if (priceEntity != null) {
            ImageView ivIcon = (ImageView) findViewById(R.id.iv_image);
            // The image is requested with the fixed "_102x102" suffix.
            ImageUtils.displayPngWidth(getContext(), priceEntity.iconUrl, ivIcon, "_102x102");
            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            tvTitle.setText(priceEntity.title);
            TextView tvIntegral = (TextView) findViewById(R.id.tv_integral);
            // The integral number is shown with a fixed unit label appended.
            tvIntegral.setText(priceEntity.integral + "积分");
        }
    }
}
