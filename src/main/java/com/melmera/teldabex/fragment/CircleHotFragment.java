/*
 * Shows one page-by-page list of posts, either the "all" feed or the "hot" feed, as picked by the
 * PAGE_KEY argument. Each time the fragment becomes visible it reloads page 1 through the
 * logged-in endpoint. Pull-to-refresh resets to page 1 and load-more moves to the next page; both
 * then pick the endpoint by whether a token is present. Both response handlers share the bos list
 * and page_index with the error listener. Page 1 replaces the list, later pages append to it, and
 * a failed or empty later page is rolled back.
 */
package com.melmera.teldabex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h.a.model.Post;
import com.h.a.request.PostPageListCall;
import com.h.a.request.PostPageListRequest;
import com.h.a.request.PostPageLoginListCall;
import com.h.a.request.PostPageLoginListRequest;
import com.h.a.response.PostFeedData;
import com.h.a.response.PostRecordData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.HealthCircleAdapter;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.PullToRefreshLayout;
import com.melmera.teldabex.widget.pullableview.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleHotFragment extends RootFragment implements com.android.volley.Response.ErrorListener {

	/**
	 * Argument key under which the caller passes a FeedType; initLayout reads it into page.
	 */
	public static final String PAGE_KEY = "PAGE_KEY";
	public enum FeedType implements Serializable {
		all,
		hot
	}

	private FeedType page = FeedType.all;
	@ViewInject(R.id.list_view)
	private PullableListView listView;

	@ViewInject(R.id.pullrefresh)
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Backing list shared with circleAdapter, so the handlers change it in place and then notify
	 * the adapter.
	 */
	private List<Post> bos = new ArrayList<Post>();
	public HealthCircleAdapter circleAdapter;
	/**
	 * Page size sent with every request; page_index is 1-based and shared by both request paths.
	 */
	private Integer PAGE_SIZE = 10;
	private Integer page_index = 1;
	
	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_circle, container, false);
	}

    @Override
    protected void initLayout(View layoutView) {
        ViewUtils.inject(this, layoutView);
		page = (FeedType) getArguments().getSerializable(PAGE_KEY);
        // Starts each new view with an empty list; the adapter itself is built later, in initView.
        bos.clear();
    }

	@Override
	protected void updateTheme(String themeClr) {
		// The pull listeners and the adapter are created only here, so they exist only after a
		// theme update. Each call builds a new adapter over the same bos list with the current
		// _skinType.
		initView();
	}
	
	@Override
	protected void loadThemeType() {
		// The skin type comes from shared preferences, with "0" when nothing is stored.
		String skinTye = SharePreference.getInfo(getActivity(), "skinType", "0");
		loadSkin(skinTye);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// On becoming visible it always goes through the logged-in request, which falls back to
		// the anonymous one when the server answers with code "2".
		if (isVisibleToUser) {
			page_index = 1;
			init();
		}
	}
	private void init() {
		requestCircleIsLogin();
	}
	private void initView(){

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                                                     @Override
                                                     public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                                                         // The index is rolled back if this page fails or
                                                         // comes back empty, so the next load-more asks for
                                                         // the same page again.
                                                         page_index++;
														 initCircleAllList();
                                                     }

                                                     @Override
                                                     public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
														 // 下拉刷新操作
														 page_index = 1;
														 initCircleAllList();
                                                     }
                                                 }
        );
		circleAdapter = new HealthCircleAdapter(null, getActivity(), bos,
				_skinType);
		listView.setAdapter(circleAdapter);

	}
	/**
	 * A token that is non-null and non-empty selects the logged-in request; otherwise the
	 * anonymous one is used.
	 */
	private void initCircleAllList() {
		String token = MyApplication.getInstance().getToken();
		if (token!=null&&!token.equals("")) {
			requestCircleIsLogin();
		}else {
			requestCircle();
		}
	}
	/**
	 * pullToRefreshLayout停止刷新
	 */
	private void pullComplate() {
		// Both indicators are stopped because the same handlers serve refresh and load-more.
		pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
	}
	private void requestCircle() {

		PostPageListRequest request = new PostPageListRequest(MyApplication
				.getInstance().getReserved());
		request.setPageNum(page_index);
		request.setPageSize(PAGE_SIZE);
		// all maps to post type 0; hot, or any other value, maps to 1.
		request.setPostType(page == FeedType.all ? 0:1);
		
		PostPageListCall call = new PostPageListCall(request,
				new com.android.volley.Response.Listener<PostFeedData>() {
					@Override
					public void onResponse(PostFeedData feedData) {

						// The list is changed only while attached, but the page rollback and the
						// indicator reset below still run when detached.
						FragmentActivity activity = getActivity();
						if (activity != null) {
							CommonUtils.checkIsNeedLogin(activity, feedData);
							if (feedData.isSuccess() && feedData.getPostList() != null
									&& feedData.getPostList().size() > 0) {
								// Page 1 replaces the rows, while later pages append, so two full
								// pages of 10 give 20 rows.
								if (page_index == 1 ) {
									bos.clear();
									bos.addAll(feedData.getPostList());
								}else {
									bos.addAll(feedData.getPostList());
								}
								circleAdapter.notifyDataSetChanged();
							}
						}
						// If load-more asked for page 3 and got no posts, page_index drops back to
						// 2 so the next pull asks for page 3 again. Page 1 is never decremented.
						if ((activity == null || !(feedData.isSuccess() && feedData.getPostList() != null
								&& feedData.getPostList().size() > 0)) && page_index > 1) {
							page_index--;
						}
						pullComplate();
					}

				}, this);
		MyApplication.getInstance().addToRequestQueue(call);
	}

	/**
	 * Serves as the error path for both requests: it stops the indicators with SUCCEED as
	 * pullComplate does and rolls back a load-more page. It shows a toast only while attached.
	 */
	@Override
	public void onErrorResponse(com.android.volley.VolleyError volleyError) {
		pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		if (page_index > 1) {
			page_index--;
		}
		if (getActivity() != null) {
			showToast("请求失败");
		}
	}
	
	private void requestCircleIsLogin() {
		final PostPageLoginListRequest request = new PostPageLoginListRequest(MyApplication
				.getInstance().getToken());
		request.setPageNum(page_index);
		request.setPageSize(PAGE_SIZE);
		request.setPostType(page == FeedType.all ? 0:1);
		final PostPageLoginListCall call = new PostPageLoginListCall(request,
				new com.android.volley.Response.Listener<PostRecordData>() {

					@Override
					public void onResponse(PostRecordData response) {
						// 返回码为"2"时改用未登录接口请求
						if (response.getCode()!=null&&response.getCode().equals("2")) {
							// The anonymous request reuses the same page_index and does its own
							// rollback and pullComplate, so neither runs here.
							requestCircle();
						}else {
							if (getActivity() != null) {
								if (response.isSuccess()) {
									if (response.getPostList() != null
											&& response.getPostList().size() > 0) {
										if (page_index == 1) {
											bos.clear();
											bos
											.addAll(response.getPostList());
										}else {
											bos
											.addAll(response.getPostList());
										}
										circleAdapter.notifyDataSetChanged();
									}
								}
							}
							if ((getActivity() == null || !(response.isSuccess() && response.getPostList() != null
									&& response.getPostList().size() > 0)) && page_index > 1) {
								page_index--;
							}
							pullComplate();
						}
						
						
					}
				}, this);
		MyApplication.getInstance().addToRequestQueue(call);
	}
	public void backTop(){
		listView.smoothScrollToPosition(0);
	}

	/**
	 * Opens clazz with the post's title, url, id and image. For webfrom "1" the from value goes
	 * into the bundle, and for "4" it goes straight onto the intent. putExtras then merges the
	 * bundle in, so either way it ends up as an intent extra. Any other webfrom adds no from
	 * value.
	 */
	public void showAllTz(String webfrom,String url , String invitationId , String imgUrl , String title,Class<?> clazz) {
		Intent intent = new Intent(getActivity(), clazz);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putString("invitationId", invitationId);
		bundle.putString("imgurl", imgUrl);
		if (webfrom.equals("1")){
			bundle.putInt("from", FromHelper.TIEZI);
		}else if (webfrom.equals("4")){
			intent.putExtra("from", FromHelper.JING_GANG);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
	// 刷新朋友圈
	public void refreshCircleAdapter() {
		// Any exception is swallowed, for example when pullToRefreshLayout has not been injected
		// yet.
		try {
			if(circleAdapter != null)
				circleAdapter.notifyDataSetChanged();
			pullToRefreshLayout.autoRefresh();
		} catch (Exception e) {
		}
	}
}
