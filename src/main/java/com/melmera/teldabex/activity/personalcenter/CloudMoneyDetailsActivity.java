/*
 * Shows the user's cloud-money balance above a paged, pull-to-refresh list of money records, with
 * buttons for recharge and withdrawal. A refresh sets currPage back to 1 and a load-more raises
 * it; both then call requestRecords, whose callbacks either replace or append adapter data. On
 * failure the page number is stepped back, so currPage always names the last page actually shown.
 * The title bar's right text opens the cloud-money rules page.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.YunMoneyRecord;
import com.h.a.request.YunMoneyListCall;
import com.h.a.request.YunMoneyListRequest;
import com.h.a.response.YunMoneyResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.CloudMoneyAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CloudMoneyDetailsActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.topbar)
    private NavigationBar topBar;
    @ViewInject(R.id.numerical)
    private TextView numericalText;
    @ViewInject(R.id.refresh_recyclerview)
    private RefreshRecyclerview recyclerView;
    private CloudMoneyAdapter adapter;
    /**
     * Used both as the request page size and as the end-of-list test: a page holding fewer than 12
     * records turns off further load-more.
     */
    private final int pageSize = 12;
    private String weekDays[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @ViewInject(R.id.tv_list_empty)
    private TextView emptyText;
    private List<YunMoneyRecord> list = new ArrayList<>();
    /**
     * Shared between the pull listener and the response callbacks; page 1 means replace, any
     * higher page means append.
     */
    private int currPage = 1;
    private int totalPage = 1;
    @ViewInject(R.id.btnGoCZ)
    private Button btnGoCZ;
    @ViewInject(R.id.btnGoTX)
    private Button btnGoTX;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cloud_money);
    }

    @Override
    protected void initParameter() {
        topBar.setRightTvOnClickListener(this);
        topBar.setRightText(R.string.cloud_money_rule);
        topBar.setCenterText(R.string.mine_cloud_money);
        // The balance is read once from the stored user data and is not updated by the record
        // requests. The "0.00" format gives two decimals, e.g. 3.5 becomes "3.50".
        double n = UserDataMgr.getUserYunCoin();
        numericalText.setText(decimalFormat.format(n));
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onLoadMore(CoolRefreshView coolRefreshView) {
                // The page number is advanced before the request and is rolled back if the
                // request fails.
                currPage += 1;
                requestRecords();
            }
            @Override
            public void onRefreshing(CoolRefreshView coolRefreshView) {
                currPage = 1;
                requestRecords();
            }
        });

        // The adapter starts with the empty field list; later pages arrive through
        // setNewData/addData.
        adapter = new CloudMoneyAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.enableLoadMore(true);
        recyclerView.setVerticalManager();
        // initParameter never calls requestRecords itself; records are loaded only through the
        // pull listener above.
        recyclerView.setRefreshing(true);
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(getResources().getColor(R.color.divider_bg))
                .build());

        btnGoCZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Opens the recharge screen through the shared navigator.
            Navigators.getQuickTestNavigator().goRecharge(CloudMoneyDetailsActivity.this);
            }
        });
        btnGoTX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Opens the withdrawal screen through the shared navigator.
            Navigators.getQuickTestNavigator().goWithdraw(CloudMoneyDetailsActivity.this);
            }
        });
    }

    /**
     * Builds a token-authenticated request for page currPage of pageSize records and queues it on
     * the application's request queue; the callbacks run later and read currPage at that time.
     */
    private void requestRecords() {
        YunMoneyListRequest ymlr = new YunMoneyListRequest(MyApplication.getInstance().getToken());
        ymlr.setPageSize(pageSize);
        ymlr.setPageNum(currPage);
        YunMoneyListCall yunMoneyListCall = new YunMoneyListCall(ymlr, new Response.Listener<YunMoneyResponse>() {
            @Override
            public void onResponse(YunMoneyResponse response) {
                // Every response goes through the login check first, including unsuccessful ones.
                CommonUtils.checkIsNeedLogin(CloudMoneyDetailsActivity.this, response);
                if (response.isSuccess()) {
                    List<YunMoneyRecord> cloudMonyList = response.getYunMoneyDetails();
                    // A null list only stops the pull indicator: the page is not stepped back and
                    // load-more stays on.
                    if (cloudMonyList == null) {
                        recyclerView.pullComplate();
                    } else {
                        if(currPage == 1) {
                            adapter.setNewData(cloudMonyList);
                        } else {
                            adapter.addData(cloudMonyList);
                        }
                        recyclerView.pullComplate();
                        // For example, a full page of 12 keeps load-more on, while a page of 5
                        // marks the end of the list.
                        if(cloudMonyList.size() < pageSize){
                            recyclerView.loadMoreEnd();
                        }
                    }
                }else{
                    // An unsuccessful response rolls the page back, except on page 1, which is
                    // never lowered.
                    if (currPage > 1) {
                        currPage -= 1;
                    }
                    recyclerView.pullComplate();
                }
                // The empty text is re-checked after every server response, failed ones included,
                // so it is shown only when the adapter holds no records.
                if (adapter.getItemCount() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors roll back the page, stop the pull indicator and show a toast; the
                // list and the empty text keep their previous state.
                if (currPage > 1) {
                    currPage -= 1;
                }
                recyclerView.pullComplate();
                showToast("请求失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(yunMoneyListCall);
    }

    /**
     * 点击事件.
     */
    @Override
    public void onClick(View v) {
        // Only the title bar's right text is registered for this listener; it opens RuleActivity
        // with "from" set to the cloud-money rule type.
        Bundle bundle = new Bundle();
        bundle.putSerializable("from", RuleActivity.RuleType.cloudMoney);
        showActivity(this, RuleActivity.class, bundle);
    }
}
