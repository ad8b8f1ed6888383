/*
 * Hosts the app's five-tab home screen: a CommonTabLayout drives showTab, which swaps fragments
 * inside R.id.content and then has configureTopBar rebuild the one shared TopBarLayout, reload the
 * ad list and start an update check. Network and ShareSDK results are funnelled into handleMessage
 * through the static netHandler (what codes 2, 3, 4, 19, 20 and 32), so ad scheduling, push-tag
 * syncing and WeChat authorization all continue on that handler's thread. Login state lives in
 * SharePreference and the token, and onResume, onNewIntent and the guide overlay call
 * syncPushTags, which chains daily check-in, ad loading and push-tag updates. initParameter must
 * run first: it injects views, creates the handlers and fragments, and registers the receiver and
 * EventBus subscription that onDestroy releases.
 */
package com.melmera.teldabex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.appupdate.core.UpdateCallback;
import com.appupdate.core.UpdateChecker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.h.a.model.APIMessageBO;
import com.h.a.model.HotSaleActivity;
import com.h.a.model.SysVersionControl;
import com.h.a.model.UserSign;
import com.h.a.request.MessageDetailRequest;
import com.h.a.request.MessageDetailTask;
import com.h.a.request.MessageListRequest;
import com.h.a.request.MessageListTask;
import com.h.a.request.SignLoginCall;
import com.h.a.request.SignLoginRequest;
import com.h.a.request.VersionControlGetNewCall;
import com.h.a.request.VersionControlGetNewRequest;
import com.h.a.response.MessageListResponse;
import com.h.a.response.MessageResponse;
import com.h.a.response.UserSignResponse;
import com.h.a.response.VersionControlResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.model.AccountProfile;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ShareInfo;
import com.teldabex.app.libbusiness.common.model.TabItem;
import com.teldabex.app.libbusiness.common.model.response.ClassIdResponse;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.circle.LoadHtmlActivity;
import com.melmera.teldabex.dialog.CheckInResultDialog;
import com.melmera.teldabex.bean.Tag;
import com.melmera.teldabex.fragment.HealthCircleFragment;
import com.melmera.teldabex.fragment.MyPersonalFragment;
import com.melmera.teldabex.fragment.NewHealthManageFragment;
import com.melmera.teldabex.fragment.NewNearByFragment;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.phasetwo.LoginBlueMainFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.NewEmallIndexFragment;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.utils.DeviceUtil;
import com.melmera.teldabex.utils.UpdateApp;
import com.melmera.teldabex.widget.TopBarLayout;
import com.melmera.teldabex.widget.scan.CaptureActivity;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 应用主页
 */
public class MainActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

    /**
     * 登录状态
     */
    private static String loginStatus = "0";

    /**
     * 退出操作记录
     */
    private int backPressCount;

    /**
     * 当前城市名称
     */
    private String cityName;

    /**
     * 选择的城市名称
     */
    private String chosenCityName;

    /**
     * 广告、活动
     */
    private List<HotSaleActivity> actList;
    /**
     * 当前广告
     **/
    private HotSaleActivity pendingAct;
    /**
     * 健康圈
     */
    HealthCircleFragment healthCircleFragment;
    /**
     * 周边
     */
    NewNearByFragment nearbyFragment;
    /**
     * 商城
     */
    NewEmallIndexFragment mallFragment;
    /**
     * 个人
     */
    MyPersonalFragment personalFragment;
    /**
     * 网络处理控制
     */
    public static Handler netHandler;
    /**
     * Created and registered once in initParameter, where the null check prevents a second
     * registration, and unregistered in onDestroy; it receives the broadcasts that logoutAndNotify
     * and logoutWithBroadcast send with broadcastAction.
     */
    private MainReceiver receiver;
    /**
     * 底部导航标签
     */
    @ViewInject(R.id.cl_main)
    private CommonTabLayout tabLayout;
    /**
     * 浮动图标
     */
    @ViewInject(R.id.ivShow)
    private ImageView adImage;
    /**
     * 应用
     */
    private MyApplication app = MyApplication.getInstance();
    /**
     * 极光推送标签集合
     */
    private Set<String> pushTags = new LinkedHashSet<String>();
    /**
     * Public and static so code without a reference to this activity can post to it; any message
     * it receives re-reads the unread count, but only while a token exists and tab 0 is showing,
     * otherwise the message is dropped.
     */
    public static Handler refreshHandler;
    /**
     * Audience code copied from the ad's getUserType in updateTopBarSchedule: "1", "2" and "3"
     * restrict the startup and floating ad to certain login states, and any other value, including
     * the initial empty string, shows it to everyone. It is used as a switch subject, so it must
     * never be null; updateTopBarSchedule maps a null user type to "".
     */
    private String adTarget = "";
    /**
     * Snapshot of the "loginType" preference taken in updateTopBarSchedule; the ad audience checks
     * compare it with "6", so it keeps its old value until the next matching ad arrives.
     */
    private String loginType = "";

    /**
     * Maps a ShareSDK platform name to the numeric code this activity uses for it;
     * preparePlatformCodes stores 4 for Wechat.NAME, the same number passed to
     * checkThirdPartyBinding and bindThirdParty.
     */
    private final HashMap<String, Integer> platformCodes = new HashMap<>();
    /**
     * 是否正在验证
     */
    protected boolean authInProgress = false;
    /**
     * 是否执行微信登录
     */
    protected boolean wxBound = false;

    /**
     * Day-only pattern shared by updateCurrentCity, which stores today's string under
     * "isShowDialog" to limit the city prompt to once a day, and updateTopBarSchedule, which
     * round-trips the ad window through it to drop the time of day.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the transaction most recently begun by showTab or showLoginFragment; each begins a
     * fresh one and commits it before returning, so no other code should reuse it.
     */
    FragmentTransaction fragmentTransaction = null;
    /**
     * Action string shared by both logout methods, the IntentFilter in initParameter and
     * MainReceiver; changing it in one place alone stops the receiver from seeing logout messages
     * and login_type requests.
     */
    private String broadcastAction = "MAIN_BROADCAST_ACTION";

    /**
     * Index of the visible tab, 0 to 4 in tabTitles order; it decides which ads match (popUpSite
     * equals currentTab + 1), whether the unread count is refreshed and where the floating ad
     * sits. onDestroy resets it to 0.
     */
    private int currentTab = 0;

    /**
     * Last unread count given to setMessageCount; configureTopBar(0) re-applies it so the badge
     * comes back when returning to tab 0 without a new request.
     */
    private int messageCount = 0;

    /**
     * Full-screen guide overlay; onClick walks it from guide2 through guide5 and then hides it.
     */
    @ViewInject(R.id.guide)
    private ImageView guideView;

    /**
     * Runs from 0 to 4 and is advanced by onClick; at 4 the overlay is hidden and the step stays
     * there, so later clicks only sync push tags again.
     */
    private int guideStep = 0;

    /**
     * The one guide bitmap currently decoded; recycleGuideBitmap frees it before the next is
     * loaded, so at most one guide image is held.
     */
    private Bitmap guideBitmap;

    /**
     * 活动信息
     */
    public static ShareInfo adConfig;

    /**
     * "0" before any authorization, "1" once authorizePlatform starts, "2" when the user info has
     * arrived in handleMessage; onResume treats "1" with no WeChat binding as an unfinished
     * authorization and logs the user out.
     */
    private String authState = "0";

    /**
     * Flat list of city entities appended by loadCityList from the grouped List<Entity[]> the
     * server returns.
     */
    private List<Entity> cityList = new ArrayList<Entity>();

    /**
     * One top bar shared by all five tabs; configureTopBar and setupHealthTopBar overwrite its
     * title, icons, listeners and badge on every switch, so any tab-specific setting must be set
     * again in each case that needs it.
     */
    @ViewInject(R.id.topbar)
    private TopBarLayout topBar;

    /**
     * Static so MainReceiver and every login-dialog callback can call loginByWeChat,
     * loginBySinaWeibo or loginByQQ on it; initFragments replaces it with a new instance each time
     * it runs.
     */
    public static LoginBlueMainFragment loginFragment;

    /**
     * Static and created in initFragments; routeAdTarget and the tab 0 title click call into it,
     * so it must exist before any ad is routed.
     */
    public static NewHealthManageFragment healthManageFragment;

    /**
     * Re-read from the "platform" preference in initParameter and onNewIntent; both logout methods
     * clear the preference but leave this field as it is.
     */
    private String platform;

    /**
     * Titles in tab order; the index into this array is the position passed to showTab and
     * configureTopBar, and tabIcons and tabIconsSelected must have the same length because
     * initTabs indexes all three with one counter.
     */
    private String[] tabTitles = {"健康管理", "健康圈", "周边", "健康商城", "我的"};

    /**
     * Unselected icon per tab, passed as the third TabItem argument in initTabs.
     */
    private int[] tabIcons = {R.drawable._v_blue_home_home, R.drawable._v_blue_home_life,
            R.drawable._v_blue_home_selftest, R.drawable._v_blue_home_service, R.drawable._v_blue_home_community};

    /**
     * Selected icon per tab, passed as the second TabItem argument in initTabs.
     */
    private int[] tabIconsSelected = {R.drawable._v_blue_home_service_pressed, R.drawable._v_blue_home_life_pressed,
            R.drawable._v_blue_home_home_pressed, R.drawable._v_blue_home_selftest_pressed, R.drawable._v_blue_home_community_pressed};

    /**
     * Filled once by initTabs and handed to tabLayout.setTabData.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Shared by the tab 0 message icon and its corner badge.
     * CommonUtils.popupLoginIfTokenInvalidatedOfList picks the callback: onLoggedOn opens the
     * message list page, while onCancel receives the login method the user chose ("1", "2" or "3")
     * and starts it through loginFragment; any other type does nothing.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CommonUtils.popupLoginIfTokenInvalidatedOfList(MainActivity.this, new CommentUtil.OnLoginDialogCancelListListener() {
                @Override
                public void onCancel(String type) {
                    switch (type) {
                        case "1":
                            loginFragment.loginByWeChat();
                            break;
                        case "2":
                            loginFragment.loginBySinaWeibo();
                            break;
                        case "3":
                            loginFragment.loginByQQ();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onLoggedOn() {
                    /***
                     * 跳转到消息列表
                     */
                    Navigators.getNavigator().openPage(MainActivity.this, 2, getString(R.string.title_message));
                }
            });
        }
    };


    /**
     * Always stores skin type "3" before reading it back, so loadSkin receives "3" unless
     * MyApplication.defaultCount is 2. logoutAndNotify sets defaultCount to 2, which makes the
     * next theme load skip loadSkin once and reset the counter to 0; updateTheme uses the same
     * one-shot skip.
     */
    @Override
    protected void loadThemeType() {
        SharePreference.saveInfo(MainActivity.this, "skinType", "3");
        if (MyApplication.defaultCount != 2) {
            loadSkin(SharePreference.getInfo(MainActivity.this, "skinType", "0"), true);
        } else {
            MyApplication.defaultCount = 0;
        }
    }


    @Override
    protected void initParameter() {
        ViewUtils.inject(this);
        netHandler = new Handler(this);
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                /*************刷新健康管理消息红点*************/
                if (!TokenChecker.isNull(MainActivity.this)) {
                    if (currentTab == 0) {
                        loadMessageCount();
                    }
                }
            }
        };
        /***
         * 初始化tab布局
         */
        initTabs();
        // Asks for storage access with request code 1 before the location and city lookups start;
        // the answer arrives in onRequestPermissionsResult.
        requestStoragePermissions();
        locateCity();
        loadCityList();
        setupHealthTopBar();

        preparePlatformCodes();
        MyApplication.getInstance().addActivity(this);
        // Hands the stored token to the API layer before any ApiServiceImpl request below is
        // built, so the profile request carries it.
        ApiServiceImpl.getInstance().setToken(SharePreference.getTokenString(this));

        platform = SharePreference.getInfo(MainActivity.this, "platform", "");

        // Only a logged-in user has a profile to fetch; the callback saves userId and
        // invitationCode to preferences, and an error leaves the previously saved values in place.
        if (!TokenChecker.isNull(MainActivity.this)) {
            /**
             * 获取用户信息
             */
            VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getGoodsService().getMerchantApi().fetchProfile(new ApiService.Callback1<AccountProfile>() {
                        @Override
                        public void onSuccess(AccountProfile accountProfile) {
                            /***
                             * 用户id保存
                             */
                            SharePreference.saveUserId(MainActivity.this, "" + accountProfile.userId); //保存userId
                            SharePreference.saveInvitationCode(MainActivity.this, accountProfile.invitationCode); //保存邀请码
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                        }
                    }), "MainActivity");
        }

        initFragments();

        setupFloatClick();

        /****
         * 设置红点不显示
         */
        topBar.setRightIconVisible(false);

        // The receiver and the EventBus subscription are paired with the unregister calls in
        // onDestroy; onLoginEvent only fires after this registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction(broadcastAction);
        if (receiver == null) {
            receiver = new MainReceiver();
            registerReceiver(receiver, filter);
        }
        EventBus.getDefault().register(this);
    }

    /****
     * 初始化TAB
     */
    private void initTabs() {
        // Builds one TabItem per title, pairing it with the selected and unselected icon at the
        // same index. Selecting position 0 hides the floating ad before switching, any other
        // position goes straight to showTab, and reselecting the current tab does nothing. The dot
        // on the last tab stays until configureTopBar(4) stores "0" under "dotShow" for a
        // logged-in user, so an empty preference means the dot has never been cleared.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabItem(tabTitles[i], tabIconsSelected[i], tabIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        adImage.setVisibility(View.GONE);
                        showTab(0);
                        break;

                    default:
                        showTab(position);
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        if (SharePreference.getInfo(MainActivity.this, "dotShow", "").length() <= 0) {
            tabLayout.showDot(4);
        }
    }

    /***
     * 加载未读消息数
     */
    private void loadMessageCount() {
        // Requests page 1 with page size 1 because only the response's unread total is used, not
        // the messages themselves. A null unread value counts as 0, and a null response or network
        // error leaves the badge as it was; an unread total of 3 reaches setMessageCount(3), which
        // draws 3 only if tab 0 is still current.
        MessageListRequest request = new MessageListRequest(MyApplication.getInstance().getToken());
        request.setPageNum(1);
        request.setType("0");
        request.setPageSize(1);
        MessageListTask task = new MessageListTask(request,
                new Response.Listener<MessageListResponse>() {
                    @Override
                    public void onResponse(MessageListResponse response) {
                        if (response != null) {
                            int count = 0;
                            if (response.getUnreadMessageNo() != null) {
                                count = response.getUnreadMessageNo();
                            }
                            setMessageCount(count);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        MyApplication.getInstance().addToRequestQueue(task);
    }

    /****
     * 检查更新
     */
    private void checkAppUpdate() {
        // Called from configureTopBar, so every tab switch starts a version check.
        fetchVersionInfo();
    }

    private void fetchVersionInfo() {
        // The server's version control decides first: when it reports isUpdate,
        // UpdateApp.judgeVersion gets the version, force flag, description and download URL. A
        // null response, a missing SysVersionControl, isUpdate false or a network error each fall
        // back to showUpdateDialog and the UpdateChecker path.
        VersionControlGetNewRequest request = new VersionControlGetNewRequest(MyApplication
                .getInstance().getToken());
        request.setType(21);
        request.setAppType(1);
        VersionControlGetNewCall call = new VersionControlGetNewCall(request,
                new Response.Listener<VersionControlResponse>() {
                    @Override
                    public void onResponse(VersionControlResponse response) {
                        if (response != null) {
                            SysVersionControl sysVersion = response.getVersionControl();
                            if (sysVersion != null && response.getVersionControl().isUpdate()) {
                                String des = sysVersion.getDescription();
                                String version = sysVersion.getVersion();
                                boolean isForce = sysVersion.isForceUpdate();
                                String url = sysVersion.getDownloadUrl();
                                new UpdateApp(MainActivity.this).judgeVersion(version, isForce, des, url);
                            } else {
                                showUpdateDialog();
                            }
                        } else {
                            showUpdateDialog();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showUpdateDialog();
                    }
                });

        MyApplication.getInstance().addToRequestQueue(call);
    }

    /**
     * 获取版本信息并提示下载
     */
    private void showUpdateDialog() {

        // UpdateChecker reports a found update as JSON; the dialog shows data.releaseNote and can
        // be dismissed only in debug builds, because cancelable follows DeviceUtil.isDebugVersion.
        // Its single "下载" button parses the same JSON again and downloads data.downloadURL only
        // when code is "0". A missing releaseNote throws a JSONException that is printed, and no
        // dialog appears; onNoUpdate does nothing.
        UpdateChecker.check(MainActivity.this, getString(R.string.provider_file),
                new UpdateCallback() {
                    @Override
                    public void onUpdateFound(final String json) {
                        try {
                            JSONObject jb = new JSONObject(json);
                            final String releaseNote = jb.getJSONObject("data").getString(
                                    "releaseNote");
                            new MaterialDialog.Builder(MainActivity.this).title("更新提醒").cancelable(DeviceUtil.isDebugVersion(MainActivity.this))
                                    .content(releaseNote).contentColorRes(R.color.text).negativeText("下载")
                                    .negativeColorRes(R.color.them_color)
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog,
                                                            @NonNull DialogAction which) {
                                            try {
                                                JSONObject jo = new JSONObject(json);
                                                String code = jo.getString("code");
                                                if ("0".equals(code)) {
                                                    String url = jo.getJSONObject("data")
                                                            .getString("downloadURL");

                                                    UpdateCallback.download(MainActivity.this, url);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNoUpdate() {

                    }

                });

    }


    // 活动标记变化时重置自定义打开状态
    private void saveOpenMark(Context context, HotSaleActivity act) {

        // Keeps one campaign mark per popUpSite under "mark_open" plus the site. When the stored
        // mark differs from adConfig.title (the sale's update mark set in updateTopBarSchedule),
        // the "customOpen" flag for that site is cleared so the timed display can happen again,
        // and the new mark is stored. adConfig must be non-null when this runs.
        String mk = SharePreference.getInfo(context, "mark_open" + act.getPopUpSite(), "");

        if (mk == null || !SharePreference.getInfo(context, "mark_open" + act.getPopUpSite(), "").equals(MainActivity.adConfig.title)) {
            SharePreference.saveInfo(MainActivity.this, "customOpen" + act.getPopUpSite(), "");
            SharePreference.saveInfo(MainActivity.this, "mark_open" + act.getPopUpSite(), MainActivity.adConfig.title);
        }
    }

    /**
     * Hides every fragment that has been created, whether added or not, so showTab can then show
     * exactly one; the login fragment is included because tab 4 swaps between it and
     * personalFragment.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (healthManageFragment != null) {
            transaction.hide(healthManageFragment);
        }
        if (healthCircleFragment != null) {
            transaction.hide(healthCircleFragment);
        }
        if (nearbyFragment != null) {
            transaction.hide(nearbyFragment);
        }
        if (mallFragment != null) {
            transaction.hide(mallFragment);
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
        if (loginFragment != null) {
            transaction.hide(loginFragment);
        }
    }

    /**
     * authInProgress turns a second call into a no-op until handleMessage (codes 2 and 3), a
     * logout or onResume clears it. Removing a still-valid account forces a fresh authorization
     * instead of reusing a stored one. showUser(null) requests the authorized user's info, whose
     * result reaches onComplete, onError or onCancel with ACTION_USER_INFOR and is forwarded to
     * netHandler.
     */
    private void authorizePlatform(Platform platform) {
        if (!authInProgress) {
            authInProgress = true;
            authState = "1";
            CommonUtils.showLoading(this, getString(R.string.acquiring_third_party_auth));
            // 使用SSO授权，通过客户端授权
            platform.SSOSetting(true);
            platform.setPlatformActionListener(this);
            //先移除授权
            if (platform.isValid()) {
                platform.removeAccount();
            }
            //开启授权
            platform.authorize();
            platform.showUser(null);
        }
    }

    /**
     * Opens the system details page for this package so the user can grant permissions by hand;
     * the dialog arguments only match the MaterialDialog callback signature.
     */
    void openAppSettings(MaterialDialog dialog, DialogAction which) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }

    /***
     * 显示分享弹窗或执行广告跳转
     *
     * @param act
     * @param image
     */
    private void handleAdAction(HotSaleActivity act, GlideDrawable image, boolean isShare) {
        // With isShare true, which is the startup-ad path, it shows the share alert built from the
        // loaded image and ignores act. Otherwise act's jump type decides: type 1 turns act into a
        // FeedItem whose type comes from getJumpInfoType, with codes "1", "2", "4", "5", "6" and
        // "7" mapped and the ad URL as itemId, then routes it; any other jump type opens
        // HotelActivity with the hot name as title and the ad URL, both read from adConfig.
        boolean useShare = isShare;
        if (useShare) {
            CommonUtils.showShareServiceAlert(this, image);
        } else {

            switch (act.getJumpType()) {
                case 1:
                    FeedItem feedItem = new FeedItem();
                    // A jump info type whose string form is "5", for example, makes a merchant
                    // item, and routeAdTarget then converts the ad URL into the merchant id.
                    String st = act.getJumpInfoType().toString();
                    if ("1".equals(st)) {
                        feedItem.feedType = FeedItem.FeedType.news;
                    } else if ("2".equals(st)) {
                        feedItem.feedType = FeedItem.FeedType.commodity;
                    } else if ("4".equals(st)) {
                        feedItem.feedType = FeedItem.FeedType.news_jg;
                    } else if ("5".equals(st)) {
                        feedItem.feedType = FeedItem.FeedType.merchant;
                    } else if ("6".equals(st)) {
                        feedItem.feedType = FeedItem.FeedType.mc_service;
                    } else if ("7".equals(st)) {
                        feedItem.feedType = FeedItem.FeedType.app;
                    }
                    feedItem.itemId = act.getAdsUrl();
                    feedItem.title = act.getHotName();
                    routeAdTarget(feedItem);
                    break;
                default:
                    openHotelPage(adConfig.iconUrl2, adConfig.content);
                    break;
            }
        }
    }

    /***
     * 按类型跳转
     *
     * @param item
     */
    private void routeAdTarget(FeedItem item) {
        // Reads itemId differently per type: commodity, merchant and mc_service convert it to a
        // Long id with DataConverter (service pages also get the current city's entityId), news
        // treats it as a URL, and app treats it as the suffix of an intent action. Types without a
        // case do nothing.
        switch (item.feedType) {
            // 商品
            case commodity:
                Long commodityId = DataConverter.toLong(item.itemId);
                Navigators.getQuickTestNavigator().openGoodsDetail(this, commodityId);
                break;
            // 商家
            case merchant:
                Long merchantId = DataConverter.toLong(item.itemId);
                Navigators.getNavigatorFactory().openMerchantPage(this, merchantId);
                break;
            // 服务
            case mc_service:
                Long serviceId = DataConverter.toLong(item.itemId);
                Navigators.getNavigatorFactory().openServicePage(this, serviceId, SharePreference.getCurrentCity(this).entityId);
                break;
            // 资讯
            case news:
                // Goods pages carrying "YSJuanPiGoodsID" go to JuanPiActivity with the user id
                // appended as subchannel and proId cut from after the last '='; an itemId ending
                // in "YSJuanPiGoodsID=123" gives proId "123". With no '=' at all, lastIndexOf
                // returns -1 and the whole itemId becomes proId.
                if (item.itemId.contains("YSJuanPiGoodsID")) {
                    Intent int1 = new Intent(this, JuanPiActivity.class);
                    Bundle bl1 = new Bundle();
                    bl1.putString("title", "商品详情");
                    bl1.putString("url", item.itemId + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                    try {
                        bl1.putString("proId", item.itemId.substring(item.itemId.lastIndexOf("=") + 1));
                    } catch (Exception e) {

                    }
                    int1.putExtras(bl1);
                    startActivity(int1);
                    break;
                }
                // Any other news item opens as a plain page in HotelActivity with the item title
                // and URL.
                Intent int1 = new Intent(this, HotelActivity.class);
                Bundle bl1 = new Bundle();
                bl1.putString("title", item.title);
                bl1.putString("url", item.itemId);
                bl1.putString("isBack", "isBack");
                int1.putExtras(bl1);
                startActivity(int1);
                break;
            // 跳原生界面
            case app:
                // "chunyuyisheng" items are handed to healthManageFragment, which must already be
                // created; "yitiji" items also log analytics event "003" first. The action is
                // "action.teldabex.html." plus itemId, so an activity must declare that exact
                // action or startActivity throws ActivityNotFoundException.
                if (item.itemId.contains("chunyuyisheng")) {
                    healthManageFragment.skipDoctorH5(true, item.title);
                } else {
                    if (item.itemId.toString().contains("yitiji")) {
                        MobclickAgent.onEvent(this, "003");
                    }

                    Intent intent = new Intent("action.teldabex.html." + item.itemId);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /***
     * 重置城市
     */
    void resetChosenCity(Long cityId, MaterialDialog dialog, DialogAction view) {
        // Clears the chosen city to id 0 with an empty title and tells the API layer to use 0 as
        // the chosen id and cityId as the located one. Because the chosen title is now empty,
        // applyCity falls back to LocationHelper's city name, so the top bar shows the located
        // city. The dialog and view arguments only let the positive-button lambda call this.
        Long c = 0L;
        SharePreference.updateChooseCity(this, c, "");
        ApiServiceImpl.getInstance().setUserIds(c, cityId);
        applyCity(SharePreference.getChooseCity(this));
    }

    /**
     * Passes the stored "bgColor" as "isbg", falling back to the top bar colour resource when the
     * preference is missing or blank; a stored "   " trims to length 0 and is replaced. Any
     * exception while building or starting the intent is swallowed, leaving the user on this
     * screen.
     */
    private void openHotelPage(String title, String url) {
        try {
            Intent intent = new Intent(this, HotelActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("isBack", "isBack");
            bundle.putString("url", url);
            String nk = SharePreference.getInfo(this, "bgColor",
                    CommonUtils.changeColorToString(this, R.color._v_blue_topbar_bg));
            if (nk != null && nk.trim().length() == 0) {
                nk = CommonUtils.changeColorToString(this, R.color._v_blue_topbar_bg);
            }
            bundle.putString("isbg", nk);
            intent.putExtras(bundle);

            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /****
     * 签到
     *
     * @param isToday 是否是今日签到
     */
    private void requestDailyCheckIn(boolean isToday) {

        // Sends at most one check-in per day: when the stored check-in date is the same day as
        // now, daysOfTwo returns 0 and the ad list loads at once. The only caller passes false, so
        // type 1 is sent. A successful response sets loginStatus back to "0" and saves today; if
        // the user had not signed yet a CheckInResultDialog appears and the ads load only after it
        // is dismissed or cancelled, so the ad popup does not cover it. Other successful outcomes
        // load ads immediately; a network error loads nothing.
        if (CommonUtils.daysOfTwo(new Date(), SharePreference.getDailyCheckInDate(this)) != 0) {
            SignLoginRequest request = new SignLoginRequest(MyApplication.getInstance().getToken());
            request.setType(isToday ? 2 : 1);
            SignLoginCall call = new SignLoginCall(request,
                    new Response.Listener<UserSignResponse>() {
                        @Override
                        public void onResponse(UserSignResponse response) {
                            if (response.isSuccess()) {
                                UserSign userSign = response.getUserSign();
                                loginStatus = "0";
                                if (userSign != null) {
                                    boolean isSign = userSign.getIsSign();
                                    Integer score = userSign.getIntegral();
                                    Integer continuedDays = userSign.getDay();

                                    if (score == null) {
                                        score = 0;
                                    }
                                    if (continuedDays == null) {
                                        continuedDays = 0;
                                    }
                                    // 保存签到日期
                                    SharePreference.setDailyCheckInDate(MainActivity.this, new Date());

                                    // isSign false means this request did the sign-in, so score
                                    // and continuedDays describe today's reward; a null integral
                                    // or day count is shown as 0.
                                    if (!isSign && score != null && continuedDays != null) {
                                        CheckInResultDialog dialog = new CheckInResultDialog(
                                                MainActivity.this);
                                        dialog.showResult(score, continuedDays);
                                        dialog.show();
                                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface arg0) {
                                                loadActivityList();
                                            }
                                        });
                                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface arg0) {
                                                loadActivityList();
                                            }
                                        });
                                    } else {
                                        //今天已签到过，加载首页广告
                                        loadActivityList();
                                    }
                                } else {
                                    //userSign为空，加载首页广告
                                    loadActivityList();
                                }
                            } else {
                                //success不为true，加载首页广告
                                loadActivityList();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });

            MyApplication.getInstance().addToRequestQueue(call);
        } else {
            loadActivityList();
        }
    }

    /**
     * 加载活动、广告列表
     */
    private void loadActivityList() {
        // Sends the ad list request with netHandler and what code 20; the JSON comes back in
        // handleMessage case 20, which matches entries to the current tab. showTab calls this on
        // every switch, so each tab gets its own ads.
        HashMap<String, String> map = new HashMap<>();
        RequestHelper.request(this, 1, netHandler, 20, ApiUrls.activityAdMainInfosUrl, map);
    }

    /**
     * 根据用户id查询用户标签列表
     */
    private void loadUserTags() {
        // Same pattern with what code 32; handleMessage turns the returned userTagList into push
        // tags.
        RequestHelper.request(this, 1, netHandler, 32, ApiUrls.userTagByUidUrl, null);
    }

    /**
     * Decodes a raw resource in RGB_565, two bytes per pixel instead of the four of ARGB_8888, so
     * a 1080x1920 guide image takes 1080 * 1920 * 2 = 4,147,200 bytes, about 4.1 MB instead of 8.3
     * MB. The stream is closed in finally whether decoding succeeds or throws.
     */
    private Bitmap loadGuideBitmap(int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 压缩
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = getResources().openRawResource(id);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same settings intent as openAppSettings, reached from the "去设置" button of
     * showPermissionSettingsAlert.
     */
    void openAppSettingsFromDialog(MaterialDialog dialog, DialogAction which) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }

    /**
     * Minutes since midnight, hour * 60 + minute: at 14:35 it returns 14 * 60 + 35 = 875. A
     * ParseException from CommonUtils leaves the result at 0, the value for midnight.
     */
    private long currentMinuteOfDay() {
        long currentDate = 0L;
        try {
            long currentHourTime = CommonUtils.getCurrentHour() * 60L;
            currentDate = CommonUtils.getCurrentMinute() + currentHourTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentDate;
    }

    /**
     * Hops to the UI thread and then starts a worker thread whose only job is calling
     * showStartupAd, which posts its real work back to the UI thread. An exception thrown by that
     * call on the worker thread is caught there and starts a fresh ad list load.
     */
    private void scheduleAdShow(final HotSaleActivity sale) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showStartupAd(sale);
                        } catch (Exception e) {
                            loadActivityList();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Reloads the mall only once initFragments has created it; called after a logout and after a
     * WeChat login so the mall content follows the new login state.
     */
    private void refreshMallData() {
        if (mallFragment != null) {
            mallFragment.loadData();
        }
    }

    /**
     * Exchanges the ids for a new token through requestOauthToken; on success the token is stored,
     * "wx_b" becomes "true", a toast confirms the binding and checkBindStatus continues to the
     * profile and check-in step. An error logs the user out. The only caller passes the unionId
     * for both arguments.
     */
    private void bindWechatAccount(String openId, String unionId) {
        VolleyRequestQueue.getInstance().add(
                ApiServiceImpl.getInstance().getGoodsService().getMerchantKind().requestOauthToken(openId, unionId, UrlConfig.resourceBucket, UrlConfig.appId,
                                new ApiService.Callback1<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        SharePreference.updateTokenString(MainActivity.this, result);
                                        CommonUtils.hideLoading();
                                        wxBound = true;
                                        SharePreference.saveInfo(MainActivity.this, "wx_b", "true");
                                        CommonUtils.showToast(MainActivity.this, "绑定微信成功", 3000L);
                                        checkBindStatus();
                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMessage) {
                                        wxBound = false;
                                        CommonUtils.hideLoading();
                                        logoutAndNotify("您的账号信息有误");
                                    }
                                }), "MainActivity");
    }

    /**
     * Removes one trailing "市" for the short top bar label: "上海市" becomes "上海", a "市" elsewhere in
     * the name stays, and null or empty input comes back unchanged.
     */
    private static String stripCitySuffix(String input) {
        if (!TextUtils.isEmpty(input)) {
            input = input.replaceAll("市$", "");
        }

        return input;
    }

    /**
     * Central tab switch. currentTab is updated before anything reads it, every created fragment
     * is hidden, and the target fragment is added to R.id.content only the first time (isAdded)
     * and then shown, so each fragment keeps its state between switches. Tab 4 shows
     * personalFragment when a token exists, else loginFragment with the top bar hidden. Every call
     * also reloads ads and rebuilds the top bar through configureTopBar. initFragments must have
     * created all fragments first.
     */
    private void showTab(final int index) {

        disponseUserStatus(MainActivity.this);
        currentTab = index;
        topBar.setVisibility(View.VISIBLE);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(fragmentTransaction);
        adImage.setVisibility(View.GONE);
        loadActivityList();
        switch (index) {
            case 0:
                if (!healthManageFragment.isAdded()) {
                    fragmentTransaction.add(R.id.content, healthManageFragment);
                }
                fragmentTransaction.show(healthManageFragment);
                break;
            case 1:
                if (!healthCircleFragment.isAdded()) {
                    fragmentTransaction.add(R.id.content, healthCircleFragment);
                }
                fragmentTransaction.show(healthCircleFragment);
                break;
            case 2:
                if (!nearbyFragment.isAdded()) {
                    fragmentTransaction.add(R.id.content, nearbyFragment);
                }
                fragmentTransaction.show(nearbyFragment);
                break;
            case 3:
                if (!mallFragment.isAdded()) {
                    fragmentTransaction.add(R.id.content, mallFragment);
                }
                fragmentTransaction.show(mallFragment);
                break;
            case 4:

                try {
                    adImage.setVisibility(View.GONE);

                    if (!TokenChecker.isNull(MainActivity.this)) {
                        if (!personalFragment.isAdded()) {
                            fragmentTransaction.add(R.id.content, personalFragment);
                        }
                        fragmentTransaction.show(personalFragment);
                    } else {
                        topBar.setVisibility(View.GONE);
                        if (!loginFragment.isAdded()) {
                            fragmentTransaction.add(R.id.content, loginFragment);
                        }
                        fragmentTransaction.show(loginFragment);
                    }
                } catch (Exception e) {

                }
                break;

            default:
                break;
        }
        // commit, unlike the commitAllowingStateLoss in showLoginFragment, requires that the
        // activity state has not been saved yet.
        fragmentTransaction.commit();

        setAddFlagTitle(false);
        initWindow();
        configureTopBar(currentTab);
    }

    /**
     * Decides on the UI thread whether the startup ad pops up now, using two preference flags per
     * popUpSite: "firstOpenAD" for the first open of the day and "customOpen" for the timed window
     * between adConfig.priority2 and adConfig.sortOrder, both compared with currentMinuteOfDay.
     * Both flags are cleared once the stored current date is from another day. The flags are set
     * before the image loads and cleared again if the viewer is outside the ad's audience, so the
     * ad can still appear after logging in.
     */
    private void showStartupAd(final HotSaleActivity sale) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean showAd = true;
                long currentDate = currentMinuteOfDay();
                // 跨天后重置打开状态
                if (CommonUtils.daysOfTwo(new Date(), SharePreference.getCurrentDate(MainActivity.this)) != 0) {
                    SharePreference.saveInfo(MainActivity.this, "firstOpenAD" + sale.getPopUpSite(), "");
                    SharePreference.saveInfo(MainActivity.this, "customOpen" + sale.getPopUpSite(), "");
                    SharePreference.setCurrentDate(MainActivity.this, new Date());
                }
                saveOpenMark(MainActivity.this, sale);
                // First branch: both display modes on, neither flag used and the time inside the
                // window, so both flags are set together and the ad shows once. With a window of
                // 480 to 1200 at 10:00 (600) and empty flags, both are set and any later call that
                // day reaches the final else. The second branch covers the first open alone, the
                // third the timed window alone, with an inclusive start.
                if (adConfig.enabled && "".equals(SharePreference.getInfo(MainActivity.this, "firstOpenAD" + sale.getPopUpSite(), ""))
                        && adConfig.visible && currentDate > adConfig.priority2.intValue() && currentDate <= adConfig.sortOrder.intValue()
                        && "".equals(SharePreference.getInfo(MainActivity.this, "customOpen" + sale.getPopUpSite(), ""))) {
                    SharePreference.saveInfo(MainActivity.this, "firstOpenAD" + sale.getPopUpSite(), "true");
                    SharePreference.saveInfo(MainActivity.this, "customOpen" + sale.getPopUpSite(), "true");
                } else if (adConfig.enabled && "".equals(SharePreference.getInfo(MainActivity.this, "firstOpenAD" + sale.getPopUpSite(), ""))) {
                    SharePreference.saveInfo(MainActivity.this, "firstOpenAD" + sale.getPopUpSite(), "true");
                } else if (adConfig.visible && "".equals(SharePreference.getInfo(MainActivity.this, "customOpen" + sale.getPopUpSite(), ""))
                        && currentDate >= adConfig.priority2.intValue() && currentDate <= adConfig.sortOrder.intValue()) {
                    SharePreference.saveInfo(MainActivity.this, "customOpen" + sale.getPopUpSite(), "true");
                } else {
                    showAd = false;
                }
                // An ad with no alternate picture in adConfig.extra does not pop up, while the
                // flags set above stay set for the day.
                if (showAd && !Utils.isEmpty(adConfig.extra)) {

                    Glide.with(MainActivity.this)
                            .load(adConfig.extra)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    // Audience check: "1" needs a token and a loginType other than
                                    // "6", "2" needs a token and loginType "6", "3" needs only a
                                    // token, and any other code shows the ad to everyone. The
                                    // startup ad always goes through the share alert (isShare
                                    // true).
                                    String code = MainActivity.this.adTarget;
                                    switch (code) {
                                        case "1":
                                            if (!TokenChecker.isNull(MainActivity.this) && MainActivity.this.loginType != null && !MainActivity.this.loginType.equals("6")) {
                                                handleAdAction(sale, resource, true);
                                            } else {
                                                // Clearing both flags undoes the marks set before
                                                // the image loaded, so the ad is offered again on a
                                                // later call the same day.
                                                SharePreference.saveInfo(MainActivity.this, "firstOpenAD" + sale.getPopUpSite(), "");
                                                SharePreference.saveInfo(MainActivity.this, "customOpen" + sale.getPopUpSite(), "");
                                            }
                                            break;

                                        case "2":
                                            if (!TokenChecker.isNull(MainActivity.this) && MainActivity.this.loginType != null && MainActivity.this.loginType.equals("6")) {
                                                handleAdAction(sale, resource, true);
                                            } else {
                                                SharePreference.saveInfo(MainActivity.this, "firstOpenAD" + sale.getPopUpSite(), "");
                                                SharePreference.saveInfo(MainActivity.this, "customOpen" + sale.getPopUpSite(), "");
                                            }
                                            break;

                                        case "3":
                                            if (!TokenChecker.isNull(MainActivity.this)) {
                                                handleAdAction(sale, resource, true);
                                            } else {
                                                SharePreference.saveInfo(MainActivity.this, "firstOpenAD" + sale.getPopUpSite(), "");
                                                SharePreference.saveInfo(MainActivity.this, "customOpen" + sale.getPopUpSite(), "");
                                            }
                                            break;

                                        default:
                                            handleAdAction(sale, resource, true);
                                            break;
                                    }
                                }
                            });

                }
            }
        });

    }

    /**
     * Asks whether this unionId is already bound under code 4; true means it belongs to another
     * account, so the user is logged out with a message asking them to sign in to WeChat with a
     * different account. Otherwise binding continues in bindWechatWithUnionId. An error is handled
     * like an existing binding.
     */
    private void checkWechatBinding(String openId, String unionId) {
        VolleyRequestQueue.getInstance().add(
                ApiServiceImpl.getInstance().getGoodsService().getMerchantKind().checkThirdPartyBinding(4, unionId, new ApiService.Callback1<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                if (Boolean.TRUE.equals(result)) {
                                    CommonUtils.hideLoading();
                                    logoutAndNotify("微信已绑定其他账号,请退出手机微信客户端，重新登录新的微信账号！");
                                    return;
                                }
                                bindWechatWithUnionId(unionId);
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                logoutAndNotify("微信已绑定其他账号,请退出手机微信客户端，重新登陆新的微信账号！");
                                CommonUtils.hideLoading();
                            }
                        }),
                "MainActivity");
    }


    /**
     * @param tab
     */
    private void configureTopBar(int tab) {
        // Rebuilds the shared top bar for the given tab after showTab has switched fragments; each
        // case sets its own title, right icon, listeners and badge because the previous tab's
        // settings are still on the bar. Tapping the title scrolls that tab's content back to the
        // top. Every call also starts an update check.
        checkAppUpdate();
        /*****
         * 动态切换主题
         */
        setSystemTheme(false, R.color._v_blue_topbar_bg_temp);

        switch (tab) {
            case 0:
                topBar.setVisibility(View.VISIBLE);
                topBar.setTopbarTxt(getString(R.string.health_manage));
                topBar.setRightIconVisible(true);
                topBar.setRightIconResId(R.drawable.icon_msg);
                topBar.setLeftTextVisible(false);
                // The message icon and the badge share loginClickListener, which asks for login
                // before opening the message list.
                topBar.setRightIconClickListener(loginClickListener);
                topBar.setOnCornerMarkClickListener(loginClickListener);
                topBar.setTitleOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (healthManageFragment != null) {
                            healthManageFragment.backTop();
                        }
                    }
                });
                /***
                 * 显示消息红点
                 */
                setMessageCount(messageCount);
                break;
            case 1:
                topBar.setVisibility(View.VISIBLE);
                topBar.setTopbarTxt(getString(R.string.health_circle));
                topBar.setRightIconVisible(false);
                topBar.setRightIconResId(R.drawable.v2_rule);
                topBar.setLeftTextVisible(false);
                // Opens the posting rules page, built from UrlConfig.staticBase and a fixed path,
                // in LoadHtmlActivity.
                topBar.setRightIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, LoadHtmlActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "健康圈发帖12大禁令");
                        bundle.putString("url", UrlConfig.staticBase
                                + "/static/app/healthCirRules.html");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                topBar.setTitleOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both sub-lists of the circle fragment are scrolled back, and only when
                        // all three objects exist.
                        if (healthCircleFragment != null &&
                                healthCircleFragment.hotFragment != null &&
                                healthCircleFragment.allFragment != null) {
                            healthCircleFragment.hotFragment.backTop();
                            healthCircleFragment.allFragment.backTop();
                        }
                    }
                });
                topBar.setRightCornerMarkVisible(false);
                break;
            case 2:
                topBar.setVisibility(View.VISIBLE);
                topBar.setRightCornerMarkVisible(false);
                // setupNearbyTopBar installs the city label and the scan listener; the title and
                // icon are set after it.
                setupNearbyTopBar();
                topBar.setTopbarTxt(getString(R.string.nearby));
                topBar.setRightIconResId(R.drawable.scan_iv);
                topBar.setRightIconVisible(true);

                topBar.setTitleOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (nearbyFragment != null) {
                            nearbyFragment.backToTop();
                        }
                    }
                });
                break;
            case 3:
                topBar.setVisibility(View.VISIBLE);
                topBar.setRightCornerMarkVisible(false);
                topBar.setLeftTextVisible(false);
                topBar.setTopbarTxt(getString(R.string.health_mall));

                topBar.setRightIconVisible(true);
                topBar.setRightIconResId(R.drawable.icon_mall_shopping_cart);
                // On the mall tab both the badge and the cart icon lead to the shopping cart once
                // the user is logged in; a user without a valid token is offered the login choices
                // first.
                topBar.setOnCornerMarkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.popupLoginIfTokenInvalidatedOfList(MainActivity.this, new CommentUtil.OnLoginDialogCancelListListener() {
                            @Override
                            public void onCancel(String type) {
                                switch (type) {
                                    case "1":
                                        loginFragment.loginByWeChat();
                                        break;
                                    case "2":
                                        loginFragment.loginBySinaWeibo();
                                        break;
                                    case "3":
                                        loginFragment.loginByQQ();
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onLoggedOn() {
                                /***
                                 * 跳转到购物车
                                 */
                                Navigators.getQuickTestNavigator().openShoppingCart(MainActivity.this);
                            }
                        });
                    }
                });
                topBar.setRightIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.popupLoginIfTokenInvalidatedOfList(MainActivity.this, new CommentUtil.OnLoginDialogCancelListListener() {
                            @Override
                            public void onCancel(String type) {
                                switch (type) {
                                    case "1":
                                        loginFragment.loginByWeChat();
                                        break;
                                    case "2":
                                        loginFragment.loginBySinaWeibo();
                                        break;
                                    case "3":
                                        loginFragment.loginByQQ();
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onLoggedOn() {
                                /***
                                 * 跳转到购物车
                                 */
                                Navigators.getQuickTestNavigator().openShoppingCart(MainActivity.this);
                            }
                        });
                    }
                });
                /**
                 * 更新角标
                 */
                refreshCartBadge();
                topBar.setTitleOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mallFragment != null) {
                            mallFragment.backToTop();
                        }
                    }
                });
                break;
            case 4:
                // A logged-in visit to tab 4 clears the tab dot for good by storing "0" under
                // "dotShow"; without a token the top bar is hidden because loginFragment fills the
                // screen.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    SharePreference.saveInfo(MainActivity.this, "dotShow", "0");
                    tabLayout.hideMsg(4);
                    setSystemTheme(false, R.color._v_blue_topbar_bg_temp);
                    topBar.setVisibility(View.VISIBLE);
                    topBar.setRightCornerMarkVisible(false);
                    topBar.setLeftTextVisible(false);
                    topBar.setTopbarTxt(getString(R.string.mine));

                    topBar.setRightIconVisible(false);
                    topBar.setVisiblePoint(false);
                } else {
                    topBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /***
     * 设置周边页顶部栏
     */
    private void setupNearbyTopBar() {
        // The left text becomes the city picker entry, preselecting the chosen city name or, when
        // none is stored, the located one. The right icon asks for login and then opens
        // CaptureActivity to scan. Finally the label shows the chosen city, falling back to the
        // located city when nothing is chosen.
        topBar.setVisiblePoint(false);
        topBar.setLeftTextRightDrawable(R.drawable.arrow);
        topBar.setLeftTextVisible(true);
        topBar.setLeftTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigators.getNavigatorFactory().openCityPicker(MainActivity.this,
                        TextUtils.isEmpty(getChosenCityName()) ? getCurrentCityName() : getChosenCityName());
            }
        });
        topBar.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.popupLoginIfTokenInvalidatedOfList(MainActivity.this, new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String type) {
                        switch (type) {
                            case "1":
                                loginFragment.loginByWeChat();
                                break;
                            case "2":
                                loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                loginFragment.loginByQQ();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onLoggedOn() {
                        /**
                         * 跳转到扫一扫
                         */
                        Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        Entity chooseCity = SharePreference.getChooseCity(this);
        applyCity(null == chooseCity ? SharePreference.getCurrentCity(this) : chooseCity);
    }


    /**
     * Attaches loginFragment to R.id.content during initFragments, before showTab(0) runs;
     * commitAllowingStateLoss lets the commit go through even if the activity state has already
     * been saved.
     */
    private void showLoginFragment() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(fragmentTransaction);
        if (!loginFragment.isAdded()) {
            fragmentTransaction.add(R.id.content, loginFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 更新购物车角标
     */
    private void refreshCartBadge() {
        // Acts only while the mall tab (3) is current, so onResume can call it on any tab; a
        // logged-out user sees a count of 0 instead of the stored cart count.
        if (3 == currentTab) {
            topBar.setRightIconVisible(true);
            topBar.setRightIconResId(R.drawable.icon_mall_shopping_cart);
            topBar.setRightCornerMark(TokenChecker.isNull(this) ? 0 : SharePreference.getShoppingCartCommoditiesCount(this));
        }
    }

    /**
     * 设置健康管理视图
     */
    private void setupHealthTopBar() {
        // Initial top bar for tab 0, run once from initParameter before the fragments exist. The
        // badge starts at 0 so no stale unread count shows until loadMessageCount answers.
        // configureTopBar(0) later installs the title listener that scrolls the fragment back to
        // the top.
        topBar.setTopbarTxt(getString(R.string.health_manage));
        //默认清除掉未读消息
        topBar.setRightCornerMark(0);
        topBar.setOnCornerMarkClickListener(loginClickListener);
        // From KitKat on, the bar is pushed down by MyApplication.statusBarHeight so it sits below
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBar
                    .getLayoutParams();
            params.setMargins(0, MyApplication.statusBarHeight, 0, 0);
            topBar.setLayoutParams(params);
        }
        topBar.setRightCornerMarkIconSize(70, 70);
        topBar.setRightIconVisible(false);
        topBar.setLeftTextVisible(false);
        topBar.setRightCornerMark(0);
        topBar.setRightCornerMarkVisible(true);
        topBar.setRightIconClickListener(loginClickListener);
        topBar.setTitleOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (healthManageFragment != null) {
                }
            }
        });
        topBar.setRightIconResId(R.drawable.icon_msg);
    }

    /**
     * 获取当前定位城市名
     *
     * @return
     */
    public String getCurrentCityName() {
        // Returns the stored located city's title and caches it in cityName; when nothing usable
        // is stored it returns the last cached name, which is null before the first success.
        Entity city = SharePreference.getCurrentCity(this);
        if (null != city && !TextUtils.isEmpty(city.title)) {
            this.cityName = city.title;
        }
        return cityName;
    }

    /**
     * Always stores the count so configureTopBar(0) can re-apply it, but draws the badge only when
     * a token exists and tab 0 is visible; otherwise the right icon is hidden.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
        if (!TokenChecker.isNull(this) && currentTab == 0) {
            topBar.setRightIconResId(R.drawable.icon_msg);
            topBar.setRightCornerMark(messageCount);
        } else {
            topBar.setRightIconVisible(false);
        }
    }

    /**
     * @param id
     */
    protected void openDoctorPage(final Context context, String id) {
        // id must be a decimal number, because Long.parseLong throws NumberFormatException
        // otherwise. The fetched message's content becomes the DoctorActivity title and its title
        // is passed as the url, with "#27a333" as the background when no "bgColor" is stored. A
        // network error only shows its message as a toast.
        MessageDetailRequest request = new MessageDetailRequest(MyApplication.getInstance()
                .getToken());
        request.setId(Long.valueOf(Long.parseLong(id)));
        MessageDetailTask task = new MessageDetailTask(request,
                new Response.Listener<MessageResponse>() {

                    @Override
                    public void onResponse(MessageResponse response) {
                        if (response != null) {
                            APIMessageBO msg = response.getMessageBO();

                            Intent int1 = new Intent(context,
                                    DoctorActivity.class);
                            Bundle bl1 = new Bundle();
                            bl1.putString("title", msg.getContent());
                            bl1.putString("url", msg.getTitle());
                            bl1.putString("isbg",
                                    SharePreference.getInfo(context, "bgColor",
                                            "#27a333"));
                            int1.putExtras(bl1);
                            context.startActivity(int1);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        CommonUtils.showToast(context, arg0.getMessage());
                    }
                });

        MyApplication.getInstance().addToRequestQueue(task);
    }

    /**
     * Turns one matching HotSaleActivity into the static adConfig used by the floating icon and
     * the startup ad. Nothing else happens while CommonUtils.dlg is showing, though pendingAct is
     * still replaced. A sale outside its start and end times, or missing either, clears adConfig
     * and hides the icon. Otherwise the fields are copied, the floating icon is positioned and
     * loaded, the day window is stored and scheduleAdShow runs.
     */
    public void updateTopBarSchedule(HotSaleActivity sale) {
        pendingAct = sale;
        if (CommonUtils.dlg == null || !CommonUtils.dlg.isShowing()) {
            // Valid only when start <= now < end: a start one minute in the future counts as not
            // started, and an end equal to now already counts as over.
            if (sale == null || sale.getStartTime() == null || sale.getStartTime().getTime() > System.currentTimeMillis() || sale.getEndTime() == null || (sale.getEndTime().getTime() <= System.currentTimeMillis())) {
                adConfig = null;
                adImage.setVisibility(View.GONE);
            } else {
                adConfig = new ShareInfo();
                adConfig.detailUrl = "2";
                adConfig.title = sale.getUpdateMark().toString();
                adConfig.imageUrl = sale.getFirstImage();
                adConfig.shopId = sale.getId();
                adConfig.content = sale.getAdsUrl();
                adConfig.iconUrl2 = sale.getHotName();
                adConfig.label = sale.getHeadImage();
                adConfig.source = sale.getBackGroundColor();
                adConfig.tag = sale.getUserType();
                adConfig.likeCount = sale.getJumpType();
                adConfig.shareCount = sale.getJumpInfoType();
                // A null user type is stored as "" so the audience switches, which cannot take
                // null, reach their show-to-everyone case.
                adTarget = sale.getUserType() == null ? "" : sale.getUserType();
                loginType = SharePreference.getInfo(this, "loginType", "");
                if (sale.getIsLogin() != null && sale.getIsLogin().equals("1")) {
                    adConfig.checked = true;
                } else {
                    adConfig.checked = false;
                }
                // firstOpen and customOpen keep whatever value a new ShareInfo starts with when
                // the sale leaves them null.
                if (sale.getFirstOpen() != null) {
                    adConfig.enabled = sale.getFirstOpen();
                }
                if (sale.getCustomOpen() != null) {
                    adConfig.visible = sale.getCustomOpen();
                }
                // The sale's background colour is persisted as "bgColor", which openHotelPage and
                // openDoctorPage read later.
                SharePreference.saveInfo(this, "bgColor", adConfig.source);
                if (sale.getFloatPic() != null) {
                    adConfig.remark = sale.getFloatPic();
                }
                adConfig.extra = sale.getAlterPic();
                if (sale.getFloatPicShow() != null) {
                    adConfig.pinned = sale.getFloatPicShow();
                }

                if (currentTab == 4) {
                    adImage.setVisibility(View.GONE);
                } else {
                    adImage.setVisibility(View.GONE);
                    // The floating icon is 70dp square at the bottom right, 15dp from the edge,
                    // 120dp above the bottom on tab 1 and 80dp on other tabs. It stays hidden
                    // until the floating picture loads and the audience check passes.
                    if (adConfig.pinned) {

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 70.0F), DensityUtil.dip2px(this, 70.0F));
                        if (currentTab == 1) {
                            params.bottomMargin = DensityUtil.dip2px(this, 120.0F);
                            params.rightMargin = DensityUtil.dip2px(this, 15.0F);
                            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            adImage.setLayoutParams(params);
                        } else {
                            params.bottomMargin = DensityUtil.dip2px(this, 80.0F);
                            params.rightMargin = DensityUtil.dip2px(this, 15.0F);
                            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            adImage.setLayoutParams(params);
                        }
                        if (!Utils.isEmpty(adConfig.remark)) {
                            Glide.with(this)
                                    .load(adConfig.remark)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            adImage.setImageDrawable(resource);

                                            // The tab is checked again because the image may
                                            // arrive after the user has switched to tab 4, where
                                            // the icon must stay hidden.
                                            if (currentTab != 4) {
                                                //配置悬浮
                                                String code = MainActivity.this.adTarget;
                                                switch (code) {
                                                    case "1":
                                                        if (!TokenChecker.isNull(MainActivity.this) && MainActivity.this.loginType != null && !MainActivity.this.loginType.equals("6")) {
                                                            showFloatingAd();
                                                        } else {
                                                            adImage.setVisibility(View.GONE);
                                                        }
                                                        break;

                                                    case "2":
                                                        if (!TokenChecker.isNull(MainActivity.this) && MainActivity.this.loginType != null && MainActivity.this.loginType.equals("6")) {
                                                            showFloatingAd();
                                                        } else {
                                                            adImage.setVisibility(View.GONE);
                                                        }
                                                        break;

                                                    case "3":
                                                        if (!TokenChecker.isNull(MainActivity.this)) {
                                                            showFloatingAd();
                                                        } else {
                                                            adImage.setVisibility(View.GONE);
                                                        }
                                                        break;

                                                    default:
                                                        showFloatingAd();
                                                        break;
                                                }
                                            }
                                        }
                                    });
                        }
                    } else {
                        adImage.setVisibility(View.GONE);
                    }
                }

                // Formatting with the day-only pattern and parsing back drops the time of day, so
                // a start at 15:42 becomes midnight of that same day.
                Date startTime = new Date(sale.getStartTime().getTime());
                Date endTime = new Date(sale.getEndTime().getTime());

                // getOpenStartTime and getOpenEndTime go into priority2 and sortOrder, which
                // showStartupAd compares with currentMinuteOfDay as minutes of the day, 480
                // standing for 08:00.
                Integer priority2 = sale.getOpenStartTime();
                Integer sortOrder = sale.getOpenEndTime();
                adConfig.priority2 = priority2;
                adConfig.sortOrder = sortOrder;
                String st = dateFormat.format(Long.valueOf(startTime.getTime()));
                String et = dateFormat.format(Long.valueOf(endTime.getTime()));
                try {
                    adConfig.startTime = dateFormat.parse(st).getTime();
                    adConfig.endTime = dateFormat.parse(et).getTime();
                } catch (ParseException e) {
                    adConfig = null; // 广告时间解析出错，使广告失效
                }
                scheduleAdShow(sale);
            }
        }
    }

    /**
     * Checks adConfig again because a Glide callback can arrive after adConfig was cleared or
     * replaced; only a pinned ad makes the icon visible.
     */
    private void showFloatingAd() {
        if (adConfig != null && adConfig.pinned) {
            adImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A click on the floating icon applies the same audience rules as its display but opens the
     * ad's jump target (isShare false) instead of the share alert; a click from a user outside the
     * audience does nothing. It acts on pendingAct, the sale most recently given to
     * updateTopBarSchedule.
     */
    private void setupFloatClick() {
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String code = MainActivity.this.adTarget;
                switch (code) {
                    case "1":
                        if (!TokenChecker.isNull(MainActivity.this) && MainActivity.this.loginType != null && !MainActivity.this.loginType.equals("6")) {
                            handleAdAction(pendingAct, null, false);
                        }
                        break;

                    case "2":
                        if (!TokenChecker.isNull(MainActivity.this) && MainActivity.this.loginType != null && MainActivity.this.loginType.equals("6")) {
                            handleAdAction(pendingAct, null, false);
                        }
                        break;

                    case "3":
                        //登录状态
                        if (!TokenChecker.isNull(MainActivity.this)) {
                            handleAdAction(pendingAct, null, false);
                        }
                        break;

                    default:
                        //默认所有
                        handleAdAction(pendingAct, null, false);
                        break;
                }
            }
        });
    }

    /**
     * Shows the given city's title, or LocationHelper's current name when the entity or its title
     * is missing, with the trailing "市" removed; after resetChosenCity the empty chosen title
     * falls back to the located name.
     */
    public void applyCity(Entity city) {
        if (null != city && !TextUtils.isEmpty(city.title)) {
            topBar.setLeftText(stripCitySuffix(city.title));
        } else {
            topBar.setLeftText(stripCitySuffix(LocationHelper.getCityName()));
        }

    }

    /**
     * Resolves the located city name to a server city id and stores it as the current city; an id
     * of 0 or less still stores the name, with id 0. When a positive chosen city differs from the
     * located one, the switch dialog opens at most once per day, tracked by today's string in
     * "isShowDialog". With chosen 10 and located 20, not yet asked today, the dialog opens, today
     * is saved and setUserIds(10, 20) runs; confirming then calls resetChosenCity(20).
     */
    void updateCurrentCity(String cityName) {
        VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getShopService().loadOrderStatus(cityName, new ApiService.Callback2<String, Long>() {
            @Override
            public void onSuccess(String s, Long cityId) {
                if (cityId > 0L) {
                    SharePreference.updateCurrentCity(MainActivity.this, cityId, s);
                    String time = dateFormat.format(new Date());
                    String isShowDialog = SharePreference.getInfo(MainActivity.this, "isShowDialog", "");
                    Entity e = SharePreference.getChooseCity(MainActivity.this);
                    if (e != null && e.entityId > 0L && cityId.longValue() != e.entityId.longValue() && !TextUtils.equals(isShowDialog, time)) {
                        confirmCityChange(s, cityId);
                        SharePreference.saveInfo(MainActivity.this, "isShowDialog", time);
                        ApiServiceImpl.getInstance().setUserIds(e.entityId, cityId);
                    } else if (e != null && e.entityId < 0L) {
                        // no city chosen yet (the default): the located one is shown
                        resetChosenCity(cityId, null, null);
                    } else if (e != null) {
                        ApiServiceImpl.getInstance().setUserIds(e.entityId, cityId);
                    } else {
                        ApiServiceImpl.getInstance().setUserIds(0L, cityId);
                    }
                } else {
                    SharePreference.updateCurrentCity(MainActivity.this, 0L, s);
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        }), "MainActivityRequest");
    }

    /**
     * The positive button resets the chosen city so the located one is used; the negative button
     * only closes the dialog.
     */
    void confirmCityChange(String title, final Long cityId) {
        new MaterialDialog.Builder(MainActivity.this)
                .content("系统定位到您在" + title + ",需要切换到" + title + "吗？")
                .positiveText("确定")
                .positiveColorRes(R.color.them_color)
                .onPositive((dialog, which) -> resetChosenCity(cityId, dialog, which))
                .negativeText("取消")
                .neutralColorRes(R.color.them_color)
                .show();
    }

    /**
     * Returns the stored chosen city's title and caches it in chosenCityName; the title is empty
     * after resetChosenCity, which is why callers test it with TextUtils.isEmpty.
     */
    public String getChosenCityName() {
        Entity city = SharePreference.getChooseCity(this);
        if (null != city) {
            this.chosenCityName = city.title;
        }
        return chosenCityName;
    }

    /**
     * Polls LocationHelper every 5 seconds on a new background thread until it reports a non-empty
     * city name, then passes it to updateCurrentCity. The loop has no limit and an interrupt is
     * only printed, so the thread keeps polling until a name appears. Each call starts another
     * thread, so initParameter, loadCityList and onActivityResult can leave several running at
     * once.
     */
    public void locateCity() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String cityName;
                while (true) {
                    cityName = LocationHelper.getCityName();
                    if (!TextUtils.isEmpty(cityName)) {
                        break;
                    } else {
                        try {
                            sleep(5000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                updateCurrentCity(cityName);
            }
        }.start();
    }

    /**
     * Starts another location poll when neither a chosen nor a located city name is stored, then
     * requests the grouped city list and appends every entity of every group to cityList in order.
     * A failure is only logged.
     */
    public void loadCityList() {
        String chosenCityName = getChosenCityName();
        String currentCityName = TextUtils.isEmpty(chosenCityName) ? getCurrentCityName()
                : chosenCityName;
        if (TextUtils.isEmpty(currentCityName))
            locateCity();
        /**
         * 加载城市列表
         */
        MyApplication.getInstance().addToRequestQueue(
                ApiServiceImpl.getInstance().getShopService().loadMerchantCategories(
                        new ApiService.Callback1<List<Entity[]>>() {

                            @Override
                            public void onSuccess(List<Entity[]> entities) {
                                for (int i = 0; i < entities.size(); i++) {
                                    for (int j = 0; j < entities.get(i).length; j++) {
                                        cityList.add(entities.get(i)[j]);
                                    }
                                }
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                Log.e("MainActivity", "获取城市列表失败:" + errorMessage);
                            }
                        }
                )
        );
    }

    /**
     * Result 111 sets the location interval to 3 * 60 * 1000 = 180000 ms and locates again, behind
     * a loading message when CommonUtils.isOPen returns true. Result 222 redraws the city label,
     * the chosen city winning over the located one, and nothing changes when neither has a title.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111) {
            LocationHelper.getInstance().setInterval(3 * 60 * 1000);
            if (CommonUtils.isOPen(this)) {
                delayLoading("正在获取位置信息...", new DelayCallback() {

                    @Override
                    public void execute() {
                        locateCity();
                    }
                }, 2 * 1000, 3 * 1000, false);
            } else {
                locateCity();
            }
        } else if (requestCode == 222) {
            /**
             * 选定的城市优先于定位的城市
             */
            Entity choose = SharePreference.getChooseCity(this);
            Entity location = SharePreference.getCurrentCity(this);
            if (null != choose && !TextUtils.isEmpty(choose.title)) {
                applyCity(choose);
            } else if (null != location && !TextUtils.isEmpty(location.title)) {
                applyCity(location);
            }
        }
    }

    /**
     * Logs the user out with a notice when the "com.tencent.mm" package is not installed, then
     * fetches the Wechat platform from ShareSDK and hands it to authorizePlatform.
     */
    protected void startWechatAuth() {

        if (!CommonUtils.CheckInstall(this, "com.tencent.mm")) {
            logoutAndNotify("您的账号还未绑定微信，使用此功能，需要在手机上安装微信客户端");
        }
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        authorizePlatform(weChat);
    }

    /**
     * Runs on netHandler's thread. Codes 2, 3 and 4 come from the ShareSDK callbacks below, 20 and
     * 32 from the RequestHelper requests of loadActivityList and loadUserTags, and 19 selects the
     * mall tab. Returning false lets the Handler's own handleMessage run afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A cancelled authorization clears the in-progress flag and logs the user out with a
            // notice asking to bind WeChat first.
            case 2: {
                CommonUtils.showToast(this, R.string.auth_cancel, 3000L);
                CommonUtils.hideLoading();
                authInProgress = false;
                logoutAndNotify("进入系统，请先绑定微信号");
            }
            break;
            case 3: {
                CommonUtils.showToast(this, R.string.auth_error);
                CommonUtils.hideLoading();
                authInProgress = false;

                logoutAndNotify("授权失败,请检查本机是否安装微信客户端");
            }
            break;
            // msg.obj is the three-element array built in onComplete; index 2 holds the Platform
            // whose database supplies the user id and "unionid".
            case 4: // 获取微信用户信息成功
            {
                authState = "2";
                Object[] a = (Object[]) msg.obj;
                Platform p = (Platform) a[2];
                wxBound = true;
                checkWechatBinding(p.getDb().getUserId(),
                        p.getDb().get("unionid"));
            }
            break;
            case 19:
                tabLayout.setCurrentTab(3);
                showTab(3);
                break;
            case 20:
                try {
                    JSONObject jo = new JSONObject((String) msg.obj);
                    // Dates in actList must use "yyyy-MM-dd HH:mm:ss" for Gson to fill the sale's
                    // start and end times.
                    List<HotSaleActivity> myaList = null;
                    myaList = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()
                            .fromJson(jo.getJSONArray("actList").toString(),
                                    new TypeToken<List<HotSaleActivity>>() {
                                    }.getType());
                    this.actList = myaList;
                    if (actList != null) {
                        for (HotSaleActivity actNode : actList) {
                            // An ad belongs to the current tab when its popUpSite equals
                            // currentTab + 1, so tab 0 matches "1" and tab 4 matches "5". Each
                            // match calls updateTopBarSchedule, so with several matches the last
                            // one ends up in adConfig and pendingAct.
                            if (actNode.getPopUpSite().equals("" + (currentTab + 1))) {
                                updateTopBarSchedule(actNode);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 32:
                try {
                    JSONObject jo = new JSONObject((String) msg.obj);

                    int status = jo.getInt("m_status");
                    // Builds the push tag set from scratch: one base tag, "tag_cn" for loginType
                    // "6" and "tag_pt" otherwise, plus "tag_" and the class id for each user tag.
                    // Class ids 5 and 9 with another loginType give tag_pt, tag_5, tag_9; the
                    // LinkedHashSet keeps that order and drops repeated ids.
                    if (status == 0) {
                        List<ClassIdResponse> userTags = null;
                        jo.getJSONArray("userTagList").toString();
                        Gson gs = new Gson();
                        userTags = gs.fromJson(jo.getJSONArray("userTagList").toString(),
                                new TypeToken<List<ClassIdResponse>>() {
                                }.getType());
                        if (userTags != null) {
                            pushTags.clear();
                            String loginType = SharePreference.getInfo(MainActivity.this, "loginType", "");
                            if (loginType != null && loginType.equals("6")) {
                                pushTags.add("tag_cn");
                            } else {
                                pushTags.add("tag_pt");
                            }
                            for (ClassIdResponse ct : userTags) {
                                String tagNode = "tag_" + ct.getClassId();
                                pushTags.add(tagNode);
                            }
                            app.setJPushTags(pushTags, new TagAliasCallback() {
                                @Override
                                public void gotResult(int rs, String s, Set<String> tags) {
                                }
                            });
                        }
                    } else {
                        // A non-zero m_status reads m_errorMsg as an int for showToast; any
                        // exception in this case, including a missing field, is swallowed.
                        int msgInt = jo.getInt("m_errorMsg");
                        showToast(msgInt);
                    }

                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Only the user-info action is forwarded. Packing name, result map and platform into msg.obj
     * moves the work onto netHandler's thread, where case 4 reads the platform at index 2.
     */
    @Override
    public final void onComplete(Platform plat, int action,
                                 HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 4;
            Object[] obj = new Object[3];
            obj[0] = plat.getName();
            obj[1] = res;
            obj[2] = plat;
            msg.obj = obj;
            netHandler.sendMessage(msg);
        }
    }

    /**
     * A user-info failure becomes message 3; the throwable is printed for any action.
     */
    @Override
    public final void onError(Platform plat, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            netHandler.sendEmptyMessage(3);
        }
        t.printStackTrace();
    }

    /**
     * A cancelled user-info request becomes message 2.
     */
    @Override
    public final void onCancel(Platform plat, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            netHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Advances the guide overlay one image per click: step 0 shows guide2, and so on up to step 3
     * showing guide5, while step 4 hides the overlay and syncs push tags. The previous bitmap is
     * recycled first so only one guide image stays in memory.
     */
    @Override
    public void onClick(View v) {
        recycleGuideBitmap();
        switch (guideStep) {
            case 0:
                guideBitmap = loadGuideBitmap(R.mipmap.guide2);
                guideView.setImageBitmap(guideBitmap);
                guideStep = 1;
                break;
            case 1:
                guideBitmap = loadGuideBitmap(R.mipmap.guide3);
                guideView.setImageBitmap(guideBitmap);
                guideStep = 2;
                break;
            case 2:
                guideBitmap = loadGuideBitmap(R.mipmap.guide4);
                guideView.setImageBitmap(guideBitmap);
                guideStep = 3;
                break;
            case 3:
                guideBitmap = loadGuideBitmap(R.mipmap.guide5);
                guideView.setImageBitmap(guideBitmap);
                guideStep = 4;
                break;
            case 4:
                guideView.setVisibility(View.GONE);
                syncPushTags("");
                break;
            default:
                break;
        }
    }

    /**
     * The isRecycled check prevents a second recycle, and clearing the field makes later calls do
     * nothing; System.gc only requests a collection.
     */
    private void recycleGuideBitmap() {
        if (guideBitmap != null && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
            guideBitmap = null;
            System.gc();
        }
    }

    /**
     * A logged-in user goes through the daily check-in, which loads the ads once it finishes; a
     * guest gets the ads directly.
     */
    private void requestCheckInAndInit() {
        if (!TokenChecker.isNull(this)) {
            // 已登录时先签到
            requestDailyCheckIn(false);
        } else {
            loadActivityList();
        }
    }

    /**
     * Creates fresh instances of all six fragments, replacing any held in the static fields, then
     * attaches the login fragment and shows tab 0. showTab depends on these fields being non-null.
     */
    private void initFragments() {
        healthManageFragment = new NewHealthManageFragment();
        healthCircleFragment = new HealthCircleFragment();
        nearbyFragment = new NewNearByFragment();
        mallFragment = new NewEmallIndexFragment();
        loginFragment = new LoginBlueMainFragment();
        personalFragment = new MyPersonalFragment();
        showLoginFragment();
        showTab(0);
    }

    /**
     * Runtime permissions exist only from API 23; the read permission alone decides whether both
     * read and write are requested, with request code 1.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    /**
     * Used for a denied location permission (request code 200); its "确定" button opens the app's
     * settings page.
     */
    private void showPermissionAlert(String message) {
        new MaterialDialog.Builder(this).title("未开应用权限").content(message).positiveText("确定")
                .positiveColorRes(R.color.them_color).onPositive((dialog, which) -> openAppSettings(dialog, which)).show();
    }

    /**
     * Used for denied storage permissions; "去设置" opens the app's settings page.
     */
    private void showPermissionSettingsAlert(String message) {
        new MaterialDialog.Builder(this).title("未开应用权限").content(message).positiveText("去设置")
                .positiveColorRes(R.color.them_color).onPositive((dialog, which) -> openAppSettingsFromDialog(dialog, which)).show();
    }

    /**
     * 同步极光标签
     *
     * @param tag
     */
    private void syncPushTags(String tag) {
        // Called from onResume, onNewIntent and the end of the guide. A guest only loads ads. For
        // a logged-in user, loginStatus "1" with tag "wx" means a WeChat login just finished and
        // goes to handleWechatLogin, loginStatus "0" runs check-in and ads, and "1" with any other
        // tag runs neither. Push tags are then fetched when the account user id is above 0;
        // otherwise the tags are reset to a set holding only an empty string and the alias is
        // cleared.
        if (TokenChecker.isNull(MainActivity.this)) {
            loadActivityList();
        } else {
            if (loginStatus.equals("1") && "wx".equals(tag)) {
                handleWechatLogin();
            } else if (loginStatus.equals("0")) {
                requestCheckInAndInit();
            }
            // 如果已经获取了userid，则立即执行loadUserTags
            if (app.getAccountUserId() > 0L) {
                loadUserTags();
            } else {
                pushTags.clear();
                pushTags.add("");
                app.setJPushTags(pushTags, new TagAliasCallback() {
                    @Override
                    public void gotResult(int rs, String s,
                                          Set<String> tags) {
                    }
                });
                app.clearJPushAlias(new TagAliasCallback() {
                    @Override
                    public void gotResult(int rs, String alias,
                                          Set<String> tags) {
                        Log.e("MainActivity", "setUid:" + rs + " - " + alias);
                    }
                });
            }
        }
    }

    /**
     * 微信登录后检查绑定状态
     */
    private void handleWechatLogin() {
        // With a token the server is asked whether WeChat is bound; without one wxBound is set and
        // authInProgress cleared, so onResume's logout for an unfinished authorization does not
        // fire.
        if (!TokenChecker.isNull(MainActivity.this)) {
            checkWechatBindState();
        } else {
            wxBound = true;
            authInProgress = false;
        }

    }

    /**
     * 检查绑定状态
     */
    private void checkBindStatus() {
        // Opens PersonalBasicInfoActivity as a first login when "isreg" is "true" or "isBind"
        // holds any non-blank value other than "true"; both flags are then rewritten so it opens
        // only once. An "isBind" of "false" qualifies, while "" and "true" do not. Either way
        // check-in and the ad load follow.
        String b = SharePreference.getInfo(MainActivity.this, "isBind", "");
        if (SharePreference.getInfo(MainActivity.this, "isreg", "false").equals("true")
                || (b.trim().length() > 0 && !b.equals("true"))) {
            SharePreference.saveInfo(MainActivity.this, "isreg", "false");
            SharePreference.saveInfo(MainActivity.this, "isBind", "true");
            Intent intent = new Intent(MainActivity.this, PersonalBasicInfoActivity.class);
            intent.putExtra("isFirstLogin", true);
            intent.putExtra("address", "");
            startActivity(intent);
            requestCheckInAndInit();
        } else {
            requestCheckInAndInit();
        }
    }

    /**
     * 查询微信绑定状态
     */
    private void checkWechatBindState() {
        // A trimmed status of "0" means not bound: the platform code is registered, "wx_b" becomes
        // "false" and WeChat authorization starts. Any other status counts as bound and continues
        // to checkBindStatus. An error clears wxBound and shows a toast.
        VolleyRequestQueue.getInstance().add(
                ApiServiceImpl.getInstance().getGoodsService().getMerchantKind().checkWxBinding(new ApiService.Callback1<String>() {
                            @Override
                            public void onSuccess(String status) {
                                if (status.trim().equals("0")) {
                                    preparePlatformCodes();
                                    SharePreference.saveInfo(MainActivity.this, "wx_b", "false");
                                    startWechatAuth();
                                } else {
                                    SharePreference.saveInfo(MainActivity.this, "wx_b", "true");
                                    wxBound = true;
                                    checkBindStatus();
                                }
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                wxBound = false;
                                CommonUtils.showToast(MainActivity.this, "您的账号信息有误.", 3000L);
                            }

                        }),
                "MainActivity");
    }

    /**
     * 校验微信unionid后绑定微信
     */
    private void bindWechatWithUnionId(final String unionId) {
        // Binds the unionId under code 4 to the account of the current token, then fetches a new
        // token through bindWechatAccount; an error hides the loading view and logs the user out.
        VolleyRequestQueue.getInstance().add(
                ApiServiceImpl.getInstance().getGoodsService().getMerchantKind()
                        .bindThirdParty(MyApplication.getInstance().getToken(), 4, null, null, unionId, new ApiService.Callback2<Boolean, String>() {
                            @Override
                            public void onSuccess(Boolean result, String message) {
                                bindWechatAccount(unionId, unionId);
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                CommonUtils.hideLoading();
                                wxBound = false;
                                logoutAndNotify("绑定微信失败");
                            }
                        }),
                "MainActivity");
    }

    /**
     * Marks WeChat as bound and registers its code; called from initParameter and from
     * checkWechatBindState just before authorization starts.
     */
    private void preparePlatformCodes() {
        wxBound = true;
        platformCodes.put(Wechat.NAME, 4);
    }

    /**
     * Refreshes the unread count on tab 0 and the cart badge on tab 3. An authorization still
     * marked in progress with authState "1" and no WeChat binding logs the user out; both flags
     * are then reset in every case, so the check applies once per return. A guest gets "isreg"
     * reset, and syncPushTags runs on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TokenChecker.isNull(MainActivity.this) && currentTab == 0) {
            loadMessageCount();
        }
        /**
         * 更新角标
         */
        refreshCartBadge();
        if (authInProgress) {
            if (!wxBound && authState.equals("1")) {
                logoutAndNotify("请先登录微信客户端 再绑定微信账号");
            }
            CommonUtils.hideLoading();
        }
        authInProgress = false;
        wxBound = false;
        if (TokenChecker.isNull(MainActivity.this)) {
            SharePreference.saveInfo(MainActivity.this, "isreg", "false");
        }
        syncPushTags("");
    }

    /**
     * 退出登录
     *
     * @param des
     */
    private void logoutAndNotify(String des) {
        // Clears token, user id, check-in date and the login preferences, reloads the mall, and
        // broadcasts des so MainReceiver shows it as a toast. defaultCount 2 makes the next theme
        // load skip loadSkin once. The UI then jumps to tab 4, which shows loginFragment since the
        // token is now empty, and every other activity is closed.
        MyApplication.getInstance().saveToken("");
        MyApplication.getInstance().saveUserId(0L);
        SharePreference.updateTokenString(MainActivity.this, "");
        SharePreference.setDailyCheckInDate(this);
        SharePreference.saveInfo(MainActivity.this, "loginType", "");
        SharePreference.saveInfo(MainActivity.this, "isCnBind", "");
        SharePreference.saveInfo(MainActivity.this, "platform", "");
        SharePreference.saveInfo(MainActivity.this, "isreg", "false");
        refreshMallData();
        authInProgress = false;
        Intent intent = new Intent();
        intent.setAction(broadcastAction);
        intent.putExtra("des", des);
        sendBroadcast(intent);
        MyApplication.defaultCount = 2;

        tabLayout.setCurrentTab(4);
        showTab(4);  //个人登录
        MyApplication.getInstance().finishActivitiesExceptMain();
    }

    /**
     * 清除登录信息并发送通知
     *
     * @param des
     */
    private void logoutWithBroadcast(String des) {
        // Same clearing and broadcast as logoutAndNotify, but the stored user id, the mall, the
        // theme counter and the current tab stay as they are; onNewIntent uses it for a
        // "resetLogin" extra.
        MyApplication.getInstance().saveToken("");
        SharePreference.updateTokenString(MainActivity.this, "");
        SharePreference.setDailyCheckInDate(this);
        SharePreference.saveInfo(MainActivity.this, "loginType", "");
        SharePreference.saveInfo(MainActivity.this, "isCnBind", "");
        SharePreference.saveInfo(MainActivity.this, "platform", "");
        SharePreference.saveInfo(MainActivity.this, "isreg", "false");
        authInProgress = false;
        Intent intent = new Intent();
        intent.setAction(broadcastAction);
        intent.putExtra("des", des);
        sendBroadcast(intent);
        MyApplication.getInstance().finishActivitiesExceptMain();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Handles this activity's own broadcastAction: a "login_type" of "1", "2" or "3" starts that
     * login through loginFragment, and a "des" extra is shown as a toast; one intent can carry
     * both.
     */
    private class MainReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (broadcastAction.equals(intent.getAction().toString())) {
                if (intent.getStringExtra("login_type") != null) {
                    switch (intent.getStringExtra("login_type")) {
                        case "1":
                            loginFragment.loginByWeChat();
                            break;

                        case "2":
                            loginFragment.loginBySinaWeibo();
                            break;

                        case "3":
                            loginFragment.loginByQQ();
                            break;

                        default:
                            break;
                    }
                }

                if (intent.getStringExtra("des") != null) {
                    showToast(intent.getStringExtra("des"), 3000L);
                }
            }
        }
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_main);
    }


    /**
     * Exit takes two back presses within 1.5 seconds: the first shows a hint and arms
     * backPressCount, which a delayed task resets to 0. The second clears push tags and alias,
     * finishes all activities and kills the process. Repeats from a held key are ignored by the
     * getRepeatCount check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (backPressCount == 0) {
                Toast.makeText(MainActivity.this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                backPressCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressCount = 0;
                    }
                }, 1500L);
            } else {
                JPushInterface.setDebugMode(false);
                /**
                 * Jpush重置tag
                 */
                pushTags.clear();
                pushTags.add("");
                app.setJPushTags(pushTags, new TagAliasCallback() {
                    @Override
                    public void gotResult(int rs, String s,
                                          Set<String> tags) {
                    }
                });
                app.clearJPushAlias(new TagAliasCallback() {
                    @Override
                    public void gotResult(int rs, String alias,
                                          Set<String> tags) {
                        Log.e("MainActivity", "setUid:" + rs + " - " + alias);
                    }
                });
                finish();
                MyApplication.getInstance().finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
                backPressCount = 0;

                return true;
            }
        }
        return false;
    }

    /**
     * EventBus
     *
     * @param tag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(Tag tag) {
        // Routes an EventBus Tag through onNewIntent as a "wx" extra, so a non-empty tag.text
        // takes the WeChat login branch there; runs on the main thread.
        Intent intent = new Intent();
        intent.putExtra("wx", tag.text);
        onNewIntent(intent);
    }


    /**
     * Refreshes the profile when logged in, then acts on the first extra present in this order:
     * skipLoginPage, wx, note (a message id for openDoctorPage). Only when jpush is empty are the
     * rest checked: resetLogin, showCircle, showMall, showService, showFragment ("RIM", "SHOP" or
     * "PERSON" for tabs 2 to 4) and finally fragId, which opens tab 2. The intent is not stored
     * with setIntent, so getIntent still returns the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String fragId = intent.getStringExtra("fragid");
        String showMall = intent.getStringExtra("showMall");
        String showService = intent.getStringExtra("showService");
        String showFragment = intent.getStringExtra("showFragment");
        String showCircle = intent.getStringExtra("showCircle");
        String wx = intent.getStringExtra("wx");
        String note = intent.getStringExtra("note");
        String jpush = intent.getStringExtra("jpush");
        String skipLoginPage = intent.getStringExtra("skipLoginPage");
        String resetLogin = intent.getStringExtra("resetLogin");

        platform = SharePreference.getInfo(MainActivity.this, "platform", "");

        if (!TokenChecker.isNull(MainActivity.this)) {
            /**
             * 获取用户信息
             */
            VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getGoodsService().getMerchantApi().fetchProfile(new ApiService.Callback1<AccountProfile>() {
                        @Override
                        public void onSuccess(AccountProfile accountProfile) {
                            SharePreference.saveUserId(MainActivity.this, "" + accountProfile.userId); //保存userId
                            SharePreference.saveInvitationCode(MainActivity.this, accountProfile.invitationCode); //保存邀请码
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                        }
                    }), "MainActivity");
        }

        // skipLoginPage is a tab index: "3" selects and shows the mall tab, while a non-numeric
        // value makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(skipLoginPage)) {
            tabLayout.setCurrentTab(Integer.parseInt(skipLoginPage));
            showTab(Integer.parseInt(skipLoginPage));
        } else if (!TextUtils.isEmpty(wx)) {
            // loginStatus "1" together with the "wx" tag tells syncPushTags that a WeChat login
            // has just completed.
            loginStatus = "1";
            syncPushTags("wx");
            // 登录完成后，切换到个人用户界面
            if (currentTab == 4) {
                showTab(4);
            }
            if (!TokenChecker.isNull(this)) {
                loadMessageCount();
            }
            refreshMallData();

            if (healthCircleFragment != null) {
                healthCircleFragment.refresh();
            }
        } else if (!TextUtils.isEmpty(note)) {
            openDoctorPage(MainActivity.this, note);
        } else if (TextUtils.isEmpty(jpush)) {
            // The resetLogin text is also the message MainReceiver shows after logoutWithBroadcast
            // broadcasts it.
            if (!TextUtils.isEmpty(resetLogin) && resetLogin.trim().length() > 0) {
                logoutWithBroadcast(resetLogin);
            } else if (!TextUtils.isEmpty(showCircle)) {
                tabLayout.setCurrentTab(1);
                showTab(1);
            } else if (!TextUtils.isEmpty(showMall)) {
                tabLayout.setCurrentTab(3);
                showTab(3);
            } else if (!TextUtils.isEmpty(showService)) {
                tabLayout.setCurrentTab(2);
                showTab(2);
            } else if (!TextUtils.isEmpty(showFragment)) {
                if (showFragment.equals("RIM")) {
                    showTab(2);
                    tabLayout.setCurrentTab(2);
                } else if (showFragment.equals("SHOP")) {
                    showTab(3);
                    tabLayout.setCurrentTab(3);
                } else if (showFragment.equals("PERSON")) {
                    showTab(4);
                    tabLayout.setCurrentTab(4);
                }
            } else if (!TextUtils.isEmpty(fragId)) {
                showTab(2);
                tabLayout.setCurrentTab(2);
            }
        }

    }

    /**
     * Shares the one-shot skip with loadThemeType: right after a logout (defaultCount 2) the
     * system theme is not reapplied and the counter returns to 0. The top bar background colour is
     * reset either way.
     */
    @Override
    public void updateTheme(String code) {
        if (MyApplication.defaultCount != 2) {
            systemTheme(code, false);
        } else {
            MyApplication.defaultCount = 0;
        }

        //设置系统背景颜色
        topBar.setrlRootBack(getResources().getColor(R.color._v_blue_topbar_bg_temp));
    }

    /**
     * Releases what initParameter set up: the UpdateChecker cache, the EventBus subscription and
     * the receiver; currentTab goes back to 0.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 回收单例缓存
         */
        UpdateChecker.release();
        currentTab = 0;
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
    }

    /**
     * Request code 1 comes from requestStoragePermissions and shows the settings dialog once per
     * denied permission, so two denials open two dialogs. Code 200 checks only the first result
     * and offers the settings page when location was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        int i = 0;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 写存储
            case 2:
                for (int j = 0; j < permissions.length; j++) {
                    if (grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                    }
                }
                // 读存储
            case 1:
                for (; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        String message = "为提供更优质的服务，请去\"设置-应用信息\"权限管理中 开启相关权限，避免影响您的正常使用.";
                        showPermissionSettingsAlert(message);
                    }
                }
                break;
            // 定位
            case 200:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    String message = "为提供更优质的服务，请去\"设置-应用信息\"权限管理中 开启定位权限";
                    showPermissionAlert(message);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

}
