/*
 * Lists the user's coupons in pages of six, with pull-to-refresh and load-more on a
 * RefreshRecyclerview. currPage is shared between the pull listener and requestCoupons's
 * callbacks: page 1 replaces the adapter data and higher pages append to it. When the list is
 * empty, a layout with a link back to MainActivity is shown; the icon iv_go leads to the same
 * place.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.CouponInfo;
import com.h.a.request.CustomerCouponRequest;
import com.h.a.request.CustomerCouponTask;
import com.h.a.response.CouponListResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.adapter.CouponAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券.
 */
public class DiscountCouponActivity extends BaseActivity {
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @ViewInject(R.id.refresh_recyclerview)
    private RefreshRecyclerview recyclerView;
    private CouponAdapter adapter;
    /**
     * Serves as both the request page size and the end-of-list threshold.
     */
    private final int pageSize = 6;
    @ViewInject(R.id.ll_no_data)
    private LinearLayout emptyLayout;
    @ViewInject(R.id.iv_go)
    private ImageView iv_go;
    private List<CouponInfo> list = new ArrayList<>();
    private int currPage = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_discount_coupon);
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText(R.string.tv_yhj);

        findViewById(R.id.tv_go_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to MainActivity with "skipLoginPage" set to "3"; iv_go below sends the
                // same intent.
                Intent intent = new Intent(DiscountCouponActivity.this, MainActivity.class);
                intent.putExtra("skipLoginPage", "3");
                startActivity(intent);
            }
        });
        iv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DiscountCouponActivity.this, MainActivity.class);
                intent.putExtra("skipLoginPage", "3");
                startActivity(intent);
            }
        });

        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onLoadMore(CoolRefreshView coolRefreshView) {
                // The page number is advanced before the request and is stepped back if the request
                // fails with a network error.
                currPage += 1;
                requestCoupons();
            }

            @Override
            public void onRefreshing(CoolRefreshView coolRefreshView) {
                currPage = 1;
                requestCoupons();
            }
        });

        adapter = new CouponAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.enableLoadMore(true);
        recyclerView.setVerticalManager();
        recyclerView.setRefreshing(true);
        // dip2px(this, 0) gives a zero-pixel divider, so the decoration adds no visible line.
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtil.dip2px(this, 0))
                .color(getResources().getColor(R.color.sysBg))
                .build());
    }

    /**
     * Requests page currPage of pageSize coupons with the current token and queues the task; the
     * outcome decides whether the list is replaced or extended and whether load-more stays on.
     */
    private void requestCoupons() {
        CustomerCouponRequest request = new CustomerCouponRequest(MyApplication.getInstance().getToken());
        request.setPageSize(pageSize);
        request.setPageNum(currPage);
        CustomerCouponTask customerCouponTask = new CustomerCouponTask(request, new Response.Listener<CouponListResponse>() {
            @Override
            public void onResponse(CouponListResponse response) {
                CommonUtils.checkIsNeedLogin(DiscountCouponActivity.this, response);
                if (response.isSuccess()) {
                    List<CouponInfo> coupons = response.getCouponInfos();
                    // A null coupon list is treated as the end of the data; the empty layout keeps
                    // whatever state it had.
                    if (coupons == null) {
                        recyclerView.pullComplate();
                        recyclerView.loadMoreEnd();
                    } else {
                        // Page 1 replaces what the adapter shows, covering both the first load and
                        // a refresh; higher pages append.
                        if (currPage == 1) {
                            adapter.setNewData(coupons);
                        } else {
                            adapter.addData(coupons);
                        }
                        recyclerView.pullComplate();
                        // For example, 6 coupons keep load-more on, while 4 mark the last page.
                        if (coupons.size() < pageSize) {
                            recyclerView.loadMoreEnd();
                        }
                        // The empty layout is updated only on this path, a successful response
                        // with a non-null list.
                        if (adapter.getItemCount() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An unsuccessful response stops the indicator and ends load-more without
                    // moving currPage back; only the network-error path steps the page back.
                    recyclerView.pullComplate();
                    recyclerView.loadMoreEnd();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the page steps back unless it is already 1; load-more is not
                // ended, so the user can try again.
                showToast(R.string.tv_request_faile);
                if (currPage > 1) {
                    currPage -= 1;
                }
                recyclerView.pullComplate();
            }
        });
        MyApplication.getInstance().addToRequestQueue(customerCouponTask);
    }
}
