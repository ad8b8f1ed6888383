/*
 * Lists self-test question groups for one category in pages of five, inside a pull-to-refresh
 * layout. initParameter reads the category id, picks a title and loads page 1; pulling down resets
 * to page 1 and replaces the list, and pulling up advances pageIndex and appends. Each successful
 * response recomputes totalPages from the total count and finishes both refresh indicators, and a
 * failed load-more steps pageIndex back so the same page is asked for again. Tapping a group's
 * title, text, image or start button opens its test page after a token check, while the details
 * button opens a detail page without one.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.CheckGroup;
import com.h.a.request.CheckListRequest;
import com.h.a.request.CheckListTask;
import com.h.a.response.CheckGroupData;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.EnumUpdateTag;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自测问题
 */
public class SelfTestQuestionActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @ViewInject(R.id.listview)
    private ListView listView;
    private BaseAdapter questionAdapter;
    /**
     * Read from the "id" extra in initParameter; -1 if the extra is absent.
     */
    private long categoryId;

    @ViewInject(R.id.pullrefresh)
    private PullToRefreshLayout refreshLayout;
    /**
     * 1-based page that the current or next request asks for; totalPages is recomputed from each
     * successful response.
     */
    private int pageIndex = 1;
    private int totalPages = 1;

    /**
     * The adapter wraps this same list, which is cleared and refilled in place, so
     * notifyDataSetChanged is enough after the first load.
     */
    private List<CheckGroup> questions = new ArrayList<>();

    /**
     * Creates the adapter once, on the first successful load; later calls only signal that
     * questions changed.
     */
    private void initAdapter() {
        if (null == questionAdapter) {
            questionAdapter = new BaseListAdapter<CheckGroup>(this, questions, R.layout.self_question_item) {
                @Override
                public void convert(ViewHolder holder, int position, final CheckGroup item) {
                    holder.setText(R.id.ziceTitle, item.getTitle());
                    BitmapHelper.getInstance(mContext).display(holder.getView(R.id.small_img), item.getImageUrl(), "_329x183", BitmapHelper.DefaultSize.BIG);
                    holder.setText(R.id.descrption, item.getDescription());
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Nothing is opened unless the token check passes.
                            if (TokenChecker.checkToken(SelfTestQuestionActivity.this)) {
                                Intent i = new Intent(SelfTestQuestionActivity.this, CommunityTieziDetailsActivity.class);
                                i.putExtra("from", FromHelper.MYSELF);
                                i.putExtra("url", RequestUtils.getSelfTest(item.getId(),
                                        SharePreference.getInvitationCode(SelfTestQuestionActivity.this)));
                                i.putExtra("title", item.getTitle());
                                // Stores the title, test URL, an image URL (apiBase when the group
                                // has none) and the description on the application before the test
                                // page opens.
                                MyApplication.getInstance().saveAccountInfo(item.getTitle(),
                                        RequestUtils.getSelfTest(item.getId(), SharePreference.getInvitationCode(SelfTestQuestionActivity.this)),
                                        (TextUtils.isEmpty(item.getImageUrl()) ? UrlConfig.apiBase : item.getImageUrl()), item.getDescription());
                                startActivity(i);
                            }
                        }
                    };
                    holder.getView(R.id.ziceTitle).setOnClickListener(listener);
                    holder.getView(R.id.descrption).setOnClickListener(listener);
                    holder.getView(R.id.startTest).setOnClickListener(listener);
                    holder.getView(R.id.small_img).setOnClickListener(listener);
                    // The details button skips the token check and passes both the details URL and
                    // the test URL.
                    holder.getView(R.id.details).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(SelfTestQuestionActivity.this, CommunityTieziDetailsActivity.class);
                            i.putExtra("from", FromHelper.ZONG_HE);
                            i.putExtra("url", RequestUtils.getSelfDetails(item.getId()));
                            i.putExtra("urlself", RequestUtils.getSelfTest(item.getId(),
                                    SharePreference.getInvitationCode(SelfTestQuestionActivity.this)));
                            startActivity(i);
                        }
                    });
                }
            };
            listView.setAdapter(questionAdapter);
        } else {
            questionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests page pageIndex with size 5; UPDATE clears questions before adding the page, while
     * MORE appends to what is there.
     */
    private void loadQuestions(final EnumUpdateTag updateTag) {
        CheckListRequest request = new CheckListRequest(MyApplication.getInstance().getReserved());
        request.setClassId(categoryId);
        request.setPageNum(pageIndex);
        request.setPageSize(5);
        CheckListTask task = new CheckListTask(request, new Response.Listener<CheckGroupData>() {
            @Override
            public void onResponse(CheckGroupData r) {
                CommonUtils.checkIsNeedLogin(SelfTestQuestionActivity.this, r);
                if (r.isSuccess()) {
                    long totalCount = r.getTotalCount();
                    refreshLayout.refreshFinish(0);
                    refreshLayout.loadmoreFinish(0);
                    // Ceiling division by the page size: 12 groups give 12 / 5 = 2 with a
                    // remainder, so 3 pages; 10 give exactly 2; 0 give 0.
                    if (totalCount % 5 == 0) {
                        totalPages = (int) (totalCount / 5);
                    } else {
                        totalPages = (int) (totalCount / 5) + 1;
                    }
                    if (updateTag == EnumUpdateTag.UPDATE) {
                        questions.clear();
                    }
                    // A null group list still refreshes the view, leaving the cleared or current
                    // list as it is.
                    if (r.getCheckGruops() != null) {
                        questions.addAll(r.getCheckGruops());
                    }
                    initAdapter();
                } else {
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadmoreFinish(1);
                    // onLoadMore already incremented pageIndex before this request, so undoing it
                    // lets the next pull ask for the same page again.
                    if (updateTag == EnumUpdateTag.MORE) {
                        pageIndex--;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On failure both indicators are finished, with code 1.
                refreshLayout.refreshFinish(1);
                refreshLayout.loadmoreFinish(1);
                if (updateTag == EnumUpdateTag.MORE) {
                    pageIndex--;
                }
                showToast("请求失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    @Override
    protected void initParameter() {
        // The ids 59, 51, 52 and 4000 pick their own title; any other, including -1, shows the
        // default.
        categoryId = getIntent().getLongExtra("id", -1);
        if (categoryId == 59) {
            topBar.setCenterText("心理");
        } else if (categoryId == 51) {
            topBar.setCenterText("综合征");
        } else if (categoryId == 52) {
            topBar.setCenterText("疾病");
        } else if (categoryId == 4000) {
            topBar.setCenterText(getString(R.string.pifu));
        } else {
            topBar.setCenterText("症状");
        }
        // 挂载刷新监听
        refreshLayout.setOnRefreshListener(this);
        loadQuestions(EnumUpdateTag.UPDATE);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.self_question_activity);
    }

    // 上拉加载
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Increments before comparing, so with totalPages 3 and pageIndex 3 it becomes 4 and no
        // request is made.
        pageIndex++;
        if (pageIndex <= totalPages) {
            loadQuestions(EnumUpdateTag.MORE);
        } else {
            showToast("已经没有更多内容了");
            refreshLayout.loadmoreFinish(0);
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets paging so the UPDATE load replaces the whole list with page 1.
        pageIndex = 1;
        loadQuestions(EnumUpdateTag.UPDATE);
    }
}
