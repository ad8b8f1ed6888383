/*
 * Application singleton that sets up app-wide services at startup and keeps session helpers that
 * many screens use. onCreate chooses the API environment, registers fragments, stores itself as
 * the static instance and refreshes user info when a token exists. It then configures the image
 * loader, records screen and status-bar sizes, and sets up sharing, push and the pull-to-refresh
 * header. The user id and token are kept in the "config" preferences file; account id, name, icon
 * and phone are kept only in memory. Several instance methods, including the token and user id
 * accessors, call getInstance(), so they depend on onCreate having set it.
 */
package com.melmera.teldabex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.appupdate.core.UpdateChecker;
import com.umeng.analytics.MobclickAgent;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.BaseApplication;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.utils.ColaProgress;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.phasetwo.FragmentRegistry;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.teldabex.app.libbusiness.common.utils.ColaProgressTip;
import com.melmera.teldabex.utils.DeviceUtil;
import com.melmera.teldabex.widget.pullableview.MyRefreshHeader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class MyApplication extends BaseApplication implements Thread.UncaughtExceptionHandler {
    public static ColaProgressTip colaProgressTip;
    public static ColaProgress colaProgress;
    /**
     * Set in onCreate and null before that point, so any getInstance() call that runs earlier gets
     * null.
     */
    public static MyApplication instance;

    public final String usernameKey = "username";
    final String logTag = "MyApplication";
    /**
     * Pixel sizes of the default display, read once in onCreate; they stay 0 until then and are
     * not updated afterwards.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Stays 0 when getStatusBarHeight cannot resolve the system dimension.
     */
    public static int statusBarHeight;

    private String tempUserId = null;
    private String tempToken = null;
    private String tempCity = null;

    /**
     * Account fields are only assigned by saveAccountInfo and are not written to storage here, so
     * they are null in a fresh process until that method is called.
     */
    public String accountId;
    public String accountPhone;

    public String accountName;
    public String accountIcon;
    /**
     * Activities are added through addActivity; entries are only removed when one of the finish
     * methods clears the whole list.
     */
    private ArrayList<Activity> activityStack = new ArrayList<Activity>();

    // 初始化图片加载器
    public static void initImageLoader2(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        // Sets the priority of the loader's worker threads, so their work runs alongside UI work
        // without taking all the CPU time.
        config.threadPriority(3);
        // Keeps only one decoded size per image URI in the memory cache, instead of one copy for
        // each view size requested.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, with files named by MD5 hash of the
        // URI from the line above.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO serves the most recent display request first, so images for views that just came on
        // screen load before older queued ones.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Shows blank_default while loading and when the URI is empty. It resets the view first so
        // a recycled view does not keep its previous image. RGB_565 stores 2 bytes per pixel
        // instead of 4 for ARGB_8888.
        config.defaultDisplayImageOptions(new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.blank_default).showImageForEmptyUri(R.drawable.blank_default).resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build());

        // Must run before any ImageLoader display call; onCreate makes this call before any screen
        // opens.
        ImageLoader.getInstance().init(config.build());
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void saveUserId(long userId) {
        // Stored as a long under "USER_ID" in "config" and read back by getAccountUserId. apply()
        // writes to disk in the background, but the new value can be read at once.
        getInstance().getSharedPreferences("config", MODE_PRIVATE).edit().putLong("USER_ID", userId).apply();
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void setJPushAlias(TagAliasCallback mAliasCallback) {
        // The alias is UrlConfig.envPrefix followed by the saved user id, so prefix P and id 42
        // give "P42". If no id has been saved, the id part is 0.
        JPushInterface.setAlias(getInstance(), UrlConfig.envPrefix + getAccountUserId(), mAliasCallback);
    }

    /**
     * Created on the first addToRequestQueue call and reused after that.
     */
    private RequestQueue requestQueue;

    public <T> void addToRequestQueue(Request<T> req) {
        if (requestQueue == null) {
            // No response cache and a plain HttpURLConnection-based network stack; start()
            // launches the dispatcher threads, so requests added before it would not be processed.
            requestQueue = new RequestQueue(new NoCache(),
                    new com.android.volley.toolbox.BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        // Turns off per-request caching to match the NoCache queue.
        req.setShouldCache(false);
        requestQueue.add(req);
    }

    public void saveToken(String token) {
        // Same file and key that SharePreference.getTokenString and updateTokenString use, so a
        // token written either way is seen by both.
        getInstance().getSharedPreferences("config", MODE_PRIVATE).edit().putString("token", token).apply();
    }

    /**
     * Arguments come in the order id, name, icon, phone.
     */
    public void saveAccountInfo(String accountId,String accountName, String accountIcon,String accountPhone) {
        this.accountId = accountId;
        this.accountPhone = accountPhone;
        this.accountName = accountName;
        this.accountIcon = accountIcon;
    }

    public void setJPushTags(Set<String> sets, TagAliasCallback mTagsCallback) {
        JPushInterface.setTags(getInstance(), sets, mTagsCallback);
    }

    public void finishActivitiesExceptMain() {
        int count = activityStack.size();
        for (int i = 0; i < count; i++) {
            Activity activity = activityStack.get(i);
            // Compares the exact runtime class name, so only an instance of MainActivity itself
            // stays open. It is still dropped from the list when the list is cleared, so a later
            // finishAllActivities will not finish it unless it is added again.
            if (!activity.getClass().getName().toString().equals("com.melmera.teldabex.activity.MainActivity"))
                activity.finish();
        }
        activityStack.clear();
    }

    public void clearJPushAlias(TagAliasCallback mAliasCallback) {
        JPushInterface.setAlias(getInstance(), "", mAliasCallback);
    }

    public void finishAllActivities() {
        int count = activityStack.size();
        for (int i = 0; i < count; i++) {
            Activity activity = activityStack.get(i);
            // Finishes every tracked activity in the order they were added, then empties the list.
            activity.finish();
        }
        activityStack.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Runs first so UrlConfig holds the selected host and environment before the user-info
        // refresh below can send requests.
        initApiType();
        FragmentRegistry.registerFragments();

        // From here on getInstance() returns this; the status-bar lookup and token accessors used
        // later rely on it.
        instance = this;
        com.e.c.a.a(this);

        if (!TokenChecker.isNull(this)) {
            // Runs only when TokenChecker finds a stored token; with a null listener, the result
            // is not observed here.
            UserInfoCenter.getInstance(this).refreshUserInfo((UserInfoCenter.UserInfoListener) null);
        }

        initImageLoader2(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // Must follow the assignment of instance, because it passes getInstance() as the context.
        statusBarHeight = getStatusBarHeight(getInstance());

        initShareSdk();

        JPushInterface.init(this);

        // Sets a global factory, so every CoolRefreshView created after this gets a
        // MyRefreshHeader, and the factory reports false for pinned content.
        CoolRefreshView.setPullHeaderFactory(new com.shizhefei.view.coolrefreshview.PullHeaderFactory() {
            @Override
            public com.shizhefei.view.coolrefreshview.PullHeader made(Context context) {
                return new MyRefreshHeader();
            }

            @Override
            public boolean isPinContent() {
                return false;
            }
        });
    }

    public String getToken() {
        // Returns "" when no token has been saved.
        return getInstance().getSharedPreferences("config", MODE_PRIVATE).getString("token", "");
    }

    public String getReserved() {
        // Always returns null.
        return null;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountIcon() {
        return accountIcon;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public long getAccountUserId() {
        // Returns 0 when saveUserId has never been called.
        return getInstance().getSharedPreferences("config", MODE_PRIVATE).getLong("USER_ID", 0);
    }

    private void initShareSdk() {
        // The SDK has to be initialised before platform settings are registered, which is why this
        // call comes first.
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");

        // Registers the WeChat platform settings; every value, including flags and ids, is passed
        // as a String.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("Id", "4");
        hashMap.put("SortId", "4");
        hashMap.put("AppId", "YOUR_WECHAT_APP_ID");
        hashMap.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        hashMap.put("BypassApproval", "false");
        hashMap.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 whenever any step of the lookup below throws, for example when the class or
        // field cannot be found.
        int statusBarHeight = 0;

        try {
            // Loads the platform's internal dimension resource class by name and reads its public
            // status_bar_height field, which holds a resource id.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            // Converts that resource id into a pixel size for the current display density.
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        System.exit(0);

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static int defaultCount = 0;

    private void initApiType() {

        // Only debug builds can switch environments; release builds turn on update checks and keep
        // the UrlConfig defaults.
        if (DeviceUtil.isDebugVersion(this)) {
            UpdateChecker.setEnabled(false);

            // Returns "" if no type has been saved, and that value is still passed to
            // setEnvironment below.
            String apiType = SharePreference.getApiType(this);
            if (apiType.equals("intranet")) {
                // For "intranet", the saved host under "intranetHostApiIp" replaces apiHost. If
                // none is stored, the current apiHost is kept.
                UrlConfig.apiHost = SharePreference.getInfo(this, "intranetHostApiIp", UrlConfig.apiHost);
            }

            UrlConfig.setEnvironment(apiType);
        } else {
            UpdateChecker.setEnabled(true);
        }
    }
}
