/*
 * Order confirmation screen for a merchant service. onSrvGetOrderInfo fills in the title, unit
 * price, starting total, merchant name and first image, and keeps the entity for later price math.
 * A quantity stepper with minimum 1 and starting value 1 recomputes the total on each change and
 * reports the new count to the base class. The submit button sends the current count through the
 * base class.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOrderFormFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.NoAddView;

public class MerchantConfirmOrderFragment extends BaseSrvOrderFormFragment implements NoAddView.OnNoChangedListener, View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvPrice;
    private TextView mTvPriceCount;
    private NoAddView mNoAddView;
    private Button mBtnSubmit;
    private View rootView;

    /**
     * Set by onSrvGetOrderInfo; onNoChanged reads its price, so it must be set before the quantity
     * changes.
     */
    private CouponEntity mCouponEntity;

    private void initViews(View view) {
        // Kept so onSrvGetOrderInfo can find the merchant name and icon views later.
        rootView = view;
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        mTvPriceCount = (TextView) view.findViewById(R.id.tv_price_count);
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);

        mNoAddView = (NoAddView) view.findViewById(R.id.no_add_view);
        mNoAddView.getTvNo().setGravity(Gravity.CENTER);
        // Minimum 1 keeps the quantity, and so the total, from going to zero.
        mNoAddView.setMinNo(1);
        mNoAddView.setNo(1);

        mNoAddView.setOnNoChangedListener(this);

        mBtnSubmit.setOnClickListener(this);

    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_merchants_confirm_order, container, false);
    }

    @Override
    protected void initLayout(View view) {
        initViews(view);
    }

    @Override
    protected void onSrvGetOrderInfo(CouponEntity couponEntity) {
        mCouponEntity = couponEntity;
        mTvTitle.setText(couponEntity.title);
        mTvPrice.setText(getString(R.string.price_format_without_unit, couponEntity.mobilePrice));
        // The total starts equal to the unit price because the quantity starts at 1.
        mTvPriceCount.setText(getString(R.string.price_format_without_unit, couponEntity.mobilePrice));

        TextView merchantName = (TextView) rootView.findViewById(R.id.merchant_name);
        merchantName.setText(couponEntity.merchantName);

        ImageView merchantImgView = (ImageView) rootView.findViewById(R.id.icon);
        if (!TextUtils.isEmpty(couponEntity.imageUrls)) {
            // imageUrls is split on ";" and only the first entry is shown, e.g. "a.jpg;b.jpg"
            // shows a.jpg.
            String[] imgs = couponEntity.imageUrls.split(";");
            if (imgs.length > 0) {
                ImageUtils.display(getActivity(), imgs[0], merchantImgView);
            }
        } else {
            ImageUtils.display(getActivity(), couponEntity.imageUrls, merchantImgView);
        }
    }

    @Override
    public void onNoChanged(int no) {
        // Total is quantity times unit price, e.g. 3 × 20 gives 60, written with a "¥ " prefix
        // rather than the price format string used at load time.
        mTvPriceCount.setText("¥ " + no * mCouponEntity.mobilePrice);
        mcSrvRequestCountSelected(no);
    }

    @Override
    public void onClick(View v) {
        // Submits with the stepper's current quantity.
        mcSrvRequestSubmit(mNoAddView.getNo());
    }
}
