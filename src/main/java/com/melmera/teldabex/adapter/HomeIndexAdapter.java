package com.melmera.teldabex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.advert.PriceView;
import com.melmera.teldabex.R;
import com.melmera.teldabex.model.TypedItem;
import com.melmera.teldabex.utils.DensityUtil;

import java.util.List;

/**
 * Feeds the home list with section headers and product cells built from TypedItem entries whose t
 * field holds a PriceEntity. The view type picks both the header title and which padding parity a
 * cell uses, so that cells sit in two balanced columns. Each cell gets a square picture sized to
 * half the usable screen width, a price, a title that hides when empty, and a group-buy badge with
 * its own price text. New rows can be appended one at a time through addItem.
 */
public class HomeIndexAdapter extends BaseSectionQuickAdapter{


    public HomeIndexAdapter(List data) {
        super(R.layout.layout_new_emall_index_item, R.layout.layout_new_emall_index_section, data);
    }

    /**
     * Appends one row (header or product) to the end of the list.
     */
    public void addItem(TypedItem item) {
        mData.add(item);
        // Header views come before the data in adapter positions, so their count is added. With 1
        // header view and 10 items after the add, the notified position is 1 + 10 - 1 = 10.
        notifyItemInserted(getHeaderLayoutCount() + mData.size() - 1);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        setSectionTitle(helper, (TypedItem) item);
    }

    protected void setSectionTitle(BaseViewHolder helper, TypedItem item) {
        // View types other than 1 and 2 set no text, so a recycled header would keep its previous
        // title.
        switch (item.getViewType()){
            case 1:
                helper.setText(R.id.tv_section, R.string.has_you_like_tj);
                break;
            case 2:
                helper.setText(R.id.tv_section, R.string.has_you_like);
                break;
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoodItem(helper, (TypedItem) item);

    }

    protected void bindGoodItem(BaseViewHolder helper, TypedItem item) {
        LinearLayout rootView = helper.getView(R.id.root_view);
        // Alternate the side padding by position so the two columns stay balanced
        switch (item.getViewType()) {
            case 1:
                // getLayoutPosition counts header views and section rows too, so parity depends on
                // everything above the cell. In type 1 an even position gets 12dp on the left and
                // 6dp on the right, and an odd position gets the mirror. Type 2 uses the opposite
                // parity.
                if(helper.getLayoutPosition() %2==0){
                    rootView.setPadding(DensityUtil.dip2px(mContext,12), DensityUtil.dip2px(mContext,12), DensityUtil.dip2px(mContext,6), DensityUtil.dip2px(mContext,15));
                }else{
                    rootView.setPadding(DensityUtil.dip2px(mContext,6), DensityUtil.dip2px(mContext,12), DensityUtil.dip2px(mContext,12), DensityUtil.dip2px(mContext,15));
                }
                break;
            case 2:
                if(helper.getLayoutPosition() %2!=0){
                    rootView.setPadding(DensityUtil.dip2px(mContext,12), DensityUtil.dip2px(mContext,12), DensityUtil.dip2px(mContext,6), DensityUtil.dip2px(mContext,15));
                }else{
                    rootView.setPadding(DensityUtil.dip2px(mContext,6), DensityUtil.dip2px(mContext,12), DensityUtil.dip2px(mContext,12), DensityUtil.dip2px(mContext,15));
                }
                break;
        }
        View ivPingSheng = helper.getView(R.id.ivPingSheng);
        ImageView imageView = helper.getView(R.id.picture);
        ImageUtils.displayPngWidth(mContext, ((PriceEntity) item.t).iconUrl, imageView, R.drawable.bg_placeholder_emall_list);
        // The 36dp subtracted equals the horizontal padding of two cells, (12 + 6) × 2. On a
        // 1080px screen at density 3 this gives 1080 - 108 = 972, and each square picture is
        // 486px.
        int mRecyclerWidth = DensityUtil.getWidth(mContext) - DensityUtil.dip2px(mContext, 36);
        int width = mRecyclerWidth / 2;
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        PriceView priceView = helper.getView(R.id.price);
        priceView.setIntegralIoc(((PriceEntity) item.t).bintegralEnabled);
        // mobilePrice is used only when hasMobilePrice is true, otherwise the regular price.
        priceView.setPrice(((PriceEntity) item.t).hasMobilePrice ? ((PriceEntity) item.t).mobilePrice : ((PriceEntity) item.t).price);
        TextView mName = helper.getView(R.id.name);
        // An empty title collapses the name view so it takes no space. The text is still set
        // either way.
        mName.setVisibility(TextUtils.isEmpty(((PriceEntity) item.t).title) ? View.GONE : View.VISIBLE);
        mName.setText(((PriceEntity) item.t).title);
        // The badge shows only when both juanpiFlag and tuangouFlag equal 1. Every other
        // combination hides it, which matters because cells are recycled.
        if (((PriceEntity) item.t).juanpiFlag == 1) {
            if (((PriceEntity) item.t).tuangouFlag == 1){
                ivPingSheng.setVisibility(View.VISIBLE);
                // This runs after setPrice, so for group-buy items the tuanPrice formatted through
                // price_format is the last text applied to the price view.
                priceView.setText(String.format(mContext.getString(R.string.price_format), ((PriceEntity) item.t).tuanPrice));

            }
            else{
                ivPingSheng.setVisibility(View.GONE);
            }
        } else {
            ivPingSheng.setVisibility(View.GONE);

        }

    }

}
