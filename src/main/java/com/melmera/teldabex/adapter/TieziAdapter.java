/*
 * Binds community posts to one of two row layouts, chosen once at construction from type. Type 1
 * rows show the image, title, author, date, like and favourite state, and reply and like counts.
 * They also wire a share button, which needs a bound mobile number, and a reply button that opens
 * the publish screen with the post's id and title. Other types show only the image, title and
 * content. bindPressed saves each icon's and label's first look in view tags, so recycled rows can
 * go back to it.
 */
package com.melmera.teldabex.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.h.a.model.Tiezi;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.community.CommunityPublishtieziActivity;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.TiezeShare;

import java.util.List;

public class TieziAdapter extends BaseQuickAdapter<Tiezi, BaseViewHolder> {

    // 1: full post item, otherwise the compact item layout
    private int type;

    public TieziAdapter(int type, @Nullable List<Tiezi> data) {
        // The layout is fixed here, so a later change to type would no longer match the inflated
        // views.
        super((type == 1) ? R.layout.tiezi_item : R.layout.tiezi_item2, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Tiezi item) {

        if (type == 1) {
            ImageUtils.display(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.riv_img));
            helper.setText(R.id.tv_msg, item.getTitle());
            helper.setText(R.id.author, item.getAuthor());
            // The date is shown after a "posted at" label.
            helper.setText(R.id.date, "发表于" + item.getDate());
            bindPressed(helper, R.id.goodImg, R.id.goodTv, R.drawable.com_zambia_pressed, item.isGood());
            bindPressed(helper, R.id.collectionImg, R.id.collectionTv, R.drawable.com_collect_pressed, item.getIsFav());
            // The reply count shows in parentheses only when it is positive. For example, 4
            // replies gives the label plus "(4)", and 0 gives the label alone.
            helper.setText(R.id.threadTv, ("跟帖" + (item.getReplyCount() > 0 ? "(" + item.getReplyCount() + ")" : "")));
            // A like count of zero leaves the text empty rather than showing "0".
            helper.setText(R.id.goodTv, item.getGoodCount() > 0 ? ("" + item.getGoodCount()) : "");
            // Listeners are set again on every bind, so a recycled row captures the current final
            // item and not the post it showed before.
            helper.getView(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sharing requires a bound mobile number
                    BindMoble.checkMobileBinder(mContext, new BindMoble.ISBindMoble() {
                        @Override
                        public void bind() {
                            // The share link is built from the post id through RequestUtils.
                            TiezeShare.startShare(mContext, item.getId(), item.getTitle(), "", RequestUtils.getRequestUrl(item.getId()), null);
                        }

                        @Override
                        public void noBind() {
                            BindMoble.callBindMobile(mContext);
                        }
                    });
                }
            });
            helper.getView(R.id.thread).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 1);
                    // The numeric id is turned into a String by joining it with the empty string
                    // before it goes into the bundle.
                    bundle.putString("invitationId", "" + item.getId());
                    bundle.putString("title", item.getTitle());
                    Intent intent = new Intent(mContext, CommunityPublishtieziActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }
            });
        } else {
            ImageUtils.displayPngWidth(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.img));
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content, item.getContent());
        }


    }

    // Shows the pressed icon and red text, or restores the layout's own icon and text colour.
    private void bindPressed(BaseViewHolder helper, int imgId, int tvId, int pressedRes, boolean pressed) {
        ImageView img = helper.getView(imgId);
        TextView tv = helper.getView(tvId);
        // The two tags are set together, so checking the text view's tag alone is enough. This
        // runs on first bind, before any pressed state is set, so the layout's own drawable and
        // colours are the ones saved. The view ids serve as tag keys because setTag(int, Object)
        // needs a resource id.
        if (tv.getTag(tvId) == null) {
            img.setTag(imgId, img.getDrawable());
            tv.setTag(tvId, tv.getTextColors());
        }
        if (pressed) {
            img.setImageResource(pressedRes);
            // This sets a plain colour, which replaces the saved ColorStateList until the else
            // branch puts it back.
            tv.setTextColor(mContext.getResources().getColor(R.color.community_red));
        } else {
            // Restoring from the tags undoes the pressed look that a recycled row may carry over
            // from another post.
            img.setImageDrawable((Drawable) img.getTag(imgId));
            tv.setTextColor((ColorStateList) tv.getTag(tvId));
        }
    }

}
