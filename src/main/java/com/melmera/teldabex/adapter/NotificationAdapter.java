/*
 * Binds notification messages to list rows: title, an optional thumbnail banner, a pinned marker,
 * body text, time, and colours that depend on status. Two message shapes are handled, chosen by
 * whether receiveType is null.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.h.a.model.APIMessageBO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.DateUtil;
import com.melmera.teldabex.utils.DensityUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NotificationAdapter extends BaseQuickAdapter<APIMessageBO,BaseViewHolder> {


    public NotificationAdapter(@Nullable List<APIMessageBO> data) {
        super(R.layout.notification_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, APIMessageBO item) {

        // An empty title hides the title view; the title text is still set below.
        if (Utils.isEmpty(item.getTitle())) {
            helper.setVisible(R.id.tv_title, false);
        } else {
            helper.setVisible(R.id.tv_title, true);
        }

        ImageView imageView = helper.getView(R.id.iv_pic);

        if (!Utils.isEmpty(item.getThumbnail())) {
            imageView.setVisibility(View.VISIBLE);
            // Banner width is the screen width minus the row's horizontal padding, and its height
            // is 13/35 of that width. For example, a 1080 px screen with 40 px padding on each
            // side gives 1000 by 371, since integer division drops the fraction.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.getWidth(mContext) - (helper.itemView.getPaddingLeft() + helper.itemView.getPaddingRight()), (DensityUtil.getWidth(mContext) - (helper.itemView.getPaddingLeft() + helper.itemView.getPaddingRight())) * 13/35);
            imageView.setLayoutParams(layoutParams);
            // Centre-crops first, then rounds only the top corners with a 7dp radius. The
            // placeholder shows until the image loads.
            Glide.with(mContext).load(item.getThumbnail()).placeholder(R.drawable.blank_default200).bitmapTransform(new Transformation[]{new CenterCrop(mContext),new RoundedCornersTransformation(mContext, DensityUtil.dip2px(mContext,7), 0, RoundedCornersTransformation.CornerType.TOP)}).into(imageView);
        } else {
            // GONE keeps rows without a thumbnail from reserving banner space.
            imageView.setVisibility(View.GONE);
        }



        // Only the string '1' shows the pinned marker; null or any other value hides it.
        if (item.getTopIndex()!=null && item.getTopIndex().equals("1")) {
            helper.setVisible(R.id.fl_top, true);
        } else {
            helper.setVisible(R.id.fl_top, false);
        }

        helper.setText(R.id.tv_title, item.getTitle());

        // With no receiveType, the row shows the full content and a relative time computed from
        // addTime. Otherwise it shows the digest and the showTime text as supplied.
        if(item.getReceiveType() == null){
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, DateUtil.getDateDiff(item.getAddTime()));
        } else {
            helper.setText(R.id.tv_content, item.getDigest());
            helper.setText(R.id.tv_time, item.getShowTime());

        }
        // Status 1 greys the title, content and detail in one colour; any other status uses the
        // normal text colours. Both branches set all three views, so a recycled row never keeps
        // the other state's colours.
        if(item.getStatus().equals(1)) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.progress_bar_has_not_done_color));
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.progress_bar_has_not_done_color));
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.progress_bar_has_not_done_color));
        }else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text));
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.text9b9b9b));
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.text));
        }

    }
}
