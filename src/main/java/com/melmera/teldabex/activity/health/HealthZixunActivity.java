/*
 * Screen that lists health posts of one fixed category in pages, with pull-to-refresh, load-more
 * and eight tab buttons that open the community circle screen. loadPosts builds a search request
 * from the current page, page size and the app token and queues it, handing results to
 * PostsLoadListener and failures to PostsErrorListener with an EnumUpdateTag that tells them
 * whether to append or replace. The page, pageCount and items fields are shared state between the
 * refresh callbacks and those listeners. initView sets the layout, then initParameter wires the
 * refresh listener and starts the first load.
 */
package com.melmera.teldabex.activity.health;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.network.api.model.PostModel;
import com.network.api.request.PostsSearchParams;
import com.network.api.request.PostsSearchRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.community.CommunityQuanziActivity;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.utils.EnumUpdateTag;
import com.melmera.teldabex.widget.LinearLayoutForListView;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HealthZixunActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{

	@ViewInject(R.id.topbar)
	private NavigationBar navigationBar;

	@ViewInject(R.id.listview1)
	private LinearLayoutForListView<PostModel> listView;
	/**
	 * Created lazily on the first setupList call and kept for the life of the screen.
	 */
	private BaseAdapter adapter;
    @ViewInject(R.id.pullrefresh)
    PullToRefreshLayout pullToRefreshLayout;
	
	/**
	 * Backing list handed to the adapter by reference, so it is the data the list view renders.
	 */
	List<PostModel> items = new ArrayList<PostModel>();
    private int page = 1;
    /**
     * Starts at 1, so while nothing raises it, load-more moves page to 2, fails the page <=
     * pageCount check and only shows the end toast.
     */
    int pageCount = 1;
    int pageSize = 5;
    
    
    /**
     * 初始化list
     */
    final void setupList() {
        // The first call builds the adapter over items and attaches the item click handler. Later
        // calls only rebind the view, so changes already made to items show up without creating a
        // second adapter.
        if (adapter == null) {
	        adapter = new PostListAdapter(this,this, items, R.layout.posts_item);
	        listView.setAdapter(adapter);
	        listView.setOnItemClickListener(new ZixunItemClickListener(this));
        } else {
    		listView.bindView();
        }
    }
    /**
     * 切换到其他页签，同时指定tabIndex
     */
    private void startActivityWithTab(Activity ctx, Class<?> clazz, int tabIndex) {
		Intent intent = new Intent(ctx, clazz);
		// CommunityQuanziActivity reads the selected tab from the "tabIndex" extra.
		intent.putExtra("tabIndex", tabIndex);
		startActivity(intent);
	}
    /**
     * 资讯列表请求
     */
    private void loadPosts(EnumUpdateTag tag) {
    	PostsSearchParams postsSearchRequest = new PostsSearchParams(MyApplication.getInstance().getToken());
    	postsSearchRequest.setPage(page);
    	// The category id is fixed at 2, so this screen only ever asks for that one category.
    	postsSearchRequest.setCategoryId(2L);
    	postsSearchRequest.setPageSize(pageSize);
		// The tag travels with the load listener so the response handler knows whether this
		// request came from a refresh (UPDATE) or a next-page load (MORE).
		PostsSearchRequest request =  new PostsSearchRequest(postsSearchRequest, new PostsLoadListener(this,tag),
				new PostsErrorListener(this));
		MyApplication.getInstance().addToRequestQueue(request);
    }
	public void openDetail(PostModel postsModel) {
		Intent intent = new Intent(HealthZixunActivity.this, CommunityTieziDetailsActivity.class);
		intent.putExtra("isFav", postsModel.getIsFav());
		intent.putExtra("isPraise", postsModel.getIsPraise());
		intent.putExtra("imgurl", postsModel.getImgUrl());
		// The id goes in twice: as a string under "invitationId", and turned into the detail page
		// address by RequestUtils.getRequestUrl under "url".
		intent.putExtra("invitationId", postsModel.getId()+"");
		intent.putExtra("title", postsModel.getTitle());
		intent.putExtra("url", RequestUtils.getRequestUrl(postsModel.getId()));
		intent.putExtra("from", FromHelper.ZIXUN);
		intent.putExtra("content", postsModel.getContent());
		HealthZixunActivity.this.startActivity(intent);
	}
	@OnClick(value={ R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4
			, R.id.tab5, R.id.tab6, R.id.tab7, R.id.tab8})
	public void onTabClick(View view) {
		// Each of the eight registered ids maps to 1 through 8, so the -1 default is only kept for
		// an id outside the switch.
		int tabIndex = -1;
		switch (view.getId()) {
			case R.id.tab1:
				tabIndex=1;
				break;
			case R.id.tab2:
				tabIndex=2;
				break;
			case R.id.tab3:
				tabIndex=3;
				break;
			case R.id.tab4:
				tabIndex=4;
				break;
			case R.id.tab5:
				tabIndex=5;
				break;
			case R.id.tab6:
				tabIndex=6;
				break;
			case R.id.tab7:
				tabIndex=7;
				break;
			case R.id.tab8:
				tabIndex=8;
				break;

		}
		startActivityWithTab(HealthZixunActivity.this, CommunityQuanziActivity.class, tabIndex);
	}
	@Override
	protected void initView() {
		setContentView(R.layout.activity_health_zixun);
	}
	@Override
	protected void initParameter() {
		navigationBar.setCenterText(getString(R.string.health_zixun));
        pullToRefreshLayout.setOnRefreshListener(this);
        // 第一次加载数据
        page = 1;
		// The first page is requested with the MORE tag rather than UPDATE.
		loadPosts(EnumUpdateTag.MORE);
	}
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // page is raised before the bound check and stays raised when the check fails. For
        // example, with pageCount 3 and page 3, page becomes 4, no request is sent, and the footer
        // is closed with code 1.
        page += 1;
        if (page <= pageCount) {
        	loadPosts(EnumUpdateTag.MORE);
        } else {
			Toast.makeText(HealthZixunActivity.this, "已经没有更多内容了", Toast.LENGTH_SHORT).show();
			this.pullToRefreshLayout.loadmoreFinish(1);
        }
	}
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// A refresh always restarts from page 1 and asks for a replace (UPDATE) instead of an
		// append.
		page = 1;
		loadPosts(EnumUpdateTag.UPDATE);
	}

}
