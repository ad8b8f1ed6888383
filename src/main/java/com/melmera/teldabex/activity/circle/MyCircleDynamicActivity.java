/*
 * Lists the signed-in user's own posts in pages of 10, with items marked deletable. Tapping a post
 * opens CircleDynamicDetailsListActivity with the post id as a string extra. requestCircle sends a
 * token-based paged request. Its response is applied only inside the onLoggedOn callback of the
 * login-check popup helper, so the list changes only when that callback runs. Refresh, load-more
 * and failures move the shared page_index cursor the same way as in the label feed, with one
 * difference: a missing post list is treated as the end of the feed.
 */
package com.melmera.teldabex.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.SDKInitializer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.h.a.model.Post;
import com.h.a.request.PostListMuidCall;
import com.h.a.request.PostListMuidRequest;
import com.h.a.response.PostSummaryData;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.CircleDynamicAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.List;

public class MyCircleDynamicActivity extends BaseActivity {
    @ViewInject(R.id.refresh_recyclerview)
    public RefreshRecyclerview recyclerView;
    public CircleDynamicAdapter adapter;
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar titleBar;
    private List<Post> dynamicList = new ArrayList<>();
    /**
     * Page 1 is the first page; refresh resets the cursor to it, and load-more raises it before
     * each request.
     */
    private Integer PAGE_SIZE = 10, page_index = 1;

    @Override
    protected void initView() {
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.fragment_circle_details);
    }

    @Override
    protected void initParameter() {
        titleBar.setCenterText("我发的帖子");
        titleBar.setTvBackVisible(false);
        titleBar.setIvBackVisible(true);
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onRefreshing(CoolRefreshView view) {
                page_index = 1;
                requestCircle();
            }

            @Override
            public void onLoadMore(CoolRefreshView view) {
                page_index++;
                requestCircle();
            }
        });

        adapter = new CircleDynamicAdapter(dynamicList);
        // Unlike the label feed, items in this list are marked deletable, because these are the
        // user's own posts.
        adapter.setDeletable(true);
        recyclerView.setAdapter(adapter);
        recyclerView.enableLoadMore(true);
        recyclerView.setVerticalManager();
        // The first page is loaded only through the pull listener's onRefreshing; initParameter
        // sends no request itself.
        recyclerView.setRefreshing(true);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtil.dip2px(this, 7))
                .color(getResources().getColor(R.color.sysBg)).build());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is cast to Post, and its id is turned into a string by
                // concatenation, so an id of 42 is passed as the extra "id" = "42".
                Post post = (Post) adapter.getItem(position);
                Intent intent = new Intent(MyCircleDynamicActivity.this, CircleDynamicDetailsListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id",""+post.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    public static void refreshCircleAdapter() {
    }

    private void requestCircle() {
        // This request is built from the user token rather than the reserved value, which ties the
        // result to the signed-in user.
        PostListMuidRequest req = new PostListMuidRequest(MyApplication.getInstance().getToken());
        req.setPageNum(page_index);
        req.setPageSize(PAGE_SIZE);
        PostListMuidCall call = new PostListMuidCall(req, new Response.Listener<PostSummaryData>() {
            @Override
            public void onResponse(final PostSummaryData pageData) {
                // All handling of the page runs inside onLoggedOn, so pageData is declared final
                // for capture; onCancel leaves the list and the pull indicator untouched.
                CommonUtils.popupLoginIfTokenInvalidated(MyCircleDynamicActivity.this, new CommonUtils.OnLoginDialogCancelListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLoggedOn() {
                        if (pageData.isSuccess()) {
                            // A null post list is handled apart from an empty one: the list is not
                            // cleared, and page_index is not stepped back.
                            if (pageData.getPostList() != null) {
                                if (page_index == 1) {
                                    dynamicList.clear();
                                }
                                // On page 1 the list is cleared first, so the new page replaces
                                // it; later pages only append.
                                dynamicList.addAll(pageData.getPostList());
                                adapter.notifyDataSetChanged();
                                recyclerView.pullComplate();
                                // Fewer than PAGE_SIZE posts marks the last page; for example a
                                // page of 7 ends load-more.
                                if (pageData.getPostList().size() < PAGE_SIZE) {
                                    recyclerView.loadMoreEnd();
                                }
                            } else {

                                recyclerView.pullComplate();
                                // A missing list on a later page ends load-more and leaves
                                // page_index at its advanced value; on page 1 only the indicator
                                // is completed.
                                if (page_index > 1)
                                    recyclerView.loadMoreEnd();
                            }
                        } else {
                            // An unsuccessful response steps a load-more page back, so the same
                            // page is asked for again next time; a failed refresh stays at 1.
                            if (page_index > 1) {
                                page_index--;
                            }
                            recyclerView.pullComplate();
                        }
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String errormsg = volleyError.getMessage();
                // A network error steps the cursor back the same way, but shows no toast here.
                if (page_index > 1) {
                    page_index--;
                }
                recyclerView.pullComplate();
            }
        });
        MyApplication.getInstance().addToRequestQueue(call);
    }
}
