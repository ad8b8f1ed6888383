/*
 * Adapts BaseListAdapter's sibling BaseBannerView for commodity banners, passing the three
 * standard view constructors straight to the base class and overriding the click hook with an
 * empty body, so a banner tap triggers nothing from this class.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.teldabex.app.libbusiness.common.widget.BaseBannerView;

public class CommodityBannerView extends BaseBannerView {


    public CommodityBannerView(Context context) {
        super(context);
    }

    public CommodityBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommodityBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBannerClicked(String url, Object obj) {

    }
}
