/*
 * Handles a page of news for HealthZixunActivity: it writes the posts and pageCount into the
 * activity's fields, rebuilds the list, then ends the pull named by tag.
 */
package com.melmera.teldabex.activity.health;

import android.widget.Toast;

import com.android.volley.Response;
import com.network.api.model.PostModel;
import com.network.api.response.PostsSearchResponse;
import com.melmera.teldabex.utils.EnumUpdateTag;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.List;

/**
 * A page of news arrived: UPDATE replaces the rows, MORE appends them. A full page means another
 * page may follow, so pageCount then reaches one past the pages loaded.
 */
class PostsLoadListener implements Response.Listener<PostsSearchResponse> {

    private final HealthZixunActivity activity;
    private final EnumUpdateTag tag;

    PostsLoadListener(HealthZixunActivity activity, EnumUpdateTag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onResponse(PostsSearchResponse response) {
        // A null or failed reply keeps the current rows and only reports the error.
        boolean ok = response != null && response.isSuccess();
        if (ok) {
            if (tag == EnumUpdateTag.UPDATE) {
                activity.items.clear();
            }
            List<PostModel> posts = response.getPosts();
            int size = posts == null ? 0 : posts.size();
            if (size > 0) {
                activity.items.addAll(posts);
            }
            int loaded = activity.items.size();
            // With pageSize 10, 20 loaded after a full page gives 20/10+1 = 3, so one more page
            // may be asked for; 25 loaded after a page of 5 gives (25+9)/10 = 3, the pages
            // actually held.
            activity.pageCount = size >= activity.pageSize
                    ? loaded / activity.pageSize + 1
                    : (loaded + activity.pageSize - 1) / activity.pageSize;
            activity.setupList();
        } else {
            Toast.makeText(activity, response != null && response.getMessage() != null
                    ? response.getMessage() : "加载失败", Toast.LENGTH_SHORT).show();
        }
        int result = ok ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL;
        // UPDATE ends the refresh; any other tag ends the load-more.
        if (tag == EnumUpdateTag.UPDATE) {
            activity.pullToRefreshLayout.refreshFinish(result);
        } else {
            activity.pullToRefreshLayout.loadmoreFinish(result);
        }
    }
}
