/*
 * Shows a paged list of posts for one circle, chosen by the "tabIndex" intent extra, with
 * pull-to-refresh and load-more. initParameter reads the tab, sets the title, requests page 1 and
 * builds the adapter over the shared items list. onRefresh resets pageNo to 1 and replaces the
 * list, while onLoadMore advances pageNo and appends. loadTiezi always sends the current pageNo;
 * on success it recomputes totalPages, refills items and notifies the adapter, and on failure it
 * closes the indicators and steps pageNo back after a load-more.
 */
package com.melmera.teldabex.activity.community;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.Tiezi;
import com.h.a.request.CircleInvitationListRequest;
import com.h.a.request.CircleInvitationListTask;
import com.h.a.response.CircleListResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.EnumUpdateTag;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityTieziListActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @ViewInject(R.id.pullrefresh)
    private PullToRefreshLayout refreshLayout;
    @ViewInject(R.id.list_view)
    private ListView listView;
    private BaseAdapter adapter;

    /**
     * 1-based page that the latest request asked for; both loadTiezi callbacks and onLoadMore read
     * and change it.
     */
    private int pageNo = 1;
    /**
     * Recomputed from each successful response. Starting at 1 means a load-more before any
     * response sees pageNo 2 > 1 and stops with the no-more toast.
     */
    private int totalPages = 1;

    /**
     * Same list instance the adapter is built over, so it is cleared and filled in place rather
     * than replaced.
     */
    private List<Tiezi> items;
    /**
     * Holds -1 when the extra is missing; passed to loadTiezi as the circle id.
     */
    private int tabIndex;

    public CommunityTieziListActivity(){
        items = new ArrayList<>();
    }

    /**
     * Must run before loadTiezi, since it stores tabIndex. Only values 1 to 8 set a title; any
     * other value leaves the bar text unchanged.
     */
    private void setTitleByTabIndex() {
        tabIndex = getIntent().getIntExtra("tabIndex", -1);
        switch (tabIndex) {
            case 1:
                topBar.setCenterText("亚健康");
                break;
            case 2:
                topBar.setCenterText("饮食");
                break;
            case 3:
                topBar.setCenterText("运动");
                break;
            case 4:
                topBar.setCenterText("生活");
                break;
            case 5:
                topBar.setCenterText("丽人");
                break;
            case 6:
                topBar.setCenterText("两性");
                break;
            case 7:
                topBar.setCenterText("养生");
                break;
            case 8:
                topBar.setCenterText("育儿");
                break;
            default:
                break;
        }
    }

    /**
     * Reads pageNo when called, so callers set pageNo first. The tag decides whether a success
     * replaces the list (UPDATE) or appends to it (MORE).
     */
    private void loadTiezi(long tab, final int pageSize,
                          final EnumUpdateTag tag){
        CircleInvitationListRequest params=new CircleInvitationListRequest(MyApplication.getInstance().getReserved());
        params.setCircleId(tab);
        params.setInvitationType(2l);
        params.setPageNum(pageNo);
        params.setPageSize(pageSize);
        params.setTimes(System.currentTimeMillis());
        CircleInvitationListTask task=new CircleInvitationListTask(params, new Response.Listener<CircleListResponse>() {
            @Override
            public void onResponse(CircleListResponse response) {
                // Runs on every response, before the success check.
                CommonUtils.checkIsNeedLogin(CommunityTieziListActivity.this,response);
                if (response.isSuccess()) {
                    // Both indicators are closed whatever gesture started the request, since the
                    // callback does not know which one is open.
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    // page count is the total count divided by the page size, rounded up
                    long total=response.getTotalCount();
                    // With pageSize 8: total 17 gives 17 % 8 = 1, so 2 + 1 = 3 pages; total 16
                    // gives exactly 2; total 0 gives 0.
                    if (total%pageSize==0){
                        totalPages= (int) (total/pageSize);
                    }else {
                        totalPages= (int) (total/pageSize)+1;
                    }
                    // A refresh drops old posts before the new page is added. A load-more keeps
                    // them and appends.
                    if (tag == EnumUpdateTag.UPDATE) {
                        items.clear();
                    }
                    List<Tiezi> tiezis=response.getCircle();
                    // A null post list leaves items as they are, but the adapter is still
                    // notified.
                    if (tiezis!=null) {
                        items.addAll(tiezis);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    // Undoes the increment from onLoadMore so the next pull asks for the same page
                    // again.
                    if (tag == EnumUpdateTag.MORE) {
                        pageNo -= 1;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                if (tag == EnumUpdateTag.MORE) {
                    pageNo -= 1;
                }
                showToast("请求失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    @Override
    protected void initParameter() {
        refreshLayout.setOnRefreshListener(this);
        setTitleByTabIndex();
        // Page size 8 is repeated in onLoadMore and onRefresh. The same value must be used
        // everywhere, or totalPages would not match the pages requested.
        loadTiezi(tabIndex,8,EnumUpdateTag.UPDATE);

        adapter = new BaseListAdapter<Tiezi>(this, items, R.layout.tiezi_item2) {
            @Override
            public void convert(ViewHolder holder, int position, Tiezi tiezi) {
                ImageUtils.displayPngWidth(mContext, tiezi.getImgUrl(), (ImageView) holder.getView(R.id.img));
                holder.setText(R.id.tv_title, tiezi.getTitle());
                holder.setText(R.id.tv_content, tiezi.getContent());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // The list has no header, so the click position indexes items directly.
                bundle.putBoolean("isFav",items.get(position).getIsFav());
                bundle.putBoolean("isPraise",items.get(position).getIsPraise());
                // The id is sent as a string, and the url is built from the same id.
                bundle.putString("invitationId",""+items.get(position).getId());
                bundle.putString("title",items.get(position).getTitle());
                bundle.putString("url", RequestUtils.getRequestUrl(items.get(position).getId()));
                bundle.putString("imgurl",items.get(position).getImgUrl());
                showActivity(CommunityTieziListActivity.this, CommunityTieziDetailsActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.tiezi_detail_layout);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the check. A failed load-more steps it back; onRefresh resets it.
        pageNo += 1;
        // With totalPages 3 and pageNo 3, the increment gives 4 > 3, so no request is sent and the
        // toast shows. pageNo stays at 4 until onRefresh.
        if (pageNo <= totalPages) {
            loadTiezi(tabIndex,8,EnumUpdateTag.MORE);
        } else {
            showToast("已经没有更多内容了");
            // Closes the load-more indicator, since no request will do it.
            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Starts again at the first page; the UPDATE tag makes the response replace the whole
        // list.
        pageNo = 1;
        loadTiezi(tabIndex,8,EnumUpdateTag.UPDATE);
    }
}
