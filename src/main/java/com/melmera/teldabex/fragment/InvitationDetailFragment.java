/*
 * Shows a paged, pull-to-refresh list of invited users at three levels, labelled A, B and C,
 * chosen with a radio group. Checking a different level stores it in the inherited whoInvitation
 * field and starts a refresh. Refresh resets the page to 0 and load-more advances it; both call
 * loadData. Its callback refills or extends the adapter, ends paging on a short page, and updates
 * the three tab counts.
 */
package com.melmera.teldabex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.fragment.BaseInvitationDetailFragment;
import com.teldabex.app.libbusiness.common.model.ExtraEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.widget.EmptyView;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.InvitationDetailAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请明细
 */
public class InvitationDetailFragment extends BaseInvitationDetailFragment {


    private RefreshRecyclerview recyclerView;
    private InvitationDetailAdapter invitationDetailAdapter;

    /**
     * Zero-based page number; it is reset on refresh, advanced on load-more and stepped back when
     * a load fails.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private List<ExtraEntity> invitationManEntities = new ArrayList<ExtraEntity>();

    private RadioButton th1;

    private RadioButton th2;

    private RadioButton th3;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.invitation_detail_fragment_layout, container, false);
        return root;
    }

    @Override
    protected void initLayout(View root) {
        th1 = (RadioButton) root.findViewById(R.id.th1);
        th2 = (RadioButton) root.findViewById(R.id.th2);
        th3 = (RadioButton) root.findViewById(R.id.th3);
        th1.setText("A");
        th2.setText("B");
        th3.setText("C");
        RadioGroup radioGroup = (RadioGroup) root.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The inequality checks stop a reload when the already-active level is checked
                // again.
                if (checkedId == R.id.th1 && whoInvitation != InvitationLevel.th1) {
                    whoInvitation = InvitationLevel.th1;
                    recyclerView.setRefreshing(true);
                } else if (checkedId == R.id.th2 && whoInvitation != InvitationLevel.th2) {
                    whoInvitation = InvitationLevel.th2;
                    recyclerView.setRefreshing(true);
                } else if (checkedId == R.id.th3 && whoInvitation != InvitationLevel.th3) {
                    whoInvitation = InvitationLevel.th3;
                    recyclerView.setRefreshing(true);
                }
            }
        });
        recyclerView = (RefreshRecyclerview) root.findViewById(R.id.refresh_recyclerview);
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onLoadMore(CoolRefreshView view) {
                // The page number is advanced before the request; onError steps it back, so a
                // retry asks for the same page.
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefreshing(CoolRefreshView view) {
                pageIndex = 0;
                loadData();
            }
        });
        invitationDetailAdapter = new InvitationDetailAdapter(invitationManEntities);
        recyclerView.setAdapter(invitationDetailAdapter);
        recyclerView.enableLoadMore(true);
        recyclerView.setVerticalManager();
        // Starts the first load as soon as the layout is built.
        recyclerView.setRefreshing(true);
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).size(1).showLastDivider().color(getResources().getColor(R.color.divider_bg)).build());
        EmptyView emptyView = new EmptyView(getActivity());
        invitationDetailAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onTotalCount(int... totals) {
        th1.setText("A(" + totals[0] + ")");
        th2.setText("B(" + totals[1] + ")");
        th3.setText("C(" + totals[2] + ")");
    }

    private void loadData() {
        // The level is sent as 1 or 2 for th1 or th2; any other value sends 3.
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getRelationLevelList(pageIndex, pageSize, whoInvitation == InvitationLevel.th1 ? 1 : whoInvitation == InvitationLevel.th2 ? 2 : 3, new ApiService.Callback2() {
            public void onDataLoaded(List<ExtraEntity> datas, int... totals) {
                onTotalCount(totals);
                if (datas != null) {
                    // Page 0 replaces the rows and scrolls back to the top; later pages append.
                    if (pageIndex == 0) {
                        invitationDetailAdapter.setNewData(datas);
                        recyclerView.getRecyclerView().scrollToPosition(0);//重新刷新
                    } else {
                        invitationDetailAdapter.addData(datas);
                    }
                }
                recyclerView.pullComplate();
                // A page shorter than pageSize ends load-more; with pageSize 10, a reply of 7 rows
                // means no further pages.
                if (datas == null || datas.size() < pageSize) {//小于一页
                    recyclerView.loadMoreEnd();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast(errorMsg);
                if (pageIndex > 0) {
                    pageIndex--;
                }
                recyclerView.pullComplate();
            }

            @Override
            public void onSuccess(Object datas, Object totals) {
                // Unpacks the raw result into the list and the int array of totals that
                // onDataLoaded expects.
                onDataLoaded((List) datas, (int[]) totals);
            }
        }),false);
    }
}
