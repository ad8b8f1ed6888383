/*
 * Shows the user's current, today's and ceiling point totals, and sends four tappable rows to
 * sign-in, earn-points, invite-friends and point-list actions. On setup, initParameter first
 * copies the locally stored figures into the three int fields and draws them, then asks the server
 * for fresh figures with an IntegralInfoCallback holding this activity. The two page-opening
 * methods fill the account id into a server URL template and start a web view screen with it as
 * the "url" extra.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.config.ServerConfig;
import com.teldabex.app.libbusiness.common.network.NetRequestManager;
import com.teldabex.app.libbusiness.common.network.api.ApiClient;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.teldabex.app.libbusiness.data.db.table.UserData;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.NoTitleBarWebViewActivity;
import com.melmera.teldabex.activity.health.ZiceActivity;

public class GetIntegerMySignActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @ViewInject(R.id.tvIntegerCount)
    private TextView integralCountText;//当前积分

    @ViewInject(R.id.jrjf)
    private TextView todayIntegralText;//今日积分
    @ViewInject(R.id.kzjf)
    private TextView integralCeilingText;


    /**
     * These int fields stay at 0 when no stored record exists, so the screen then shows 0 for
     * each.
     */
    int todayIntegral;
    int integralCeiling;
    int integral;



    /**
     * The values are joined with "" to make strings, because TextView.setText(int) would read a
     * bare int as a resource id.
     */
    final void updateViews() {
        integralCountText.setText("" + integral);
        integralCeilingText.setText("" + integralCeiling);
        todayIntegralText.setText("" + todayIntegral);
    }

    private void openIntegralPage() {

        // Every "用户ID" placeholder in the template becomes the account id; a template without it
        // is passed on unchanged.
        String urlCompassList = ServerConfig.H5_POINTCOMPASSLIST_URL.replace("用户ID", "" + MyApplication.getInstance().getAccountUserId());

        Intent i = new Intent(this, NoTitleBarWebViewActivity.class);
        i.putExtra("url", urlCompassList);
        startActivity(i);
    }

    private void openEarnIntegralPage() {

        // Same placeholder fill as openIntegralPage, but the page opens in ZiceActivity with a
        // fixed title.
        String urlCompassList = ServerConfig.H5_POINT_RULE.replace("用户ID", "" + MyApplication.getInstance().getAccountUserId());
        Intent i = new Intent(this, ZiceActivity.class);
        i.putExtra("url", urlCompassList);
        i.putExtra("title", "赚积分");
        startActivity(i);
    }


    /**
     * 邀请好友
     */
    private void inviteFriends() {
        // The share-info request is built around a callback holding this activity and goes on the
        // application's queue, with no loading indicator, unlike loadIntegralData.
        final com.android.volley.Request request = ApiClient.getInstance().getUserModule().getUserApi().getShareInfo(new InviteFriendsCallback(this));
        MyApplication.getInstance().addToRequestQueue(request);

    }

    // 获取最新积分信息
    private void loadIntegralData() {
        // The loading indicator is shown before the request is queued.
        showLoading(this, "正在获取积分...");
        NetRequestManager.getInstance().addRequest(ApiClient.getInstance().getUserModule().getUserApi().getIntegralInfo(new IntegralInfoCallback(this)), "");
    }

    @Override
    protected void initParameter() {

        topBar.setCenterText("赚积分");

        // A null result leaves the fields at 0.
        UserData ud = UserDataMgr.getIntegral();
        if (ud != null) {
            integral = ud.integral;
            todayIntegral = ud.integralToday;
            integralCeiling = ud.integralCeiling;
        }

        // The cached values are drawn before the network call, so the screen is not blank while
        // the fresh figures load.
        updateViews();
        loadIntegralData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_get_integrate);
    }

    @OnClick({R.id.rl_sign, R.id.rl_psq, R.id.rl_yqhy, R.id.rl_jkrw})
    public void onTabClick(View v) {
        switch (v.getId()) {
            // 签到
            case R.id.rl_sign:
                // The sign-in row only shows a toast here.
                showToast("签到");
                break;
            // 赚积分
            case R.id.rl_psq:
                openEarnIntegralPage();
                break;
            // 邀请好友
            case R.id.rl_yqhy:
                inviteFriends();
                break;
            // 积分列表
            case R.id.rl_jkrw:
                openIntegralPage();
                break;
        }
    }
}
