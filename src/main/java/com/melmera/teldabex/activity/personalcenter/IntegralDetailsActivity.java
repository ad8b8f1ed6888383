/*
 * Shows the user's points history as a paged list with pull-to-refresh and load-more, plus the
 * current balance. The pull callbacks set the shared page counter and then call loadData. Its
 * Volley callback replaces the list on page 1 or appends on later pages, ends load-more on a short
 * page, and rolls the page back when a request fails. The balance text is filled from locally
 * stored user data in onResume and overwritten by the balance each successful response carries.
 * Buttons lead to the points mall, the overview screen, and a conversion screen whose OK result
 * starts a fresh refresh.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.UserIntegralDetail;
import com.api.client.request.UserIntegralDetailRequest;
import com.api.client.request.UserIntegralDetailTask;
import com.h.a.response.UserIntegralDetailResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.melmera.teldabex.listener.RefreshListener;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.IntegralDetailAdapter;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.List;

//积分明细
public class IntegralDetailsActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.topbar)
    private NavigationBar navigationBar;
    @ViewInject(R.id.numerical)
    private TextView integralText;
    @ViewInject(R.id.btnGoInteger)
    private Button goIntegerButton;
    @ViewInject(R.id.btnGoCZ)
    private Button goChargeButton;
    @ViewInject(R.id.btn_transformation)
    private Button transformButton;
    @ViewInject(R.id.recycler_view)
    private RefreshRecyclerview recyclerView;
    @ViewInject(R.id.tv_list_empty)
    private TextView emptyTextView;

    private IntegralDetailAdapter adapter;

    /**
     * Also the threshold for the last page: a response with fewer than 15 rows ends load-more.
     */
    private final int pageSize = 15;
    /**
     * 0x64 is 100; it tags the conversion screen launch so onActivityResult can match its result.
     */
    public final int requestCode = 0x64;
    /**
     * Only handed to the adapter at construction; later updates go through adapter.setNewData and
     * addData, not through this field.
     */
    private List<UserIntegralDetail> dataList = new ArrayList<>();
    /**
     * 1-based page shared by the pull callbacks and the response handlers. It is raised before a
     * load-more request and lowered again if that request fails, so the next load-more asks for
     * the same page.
     */
    private int page = 1;

    @Override
    protected void initParameter() {
        navigationBar.setRightTvOnClickListener(this);
        navigationBar.setCenterText(R.string.integral_details);
        navigationBar.setRightText(R.string.integral_rule);

        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onLoadMore(CoolRefreshView view) {
                // The page is advanced before the request; loadData's failure paths undo this.
                page++;
                loadData();
            }

            @Override
            public void onRefreshing(CoolRefreshView view) {
                page = 1;
                loadData();
            }
        });
        recyclerView.setVerticalManager();
        adapter = new IntegralDetailAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.enableLoadMore(true);
        // loadData is only called from the pull listener, so data appears only once a refresh or
        // load-more is triggered, as here and in onActivityResult.
        recyclerView.setRefreshing(true);
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).size(1).
                color(getResources().getColor(R.color.divider_bg)).build());

        initListeners();
    }

    private void initListeners() {
        goIntegerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigators.getPageNavigator().gotoIntegralMall(IntegralDetailsActivity.this);
            }
        });
        goChargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActivity(IntegralDetailsActivity.this, IntegralOverview.class);
                // Finishing removes this screen from the back stack, so pressing back on the
                // overview does not return here.
                finish();
            }
        });
        // The conversion button shows only when the stored loginType is "6"; when the key is
        // absent the default "0" hides it.
        transformButton.setVisibility(SharePreference.getInfo(this, "loginType", "0").equals("6") ? View.VISIBLE : View.GONE);
        transformButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IntegralDetailsActivity.this, IntegralConversionActivity.class);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    private void loadData() {
        UserIntegralDetailRequest api = new UserIntegralDetailRequest(MyApplication.getInstance().getToken());
        api.setPageSize(pageSize);
        api.setPageNo(page);
        UserIntegralDetailTask request = new UserIntegralDetailTask(api,
                new Response.Listener<UserIntegralDetailResponse>() {
                    @Override
                    public void onResponse(UserIntegralDetailResponse response) {
                        // Runs before the success check, so it also sees failed responses.
                        CommonUtils.checkIsNeedLogin(IntegralDetailsActivity.this, response);
                        if (response.isSuccess()) {
                            List<UserIntegralDetail> list = response.getUserIntegralDetails();
                            if (list != null) {
                                // Page 1 means a refresh, so the list is replaced; any later page
                                // is appended.
                                if (page == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }
                                recyclerView.pullComplate();
                                // A 15-row page keeps load-more on, and a 9-row or empty page ends
                                // it. If the last page holds exactly 15 rows, the next request
                                // returns fewer rows and ends load-more then.
                                if (list.size() < pageSize) {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                // A null list still stops the pull animation but leaves the shown
                                // rows unchanged.
                                recyclerView.pullComplate();
                            }
                            // Checked after the update, so the hint reflects the adapter's
                            // contents after replace or append.
                            if (adapter.getItemCount() == 0) {
                                emptyTextView.setVisibility(View.VISIBLE);
                            } else {
                                emptyTextView.setVisibility(View.GONE);
                            }
                            // Replaces the stored balance that onResume showed.
                            int integral = DataConverter.toInt(response.getIntegralBalance());
                            integralText.setText("" + integral);
                        } else {
                            // Failure rollback: if page 3 fails, page goes back to 2, so the next
                            // load-more asks for 3 again; page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            recyclerView.pullComplate();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("请求失败");
                if (page > 1) {
                    page--;
                }
                recyclerView.pullComplate();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_integral);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the conversion screen reloads; a cancel leaves the list as it is.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            recyclerView.setRefreshing(true);
        }
    }

    /**
     * Registered only on the navigation bar's right text; it opens the rule screen for the
     * integral rule type.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("from", RuleActivity.RuleType.integral);
        showActivity(this, RuleActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the locally stored balance at once on each resume, before any network response.
        int integral = UserDataMgr.getUserIntegral();
        integralText.setText("" + integral);
    }
}
