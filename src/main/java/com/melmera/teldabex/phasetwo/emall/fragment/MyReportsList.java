/*
 * Lists the user's reports twenty at a time with pull-to-refresh and load-more, fetching each page
 * through fetchOrders on the profile service's cart API. Refresh resets pageIndex and load-more
 * advances it. loadData's callback replaces the rows for page 0, appends later pages, and rolls
 * pageIndex back on error. Returning to the screen reloads it, and tapping a row opens its detail
 * page through the quick test navigator.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.teldabex.app.libbusiness.common.model.ReportEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseMyReportsList;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.widget.EmptyView;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.MedicalReportAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MyReportsList extends BaseMyReportsList {

    private RefreshRecyclerview recyclerView;
    private MedicalReportAdapter myReportsAdapter;
    private List<ReportEntity> reportEntityList=new ArrayList<>();
    private int pageIndex=0;
    private int pageSize=20;
    /**
     * False until the first onResume, which skips the reload because initLayout has already
     * started a refresh.
     */
    private boolean shown;

    @Override
    public void onResume() {
        super.onResume();
        // back from adding or committing a report: the list is loaded again
        if (shown) {
            recyclerView.setRefreshing(true);
        }
        shown = true;
    }

    @Override
    protected void initLayout(View rootView) {
        recyclerView= (RefreshRecyclerview) rootView.findViewById(R.id.refresh_recyclerview);
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onRefreshing(CoolRefreshView view) {
                pageIndex=0;
                loadData();
            }

            @Override
            public void onLoadMore(CoolRefreshView view) {
                pageIndex++;
                loadData();
            }
        });
        myReportsAdapter=new MedicalReportAdapter(reportEntityList);
        recyclerView.setAdapter(myReportsAdapter);
        // Load-more is on before any page arrives; the first result then sets it from the page
        // size.
        recyclerView.enableLoadMore(true);
        recyclerView.setVerticalManager();
        recyclerView.setRefreshing(true);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.diver_f0)).size(1).showLastDivider().build());
        EmptyView emptyView=new EmptyView(getActivity());
        myReportsAdapter.setEmptyView(emptyView);
        myReportsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ReportEntity reportEntity=myReportsAdapter.getItem(i);
                // The third argument is true for any status other than 2.
                Navigators.getQuickTestNavigator().gotoReportDetail(reportEntity.entityId,reportEntity.name,reportEntity.status!=2,getActivity());
            }
        });

    }

    private void loadData() {
        // Page size comes first, then the zero-based page index.
        sendRequest(mNetClient.getProfileService().cartApi().fetchOrders(pageSize, pageIndex, new ApiService.Callback1<List<ReportEntity>>() {
                    @Override
                    public void onSuccess(List<ReportEntity> data) {
                        onResult(data);
                    }

                    // Not an override: onSuccess forwards here. A null list only stops the
                    // indicator and leaves the rows as they were.
                    public void onResult(List<ReportEntity> data1) {
                        recyclerView.pullComplate();
                        if (data1!=null){
                            if (pageIndex==0){
                                myReportsAdapter.setNewData(data1);
                                // With 20 per page, a full first page of 20 passes true to setEnableLoadMore and
                                // 13 rows pass false.
                                if (data1.size()<pageSize){
                                    myReportsAdapter.setEnableLoadMore(false);
                                }else {
                                    myReportsAdapter.setEnableLoadMore(true);
                                }
                            }else {
                                // later pages are appended to the shown items
                                myReportsAdapter.addData((Collection<ReportEntity>) data1);
                                // A later page with fewer than 20 rows calls loadMoreEnd().
                                if (data1.size()<pageSize){
                                    myReportsAdapter.loadMoreEnd();
                                }
                            }

                        }

                    }

                    @Override
                    public void onError(String code, String msg) {
                        // The toast shows the server's message after a fixed prefix.
                        showToast("获取体检报告错误："+msg);
                        // Rolling back lets the next load-more ask for the same page again: a
                        // failed page 3 sets pageIndex to 2, and the next load-more requests 3. A
                        // failed page 0 stays 0.
                        if (pageIndex>0){
                            pageIndex--;
                        }
                        // Ends the indicator last, for refresh and load-more alike.
                        recyclerView.pullComplate();
                    }
                }), false);
    }
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the shared refresh recycler view layout, from which initLayout looks up
        // refresh_recyclerview.
        return inflater.inflate(R.layout.fragment_def_refresh_recycleview, container, false);
    }
}
