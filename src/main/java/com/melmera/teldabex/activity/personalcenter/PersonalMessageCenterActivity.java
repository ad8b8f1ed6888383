/*
 * Shows the stored message count for categories 0, 1 and 2 on three badges, read once in
 * initParameter. A tap on a category opens its list. System and expert consultation open
 * NotificationActivity with type 0 or 2, the same numbers that are counted. Mall bulletin goes
 * through the navigator's message list with 2 and its title, while its badge counts category 1.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.db.mgr.NotificationMsgMgr;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class PersonalMessageCenterActivity extends BaseActivity {

    @OnClick({R.id.view_system, R.id.view_mall_bulletin, R.id.view_expert_consultation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_system:
                Intent intent1 = new Intent(this, NotificationActivity.class);
                // These type values are the ones NotificationActivity uses to load and title its
                // list.
                intent1.putExtra("type", 0);
                startActivity(intent1);
                break;
            case R.id.view_mall_bulletin:
                Navigators.getNavigator().openMessageList(this,2,getString(R.string.mall_bulletin));
                break;
            case R.id.view_expert_consultation:
                Intent intent2 = new Intent(this, NotificationActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;

            default:
                break;
        }

    }

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    @ViewInject(R.id.system_notifycation_count_consult)
    private TextView systemCountView;

    @ViewInject(R.id.mall_count)
    private TextView mallCountView;

    @ViewInject(R.id.expert_consultation_count_consult)
    private TextView consultCountView;

    @Override
    protected void initParameter() {
        topBar.setCenterText(getString(R.string.center_message));
        long count1 = 0;
        long count2 = 0;
        long count3 = 0;
        count1 = NotificationMsgMgr.getAllMessageCount(0);
        count2 = NotificationMsgMgr.getAllMessageCount(1);
        count3 = NotificationMsgMgr.getAllMessageCount(2);
        // A zero count makes the badge INVISIBLE rather than showing 0, which keeps its space in
        // the layout. For example, count2 = 3 shows "3" on the mall badge.
        if (0L == count1) {
            systemCountView.setVisibility(View.INVISIBLE);
        } else {
            systemCountView.setVisibility(View.VISIBLE);
            systemCountView.setText(String.valueOf(count1));
        }

        if (0L == count2) {
            mallCountView.setVisibility(View.INVISIBLE);
        } else {
            mallCountView.setVisibility(View.VISIBLE);
            mallCountView.setText(String.valueOf(count2));
        }

        if (0L == count3) {
            consultCountView.setVisibility(View.INVISIBLE);
        } else {
            consultCountView.setVisibility(View.VISIBLE);
            consultCountView.setText(String.valueOf(count3));
        }

    }

    @Override
    protected void initView() {
        setContentView(R.layout.personal_message_center_activity);
    }

}
