/*
 * Lists the user's consultations, eight per page, in a pull-to-refresh list. Each row shows the
 * answering expert's avatar, title and name and the time of the latest reply. Paging uses the same
 * scheme as the publish list: page and totalPages are shared by onRefresh, onLoadMore and
 * loadData, which replaces or extends questions and calls updateList. Tapping a row opens the
 * details screen with the question's id and a URL built from that id.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.UserConsultingItem;
import com.h.a.model.UserExpert;
import com.h.a.request.ConsultingListRequest;
import com.h.a.request.ConsultingListTask;
import com.h.a.response.ConsultingListResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.EnumUpdateTag;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-------我的问答
 */
public class PersonalMyQuestionActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    @ViewInject(R.id.pullrefresh)
    private PullToRefreshLayout refreshLayout;

    @ViewInject(R.id.listview)
    private ListView listView;

    private BaseAdapter adapter;

    @ViewInject(R.id.tv_list_empty)
    private TextView emptyView;

    /**
     * Handed to the adapter and changed in place. The item click listener also indexes into it by
     * row position.
     */
    private List<UserConsultingItem> questions = new ArrayList<UserConsultingItem>();

    private int page = 1;

    private int totalPages = 1;

    @Override
    protected void initParameter() {
        topBar.setCenterText("我的问答");
        refreshLayout.setOnRefreshListener(this);
        loadData(EnumUpdateTag.UPDATE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bound check keeps get(position) within questions, so a click at any position
                // past its end does nothing.
                if(position < questions.size()) {
                    Intent intent = new Intent(PersonalMyQuestionActivity.this, CommunityTieziDetailsActivity.class);
                    intent.putExtra("from", FromHelper.ZIXUN2);
                    intent.putExtra("url",RequestUtils.getQuestion(questions.get(position).getId()));
                    intent.putExtra("id",questions.get(position).getId());
                    showActivity(PersonalMyQuestionActivity.this, intent);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.personal_my_question_activity);
    }

    private void updateList(){
        if(adapter == null){
            adapter = new BaseListAdapter<UserConsultingItem>(this,questions,R.layout.personal_my_question_item) {
                // Fills one row. The date line shows "暂无回复" when getNewRepayTime() is null, and
                // otherwise shows "最后回复时间" followed by the time as yyyy-MM-dd HH:mm.
                @Override
                public void convert(ViewHolder viewHolder, int position, UserConsultingItem data) {
                    // Each item must carry an expert, because getUserExperts() is dereferenced
                    // with no null check.
                    UserExpert expert = data.getUserExperts();
                    //头像
                    BitmapHelper.getInstance(mContext).display(viewHolder.getView(R.id.riv_img), expert.getHeadImgPath(), "_156x156", BitmapHelper.DefaultSize.SMALL);
                    //title
                    viewHolder.setText(R.id.title, data.getTitle());
                    //专家
                    viewHolder.setText(R.id.author,"回答专家："+expert.getTitle()+expert.getName());
                    //时间
                    viewHolder.setText(R.id.date,data.getNewRepayTime()==null?"暂无回复":"最后回复时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(data.getNewRepayTime()));
                }
            };
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        if(listView.getCount() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the publish list. totalCount is rounded up to pages of 8, so 9 gives 1 + 1 = 2.
     * UPDATE clears questions first, and a failed MORE load steps page back.
     */
    private void loadData(final EnumUpdateTag updateTag){
        ConsultingListRequest request = new ConsultingListRequest(MyApplication.getInstance().getToken());
        request.setPageNum(page);
        request.setPageSize(8);//每页8条数据
        ConsultingListTask task = new ConsultingListTask(request, new Response.Listener<ConsultingListResponse>() {
            @Override
            public void onResponse(ConsultingListResponse response) {
                CommonUtils.checkIsNeedLogin(PersonalMyQuestionActivity.this, response);
                if(response.isSuccess()){
                    refreshLayout.refreshFinish(0);
                    refreshLayout.loadmoreFinish(0);
                    long totalCount = response.getTotalCount();
                    if(totalCount % 8 == 0){
                        totalPages = (int)(totalCount / 8);
                    }else {
                        totalPages = (int)(totalCount / 8) + 1;
                    }
                    if(updateTag == EnumUpdateTag.UPDATE){
                        questions.clear();
                    }
                    // A null result leaves questions as they are, but updateList still runs to
                    // refresh the empty view.
                    if(response.getConsultingResult() != null) {
                        questions.addAll(response.getConsultingResult());
                    }
                    updateList();
                }else{
                    if(updateTag == EnumUpdateTag.MORE){
                        page--;
                    }
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadmoreFinish(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("请求失败");
                if(updateTag == EnumUpdateTag.MORE){
                    page--;
                }
                refreshLayout.refreshFinish(1);
                refreshLayout.loadmoreFinish(1);
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout OuterView) {
        page++;
        if(page <= totalPages){
            loadData(EnumUpdateTag.MORE);
        }else{
            showToast("已经没有更多内容了");
            // When nothing is left, load-more is finished with 1. That is the code loadData uses
            // on failure, whereas a successful load passes 0.
            refreshLayout.loadmoreFinish(1);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout OuterView) {
        // page returns to 1 so that the UPDATE load replaces the list with the first page.
        page = 1;
        loadData(EnumUpdateTag.UPDATE);
    }
}
