/*
 * Uses TitleListLayout for CommentEntity items. It supplies the row layout resource and passes
 * each comment's fields into a MerchantEvaluationLayout row.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.melmera.teldabex.R;

/**
 * 商户详情标题和评论列表
 */
public class MerchantDetailTitleCommentListLayout extends TitleListLayout<CommentEntity> {
    public MerchantDetailTitleCommentListLayout(Context context) {
        super(context);
    }

    public MerchantDetailTitleCommentListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MerchantDetailTitleCommentListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_phasetwo_merchants_marchant_detail_title_comment_wigdet;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position, CommentEntity commentEntity) {
        // The row layout's root view must be a MerchantEvaluationLayout, or this cast throws
        // ClassCastException.
        MerchantEvaluationLayout evaluationLayout = (MerchantEvaluationLayout) holder.getConvertView();
        // All fields are passed on unchanged; bindEvaluation hides the append text and the picture
        // strip when they are empty.
        evaluationLayout.bindEvaluation(commentEntity.iconUrl,
                commentEntity.username,
                commentEntity.time,
                commentEntity.content,
                commentEntity.appendContent,
                commentEntity.rating,
                commentEntity.imgUrls);
    }
}
