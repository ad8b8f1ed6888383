/*
 * Moves one content child by translating it vertically as the finger drags, with a header and a
 * footer indicator translated alongside so they ride just above and below it. dispatchTouchEvent
 * drives a state machine: IDLE becomes PULL_DOWN or PULL_UP only when the content cannot scroll
 * further that way, and a release past triggerDistance starts REFRESHING or LOADING and calls the
 * listener, while a shorter release resets. refreshFinish and loadmoreFinish move to DONE, and a
 * delayed reset returns to IDLE after RESULT_SHOWN_MS. offset is the one value from which
 * applyOffset places all three views and picks the hint text.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps one scrolling child (a list): pulling down at its top refreshes, pulling up at its bottom
 * loads more. The listener does the work and reports back with refreshFinish or loadmoreFinish;
 * the header or footer then shows the result for a moment and slides away.
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * Result codes for refreshFinish and loadmoreFinish; any value other than SUCCEED shows the
     * failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Gesture states. Only IDLE lets a new pull begin, so REFRESHING, LOADING and DONE pass
     * touches straight to the content until reset runs.
     */
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int REFRESHING = 2;
    private static final int PULL_UP = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** Finger distance per pixel of pull. */
    private static final float RESISTANCE = 2f;
    /**
     * How long the result text stays before reset slides everything back.
     */
    private static final long RESULT_SHOWN_MS = 500;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * Each indicator is triggerDistance tall and parked just outside the content's top or bottom
     * edge by applyOffset.
     */
    private final TextView headerView;
    private final TextView footerView;
    /**
     * 60 dp in pixels. It is the pull needed to trigger, the height of each indicator and the
     * offset held while refreshing or loading; at density 2 it is 120 px.
     */
    private final int triggerDistance;
    /**
     * Null when the layout has no children, and then no pull ever starts.
     */
    private View contentView;
    private OnRefreshListener listener;
    private int state = IDLE;
    /** Pull distance: positive pulls the content down, negative pulls it up. */
    private float offset;
    /**
     * Y of the previous touch event, so each MOVE adds only its own step.
     */
    private float lastY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        headerView = newIndicator(context);
        footerView = newIndicator(context);
    }

    /**
     * Indicators start hidden; applyOffset shows one only while the offset leans its way.
     */
    private TextView newIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(INVISIBLE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is taken before the indicators are added, so child 0 is still the content
        // and the indicators take the later slots.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        // Gravity TOP with a translation of offset minus triggerDistance keeps the header just
        // above the visible top at rest; the footer mirrors this below the bottom.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, Gravity.TOP));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, Gravity.BOTTOM));
        // Lays everything out for offset 0 so both indicators start off screen.
        applyOffset();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows the refreshing header and asks the listener to refresh, as a pull would. */
    public void autoRefresh() {
        // There is no state check, so this moves straight to REFRESHING whatever gesture is under
        // way.
        offset = triggerDistance;
        startRefresh();
    }

    /** Ends a refresh with SUCCEED or FAIL. */
    public void refreshFinish(int result) {
        // Ignored unless a refresh is in progress, so a late or repeated call does nothing; the
        // header stays in place while the result text shows.
        if (state == REFRESHING) {
            headerView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
            finishLater();
        }
    }

    /** Ends a load with SUCCEED or FAIL. */
    public void loadmoreFinish(int result) {
        // Ignored unless a load is in progress; the footer keeps its place while the result shows.
        if (state == LOADING) {
            footerView.setText(result == SUCCEED ? "加载成功" : "加载失败");
            finishLater();
        }
    }

    /**
     * DONE stops new pulls while the result shows. After RESULT_SHOWN_MS reset brings offset to 0,
     * which hides the indicator and puts the content back.
     */
    private void finishLater() {
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, RESULT_SHOWN_MS);
    }

    private void reset() {
        state = IDLE;
        offset = 0;
        applyOffset();
    }

    /**
     * Holds the content exactly triggerDistance down so the whole header is in view, then notifies
     * the listener; with no listener it stays REFRESHING until refreshFinish is called.
     */
    private void startRefresh() {
        state = REFRESHING;
        offset = triggerDistance;
        headerView.setText("正在刷新...");
        applyOffset();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * Mirror of startRefresh: the content is held triggerDistance up with the footer in view.
     */
    private void startLoad() {
        state = LOADING;
        offset = -triggerDistance;
        footerView.setText("正在加载...");
        applyOffset();
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * Pulling down is allowed only when the content is at its top and cannot scroll further up
     * (direction -1).
     */
    private boolean canPullDown() {
        return contentView != null && !contentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return contentView != null && !contentView.canScrollVertically(1);
    }

    /**
     * Every position comes from offset. With trigger 120 and offset 60 the content moves 60 down,
     * the header sits at -60 with its lower half in view, and the footer sits at 180, hidden. The
     * hint text changes only while dragging, so the texts for refreshing, loading and results
     * stay.
     */
    private void applyOffset() {
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        headerView.setTranslationY(offset - triggerDistance);
        footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        footerView.setTranslationY(offset + triggerDistance);
        if (state == PULL_DOWN) {
            headerView.setText(offset >= triggerDistance ? "释放立即刷新" : "下拉刷新");
        } else if (state == PULL_UP) {
            footerView.setText(-offset >= triggerDistance ? "释放立即加载" : "上拉加载更多");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the content sees each event, so the layout can take a drag the list would
        // otherwise consume.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // The direction is chosen on the first move out of IDLE. A move down at the top
                // starts a pull down and a move up at the bottom a pull up; otherwise the state
                // stays IDLE and the event goes to the content.
                if (state == IDLE) {
                    if (dy > 0 && canPullDown()) {
                        state = PULL_DOWN;
                    } else if (dy < 0 && canPullUp()) {
                        state = PULL_UP;
                    }
                }
                if (state == PULL_DOWN || state == PULL_UP) {
                    // Each pixel of finger travel moves the content half a pixel: with trigger 120
                    // the finger must travel 240 px down to reach the refresh threshold.
                    offset += dy / RESISTANCE;
                    // && binds tighter than ||, so this reads as (pulling down with offset at or
                    // below 0) or (pulling up with offset at or above 0).
                    if (state == PULL_DOWN && offset <= 0 || state == PULL_UP && offset >= 0) {
                        // Pushed back past the start: the list scrolls normally again.
                        reset();
                        // The content was sent CANCEL during the pull, so it needs a new DOWN,
                        // built from this event, before it accepts further moves.
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                        // The break passes this MOVE on to the content right after the synthetic
                        // DOWN.
                        break;
                    }
                    applyOffset();
                    // While pulling, the content gets CANCEL instead of the move so it drops any
                    // pressed state and neither scrolls nor clicks; returning true keeps the
                    // gesture here.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL alike commit a pull that reached triggerDistance, and anything
                // shorter slides back. The release is consumed either way, so the already
                // cancelled content sees no UP.
                if (state == PULL_DOWN) {
                    if (offset >= triggerDistance) {
                        startRefresh();
                    } else {
                        reset();
                    }
                    return true;
                } else if (state == PULL_UP) {
                    if (-offset >= triggerDistance) {
                        startLoad();
                    } else {
                        reset();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
