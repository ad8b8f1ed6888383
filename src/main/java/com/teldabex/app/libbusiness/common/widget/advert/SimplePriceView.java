/*
 * A PriceView variant whose init override is empty, so the inherited constructors apply neither
 * the bold typeface nor the default icon padding. Its setIntegralIoc and setPrice overrides repeat
 * the base behavior, so integral-icon and price handling match PriceView.
 */
package com.teldabex.app.libbusiness.common.widget.advert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teldabex.app.libbusiness.R;

/**
 * 商品控件使用的国币(人名币)视图
 * <p>
 * 主要用于左上角标签的显示
 */
public class SimplePriceView extends PriceView {
    public SimplePriceView(Context context) {
        super(context);
    }

    public SimplePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimplePriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
    }

    /**
     * Because init sets no padding here, the view has only whatever compound-drawable padding the
     * XML gives it until a true call sets the shop-note padding.
     */
    @Override
    public void setIntegralIoc(boolean b) {
        if(b) {
            setBackgroundResource(R.drawable.price_background_normal_ishopnote);
            setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.mobile_price_icon_padding_shopnote));
        }
        setCompoundDrawablesWithIntrinsicBounds(b ? getResources().getDrawable(R.drawable.jifeng) : null, null, null, null);
    }

    @Override
    public void setPrice(float price) {
        setText(String.format(getContext().getString(R.string.price_format), price));
        setVisibility(price < 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setPrice(String price) {
        setText(price);
    }
}
