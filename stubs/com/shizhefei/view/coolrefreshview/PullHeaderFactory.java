// Stand-in for CoolRefreshView (PullHeaderFactory): makes the PullHeader of every CoolRefreshView created after it is set.
package com.shizhefei.view.coolrefreshview;

import android.content.Context;

public abstract class PullHeaderFactory {
    public abstract PullHeader made(Context context);

    /** True when the content stays in place and the header slides over it. */
    public boolean isPinContent() {
        return false;
    }
}
