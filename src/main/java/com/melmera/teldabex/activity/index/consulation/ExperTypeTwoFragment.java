/*
 * Shows a paged, pull-to-refresh list of experts of one type, read from the "type" argument, and
 * opens a detail screen for a tapped expert once a login check passes. onCreateView loads page 1,
 * onRefresh resets to page 1, and onLoadMore advances currPage; all three go through
 * requestExpers. Its callback recomputes totalPage, then clears or appends to userExperts, and
 * initData builds the adapter once or notifies it. A failed MORE request moves currPage back, so
 * the same page is asked for again.
 */
package com.melmera.teldabex.activity.index.consulation;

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
import com.service.api.request.ExpertListRequest;
import com.service.api.request.ExpertListTask;
import com.h.a.response.ExpertListResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.EnumUpdateTag;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康专家
 */
public class ExperTypeTwoFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener {
  @ViewInject(R.id.listView)
  private ListView listView;
  @ViewInject(R.id.pullrefresh)
  private PullToRefreshLayout pullRefreshLayout;
  @ViewInject(R.id.tv_list_empty)
  private TextView emptyTextView;

  /**
   * Created lazily by initData on the first successful response that arrives while an activity is
   * attached.
   */
  private BaseAdapter adapter;
  /**
   * Cleared and appended in place, never reassigned; this same list is handed to the adapter when
   * it is built.
   */
  private List<UserExpert> userExperts = new ArrayList<>();

  // 根据npage、pageSize获取对应的数据
  private int currPage = 1;
  /**
   * Starts at 1 and is recomputed from the total count on each successful response.
   */
  private int totalPage = 1;
  /**
   * IndexConsulationActivity passes 1 or 2, and the value is sent as the request type.
   */
  private int type;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FragmentActivity fragmentActivity = getActivity();

    //获取传过来的type参数
    type = getArguments().getInt("type");
    // When no activity is attached, nothing is inflated, no request is sent and null is returned.
    if (fragmentActivity != null) {
      View view = LayoutInflater.from(fragmentActivity).inflate(R.layout.listview_layout, null);
      // Fills the @ViewInject fields and binds onItemClick, so it must run before the listener and
      // request below use them.
      ViewUtils.inject(this, view);

      //设置下拉刷新、上拉加载的事件监听者
      pullRefreshLayout.setOnRefreshListener(this);
      // The first load uses UPDATE with currPage still 1.
      requestExpers(EnumUpdateTag.UPDATE);
      return view;
    }
    return null;
  }

  @OnItemClick(R.id.listView)
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    //验证是否要登录
    CommonUtils.popupLoginIfTokenInvalidated(getActivity(), new CommonUtils.OnLoginDialogCancelListener() {
      @Override
      public void onCancel() {

      }

      @Override
      public void onLoggedOn() {
        // The clicked position is resolved against the adapter only after login succeeds, not at
        // click time.
        UserExpert model = (UserExpert) adapter.getItem(position);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
          Intent intent = new Intent(fragmentActivity, IndexConsulationMinuteActivity.class);
          intent.putExtra("uid", model.getUid());
          startActivity(intent);
        }
      }
    });

  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    // currPage is advanced before the check. With totalPage 3 and currPage 3 it becomes 4, no
    // request is sent, and it stays above totalPage until onRefresh resets it.
    currPage++;
    if (currPage <= totalPage) {
      requestExpers(EnumUpdateTag.MORE);
    } else {
      FragmentActivity fragmentActivity = getActivity();
      if (fragmentActivity != null) {
        Toast.makeText(fragmentActivity, "已经没有更多内容了", Toast.LENGTH_SHORT).show();
      }
      // Ends the load-more indicator with the same status 0 that the success path uses.
      pullRefreshLayout.loadmoreFinish(0);
    }
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    // The page goes back to 1, and UPDATE makes a successful response replace the list instead of
    // appending to it.
    currPage = 1;
    requestExpers(EnumUpdateTag.UPDATE);
  }

  /**
   * 根据传过来的类型参数，请求数据
   */
  private void requestExpers(final EnumUpdateTag updateTag) {
    // A new request is built on each call with the current type and page; the page size of 10 must
    // match the divisor used for totalPage.
    ExpertListRequest request = new ExpertListRequest(MyApplication.getInstance().getReserved());
    request.setType(type);
    request.setPageNo(currPage);
    request.setPageSize(10);
    ExpertListTask expeRequest = new ExpertListTask(request, new Response.Listener<ExpertListResponse>() {
      @Override
      public void onResponse(ExpertListResponse response) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
          // The login check runs on every response, before the success flag is looked at.
          CommonUtils.checkIsNeedLogin(activity, response);
          if (response.isSuccess()) {
            // Both indicators are finished because the callback does not know which gesture
            // started the request.
            pullRefreshLayout.refreshFinish(0);
            pullRefreshLayout.loadmoreFinish(0);
            long totalCount = response.getTotalCount();
            // Rounds up to whole pages: 25 items give 2 + 1 = 3 pages, 30 give 3, and 0 give 0.
            if (totalCount % 10 == 0) {
              totalPage = (int) (totalCount / 10);
            } else {
              totalPage = (int) (totalCount / 10) + 1;
            }

            // Clearing waits for a successful response, so a failed refresh keeps the items
            // already shown.
            if (EnumUpdateTag.UPDATE == updateTag) {
              userExperts.clear();
            }

            List<UserExpert> experts = response.getExperts();
            // A null list adds nothing, but totalPage has already been updated from the count.
            if (experts != null) {
              userExperts.addAll(experts);
            }
            initData();
          } else {
            if (EnumUpdateTag.MORE == updateTag) {
              // Undoes the increment from onLoadMore so the next load-more asks for the same page.
              currPage--;
            }
            pullRefreshLayout.refreshFinish(1);
            pullRefreshLayout.loadmoreFinish(1);
          }
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
          Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
        }
        // The page rollback and the indicator reset run even when the fragment is detached; only
        // the toast needs the activity.
        if (EnumUpdateTag.MORE == updateTag) {
          currPage--;
        }
        pullRefreshLayout.refreshFinish(1);
        pullRefreshLayout.loadmoreFinish(1);
      }
    });
    MyApplication.getInstance().addToRequestQueue(expeRequest);
  }


  /**
   * 装配数据
   */
  private void initData() {
    // If no activity is attached here, the adapter stays null and a later response tries again.
    if (adapter == null) {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        adapter = new BaseListAdapter<UserExpert>(activity, userExperts, R.layout.consulation_item) {
          @Override
          public void convert(ViewHolder holder, int position, UserExpert item) {
            BitmapHelper.getInstance(mContext).display(holder.getView(R.id.riv_img),
                item.getHeadImgPath(), "_156x156", BitmapHelper.DefaultSize.SMALL);
            holder.setText(R.id.name, item.getName());
            // A sex value of 2 shows the female label; any other value, null included, shows the
            // male label.
            holder.setText(R.id.sex, "2".equals(String.valueOf(item.getSex())) ? "女" : "男");
            holder.setText(R.id.description, item.getDescription());
          }
        };
        listView.setAdapter(adapter);
      }
    } else {
      adapter.notifyDataSetChanged();
    }

    // Counts what the list view currently holds, so the empty label also shows when the adapter
    // could not be built.
    if (listView.getCount() == 0) {
      emptyTextView.setVisibility(View.VISIBLE);
      emptyTextView.setText("没有在线的专家");
    } else {
      emptyTextView.setVisibility(View.GONE);
    }
  }
}
