/*
 * Builds the header view on demand and changes its spinner and text as the refresh view reports
 * pull progress. createHeaderView must run first, since every callback writes to the views it
 * creates.
 */
package com.melmera.teldabex.widget.pullableview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.shizhefei.view.coolrefreshview.PullHeader;

/**
 * The app's pull header: a spinner, shown while refreshing, and a line telling the user what
 * letting go will do.
 */
public class MyRefreshHeader implements PullHeader {

    private LinearLayout headerView;
    private ProgressBar progressBar;
    private TextView textView;

    @Override
    public View createHeaderView(CoolRefreshView refreshView) {
        float density = refreshView.getResources().getDisplayMetrics().density;
        // 12 dp of padding above and below the row; the spinner is 20 dp square with 8 dp of space
        // before the text.
        int padding = (int) (12 * density);
        headerView = new LinearLayout(refreshView.getContext());
        headerView.setOrientation(LinearLayout.HORIZONTAL);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(refreshView.getContext());
        int size = (int) (20 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = (int) (8 * density);
        headerView.addView(progressBar, params);
        textView = new TextView(refreshView.getContext());
        textView.setTextColor(Color.GRAY);
        headerView.addView(textView);
        showIdle();
        return headerView;
    }

    /**
     * Idle look for the initial build, the start of a pull and a reset: spinner hidden, pull hint
     * shown.
     */
    private void showIdle() {
        progressBar.setVisibility(View.GONE);
        textView.setText("下拉刷新");
    }

    @Override
    public void onPullBegin(CoolRefreshView refreshView) {
        showIdle();
    }

    @Override
    public void onPositionChange(CoolRefreshView refreshView, int status, int dy, int currentDistance) {
        // Only while the finger is down does the hint switch to the release text, once the pulled
        // distance reaches the header's full measured height; other statuses leave the text alone.
        if (status == CoolRefreshView.PULL_STATUS_TOUCH_MOVE) {
            textView.setText(currentDistance >= headerView.getHeight() ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public void onRefreshing(CoolRefreshView refreshView) {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在刷新...");
    }

    @Override
    public void onReset(CoolRefreshView refreshView, boolean pullRelease) {
        showIdle();
    }

    /**
     * Hides the spinner and shows the completion text, which stays until onReset restores the idle
     * look.
     */
    @Override
    public void onPullRefreshComplete(CoolRefreshView refreshView) {
        progressBar.setVisibility(View.GONE);
        textView.setText("刷新完成");
    }
}
