/*
 * Callbacks that receive a CoolRefreshView when it refreshes or loads more.
 */
package com.melmera.teldabex.listener;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;

public interface RefreshListener {
    public void onRefreshing(CoolRefreshView refreshView);

    public void onLoadMore(CoolRefreshView refreshView);
}
