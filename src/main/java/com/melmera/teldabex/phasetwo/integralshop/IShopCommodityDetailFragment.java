/*
 * Fills a points-shop commodity detail screen from a CartItem delivered by the base class, and
 * submits an exchange when the exchange button is tapped. getLayout inflates the screen and
 * initLayout keeps its root view and wires the button. onIShopGetCommodity later looks up every
 * view under that stored root, so initLayout must have run before the commodity arrives. Stock,
 * price, fee and points lines each show a formatted string in which only the value is coloured,
 * built through colorStr.
 */
package com.melmera.teldabex.phasetwo.integralshop;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopCommodityDetailFragment;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.CommodityBannerView;

/**
 * 积分商城商品详情
 */
public class IShopCommodityDetailFragment extends BaseIShopCommodityDetailFragment {

    /**
     * Root view saved by initLayout; onIShopGetCommodity finds every view it fills under it.
     */
    private View rootView;

    /**
     * Puts highlightStr into the string resource as its format argument, then colours only
     * highlightStr inside the result: size 14, rest of the text grey 0xFF666666, highlight
     * 0xFF59C4F0.
     */
    private SpannableString colorStr(int strRid, String highlightStr) {
        return CommodityUtils.colorSubString(getString(strRid, highlightStr), highlightStr, 14,
                0xFF666666, 0xFF59C4F0);
    }

    /**
     * Same as the two-argument form, but the caller chooses the highlight colour.
     */
    private SpannableString colorStr(int strRid, String highlightStr, int color) {
        return CommodityUtils.colorSubString(getString(strRid, highlightStr), highlightStr, 14,
                0xFF666666, color);
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_commodity_detail, container, false);
    }

    @Override
    protected void initLayout(View rootView) {
        this.rootView = rootView;

        rootView.findViewById(R.id.exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the commodity entity is loaded, a tap only shows a waiting toast and
                // nothing is submitted.
                if(mCommodityEntity == null) {
                    showToast("等待加载商品详情");
                }
                else {
                    iShopRequestSubmit();
                }
            }
        });
    }

    /**
     * Stock, fee and points are coloured in the theme colour, while the market price is first
     * formatted through price_format_with_precision and then coloured red 0xFFFF0000; the banner
     * gets the item's image URL list.
     */
    @Override
    protected void onIShopGetCommodity(CartItem cartItem) {
        ((CommodityBannerView)findViewById(rootView, R.id.banner_view))
                .setIconUrlList(cartItem.imgUrls);

        ((TextView)findViewById(rootView, R.id.commodity_name)).setText(cartItem.title);
        ((TextView)findViewById(rootView, R.id.inventory)).setText(colorStr(R.string.inventory_format,
                String.valueOf(cartItem.quantity), getResources().getColor(R.color.them_color)));
        ((TextView)findViewById(rootView, R.id.price)).setText(colorStr(R.string.market_price_format,
                getString(R.string.price_format_with_precision, cartItem.price), 0xFFFF0000));

        TextView feeView = (TextView) findViewById(rootView, R.id.fee);

        // An item on sale shows the merchant-pays-fee text; otherwise the shipping price is shown
        // in the theme colour.
        if(cartItem.onSale) {
            feeView.setText(getString(R.string.fee_by_merchant));
        }
        else {
            feeView.setText(colorStr(R.string.fee_format,
                    String.valueOf(cartItem.shipPrice), getResources().getColor(R.color.them_color)));
        }

        ((TextView)findViewById(rootView, R.id.integral_need)).setText(colorStr(R.string.integral_need_format,
                String.valueOf(cartItem.integral), getResources().getColor(R.color.them_color)));

        // The spec HTML is loaded with a null base URL, so relative links or images in it have no
        // page address to resolve against.
        WebView webView = (WebView) findViewById(rootView, R.id.commodity_detail_web_view);
        webView.getSettings().setDefaultTextEncodingName("UTF -8") ;
        // The spec HTML is handed over as UTF-8 text, not as a data URL, so a '#' or '%' in it
        // stays part of the page.
        webView.loadDataWithBaseURL(null, cartItem.specs, "text/html", "UTF-8", null);
    }
}
