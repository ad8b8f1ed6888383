/*
 * A bold price label: every constructor calls init to set the bold typeface and icon padding.
 * setPrice and setNoPrice format a float through a string resource and hide the view for negative
 * values. setIntegralIoc adds or removes a left-hand icon and can swap the background.
 */
package com.teldabex.app.libbusiness.common.widget.advert;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;

/**
 * 商品控件使用的国币(人名币)视图
 */
public class PriceView extends TextView {
    public PriceView(Context context) {
        super(context);
        init();
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    protected void init() {
        // Subclasses may override init; it is called from every constructor, before any subclass
        // constructor body runs.
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.mobile_price_icon_padding));
    }

    public void setIntegralIoc(boolean b) {
        // Passing true sets the background and the wider padding; passing false only clears the
        // left icon, leaving any background or padding from an earlier true call in place.
        if(b) {
            setBackgroundResource(R.drawable.price_background_normal_ishopnote);
            setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.mobile_price_icon_padding_shopnote));
        }
        setCompoundDrawablesWithIntrinsicBounds(b ? getResources().getDrawable(R.drawable.jifeng) : null, null, null, null);
    }

    public void setNoPrice(float price) {
        setText(String.format(getContext().getString(R.string.price_no_format), price));
        // A negative price still gets formatted text, but the view turns INVISIBLE and keeps its
        // space in the layout.
        setVisibility(price < 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public void setPrice(float price) {
        setText(String.format(getContext().getString(R.string.price_format), price));
        setVisibility(price < 0 ? View.INVISIBLE : View.VISIBLE);
    }
    /**
     * Sets the text as given and leaves visibility unchanged, so a view hidden by a negative float
     * price stays hidden.
     */
    public void setPrice(String price){
        setText(price);
    }
}
