/*
 * Lets the user pick a place for a new post. The list starts with the current address from
 * LocationHelper as its first entry. A nearby point-of-interest search around the stored
 * coordinates then appends its results to the list. Picking any entry returns its name and city
 * with result code 1200 and finishes. Each search, the first on start and later ones from pulling
 * up at the bottom, shows a progress dialog and creates a new PoiSearch, destroying the previous
 * one; onDestroy releases the last.
 */
package com.melmera.teldabex.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.LocationAdapter;
import com.teldabex.app.libbusiness.common.utils.ColaProgress;
import com.melmera.teldabex.widget.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

public class PushDynamicLocationActivity extends BaseActivity {
    @ViewInject(R.id.listview)
    private LinearLayoutForListView<PoiInfo> listView;
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar titleBar;
    LocationAdapter adapter;
    @ViewInject(R.id.sv_refresh)
    PullToRefreshScrollView sv_refresh;
    private ColaProgress progressDialog;
    private PoiSearch mPoiSearch = null;
    /**
     * Coordinates are read once, when the activity instance is created, so every search, including
     * later pages, centers on that one point.
     */
    private double longitude = LocationHelper.getLongitude(), latitude =LocationHelper.getLatitude();
    List<PoiInfo> list = new ArrayList<>();
    /**
     * The first search sends page 0; each pull-up raises the page by one.
     */
    private int page_index = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_location_list);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Each call wraps the whole list in a new adapter, so the view is rebuilt from the first
        // entry every time results arrive.
        adapter = new LocationAdapter(PushDynamicLocationActivity.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener<PoiInfo>() {
            @Override
            public void onItemClicked(View mView, PoiInfo item, int index) {
                Intent intent = new Intent(PushDynamicLocationActivity.this, PushDynamicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("local_name", item.name);
                bundle.putString("local_city", item.city);
                intent.putExtras(bundle);
                // The caller receives result code 1200 with "local_name" and "local_city"; for the
                // current-address entry local_city is "1".
                setResult(1200, intent);
                finish();
            }
        });
    }

    /**
     * 附近搜索
     */
    private void searchNeayBy() {
        // A new dialog is created for every search, and the result callbacks dismiss the dialog of
        // the latest search.
        progressDialog = new ColaProgress(PushDynamicLocationActivity.this, R.style.ColaProgress).show(PushDynamicLocationActivity.this, "正在搜索附近的位置...", true, false, null);
        // The previous search object is destroyed before a new one is made, so only the latest
        // search stays active.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result or not-found ends the pull indicator, closes the dialog and shows
                // a toast, then returns without touching the list.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    sv_refresh.onRefreshComplete();
                    progressDialog.dismiss();
                    showToast("未找到结果");
                    return;
                }

                // Any other error code adds nothing, but the indicator and dialog are still
                // cleared below.
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR){
                    if (poiResult!=null && poiResult.getAllPoi()!=null && poiResult.getAllPoi().size() > 0){
                        // Results are only appended, never cleared, so the current-address entry
                        // stays at the top and each page adds to the earlier ones.
                        list.addAll(poiResult.getAllPoi());
                        initData();
                    }
                }
                sv_refresh.onRefreshComplete();
                progressDialog.dismiss();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                // A detail result only closes the dialog; this screen requests no details.
                progressDialog.dismiss();
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.location(new LatLng(latitude, longitude));
        poiNearbySearchOption.keyword("美食,地铁,大厦");
        poiNearbySearchOption.pageNum(page_index);
        // The search covers radius 50 around the stored point and returns up to 20 places per
        // page.
        poiNearbySearchOption.radius(50);
        poiNearbySearchOption.pageCapacity(20);
        mPoiSearch.searchNearby(poiNearbySearchOption);
    }

    @Override
    protected void onDestroy() {
        // The search object is released before the superclass teardown, and the field is cleared
        // so nothing points to it afterwards.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initParameter() {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.name = LocationHelper.getAddress();
        poiInfo.city = "1";
        // Inserted at index 0 so the current address is always the first entry; its city field
        // holds "1" rather than a city name.
        list.add(0, poiInfo);
        initData();
        titleBar.setCenterText("我的位置");
        titleBar.setLeftIvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchNeayBy();

        // PULL_FROM_END allows only the pull-up gesture at the bottom, which reaches
        // onPullUpToRefresh.
        sv_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        sv_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page_index = 1;
                searchNeayBy();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // After the initial page 0, the first pull-up requests page 1, and its places are
                // appended below the existing ones.
                page_index++;
                searchNeayBy();
            }
        });
    }
}
