/*
 * Shows a paged feed of health-information posts in a refreshable recycler view, with a header of
 * eight circle tabs. Pull-to-refresh sets pageIndex to 1 and load-more increments it; both then
 * call loadInformation. A successful page goes to stripHtmlTags, which cleans each post's content
 * on a new thread and sends the list, tagged with its page, to onHandleMessage. onHandleMessage
 * replaces the data for page 1, appends it otherwise, and ends load-more on a short page. Tapping
 * a post opens its detail screen; tapping a tab opens CommunityQuanziActivity for that tab number.
 */
package com.melmera.teldabex.activity.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.Tiezi;
import com.h.a.request.HealthInfoParams;
import com.h.a.request.HealthInfoRequest;
import com.h.a.response.InvitationListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.community.CommunityQuanziActivity;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.adapter.PostsAdapter;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HealthInformationActivity extends BaseActivity {

    @ViewInject(R.id.topbar)
    private NavigationBar topBar;

    @ViewInject(R.id.refresh_recyclerview)
    private RefreshRecyclerview recyclerView;
    private PostsAdapter adapter;

    private View headerView;

    @ViewInject(R.id.listview1)
    private List<Tiezi> items;
    /**
     * 1-based page currently wanted. Only the pull listener changes it, and the response and
     * handler compare against it.
     */
    private int pageIndex = 1;
    /**
     * Posts per request. A page with fewer posts than this ends load-more.
     */
    private int pageSize = 5;

    public HealthInformationActivity() {
        items = new ArrayList<>();
    }

    private void loadInformation() {
        HealthInfoParams params = new HealthInfoParams(MyApplication.getInstance().getReserved());
        // Remembers which page this request is for, so a late answer can be recognised.
        final int requestPage = pageIndex;
        params.setPageIndex(pageIndex);
        params.setType(2l);
        params.setPageSize(pageSize);
        HealthInfoRequest request = new HealthInfoRequest(params, new Response.Listener<InvitationListResponse>() {
            @Override
            public void onResponse(InvitationListResponse response) {
                if(null!=HealthInformationActivity.this) {
                    // Drops a stale page. For example, load-more sends page 3, then the user
                    // refreshes and pageIndex becomes 1, so page 3's response is ignored.
                    if (requestPage != pageIndex) {
                        return;
                    }
                    CommonUtils.checkIsNeedLogin(HealthInformationActivity.this, response);
                    if (response.isSuccess()) {
                        // Only a non-null list reaches the handler. A null list or a failure just
                        // stops both indicators.
                        if(response.getInvitation()!=null) {
                            stripHtmlTags(response.getInvitation());
                        } else {
                            recyclerView.pullComplate();
                            recyclerView.loadMoreEnd();
                        }
                    } else {
                        recyclerView.pullComplate();
                        recyclerView.loadMoreEnd();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(HealthInformationActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                recyclerView.pullComplate();
                recyclerView.loadMoreEnd();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * The activity argument is only the Intent's context; the launch runs on this activity.
     */
    private void startActivityWithTab(Activity activity, Class<?> cla, int tabIndex) {
        Intent intent = new Intent(activity, cla);
        intent.putExtra("tabIndex", tabIndex);
        startActivity(intent);
    }

    // strips HTML from each post's content on a worker thread, then hands the list to the handler
    private void stripHtmlTags(final List<Tiezi> list){
        // Read on the main thread right after the stale check, so it equals the request's page.
        // onHandleMessage checks it again because the thread finishes later.
        final int page = pageIndex;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<list.size();i++){
                    // Overwrites each post's content in the same list objects that the adapter
                    // will receive.
                    list.get(i).setContent(CommonUtils.delHTMLTag(CommonUtils.removeHtmlTag(list.get(i).getContent())));
                    LogUtils.e("-------title = " + list.get(i).getTitle());
                    LogUtils.e("-------isFav = " + list.get(i).getIsFav());
                }
                Message message=new Message();
                message.obj=list;
                // The page travels in arg1 so the handler can reject pages made stale while the
                // thread ran.
                message.arg1=page;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Also sends the cleaned content and the ZIXUN origin marker, which the list screen in
     * CommunityTieziListActivity does not send.
     */
    public void openDetail(Tiezi tiezi) {
        Intent intent = new Intent(this, CommunityTieziDetailsActivity.class);
        intent.putExtra("isFav", tiezi.getIsFav());
        intent.putExtra("isPraise", tiezi.getIsPraise());
        intent.putExtra("imgurl", tiezi.getImgUrl());
        intent.putExtra("invitationId", "" + tiezi.getId());
        intent.putExtra("title", tiezi.getTitle());
        intent.putExtra("url", RequestUtils.getRequestUrl(tiezi.getId()));
        intent.putExtra("from", FromHelper.ZIXUN);
        intent.putExtra("content",tiezi.getContent());
        startActivity(intent);
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText(getString(R.string.health_zixun));
        adapter = new PostsAdapter(items);
        // headerView is inflated in initView and must exist before it is added here.
        adapter.addHeaderView(headerView);
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onLoadMore(CoolRefreshView coolRefreshView) {
                pageIndex++;
                loadInformation();
            }

            @Override
            public void onRefreshing(CoolRefreshView coolRefreshView) {
                pageIndex = 1;
                loadInformation();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.enableLoadMore(true);

        recyclerView.setVerticalManager();
        // loadInformation is only called from the pull listener above. This delayed call puts the
        // view into its refreshing state after 300 ms.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        }, 300);
        // Adds a divider of size 1 in the divider_bg colour between rows.
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).size(1).color(getResources().getColor(R.color.divider_bg)).build());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDetail((Tiezi) HealthInformationActivity.this.adapter.getItem(position));
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_health_infomation);
        // Inflated without a parent, so its layout params are set explicitly: full screen width,
        // wrap height.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_health_information_header, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.getWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binds this activity's annotated members to views inside the header, which holds the tab
        // ids that onTabClick handles.
        ViewUtils.inject(this, headerView);
    }

    @Override
    protected void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        List<Tiezi> list = (List<Tiezi>) message.obj;
        // Same stale-page rule as the response callback, applied after the worker thread.
        if (message.arg1 != pageIndex) {
            return;
        }
        // Page 1 replaces everything, including posts left over from earlier load-mores; later
        // pages are appended.
        if (pageIndex == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData((Collection<Tiezi>) list);
        }
        recyclerView.pullComplate();
        // With pageSize 5, a page of 3 posts ends load-more. A full page of 5 allows another pull,
        // and an empty next page then ends it.
        if (list.size() < pageSize) {
            recyclerView.loadMoreEnd();
        }
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5, R.id.tab6, R.id.tab7, R.id.tab8})
    public void onTabClick(View view) {
        // Each of the eight header tabs maps to 1 to 8, passed on as the "tabIndex" extra.
        int tabIndex = -1;
        switch (view.getId()) {
            case R.id.tab1:
                tabIndex = 1;
                break;
            case R.id.tab2:
                tabIndex = 2;
                break;
            case R.id.tab3:
                tabIndex = 3;
                break;
            case R.id.tab4:
                tabIndex = 4;
                break;
            case R.id.tab5:
                tabIndex = 5;
                break;
            case R.id.tab6:
                tabIndex = 6;
                break;
            case R.id.tab7:
                tabIndex = 7;
                break;
            case R.id.tab8:
                tabIndex = 8;
                break;
            default:
                break;
        }
        startActivityWithTab(this, CommunityQuanziActivity.class, tabIndex);
    }
}
