/*
 * Shows a paged feed of posts for one label, taken from the "labelName" intent extra, and closes
 * the screen if that extra is absent or setup throws. initParameter sets up the title, the adapter
 * and a pull listener. The listener's refresh and load-more paths both call requestCircle, which
 * queues an asynchronous paged request. Its response handler replaces or extends dynamicList, the
 * same list the adapter shows. page_index is the shared page cursor: refresh sets it to 1,
 * load-more raises it before the request, and each failure path lowers it again when it is above
 * 1.
 */
package com.melmera.teldabex.activity.circle;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.SDKInitializer;
import com.h.a.model.Post;
import com.h.a.request.PostPageByLabelIdCall;
import com.h.a.request.PostPageByLabelIdRequest;
import com.h.a.response.PostPageData;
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

public class CircleDynamicDetailsActivity extends BaseActivity {
    @ViewInject(R.id.refresh_recyclerview)
    public RefreshRecyclerview recyclerView;
    public CircleDynamicAdapter adapter;
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar titleBar;
    private List<Post> dynamicList = new ArrayList<>();
    /**
     * Pages hold 10 posts; page 1 is the first page, whose response replaces the list, while any
     * later page appends to it.
     */
    private Integer PAGE_SIZE = 10, page_index = 1;

    @Override
    protected void initView() {
        // Runs before setContentView so the map SDK is initialized before the layout is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.fragment_circle_details);
    }

    @Override
    protected void initParameter() {
        String labelname = getIntent().getStringExtra("labelName");
        // Any exception during setup finishes the activity; for example a one-character name such
        // as "a" makes substring(1, 0) throw, and the screen closes, while "#abc#" shows "abc".
        try {
            if (labelname != null) {
                // the label name is wrapped in delimiters, show it without them
                titleBar.setCenterText(labelname.substring(1, labelname.length() - 1));
                titleBar.setTvBackVisible(false);
                titleBar.setIvBackVisible(true);
                recyclerView.setOnPullListener(new RefreshListener() {
                    @Override
                    public void onRefreshing(CoolRefreshView view) {
                        page_index = 1;
                        requestCircle(labelname);
                    }

                    @Override
                    public void onLoadMore(CoolRefreshView view) {
                        // The page number is advanced before the request is sent and is
                        // stepped back if the request fails.
                        page_index++;
                        requestCircle(labelname);
                    }
                });

                adapter = new CircleDynamicAdapter(dynamicList);
                recyclerView.setAdapter(adapter);
                recyclerView.enableLoadMore(true);
                recyclerView.setVerticalManager();
                // Nothing here calls requestCircle directly; the first page is loaded only through
                // the pull listener's onRefreshing.
                recyclerView.setRefreshing(true);
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                        .size(DensityUtil.dip2px(this, 7))
                        .color(getResources().getColor(R.color.sysBg)).build());
            } else {
                finish();
            }
        }catch (Exception e){
            finish();
        }
    }

    private void requestCircle(String labelName) {
        // page_index is read when the request is built, so the page requested is the cursor value
        // at that moment, after any increment from onLoadMore.
        PostPageByLabelIdRequest req = new PostPageByLabelIdRequest(MyApplication.getInstance().getReserved());
        req.setLabelName(labelName);
        req.setPageNum(page_index);
        req.setPageSize(PAGE_SIZE);
        PostPageByLabelIdCall call = new PostPageByLabelIdCall(req, new Response.Listener<PostPageData>() {
            @Override
            public void onResponse(PostPageData pageData) {
                if (CircleDynamicDetailsActivity.this != null) {
                    // The login check sees every response, including unsuccessful ones, before
                    // success is tested.
                    CommonUtils.checkIsNeedLogin(CircleDynamicDetailsActivity.this, pageData);
                    // Only a successful page touches the list or the adapter; the pull indicator
                    // completes either way.
                    if (pageData.isSuccess()) {
                        // A successful response with no post list counts as an empty page, so on
                        // refresh it empties the feed and, being shorter than a full page, also
                        // ends load-more.
                        List<Post> posts = pageData.getPostList() != null ? pageData.getPostList() : new ArrayList<Post>();
                        if (page_index == 1) {
                            dynamicList.clear();
                            dynamicList.addAll(posts);
                        }else {
                            dynamicList.addAll(posts);
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.pullComplate();
                        // A short page marks the end; for example page 3 returning 4 posts (less
                        // than 10) stops further load-more.
                        if (posts.size() < PAGE_SIZE){
                            recyclerView.loadMoreEnd();
                        }
                    } else {
                        // Only a load-more page is stepped back, so a failed refresh stays at page
                        // 1; a failed move from page 2 to 3 returns the cursor to 2, and the next
                        // load-more asks for 3 again.
                        if (page_index > 1) {
                            page_index--;
                        }
                        recyclerView.pullComplate();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String errormsg = volleyError.getMessage();
                if (page_index > 1) {
                    page_index--;
                }
                recyclerView.pullComplate();
                // The toast appears only for a network or transport error, not for a response that
                // arrives but reports no success.
                Toast.makeText(CircleDynamicDetailsActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The request runs asynchronously, and the listeners above run later with whatever
        // page_index holds at that time.
        MyApplication.getInstance().addToRequestQueue(call);
    }
}
