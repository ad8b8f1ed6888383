/*
 * A points-item tile: construction inflates its layout, and setCommodity binds an
 * ImageDisplayEntity to an image, a title and a value text. The child views are cached in a
 * ViewHolder stored as the view's tag. Tapping the image navigates to the entity's page through
 * the page navigator, using the entity captured at bind time. The static trans helper formats a
 * number for display and does not depend on the view.
 */
package com.teldabex.app.libbusiness.common.widget.advert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.ImageDisplayEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;

/**
 * 用于番外篇－广告模式的商品和现金券信息视图
 */
public class SimpleIntegralNoteView extends LinearLayout {
    public  class ViewHolder {
        private ImageView ivImage;
        private TextView tvTitle;
        private TextView priceView;
    }

    /**
     * With percent true the value is truncated to an int, and values of 10000 or more are shown in
     * thousands with a k suffix: 12345.6 becomes 12345 and then "12k", while 9999.9 becomes
     * "9999". With percent false the double's own string form is returned, e.g. 2.5 gives "2.5".
     */
    public static String trans(double v, boolean percent)
    {
        if (percent)
        {
            int vp = (int) v;
            if (vp >= 10000)
            {
                return vp / 1000 + "k";
            }
            return "" + (int) v;
        }
        else
        {
            return "" + v;
        }
    }

    private Button btnNowBy;
    private ViewHolder viewHolder;

    public SimpleIntegralNoteView(Context context) {
        super(context);
        init(context);
    }

    public SimpleIntegralNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleIntegralNoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_integral_commodity_view, this);
    }

    public void setCommodity(final ImageDisplayEntity entity) {
        setCommodity(entity, "_400x400s");
    }
    public void setCommodity(final ImageDisplayEntity commodity, String spec) {
        // A null entity is ignored, leaving the earlier content and click listener in place.
        if (null != commodity) {
            if (null == viewHolder) {
                viewHolder = new ViewHolder();
                viewHolder.ivImage = (ImageView) findViewById(R.id.iv_image);
                viewHolder.tvTitle = (TextView) findViewById(R.id.tv_title);
                viewHolder.priceView = (TextView) findViewById(R.id.price);
                setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) getTag();
            }

            ImageUtils.displayPngWidth(getContext(), commodity.iconUrl, viewHolder.ivImage);

            // Each bind installs a new listener in place of the previous one, so a click always
            // opens the entityId of the entity bound most recently.
            viewHolder.ivImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigators.getPageNavigator().navigate(getContext(), commodity.entityId);
                }
            });
            viewHolder.tvTitle.setText(commodity.title);
            // layer is turned into text by string concatenation; it does not go through trans.
            viewHolder.priceView.setText(commodity.layer+"");

        }
    }

}
