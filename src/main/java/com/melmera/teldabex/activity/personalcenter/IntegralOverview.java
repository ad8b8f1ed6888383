/*
 * Summarises the user's points: the total, today's points and the ceiling, plus a list of earning
 * tasks, each with a button that leads to the matching screen. On every resume it reloads the
 * summary, saves the three figures through UserDataMgr when they change, rebuilds the shared items
 * list, and fetches the health-assessment URL. initParameter first shows the saved figures, so the
 * header is filled before the network answers. createItemListener builds each row's button action
 * by mapping the item's type string to an intent or to a helper such as openFlipCards or
 * shareInvite. Rows whose UF equals 1 are greyed and lose their listener.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.IntegerTodayBo;
import com.h.a.request.HealthManageIndexRequest;
import com.h.a.request.HealthManageIndexTask;
import com.h.a.response.HealthDetailResult;
import com.h.a.response.IntegralSummaryResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.adapter.CommonAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.ProductItem;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.teldabex.app.libbusiness.data.db.table.UserData;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.NoTitleBarWebViewActivity;
import com.melmera.teldabex.activity.circle.PushDynamicActivity;
import com.melmera.teldabex.activity.health.HealthZiceActivity;
import com.melmera.teldabex.activity.health.ZiceActivity;
import com.melmera.teldabex.phasetwo.physical.activity.PhysicalExamineWebActivity;
import com.melmera.teldabex.utils.PermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分 - 概况
 */
public class IntegralOverview extends BaseActivity {
    @ViewInject(R.id.topbar)
    private NavigationBar navigationBar;    //标题

    @ViewInject(R.id.numerical)
    private TextView integralText;          //积分

    @ViewInject(R.id.jrjf)
    private TextView todayIntegralText;     //今日积分

    @ViewInject(R.id.kzjf)
    private TextView ceilingIntegralText;   //可蛰积分

    @ViewInject(R.id.listview)
    private ListView listView;              //列表
    private CommonAdapter<IntegerTodayBo> adapter;

    /**
     * These three fields hold the figures currently on screen; loadOverview compares new values
     * against them to decide whether to save.
     */
    private int todayIntegral;
    private int ceilingIntegral;
    private int integral;

    /**
     * Set by loadHealthUrl on every resume. A tap on the risk-assessment item while the field is
     * still empty shows a toast and asks for the URL again.
     */
    String healthUrl = "";
    /**
     * The same list instance is cleared and refilled by loadOverview and backs the adapter, which
     * is created once, so notifyDataSetChanged is enough to show new rows.
     */
    private List<IntegerTodayBo> items = new ArrayList<IntegerTodayBo>();   //积分概况数据类

    private int pageNumber = 1;
    private int pageSize = 1;

    /**
     * Opens the rule screen with the integral rule type.
     */
    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {               //点击显示规则
            Bundle bundle = new Bundle();
            bundle.putSerializable("from", RuleActivity.RuleType.integral);
            showActivity(IntegralOverview.this, RuleActivity.class, bundle);
        }
    };

    /**
     * Captures the row's item; its type is compared against fixed strings. Some branches only set
     * intent, which is started at the end if it is non-null. Others navigate on their own and
     * leave intent null. Unknown types do nothing.
     */
    private View.OnClickListener createItemListener(final IntegerTodayBo item) {    //子项点击事件触发
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                String type = item.getType();
                if (TextUtils.equals(type, "integral_consumer")) {
                    intent = new Intent(IntegralOverview.this, MainActivity.class);
                    intent.putExtra("showMall", "showMall");
                } else if (TextUtils.equals(type, "integral_o2o_shop")) {
                    intent = new Intent(IntegralOverview.this, MainActivity.class);
                    intent.putExtra("showService", "showService");
                } else if (TextUtils.equals(type, "integral_jianKangQuan_dianZan") || TextUtils.equals(type, "integral_jianKangQuan_pingLun")) {
                    intent = new Intent(IntegralOverview.this, MainActivity.class);
                    intent.putExtra("showCircle", "showCircle");
                } else if (TextUtils.equals(type, "integral_jianKangQuan_beiDianZan") || TextUtils.equals(type, "integral_jianKangQuan_beiPingLun") || TextUtils.equals(type, "integral_jianKangQuan_faTie")) {
                    // Opens the post screen only when the permission check returns "0"; any other
                    // result leaves intent null, so nothing starts from this branch.
                    if (new PermissionManager().isPushPermission(IntegralOverview.this).equals("0")) {
                        intent = new Intent(IntegralOverview.this, PushDynamicActivity.class);
                        intent.putExtra("type", "1");
                    }
                } else if (TextUtils.equals(type, "integral_flip_cards") || TextUtils.equals(type, "integral_flip_cards_remedial") || TextUtils.equals(type, "integral_flip_cards_remedial_mark")) {
                    openFlipCards();
                } else if (TextUtils.equals(type, "integral_health_tiJian")) {
                    // Camera "0" plus voice permission opens the exam page. A missing voice
                    // permission or camera "1" shows a toast, and any other camera result does
                    // nothing.
                    if (new PermissionManager().isCameraPermission(IntegralOverview.this).equals("0")) {
                        if (new PermissionManager().isVoicePermission()) {
                            String url = UrlConfig.staticBase + "/static/app/check/check_main.htm";
                            intent = new Intent(IntegralOverview.this, PhysicalExamineWebActivity.class);
                            intent.putExtra("url", url);
                        } else {
                            Toast.makeText(IntegralOverview.this, "请前往 设置-应用权限管理-开启录音权限", Toast.LENGTH_LONG).show();
                        }
                    } else if (new PermissionManager().isCameraPermission(IntegralOverview.this).equals("1")) {
                        Toast.makeText(IntegralOverview.this, "请前往 设置-应用权限管理-开启相机权限", Toast.LENGTH_LONG).show();
                    }
                } else if (TextUtils.equals(type, "integral_health_ziCe")) {
                    intent = new Intent(IntegralOverview.this, HealthZiceActivity.class);
                } else if (TextUtils.equals(type, "integral_health_ceShi")) {
                    // The placeholder text in the configured URL is replaced by the account user
                    // ID.
                    String url = UrlConfig.questionnaireUrl.replace("用户ID", "" + MyApplication.getInstance().getAccountUserId());
                    intent = new Intent(IntegralOverview.this, ZiceActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("goBack", true);
                } else if (TextUtils.equals(type, "integral_health_fengXianPingGu")) {
                    // Empty while loadHealthUrl has not answered or has failed. Returning here
                    // skips the intent check at the end.
                    if (TextUtils.isEmpty(healthUrl)) {
                        showToast("请求失败");
                        loadHealthUrl();
                        return;
                    }
                    // healthUrl is relative and is prefixed with the API base.
                    String url = UrlConfig.apiBase + healthUrl;
                    intent = new Intent(IntegralOverview.this, ZiceActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("goBack", true);
                } else if (TextUtils.equals(type, "integral_health_renWu") || TextUtils.equals(type, "integral_health_task")) {
                    String url = UrlConfig.sysTaskListUrl.replace("用户ID", "" + MyApplication.getInstance().getAccountUserId());
                    intent = new Intent(IntegralOverview.this, NoTitleBarWebViewActivity.class);
                    intent.putExtra("url", url);
                } else if (TextUtils.equals(type, "integral_invite_friends")) {
                    // Asynchronous; it navigates from its own callback, so intent stays null here.
                    shareInvite();
                }

                if (intent != null) {
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * Renders the fields, not a response, so callers assign the fields first.
     */
    private void updateIntegralTexts() {    //更新积分
        integralText.setText(integral + "");
        ceilingIntegralText.setText(ceilingIntegral + "积分");
        todayIntegralText.setText(todayIntegral + "积分");

    }

    /**
     * Its parameters match MaterialDialog's button callback, so it can be passed as a method
     * reference in showCameraPermissionDialog. The "package:" URI opens this app's system details
     * page.
     */
    final void openAppSettings(MaterialDialog dialog, DialogAction which) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(settingsIntent);
    }

    /**
     * Shows a loading indicator, fetches the points summary, updates figures and cache, then
     * rebuilds the task list.
     */
    private void loadOverview() {   //请求数据
        showLoading(this, "正在获取积分...");
        VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getGoodsService().getMerchantApi().getIntegralSummary(new ApiService.Callback1<IntegralSummaryResponse>() {
            @Override
            public void onSuccess(IntegralSummaryResponse response) { //请求成功

                // Null figures fall back to 0.
                int integral = response.getIntegral().getIntegral() != null ? response.getIntegral().getIntegral() : 0;
                int todayIntegral = response.getIntegral().getIntegralToday() != null ? response.getIntegral().getIntegralToday() : 0;
                int ceilingIntegral = response.getIntegral().getIntegralCeiling() != null ? response.getIntegral().getIntegralCeiling() : 0;
                // Saves only when any figure differs from what is shown. For example, shown
                // 120/5/50 and server 120/10/50 means today's value changed, so it is saved; an
                // identical answer skips the write.
                if (integral != IntegralOverview.this.integral || todayIntegral != IntegralOverview.this.todayIntegral || ceilingIntegral != IntegralOverview.this.ceilingIntegral) {
                    UserDataMgr.saveUserIntegral(integral, todayIntegral, ceilingIntegral);
                }
                IntegralOverview.this.integral = integral;
                IntegralOverview.this.todayIntegral = todayIntegral;
                IntegralOverview.this.ceilingIntegral = ceilingIntegral;
                updateIntegralTexts();
                hideLoading();
                // Cleared first, so a response without today's items leaves the list empty even
                // when other items exist, because the other items are only read inside this check.
                items.clear();
                if (response.getIntegralToday() != null) {
                    items.addAll(response.getIntegralToday());
                    if (response.getIntegralOther() != null) {
                        for (IntegerTodayBo iter : response.getIntegralOther()) {
                            // Integer.valueOf(0).equals tolerates a null UF; only other items
                            // whose UF is exactly 0 are added, so null or 1 are dropped.
                            if (Integer.valueOf(0).equals(iter.getUF())) {
                                items.add(iter);
                            }
                        }
                    }
                }
                updateItemList();
            }

            @Override
            public void onError(String s, String info) {
                // On error, the previous figures and list stay on screen.
                hideLoading();
                showToast("请求失败");
            }
        }), "");
    }

    private void updateItemList() {         //列表更新
        // The adapter is built once over items; later calls only notify it.
        if (adapter == null) {
            adapter = new CommonAdapter<IntegerTodayBo>(this, items, R.layout.integral_overview_item) {
                @Override
                public void convert(ViewHolder viewHolder, int position, IntegerTodayBo item) {
                    // A position equal to items.size() is one past the last item, treated here as
                    // the footer row set below; tapping it opens the points mall.
                    if (items.size() == position) {
                        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigators.getPageNavigator().gotoIntegralMall(IntegralOverview.this);
                            }
                        });
                        return;
                    }
                    Integer integral = item.getIntegral();
                    // Sign-in and the two shopping names show fixed texts; every other row shows
                    // the item's own points.
                    if (TextUtils.equals("登录签到", item.getName())) {
                        viewHolder.setText(R.id.numerical, "+" + "5" + "分");
                    } else if (TextUtils.equals("商城购物", item.getName()) || TextUtils.equals("周边服务消费", item.getName())) {
                        viewHolder.setText(R.id.numerical, "1:1" + "分值");
                    } else {
                        viewHolder.setText(R.id.numerical, "+" + integral + "分");
                    }
                    // An empty name shows as "其它".
                    viewHolder.setText(R.id.nameTxt, TextUtils.isEmpty(item.getName()) ? "其它" : item.getName());
                    TextView tv = (TextView) viewHolder.getView(R.id.zhuanjifenBt);
                    TextView nameTv = (TextView) viewHolder.getView(R.id.nameTxt);
                    TextView numTv = (TextView) viewHolder.getView(R.id.numerical);
                    // The first time a row view is bound, its original background and colours are
                    // stored in the tag. Recycled views keep the tag, so a greyed view reused for
                    // an active row gets its defaults back in the else branch.
                    if (tv.getTag() == null) {
                        tv.setTag(new Object[]{tv.getBackground(), tv.getTextColors(), nameTv.getTextColors(), numTv.getTextColors()});
                    }
                    Object[] defaults = (Object[]) tv.getTag();
                    // UF equal to 1 greys the row, except for the two shopping names, which always
                    // stay active.
                    if (Integer.valueOf(1).equals(item.getUF()) && !TextUtils.equals("商城购物", item.getName()) && !TextUtils.equals("周边服务消费", item.getName())) {
                        tv.setTextColor(getResources().getColor(R.color.text9b9b9b));
                        tv.setBackground(null);
                        viewHolder.setTextColorRes(R.id.nameTxt, R.color.text9b9b9b);
                        viewHolder.setTextColorRes(R.id.numerical, R.color.text9b9b9b);
                        // The listener set in the else branch makes the view clickable again when
                        // it is recycled for an active row.
                        tv.setOnClickListener(null);
                        tv.setClickable(false);
                    } else {
                        tv.setBackground((Drawable) defaults[0]);
                        tv.setTextColor((ColorStateList) defaults[1]);
                        nameTv.setTextColor((ColorStateList) defaults[2]);
                        numTv.setTextColor((ColorStateList) defaults[3]);
                        tv.setOnClickListener(createItemListener(item));
                    }
                }
            };
            // The footer is set before the adapter is attached to the list.
            adapter.setFooterLayout(R.layout.layout_goto_integral_mall_bt);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shown when the permission result for code 2300 is not fully granted; its button opens the
     * app settings.
     */
    private void showCameraPermissionDialog() {
        new MaterialDialog.Builder(this).title("未开应用权限")
                .content("请前往 设置-应用权限管理-开启相机权限")
                .positiveText("确定").positiveColorRes(R.color.them_color)
                .onPositive(this::openAppSettings)
                .show();
    }

    /**
     * Fetches invite data through searchCustomer and passes its detailUrl, stock, specification
     * and brand to the invite share screen. The request is tagged with this class's canonical
     * name.
     */
    private void shareInvite() {
        // 分享邀请好友

        VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getGoodsService().getMerchantApi().searchCustomer(new ApiService.Callback1<ProductItem>() {
            @Override
            public void onSuccess(ProductItem response) {
                Navigators.getNavigator().showInviteShare(IntegralOverview.this, response.detailUrl, response.stock, response.specification, response.brand, 0);
            }

            @Override
            public void onError(String s, String info) {
                showToast("获取邀请码失败:" + info);
            }
        }), IntegralOverview.class.getCanonicalName());
    }

    private void openFlipCards() {
        // The same user ID placeholder substitution as the other task URLs.
        final String url = UrlConfig.flipCardsUrl.replace("用户ID", "" + MyApplication.getInstance().getAccountUserId());
        Intent intent = new Intent(this, Zhuanjifen.class);
        intent.putExtra("fromJifen", true);
        intent.putExtra("url", url);
        intent.putExtra("title", "赚积分");
        startActivity(intent);

    }

    /**
     * Requests a single record (page 1, size 1, post type 0). It prefers the redirect URL and
     * falls back to the default URL. Errors are ignored, so healthUrl keeps its earlier value.
     */
    private void loadHealthUrl() {

        String token = MyApplication.getInstance().getToken();
        HealthManageIndexRequest api = new HealthManageIndexRequest(token);
        api.setPageSize(1);
        api.setPageNum(1);
        api.setPostType(0);
        HealthManageIndexTask task = new HealthManageIndexTask(api, new Response.Listener<HealthDetailResult>() {
            @Override
            public void onResponse(HealthDetailResult healthDetailResult) {
                if (!TextUtils.isEmpty(healthDetailResult.getRedirectUrl())) {
                    healthUrl = healthDetailResult.getRedirectUrl();
                } else {
                    // This may also be null or empty; the tap handler's TextUtils.isEmpty covers
                    // both.
                    healthUrl = healthDetailResult.getDefaultUrl();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    @Override
    protected void initParameter() {
        navigationBar.setCenterText("我的积分");
        navigationBar.setRightText("积分规则");
        navigationBar.setRightTvOnClickListener(rightClickListener);
        // Shows the saved figures before the network answer; with no saved data all three stay 0.
        UserData data = UserDataMgr.getIntegral();
        if (data != null) {
            this.integral = data.integral;
            todayIntegral = data.integralToday;
            ceilingIntegral = data.integralCeiling;
        }

        updateIntegralTexts();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_integral_overview);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("version", "gogogo123" + requestCode);
        if (requestCode == 2300) {
            // All of at least three results must be granted. For example, two granted and one
            // denied, or fewer than three results, both lead to the settings dialog.
            if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, PushDynamicActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            } else {
                showCameraPermissionDialog();
            }
        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from a task page refreshes the figures
        // and the assessment URL.
        loadOverview();
        loadHealthUrl();

    }

    /**
     * Bound to right_tv through the annotation; it opens the points detail list.
     */
    @OnClick(R.id.right_tv)
    public void toRight(View view) {
        showActivity(this, IntegralDetailsActivity.class);
    }
}
