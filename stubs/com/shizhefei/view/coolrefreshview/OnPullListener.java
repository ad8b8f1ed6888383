// Stand-in for CoolRefreshView (OnPullListener): the stages of a pull on a CoolRefreshView.
package com.shizhefei.view.coolrefreshview;

public interface OnPullListener {
    /** A drag down from the content's top has started. */
    void onPullBegin(CoolRefreshView refreshView);

    /** The header moved by dy to currentDistance pixels; status is one of CoolRefreshView.PULL_STATUS_*. */
    void onPositionChange(CoolRefreshView refreshView, int status, int dy, int currentDistance);

    void onRefreshing(CoolRefreshView refreshView);

    /** The header is hidden again; pullRelease is true when a drag ended short of refreshing. */
    void onReset(CoolRefreshView refreshView, boolean pullRelease);

    void onPullRefreshComplete(CoolRefreshView refreshView);
}
