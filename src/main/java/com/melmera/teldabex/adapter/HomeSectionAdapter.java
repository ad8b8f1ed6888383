/*
 * Shows a mixed home list with three row kinds: a section header label, a recommended-merchant
 * block and a nearby-promotion block. Each kind is picked by the item type number, and divider
 * visibility is worked out from row positions.
 */
package com.melmera.teldabex.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldabex.app.libbusiness.common.widget.advert.MerchantLayout;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.melmera.teldabex.R;
import com.melmera.teldabex.model.MixedItem;
import com.melmera.teldabex.phasetwo.merchants.widget.PromotionLayout;

import java.util.List;

public class HomeSectionAdapter extends BaseMultiItemQuickAdapter<MixedItem,BaseViewHolder> implements FlexibleDividerDecoration.VisibilityProvider {


    /**
     * Item types 1, 2 and 3 are tied to their layouts here, and convert switches on the same
     * numbers.
     */
    public HomeSectionAdapter(List<MixedItem> data) {
        super(data);
        addItemType(1,R.layout.item_good_type_section);
        addItemType(2,R.layout.layout_recommend_shop);
        addItemType(3,R.layout.layout_recommend_nearest_me);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixedItem item) {
        // Any other view type binds nothing.
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_section, item.label);
                break;
            case 2:
                MerchantLayout view = helper.getView(R.id.recommend_shop);
                view.setMerchantEntity(item.merchant);
                break;
            case 3:
                PromotionLayout closestView = helper.getView(R.id.recommend_closest);
                closestView.setDatas(item.service);
                break;
            default:
                break;
        }
    }

    // No divider for the first two rows or for a row that follows a section header
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        if(position == 0){
            return true;
        }else if(position == 1){
            return true;
        }
        MixedItem t = getItem(position);
        // For example, if row 4 is a header (type 1), then row 5 gets no divider. When
        // getItem(position) is null, the divider stays.
        return t != null && position > 0 && getItem(position - 1).getItemType() == 1;
    }
}
