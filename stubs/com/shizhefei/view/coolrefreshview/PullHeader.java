// Stand-in for CoolRefreshView (PullHeader): the view shown above the content while pulling, told of every pull stage.
package com.shizhefei.view.coolrefreshview;

import android.view.View;

public interface PullHeader extends OnPullListener {
    /** The header's view; its measured height is the pull distance that starts a refresh. */
    View createHeaderView(CoolRefreshView refreshView);
}
