/*
 * Comment list for a merchant: supplies the row layout and binds each CommentEntity to the row's
 * MerchantEvaluationLayout with a white background.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.graphics.Color;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCommentsListFragment;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.merchants.widget.MerchantEvaluationLayout;

public class MerchantCommentsListFragment extends BaseSrvCommentsListFragment {

    @Override
    protected void convertListItem(ViewHolder holder, int index, CommentEntity obj) {
        // The cast requires the row's root view, inflated from getListItemLayoutResId, to be a
        // MerchantEvaluationLayout.
        MerchantEvaluationLayout wigdet = (MerchantEvaluationLayout) holder.getConvertView();
        wigdet.setBackgroundColor(Color.WHITE);
        // A null comment leaves the row without data, but its background is still set.
        if (null != obj) {
            wigdet.setDatas(obj);
        }
    }

    @Override
    protected int getListItemLayoutResId() {
        return R.layout.layout_phasetwo_merchants_marchant_detail_title_comment_wigdet;
    }
}
