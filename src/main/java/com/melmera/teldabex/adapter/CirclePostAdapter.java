/*
 * Binds the rows of a list of posts, each with an image, title, text, reply count and praise
 * count, and lets the user praise or favorite a post from its row. A tap on the praise or favorite
 * label disables that label and checks the item's current flag to pick the add or the cancel
 * request. The chosen method queues a Volley request through the application object, using the
 * application's token. When the response arrives the label is enabled again. On success the shared
 * Tiezi object in the adapter's list is updated and the row is rebound, so convert repaints it
 * from the new flags and counts.
 */
package com.melmera.teldabex.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.h.a.model.Tiezi;
import com.h.a.request.CancelCollectParams;
import com.h.a.request.CancelCollectRequest;
import com.h.a.request.CancelPraiseRequest;
import com.h.a.request.CancelPraiseTask;
import com.h.a.request.CollectParams;
import com.h.a.request.CollectRequest;
import com.h.a.request.PraiseCall;
import com.h.a.request.PraiseRequest;
import com.h.a.response.NoDataResponse;
import com.h.a.response.ResultResponse;
import com.h.a.response.StatusResponse;
import com.h.a.response.SubmitResponse;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.List;

/**
 * Each row is inflated from layout_circle_tiezi_item. Taps on the share and thread views are not
 * handled here; they go to the host through the adapter's child-click listener.
 */
public class CirclePostAdapter extends BaseQuickAdapter<Tiezi, BaseViewHolder> {
    public CirclePostAdapter(@Nullable List<Tiezi> data) {
        super(R.layout.layout_circle_tiezi_item, data);
    }

    /**
     * Sends a praise for the post and returns at once; the result arrives later in the listeners.
     * On success the item is marked as praised and its count goes up by one (4 becomes 5).
     */
    private void likePost(final Tiezi tiezi, final int position, final TextView textView) {
        String token = MyApplication.getInstance().getToken();
        PraiseRequest request = new PraiseRequest(token);
        // The numeric post id is sent as a string by concatenating it with an empty string.
        request.setFeedId(tiezi.getId() + "");
        PraiseCall task = new PraiseCall(request, new Response.Listener<SubmitResponse>() {
            @Override
            public void onResponse(SubmitResponse submitResponse) {
                // The login check runs on every response, whether or not it reports success, and
                // before the label is enabled again.
                CommonUtils.checkIsNeedLogin(mContext, submitResponse);
                // This undoes the setEnabled(false) from the click handler, so the label takes
                // taps again once a reply has arrived.
                textView.setEnabled(true);
                if (submitResponse.isSuccess()) {
                    tiezi.setIsPraise(true);
                    tiezi.setPraiseCount(tiezi.getPraiseCount() + 1);
                    // notifyItemChanged reruns convert for this row, which redraws the icon,
                    // colour and count from the updated item.
                    CirclePostAdapter.this.notifyItemChanged(position, tiezi);
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only enables the label again; the item keeps its old praise
                // state and count.
                textView.setEnabled(true);
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);

    }

    /**
     * Cancels a praise, mirroring likePost. On success the flag is cleared and the count drops by
     * one (5 becomes 4). On an error only the label is enabled again.
     */
    private void unlikePost(final Tiezi tiezi, final int position, final TextView textView) {
        String token = MyApplication.getInstance().getToken();
        CancelPraiseRequest request = new CancelPraiseRequest(token);
        request.setFid(tiezi.getId() + "");
        CancelPraiseTask task = new CancelPraiseTask(request, new Response.Listener<NoDataResponse>() {
            @Override
            public void onResponse(NoDataResponse statusResponse) {
                CommonUtils.checkIsNeedLogin(mContext, statusResponse);
                textView.setEnabled(true);
                if (statusResponse.isSuccess()) {
                    tiezi.setIsPraise(false);
                    tiezi.setPraiseCount(tiezi.getPraiseCount() - 1);
                    // Mirrors the change onto the list entry at position (a layout position, so the
                    // header row is taken off); that entry is tiezi, so these writes repeat the two above.
                    getItem(position - getHeaderLayoutCount()).setPraiseCount(tiezi.getPraiseCount());
                    getItem(position - getHeaderLayoutCount()).setIsPraise(false);
                    CirclePostAdapter.this.notifyItemChanged(position, tiezi);
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                textView.setEnabled(true);
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    /**
     * Adds the post to favorites. Only the isFav flag changes, because the row shows no favorite
     * count.
     */
    private void collectPost(final Tiezi tiezi, final int position, final TextView textView) {
        String token = MyApplication.getInstance().getToken();
        CollectParams params = new CollectParams(token);
        params.setFid(tiezi.getId() + "");
        // The type is fixed to "1" for every favorite sent from this adapter.
        params.setType("1");
        CollectRequest request = new CollectRequest(params, new Response.Listener<ResultResponse>() {

            @Override
            public void onResponse(ResultResponse resultResponse) {
                CommonUtils.checkIsNeedLogin(mContext, resultResponse);
                textView.setEnabled(true);
                if (resultResponse.isSuccess()) {
                    tiezi.setIsFav(true);
                    CirclePostAdapter.this.notifyItemChanged(position, tiezi);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                textView.setEnabled(true);
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Removes a favorite. Unlike collectPost, the request carries only the post id and no type.
     */
    private void uncollectPost(final Tiezi tiezi, final int position, final TextView textView) {
        String token = MyApplication.getInstance().getToken();
        CancelCollectParams params = new CancelCollectParams(token);
        params.setFid(tiezi.getId() + "");
        CancelCollectRequest request = new CancelCollectRequest(params, new Response.Listener<StatusResponse>() {

            @Override
            public void onResponse(StatusResponse statusResponse) {
                CommonUtils.checkIsNeedLogin(mContext, statusResponse);
                textView.setEnabled(true);
                if (statusResponse.isSuccess()) {
                    tiezi.setIsFav(false);
                    CirclePostAdapter.this.notifyItemChanged(position, tiezi);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                textView.setEnabled(true);
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Runs on every bind and on every rebind caused by notifyItemChanged. The click listeners are
     * replaced each time, so they always act on the item bound at that moment.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final Tiezi item) {
        ImageUtils.display(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.img));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_msg, item.getContent());

        final TextView goodView = helper.getView(R.id.goodTv);
        goodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the label before sending blocks a second tap from queuing another
                // request while one is still waiting.
                goodView.setEnabled(false);
                if (item.getIsPraise()) {
                    // The layout position is read when the tap happens, not when the row was
                    // bound.
                    unlikePost(item, helper.getLayoutPosition(), goodView);
                } else {
                    likePost(item, helper.getLayoutPosition(), goodView);
                }
            }
        });
        // Praised rows get the red icon and text, and other rows get the grey ones.
        if (item.getIsPraise()) {
            helper.setTextColor(R.id.goodTv, mContext.getResources().getColor(R.color.community_red));
            Drawable img = mContext.getResources().getDrawable(R.drawable.zan_red);
            // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set
            // to the drawable's minimum size first; without them the icon would have no size.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            goodView.setCompoundDrawables(img, null, null, null);
        } else {
            helper.setTextColor(R.id.goodTv, mContext.getResources().getColor(R.color.txt_gray_color));
            Drawable img = mContext.getResources().getDrawable(R.drawable.zan);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            goodView.setCompoundDrawables(img, null, null, null);
        }

        final TextView collectionView = helper.getView(R.id.collectionTv);
        collectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionView.setEnabled(false);
                if (item.getIsFav()) {
                    uncollectPost(item, helper.getLayoutPosition(), collectionView);
                } else {
                    collectPost(item, helper.getLayoutPosition(), collectionView);
                }
            }
        });
        // Favorited rows get the yellow icon and text, and other rows get the grey ones.
        if (item.getIsFav()) {
            helper.setTextColor(R.id.collectionTv, mContext.getResources().getColor(R.color.grade_hint_yell));
            Drawable img = mContext.getResources().getDrawable(R.drawable.shoucang_huang);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            collectionView.setCompoundDrawables(img, null, null, null);
        } else {
            helper.setTextColor(R.id.collectionTv, mContext.getResources().getColor(R.color.txt_gray_color));
            Drawable img = mContext.getResources().getDrawable(R.drawable.shoucang);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            collectionView.setCompoundDrawables(img, null, null, null);
        }

        helper.setText(R.id.threadTv, String.valueOf(item.getReplyCount()));
        // A count of zero or less is shown as "0"; for example, -1 is shown as "0".
        helper.setText(R.id.goodTv, item.getPraiseCount() > 0 ? String.valueOf(item.getPraiseCount()) : "0");
        helper.addOnClickListener(R.id.share);
        helper.addOnClickListener(R.id.thread);
    }
}
