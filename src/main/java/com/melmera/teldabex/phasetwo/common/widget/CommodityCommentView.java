/*
 * Renders one product comment with a reviewer or product header, the text, SKU details, shop
 * reply, follow-up comment and a row of tappable photos. bind stores the comment and chooses a
 * layout by ViewStyle. SIMPLE and COMMENT_LIST hide the product block and show the reviewer, while
 * MY_COMMENT hides the reviewer and shows the product. setActionClickListener routes taps on the
 * follow-up button and on the product block to an ActionListener, passing whichever comment was
 * bound last.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.OnPicClickListener;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;

/**
 * 用于显示商品评论
 */
public class CommodityCommentView extends LinearLayout {

    /**
     * Last bound comment. The click handlers read it when tapped, so rebinding a recycled view
     * changes the target without reattaching listeners.
     */
    private CommentEntity comment;

    public enum ViewStyle {
        SIMPLE, // 只显示评论信息，不显示具体商品等详细信息
        MY_COMMENT, // 我的评论
        COMMENT_LIST, // 商品评论列表
    }

    public CommodityCommentView(Context context) {
        super(context);
        initView(context);
    }

    public CommodityCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommodityCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_phasetwo_emall_commodity_comment_item, this);
    }

    private void bindSimple(CommentEntity item) {
        findViewById(R.id.commodity_info).setVisibility(GONE);
        setUserInfo(item);
        setContent(item);
        setCommentInfo(item);
    }

    private void bindMyComment(CommentEntity item) {
        findViewById(R.id.user_info).setVisibility(GONE);
        setCommodityInfo(item);
        setContent(item);
        setCommentInfo(item);
    }

    private void bindCommentList(CommentEntity item) {
        findViewById(R.id.commodity_info).setVisibility(GONE);
        setUserInfo(item);
        setContent(item);
        setCommentInfo(item);
    }

    // 设置商家回复和追评以及评论图片
    private void setCommentInfo(CommentEntity item) {
        // 商家回复
        TextView replyByShopView = (TextView) findViewById(R.id.replay_by_shop);
        // Visibility and text are set on every bind because the view may be recycled; the text is
        // formatted even when the reply is empty and hidden.
        replyByShopView.setVisibility(TextUtils.isEmpty(item.replyByShop) ? GONE : VISIBLE);
        replyByShopView.setText(String.format(getResources().getString(R.string.replay_by_shop_format), item.replyByShop));

        // 追评
        TextView appendCommentView = (TextView) findViewById(R.id.comment_append);
        appendCommentView.setVisibility(TextUtils.isEmpty(item.appendComment) ? GONE : VISIBLE);
        appendCommentView.setText(String.format(
                getResources().getString(R.string.comment_append_format),
                item.appendComment));

        // 评论照片
        LinearLayout pics = (LinearLayout) findViewById(R.id.pics);
        if (ListUtils.isEmptyList(item.imgUrls)) {
            pics.setVisibility(GONE);
        } else {
            pics.setVisibility(VISIBLE);
            // Removes photos left from a previous bind before adding the new ones.
            pics.removeAllViews();
            // One copy of the URLs is shared by all photo click listeners, and each listener gets
            // its own index so a tap opens the viewer at that photo: the third photo gets index 2.
            ArrayList<String> list = new ArrayList<>();
            for (String pic : item.imgUrls) {
                list.add(pic);
            }
            int index = 0;
            for (String pic : item.imgUrls) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setClickable(true);
                iv.setOnClickListener(new OnPicClickListener(getContext(), list, index));
                ImageLoader.getInstance().displayImage(pic, iv);

                LinearLayout.LayoutParams params = new LayoutParams(
                        (int) getResources().getDimension(R.dimen.pic_size_in_comment_view),
                        (int) getResources().getDimension(R.dimen.pic_size_in_comment_view));
                // These margins are raw pixels, unlike the image size, which comes from dimension
                // resources.
                params.leftMargin = 4;
                params.rightMargin = 4;
                pics.addView(iv, params);

                index++;
            }
        }
    }

    private void setCommodityInfo(CommentEntity item) {
        ImageView commodityPic = (ImageView) findViewById(R.id.commodity_pic);
        ImageUtils.display(getContext(), item.iconUrl, commodityPic, "");
        TextView commodityName = (TextView) findViewById(R.id.commodity_name);
        commodityName.setText(item.title);
    }

    private void setContent(CommentEntity item) {
        TextView content = (TextView) findViewById(R.id.content);
        content.setText(item.content);
        content.setVisibility(TextUtils.isEmpty(item.content) ? GONE : VISIBLE);

        TextView descriptionView = (TextView) findViewById(R.id.description);
        // Joins name and spec with a space and then trims. Name "Red" with no spec gives "Red "
        // and then "Red". When both are empty the result is " ", which trims to empty and hides
        // the line.
        String skuInfo = (TextUtils.isEmpty(item.skuName) ? "" : item.skuName) + " "
                + (TextUtils.isEmpty(item.skuSpec) ? "" : item.skuSpec);

        descriptionView.setText(skuInfo.trim());
        descriptionView.setVisibility(TextUtils.isEmpty(skuInfo.trim()) ? GONE : VISIBLE);
    }


    private void setUserInfo(CommentEntity item) {
        ImageView userIcon = (ImageView) findViewById(R.id.user_icon);
        ImageUtils.display(getContext(), item.iconUrl, userIcon, "");
        TextView userName = (TextView) findViewById(R.id.tv_username);
        userName.setText(item.userName);
    }

    /**
     * A null style falls back to SIMPLE. Each style only hides one block and never sets it visible
     * again, so which blocks are visible follows from every style this view has been bound with.
     */
    public void bind(CommentEntity item, ViewStyle viewStyle) {
        this.comment = item;
        if (viewStyle == null) {
            bindSimple(item);
        } else {
            switch (viewStyle) {
                case SIMPLE:
                    bindSimple(item);
                    break;
                case MY_COMMENT:
                    bindMyComment(item);
                    break;
                case COMMENT_LIST:
                    bindCommentList(item);
                default:
                    break;
            }
        }
    }

    public interface ActionListener {
        void onCommidityInfoClick(View v, CommentEntity item);
        void onAppendComment(CommentEntity item);
    }

    /**
     * The listener may be null, and taps are then ignored. The product block is only made
     * clickable here, so it does not respond to taps before this call.
     */
    public void setActionClickListener(final ActionListener listener) {
        findViewById(R.id.add_comment_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppendComment(comment);
                }
            }
        });

        View commodityInfo = findViewById(R.id.commodity_info);
        commodityInfo.setClickable(true);
        commodityInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommidityInfoClick(v, comment);
                }
            }
        });
    }
}
