/*
 * Shows the order number and pay time passed in as extras and keeps two URLs for its two buttons.
 * Order detail posts a ViewState with enabled set on the default EventBus, then opens
 * HotelActivity with the detail URL and an "isBack" extra; continue opens HotelActivity with the
 * index URL. Every path, including back in the navigation bar, finishes this screen.
 */
package com.melmera.teldabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.bean.ViewState;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * 支付成功页面，可以查看订单详情或者继续浏览
 *
 */
public class PaySuccessActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar navigationBar;
    @ViewInject(R.id.tv_order_no)
    private TextView orderNoView;
    @ViewInject(R.id.tv_pay_time)
    private TextView payTimeView;

    /**
     * Read from extras in initParameter; a missing extra leaves null, which is passed on unchanged
     * as the "url".
     */
    private String orderDetailUrl;
    private String indexUrl;

    @Override
    protected void initParameter() {
        navigationBar.setCenterText("支付成功");
        orderNoView.setText(getIntent().getStringExtra("orderNo"));
        payTimeView.setText(getIntent().getStringExtra("payTime"));
        orderDetailUrl = getIntent().getStringExtra("orderDetailUrl");
        indexUrl = getIntent().getStringExtra("indexUrl");

        navigationBar.setOnBackNavigateListener(new NavigationBar.OnBackNavigateListener() {

            @Override
            public void onBackNavigate() {
                // Back starts the main screen through an implicit action instead of returning to
                // the previous screen; the showMall extra is for that receiver.
                Intent m = new Intent("com.carnation.action.main");
                m.putExtra("showMall", "showMall");
                startActivity(m);
                finish();
            }
        });

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_success);
    }

    @OnClick({ R.id.tv_order_detail, R.id.tv_continue})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_order_detail:
            ViewState vs = new ViewState();
            vs.enabled = true;
            // Only this branch posts the event; continue sends none.
            EventBus.getDefault().post(vs);
            Intent intent = new Intent(this, HotelActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", "订单详情");
            // The isBack extra is set only on this path.
            bundle.putString("isBack", "isBack");
            bundle.putString("url", orderDetailUrl);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing here keeps back from HotelActivity from returning to the success page.
            finish();
            break;
        case R.id.tv_continue:
            // Reuses the intent and bundle variables declared in the first case, since all cases
            // of a switch share one scope.
            intent = new Intent(this, HotelActivity.class);
            bundle = new Bundle();
            bundle.putString("title", "酒业");
            bundle.putString("url", indexUrl);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            break;
        }
    }
}
