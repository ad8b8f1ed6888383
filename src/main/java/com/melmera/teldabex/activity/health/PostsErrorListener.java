/*
 * Handles a failed news request for HealthZixunActivity by showing a toast and ending both the
 * refresh and the load-more states as failed.
 */
package com.melmera.teldabex.activity.health;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melmera.teldabex.widget.PullToRefreshLayout;

/** The news request failed: say so and close whichever pull is open. */
class PostsErrorListener implements Response.ErrorListener {

    private final HealthZixunActivity activity;

    PostsErrorListener(HealthZixunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
        // Both are ended because this listener is not told which pull started the request.
        activity.pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        activity.pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
    }
}
