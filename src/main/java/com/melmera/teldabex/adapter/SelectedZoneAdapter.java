/*
 * Binds each PriceEntity into a product tile in a BaseQuickAdapter list: image, title, current
 * price, an optional original price and three payment labels. Label visibility depends first on
 * the stored loginType preference and then on the item's proType. Each branch styles the same
 * three text views, which the recycled holder reuses.
 */
package com.melmera.teldabex.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.advert.PriceView;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;

import java.util.List;

public class SelectedZoneAdapter extends BaseQuickAdapter<PriceEntity, BaseViewHolder> {

    public SelectedZoneAdapter(@Nullable List<PriceEntity> data) {
        super(R.layout.layout_jingxuanzhuanqu_item, data);
    }

    private void setLeftDrawable(int icId, TextView payWithCash){
        // Bounds are set from the drawable's minimum size so setCompoundDrawables has a size to
        // draw.
        Drawable drawable = mContext.getResources().getDrawable(icId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        payWithCash.setCompoundDrawables(drawable, null, null, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, PriceEntity item) {
        // A null item returns early, leaving the recycled row showing whatever it held before.
        if (item == null) {
            return;
        }
        ImageView picture = (ImageView) helper.getView(R.id.picture);
        TextView originPrice = (TextView) helper.getView(R.id.originalPrice);
        ImageUtils.displayPngWidth(mContext, item.iconUrl, picture, R.drawable.bg_placeholder_emall_list);
        TextView name = (TextView) helper.getView(R.id.name);
        name.setVisibility(TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);
        name.setText(item.title);
        PriceView priceView = (PriceView) helper.getView(R.id.price);
        priceView.setTextColor(mContext.getResources().getColor(R.color.text_price_member));
        // The mobile price is used whenever hasMobilePrice is set, whatever its value.
        float price = item.hasMobilePrice ? item.mobilePrice : item.price;
        priceView.setPrice(price);
        // The original price shows only when goodsPrice is positive: the view is reset to a single
        // space with normal typeface, then the formatted old price is appended, so no text from an
        // earlier item remains; otherwise it is emptied.
        if (0 < item.goodsPrice) {
            originPrice.setText(" ");
            originPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            originPrice.append(CommodityUtils.oldPriceFFormat(mContext.getString(R.string.price_format, item.goodsPrice)));
        } else {
            originPrice.setText("");
        }
        TextView csbAnimationText = (TextView) helper.getView(R.id.tvCXBValue);
        TextView needJfText = (TextView) helper.getView(R.id.tvGWJFVal);
        TextView payWithCash = (TextView) helper.getView(R.id.tvCash);
        // Whole numbers drop the fraction: needYgb 5.0 shows "重消 5" and 5.5 shows "重消 5.5";
        // needIntegral is handled the same way without the prefix.
        if(item.needYgb - (int)item.needYgb == 0) {
            csbAnimationText.setText("重消 " + (int)item.needYgb);
        }else {
            csbAnimationText.setText("重消 " + item.needYgb);
        }
        if(item.needIntegral - (int)item.needIntegral == 0){
            needJfText.setText((int)item.needIntegral + "");
        }else {
            needJfText.setText(item.needIntegral + "");
        }
        // needMoney always gets two decimals, e.g. 3 becomes " + 3.00元".
        payWithCash.setText(" + " + String.format("%1$.2f", item.needMoney) + "元");
        // loginType defaults to "0" when absent; any value other than "6" shows the points and
        // cash labels, hides the 重消 label and returns before the proType styling.
        String loginType = SharePreference.getInfo(mContext, "loginType", "0");
        if(!loginType.equals("6")){
            needJfText.setVisibility(View.VISIBLE);
            csbAnimationText.setVisibility(View.GONE);
            payWithCash.setVisibility(View.VISIBLE);
            return;
        }
        // proType 1 turns the points label into a notice and hides cash; 2 turns the 重消 label into
        // a notice; any other value shows all three with default styling. Each case resets
        // colours, backgrounds and icons because the views may be recycled.
        switch (item.proType){
            //重消支持
            case 1:
                csbAnimationText.setVisibility(View.VISIBLE);
                needJfText.setVisibility(View.VISIBLE);
                payWithCash.setVisibility(View.GONE);
                needJfText.setTextColor(mContext.getResources().getColor(R.color.text));
                needJfText.setText("只支持重消支付");
                needJfText.setCompoundDrawables(null,null,null,null);
                csbAnimationText.setBackground(mContext.getResources().getDrawable(R.drawable.cxb_stroke_color));
                csbAnimationText.setTextColor(mContext.getResources().getColor(R.color.red_price));
                break;
            //购物积分支持
            case 2:
                needJfText.setVisibility(View.VISIBLE);
                needJfText.setTextColor(mContext.getResources().getColor(R.color._v_blue_topbar_bg_temp));
                setLeftDrawable(R.drawable._v_blue_jifen,needJfText);
                csbAnimationText.setVisibility(View.VISIBLE);
                payWithCash.setVisibility(View.VISIBLE);
                csbAnimationText.setTextColor(mContext.getResources().getColor(R.color.text));
                csbAnimationText.setText("只支持购物积分支付");
                csbAnimationText.setBackground(null);
                break;
            default:
                //显示全部
                csbAnimationText.setBackground(mContext.getResources().getDrawable(R.drawable.cxb_stroke_color));
                csbAnimationText.setTextColor(mContext.getResources().getColor(R.color.red_price));
                needJfText.setVisibility(View.VISIBLE);
                payWithCash.setVisibility(View.VISIBLE);
                csbAnimationText.setVisibility(View.VISIBLE);
                needJfText.setTextColor(mContext.getResources().getColor(R.color._v_blue_topbar_bg_temp));
                setLeftDrawable(R.drawable._v_blue_jifen,needJfText);
                break;
        }
    }
}
