/*
 * Shows one type of posts as a paged list in a pull-to-refresh recycler view. Pull to refresh and
 * load more both change the shared page_index and then call initCircleAllList. That method sends
 * either the token-based request or the reserved-value request. Each response handler puts page 1
 * in place of the adapter's list, adds later pages to the end, and stops the pull indicator. It
 * also switches off load more once a page comes back short. Volley errors from either call reach
 * onErrorResponse, which steps the page back.
 */
package com.melmera.teldabex.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.Post;
import com.h.a.request.PostPageListCall;
import com.h.a.request.PostPageListRequest;
import com.h.a.request.PostPageLoginListCall;
import com.h.a.request.PostPageLoginListRequest;
import com.h.a.response.PostFeedData;
import com.h.a.response.PostRecordData;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.CircleDynamicAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.List;

public class NewCircleFragment extends RootFragment implements Response.ErrorListener {

    /**
     * Post type sent with every request, read from the fragment arguments in initLayout.
     */
    private int type;

    private CircleDynamicAdapter adapter;

    private List<Post> circleList = new ArrayList<>();
    private Integer PAGE_SIZE = 10;
    /**
     * One-based page number: reset to 1 on refresh, raised before each load more, lowered again on
     * error while above 1.
     */
    private Integer page_index = 1;
    /**
     * Assigned in initLayout through findViewById.
     */
    @ViewInject(R.id.refresh_recyclerview)
    private RefreshRecyclerview recyclerView;

    /**
     * Puts the type under the "type" key, which initLayout reads back with getArguments.
     */
    public static NewCircleFragment getInstant(int type) {
        NewCircleFragment newCircleFragment = new NewCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newCircleFragment.setArguments(bundle);
        return newCircleFragment;
    }


    private void initCircleAllList() {
        // A token that is neither null nor empty picks the logged-in request. Anything else uses
        // the reserved-value request.
        if (MyApplication.getInstance().getToken() != null && !MyApplication.getInstance().getToken().equals("")) {
            requestCircleIsLogin();
        } else {
            requestCircle();
        }
    }

    private void requestCircleIsLogin() {
        // 圈子
        PostPageLoginListRequest request = new PostPageLoginListRequest(MyApplication.getInstance().getToken());
        request.setPageNum(page_index);
        request.setPageSize(PAGE_SIZE);
        request.setPostType(type);
        PostPageLoginListCall call = new PostPageLoginListCall(request, new Response.Listener<PostRecordData>() {
            @Override
            public void onResponse(PostRecordData response) {
                // The fallback sends the same page_index again without the token, and
                // requestCircle does its own attached check and list handling.
                if (response.getCode() != null && response.getCode().equals("2")) {
                    // code "2": fall back to the request without login
                    requestCircle();
                } else {
                    // Once the fragment is detached, only the pull indicator is stopped and the
                    // adapter is left alone.
                    if (getActivity() == null) {
                        recyclerView.pullComplate();
                        return;
                    }
                    if (response.isSuccess() && (response.getPostList() != null && response.getPostList().size() > 0)) {
                        // On page 1 the adapter's list is replaced and circleList is emptied.
                        // Later pages are added to both the adapter and circleList.
                        if (page_index == 1) {
                            circleList.clear();
                            adapter.setList(response.getPostList());
                        } else {
                            adapter.addList(response.getPostList());
                            circleList.addAll(response.getPostList());
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.pullComplate();
                        // With PAGE_SIZE 10, a page of 7 posts ends load more. A full page of 10
                        // keeps it on, so the next page may come back empty and fall into the else
                        // branch.
                        if (response.getPostList().size() < PAGE_SIZE) {
                            recyclerView.loadMoreEnd();
                        }
                    } else {
                        recyclerView.pullComplate();
                        // A failed or empty first page only stops the indicator. Past page 1, load
                        // more is switched off and page_index keeps its raised value.
                        if (page_index > 1) {
                            recyclerView.loadMoreEnd();
                        }
                    }
                }
            }
        }, this);
        MyApplication.getInstance().addToRequestQueue(call);
    }

    private void requestCircle() {
        // 圈子
        PostPageListRequest request = new PostPageListRequest(MyApplication.getInstance().getReserved());
        request.setPageNum(page_index);
        request.setPageSize(PAGE_SIZE);
        request.setPostType(type);
        PostPageListCall call = new PostPageListCall(request, new Response.Listener<PostFeedData>() {

            @Override
            public void onResponse(PostFeedData response) {
                // getActivity is null once the fragment is detached, so the list is only touched
                // while it is attached.
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    CommonUtils.checkIsNeedLogin(fragmentActivity, response);
                    if (response.isSuccess() && (response.getPostList() != null && response.getPostList().size() > 0)) {
                        // Same page handling as the logged-in path, except no posts are added to
                        // circleList.
                        if (page_index == 1) {
                            circleList.clear();
                            adapter.setList(response.getPostList());
                        } else {
                            adapter.addList(response.getPostList());
                        }
                        recyclerView.pullComplate();
                        if (response.getPostList().size() < PAGE_SIZE) {
                            recyclerView.loadMoreEnd();
                        }
                    } else {
                        recyclerView.pullComplate();
                        if (page_index > 1) {
                            recyclerView.loadMoreEnd();
                        }
                    }
                } else {
                    recyclerView.pullComplate();
                }
            }
        }, this);
        MyApplication.getInstance().addToRequestQueue(call);
    }

    /**
     * Jumps the inner RecyclerView to its first item without smooth scrolling.
     */
    public void backTop(){
        recyclerView.getRecyclerView().scrollToPosition(0);
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_circle, container, false);
    }

    @Override
    protected void initLayout(View v) {
        // Read before the listener is set, so every request this fragment sends carries the type.
        type = getArguments().getInt("type");
        recyclerView = (RefreshRecyclerview) v.findViewById(R.id.refresh_recyclerview);
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onLoadMore(CoolRefreshView coolRefreshView) {
                // Raised before the request. On error onErrorResponse takes it back, so a failed
                // page 3 leaves 2 and the next load more asks for 3 again.
                page_index++;
                initCircleAllList();
            }

            @Override
            public void onRefreshing(CoolRefreshView coolRefreshView) {
                page_index = 1;
                initCircleAllList();
            }
        });
        adapter = new CircleDynamicAdapter(circleList);
        recyclerView.setAdapter(adapter);
        recyclerView.enableLoadMore(true);

        recyclerView.setVerticalManager();

        // Puts the view into its refreshing state once setup is done. The listener above is what
        // sends the requests.
        recyclerView.setRefreshing(true);

        // Divider of 0 dp in the sysBg colour.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(DensityUtil.dip2px(getActivity(),0)).color(getResources().getColor(R.color.sysBg)).build());

    }

    /**
     * Public hook for a caller to put the list back into its refreshing state.
     */
    public void refresh() {
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        recyclerView.pullComplate();
        // Page 1 is never lowered, so a failed refresh still retries from page 1.
        if (page_index > 1) {
            page_index--;
        }
    }
}
