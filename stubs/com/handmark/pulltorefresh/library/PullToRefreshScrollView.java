// Stand-in for Android-PullToRefresh (PullToRefreshScrollView, incl. the app's fork with a back-to-top listener): a pull-to-refresh ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    /** Told when the content has scrolled more than one view height down, and when it is back above that. */
    public interface OnBackTopListener {
        void onShowBackTop();

        void onHideBackTop();
    }

    private OnBackTopListener mBackTopListener;
    private boolean mBackTopShown;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Ignores attrs, unlike the library, which builds its ScrollView with them.
        return new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                onContentScrolled(t, getHeight());
            }
        };
    }

    private void onContentScrolled(int scrollY, int height) {
        boolean show = height > 0 && scrollY > height;
        if (mBackTopListener != null && show != mBackTopShown) {
            mBackTopShown = show;
            if (show) {
                mBackTopListener.onShowBackTop();
            } else {
                mBackTopListener.onHideBackTop();
            }
        }
    }

    public void setEnableBackTopListen(OnBackTopListener listener) {
        mBackTopListener = listener;
        mBackTopShown = false;
    }

    /** Scrolls the content back to its top. */
    public void backToTop() {
        getRefreshableView().smoothScrollTo(0, 0);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // A missing child counts as ready here, unlike the library, which then returns false and
        // measures against its own height.
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
