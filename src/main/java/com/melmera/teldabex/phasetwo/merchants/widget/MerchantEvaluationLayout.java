/*
 * Shows one merchant review with an avatar, user name, time, text, optional follow-up text, a star
 * rating and a row of thumbnail pictures. bindEvaluation fills all of these and rebuilds the
 * picture row from scratch on each call, and setDatas takes the same values from a CommentEntity.
 * The child views are looked up in the constructor and again in onFinishInflate.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.OnPicClickListener;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户评价（包括 用户头像，用户昵称，评价时间，评价内容，评价星级）布局
 */
public class MerchantEvaluationLayout extends FrameLayout {

    private ImageView photoView;
    private TextView usernameView;
    private TextView timeView;
    private TextView contentView;
    private TextView appendContentView;
    private RatingBar ratingBar;

    public MerchantEvaluationLayout(Context context) {
        this(context, null);
    }

    public MerchantEvaluationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantEvaluationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_phasetwo_merchants_marchant_evaluation_wigdet, this);
        // The views are looked up right after inflation, so bindEvaluation works on a view created
        // in code.
        initViews(this);
    }

    private void initViews(View convertView) {
        photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
        usernameView = (TextView) convertView.findViewById(R.id.tv_username);
        timeView = (TextView) convertView.findViewById(R.id.tv_time);
        contentView = (TextView) convertView.findViewById(R.id.tv_content);
        appendContentView = (TextView) convertView.findViewById(R.id.tv_append_content);
        ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
        // Makes the rating bar display-only, so users cannot change the stars.
        ratingBar.setIsIndicator(true);

    }

    public void bindEvaluation(String iconUrl, String username, String time, String content, String appendContent,float rating,List<String> imgUrls) {
        // With an empty URL, photoView is cleared.
        if (!TextUtils.isEmpty(iconUrl)){

            ImageUtils.display(getContext(), iconUrl, photoView);
        } else {
            photoView.setImageDrawable(null);
        }
        usernameView.setText(username);
        timeView.setText(time);
        contentView.setText(content);
        appendContentView.setText(appendContent);
        ratingBar.setRating(rating);
        // The follow-up text view takes up no space when there is nothing to show.
        if (TextUtils.isEmpty(appendContent)){
            appendContentView.setVisibility(View.GONE);
        }else {
            appendContentView.setVisibility(View.VISIBLE);
        }
        LinearLayout piclayout = (LinearLayout) this.findViewById(R.id.pics);
        // With a null or empty list the picture row is hidden and the method returns early, so
        // thumbnails from an earlier bind stay inside the hidden row.
        if (ListUtils.isEmptyList(imgUrls)){
            piclayout.setVisibility(View.GONE);
            return;
        }
        else{
            piclayout.setVisibility(View.VISIBLE);
        }
        // Clears the thumbnails from earlier binds so a recycled view does not collect duplicates.
        piclayout.removeAllViews();
        int i = 0;
        // Thumbnail side in pixels: 108 times the one_dp dimension, truncated. Example: with
        // one_dp equal to 3.0 px this gives 324.
        int minPicSale = (int) (108.0f * getResources().getDimension(R.dimen.one_dp));
        String picSizeSub = "_" + minPicSale + "x" + minPicSale;
        // A single copy of the URLs is shared by every picture's click handler; each handler also
        // gets the index of its own picture.
        ArrayList<String> picData = new ArrayList<String>();
        for (String picUrl : imgUrls) {
            picData.add(picUrl);
        }

        for (String picUrl : imgUrls) {
            ImageView contentImage = new ImageView(getContext());
            contentImage.setClickable(true);
            // i counts the pictures as they are added, so the first picture opens at index 0 of
            // picData.
            contentImage.setOnClickListener(new OnPicClickListener(getContext(), picData, i));
            ImageUtils.display(getContext(), picUrl, contentImage, "");
            LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(minPicSale,
                    minPicSale);
            // Margins are in raw pixels, not dp.
            imageLayoutParam.leftMargin = 4;
            imageLayoutParam.rightMargin = 4;
            piclayout.addView(contentImage, imageLayoutParam);
            i++;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews(this);
    }

    /**
     * Passes the comment's fields to bindEvaluation; comment must not be null.
     */
    public void setDatas(CommentEntity comment) {
        bindEvaluation(comment.iconUrl,comment.username,comment.time,comment.content,comment.appendContent,comment.rating,comment.imgUrls);
    }
}
