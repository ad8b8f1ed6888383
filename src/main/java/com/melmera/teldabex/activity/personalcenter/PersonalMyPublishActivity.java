/*
 * Lists the user's own posts, loaded eight per page into a pull-to-refresh ListView, and lets the
 * user like, favourite, share, reply to or open each one. loadData fetches a page and either
 * replaces or extends the shared items list, then updateList binds it and toggles the empty text.
 * page and totalPages tie onRefresh and onLoadMore to loadData: refresh restarts at page 1, and
 * load-more advances the page and steps it back if the request fails. Each like or favourite tap
 * disables its button and sends a request through the application's Volley queue. On success it
 * updates the row and the Tiezi flags.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.Tiezi;
import com.h.a.request.CancelCollectParams;
import com.h.a.request.CancelCollectRequest;
import com.h.a.request.CancelPraiseRequest;
import com.h.a.request.CancelPraiseTask;
import com.h.a.request.CollectParams;
import com.h.a.request.CollectRequest;
import com.h.a.request.InvitationListCall;
import com.h.a.request.InvitationListRequest;
import com.h.a.request.PraiseCall;
import com.h.a.request.PraiseRequest;
import com.h.a.response.InvitationsResponse;
import com.h.a.response.NoDataResponse;
import com.h.a.response.ResultResponse;
import com.h.a.response.StatusResponse;
import com.h.a.response.SubmitResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.community.CommunityPublishtieziActivity;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.EnumUpdateTag;
import com.melmera.teldabex.utils.TiezeShare;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in initParameter as the refresh listener, so pull gestures on refreshLayout arrive in
 * onRefresh and onLoadMore.
 */
public class PersonalMyPublishActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    @ViewInject(R.id.pullrefresh)
    private PullToRefreshLayout refreshLayout;

    @ViewInject(R.id.listview)
    private ListView listView;

    /**
     * Created on the first updateList call and reused afterwards. Null means the list view has no
     * adapter yet.
     */
    private BaseAdapter adapter;

    @ViewInject(R.id.tv_list_empty)
    private TextView emptyView;

    /**
     * Backing list handed to the adapter, so it is changed in place with clear and addAll.
     * notifyDataSetChanged then shows the new rows.
     */
    private List<Tiezi> items = new ArrayList<Tiezi>();

    /**
     * One-based page number sent with the next request. onLoadMore raises it before loading, and
     * loadData lowers it again if a MORE load fails.
     */
    private int page = 1;

    /**
     * Page count derived from the total of the last successful load. It starts at 1, so a
     * load-more before any success reaches page 2 and reports there is nothing more.
     */
    private int totalPages = 1;

    /**
     * Binds items to the list: the first call builds and attaches the adapter, and later calls
     * only notify it. The empty text is shown whenever the list view then reports zero rows, for
     * example after a refresh that returned no posts.
     */
    private void updateList(){
        if(adapter == null){
            adapter = new BaseListAdapter<Tiezi>(this, items, R.layout.tiezi_item) {
                @Override
                public void convert(final ViewHolder viewHolder, int position, final Tiezi tiezi) {
                    BitmapHelper.getInstance(mContext).display(viewHolder.getView(R.id.riv_img), tiezi.getImgUrl(), "_112x112", BitmapHelper.DefaultSize.SMALL);
                    viewHolder.setText(R.id.tv_msg, tiezi.getTitle());
                    viewHolder.setText(R.id.author, tiezi.getAuthor());
                    viewHolder.setText(R.id.date, "发表于" + tiezi.getDate());

                    // Each state sets both the icon and the text colour, because a row's views can
                    // be reused for another post and would otherwise keep its highlighting.
                    if(tiezi.getIsPraise()){
                        viewHolder.setImageResource(R.id.goodImg, R.drawable.com_zambia_pressed);
                        viewHolder.setTextColor(R.id.goodTv, R.color.community_red);
                    }else{
                        viewHolder.setImageResource(R.id.goodImg, R.drawable.com_zambia);
                        viewHolder.setTextColor(R.id.goodTv, R.color.txt_gray_color);
                    }
                    if(tiezi.getIsFav()) {
                        viewHolder.setImageResource(R.id.collectionImg, R.drawable.com_collect_pressed);
                        viewHolder.setTextColor(R.id.collectionTv, R.color.community_red);
                    }else{
                        viewHolder.setImageResource(R.id.collectionImg, R.drawable.com_collect);
                        viewHolder.setTextColor(R.id.collectionTv, R.color.txt_gray_color);
                    }

                    // The reply count is appended only when positive: 3 gives "跟帖(3)", and 0 gives
                    // just "跟帖". The praise count text is left empty for zero, and praise and
                    // cancelPraise later parse this same text to compute the new count.
                    viewHolder.setText(R.id.threadTv, "跟帖" + (tiezi.getReplyCount() > 0 ? "(" + tiezi.getReplyCount() + ")" : ""));
                    viewHolder.setText(R.id.goodTv, tiezi.getPraiseCount() > 0 ? "" + tiezi.getPraiseCount() : "");

                    viewHolder.getView(R.id.share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sharing is gated on a bound mobile number. bind() starts the share
                            // with the post's id, title, content and URL, while noBind() opens the
                            // binding flow instead.
                            BindMoble.checkMobileBinder(PersonalMyPublishActivity.this, new BindMoble.ISBindMoble() {
                                @Override
                                public void bind() {
                                    TiezeShare.startShare( PersonalMyPublishActivity.this,tiezi.getId(),tiezi.getTitle(),tiezi.getContent(), RequestUtils.getRequestUrl(tiezi.getId()),null);
                                }

                                @Override
                                public void noBind() {
                                    BindMoble.callBindMobile(PersonalMyPublishActivity.this);
                                }
                            });


                        }
                    });

                    viewHolder.getView(R.id.thread).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            //判断为帖子的方式
                            bundle.putInt("from",1);
                            bundle.putString("invitationId","" + tiezi.getId());
                            bundle.putString("title", tiezi.getTitle());
                            Intent intent = new Intent(PersonalMyPublishActivity.this, CommunityPublishtieziActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    viewHolder.getView(R.id.good).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button stays disabled until the request answers, since both the
                            // success and the error listener re-enable it, so a quick second tap
                            // sends nothing. The current isPraise flag picks which request is
                            // sent.
                            viewHolder.getView(R.id.good).setEnabled(false);
                            if(tiezi.getIsPraise()){
                                cancelPraise(tiezi,viewHolder);
                            }else{
                                praise(tiezi,viewHolder);
                            }

                        }
                    });
                    viewHolder.getView(R.id.collection).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same guard as the like button: the button stays disabled until
                            // collect or cancelCollect gets a response, and isFav chooses which
                            // one runs.
                            viewHolder.getView(R.id.collection).setEnabled(false);
                            if(tiezi.getIsFav()){
                                cancelCollect(tiezi, viewHolder);
                            }else{
                                collect(tiezi,viewHolder);
                            }

                        }
                    });
                    viewHolder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The details screen receives the current like and favourite flags, so
                            // it opens in the state this row shows. It also receives the post URL
                            // built from the id.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFav",tiezi.getIsFav());
                            bundle.putBoolean("isPraise",tiezi.getIsPraise());
                            bundle.putString("invitationId","" + tiezi.getId());
                            bundle.putString("title", tiezi.getTitle());
                            bundle.putString("url", RequestUtils.getRequestUrl(tiezi.getId()));
                            bundle.putInt("from", FromHelper.TIEZI);
                            bundle.putString("imgurl",tiezi.getImgUrl());
                            Intent intent = new Intent(PersonalMyPublishActivity.this, CommunityTieziDetailsActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        if(listView.getCount() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    //点赞
    private void praise(final Tiezi tiezi,final ViewHolder viewHolder){
        // Sends a like for this post with the user's token. The count shown afterwards is derived
        // from the row's text, not from the Tiezi.
        PraiseRequest praiseRequest = new PraiseRequest(MyApplication.getInstance().getToken());
        praiseRequest.setFeedId(tiezi.getId() + "");
        PraiseCall praiseCall = new PraiseCall(praiseRequest, new Response.Listener<SubmitResponse>() {
            @Override
            public void onResponse(SubmitResponse response) {
                // checkIsNeedLogin runs on every response before the result is inspected. The
                // button is re-enabled even when the server reports failure, and the row is then
                // left unchanged.
                CommonUtils.checkIsNeedLogin(PersonalMyPublishActivity.this, response);
                viewHolder.getView(R.id.good).setEnabled(true);
                if (response.isSuccess()) {
                    viewHolder.setImageResource(R.id.goodImg, R.drawable.com_zambia_pressed);
                    viewHolder.setTextColor(R.id.goodTv, R.color.community_red);

                    TextView goodTv = (TextView)viewHolder.getView(R.id.goodTv);
                    // An empty count text counts as 0, so "" becomes 1 and "5" becomes 6. Only the
                    // isPraise flag is written back to the Tiezi.
                    int count = (!goodTv.getText().toString().equals("") ?Integer.parseInt(goodTv.getText().toString()):0)+1;
                    viewHolder.setText(R.id.goodTv, String.valueOf(count));
                    tiezi.setIsPraise(true);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                viewHolder.getView(R.id.good).setEnabled(true);
                showToast("点赞失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(praiseCall);
    }

    //取消点赞
    private void cancelPraise(final Tiezi tiezi,final ViewHolder viewHolder){
        // Mirror of praise for withdrawing a like; the post id is sent as fid.
        CancelPraiseRequest cancelPraiseRequest = new CancelPraiseRequest(MyApplication.getInstance().getToken());
        cancelPraiseRequest.setFid(tiezi.getId() + "");
        CancelPraiseTask cancelPraiseTask = new CancelPraiseTask(cancelPraiseRequest, new Response.Listener<NoDataResponse>() {
            @Override
            public void onResponse(NoDataResponse response) {
                CommonUtils.checkIsNeedLogin(PersonalMyPublishActivity.this, response);
                viewHolder.getView(R.id.good).setEnabled(true);
                if (response.isSuccess()) {
                    viewHolder.setImageResource(R.id.goodImg, R.drawable.com_zambia);
                    viewHolder.setTextColor(R.id.goodTv, R.color.txt_gray_color);
                    TextView goodTv = (TextView)viewHolder.getView(R.id.goodTv);
                    // A numeric count is lowered by one, so "6" becomes 5. A count of "1" becomes
                    // "0" rather than an empty text.
                    int count = !goodTv.getText().toString().equals("") ?Integer.parseInt(goodTv.getText().toString()) - 1 : 1;
                    viewHolder.setText(R.id.goodTv, String.valueOf(count));
                    tiezi.setIsPraise(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                viewHolder.getView(R.id.good).setEnabled(true);
                showToast("取消点赞失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(cancelPraiseTask);
    }

    //加载数据
    private void loadData(final EnumUpdateTag updateTag){
        // Requests the current page with a fixed page size of 8. updateTag decides whether the
        // result replaces the list (UPDATE) or is appended to it (MORE).
        InvitationListRequest invitationListRequest = new InvitationListRequest(MyApplication.getInstance().getToken());
        invitationListRequest.setPageSize(8);
        invitationListRequest.setPageNum(page);
        InvitationListCall invitationListCall = new InvitationListCall(invitationListRequest, new Response.Listener<InvitationsResponse>() {
            @Override
            public void onResponse(InvitationsResponse response) {
                CommonUtils.checkIsNeedLogin(PersonalMyPublishActivity.this, response);
                if(response.isSuccess()){
                    // Both finish calls are made because one handler serves both refresh and
                    // load-more. 0 is passed on success and 1 on every failure path.
                    refreshLayout.refreshFinish(0);
                    refreshLayout.loadmoreFinish(0);
                    long totalCount = response.getTotalCount();
                    // totalPages is totalCount / 8 rounded up: 16 gives 2, and 17 gives 2 + 1 = 3.
                    // A total of 0 gives 0, which makes every later load-more report no more
                    // content.
                    if(totalCount % 8 == 0){
                        totalPages = (int)(totalCount / 8);
                    }else {
                        totalPages = (int)(totalCount / 8) + 1;
                    }
                    if(updateTag == EnumUpdateTag.UPDATE){
                        items.clear();
                    }
                    List<Tiezi> dataList = response.getInvitations();
                    // A null invitations list leaves items unchanged, but updateList still runs,
                    // so the empty view is refreshed.
                    if(dataList != null){
                        items.addAll(dataList);
                    }
                    updateList();
                }else{
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again. A failed UPDATE keeps the current items.
                    if(updateTag == EnumUpdateTag.MORE){
                        page--;
                    }
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadmoreFinish(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(updateTag == EnumUpdateTag.MORE){
                    page--;
                }
                refreshLayout.refreshFinish(1);
                refreshLayout.loadmoreFinish(1);
                showToast("请求失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(invitationListCall);
    }

    //收藏
    private void collect(final Tiezi tiezi,final ViewHolder viewHolder){
        // Favourites the post by sending its id as the target with the type field "1". On success
        // the row switches to the highlighted icon and isFav is set.
        CollectParams param = new CollectParams(MyApplication.getInstance().getToken());
        param.setTargetId( tiezi.getId()+"");
        param.setType("1");
        CollectRequest collectRequest = new CollectRequest(param, new Response.Listener<ResultResponse>() {
            @Override
            public void onResponse(ResultResponse response) {
                CommonUtils.checkIsNeedLogin(PersonalMyPublishActivity.this, response);
                viewHolder.getView(R.id.collection).setEnabled(true);
                if(response.isSuccess()){
                    viewHolder.setImageResource(R.id.collectionImg, R.drawable.com_collect_pressed);
                    viewHolder.setTextColor(R.id.collectionTv, R.color.community_red);
                    tiezi.setIsFav(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                viewHolder.getView(R.id.collection).setEnabled(true);
                showToast("收藏失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(collectRequest);
    }

    //取消收藏
    private void cancelCollect(final Tiezi tiezi,final ViewHolder viewHolder){
        // Removes the favourite by target id only. Success restores the grey icon and clears
        // isFav, and any failure just re-enables the button.
        CancelCollectParams canselParam = new CancelCollectParams(MyApplication.getInstance().getToken());
        canselParam.setTargetId( tiezi.getId()+"");
        CancelCollectRequest cancle = new CancelCollectRequest(canselParam, new Response.Listener<StatusResponse>() {
            @Override
            public void onResponse(StatusResponse response) {
                CommonUtils.checkIsNeedLogin(PersonalMyPublishActivity.this, response);
                viewHolder.getView(R.id.collection).setEnabled(true);
                if(response.isSuccess()){
                    viewHolder.setImageResource(R.id.collectionImg, R.drawable.com_collect);
                    viewHolder.setTextColor(R.id.collectionTv, R.color.txt_gray_color);
                    tiezi.setIsFav(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                viewHolder.getView(R.id.collection).setEnabled(true);
                showToast("取消收藏失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(cancle);
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText("我发的帖子");
        refreshLayout.setOnRefreshListener(this);
        // The first load uses page 1 with UPDATE, so the list is filled from the first page.
        loadData(EnumUpdateTag.UPDATE);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.personal_my_publish_activity);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout OuterView) {
        // The page is advanced before the check. With totalPages 3 and page 3, the next pull asks
        // for 4, finds it past the end and shows the no-more toast. The page is not stepped back
        // here, but onRefresh resets it to 1.
        page++;
        if(page <= totalPages){
            loadData(EnumUpdateTag.MORE);
        }else{
            showToast("已经没有更多内容了");
            refreshLayout.loadmoreFinish(0);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout OuterView) {
        // Resetting to 1 before an UPDATE load replaces the list with the first page and restarts
        // paging.
        page = 1;
        loadData(EnumUpdateTag.UPDATE);
    }
}
