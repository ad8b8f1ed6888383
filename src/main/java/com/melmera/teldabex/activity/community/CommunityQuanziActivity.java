/*
 * Shows one community circle: a header with the circle's title, icon, description and article
 * count, above a paged list of its posts. The "tabIndex" intent extra picks the title and icon,
 * and it is also sent as the circle id for both requests. A pull-to-refresh resets to page 1 and
 * reloads the circle info and the posts. Load-more moves to the next page. Post lists are stripped
 * of HTML on a worker thread and passed through the handler to onHandleMessage. That method
 * replaces or appends the rows depending on pageNum, and it ends load-more when a page comes back
 * short. Tapping a post opens its detail screen; its child buttons open the reply screen or share
 * the post once a mobile number is bound.
 */
package com.melmera.teldabex.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.h.a.model.CircleInfo;
import com.h.a.model.Tiezi;
import com.h.a.request.CircleInvitationListRequest;
import com.h.a.request.CircleInvitationListTask;
import com.h.a.request.CircleQueryRequest;
import com.h.a.request.CircleQueryTask;
import com.h.a.response.CircleListResponse;
import com.h.a.response.CircleInfoResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.CirclePostAdapter;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.TiezeShare;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *
 * 社区---> 圈子详情
 */
public class CommunityQuanziActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar) private NavigationBar topBar;

    /**
     * 刷新控件
     */
    @ViewInject(R.id.refresh_recyclerview) private RefreshRecyclerview refreshRecyclerview;

    /**
     * 圈子信息
     */
    private CircleInfo quanziInfo;

    @ViewInject(R.id.tieziNums) private TextView tieziNumsView;

    @ViewInject(R.id.content) private TextView contentView;

    @ViewInject(R.id.img) private ImageView imageView;

    /**
     * 头部view
     */
    private View headerView;

    /**
     * 帖子适配器
     */
    private CirclePostAdapter adapter;

    /**
     * 文章类型
     */
    private final int articleType = 2;

    /**
     * List handed to the adapter at construction; later rows go through setNewData and addData on
     * the adapter rather than through this field.
     */
    private List<Tiezi> tieziList = new ArrayList<>();

    /**
     * 1-based page sent with each post request. Load-more increments it before the request, and
     * refresh resets it to 1. onHandleMessage reads it to choose between replacing and appending
     * the rows.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page; a response with fewer rows than this is taken as the last page.
     */
    private int pageSize = 5;

    /**
     * Read from the intent in setTopBarByTab and used as the circle id in both loadTiezi and
     * loadQuanziInfo.
     */
    private int tabIndex;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_infomation_class);

        // Inflated without a parent, because the adapter attaches it as the list header in
        // initParameter.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_infomation_class_header, null);

        // The header's annotated fields (article count, description, image) are bound from
        // headerView, because those views live in the header layout rather than the activity
        // layout.
        ViewUtils.inject(this, headerView);
    }

    private void setTopBarByTab() {
        // Defaults to -1 when the extra is missing; no case matches then, so the title and icon
        // stay as the layouts define them.
        tabIndex = getIntent().getIntExtra("tabIndex", -1);
        switch (tabIndex) {
            case 1:
                topBar.setCenterText("亚健康");
                imageView.setImageResource(R.mipmap.v1_icon_yjk);
                break;
            case 2:
                topBar.setCenterText("饮食");
                imageView.setImageResource(R.mipmap.v1_icon_yinshi);
                break;
            case 3:
                topBar.setCenterText("运动");
                imageView.setImageResource(R.mipmap.v1_icon_yd);
                break;
            case 4:
                topBar.setCenterText("生活");
                imageView.setImageResource(R.mipmap.v1_icon_sh);
                break;
            case 5:
                topBar.setCenterText("丽人");
                imageView.setImageResource(R.mipmap.v1_icon_lr);
                break;
            case 6:
                topBar.setCenterText("两性");
                imageView.setImageResource(R.mipmap.v1_icon_lx);
                break;
            case 7:
                topBar.setCenterText("养生");
                imageView.setImageResource(R.mipmap.v1_icon_yangsheng);
                break;
            case 8:
                topBar.setCenterText("育儿");
                imageView.setImageResource(R.mipmap.v1_icon_yuer);
                break;
        }
    }

    private void loadTiezi(long quanziId) {
        final String token = MyApplication.getInstance().getToken();
        // With no login token, the reserved value from the application is sent instead, so posts
        // still load for a guest.
        final String requestToken = TextUtils.isEmpty(token) ? MyApplication.getInstance().getReserved() : token;
        CircleInvitationListRequest circleInvitationListRequest = new CircleInvitationListRequest(requestToken);
        circleInvitationListRequest.setCircleId(quanziId);
        // Article type 2 widened to long, as the request setter expects.
        circleInvitationListRequest.setInvitationType((long) articleType);
        circleInvitationListRequest.setPageNum(pageNum);
        circleInvitationListRequest.setPageSize(pageSize);

        CircleInvitationListTask circleInvitationListTask = new CircleInvitationListTask(circleInvitationListRequest,
                new Response.Listener<CircleListResponse>() {
                    @Override
                    public void onResponse(CircleListResponse circleListResponse) {
                        CommonUtils.checkIsNeedLogin(CommunityQuanziActivity.this, circleListResponse);
                        // A successful response with a null list is handled like a failure:
                        // refresh stops and load-more is closed.
                        if (circleListResponse.isSuccess() && circleListResponse.getCircle() != null) {
                            processTiezi(circleListResponse.getCircle());
                        } else {
                            // Both calls are needed: the first hides the pull indicator, and the
                            // second stops further page requests.
                            refreshRecyclerview.pullComplate();
                            refreshRecyclerview.loadMoreEnd();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        refreshRecyclerview.pullComplate();
                        refreshRecyclerview.loadMoreEnd();
                        // Network errors also close load-more, so the user must pull to refresh to
                        // try again.
                        showToast("请求失败");
                    }
                });

        MyApplication.getInstance().addToRequestQueue(circleInvitationListTask);
    }

    /**
     * 后台线程去除帖子内容中的HTML标签，完成后交给handler刷新列表
     */
    private void processTiezi(final List<Tiezi> tiezis) {
        // The HTML stripping runs on a worker thread. The Tiezi objects are changed in place, and
        // only then is the whole list handed over, so the rows never show half-cleaned content.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < tiezis.size(); i++) {
                    // removeHtmlTag runs first, and delHTMLTag then cleans its output.
                    tiezis.get(i).setContent(CommonUtils.delHTMLTag(
                            CommonUtils.removeHtmlTag(tiezis.get(i).getContent())));
                }

                // No message code is set; onHandleMessage treats any message's obj as the post
                // list.
                Message msg = new Message();
                msg.obj = tiezis;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void loadQuanziInfo() {
        // Always uses the reserved value, not the user's token, for the circle query.
        CircleQueryRequest circleQueryRequest = new CircleQueryRequest(MyApplication.getInstance().getReserved());
        circleQueryRequest.setCircleId((long) tabIndex);
        CircleQueryTask circleQueryTask = new CircleQueryTask(circleQueryRequest,
                new Response.Listener<CircleInfoResponse>() {
                    @Override
                    public void onResponse(CircleInfoResponse circleInfoResponse) {
                        CommonUtils.checkIsNeedLogin(CommunityQuanziActivity.this, circleInfoResponse);
                        // On success the header is filled in; for example, an article count of 12
                        // displays "文章数：12". A failed response leaves the header text unchanged.
                        if (circleInfoResponse.isSuccess()) {
                            quanziInfo = circleInfoResponse.getCircleInfo();
                            tieziNumsView.setText("文章数：" + quanziInfo.getArticleCount());
                            contentView.setText(quanziInfo.getDescription());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        showToast("圈子信息请求失败");
                    }
                });

        MyApplication.getInstance().addToRequestQueue(circleQueryTask);
    }

    @Override
    protected void initParameter() {
        // Must run first, because it sets tabIndex, which both refresh and load-more send as the
        // circle id.
        setTopBarByTab();
        adapter = new CirclePostAdapter(tieziList);
        adapter.addHeaderView(headerView);
        refreshRecyclerview.setOnPullListener(new RefreshListener() {
            @Override
            public void onLoadMore(CoolRefreshView refreshView) {
                // The page number is raised before the request is sent, so onHandleMessage sees a
                // value above 1 and appends the rows.
                pageNum++;
                loadTiezi(tabIndex);
            }

            @Override
            public void onRefreshing(CoolRefreshView refreshView) {
                // Reset before loading so the result replaces the list instead of being appended
                // to it.
                pageNum = 1;
                loadQuanziInfo();
                loadTiezi(tabIndex);
            }

        });
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.enableLoadMore(true);
        refreshRecyclerview.setVerticalManager();
        // Delays the start of the refresh by 300 ms. No other call in this class fetches data, so
        // the first page depends on the refresh listener set above.
        refreshRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRecyclerview.setRefreshing(true);
            }
        }, 300);

        refreshRecyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(getResources().getColor(R.color.divider_bg))
                .build());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reads the row through the adapter, whose data may have been replaced by
                // setNewData since construction.
                Tiezi tiezi = adapter.getItem(i);
                Intent webviewActivity = new Intent(CommunityQuanziActivity.this, CommunityTieziDetailsActivity.class);
                webviewActivity.putExtra("isFav", tiezi.getIsFav());
                webviewActivity.putExtra("isPraise", tiezi.getIsPraise());
                webviewActivity.putExtra("invitationId", "" + tiezi.getId());
                webviewActivity.putExtra("title", tiezi.getTitle());
                webviewActivity.putExtra("content", tiezi.getContent());
                webviewActivity.putExtra("url", RequestUtils.getRequestUrl(tiezi.getId()));

                // Falls back to picUrl when imgUrl is null. The Tiezi keeps the copied value, so
                // later clicks and shares reuse it.
                if (tiezi.getImgUrl() == null) {
                    tiezi.setImgUrl(tiezi.getPicUrl());
                }

                webviewActivity.putExtra("imgurl", tiezi.getImgUrl());
                webviewActivity.putExtra("from", FromHelper.ZIXUN);

                startActivity(webviewActivity);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                final Tiezi tiezi = adapter.getItem(i);
                switch (view.getId()) {
                    case R.id.thread:
                        // The reply screen opens only when TokenChecker accepts the current login;
                        // otherwise nothing happens here.
                        if (TokenChecker.checkToken(CommunityQuanziActivity.this)) {
                            Bundle bundle = new Bundle();
                            // from=1 together with the post id and title tells the publish screen
                            // which post the reply belongs to.
                            bundle.putInt("from", 1);
                            bundle.putString("invitationId", "" + tiezi.getId());
                            bundle.putString("title", tiezi.getTitle());
                            showActivity(CommunityQuanziActivity.this, CommunityPublishtieziActivity.class, bundle);
                        }
                        break;

                    case R.id.share:
                        if (tiezi.getImgUrl() == null) {
                            tiezi.setImgUrl(tiezi.getPicUrl());
                        }
                        // The share runs only when a mobile number is bound; otherwise noBind
                        // starts the binding flow.
                        BindMoble.checkMobileBinder(CommunityQuanziActivity.this, new BindMoble.ISBindMoble() {
                            @Override
                            public void bind() {
                                // The share text is the title when the content is empty. Content
                                // longer than 31 characters is cut to its first 30 plus "..." (a
                                // 40-character body gives 30 characters and "..."), and content of
                                // 31 characters or fewer is used whole.
                                String content = TextUtils.isEmpty(tiezi.getContent()) ? tiezi.getTitle() : tiezi.getContent().length() > 31 ? tiezi.getContent().substring(0, 30) + "..." : tiezi.getContent();
                                // The share link appends an app flag, the user's invitation code
                                // from preferences, and the title encoded as Base64. It uses the
                                // platform's default charset bytes and NO_WRAP, so no line break
                                // enters the URL.
                                TiezeShare.startShare(CommunityQuanziActivity.this,
                                        tiezi.getId(),
                                        tiezi.getTitle(),
                                        content, RequestUtils.getRequestUrl(tiezi.getId()) + "&teldabex_app=1&invitationCode=" + SharePreference.getInvitationCode(CommunityQuanziActivity.this) + "&tit=" + Base64.encodeToString(tiezi.getTitle().getBytes(), Base64.NO_WRAP),
                                        tiezi.getImgUrl());
                            }

                            @Override
                            public void noBind() {
                                BindMoble.callBindMobile(CommunityQuanziActivity.this);
                            }
                        });

                        break;

                    default:
                        break;
                }
            }

        });

    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Unchecked cast; processTiezi is the only sender, and it always puts a List<Tiezi> in
        // obj.
        List<Tiezi> tiezis = (List<Tiezi>) msg.obj;
        // 第一页替换数据，后续页追加
        if (pageNum == 1) {
            adapter.setNewData(tiezis);
        } else {
            adapter.addData((Collection) tiezis);
        }
        refreshRecyclerview.pullComplate();
        // A page shorter than pageSize closes load-more. With a page size of 5, three rows end
        // paging, while a full page of 5 leaves it open until a later page returns fewer.
        if (tiezis.size() < pageSize) {
            refreshRecyclerview.loadMoreEnd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
