/*
 * Shows a discounted commodity from a PriceDetailEntity: an image, a title, a progress bar and
 * three text fields, all filled by setCommodity. Both the buy button and the image open the
 * commodity detail screen for the entity's id.
 */
package com.teldabex.app.libbusiness.common.widget.advert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.PriceDetailEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;

public class FavorableCommodityView extends LinearLayout {

    /**
     * Found once in init; setCommodity replaces its click handler on each call.
     */
    private Button btnNowBy;

    public FavorableCommodityView(Context context) {
        super(context);
        init(context);
    }

    public FavorableCommodityView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public FavorableCommodityView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_favorable_commodity_view, this);
        btnNowBy = (Button) findViewById(R.id.btnNowBy);
    }

    public void setCommodity(PriceDetailEntity priceDetailEntity) {
        // Uses "_400x400s" as the suffix.
        setCommodity(priceDetailEntity, "_400x400s");
    }

    public void setCommodity(final PriceDetailEntity commodity, String prefix) {
        // A null entity leaves the previous content and click handlers in place.
        if (commodity != null) {
            btnNowBy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures commodity, so the handler opens the entity set by the latest call.
                    Navigators.getQuickTestNavigator().openCommodityDetail(getContext(), commodity.entityId);
                }
            });

            ImageView rivImage = (ImageView) findViewById(R.id.iv_image);
            ImageUtils.displayPngWidth(getContext(), commodity.iconUrl, rivImage);
            rivImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigators.getQuickTestNavigator().openCommodityDetail(getContext(), commodity.entityId);
                }
            });
            // Views are looked up on every call; below come the title, then the bar, then the
            // sales count inside a fixed label, the stock value, and the score after a "/¥ "
            // prefix.
            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            tvTitle.setText(commodity.title);
            ProgressBar springProgressView = (ProgressBar) findViewById(R.id.spring_progress_view);
            // The bar shows sales out of sales + visits, e.g. 30 sales and 70 visits fill 30%.
            springProgressView.setMax(commodity.sales + commodity.visits);
            springProgressView.setProgress(commodity.sales);
            ((TextView) findViewById(R.id.tv_sale)).setText("仅剩" + commodity.sales + "件");
            ((TextView) findViewById(R.id.tv_zxprice)).setText(commodity.stock + "");
            ((TextView) findViewById(R.id.tv_currentPrice)).setText("/¥ " + commodity.score);
        }
    }
}
