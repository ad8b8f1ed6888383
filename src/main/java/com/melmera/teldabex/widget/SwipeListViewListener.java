package com.melmera.teldabex.widget;

/**
 * Callbacks from a swipe-enabled list. All positions are list positions. onMove reports progress
 * as a fraction toward the destination. onDismiss gets positions in reverse-sorted order, so
 * removing them one by one keeps the remaining indices valid.
 */
public interface SwipeListViewListener {

    /**
     * @param position      list position
     */
    int onChangeSwipeMode(int position);

    /**
     * @param position list position
     * @param selected true if checked, false otherwise  如果选中true，else false
     */
    void onChoiceChanged(int position, boolean selected);

    void onChoiceEnded();

    void onChoiceStarted();

    /**
     * list数据变化
     */
    void onListChanged();

    /**
     * @param position list position
     * @param x        Percentage of movement from current position to destination position
     */
    void onMove(int position, float x);

    /**
     * 前面可用
     * @param position list position
     */
    void onClickFrontView(int position);

    /**
     * 后面可用
     * @param position list position
     */
    void onClickBackView(int position);

    /**
     * 后面关闭
     * @param position     position to close
     * @param fromRight    true even swipe is from right
     */
    void onClosed(int position, boolean fromRight);

    /**
     * 打开中。。。
     * @param position  position to open
     * @param toRight   true even swipe is from left
     */
    void onOpened(int position, boolean toRight);

    /**
     * Start open item
     * @param position   current position
     * @param action     current action
     * @param right      right
     */
    void onStartOpen(int position, int action, boolean right);

    /**
     * start close
     * @param position   current position
     * @param right      right
     */
    void onStartClose(int position, boolean right);

    /**
     * dismiss
     * @param reverseSortedPositions All dismissed positions
     */
    void onDismiss(int[] reverseSortedPositions);

    /**
     * 头部
     */
    void onFirstListItem();

    /**
     * 底部
     */
    void onLastListItem();
}
