/*
 * Builds a health home screen: a pull-to-refresh list whose header shows steps, weather, lunar
 * date, ads, member grade, questionnaire score, suggestions and today's tasks, and whose rows are
 * circle posts held in bos. initLayout finds the header widgets, starts and binds the step
 * service, and wires refresh. onResume, onHiddenChanged and the pull listener choose the logged-in
 * or logged-out index request based on TokenChecker.isNull, and their Volley callbacks fill the
 * header and the posts. Weather is fetched on a worker thread, cached in the "weather_info"
 * preferences and read back on the UI thread. Step counts arrive through a binder callback that
 * posts to stepHand, and the ad reply comes back as message 6 to onHandleMessage.
 */
package com.melmera.teldabex.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h.a.model.HealthCircleBo;
import com.h.a.model.HealthTaskBo;
import com.h.a.model.Post;
import com.h.a.model.TodayTask;
import com.h.a.model.UserCustomerRank;
import com.h.a.model.QuestionProposal;
import com.h.a.model.UserQuestionnaire;
import com.sdk.api.request.TodayStepsRequest;
import com.sdk.api.request.TodayStepsTask;
import com.h.a.request.HealthManageIndex2Request;
import com.h.a.request.HealthManageIndex2Task;
import com.h.a.request.HealthManageIndexRequest;
import com.h.a.request.HealthManageIndexTask;
import com.h.a.request.AccountSyncRequest;
import com.h.a.request.AccountSyncCall;
import com.h.a.response.HealthDetailResult;
import com.h.a.response.HealthHomeResult;
import com.h.a.response.AccountSyncResponse;
import com.sdk.api.response.TodayStepsResponse;
import com.org.lib.LunarCalendar;
import com.org.step.service.StepBinder;
import com.org.step.service.StepCallback;
import com.org.step.service.StepService;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.pojo.index.AdEntity;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.net.api.AdApi;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.RoundImageView;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.CircleDynamicAdapter;
import com.melmera.teldabex.adapter.SimpleTextAdapter;
import com.melmera.teldabex.activity.DoctorActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.NoCacheTitleBarWebViewActivity;
import com.melmera.teldabex.activity.health.HealthInformationActivity;
import com.melmera.teldabex.activity.health.HealthZhushouActivity;
import com.melmera.teldabex.activity.health.HealthZiceActivity;
import com.melmera.teldabex.activity.health.ZiceActivity;
import com.melmera.teldabex.activity.life.weather.CityCodeMap;
import com.melmera.teldabex.activity.life.weather.WeatherInfo;
import com.melmera.teldabex.activity.life.weather.WeatherParser;
import com.melmera.teldabex.activity.personalcenter.IntegralOverview;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.model.AdContent;
import com.melmera.teldabex.model.Category;
import com.melmera.teldabex.phasetwo.physical.activity.PhysicalExamineWebActivity;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.Constants;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.utils.PermissionManager;
import com.melmera.teldabex.utils.PosCode;
import com.melmera.teldabex.widget.SubExpandableListView;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that stepHand, created with this fragment as its callback,
 * delivers step messages to handleMessage.
 */
public class NewHealthManageFragment extends BaseAdFragment implements Handler.Callback {
    /**
     * Only this request code is handled in onRequestPermissionsResult; any other code goes to the
     * base class.
     */
    private static final int REQUEST_CODE_ASK_CAMERA = 100; // 相机权限
    private View root;
    private View headerView;
    private RefreshRecyclerview recyclerView;
    /**
     * Backing list handed to CircleDynamicAdapter; setPost clears it before giving the adapter new
     * data.
     */
    private List<Post> bos = new ArrayList<>();
    /**
     * Filled in place from the index response and sorted by comp. taskAdapter holds this same
     * list, so notifyDataSetChanged shows each change.
     */
    private List<HealthTaskBo> healthTaskList = new ArrayList<>();
    private CircleDynamicAdapter adapter;
    private LinearLayout indexCircle;
    private View fangfa;
    private View yinshi;
    private TextView chongPing;
    private TextView healthScore;
    private TextView gradeScore;
    private RoundImageView head_iv;
    private TextView nickName;
    private TextView step_textView1;
    private TextView km_textView1;
    private TextView kcal_textView1;
    private RelativeLayout joinUsView;
    private View layoutUserGrade;
    private View jibingLayoutTitle;
    private TextView jibingchongce;
    private RelativeLayout jibingpinggu;
    private ImageView scorePoint;
    private TextView addTask;
    private TextView taskCount;
    private TextView zhuangjifen;
    private TextView zixun;
    private TextView tijian;
    private TextView zhushou;
    private TextView zice;
    private TextView city;
    private TextView nongli;
    private TextView labTemp;
    private ImageView weatherIcon;
    private TextView healthScoreName;
    private TextView hinitZhuanjifen;
    private View jibingpingguyizuo;
    private TextView jibingtedian;
    private View layoutSuggest;
    private View weidengluzhuanjifen;
    private TextView joinUs;
    private ImageView updateBt;

    private ListView taskListView;
    /**
     * Stays null until setPowerManager starts the service. A non-null value stops setPowerManager
     * from starting it again, and bindStepService reuses it.
     */
    public Intent stepServiceIntent = null;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected.
     */
    public StepBinder mService = null;
    private ServiceConnection mConnection;
    /**
     * Called by the step service over the binder, possibly off the main thread, so the count is
     * posted to stepHand instead of touching views here.
     */
    private StepCallback mCallback = new StepCallback.Stub() {

        @Override
        public void onStepUpdate(int value) {
            // The step count travels in the message's what field; no object is attached.
            stepHand.sendEmptyMessage(value);
        }
    };
    /**
     * Created in initLayout, so messages run on the looper of the thread that ran initLayout.
     */
    private Handler stepHand;
    private PowerManager powerManager;
    /**
     * Partial wake lock tagged "StepService". Acquired in setPowerManager when the service is
     * started and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock;
    private PermissionManager permissionManager;
    private View layoutDoctor;
    /**
     * Registered with LocalBroadcastManager in initView and unregistered in onDestroy.
     */
    private BroadcastReceiver locationReceiver;


    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment framework attaches the returned root itself.
        root = inflater.inflate(R.layout.fragment_health_manage_new, container, false);
        // Inflated with no parent because it is added later as the adapter's header view; every
        // header widget is found through it.
        headerView = inflater.inflate(R.layout.health_manage_head, null, false);
        return root;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The what value is the step count sent by mCallback, e.g. 3250 shows "3250步".
        step_textView1.setText(msg.what + "步");
        return true;

    }

    @Override
    protected void initLayout(View view) {
        // initView must run before initHeader, which sets listeners on the fields initView fills.
        // stepHand is created before setPowerManager binds the service, so the callback has a
        // handler to post to.
        initView();
        initHeader();
        stepHand = new Handler(this);
        setPowerManager();
        taskListView = (ListView) headerView.findViewById(R.id.taskList);
        recyclerView = (RefreshRecyclerview) view.findViewById(R.id.refresh_recyclerview);
        // A pull reloads both the index data (requestHasLogin falls back to requestUnLogin when
        // there is no token) and loadData's steps, weather, ad and doctor icon.
        recyclerView.setOnPullListener(new RefreshListener() {
            @Override
            public void onRefreshing(final CoolRefreshView view) {
                requestHasLogin();
                loadData();
            }

            @Override
            public void onLoadMore(final CoolRefreshView view) {

            }
        });
        // The adapter works on bos, the list that setPost clears.
        adapter = new CircleDynamicAdapter(bos);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        // Load-more is off, so the empty onLoadMore above is never needed.
        recyclerView.enableLoadMore(false);
        recyclerView.setVerticalManager();
        // The list starts in the refreshing state; the index callbacks end it with pullComplate.
        recyclerView.setRefreshing(true);
        // A divider of 0 dp height in the sysBg colour, so rows get no visible gap.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .size(DensityUtil.dip2px(getActivity(), 0))
                        .color(getResources().getColor(R.color.sysBg))
                        .build());
    }

    @Override
    protected void loadThemeType() {
        // Reads the saved skin type, "0" when none is saved, and hands it to the base class's
        // loadSkin.
        String skinType = SharePreference.getInfo(getActivity(), "skinType", "0");
        loadSkin(skinType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity() is checked because LocalBroadcastManager needs a context. Clearing the
        // field stops a second unregister.
        if (locationReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
        // The lock is released only if held, and the service is unbound in the same branch, so
        // unbinding happens only while the lock is still held.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
                unbindStepService();
            }
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // The base class handles the message first; this override only acts on what value 6.
        super.onHandleMessage(msg);
        switch (msg.what) {
            // 6 is the what value getRegionalAd passes to RequestHelper.request, so this case
            // handles the regional ad reply.
            case 6:
                try {
                    // msg.obj is the raw JSON text. An m_status other than 0 leaves the ad views
                    // as they are.
                    JSONObject json = new JSONObject((String) msg.obj);
                    int code = json.getInt("m_status");
                    if (code == 0) {
                        Gson gson = new Gson();
                        //process carousel
                        List<AdContent> ads = gson.fromJson(json.getJSONArray("adContentBO").toString(), new TypeToken<List<AdContent>>() {
                        }.getType());
                        // Non-empty ads show the ad block and the top divider and hide the bottom
                        // one. An empty or missing list hides all three.
                        if (ads != null && !ads.isEmpty()) {
                            llAd.setVisibility(View.VISIBLE);
                            loadAdData(ads);
                            headerView.findViewById(R.id.vd_view_top).setVisibility(View.VISIBLE);
                            headerView.findViewById(R.id.vd_view_bottom).setVisibility(View.GONE);
                        } else {
                            llAd.setVisibility(View.GONE);
                            headerView.findViewById(R.id.vd_view_top).setVisibility(View.GONE);
                            headerView.findViewById(R.id.vd_view_bottom).setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    llAd.setVisibility(View.GONE);
                    headerView.findViewById(R.id.vd_view_top).setVisibility(View.GONE);
                    headerView.findViewById(R.id.vd_view_bottom).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible; hiding it starts no request.
        if (!hidden) {
            loadData();
            loadHealthTask();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        ///// 权限管理
        permissionManager = new PermissionManager();
        //////定位
        headerView.findViewById(R.id.llWeather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callLocation();
            }
        });
        // llAd is not declared in this class; it and loadAdData come from BaseAdFragment.
        llAd = (LinearLayout) headerView.findViewById(R.id.llAd);
        indexCircle = (LinearLayout) headerView.findViewById(R.id.index_circle);
        fangfa = headerView.findViewById(R.id.fangfa);//方法
        jibingpinggu = (RelativeLayout) headerView.findViewById(R.id.jibingpinggu);//慢病
        yinshi = headerView.findViewById(R.id.yinshi);//饮食
        jibingLayoutTitle = headerView.findViewById(R.id.jibingLayoutTitle);
        jibingchongce = (TextView) headerView.findViewById(R.id.jibingchongce);//慢病重测
        jibingtedian = (TextView) headerView.findViewById(R.id.jibingtedian);//慢病
        jibingpingguyizuo = headerView.findViewById(R.id.jibingpingguyizuo);
        scorePoint = (ImageView) headerView.findViewById(R.id.scorePoint);
        addTask = (TextView) headerView.findViewById(R.id.addTask);
        joinUsView = (RelativeLayout) headerView.findViewById(R.id.joinUsView);
        zixun = (TextView) headerView.findViewById(R.id.zixun);
        tijian = (TextView) headerView.findViewById(R.id.tijian);
        zhushou = (TextView) headerView.findViewById(R.id.zhushou);
        zice = (TextView) headerView.findViewById(R.id.zice);
        chongPing = (TextView) headerView.findViewById(R.id.chongPing);
        layoutSuggest = headerView.findViewById(R.id.layoutSuggest);
        healthScore = (TextView) headerView.findViewById(R.id.healthScore);
        healthScoreName = (TextView) headerView.findViewById(R.id.healthScoreName);
        gradeScore = (TextView) headerView.findViewById(R.id.gradeScore);
        hinitZhuanjifen = (TextView) headerView.findViewById(R.id.hinitZhuanjifen);
        layoutUserGrade = headerView.findViewById(R.id.layoutUserGrade);
        head_iv = (RoundImageView) headerView.findViewById(R.id.head_iv);
        nickName = (TextView) headerView.findViewById(R.id.nickName);
        step_textView1 = (TextView) headerView.findViewById(R.id.step_textView1);
        km_textView1 = (TextView) headerView.findViewById(R.id.km_textView1);
        kcal_textView1 = (TextView) headerView.findViewById(R.id.kcal_textView1);
        updateBt = (ImageView) headerView.findViewById(R.id.updateBt);
        taskCount = (TextView) headerView.findViewById(R.id.taskCount);
        zhuangjifen = (TextView) headerView.findViewById(R.id.zhuangjifen);
        joinUs = (TextView) headerView.findViewById(R.id.joinUs);
        city = (TextView) headerView.findViewById(R.id.city);
        weidengluzhuanjifen = headerView.findViewById(R.id.weidengluzhuanjifen);
        layoutDoctor = headerView.findViewById(R.id.layoutDoctor);
        //天气
        weatherIcon = (ImageView) headerView.findViewById(R.id.weatherIcon);
        labTemp = (TextView) headerView.findViewById(R.id.labTemp);
        nongli = (TextView) headerView.findViewById(R.id.nongli);
        // Drops any receiver from an earlier initView call so that only one stays registered.
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locationReceiver);
        }
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only the location-update action reloads the weather; any other action is
                // ignored.
                if (action.equals("com.teldabex.action.update.location")) {
                    initWeather();
                }
            }
        };
        // Local broadcasts stay inside this process, so only senders in the app reach this
        // receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver, new IntentFilter("com.teldabex.action.update.location"));
    }

    private void initWeather() {
        // Each call starts a new thread, so loadWeather and its WeatherParser query run off the
        // caller's thread.
        Thread loadWeather = new Thread(this::loadWeather);
        loadWeather.start();
    }

    final void loadWeather() {
        // An empty city name ends here without touching the cache or the views.
        String cName = LocationHelper.getCityName();
        if (!TextUtils.isEmpty(cName)) {
            // Strips the 市 character before the lookup, so a name "X市" is looked up as "X" in
            // CityCodeMap.CODES.
            String shortName = cName.replace("市", "");
            String cityCode = CityCodeMap.CODES.get(shortName);
            WeatherInfo info = new WeatherParser().query(cityCode);
            // A null result leaves the cached weather and the views unchanged.
            if (info == null) {
                return;
            }
            String date = CommonUtils.getCurrentDate();
            String pm = info.getPm();
            String temp = info.getTemp();
            String tempf = info.getTempF();
            String wind = info.getWind();
            String weather = info.getWeather();
            int weatherImgResource;
            // Image code "53" maps to slot 32. Any other code is parsed as an index into
            // WEATHER_IMAGES. A non-numeric or out-of-range code returns here before anything is
            // stored.
            if (info.getImageCode().equals("53")) {
                weatherImgResource = Constants.WEATHER_IMAGES[32];
            } else {
                try {
                    weatherImgResource = Constants.WEATHER_IMAGES[Integer.parseInt(info.getImageCode())];
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    return;
                }
            }
            // After the fragment detaches, getActivity() is null and nothing is stored or shown.
            Activity activity = getActivity();
            if (activity != null) {
                // The keys written here must match the ones setWeatherTxt reads from the same
                // "weather_info" file.
                SharedPreferences settings = activity.getSharedPreferences("weather_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("pm", pm);
                editor.putString("temp", temp);
                editor.putString("tempf", tempf);
                editor.putString("wind", wind);
                editor.putString("weather", weather);
                editor.putString("cityname", cName);
                editor.putInt("weatherImgResource", weatherImgResource);
                editor.putString("date", date);
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // setWeatherTxt already sees the new values.
                editor.apply();
                // Views may only be changed on the main thread, and this method runs on the worker
                // thread from initWeather.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from setWeatherTxt is dropped, leaving the previous
                        // weather text on screen.
                        try {
                            setWeatherTxt();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    /**
     * Its signature matches MaterialDialog's positive-button callback, so showPermissionDialog
     * passes it as a method reference. It opens the system app-details screen for this package.
     */
    final void openAppSettings(MaterialDialog dialog, DialogAction which) {
        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        this.startActivity(intent);
    }

    /**
     * Shared by addTask and joinUsView; both open the system task list page after a login check.
     */
    private View.OnClickListener addTaskListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The login helper answers through onLoggedOn, which opens the page, or onCancel,
            // which receives a code string.
            CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                @Override
                public void onLoggedOn() {////////这里调用 链接
                    // Puts the account user id in place of the "用户ID" placeholder, e.g. id 42
                    // turns "…用户ID…" into "…42…".
                    String taskUrl = UrlConfig.sysTaskListUrl.replace("用户ID", MyApplication.getInstance().getAccountUserId() + "");
                    Intent intent = new Intent(getActivity(), com.melmera.teldabex.activity.NoCacheTitleBarWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", taskUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void onCancel(String api) {
                    // Codes "1", "2" and "3" each call a different login method on MainActivity's
                    // static loginFragment. Any other code does nothing.
                    switch (api) {
                        case "1":
                            MainActivity.loginFragment.loginByWeChat();
                            break;
                        case "2":
                            MainActivity.loginFragment.loginBySinaWeibo();
                            break;
                        case "3":
                            MainActivity.loginFragment.loginByQQ();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    };


    /////首页刷新
    private void loadData() {
        ///////获取步数
        getTodaySteps();
        /////天气
        initWeather();
        getRegionalAd();
        getDoctorIcon();
    }

    private void getRegionalAd() {
        HashMap<String, String> params = new HashMap<>();
        // The area id comes from getChooseCity in the base class. The position code picks the
        // health-page ad slot.
        params.put("areaId", String.valueOf(getChooseCity()));
        params.put("code", PosCode.APP_HEALTH_AD_SF);
        // The handler and what value 6 route the reply to case 6 of onHandleMessage.
        RequestHelper.request(getActivity(), Request.Method.POST, handler, 6, ApiUrls.adContentUrl, params);
    }

    private void getDoctorIcon() {
        // requestDone is called on both the success and the error path.
        sendRequest(mNetClient.getAdApi().requestAdList("APP_DOCTOR", new AdApi.AdListCallback() {
            public void onAdsLoaded(List<AdEntity> ads, String msg) {
                // Only the first ad's image is shown; further ads are ignored. An empty or null
                // list hides the doctor block.
                if (ads != null && ads.size() > 0) {
                    layoutDoctor.setVisibility(View.VISIBLE);
                    ImageUtils.displayPngWidth(getActivity(), ads.get(0).imageUrl,
                            (ImageView) headerView.findViewById(R.id.ivDoctor));
                } else {
                    layoutDoctor.setVisibility(View.GONE);
                }
                requestDone();
            }

            @Override
            public void onError(String code, String msg) {
                requestDone();
            }

            // Casts the raw result and message and passes them to onAdsLoaded.
            @Override
            public void onSuccess(Object result, Object msg) {
                onAdsLoaded((List) result, (String) msg);
            }
        }), false);
    }

    private void loadHealthTask() {
        // isNull false means a token is stored, so the logged-in index request runs. Otherwise the
        // header is reset first and the logged-out request follows.
        if (!TokenChecker.isNull(getActivity())) {
            requestHasLogin();
        } else {
            unLogin();
            requestUnLogin();
        }
    }

    private void requestHasLogin() {
        // The pull listener calls this method directly, so it falls back to the logged-out request
        // itself when there is no token.
        if (TokenChecker.isNull(getActivity())) {
            requestUnLogin();
            return;
        }
        String token = MyApplication.getInstance().getToken();
        HealthManageIndexRequest request = new HealthManageIndexRequest(token);
        // Both index requests ask for page 1 with 10 posts of post type 0.
        request.setPageSize(Integer.valueOf(10));//条数
        request.setPageNum(Integer.valueOf(1));
        request.setPostType(Integer.valueOf(0));
        HealthManageIndexTask task = new HealthManageIndexTask(request, new Response.Listener<HealthDetailResult>() {
            @Override
            public void onResponse(HealthDetailResult response) {
                // A null response or a code of "2" is treated as not logged in and falls back to
                // requestUnLogin.
                if (response != null && !TextUtils.equals("2", response.getCode())) {//进入首页
                    // The retest block shows only when both the yangsheng and shanshi URLs are
                    // present.
                    boolean flag = !TextUtils.isEmpty(response.getYangShengUrl()) && !TextUtils.isEmpty(response.getShanShiUrl());
                    showJibingfengxianpinggu(flag, "");
                    // Each listener is replaced only when its URL is non-empty; otherwise the view
                    // keeps its earlier listener.
                    if (!TextUtils.isEmpty(response.getYangShengUrl())) {
                        fangfa.setOnClickListener(getFangfaListener(response.getYangShengUrl()));//方法指南
                    }
                    if (!TextUtils.isEmpty(response.getShanShiUrl())) {
                        yinshi.setOnClickListener(getYinshiListener(response.getShanShiUrl()));//饮食指南
                    }
                    if (!TextUtils.isEmpty(response.getJiBingUrl())) {
                        // jibingpinggu and jibingchongce get listeners from the same factory, one
                        // for the assessment URL and one for the retest URL.
                        jibingpinggu.setOnClickListener(getJibingchongceListener(response.getJiBingUrl()));//疾病评估
                    }
                    if (!TextUtils.isEmpty(response.getRetestUrl())) {
                        jibingchongce.setOnClickListener(getJibingchongceListener(response.getRetestUrl()));//疾病重测
                    }
                    // A missing rank shows the logged-out grade block through setGrade(null).
                    UserCustomerRank customerRank = response.getUserCustomer();
                    if (customerRank != null) {
                        setGrade(customerRank);
                    } else {
                        setGrade(null);
                    }
                    if (response.getUserQuestionnaire() != null) {
                        UserQuestionnaire userQuestionnaire = response.getUserQuestionnaire();
                        // Only a result of 20 places the score marker. The first flag equal to 1,
                        // checked as chronic, then high, then yjk, picks slot 1, 2 or 3; if none
                        // is set, slot 4.
                        if (userQuestionnaire != null && userQuestionnaire.getResult().intValue() == 20) {
                            if (1 == userQuestionnaire.getIsChronic().intValue()) {//慢病
                                startAnim(1);
                            } else if (1 == userQuestionnaire.getIsHigh().intValue()) {//无意识
                                startAnim(2);
                            } else if (1 == userQuestionnaire.getIsYjk().intValue()) {////有就木
                                startAnim(3);
                            } else {//健康
                                startAnim(4);
                            }
                        } else {
                            // Any other result hides the marker and resets the button text, though
                            // setQuestion below may change that text again.
                            scorePoint.setVisibility(View.GONE);
                            chongPing.setText("请测评");
                        }
                        // setQuestion runs after the marker logic and sets chongPing's final text
                        // from the total score.
                        setQuestion(response.getUserQuestionnaire());
                    } else {
                        // With no questionnaire the suggestion block is hidden.
                        layoutSuggest.setVisibility(View.GONE);
                    }
                    HealthCircleBo healthCircleBo = response.getHealthCircles();
                    if (healthCircleBo != null) {
                        // An empty post list still goes through setPost, so the old posts are
                        // cleared before the circle block is hidden.
                        if (healthCircleBo.getPostList() != null && healthCircleBo.getPostList().size() > 0) {
                            indexCircle.setVisibility(View.VISIBLE);
                            setPost(healthCircleBo.getPostList());
                        } else {
                            setPost(healthCircleBo.getPostList());
                            indexCircle.setVisibility(View.GONE);
                        }
                    }
                    TodayTask todayTask = response.getTodayTaskList();
                    // With tasks present, the join prompt is hidden, the add button shown, and the
                    // shared list replaced in place before setTask redraws it.
                    if (todayTask != null && todayTask.getTaskList() != null && todayTask.getTaskList().size() > 0) {
                        com.lidroid.xutils.util.LogUtils.d(todayTask.toString());//显示任务列表
                        joinUsView.setVisibility(View.GONE);
                        addTask.setVisibility(View.VISIBLE);
                        healthTaskList.clear();
                        healthTaskList.addAll(todayTask.getTaskList());
                        setTask();
                    } else {
                        // With no tasks, only the prompt and button change; healthTaskList keeps
                        // its old items.
                        joinUsView.setVisibility(View.VISIBLE);
                        addTask.setVisibility(View.GONE);
                    }
                    // Ends the refresh started by setRefreshing or a pull.
                    recyclerView.pullComplate();
                } else {//未登
                    requestUnLogin();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast needs an attached activity. The header is reset to the logged-out look
                // and the refresh ends.
                if (getActivity() != null) {
                    showToast("请求失败");
                }
                unLogin();
                recyclerView.pullComplate();
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    /*
    显示任务列表
     */
    private void requestUnLogin() {
        // The logged-out request is built with an empty token.
        HealthManageIndex2Request request = new HealthManageIndex2Request("");
        request.setPageSize(Integer.valueOf(10));
        request.setPageNum(Integer.valueOf(1));
        request.setPostType(Integer.valueOf(0));
        HealthManageIndex2Task task = new HealthManageIndex2Task(request, new Response.Listener<HealthHomeResult>() {
            @Override
            public void onResponse(HealthHomeResult response) {
                if (response != null) {//不显示任务列表
                    // Here the retest URL goes to jibingpinggu, the block that unLogin just made
                    // visible.
                    if (!TextUtils.isEmpty(response.getRetestUrl())) {
                        jibingpinggu.setOnClickListener(getJibingchongceListener(response.getRetestUrl()));//疾病重测
                    }
                    UserCustomerRank customerRank = response.getUserCustomer();
                    if (customerRank != null) {
                        com.lidroid.xutils.util.LogUtils.d(response.getUserCustomer().toString());
                        setGrade(customerRank);
                    } else {
                        setGrade(null);
                    }
                    // Same marker logic as the logged-in path, but a missing questionnaire leaves
                    // the suggestion block as unLogin set it, which is hidden.
                    if (response.getUserQuestionnaire() != null) {
                        UserQuestionnaire userQuestionnaire = response.getUserQuestionnaire();
                        if (userQuestionnaire != null && userQuestionnaire.getResult().intValue() == 20) {
                            if (1 == userQuestionnaire.getIsChronic().intValue()) {//慢病
                                startAnim(1);
                            } else if (1 == userQuestionnaire.getIsHigh().intValue()) {//无意识
                                startAnim(2);
                            } else if (1 == userQuestionnaire.getIsYjk().intValue()) {////有就木
                                startAnim(3);
                            } else {//健康
                                startAnim(4);
                            }
                        } else {
                            scorePoint.setVisibility(View.GONE);
                            chongPing.setText("请测评");
                        }
                        setQuestion(response.getUserQuestionnaire());
                    }
                    // Same post handling as the logged-in path: an empty list clears the posts and
                    // hides the circle block.
                    HealthCircleBo healthCircleBo = response.getHealthCircles();
                    if (healthCircleBo != null) {
                        if (healthCircleBo.getPostList() != null && healthCircleBo.getPostList().size() > 0) {
                            indexCircle.setVisibility(View.VISIBLE);
                            setPost(healthCircleBo.getPostList());
                        } else {
                            setPost(healthCircleBo.getPostList());
                            indexCircle.setVisibility(View.GONE);
                        }
                    }
                    TodayTask todayTask = response.getTodayTaskList();
                    // Tasks are listed, but the join prompt stays visible and the add button
                    // hidden, unlike the logged-in path.
                    if (todayTask != null && todayTask.getTaskList() != null && todayTask.getTaskList().size() > 0) {
                        com.lidroid.xutils.util.LogUtils.d(todayTask.toString());
                        joinUsView.setVisibility(View.VISIBLE);
                        addTask.setVisibility(View.GONE);
                        healthTaskList.clear();
                        healthTaskList.addAll(todayTask.getTaskList());
                        setTask();
                    }
                    recyclerView.pullComplate();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null) {
                    showToast("请求失败");
                }
                recyclerView.pullComplate();
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
        // unLogin runs right after the request is queued, before any reply, so the logged-out
        // layout shows first and the reply then fills it in.
        unLogin();

    }

    private void setTask() {
        // A task counts as finished when its state is non-null and non-zero. States 0, 1 and null
        // give "(已完成1/3)".
        int finishTaskCount = 0;
        for (HealthTaskBo bo : healthTaskList) {
            if (bo.getFinishState() != null && bo.getFinishState() != 0) {
                finishTaskCount++;
            }
        }
        taskCount.setVisibility(View.VISIBLE);
        taskCount.setText("(已完成" + finishTaskCount + "/" + healthTaskList.size() + ")");
        // Sorted after counting. comp puts unfinished tasks first, and Collections.sort is stable,
        // so tasks with equal states keep the server's order.
        Collections.sort(healthTaskList, comp);
        // The adapter is built once; later calls only refresh it. With no activity the method
        // returns after setting the count text.
        if (taskAdapter == null) {
            if (getActivity() == null) return;
            // The adapter keeps a reference to healthTaskList, which is why callers clear and
            // refill that list instead of replacing it.
            taskAdapter = new BaseListAdapter<HealthTaskBo>(getActivity(), healthTaskList, R.layout.layout_health_task_item) {
                @Override
                public void convert(ViewHolder holder, int position, HealthTaskBo item) {
                    this.bindTask(holder, position, item);
                }

                public void bindTask(ViewHolder holder, int position, final HealthTaskBo task) {
                    BitmapHelper.getInstance(mContext).displayHealthTask(holder.getView(R.id.taskIcon), task.getIconUrl());
                    holder.setText(R.id.taskDescription, task.getDescribe());
                    TextView finish = (TextView) holder.getView(R.id.finishState);
                    // A new listener is bound on every bind, so a recycled row opens the task now
                    // shown in it.
                    finish.setOnClickListener(gotoTask(task));//点击完成
                    // Unfinished tasks (null or 0) get the "去完成" button style; any other state is
                    // shown as done with no background.
                    if (task.getFinishState() == null || task.getFinishState() == 0) {
                        finish.setText("去完成");
                        finish.setBackground(getResources().getDrawable(R.drawable.yuan_white));
                        finish.setTextColor(getResources().getColor(R.color.them_color));
                    } else {
                        finish.setText("已完成");
                        finish.setBackground(null);
                        finish.setTextColor(getResources().getColor(R.color.text9b9b9b));
                    }
                    holder.setText(R.id.taskTitle, task.getTaskName());
                }
            };
            if (healthTaskList.size() > 0) {
                taskListView.setVisibility(View.VISIBLE);
            } else {
                taskListView.setVisibility(View.GONE);
            }
            taskListView.setAdapter(taskAdapter);

        } else {
            taskListView.setVisibility(healthTaskList.size() > 0 ? View.VISIBLE : View.GONE);
            taskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Created lazily in setTask, once the first task list arrives.
     */
    private BaseListAdapter taskAdapter;

    /**
     * Orders by finish state ascending, with null treated as 0. States 2 and 1 compare as 1, so
     * the task with 1 comes first.
     */
    private static Comparator<HealthTaskBo> comp = new Comparator<HealthTaskBo>() {
        @Override
        public int compare(HealthTaskBo lhs, HealthTaskBo rhs) {
            int l = 0, r = 0;
            l = lhs.getFinishState() == null ? 0 : lhs.getFinishState();
            r = rhs.getFinishState() == null ? 0 : rhs.getFinishState();
            if (l > r) return 1;
            if (l < r) return -1;
            return 0;
        }
    };

    /**
     * 根据taskID去完成任务
     */
    private View.OnClickListener gotoTask(final HealthTaskBo task) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkToken gates the tap; when it returns false nothing opens.
                if (TokenChecker.checkToken(getActivity())) {//跳转完成
                    String youTaxian = null;
                    Intent intent = null;
                    if (task.getFinishState() == null || task.getFinishState() == 0) {//去完成
                        // Without a guide URL the sign page opens with both placeholders filled.
                        // Otherwise the guide page opens in ZiceActivity with query parameters,
                        // e.g. user 42 and task 7 give "?userID=42&taskID=7".
                        if (TextUtils.isEmpty(task.getYinDaoUrl())) {
                            youTaxian = UrlConfig.signUrl.replace("用户ID", MyApplication.getInstance().getAccountUserId() + "").replace("任务ID", task.getId() + "");
                            intent = new Intent(getActivity(), com.melmera.teldabex.activity.NoCacheTitleBarWebViewActivity.class);
                        } else {
                            youTaxian = UrlConfig.staticBase + task.getYinDaoUrl() + "?userID=" + MyApplication.getInstance().getAccountUserId() + "&taskID=" + task.getId();
                            intent = new Intent(getActivity(), ZiceActivity.class);
                            intent.putExtra("title", task.getTaskName());
                        }
                    } else {//已完成
                        // A finished task opens its result page, joined to apiBase with a slash.
                        youTaxian = UrlConfig.apiBase + "/" + task.getFinishTaskUrl();
                        intent = new Intent(getActivity(), com.melmera.teldabex.activity.NoCacheTitleBarWebViewActivity.class);
                    }
                    intent.putExtra("url", youTaxian);
                    startActivity(intent);
                }
            }
        };
    }


    public void backTop() {
        // Scrolls the inner list to the first position, which is the header.
        recyclerView.getRecyclerView().scrollToPosition(0);
    }

    /**
     * Resets the header to the logged-out look: suggestions, task controls and marker hidden, join
     * prompt shown, grade and retest blocks reset.
     */
    private void unLogin() {
        layoutSuggest.setVisibility(View.GONE);
        addTask.setVisibility(View.GONE);
        taskCount.setVisibility(View.GONE);
        joinUsView.setVisibility(View.VISIBLE);
        taskListView.setVisibility(View.GONE);
        scorePoint.setVisibility(View.GONE);
        chongPing.setText("请测评");
        setGrade(null);
        showJibingfengxianpinggu(false, "");//重测
    }


    /**
     * 得到fangfa的点击监听
     *
     * @param url
     * @return
     */
    private View.OnClickListener getFangfaListener(final String url) {
        // The URL is joined to apiBase, so the server sends it as a path. The title is fixed as
        // 方法.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TokenChecker.checkToken(getActivity())) {
                    Intent intent = new Intent(getActivity(), ZiceActivity.class);
                    intent.putExtra("url", UrlConfig.apiBase + url);
                    intent.putExtra("title", "方法");
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * Same pattern as getFangfaListener, with the title 饮食.
     */
    private View.OnClickListener getYinshiListener(final String url) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TokenChecker.checkToken(getActivity())) {
                    Intent intent = new Intent(getActivity(), ZiceActivity.class);
                    intent.putExtra("url", UrlConfig.apiBase + url);
                    intent.putExtra("title", "饮食");
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * Unlike the two factories above, this one goes through the login popup, so a logged-out user
     * can still log in from the tap.
     */
    private View.OnClickListener getJibingchongceListener(final String url) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onLoggedOn() {
                        Intent intent = new Intent(getActivity(), ZiceActivity.class);
                        // An empty url, as set by showJibingfengxianpinggu(false, …), opens
                        // apiBase alone.
                        intent.putExtra("url", UrlConfig.apiBase + url);
                        intent.putExtra("title", getString(R.string.title_jibing));
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(String api) {
                        switch (api) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
    }

    /**
     * Fetches today's steps, distance and calories for the current token. Failures are ignored and
     * the texts keep their last values.
     */
    private void getTodaySteps() {
        String token = MyApplication.getInstance().getToken();
        TodayStepsRequest request = new TodayStepsRequest(token);
        TodayStepsTask task =
                new TodayStepsTask(request, new Response.Listener() {
                    // An unsuccessful result or a detached fragment leaves the texts unchanged.
                    public void onStepsLoaded(final TodayStepsResponse result) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            if (result.isSuccess()) {
                                // runOnUiThread runs at once when already on the main thread and
                                // otherwise posts to it.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Null fields show as zero: a null distance gives "0.0公里",
                                        // and 1.5 gives "1.5公里".
                                        int steps = result.getSteps() == null ? 0 : result.getSteps();
                                        double distance = result.getDistance() == null ? 0.0 : result.getDistance();
                                        double cal = result.getCalories() == null ? 0.0 : result.getCalories();
                                        step_textView1.setText(steps + "步");
                                        km_textView1.setText(distance + "公里");
                                        kcal_textView1.setText(cal + "卡");
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        onStepsLoaded((TodayStepsResponse) response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        MyApplication.getInstance().addToRequestQueue(task);
    }

    @Override
    protected void updateTheme(String type) {
        // Type "1" applies the red colours and "2" the blue ones; any other value changes nothing.
        // The red branch leaves weidengluzhuanjifen and zhuangjifen backgrounds as they are.
        if ("1".equals(type)) {
            healthScore.setTextColor(getActivity().getResources().getColor(R.color._v_red_topbar_bg));
            gradeScore.setBackground(getResources().getDrawable(R.drawable._v_red_yuan_white));
            healthScoreName.setTextColor(getActivity().getResources().getColor(R.color._v_red_topbar_bg));
            gradeScore.setTextColor(getActivity().getResources().getColor(R.color._v_red_topbar_bg));
            joinUs.setTextColor(getResources().getColor(R.color._v_red_topbar_bg));
            joinUs.setBackground(getResources().getDrawable(R.drawable._v_red_yuan_white_bg_green_stroke));
            setDrawableLeft(city, R.drawable._v_red_v1_local_pic);
        } else if ("2".equals(type)) {
            weidengluzhuanjifen.setBackground(getResources().getDrawable(R.drawable._v_blue_bord_up_grade_bt));
            healthScore.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg));
            gradeScore.setBackground(getResources().getDrawable(R.drawable._v_blue_yuan_white));
            healthScoreName.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg));
            gradeScore.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg));
            zhuangjifen.setBackground(getResources().getDrawable(R.drawable._v_blue_bord_up_grade_bt));
            joinUs.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg));
            joinUs.setBackground(getResources().getDrawable(R.drawable._v_blue_yuan_white_bg_green_stroke));
            setDrawableLeft(city, R.drawable.location_gray);
        }
        else if ("2".equals(type)) {
            weidengluzhuanjifen.setBackground(getResources().getDrawable(R.drawable._v_blue_bord_up_grade_bt));
            healthScore.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg_temp));
            gradeScore.setBackground(getResources().getDrawable(R.drawable._v_blue_yuan_white));
            healthScoreName.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg_temp));
            gradeScore.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg_temp));
            zhuangjifen.setBackground(getResources().getDrawable(R.drawable._v_blue_bord_up_grade_bt));
            joinUs.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
            joinUs.setBackground(getResources().getDrawable(R.drawable._v_blue_yuan_white_bg_green_stroke));
            setDrawableLeft(city, R.drawable.location_gray);
        }
    }


    /**
     * Every clickable header view except addTask and joinUsView goes to onTabClick, which
     * dispatches by view id; those two share addTaskListener.
     */
    private void initHeader() {
        addTask.setOnClickListener(addTaskListener);
        joinUsView.setOnClickListener(addTaskListener);
        zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        tijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        zhushou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        zice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        chongPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        headerView.findViewById(R.id.tizhichongce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        headerView.findViewById(R.id.tizhizice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        updateBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        weidengluzhuanjifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        zhuangjifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        headerView.findViewById(R.id.ll_hotel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
    }

    /**
     * 咨询、体检、助手、自测监听
     *
     * @param v
     */
    public void onTabClick(View v) {
        // Views whose id isn't listed here do nothing.
        switch (v.getId()) {
            // This case only spins the icon and shows a toast; it sends no step request.
            case R.id.updateBt:
                Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_center);
                updateBt.startAnimation(rotateAnimation);
                showToast("正在更新计步数据...");
                break;
            case R.id.weidengluzhuanjifen:
                showLoginDialog();
                break;
            case R.id.zhuangjifen:
                showActivity(getActivity(), IntegralOverview.class);//跳转到赚积分
                break;
            case R.id.zixun:
                showActivity(getActivity(), HealthInformationActivity.class);
                break;
            case R.id.tijian:
                ///选择到检测
                if (permissionManager.isHealthPermission(this).equals("0")) {
                    // With the voice permission granted the quick check page opens; otherwise the
                    // dialog points the user to the app settings.
                    if (permissionManager.isVoicePermission()) {//////有权限
                        showQuicklyCheckActivity();
                    } else {
                        showPermissionDialog();
                    }
                }
                break;
            case R.id.zhushou:
                showZhushouActivity();//助手
                break;
            case R.id.chongPing:
                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onLoggedOn() {////////这里调用 链接
                        // Fills the user id into the questionnaire URL before opening it in
                        // ZiceActivity.
                        String qnUrl = UrlConfig.questionnaireUrl.replace("用户ID", MyApplication.getInstance().getAccountUserId() + "");
                        Intent intent = new Intent(getActivity(), com.melmera.teldabex.activity.health.ZiceActivity.class);
                        intent.putExtra("url", qnUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(String api) {
                        switch (api) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.id.zice:
                showZiceActivity();//自测
                break;
            case R.id.ll_hotel:
                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onLoggedOn() {
                        // After the login check this fetches a session through skipDoctorH5 and
                        // opens the doctor page titled "在线问诊".
                        skipDoctorH5(true, "在线问诊");
                    }

                    @Override
                    public void onCancel(String api) {
                        switch (api) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
    }

    private void showActivity(Activity activity, Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    /**
     * One button, which opens the app's system settings page through openAppSettings.
     */
    private void showPermissionDialog() {
        new MaterialDialog.Builder(getActivity())
                .title("未开应用权限")
                .content("为提供更优质的服务，请去\"设置-应用信息\"权限管理中 开启相机、录音权限")
                .positiveText("确定")
                .positiveColorRes(R.color.them_color)
                .onPositive(this::openAppSettings)
                .show();
    }

    private void callLocation() {
        // Only a result of "1" starts locating. The weather then reloads when the update action
        // reaches the receiver registered in initView.
        if (permissionManager.isLocalPermission(getActivity()).equals("1")) {
            LocationHelper.getInstance().startLocation(getActivity());//////定位
            // Waits 3000 ms with the given message; the callback does nothing when the delay ends.
            delayLoading("正在开启定位权限...", new RootFragment.DelayedCallback() {
                @Override
                public void onDelayElapsed() {

                }
            }, 3000);
        }
    }


    /**
     * null shows the logged-out block. Otherwise the logged-in block shows the score, avatar and
     * nickname.
     */
    private void setGrade(UserCustomerRank userCustomerRank) {
        if (userCustomerRank == null) {
            SpannableString stringSpan1 = new SpannableString("这里有 100万 会员等您");
            // Indices 4 to 7, end exclusive, colour the characters at 4, 5 and 6, the digits "100"
            // of the text.
            stringSpan1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grade_hint_yell)),
                    4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hinitZhuanjifen.setText(stringSpan1);
            hinitZhuanjifen.append("\t一起赚积分");
            layoutUserGrade.findViewById(R.id.weidenglu).setVisibility(View.VISIBLE);//没登录
            layoutUserGrade.findViewById(R.id.denglu).setVisibility(View.GONE);
        } else {
            // A null or zero integral hides the score instead of showing "0".
            if (userCustomerRank.getIntegral() != null && userCustomerRank.getIntegral() != 0) {
                gradeScore.setVisibility(View.VISIBLE);//分数
                gradeScore.setText(userCustomerRank.getIntegral() + "");
            } else {
                gradeScore.setVisibility(View.GONE);
            }
            layoutUserGrade.findViewById(R.id.weidenglu).setVisibility(View.GONE);//没登录
            layoutUserGrade.findViewById(R.id.denglu).setVisibility(View.VISIBLE);//登录
            // An empty image path keeps whatever image head_iv already shows.
            if (!TextUtils.isEmpty(userCustomerRank.getHeadImgPath())) {
                BitmapHelper.getInstance(getActivity())
                        .display(head_iv, userCustomerRank.getHeadImgPath(), "", BitmapHelper.DefaultSize.SMALL);
            }
            nickName.setText(userCustomerRank.getNickName());
        }
    }

    protected void showLoginDialog() {
        // onLoggedOn is empty, so a logged-in user sees no change; only the cancel codes start a
        // login.
        CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
            @Override
            public void onLoggedOn() {

            }

            @Override
            public void onCancel(String api) {
                switch (api) {
                    case "1":
                        MainActivity.loginFragment.loginByWeChat();
                        break;
                    case "2":
                        MainActivity.loginFragment.loginBySinaWeibo();
                        break;
                    case "3":
                        MainActivity.loginFragment.loginByQQ();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * bos is emptied first, then the adapter gets postList as its new data and redraws.
     */
    private void setPost(List<Post> postList) {
        bos.clear();
        adapter.setNewData(postList);
        adapter.notifyDataSetChanged();
    }

    private void showZhushouActivity() {
        Intent intent = new Intent(getActivity(), HealthZhushouActivity.class);
        startActivity(intent);
    }

    private void showZiceActivity() {
        //健康自测
        Intent intent = new Intent(getActivity(), HealthZiceActivity.class);
        startActivity(intent);
    }

    /**
     * Slides the marker to one of four slots. The screen width is divided by 4 in integers and
     * then moved 40 px right, e.g. width 1080 and type 3 give 270 × 2 + 40 = 580.
     */
    private void startAnim(int type) {
        scorePoint.setVisibility(View.VISIBLE);
        int screenWidth = MyApplication.screenWidth;
        float moveDistance = screenWidth / 4 * (type - 1);
        // Animates the view's X property over 500 ms from where it is to the target.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(scorePoint, "X", moveDistance + 40).setDuration(500);
        objectAnimator.start();
    }

    /**
     * null gives "去测评" and hides the suggestions. Otherwise a non-zero total score shows "重测" and
     * the score, and a null or 0 score shows "请测评" and 0.
     */
    private void setQuestion(UserQuestionnaire userQuestionnaire) {//问卷信息
        if (userQuestionnaire != null) {
            if (userQuestionnaire.getTotalStore() != null && 0 != userQuestionnaire.getTotalStore()) {
                chongPing.setText("重测");
                healthScore.setText(userQuestionnaire.getTotalStore() == null ? "" : userQuestionnaire.getTotalStore() + "");
            } else {
                chongPing.setText("请测评");
                healthScore.setText("0");
            }
            List<QuestionProposal> proposalList = userQuestionnaire.getProposalList();//注意事项
            List<QuestionProposal> improveList = userQuestionnaire.getImproveList();//需要改进
            // Cleared so that each call rebuilds the groups instead of adding to the old ones.
            healthSuggests.clear();
            int mark = 0;
            // The improve list is added before the proposal list, so it becomes group 0 when both
            // are present. mark counts how many lists were non-empty.
            if (improveList != null && improveList.size() > 0) {
                setSuggest(improveList, false);
                mark++;
            }
            if (proposalList != null && proposalList.size() > 0) {
                setSuggest(proposalList, true);
                mark++;
            }
            // The block shows when at least one list had items.
            if (mark < 1) {
                layoutSuggest.setVisibility(View.GONE);
            } else {
                layoutSuggest.setVisibility(View.VISIBLE);//建议
            }
        } else {
            chongPing.setText("去测评");
            layoutSuggest.setVisibility(View.GONE);//建议测评
        }
    }

    private List<Category> healthSuggests = new ArrayList<>();
    private SimpleTextAdapter suggestListAdapter;

    /**
     * 建议
     *
     * @param proposalList
     * @param isZhuyi
     */
    private void setSuggest(List<QuestionProposal> proposalList, boolean isZhuyi) {
        // isZhuyi true names the group "需要注意方面", false "有待改进生活方式". Each proposal becomes one child
        // whose timestamp holds its id, or 0 when the id is null.
        Category category = new Category();
        category.setName(isZhuyi ? "需要注意方面" : "有待改进生活方式");
        List<Category.Subcategory> subcategories = new ArrayList<>();
        category.setChildren(subcategories);
        for (QuestionProposal questionProposal : proposalList) {
            Category.Subcategory subcategory = new Category().new Subcategory();
            subcategory.setTitle(questionProposal.getProposalTitle());
            subcategory.setTimestamp(questionProposal.getId() != null ? questionProposal.getId() : 0);
            subcategories.add(subcategory);
        }
        healthSuggests.add(category);
        // The adapter and click listener are set once; later calls only notify the adapter, which
        // shares healthSuggests.
        if (suggestListAdapter == null) {
            suggestListAdapter = new SimpleTextAdapter(getActivity(), healthSuggests);
            ((SubExpandableListView) headerView.findViewById(R.id.suggestList)).setAdapter(suggestListAdapter);
            ((SubExpandableListView) headerView.findViewById(R.id.suggestList)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (TokenChecker.checkToken(getActivity())) {
                        // Fills the user id and the id stored in the child's timestamp into
                        // proposalDetailUrl, reading the child at the clicked position from group
                        // 0.
                        String url = UrlConfig.proposalDetailUrl.replace("用户ID", MyApplication.getInstance().getAccountUserId() + "").replace("建议ID", healthSuggests.get(0).getChildren().get(position).getTimestamp() + "");
                        Intent intent = new Intent(getActivity(), NoCacheTitleBarWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        // The title depends on whether group 0's name contains 改进.
                        bundle.putString("title", healthSuggests.get(0).getName().contains("改进") ? "改进生活方式" : "注意方面");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        } else {
            suggestListAdapter.notifyDataSetChanged();
        }
    }

    private void setWeatherTxt() {
        // Called only from the runnable in loadWeather, after the cache write, so the image id is
        // already stored.
        SharedPreferences perf = getContext().getSharedPreferences("weather_info", Context.MODE_PRIVATE);
        String temp = perf.getString("temp", "");
        String weather = perf.getString("weather", "");
        String cityName = perf.getString("cityname", "");
        int weatherImgResource = perf.getInt("weatherImgResource", 0);
        city.setText(cityName);
        weatherIcon.setImageDrawable(getResources().getDrawable(weatherImgResource));
        // Weather and temperature are joined with four spaces.
        labTemp.setText(weather + "    " + temp);
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        // The lunar text is for the current date in the device's default time zone.
        LunarCalendar l = new LunarCalendar(cal);
        nongli.setText("农历" + l.getLunarText());
    }

    /**
     * Creates the wake lock, then starts and binds the step service once, if this fragment hasn't
     * started it and no running bound service is known.
     */
    private void setPowerManager() {
        powerManager = (PowerManager) getActivity()
                .getSystemService(Context.POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "StepService");

        try {
            // mService.isRunning() is a remote call and may throw RemoteException, which the outer
            // catch handles.
            if (null == stepServiceIntent
                    && ((mService == null) || (mService.isRunning() == false))) {
                Bundle bundle = new Bundle();
                bundle.putInt("int", 1);
                stepServiceIntent = new Intent(getActivity(),
                        StepService.class);
                stepServiceIntent.putExtras(bundle);
                // Acquired only when not held, so repeated calls don't stack acquisitions.
                if (!this.wakeLock.isHeld()) {
                    this.wakeLock.acquire();
                }

                try {
                    // The service is started before binding, and binding uses stepServiceIntent,
                    // set just above.
                    getActivity().startService(stepServiceIntent);
                    bindStepService();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void bindStepService() {
        try {
            // BIND_AUTO_CREATE creates the service if it isn't running. mConnection is already set
            // by the instance initializer below.
            getActivity().bindService(stepServiceIntent, mConnection,
                    Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unbindStepService() {
        try {
            // Unbinding a connection that isn't bound throws IllegalArgumentException, which is
            // dropped here.
            getActivity().unbindService(mConnection);
        } catch (Exception e) {
        }
    }

    {
        // Runs as an instance initializer before any constructor body, so mConnection exists
        // before initLayout binds the service.
        mConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName componentName,
                                           IBinder iBinder) {
                // Wraps the raw binder, registers mCallback so step updates start flowing, then
                // sets the rate.
                mService = StepBinder.Stub.asInterface(iBinder);
                try {
                    mService.registerCallback(mCallback);
                    mService.setRate(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Clears the reference so later code sees no connected service.
                if (mService != null) {
                    mService = null;
                }
            }
        };

    }

    /**
     * Sets only the left drawable; the other three sides are cleared.
     */
    public void setDrawableLeft(TextView tv, int id) {
        Drawable chonggou = getResources().getDrawable(id);
        tv.setCompoundDrawablesWithIntrinsicBounds(chonggou, null, null, null);
    }

    /**
     * Same as setDrawableLeft but places the drawable on top and clears the other sides.
     */
    @Override
    public void setDrawableTop(TextView tv, int id) {
        Drawable chonggou = getResources().getDrawable(id);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, chonggou, null, null);
    }

    /**
     * 跳转医生界面
     *
     * @param needShowLoad 是否跳转医生界面
     * @param title        医生界面title
     */
    public void skipDoctorH5(final boolean needShowLoad, final String title) {
        String token = MyApplication.getInstance().getToken();
        AccountSyncRequest request = new AccountSyncRequest(token);
        AccountSyncCall call = new AccountSyncCall(request, new Response.Listener() {
            public void onAccountSync(AccountSyncResponse response) {
                if (checkResponse(response)) {
                    if (response.getData() != null) {
                        if (needShowLoad) {
                            Intent intent = new Intent(getActivity(), DoctorActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("session_id", response.getSessionId());
                            intent.putExtra("url", response.getUrl());
                            // The session id is saved in both branches; only the page launch
                            // depends on needShowLoad.
                            SharePreference.saveInfo(getActivity(), "session_id", response.getSessionId());
                            startActivity(intent);
                        } else {//更新SessionId
                            SharePreference.saveInfo(getActivity(), "session_id", response.getSessionId());
                        }
                    }
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onResponse(Object response) {
                onAccountSync((AccountSyncResponse) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(error.getMessage());
            }
        });
        MyApplication.getInstance().addToRequestQueue(call);
    }

    /**
     * 快速体检页面
     */
    private void showQuicklyCheckActivity() {
        // A fixed static page path joined to staticBase.
        String url = UrlConfig.staticBase + "/static/app/check/check_main.htm";
        Intent intent = new Intent(getActivity(), PhysicalExamineWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    /**
     * ///////根据疾病  显示慢病的重测
     * 显示疾病风险评估
     *
     * @param flag
     */
    private void showJibingfengxianpinggu(boolean flag, String title) {
        if (flag) {//有重测
            jibingLayoutTitle.setVisibility(View.VISIBLE);
            jibingchongce.setVisibility(View.VISIBLE);
            jibingtedian.setVisibility(View.VISIBLE);
            jibingpinggu.setVisibility(View.GONE);
            jibingpingguyizuo.setVisibility(View.VISIBLE);
        } else {//无重测
            jibingchongce.setVisibility(View.GONE);
            jibingtedian.setVisibility(View.GONE);
            jibingpinggu.setVisibility(View.VISIBLE);
            jibingLayoutTitle.setVisibility(View.GONE);
            jibingpingguyizuo.setVisibility(View.GONE);
            // Resets the listener to an empty URL, so a tap before a reply sets a real one opens
            // apiBase alone.
            jibingpinggu.setOnClickListener(getJibingchongceListener(""));//慢病重测
        }
    }

    ///////相机、录音权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Needs at least two results and both of the first two granted; anything else, including
        // an empty array, shows the settings dialog.
        if (requestCode == REQUEST_CODE_ASK_CAMERA) {
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showQuicklyCheckActivity();
            } else {
                showPermissionDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TokenChecker.isNull(getActivity())) {
            requestHasLogin();
        } else {
            unLogin();
            requestUnLogin();
        }
        initWeather();
    }

}
