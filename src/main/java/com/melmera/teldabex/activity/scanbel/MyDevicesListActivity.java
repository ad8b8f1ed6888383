/*
 * Shows a one-row list of the user's devices, whose row text is today's massage duration read from
 * shared preferences under "tv1Val"; tapping the row opens IphoneSettingActivity. initView sets
 * the layout and initParameter wires the views, so the findViewById calls in initParameter depend
 * on that layout already being in place. Pull-to-refresh loads no data and only ends the pull
 * gesture after two seconds.
 */
package com.melmera.teldabex.activity.scanbel;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyDevicesListActivity extends BaseActivity {
    private NavigationBar titleBar;
    private RefreshRecyclerview recyclerView;
    private com.zhy.adapter.recyclerview.CommonAdapter adapter;
    private List<String> mDatas = new ArrayList<>();

    @Override
    protected void initParameter() {
        titleBar = (NavigationBar) findViewById(R.id.simpleTopBar);
        titleBar.setCenterText("我的设备");
        recyclerView = (RefreshRecyclerview) findViewById(R.id.devices_recyclerview);
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onRefreshing(CoolRefreshView coolRefreshView) {
                // No data is reloaded; the 2000 ms delay just keeps the refresh indicator showing
                // before pullComplate ends it.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.pullComplate();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(CoolRefreshView coolRefreshView) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.pullComplate();
                    }
                }, 2000);
            }
        });
        // The list holds this single entry, and convert ignores its text, so the row shows only
        // the stored duration.
        mDatas.add("按乳师");
        adapter = new com.zhy.adapter.recyclerview.CommonAdapter<String>(this, R.layout.my_devices_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // The preference is read on every bind, so a row that is bound again after the
                // value changes shows the new number; with nothing stored, the default "0" gives
                // "今日按摩时长：0 分钟".
                String todayNum= SharePreference.getInfo(MyDevicesListActivity.this, "tv1Val", "0");
                holder.setText(R.id.tvToday, "今日按摩时长：" + todayNum+" 分钟");
            }
        };
        adapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every position opens the same settings screen, and the list has only the one
                // row.
                startActivity(new Intent(MyDevicesListActivity.this, IphoneSettingActivity.class));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.enableLoadMore(false);
        recyclerView.setRefreshing(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager((this));
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.my_devices_activity);
    }
}
