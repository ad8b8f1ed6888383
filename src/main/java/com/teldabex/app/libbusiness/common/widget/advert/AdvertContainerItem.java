/*
 * Acts as one grid cell that can show any of five model types. onFinishInflate looks up five child
 * views by id. Each setCommodity overload then fills the view that matches its argument type and
 * hides the other four, so exactly one is visible and a recycled cell switches cleanly between
 * types. The views are found only when the cell is inflated from a layout holding those ids, so
 * setCommodity must come after inflation.
 */
package com.teldabex.app.libbusiness.common.widget.advert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.PriceDetailEntity;
import com.teldabex.app.libbusiness.common.model.ImageDisplayEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;

public class AdvertContainerItem extends FrameLayout {
    private FavorableCommodityView mFavorableCommodityView;
    private IntegralCommodityView mIntegralCommodityView;
    private SimpleCommodityView mSimpleCommodityView;
    private MerchantLayout mMerchantLayout;
    private SimpleIntegralNoteView integralNoteView;

    public AdvertContainerItem(Context context) {
        this(context, null);
    }

    public AdvertContainerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertContainerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups happen only after inflation; until then every view field is null and
        // setCommodity would fail.
        mFavorableCommodityView = (FavorableCommodityView) findViewById(R.id.scv_favorable_commodity);
        integralNoteView = (SimpleIntegralNoteView) findViewById(R.id.scv_integral_note_commodity);
        mSimpleCommodityView = (SimpleCommodityView) findViewById(R.id.scv_commodity);
        mMerchantLayout = (MerchantLayout) findViewById(R.id.scv_merchant);
        mIntegralCommodityView = (IntegralCommodityView) findViewById(R.id.scv_integral_commodity);
    }

    /**
     * A CartItem goes to the integral view with the "_319x249" image suffix, the same suffix the
     * other image-based overloads pass.
     */
    public void setCommodity(CartItem cartItem) {
        mIntegralCommodityView.setCommodity(cartItem, "_319x249");
        mIntegralCommodityView.setVisibility(View.VISIBLE);
        mSimpleCommodityView.setVisibility(View.GONE);
        mMerchantLayout.setVisibility(View.GONE);
        mFavorableCommodityView.setVisibility(View.GONE);
        integralNoteView.setVisibility(View.GONE);
    }

    /**
     * A PriceDetailEntity selects the favorable view.
     */
    public void setCommodity(PriceDetailEntity cartItem) {
        mFavorableCommodityView.setCommodity(cartItem, "_319x249");
        mFavorableCommodityView.setVisibility(View.VISIBLE);
        mSimpleCommodityView.setVisibility(View.GONE);
        mMerchantLayout.setVisibility(View.GONE);
        mIntegralCommodityView.setVisibility(View.GONE);
        integralNoteView.setVisibility(View.GONE);
    }

    /**
     * An ImageDisplayEntity selects the note view.
     */
    public void setCommodity(ImageDisplayEntity cartItem) {
        integralNoteView.setCommodity(cartItem, "_319x249");
        integralNoteView.setVisibility(View.VISIBLE);
        mSimpleCommodityView.setVisibility(View.GONE);
        mMerchantLayout.setVisibility(View.GONE);
        mIntegralCommodityView.setVisibility(View.GONE);
        mFavorableCommodityView.setVisibility(View.GONE);
    }

    /**
     * Merchant data takes no image suffix; only the merchant layout stays visible.
     */
    public void setCommodity(ImageSpecEntity imageSpecEntity) {
        mMerchantLayout.setMerchantEntity(imageSpecEntity);
        mMerchantLayout.setVisibility(View.VISIBLE);
        mSimpleCommodityView.setVisibility(View.GONE);
        mIntegralCommodityView.setVisibility(View.GONE);
        mFavorableCommodityView.setVisibility(View.GONE);
        integralNoteView.setVisibility(View.GONE);
    }

    /**
     * A PriceEntity selects the simple commodity view.
     */
    public void setCommodity(PriceEntity priceEntity) {
        mSimpleCommodityView.setCommodity(priceEntity, "_319x249");
        mSimpleCommodityView.setVisibility(View.VISIBLE);
        mMerchantLayout.setVisibility(View.GONE);
        mIntegralCommodityView.setVisibility(View.GONE);
        mFavorableCommodityView.setVisibility(View.GONE);
        integralNoteView.setVisibility(View.GONE);
    }
}
