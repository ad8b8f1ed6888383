/*
 * Shows a paged list of CheckGroup items for one class id in a pull-to-refresh RecyclerView. A
 * refresh resets currPage to 1 and a load-more increments it, and both then call requestCheckList,
 * which queues a CheckListTask for that page. On a successful response, page 1 replaces the
 * adapter's data and later pages append to it. A failed response or a network error ends the
 * refresh and load-more indicators.
 */
package com.melmera.teldabex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h.a.model.CheckGroup;
import com.h.a.request.CheckListRequest;
import com.h.a.request.CheckListTask;
import com.h.a.response.CheckGroupData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.SelfQuestionAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.List;

public class ZiceFragment extends RootFragment {
    private long id;
    /**
     * 1-based page number sent with each request; page 1 means the adapter's data is replaced
     * instead of appended.
     */
    private int currPage = 1;
    /**
     * Items requested per page. A page returning fewer than this marks the end; for example, 3
     * items on page 2 stops further load-more.
     */
    private int PAGE_SIZE = 5;
    private List<CheckGroup> checkGroups = new ArrayList<>();
    private SelfQuestionAdapter testAdapter;

    @ViewInject(R.id.refresh_recyclerview)
    private RefreshRecyclerview recyclerView;


    private void requestCheckList() {
        CheckListRequest checkListRequest = new CheckListRequest(MyApplication.getInstance().getReserved());
        checkListRequest.setClassId(id);
        checkListRequest.setPageNum(currPage);
        checkListRequest.setPageSize(PAGE_SIZE);
        CheckListTask checkListTask = new CheckListTask(checkListRequest, new com.android.volley.Response.Listener<CheckGroupData>() {
            @Override
            public void onResponse(CheckGroupData response) {
                // Runs on every response, before the success check.
                CommonUtils.checkIsNeedLogin(getActivity(), response);
                if (response.isSuccess()) {
                    List<CheckGroup> tmp = null;
                    // If the response carries no list, later pages leave the adapter unchanged,
                    // while page 1 is cleared to an empty list so stale rows do not remain.
                    if (null != response.getCheckGruops()) {
                        tmp = response.getCheckGruops();
                        if (currPage == 1) {
                            testAdapter.setNewData(tmp);
                        } else {
                            testAdapter.addData(tmp);
                        }
                    } else if (currPage == 1) {
                        testAdapter.setNewData(new ArrayList<CheckGroup>());
                    }

                    recyclerView.pullComplate();

                    // A missing or short page means there is nothing more to load
                    if (tmp == null || tmp.size() < PAGE_SIZE) {
                        recyclerView.loadMoreEnd();
                    }
                } else {
                    recyclerView.pullComplate();
                    recyclerView.loadMoreEnd();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // The UI is only touched while the fragment is attached and the hosting activity is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    recyclerView.pullComplate();
                    recyclerView.loadMoreEnd();
                    showToast("请求失败");
                }
            }
        });
        MyApplication.getInstance().addToRequestQueue(checkListTask);
    }


    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zice, container, false);
        // Fills the @ViewInject fields, including recyclerView, from this inflated view;
        // initLayout uses recyclerView, so this must have run first.
        ViewUtils.inject(this, view);
        return view;
    }


    @Override
    protected void initLayout(View mRootView) {
        // Requires arguments to be set on the fragment; with no "id" key, the class id sent is -1.
        id = getArguments().getLong("id", -1);
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onLoadMore(CoolRefreshView view) {
                // Incremented before the request so that requestCheckList asks for the next page.
                currPage++;
                requestCheckList();
            }

            @Override
            public void onRefreshing(CoolRefreshView view) {
                currPage = 1;
                requestCheckList();
            }
        });

        // The adapter wraps checkGroups; later updates go through setNewData and addData.
        testAdapter = new SelfQuestionAdapter(checkGroups);
        recyclerView.setAdapter(testAdapter);
        recyclerView.enableLoadMore(true);
        recyclerView.setVerticalManager();
        // Called after the listener and adapter are set, so any refresh it starts already has both
        // in place.
        recyclerView.setRefreshing(true);

    }
}
