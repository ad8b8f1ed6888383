// Stand-in for CoolRefreshView: a ViewGroup around one content view; dragging the content down from its top shows a PullHeader and starts a refresh.
package com.shizhefei.view.coolrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CoolRefreshView extends ViewGroup {

    /** The finger is dragging the header. */
    public static final int PULL_STATUS_TOUCH_MOVE = 1;
    /** The header goes back without a refresh. */
    public static final int PULL_STATUS_RESET = 2;
    /** The header settles where it stays while refreshing. */
    public static final int PULL_STATUS_REFRESHING = 3;
    /** The header goes back after a refresh. */
    public static final int PULL_STATUS_COMPLETE = 4;

    private static final float FRICTION = 2f;

    private static PullHeaderFactory sPullHeaderFactory;

    private final PullHeader mPullHeader;
    private final View mHeaderView;
    private final boolean mPinContent;
    private final List<OnPullListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;

    private int mOffset;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mInitialY;

    public static void setPullHeaderFactory(PullHeaderFactory factory) {
        sPullHeaderFactory = factory;
    }

    public CoolRefreshView(Context context) {
        this(context, null);
    }

    public CoolRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        PullHeader header = sPullHeaderFactory == null ? null : sPullHeaderFactory.made(context);
        mPullHeader = header != null ? header : new TextPullHeader();
        mPinContent = sPullHeaderFactory != null && sPullHeaderFactory.isPinContent();
        mHeaderView = mPullHeader.createHeaderView(this);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnPullListener(OnPullListener listener) {
        mListeners.add(listener);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            moveTo(mHeaderView.getMeasuredHeight(), PULL_STATUS_REFRESHING);
            mPullHeader.onRefreshing(this);
            for (OnPullListener listener : new ArrayList<>(mListeners)) {
                listener.onRefreshing(this);
            }
        } else {
            mPullHeader.onPullRefreshComplete(this);
            for (OnPullListener listener : new ArrayList<>(mListeners)) {
                listener.onPullRefreshComplete(this);
            }
            moveTo(0, PULL_STATUS_COMPLETE);
            notifyReset(false);
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Each move here lands at once, so a reset, refresh or completion is a single jump with one
     * onPositionChange call; the library instead scrolls the header to the new offset over time,
     * reporting many smaller position changes.
     */
    private void moveTo(int offset, int status) {
        int dy = offset - mOffset;
        mOffset = offset;
        mHeaderView.setTranslationY(offset);
        View content = getContentView();
        if (content != null && !mPinContent) {
            content.setTranslationY(offset);
        }
        if (dy != 0) {
            mPullHeader.onPositionChange(this, status, dy, offset);
            for (OnPullListener listener : new ArrayList<>(mListeners)) {
                listener.onPositionChange(this, status, dy, offset);
            }
        }
    }

    private void notifyReset(boolean pullRelease) {
        mPullHeader.onReset(this, pullRelease);
        for (OnPullListener listener : new ArrayList<>(mListeners)) {
            listener.onReset(this, pullRelease);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        measureChild(mHeaderView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int headerHeight = mHeaderView.getMeasuredHeight();
        mHeaderView.layout(left, top - headerHeight, left + mHeaderView.getMeasuredWidth(), top);
        // A refresh started before the first layout gets its header shown now.
        if (mRefreshing && !mDragging && mOffset != headerHeight) {
            moveTo(headerHeight, PULL_STATUS_REFRESHING);
        }
    }

    private boolean canStartDrag(float dy) {
        View content = getContentView();
        return dy > mTouchSlop && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(event.getY() - mInitialY)) {
                    beginDrag();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private void beginDrag() {
        mDragging = true;
        mPullHeader.onPullBegin(this);
        for (OnPullListener listener : new ArrayList<>(mListeners)) {
            listener.onPullBegin(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                if (!mDragging && canStartDrag(dy)) {
                    beginDrag();
                }
                if (mDragging) {
                    int limit = mHeaderView.getMeasuredHeight() * 3;
                    moveTo(Math.max(0, Math.min(limit, Math.round(dy / FRICTION))), PULL_STATUS_TOUCH_MOVE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset > 0 && mOffset >= mHeaderView.getMeasuredHeight()) {
                        setRefreshing(true);
                    } else {
                        moveTo(0, PULL_STATUS_RESET);
                        notifyReset(true);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /** The header used when no PullHeaderFactory is set: one line of text. */
    private static class TextPullHeader extends SimpleOnPullListener implements PullHeader {
        private TextView textView;

        @Override
        public View createHeaderView(CoolRefreshView refreshView) {
            textView = new TextView(refreshView.getContext());
            int padding = (int) (16 * refreshView.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setText("下拉刷新");
            return textView;
        }

        @Override
        public void onPositionChange(CoolRefreshView refreshView, int status, int dy, int currentDistance) {
            if (status == PULL_STATUS_TOUCH_MOVE) {
                textView.setText(currentDistance >= textView.getHeight() ? "释放刷新" : "下拉刷新");
            }
        }

        @Override
        public void onRefreshing(CoolRefreshView refreshView) {
            textView.setText("正在刷新...");
        }

        @Override
        public void onReset(CoolRefreshView refreshView, boolean pullRelease) {
            textView.setText("下拉刷新");
        }
    }
}
