/*
 * Lists the user's self-test history in a pull-to-refresh list, five records per page. Pulling
 * down resets pageIndex to 1 and loading more increments it, and each then calls loadHistory,
 * which requests that page with the app token. Page 1 replaces the adapter's data, later pages
 * append, and a short page ends load-more.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.CheckResult;
import com.h.a.request.CheckHistoryRequest;
import com.h.a.request.CheckHistoryTask;
import com.h.a.response.CheckResultListResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.SelfHistoryAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * 自测历史
 * 
 */
public class SelfTestHistoryActivity extends BaseActivity {


	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;
	@ViewInject(R.id.refresh_recyclerview)
	private RefreshRecyclerview recyclerView;
	private List<CheckResult> items = new ArrayList<>();
	private SelfHistoryAdapter adapter;

	@ViewInject(R.id.tv_list_empty)
	private TextView emptyView;

	/**
	 * One-based page number shared between the pull callbacks and the response handlers.
	 */
	private int pageIndex = 1;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_listview);
	}

	@Override
	protected void initParameter() {
		topBar.setCenterText("自测历史");
		recyclerView.setOnPullListener(new RefreshListener() {
			@Override
			public void onLoadMore(CoolRefreshView view) {
				pageIndex++;
				loadHistory();
			}

			@Override
			public void onRefreshing(CoolRefreshView view) {
				pageIndex = 1;
				loadHistory();
			}
		});
		adapter = new SelfHistoryAdapter(items);
		recyclerView.setAdapter(adapter);
		recyclerView.enableLoadMore(true);

		recyclerView.setVerticalManager();
		// loadHistory is called only from the pull listener's callbacks, so no request is sent
		// directly here.
		recyclerView.setRefreshing(true);
	}

	private void loadHistory() {
		CheckHistoryRequest request = new CheckHistoryRequest(MyApplication.getInstance().getToken());
		request.setPageNum(pageIndex);
		// Must match the 5 in the end-of-data check below.
		request.setPageSize(5);
		CheckHistoryTask task = new CheckHistoryTask(request, new Response.Listener<CheckResultListResponse>() {
			@Override
			public void onResponse(CheckResultListResponse response) {
				CommonUtils.checkIsNeedLogin(SelfTestHistoryActivity.this, response);
				if (response.isSuccess()) {
					List<CheckResult> list = response.getCheckResults();
					if (list != null) {
						if(pageIndex==1){
							adapter.setNewData(list);
						}else{
							adapter.addData(list);
						}
					}
					recyclerView.pullComplate();
					
					// Example: a page of 3 records, or none, means there are no further pages, so
					// load-more is turned off.
					if (list == null || list.size()<5) {
						recyclerView.loadMoreEnd();
					}
				} else {
					// Rolls back the increment from onLoadMore so the next load-more asks for the
					// same page again; for example, a failed page 3 returns pageIndex to 2, and
					// the next pull asks for 3 again.
					if (pageIndex > 1) pageIndex--;
					recyclerView.pullComplate();
				}
				// Evaluated after every server reply, successful or not, but not after a network
				// error.
				if (adapter.getItemCount() == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("请求失败");
				if (pageIndex > 1) pageIndex--;
				recyclerView.pullComplate();
			}

		});
		MyApplication.getInstance().addToRequestQueue(task);
	}

}
