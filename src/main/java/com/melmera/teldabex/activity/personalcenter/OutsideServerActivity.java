/*
 * Shows two service-order entries by reusing the activity_health_mall layout. initParameter
 * relabels t1 and t2 and hides t3 to t5. A click on t1 or t2 opens the online or offline service
 * order list through the navigator factory.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class OutsideServerActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    @Override
    protected void initParameter() {
        topBar.setCenterText("周边服务");
        ((TextView) findViewById(R.id.t1)).setText("线上服务订单");
        ((TextView) findViewById(R.id.t2)).setText("线下服务订单");
        // Hidden entries can't be tapped, so only t1 and t2 remain reachable.
        findViewById(R.id.t3).setVisibility(View.GONE);
        findViewById(R.id.t4).setVisibility(View.GONE);
        findViewById(R.id.t5).setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_health_mall);
    }

    /**
     * The listener is bound to t1 to t4. Only t1 and t2 reach a case below; the rest do nothing.
     */
    @OnClick({R.id.t1, R.id.t2, R.id.t3, R.id.t4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t1:
                // The online list takes a second argument, passed as given. The offline list takes
                // only the context.
                Navigators.getNavigatorFactory().openServiceOrders(this, 0);
                break;
            case R.id.t2:
                Navigators.getNavigatorFactory().openOfflineServiceOrders(this);
                break;

        }

    }
}
