/*
 * Fragment that lists experts of one type, passed in by the host through the "type" argument, in a
 * pull-to-refresh ListView, five per page. requestExpers sends a page request. Its callback either
 * clears the shared userExperts list (UPDATE) or appends to it (MORE), works out totalPage from
 * the server's total count, and then calls initData to create or refresh the adapter. onLoadMore
 * checks totalPage before asking for another page. Tapping a row opens the expert's detail screen
 * by uid.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.UserExpert;
import com.server.api.request.ExpertPageCall;
import com.server.api.request.ExpertPageRequest;
import com.h.a.response.ExpertPageResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.index.consulation.IndexConsulationMinuteActivity;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.EnumUpdateTag;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家档案.
 */
public class ExperTypeTwoFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.listView)
    private ListView listView;
    /**
     * Filled from the "type" argument in onCreateView and sent as the expert-type filter on every
     * request.
     */
    private int type;
    @ViewInject(R.id.tv_list_empty)
    private TextView emptyTextView;
    @ViewInject(R.id.pullrefresh)
    private PullToRefreshLayout pullRefreshLayout;
    private BaseAdapter adapter;
    private List<UserExpert> userExperts = new ArrayList<>();
    private int currPage = 1;
    /**
     * Recomputed on each successful response; onLoadMore compares it against the next page number.
     */
    private int totalPage = 1;

    /**
     * The fragment must have an arguments Bundle, because getArguments() is used without a check.
     * When there is no host activity, no view is inflated, no request is sent and null is
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = null;
        Bundle extra = this.getArguments();
        type = extra.getInt("type");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            view = LayoutInflater.from(activity).inflate(R.layout.listview_layout, null);
            ViewUtils.inject(this, view);
            pullRefreshLayout.setOnRefreshListener(this);
            // The first page loads as an UPDATE, with currPage still 1.
            requestExpers(EnumUpdateTag.UPDATE);
        }
        return view;
    }

    /**
     * 初始化数据.
     */
    private void initData() {
        if (adapter == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                adapter = new BaseListAdapter<UserExpert>(activity, userExperts, R.layout.consulation_item) {
                    @Override
                    public void convert(ViewHolder helper, int position, UserExpert item) {
                        bindItem(helper, position, item);
                    }

                    public void bindItem(ViewHolder helper, int position, UserExpert item) {
                        // Loads the head image through BitmapHelper with a size suffix and the
                        // SMALL default size.
                        BitmapHelper.getInstance(mContext).display(
                                helper.getView(R.id.riv_img),
                                item.getHeadImgPath(),
                                "_156x156",
                                BitmapHelper.DefaultSize.SMALL);
                        helper.setText(R.id.name, item.getName());
                        helper.setText(R.id.sex, item.getTitle());
                        helper.setText(R.id.description, item.getDesc());
                    }
                };
                listView.setAdapter(adapter);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
        // If the adapter could not be created because there was no activity, getCount() returns 0
        // and the empty text is shown.
        if (listView.getCount() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    private void requestExpers(final EnumUpdateTag updateTag) {
        ExpertPageRequest request = new ExpertPageRequest(MyApplication.getInstance().getToken());
        request.setExpertType(type);
        request.setStatus("2");
        // requestedPage is captured so that a failure rolls currPage back only if it has not
        // changed since the request was sent. For example, if a refresh resets it to 1 while a
        // page 3 request is still running, that reset is kept.
        final int requestedPage = currPage;
        request.setPageNum(currPage);
        // This page size must match the divisor 5 used in the totalPage calculation below.
        request.setPageSize(5);
        ExpertPageCall pageCall = new ExpertPageCall(request, new Response.Listener<ExpertPageResponse>() {
            @Override
            public void onResponse(ExpertPageResponse response) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    CommonUtils.checkIsNeedLogin(activity, response);
                    if (response.isSuccess()) {
                        // 结束刷新
                        pullRefreshLayout.refreshFinish(0);
                        pullRefreshLayout.loadmoreFinish(0);
                        long counts = response.getTotalCount();
                        // totalPage is the total count divided by 5, rounded up: 12 gives 3, 10
                        // gives 2, and 0 gives 0.
                        if (counts % 5 == 0) {
                            totalPage = (int) (counts / 5);
                        } else {
                            totalPage = (int) (counts / 5) + 1;
                        }
                        // UPDATE (first load or refresh) clears the list before adding; MORE
                        // appends the page. A null expert list adds nothing, but the adapter is
                        // still refreshed.
                        if (EnumUpdateTag.UPDATE == updateTag) {
                            userExperts.clear();
                        }
                        List<UserExpert> tempExperts = response.getExperts();
                        if (tempExperts != null) {
                            userExperts.addAll(tempExperts);
                        }
                        //初始化数据.
                        initData();
                    } else {
                        // On an unsuccessful MORE response, the page advanced in onLoadMore is
                        // stepped back.
                        if (EnumUpdateTag.MORE == updateTag && currPage == requestedPage) {
                            currPage -= 1;
                        }
                        pullRefreshLayout.refreshFinish(1);
                        pullRefreshLayout.loadmoreFinish(1);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
                }
                // Unlike the success listener, this one ends the refresh and load-more state
                // whether or not an activity is attached.
                if (EnumUpdateTag.MORE == updateTag && currPage == requestedPage) {
                    currPage -= 1;
                }
                pullRefreshLayout.refreshFinish(1);
                pullRefreshLayout.loadmoreFinish(1);
            }
        });
        MyApplication.getInstance().addToRequestQueue(pageCall);
    }

    @OnItemClick(R.id.listView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The adapter exists here because rows exist only after initData has run.
            UserExpert item = (UserExpert) adapter.getItem(position);
            Intent intent = new Intent(activity, IndexConsulationMinuteActivity.class);
            intent.putExtra("uid", item.getUid());
            startActivity(intent);

        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets to the first page; the UPDATE request then replaces the list.
        currPage = 1;
        requestExpers(EnumUpdateTag.UPDATE);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the check. For example, with totalPage 3 and currPage 3, it
        // becomes 4, no request is sent, a toast says there is no more content, and currPage stays
        // 4 until a refresh resets it.
        currPage += 1;
        if (currPage <= totalPage) {
            requestExpers(EnumUpdateTag.MORE);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, "已经没有更多内容了", Toast.LENGTH_SHORT).show();
            }
            pullRefreshLayout.loadmoreFinish(0);
        }
    }
}
