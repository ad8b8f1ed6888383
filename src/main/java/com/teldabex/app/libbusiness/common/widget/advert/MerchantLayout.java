/*
 * A store card widget: the constructor reads the optional mlIsTopStyle attribute, inflates the
 * nearby-store layout into itself and caches its child views. setDatas or setMerchantEntity then
 * fill those cached views. setMerchantEntity only maps an entity's fields onto setDatas arguments,
 * so all drawing goes through setDatas. The child lookups run again in onFinishInflate, so the
 * fields point at the views currently in the hierarchy.
 */
package com.teldabex.app.libbusiness.common.widget.advert;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.utils.DistanceUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;

/**
 * 首页-附近的店铺和收藏的店铺控件视图
 */
public class MerchantLayout extends FrameLayout {
    private Context context;

    private ImageView mIvPhoto;
    private TextView mTvTitle;
    private TextView groupDiscount;
    private ImageView mTvStatus;
    private RatingBar mRatingBar;
    private TextView mTvKm;
    private TextView mTvAddr;
    /**
     * Set from the mlIsTopStyle XML attribute; stays false when the attribute is absent or the
     * view is created in code.
     */
    private boolean isTopStyle = false;

    public MerchantLayout(Context context) {
        this(context, null, 0);
    }

    public MerchantLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Only attributes present in the XML count toward getIndexCount, so the loop visits just
        // those; recycle must follow because the framework pools and reuses TypedArray objects.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MerchantLayout, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.MerchantLayout_mlIsTopStyle) {
                isTopStyle = a.getBoolean(attr, false);
            }
        }
        a.recycle();

        // Inflating with this as the root attaches the layout's views as children, which is why
        // initViews can search from this directly.
        inflate(context, R.layout.layout_nearby_widget, this);
        initViews(this);
    }

    private void initViews(View rootView) {
        mIvPhoto = (ImageView) rootView.findViewById(R.id.iv_photo);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mTvStatus = (ImageView) rootView.findViewById(R.id.tv_status);
        mRatingBar = (RatingBar) rootView.findViewById(R.id.rating_bar);
        groupDiscount = (TextView) rootView.findViewById(R.id.groupDiscount);
        mTvKm = (TextView) rootView.findViewById(R.id.tv_km);
        mTvAddr = (TextView) rootView.findViewById(R.id.tv_addr);
    }

    /**
     * Child views are looked up in the constructor and again here. The framework calls this when
     * the view is inflated from layout XML.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews(MerchantLayout.this);
    }

    public void setDatas(String url, String title,
                         boolean isDelivery, float ratingValue,
                         float distanceValue, String address,float discount) {
        mTvTitle.setText(title);
        // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift between
        // delivering and non-delivering stores.
        mTvStatus.setVisibility(isDelivery ? View.VISIBLE : View.INVISIBLE);
        mRatingBar.setRating(ratingValue);
        mTvKm.setText(DistanceUtils.distanceFormat(distanceValue));
        mTvAddr.setText(address);
        // An exact 0 discount skips the update and leaves whatever text the label already holds;
        // any other value is shown with one decimal, e.g. 8.5 becomes "8.5折".
        if (0.0f != discount) {
            groupDiscount.setText(String.format("%.1f折", discount));
        }


        // bg_defaul_service is the placeholder resource handed to the image loader together with
        // the URL.
        ImageUtils.displayPngWidth(getContext(), url, mIvPhoto, R.drawable.bg_defaul_service);
    }


    /**
     * isDelivery is always passed as true; the entity's heightPx, dpi, resolution and rotation
     * fields feed rating, distance, address and discount in that order.
     */
    public void setMerchantEntity(ImageSpecEntity nearbyEntity) {
        setDatas(nearbyEntity.iconUrl, nearbyEntity.title, true,
                nearbyEntity.heightPx, nearbyEntity.dpi,
                nearbyEntity.resolution,nearbyEntity.rotation);
    }
}
