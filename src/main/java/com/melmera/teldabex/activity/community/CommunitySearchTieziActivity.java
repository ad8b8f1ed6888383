/*
 * Searches community posts by the keyword in the edit box and shows them page by page in a
 * pull-to-refresh list, where each row has praise, collect, share and reply actions. Pressing
 * Enter or pulling down resets pageIndex to 1 and calls loadTiezi with UPDATE, which replaces
 * tieziList; pulling up advances pageIndex and appends with MORE until it passes totalPages, which
 * the last response sets. Every successful response goes through bindAdapter, which creates the
 * adapter once over the shared tieziList and afterwards only notifies it. Row actions disable
 * their button, send a request, and when it answers re-enable the button; on success they also
 * update the row views and the Tiezi flags that later rebinds read.
 */
package com.melmera.teldabex.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.h.a.model.Tiezi;
import com.h.a.request.CancelCollectParams;
import com.h.a.request.CancelCollectRequest;
import com.h.a.request.CancelPraiseRequest;
import com.h.a.request.CancelPraiseTask;
import com.h.a.request.CollectParams;
import com.h.a.request.CollectRequest;
import com.h.a.request.PraiseCall;
import com.h.a.request.PraiseRequest;
import com.network.api.request.TieziListParams;
import com.network.api.request.TieziListRequest;
import com.h.a.response.InvitationPageResponse;
import com.h.a.response.NoDataResponse;
import com.h.a.response.ResultResponse;
import com.h.a.response.StatusResponse;
import com.h.a.response.SubmitResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.EnumUpdateTag;
import com.melmera.teldabex.utils.TiezeShare;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself in initParameter as the refresh listener of refreshLayout, so both pull
 * gestures end up in onRefresh or onLoadMore.
 */
public class CommunitySearchTieziActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener
{

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @ViewInject(R.id.pullrefresh)
    private PullToRefreshLayout refreshLayout;
    @ViewInject(R.id.listview)
    private ListView listView;
    @ViewInject(R.id.ed_txt)
    private EditText searchEdit;
    /**
     * Stays null until the first successful load, when bindAdapter creates it.
     */
    private BaseAdapter adapter;
    
    @ViewInject(R.id.tv_list_empty)
    private TextView emptyView;

    /**
     * The adapter is built over this same instance, so it is only changed in place with clear and
     * addAll and never reassigned; a new list would not reach the adapter.
     */
    private List<Tiezi> tieziList = new ArrayList<Tiezi>();

    /**
     * 1-based page to request next: set back to 1 by a new search or a refresh, and raised by one
     * in onLoadMore.
     */
    private int pageIndex = 1;

    /**
     * Page count from the latest successful response. It starts at 1, so a load-more before any
     * answer takes pageIndex to 2, which is past the end.
     */
    private int totalPages = 1;

    /**
     * On the first call it builds the adapter and attaches it to the list. On later calls it only
     * notifies the adapter, because tieziList was already changed in place. In both cases it then
     * shows or hides the empty view.
     */
    private void bindAdapter()
    {
        if (adapter == null)
        {
            adapter = new BaseListAdapter<Tiezi>(CommunitySearchTieziActivity.this, tieziList,
                    R.layout.tiezi_item)
            {
                @Override
                public void convert(final ViewHolder holder, int position, final Tiezi tiezi)
                {
                    BitmapHelper.getInstance(this.mContext).display(holder.getView(R.id.riv_img),
                            tiezi.getImgUrl(), "_112x112", BitmapHelper.DefaultSize.SMALL);
                    holder.setText(R.id.tv_msg, tiezi.getTitle());
                    holder.setText(R.id.author, tiezi.getAuthor());
                    holder.setText(R.id.date, "发表于" + tiezi.getDate());
                    // Views are recycled between rows, so both branches set the icon and the
                    // color; setting them in only one branch would leave another post's state
                    // showing.
                    if (tiezi.getIsPraise())
                    {
                        holder.setImageResource(R.id.goodImg, R.drawable.com_zambia_pressed);
                        holder.setTextColor(R.id.goodTv, R.color.community_red);
                    } else
                    {
                        holder.setImageResource(R.id.goodImg, R.drawable.com_zambia);
                        holder.setTextColor(R.id.goodTv, R.color.txt_gray_color);
                    }
                    if (tiezi.getIsFav())
                    {
                        holder.setImageResource(R.id.collectionImg, R.drawable.com_collect_pressed);
                        holder.setTextColor(R.id.collectionTv, R.color.community_red);
                    } else
                    {
                        holder.setImageResource(R.id.collectionImg, R.drawable.com_collect);
                        holder.setTextColor(R.id.collectionTv, R.color.txt_gray_color);
                    }

                    // The reply count appears in parentheses only when it is positive: 3 replies
                    // gives 跟帖(3), and 0 gives a bare 跟帖.
                    holder.setText(R.id.threadTv,
                            "跟帖" + (tiezi.getReplyCount() > 0 ? "(" + tiezi.getReplyCount() + ")" : ""));

                    // Zero or negative counts show as "0", so the text is always a number that the
                    // praise handlers can parse back.
                    holder.setText(R.id.goodTv,
                            tiezi.getPraiseCount() > 0 ? tiezi.getPraiseCount() + "" : "0");

                    holder.getView(R.id.share).setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View arg0)
                        {
                            // Sharing only runs once the mobile-binding check calls bind();
                            // otherwise noBind() starts the binding flow and nothing is shared.
                            BindMoble.checkMobileBinder(CommunitySearchTieziActivity.this, new BindMoble.ISBindMoble()
                            {

                                @Override
                                public void bind()
                                {
                                    TiezeShare.startShare(CommunitySearchTieziActivity.this, tiezi.getId(), tiezi.getTitle(), tiezi.getSummary(),
                                            RequestUtils.getRequestUrl(tiezi.getId()),
                                            null);
                                }

                                @Override
                                public void noBind()
                                {
                                    BindMoble.callBindMobile(CommunitySearchTieziActivity.this);
                                }
                            });
                        }
                    });

                    // 跟帖
                    holder.getView(R.id.thread).setOnClickListener(new OnClickListener()
                    {

                        @Override
                        public void onClick(View arg0)
                        {
                            // Opens the publish screen in reply mode (from = 1) for this post,
                            // passing its id as a string and its title.
                            Bundle b = new Bundle();
                            b.putInt("from", 1);
                            b.putString("invitationId", tiezi.getId() + "");
                            b.putString("title", tiezi.getTitle());
                            showActivity(CommunitySearchTieziActivity.this, CommunityPublishtieziActivity.class,
                                    b);
                        }
                    });

                    holder.getView(R.id.good).setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {

                            // Disabled until the request answers, so repeated taps cannot send a
                            // second request; both the success and the error listener of each
                            // handler enable it again.
                            holder.getView(R.id.good).setEnabled(false);
                            // The current flag picks the request: a praised post gets
                            // cancelPraise, any other post gets praiseTiezi.
                            if (tiezi.getIsPraise())
                            {
                                cancelPraise(tiezi, holder);
                            } else
                            {
                                praiseTiezi(tiezi, holder);
                            }
                        }
                    });
                    holder.getView(R.id.collection).setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Same pattern as praise: the button stays disabled while the request
                            // runs, and the isFav flag picks collect or cancel.
                            holder.getView(R.id.collection).setEnabled(false);
                            if (tiezi.getIsFav())
                            {
                                cancelCollect(tiezi, holder);
                            } else
                            {
                                collectTiezi(tiezi, holder);
                            }
                        }
                    });

                    holder.getView(R.id.item).setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The detail screen gets the current praise and favorite flags
                            // together with a URL built from the post id, so it opens in the state
                            // the list shows.
                            Bundle b = new Bundle();

                            b.putBoolean("isFav", tiezi.getIsFav());
                            b.putBoolean("isPraise", tiezi.getIsPraise());

                            b.putString("invitationId", tiezi.getId() + "");
                            b.putString("title", tiezi.getTitle());
                            b.putString("url", RequestUtils.getRequestUrl(tiezi.getId()));

                            b.putInt("from", FromHelper.TIEZI);
                            b.putString("imgurl", tiezi.getImgUrl());

                            Intent i = new Intent(CommunitySearchTieziActivity.this, CommunityTieziDetailsActivity.class);

                            i.putExtras(b);
                            CommunitySearchTieziActivity.this
                                    .startActivity(i);
                        }
                    });
                }
            };
            // Attached only once; later loads reuse the same adapter through notifyDataSetChanged.
            listView.setAdapter(adapter);
        } else
        {

            adapter.notifyDataSetChanged();
        }

        // Uses the list's item count after binding, so a search with no results, or an UPDATE
        // response with no invitation list, shows the empty text.
        if (listView.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}else {
			emptyView.setVisibility(View.GONE);
		}
    }

    // 点赞
    private void praiseTiezi(final Tiezi tiezi, final ViewHolder holder)
    {
        // The request carries the user token, and the post id is sent as a string.
        PraiseRequest p = new PraiseRequest(MyApplication.getInstance().getToken());
        p.setFeedId(tiezi.getId() + "");
        PraiseCall p1 = new PraiseCall(p, new Listener<SubmitResponse>()
        {
            @Override
            public void onResponse(SubmitResponse response)
            {
                // Runs before the success check on every response, whatever it contains.
                CommonUtils.checkIsNeedLogin(CommunitySearchTieziActivity.this, response);

                // Re-enabled before the success check, so a failed response still frees the
                // button.
                holder.getView(R.id.good).setEnabled(true);
                if (response.isSuccess())
                {
                    holder.setImageResource(R.id.goodImg, R.drawable.com_zambia_pressed);
                    holder.setTextColor(R.id.goodTv, R.color.community_red);

                    // Only the displayed count changes: it is read back from the TextView and
                    // raised by one, so "4" becomes 5 and empty text becomes 1. On tiezi, only the
                    // isPraise flag is updated.
                    TextView goodTv = (TextView) holder.getView(R.id.goodTv);
                    String goodnum = goodTv.getText().toString();
                    int num;
                    if (goodnum.equals(""))
                    {
                        num = 1;
                    } else
                    {
                        num = Integer.parseInt(goodnum);
                        num++;
                    }

                    holder.setText(R.id.goodTv, String.valueOf(num));
                    tiezi.setIsPraise(true);
                }
            }
        }, new ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                holder.getView(R.id.good).setEnabled(true);
                // On a network error only the button is restored and a toast is shown; the row and
                // tiezi stay as they were.
                showToast("点赞失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(p1);
    }

    /**
     * Requests page pageIndex for the current search text. updateTag decides whether the result
     * replaces tieziList (UPDATE) or is appended to it (MORE).
     */
    private void loadTiezi(final EnumUpdateTag updateTag)
    {
        TieziListParams params = new TieziListParams(MyApplication.getInstance().getReserved());
        params.setKeyword(searchEdit.getText().toString());
        // The page size of 8 must match the divisor used to work out totalPages below.
        params.setPageSize(8);
        params.setPageIndex(pageIndex);

        TieziListRequest requst = new TieziListRequest(params, new Listener<InvitationPageResponse>()
        {
            @Override
            public void onResponse(InvitationPageResponse response)
            {
                CommonUtils.checkIsNeedLogin(CommunitySearchTieziActivity.this, response);

                if (response.isSuccess())
                {
                    // Both finish calls are made because either gesture may have started this
                    // load.
                    refreshLayout.refreshFinish(0);
                    refreshLayout.loadmoreFinish(0);

                    long total = response.getTotal();
                    // Rounds the page count up: a total of 17 gives 17 / 8 = 2 with a remainder,
                    // so 3 pages; 16 gives exactly 2; 0 gives 0 pages.
                    if (total % 8 == 0)
                    {
                        totalPages = (int) (total / 8);
                    } else
                    {
                        totalPages = (int) (total / 8) + 1;
                    }

                    // UPDATE clears the old results before adding the new page; MORE keeps them
                    // and appends.
                    if (updateTag == EnumUpdateTag.UPDATE)
                    {
                        tieziList.clear();
                    }

                    // A null list adds nothing, but bindAdapter still runs, so the empty view is
                    // updated after a cleared search.
                    if (response.getInvitation() != null)
                        tieziList.addAll(response.getInvitation());
                    bindAdapter();
                } else
                {
                    // A response that is not a success reports failure (1) to both refresh states
                    // and leaves the list unchanged.
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadmoreFinish(1);
                }
            }
        }, new ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError arg0)
            {
                // Network errors end both refresh states as failed and show a toast.
                refreshLayout.refreshFinish(1);
                refreshLayout.loadmoreFinish(1);
                showToast("请求失败");
            }
        });

        MyApplication.getInstance().addToRequestQueue(requst);
    }

    // 收藏帖子
    private void collectTiezi(final Tiezi tiezi, final ViewHolder holder)
    {
        CollectParams p = new CollectParams(MyApplication.getInstance().getToken());
        p.setFid(tiezi.getId() + "");
        // The type is sent as the string "1".
        p.setType(1 + "");
        CollectRequest t = new CollectRequest(p, new Listener<ResultResponse>()
        {
            @Override
            public void onResponse(ResultResponse response)
            {
                CommonUtils.checkIsNeedLogin(CommunitySearchTieziActivity.this, response);
                // Re-enabled before the success check so that any answer frees the button.
                holder.getView(R.id.collection).setEnabled(true);
                if (response.isSuccess())
                {
                    holder.setImageResource(R.id.collectionImg, R.drawable.com_collect_pressed);
                    holder.setTextColor(R.id.collectionTv, R.color.community_red);
                    // Updating the flag means a later tap sends cancelCollect and a rebind draws
                    // the pressed icon.
                    tiezi.setIsFav(true);
                }

            }
        }, new ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError arg0)
            {
                holder.getView(R.id.collection).setEnabled(true);
                showToast("收藏失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(t);
    }
    
    // 取消帖子点赞
    private void cancelPraise(final Tiezi tiezi, final ViewHolder holder)
    {
        // Mirrors praiseTiezi with the cancel request; the post id is sent as a string.
        CancelPraiseRequest p = new CancelPraiseRequest(MyApplication.getInstance().getToken());
        p.setFid(tiezi.getId() + "");
        CancelPraiseTask t = new CancelPraiseTask(p, new Listener<NoDataResponse>()
        {
            @Override
            public void onResponse(NoDataResponse response)
            {
                CommonUtils.checkIsNeedLogin(CommunitySearchTieziActivity.this, response);
                holder.getView(R.id.good).setEnabled(true);
                if (response.isSuccess())
                {
                    holder.setImageResource(R.id.goodImg, R.drawable.com_zambia);
                    holder.setTextColor(R.id.goodTv, R.color.txt_gray_color);

                    // Reads the displayed count and lowers it by one, so "5" becomes 4; empty text
                    // becomes 1.
                    TextView goodTv = (TextView) holder.getView(R.id.goodTv);
                    String goodnum = goodTv.getText().toString();
                    int num;
                    if (goodnum.equals(""))
                    {
                        num = 1;
                    } else
                    {
                        num = Integer.parseInt(goodnum);
                        num--;
                    }
                    
                    holder.setText(R.id.goodTv, String.valueOf(num));
                    // Clearing the flag means the next tap sends praiseTiezi again and a rebind
                    // shows the grey icon.
                    tiezi.setIsPraise(false);
                }
            }
        }, new ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError arg0)
            {
                holder.getView(R.id.good).setEnabled(true);
                showToast("取消点赞失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(t);
    }

    // 取消收藏
    private void cancelCollect(final Tiezi tiezi, final ViewHolder holder)
    {
        CancelCollectParams p = new CancelCollectParams(MyApplication.getInstance().getToken());
        p.setFid(tiezi.getId() + "");
        CancelCollectRequest t = new CancelCollectRequest(p, new Listener<StatusResponse>()
        {
            @Override
            public void onResponse(StatusResponse response)
            {
                // Same order as the other handlers: the login check first, then the button is
                // re-enabled whatever the result.
                CommonUtils.checkIsNeedLogin(CommunitySearchTieziActivity.this, response);
                holder.getView(R.id.collection).setEnabled(true);
                if (response.isSuccess())
                {
                    holder.setImageResource(R.id.collectionImg, R.drawable.com_collect);
                    holder.setTextColor(R.id.collectionTv, R.color.txt_gray_color);
                    tiezi.setIsFav(false);
                }

            }
        }, new ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError arg0)
            {
                holder.getView(R.id.collection).setEnabled(true);
                showToast("取消收藏失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(t);
    }

    /**
     * Catches the Enter key across the whole activity. It hides the keyboard, starts a new search
     * from page 1 and returns true, so the event goes no further; every other key is passed to the
     * default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard using the window token of the view that has focus.
            if (imm.isActive())
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

            // A new keyword always starts from the first page and replaces the old results.
            pageIndex = 1;
            loadTiezi(EnumUpdateTag.UPDATE);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets the title, hooks up the pull-to-refresh callbacks, and makes the back icon hide the
     * keyboard before closing the screen.
     */
    @Override
    protected void initParameter()
    {
        topBar.setCenterText("搜索帖子");
        refreshLayout.setOnRefreshListener(this);
        topBar.setLeftIvOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive())
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                finish();
            }
        });
    }

    @Override
    protected void initView()
    {
        setContentView(R.layout.community_serach_tiezi_activity);
    }

    /**
     * pageIndex is raised before the check. With totalPages = 3 while on page 3, a pull makes it
     * 4: no request is sent, a toast is shown and load-more ends with 0. pageIndex stays past the
     * end until a refresh or a new search resets it.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
    {
        pageIndex++;
        if (pageIndex <= totalPages)
        {
            loadTiezi(EnumUpdateTag.MORE);
        } else
        {
            showToast("已经没有更多内容了");

            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * Reloads from the first page with UPDATE, so the current list is replaced by fresh results
     * for the same keyword.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
    {
        pageIndex = 1;
        loadTiezi(EnumUpdateTag.UPDATE);
    }
    
}
