// Stand-in for CoolRefreshView (SimpleOnPullListener): an OnPullListener that ignores every stage; override the ones needed.
package com.shizhefei.view.coolrefreshview;

public class SimpleOnPullListener implements OnPullListener {
    @Override
    public void onPullBegin(CoolRefreshView refreshView) {
    }

    @Override
    public void onPositionChange(CoolRefreshView refreshView, int status, int dy, int currentDistance) {
    }

    @Override
    public void onRefreshing(CoolRefreshView refreshView) {
    }

    @Override
    public void onReset(CoolRefreshView refreshView, boolean pullRelease) {
    }

    @Override
    public void onPullRefreshComplete(CoolRefreshView refreshView) {
    }
}
