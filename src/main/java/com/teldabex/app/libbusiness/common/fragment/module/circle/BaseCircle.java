/*
 * Pages through a list by calling the cart service's loadItems with the isAll flag, page and page
 * size, and starts with a refresh once initData has run. Each successful page goes to
 * onICircleLists with its page number, and both success and error end with requestDone.
 */
package com.teldabex.app.libbusiness.common.fragment.module.circle;

import com.h.a.model.Post;
import com.teldabex.app.libbusiness.common.fragment.base.SimpleListFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public abstract class BaseCircle extends SimpleListFragment {
	/**
	 * Defaults to false, and every page request reads it, so set it before initData triggers the
	 * first refresh.
	 */
	private boolean isAll;

	@Override
	protected void initData() {
		super.initData();
		refresh();
	}

	public boolean isAll() {
		return isAll;
	}

	@Override
	protected void loadData(final int page, int pageSize) {
		sendRequest(mNetClient.getCartService().loadItems(isAll, page, pageSize,
				new ApiService.Callback1<List<Post>>() {

					@Override
					public void onSuccess(List<Post> posts) {
						onICircleLists(posts, page);
						requestDone();
					}

					@Override
					public void onError(String code, String message) {
						requestDone();
					}
				}));
	}

	public abstract void onICircleLists(List<Post> posts, int page);

	public void setAll(boolean isAll) {
		this.isAll = isAll;
	}

}
