/*
 * A menu screen that sets its title and routes four button clicks to four separate tool
 * activities.
 */
package com.melmera.teldabex.activity.health;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.life.LifeDietAdviceActivity;
import com.melmera.teldabex.activity.life.LifeFoodComputeActivity;
import com.melmera.teldabex.activity.selftest.SelfBodyComputeActivity;
import com.melmera.teldabex.activity.selftest.SelfSexActivity;

public class HealthZhushouActivity extends BaseActivity {


    @ViewInject(R.id.topbar)
    private NavigationBar topBar;

    private void openFoodCalculator() {
        startActivity(new Intent(this, LifeFoodComputeActivity.class));
    }

    private void openDietAdvice() {
        startActivity(new Intent(this, LifeDietAdviceActivity.class));
    }

    private void openBodyCalculator() {
        startActivity(new Intent(this, SelfBodyComputeActivity.class));
    }

    /**
     * The only launch here that adds an extra: "from" set to "body_1".
     */
    private void openSexSelfTest() {
        Intent intent=new Intent(this, SelfSexActivity.class);
        intent.putExtra("from","body_1");
        startActivity(intent);
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText(getString(R.string.health_zhushou));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_health_zhushou);
    }

    /**
     * Dispatch goes by view id, not label: meirong opens the self-test, and xingtijisuan opens the
     * body calculator.
     */
    @OnClick({R.id.compute, R.id.suggest, R.id.meirong, R.id.xingtijisuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.compute:
                openFoodCalculator();
                break;
            case R.id.suggest:
                openDietAdvice();
                break;
            case R.id.meirong:
                openSexSelfTest();
                break;
            case R.id.xingtijisuan:
                openBodyCalculator();
                break;
            default:
                break;
        }
    }
}
