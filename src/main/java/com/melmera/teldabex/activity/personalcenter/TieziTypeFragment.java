/*
 * Shows a paged list of the user's favorited posts, filtered by the "type" argument, inside a
 * pull-to-refresh RecyclerView. requestMyFavories fetches one page, formatContent strips HTML from
 * it on a worker thread and posts it as a message, and onHandleMessage then replaces or appends
 * the adapter data. The spinner is stopped on each of these paths. pageIndex is shared by the pull
 * listener, the request callbacks and onHandleMessage, and each reads it when its callback runs.
 * The other helpers send collect, uncollect, praise and unpraise requests and restyle the row's
 * ViewHolder, and showDialog asks for confirmation through OnConfirmListener.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.h.a.model.Tiezi;
import com.h.a.request.CancelCollectParams;
import com.h.a.request.CancelCollectRequest;
import com.h.a.request.CancelPraiseRequest;
import com.h.a.request.CancelPraiseTask;
import com.h.a.request.CollectParams;
import com.h.a.request.CollectRequest;
import com.api.sdk.request.FavoritesParams;
import com.api.sdk.request.FavoritesRequest;
import com.h.a.request.PraiseCall;
import com.h.a.request.PraiseRequest;
import com.h.a.response.CircleOnlyResponse;
import com.h.a.response.NoDataResponse;
import com.h.a.response.ResultResponse;
import com.h.a.response.StatusResponse;
import com.h.a.response.SubmitResponse;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.adapter.TieziAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.phasetwo.common.widget.EmptyView;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TieziTypeFragment extends RootFragment {

    /**
     * Read from the fragment arguments in getLayout; it is sent as the favorites filter, and on
     * item click 1 selects the TIEZI navigation extras while any other value selects ZIXUN.
     */
    private int type;
    private RefreshRecyclerview recyclerView;
    private TieziAdapter articleCollectionAdapter;
    /**
     * Backing list handed to the adapter in init; setNewData and addData calls later change what
     * the adapter shows.
     */
    private List<Tiezi> circleInvitations = new ArrayList<>();
    /**
     * 1-based page number of the last request, reset to 1 on refresh, incremented on load-more and
     * stepped back when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Items asked for per request; a page shorter than this is treated as the last page in
     * onHandleMessage.
     */
    private int pageSize = 8;
    private TextView emptyTextView;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here; Bundle.getInt returns 0 if "type" was never put,
        // which takes the non-1 branches.
        type = getArguments().getInt("type");
        return inflater.inflate(R.layout.listview_layout2, container, false);
    }

    @Override
    protected void initLayout(View target) {
        recyclerView = (RefreshRecyclerview) target.findViewById(R.id.refresh_recyclerview);
        emptyTextView = (TextView) target.findViewById(R.id.tv_list_empty);
        // Runs after the views are looked up, because init configures recyclerView and needs it
        // non-null.
        init();
    }

    // Strips HTML from each item's content off the main thread, then hands the list to the handler.
    private void formatContent(final List<Tiezi> tiezis){
        // Items are changed in place on the worker thread, and the adapter only receives them
        // afterwards through the message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0;i<tiezis.size();i++){
                    tiezis.get(i).setContent(CommonUtils.delHTMLTag(CommonUtils.removeHtmlTag(tiezis.get(i).getContent())));
                }
                Message message = new Message();
                message.obj = tiezis;
                handler.sendMessage(message);
            }
        }).start();
    }

    private void init() {
        // init itself sends no request; pages are fetched only from these two pull callbacks.
        recyclerView.setOnPullListener(new RefreshListener() {

            @Override
            public void onRefreshing(final CoolRefreshView view) {
                // Refresh always restarts at page 1 so onHandleMessage replaces the list instead
                // of appending.
                pageIndex = 1;
                requestMyFavories();
            }

            @Override
            public void onLoadMore(final CoolRefreshView view) {
                // Incremented before the request so the request carries the next page; the
                // callbacks step it back if that page fails.
                pageIndex++;
                requestMyFavories();
            }
        });
        recyclerView.setRefreshing(true);
        articleCollectionAdapter = new TieziAdapter(2,circleInvitations);
        recyclerView.setAdapter(articleCollectionAdapter);
        recyclerView.enableLoadMore(true);
        recyclerView.setVerticalManager();
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).size(1).color(getResources().getColor(R.color.diver_f0)).build());
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setText("暂无收藏");
        // Empty-state view shown by the adapter when it has no items; emptyTextView is toggled
        // separately in onHandleMessage.
        articleCollectionAdapter.setEmptyView(emptyView);
        articleCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cast is needed because getItem returns the adapter's generic item; the position
                // comes straight from the click.
                final Tiezi favoritesDetail = (Tiezi) articleCollectionAdapter.getItem(position);
                if (type == 1){
                    // For type 1 the extras travel in a Bundle with FromHelper.TIEZI; the else
                    // branch puts the same keys directly on the Intent but tags them
                    // FromHelper.ZIXUN.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFav", favoritesDetail.getIsFav());
                    bundle.putBoolean("isPraise", favoritesDetail.getIsPraise());
                    bundle.putString("imgurl", favoritesDetail.getImgUrl());
                    // Appending "" turns the id into a string, since the detail screen reads
                    // invitationId as a String.
                    bundle.putString("invitationId", favoritesDetail.getId() + "");
                    bundle.putString("title",favoritesDetail.getTitle());
                    bundle.putString("url", RequestUtils.getRequestUrl(favoritesDetail.getId()));
                    bundle.putInt("from", FromHelper.TIEZI);
                    Intent intent = new Intent(getActivity(), CommunityTieziDetailsActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), CommunityTieziDetailsActivity.class);
                    intent.putExtra("isFav", favoritesDetail.getIsFav());
                    intent.putExtra("isPraise", favoritesDetail.getIsPraise());
                    intent.putExtra("invitationId", favoritesDetail.getId() + "");
                    intent.putExtra("imgurl", favoritesDetail.getImgUrl());
                    intent.putExtra("title",favoritesDetail.getTitle());
                    intent.putExtra("url", RequestUtils.getRequestUrl(favoritesDetail.getId().longValue()));
                    intent.putExtra("from",FromHelper.ZIXUN);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    private void requestFavorites(final Tiezi circleInvitation, final ViewHolder holder) {
        // Sends a collect request for this post with type "1" and the current login token.
        CollectParams post = new CollectParams(MyApplication.getInstance().getToken());
        post.setInvitationId("" + circleInvitation.getId());
        post.setType("1");
        CollectRequest getCircleDetailsRequest = new CollectRequest(post, new Response.Listener<ResultResponse>() {
            @Override
            public void onResponse(ResultResponse response) {
                FragmentActivity activity = getActivity();
                // A null activity means the fragment is detached, so the response is dropped
                // before any UI or login handling.
                if (activity == null)
                    return;
                // Called on every response before isSuccess is checked, so a login prompt can
                // appear even when the call failed.
                CommonUtils.checkIsNeedLogin(activity, response);
                if (response.isSuccess()) {
                    holder.setImageResource(R.id.collectionImg, R.drawable.com_collect_pressed);
                    holder.setTextColor(R.id.collectionTv, R.color.community_red);
                    // Marking the model as favorited makes later item clicks pass isFav true to
                    // the detail screen.
                    circleInvitation.setIsFav(Boolean.valueOf(true));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(getCircleDetailsRequest);
    }

    private void requestCancleFavorite(final Tiezi circleInvitation, final ViewHolder holder) {
        // Sends an uncollect request for this post id; on a network error a toast appears only
        // while the fragment is attached.
        CancelCollectParams post = new CancelCollectParams(MyApplication.getInstance().getToken());
        post.setInvitationId("" + circleInvitation.getId());
        CancelCollectRequest getCircleDetailsRequest = new CancelCollectRequest(post, new Response.Listener<StatusResponse>() {
            @Override
            public void onResponse(StatusResponse response) {
                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;
                CommonUtils.checkIsNeedLogin(activity, response);
                if (response.isSuccess()) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(getCircleDetailsRequest);
    }

    private void requestGood(final Tiezi circleInvitation, final ViewHolder holder) {
        // Praise request keyed by the post id as feedId; the response styles the row and bumps its
        // count.
        PraiseRequest getCircleDetailsRequest = new PraiseRequest(MyApplication.getInstance().getToken());
        getCircleDetailsRequest.setFeedId(""+circleInvitation.getId());
        PraiseCall circlePraiseTask = new PraiseCall(getCircleDetailsRequest, new Response.Listener<SubmitResponse>() {
            @Override
            public void onResponse(SubmitResponse response) {
                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;
                CommonUtils.checkIsNeedLogin(activity, response);
                // The good view is re-enabled on both the response and error paths, so a click
                // guard set before sending is always released.
                holder.getView(R.id.good).setEnabled(true);
                if (response.isSuccess()) {
                    holder.setImageResource(R.id.goodImg, R.drawable.com_zambia_pressed);
                    holder.setTextColor(R.id.goodTv, R.color.community_red);
                    TextView tv = (TextView) holder.getView(R.id.goodTv);
                    int num = 0;
                    // The count is taken from the row's text: "12" becomes 13, and an empty text
                    // counts as 0 so the result is 1.
                    if(!tv.getText().toString().equals("")){
                        num = Integer.parseInt(tv.getText().toString());
                        num += 1;
                    }else{
                        num = 1;
                    }

                    holder.setText(R.id.goodTv, String.valueOf(num));
                    // Keeps the model in sync so later item clicks pass isPraise true.
                    circleInvitation.setIsPraise(Boolean.valueOf(true));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                holder.getView(R.id.good).setEnabled(true);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "点赞失败", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(circlePraiseTask);
    }

    private void requestCancleGood(final Tiezi circleInvitation, final ViewHolder holder) {
        CancelPraiseRequest getCircleDetailsRequest = new CancelPraiseRequest(MyApplication.getInstance().getToken());
        // Unpraise is keyed by fid with the same post id; success restores the gray style and
        // lowers the count.
        getCircleDetailsRequest.setFid("" + circleInvitation.getId());
        CancelPraiseTask circlePraiseTask = new CancelPraiseTask(getCircleDetailsRequest, new Response.Listener<NoDataResponse>() {
            @Override
            public void onResponse(NoDataResponse response) {
                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;
                CommonUtils.checkIsNeedLogin(activity, response);
                holder.getView(R.id.good).setEnabled(true);
                if (response.isSuccess()) {
                    holder.setImageResource(R.id.goodImg, R.drawable.com_zambia);
                    holder.setTextColor(R.id.goodTv, R.color.txt_gray_color);
                    TextView tv = (TextView) holder.getView(R.id.goodTv);
                    int num = 0;
                    // "12" becomes 11; an empty text is shown as 0 rather than going below zero.
                    if(!tv.getText().toString().equals("")){
                        num = Integer.parseInt(tv.getText().toString());
                        num -= 1;
                    }else{
                        num = 0;
                    }
                    holder.setText(R.id.goodTv, String.valueOf(num));
                    circleInvitation.setIsPraise(Boolean.valueOf(false));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                holder.getView(R.id.good).setEnabled(true);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "取消点赞失败", Toast.LENGTH_SHORT).show();
            }
        });
        MyApplication.getInstance().addToRequestQueue(circlePraiseTask);
    }

    private void requestMyFavories() {
        FavoritesParams get = new FavoritesParams(MyApplication.getInstance().getToken());
        // Each request carries flag "1", the fragment's type and the current page window, for
        // example page 2 with size 8.
        get.setFlag("1");
        get.setType(type);
        get.setPageIndex(pageIndex);
        get.setPageSize(pageSize);
        FavoritesRequest favoritFirstRequest = new FavoritesRequest(get, new Response.Listener<CircleOnlyResponse>() {
            @Override
            public void onResponse(final CircleOnlyResponse response) {
                final FragmentActivity activity = getActivity();
                if (activity == null)
                    return;
                CommonUtils.checkIsNeedLogin(activity, response);
                if (response.isSuccess()) {
                    List<Tiezi> invitations = response.getCircle();
                    if (invitations != null) {
                        // The list goes through formatContent first; pullComplate for this path
                        // runs later in onHandleMessage, once the cleaned list arrives.
                        formatContent(invitations);
                    } else {
                        // A null list on the first page clears the adapter; on later pages the
                        // current data is kept and only the spinner is stopped.
                        if (pageIndex == 1) {
                            List<Tiezi> emptyList = new ArrayList<>();
                            articleCollectionAdapter.setNewData(emptyList);
                        }
                        recyclerView.pullComplate();
                    }
                } else {
                    // Failed later pages roll pageIndex back, for example from 3 to 2, so the next
                    // load-more asks for page 3 again; page 1 stays at 1.
                    if (pageIndex > 1)
                        pageIndex--;
                    recyclerView.pullComplate();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The rollback happens before the detach check, so pageIndex is corrected even if
                // the fragment is gone.
                if (pageIndex > 1)
                    pageIndex--;
                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;
                Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
                recyclerView.pullComplate();
            }
        });
        MyApplication.getInstance().addToRequestQueue(favoritFirstRequest);
    }

    @Override
    protected void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        // message.obj must be the List<Tiezi> that formatContent sends; the unchecked cast relies
        // on that.
        List<Tiezi> info = (List<Tiezi>) message.obj;
        // Page 1 replaces the adapter data and enables load-more only for a full page: 8 items
        // enable it, 5 disable it.
        if (pageIndex == 1) {
            articleCollectionAdapter.setNewData(info);
            if (info.size() < pageSize) {
                articleCollectionAdapter.setEnableLoadMore(false);
            } else {
                articleCollectionAdapter.setEnableLoadMore(true);
            }
        } else {
            // Later pages append to the existing rows instead of replacing them.
            articleCollectionAdapter.addData((Collection) info);
        }
        recyclerView.pullComplate();
        // Any short page, on any page number, marks the end of loading; for example 3 items on
        // page 4 with pageSize 8.
        if (info.size() < pageSize)
            recyclerView.loadMoreEnd();

        // The separate empty label follows the adapter's item count after the new data is in
        // place.
        if (articleCollectionAdapter.getItemCount() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }

    }
    private void showDialog(final OnConfirmListener listener) {
        // Returns without a dialog when the fragment is detached, so the listener is never called
        // then.
        final FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.delete_favorite_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown before setContentView because AlertDialog builds its own content
        // when first shown, which would replace a view set earlier.
        dialog.show();
        // Outside taps do not dismiss it; only the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        TextView titleTV = (TextView) view.findViewById(R.id.cancle_tv);
        TextView okButton = (TextView) view.findViewById(R.id.ok_tv);
        // The cancle_tv view acts as the cancel button and only dismisses.
        titleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dismiss and receives the OK view that was clicked.
                listener.onConfirm(view);
                dialog.dismiss();
            }
        });
    }

    /**
     * Callback for the OK button of showDialog.
     */
    interface OnConfirmListener {
        void onConfirm(View v);
    }
}
