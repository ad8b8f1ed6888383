/*
 * Fragment that shows a pull-to-refresh, paged list of posts, either all or hot as chosen by the
 * PAGE_KEY argument. Each time it becomes visible it resets to page 1 and requests the logged-in
 * feed. Refresh and load-more pick the logged-in or anonymous feed depending on whether a token
 * exists. Page 1 replaces posts, later pages append, and an empty or failed later page rolls
 * page_index back. initView builds the adapter from the injected views and the
 * HealthCircleFragment given to getParentActivity.
 */
package com.melmera.teldabex.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.HealthCircleAdapter;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.PullToRefreshLayout;
import com.melmera.teldabex.widget.pullableview.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends RootFragment implements Response.ErrorListener {
    /**
     * Set through getParentActivity and passed to the adapter; it stays null until that call.
     */
    private HealthCircleFragment parActivity;
    /**
     * The default of all is replaced in initLayout by the PAGE_KEY argument.
     */
    private PageType page = PageType.all;

    public static final String PAGE_KEY = "PAGE_KEY";

    @ViewInject(R.id.list_view)
    private PullableListView listView;
    @ViewInject(R.id.pullrefresh)
    private PullToRefreshLayout pullToRefreshLayout;
    public HealthCircleAdapter circleAdapter;
    private HealthCircleAdapter adapter;

    /**
     * The single list that backs the adapter; responses change it in place so notifyDataSetChanged
     * picks up the change.
     */
    private List<Post> posts = new ArrayList<Post>();
    private Integer PAGE_SIZE = 10;
    /**
     * 1-based page number. It is incremented before load-more and reset to 1 on refresh or when
     * the fragment is shown. It is decremented when a later page fails or comes back empty.
     */
    private Integer page_index = 1;


    public enum PageType implements Serializable {
        all, hot
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle, container, false);
    }

    public void getParentActivity(HealthCircleFragment activity) {
        this.parActivity = activity;
    }

    @Override
    protected void initLayout(View view) {
        // Injection comes first so the annotated list and pull layout are set before anything uses
        // them.
        ViewUtils.inject(this, view);
        // Reads the PageType stored under PAGE_KEY, and clears posts so a recreated view starts
        // empty.
        page = (PageType) getArguments().getSerializable(PAGE_KEY);
        posts.clear();
    }

    @Override
    protected void loadThemeType() {
        // Applies the skin saved under skinType, falling back to "0" when none is stored.
        loadSkin(SharePreference.getInfo(getActivity(), "skinType", "0"));
    }

    @Override
    protected void updateTheme(String colorTemplate) {
        // Listener and adapter setup run on every theme update, so each one builds a fresh adapter
        // with the current _skinType.
        initView();
    }

    private void initView() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The next page is requested optimistically and is decremented again if that page
                // comes back empty or fails.
                page_index++;
                //此处再请求一部分数据
                initCircleAllList();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page_index = 1;
                //此处再请求一部分数据
                initCircleAllList();

            }
        });

        // posts is passed as the same list, so later additions appear after notifyDataSetChanged.
        adapter = new HealthCircleAdapter(parActivity, CircleFragment.this.getActivity(), posts, _skinType);
        circleAdapter = adapter;
        listView.setAdapter(adapter);
    }

    private void init() {
        // Always starts with the logged-in request; a response code of "2" there falls back to the
        // anonymous feed.
        page_index = 1;
        requestCircleIsLogin();

    }

    private void initCircleAllList() {
        // A non-null, non-empty token selects the logged-in request; otherwise the anonymous one
        // is used.
        if (MyApplication.getInstance().getToken() != null && !MyApplication.getInstance().getToken().equals("")) {
            requestCircleIsLogin();
        } else {
            requestCircle();
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one was active.
     */
    private void pullComplate() {
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }

    private void requestCircle() {
        PostPageListRequest request = new PostPageListRequest(MyApplication.getInstance().getReserved());
        request.setPageNum(page_index);
        request.setPageSize(PAGE_SIZE);
        // Post type 0 means the all page and 1 means hot.
        request.setPostType(page == PageType.all ? 0 : 1);

        PostPageListCall call = new PostPageListCall(request, new Response.Listener<PostFeedData>() {

            @Override
            public void onResponse(final PostFeedData response) {
                onFeedLoaded(response);
            }

            public void onFeedLoaded(final PostFeedData data) {
                final FragmentActivity activity = getActivity();
                // Once detached, list changes are skipped but the pull indicators are still
                // finished.
                if (activity != null) {
                    CommonUtils.checkIsNeedLogin(activity, data);
                    if (data.isSuccess() && data.getPostList() != null
                            && data.getPostList().size() > 0) {
                        // Example: page 1 clears the list and adds the new posts, and page 2 then
                        // appends its posts after them.
                        if (page_index == 1) {
                            posts.clear();
                            posts.addAll(data.getPostList());
                        } else {
                            posts.addAll(data.getPostList());
                        }
                        adapter.notifyDataSetChanged();
                    } else if (page_index > 1) {
                        page_index--;
                    }
                }
                pullComplate();
            }
        }, this);

        MyApplication.getInstance().addToRequestQueue(call);
    }

    private void requestCircleIsLogin() {
        PostPageLoginListRequest request = new PostPageLoginListRequest(MyApplication.getInstance().getToken());
        request.setPageNum(page_index);
        request.setPageSize(PAGE_SIZE);
        request.setPostType(page == PageType.all ? 0 : 1);
        PostPageLoginListCall call = new PostPageLoginListCall(request, new Response.Listener<PostRecordData>() {

            @Override
            public void onResponse(final PostRecordData response) {
                onRecordLoaded(response);
            }

            public void onRecordLoaded(final PostRecordData data) {
                // Code "2" reissues the same page through the anonymous feed and leaves finishing
                // the indicators to that call.
                if (data.getCode() != null && data.getCode().equals("2")) {
                    requestCircle();
                } else {
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        if (data.isSuccess() && data.getPostList() != null && data.getPostList().size() > 0) {
                            if (page_index == 1) {
                                posts.clear();
                                posts.addAll(data.getPostList());
                            } else {
                                posts.addAll(data.getPostList());
                            }
                            adapter.notifyDataSetChanged();
                        } else if (page_index > 1) {
                            page_index--;
                        }
                    }
                    pullComplate();
                }
            }
        }, this);

        MyApplication.getInstance().addToRequestQueue(call);
    }

    public void backTop() {
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure also undoes a load-more increment; page 1 is left as it is.
        if (page_index > 1) {
            page_index--;
        }
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        if (getActivity() != null) {
            showToast("");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is shown it reloads from page 1.
        if (isVisibleToUser) {
            init();
            Log.i(this.getClass().getCanonicalName(), "IndexFragment--isVisibleToUser=true");
        } else {
            Log.i(this.getClass().getCanonicalName(), "IndexFragment--isVisibleToUser=false");
        }
    }
}
