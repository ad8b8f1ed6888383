/*
 * Splash screen that waits on the storage permission, fetches one splash advert, and after 2000 ms
 * routes to the main, guide or advert-guide screen before finishing itself. Both the permission
 * result and onResume can call requestAdInfo, and its reply comes back through onHandleMessage as
 * message 30. handleAdInfo and loadAdImage then decide whether an advert image can be shown,
 * reusing the copy in the cache5 folder when the "guidepic" preference already holds the same URL.
 * The "guidepic" preference is shared state: it is written after a download, cleared on a bad
 * reply, and read by both jump methods. Failures fall back to jumpAfterDelay, so the screen moves
 * on without an advert.
 */
package com.melmera.teldabex.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.utils.FileUploader;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.PermissionManager;
import com.melmera.teldabex.utils.PosCode;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 启动页.
 */
public class LaunchActivity extends BaseActivity {

    ImageView guideImageView;
    /**
     * Created on the main thread with the activity, so runnables posted to it run on the main
     * thread even when they are posted from the download thread in loadAdImage.
     */
    Handler delayHandler = new Handler();
    /**
     * Set by requestAdInfo so that later onResume calls do not send the advert request again.
     */
    boolean adRequested;
    /**
     * Built on first use in onRequestPermissionsResult; its positive button asks for the
     * permission again and its negative button exits.
     */
    MaterialDialog forceSettingsDialog;
    /**
     * Built on first use when a permission is denied and no rationale can be shown any more; its
     * positive button opens the app's system settings page and its negative button exits.
     */
    MaterialDialog firstDenyDialog;

    /**
     * Finishes this screen before asking the application to close its other activities.
     */
    private void exitApp() {
        finish();
        MyApplication.getInstance().finishActivitiesExceptMain();
    }

    /**
     * After 2000 ms, a device that has launched before gets its stored token copied into the
     * application. It then goes to MainActivity, or to GuideADActivity with no advert extra when
     * "guidepic" holds a URL. A first launch goes to GuideActivity. The splash finishes in every
     * branch, so Back cannot return to it.
     */
    private void jumpAfterDelay(Handler handler) {
        handler.postDelayed(new Runnable() {
            public void run() {
                if (CommonUtils.getIsHasLaunch(LaunchActivity.this)) {
                    String token = SharePreference.getTokenString(LaunchActivity.this);
                    ((MyApplication) getApplication()).saveToken(token);
                    if (TextUtils.isEmpty(SharePreference.getInfo(LaunchActivity.this, "guidepic",
                            ""))) {
                        showActivity(LaunchActivity.this, MainActivity.class);
                    } else {
                        showActivity(LaunchActivity.this, GuideADActivity.class);
                    }
                } else {
                    showActivity(LaunchActivity.this, GuideActivity.class);
                }
                finish();
            }
        }, 2000);
    }

    /**
     * Uses the same 2000 ms routing as jumpAfterDelay, except that when "guidepic" is set the
     * advert is passed to GuideADActivity as the "adEntity" extra, and this also happens on a
     * first launch. Only a first launch with an empty "guidepic" goes to GuideActivity. The token
     * is copied only for a device that has launched before.
     */
    private void jumpWithAd(Handler handler, final FeedItem adItem) {
        handler.postDelayed(new Runnable() {
            public void run() {
                if (CommonUtils.getIsHasLaunch(LaunchActivity.this)) {
                    String token = SharePreference.getTokenString(LaunchActivity.this);
                    ((MyApplication) getApplication()).saveToken(token);
                    if (TextUtils.isEmpty(SharePreference.getInfo(LaunchActivity.this, "guidepic",
                            ""))) {
                        showActivity(LaunchActivity.this, MainActivity.class);
                    } else {
                        Intent intent = new Intent(LaunchActivity.this, GuideADActivity.class);
                        intent.putExtra("adEntity", adItem);
                        startActivity(intent);
                    }
                } else {
                    if (TextUtils.isEmpty(SharePreference.getInfo(LaunchActivity.this, "guidepic",
                            ""))) {
                        showActivity(LaunchActivity.this, GuideActivity.class);
                    } else {
                        Intent intent = new Intent(LaunchActivity.this, GuideADActivity.class);
                        intent.putExtra("adEntity", adItem);
                        startActivity(intent);
                    }
                }
                finish();
            }
        }, 2000);
    }

    /**
     * Negative button of the settings dialog; the dialog arguments are ignored.
     */
    void exitOnNoPermission(MaterialDialog dialog, DialogAction which) {

        exitApp();

    }

    /**
     * An advert without an image URL has nothing to show, so routing goes on without it.
     */
    private void handleAdInfo(final FeedItem adItem) {
        if (!Utils.isEmpty(adItem.iconUrl)) {
            loadAdImage(adItem);
        } else {
            jumpAfterDelay(delayHandler);
        }
    }

    private void requestAdInfo(String posCode) {

        // The flag is set before sending, so an onResume that arrives while the reply is pending
        // cannot send a second request. The 30 passed below matches the case that onHandleMessage
        // parses.
        adRequested = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("posCode", posCode);
        RequestHelper.request(this, 1, handler, 30, ApiUrls.splashScreenUrl,
                params);
    }

    /**
     * Positive button of the retry dialog: it asks PermissionManager to start the read/write
     * permission flow again.
     */
    final void requestReadWritePermission(MaterialDialog dialog, DialogAction which) {

        PermissionManager.getInitPermissionReadWrite(this);

    }

    private void loadAdImage(final FeedItem adItem) {
        File localIconCacheDir = new File(Environment.getExternalStorageDirectory(), "cache5");
        // The cached image counts only when the cache5 folder exists and "guidepic" equals this
        // advert's URL. For example, the same URL on two launches skips the download the second
        // time.
        if (localIconCacheDir.exists() && !TextUtils.isEmpty(SharePreference.getInfo
                (LaunchActivity.this, "guidepic", "")) && SharePreference.getInfo(LaunchActivity
                .this, "guidepic", "").equals(adItem.iconUrl)) {
            jumpWithAd(delayHandler, adItem);
        } else {
            // Otherwise the image is fetched through ImageUtils, and a load error falls back to
            // the plain jump.
            ImageUtils.displayListener(LaunchActivity.this, adItem.iconUrl, new ImageUtils
                    .callBackResponse() {
                @Override
                public void Error(String errormsg) {
                    jumpAfterDelay(delayHandler);
                }

                @Override
                public void Success(Bitmap bitmap) {
                    // File work runs on a new thread so it stays off the main thread. jumpWithAd
                    // can be called from here because delayHandler posts back to the main looper.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                File localIconCacheDir = new File(Environment
                                        .getExternalStorageDirectory(), "cache5");
                                // A missing folder is created; an existing one has its entries
                                // deleted, so earlier images are removed before the new one is
                                // stored.
                                if (!localIconCacheDir.exists()) {
                                    localIconCacheDir.mkdirs();
                                } else {
                                    if (localIconCacheDir.isDirectory()) {
                                        File[] files = localIconCacheDir.listFiles();
                                        for (File file : files) {
                                            if (!file.getAbsoluteFile().toString().equals
                                                    (localIconCacheDir.getAbsolutePath().toString()))
                                                file.delete();
                                        }
                                    }
                                }

                                FileUploader.getImageURI(adItem.iconUrl, localIconCacheDir,
                                        "indexGuid");
                                // "guidepic" is written only after the store call returns, so a
                                // failed store leaves the old value and its exception takes the
                                // fallback jump.
                                SharePreference.saveInfo(LaunchActivity.this, "guidepic",
                                        adItem.iconUrl);
                                jumpWithAd(delayHandler, adItem);
                            } catch (Exception e) {
                                jumpAfterDelay(delayHandler);
                            }
                        }
                    }.start();

                }
            });
        }
    }

    /**
     * Negative button of the retry dialog; it exits without asking again.
     */
    final void exitOnCancel(MaterialDialog dialog, DialogAction which) {

        exitApp();
    }

    final void openAppSettings(MaterialDialog dialog, DialogAction which) {

        // Opens this app's details page in the system settings so permissions can be granted by
        // hand; the splash stays open behind it.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);

    }

    @Override
    protected void initParameter() {
        guideImageView = (ImageView) findViewById(R.id.guide_iv);
    }

    @Override
    protected void initView() {
        // The full-screen flag is added before setContentView so the splash layout is shown
        // without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.launche_view);
    }

    @Override
    protected void loadThemeType() {
        // "3" is stored unconditionally first, so loadSkin receives "3", and its "0" default
        // applies only if nothing was stored.
        SharePreference.saveInfo(this, "skinType", "3");
        loadSkin(SharePreference.getInfo(this, "skinType", "0"), true);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 30:
                try {
                    // Only the first entry of "advList" is used; it is read as a string and then
                    // parsed again as an object. An empty list or a missing field throws and lands
                    // in the catch, and this happens before m_status is checked.
                    JSONObject object = new JSONObject(new JSONObject((String) msg.obj)
                            .getJSONArray("advList").getString(0));
                    // An m_status of "0" marks a usable advert; any other status skips the advert.
                    if ("0".equals(new JSONObject((String) msg.obj).getString("m_status"))) {
                        FeedItem adItem = new FeedItem();
                        // A non-numeric updateNum also throws and ends in the catch.
                        adItem.status = Integer.parseInt(object.getString("updateNum"));
                        adItem.adTitle = object.getString("adTitle");
                        adItem.iconUrl = object.getString("adImgPath");
                        String adType = object.getString("adType");
                        // adType codes map as 1 news, 2 commodity, 4 news_jg, 5 merchant, 6
                        // mc_service and 7 app. For example, "5" gives merchant, while any other
                        // code leaves feedType as FeedItem sets it.
                        if ("1".equals(adType)) {
                            adItem.feedType = FeedItem.FeedType.news;
                        } else if ("2".equals(adType)) {
                            adItem.feedType = FeedItem.FeedType.commodity;
                        } else if ("4".equals(adType)) {
                            adItem.feedType = FeedItem.FeedType.news_jg;
                        } else if ("5".equals(adType)) {
                            adItem.feedType = FeedItem.FeedType.merchant;
                        } else if ("6".equals(adType)) {
                            adItem.feedType = FeedItem.FeedType.mc_service;
                        } else if ("7".equals(adType)) {
                            adItem.feedType = FeedItem.FeedType.app;
                        }
                        // The advert's item id is kept in title.
                        adItem.title = object.getString("itemId");
                        handleAdInfo(adItem);
                    } else {
                        jumpAfterDelay(delayHandler);
                    }

                } catch (Exception e) {
                    // A malformed reply clears "guidepic", so the jumps ignore the previous advert
                    // and the next download is not skipped as a cache hit.
                    SharePreference.saveInfo(this, "guidepic", "");
                    jumpAfterDelay(delayHandler);
                }
                break;
            // Message -2 also falls back to the plain timed jump.
            case -2:
                jumpAfterDelay(delayHandler);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // This starts false so that a null or empty result array counts as not granted.
        boolean isAppStateCorrect = false;
        boolean needAsk = true;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null) {
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                // A denial for which the system will no longer show a rationale means asking again
                // cannot help, so needAsk is cleared and the loop stops.
                if (grantResult != PackageManager.PERMISSION_GRANTED && !ActivityCompat
                        .shouldShowRequestPermissionRationale(this, permissions[i])) {
                    //不给权限,不给提示了
                    needAsk = false;
                    break;
                }
                // PERMISSION_DENIED is -1 and PERMISSION_GRANTED is 0, so any denial stops the
                // loop with isAppStateCorrect false. The flag becomes true only after every entry
                // is granted.
                if (grantResult <= PackageManager.PERMISSION_DENIED) {
                    isAppStateCorrect = false;
                    break;
                }
                isAppStateCorrect = true;
            }
        }
        // There are three outcomes: a denial with no rationale offers the system settings, a full
        // grant requests the advert, and anything else offers to ask again. Each dialog is built
        // once, cannot be dismissed with Back or an outside tap, and is shown only when it is not
        // already visible.
        if (!needAsk) {
            if (firstDenyDialog == null) {

                firstDenyDialog = new MaterialDialog.Builder(this).title("未开启相关权限").cancelable(false)
                        .content("我们需要获取相关权限，为提供更优质的服务，否则，您将无法正常使用示例应用")
                        .positiveText("去设置").positiveColorRes(R.color.them_color).onPositive(
                        (dialog, which) -> openAppSettings(dialog, which)).negativeText("取消")
                        .neutralColorRes(R.color.them_color).onNegative(
                        (dialog, which) -> exitOnNoPermission(dialog, which)).build();
            }
            if (!firstDenyDialog.isShowing())
                firstDenyDialog.show();
        } else if (isAppStateCorrect) {
            requestAdInfo(PosCode.APP_GUIDE_INDEX);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            if (forceSettingsDialog == null) {
                forceSettingsDialog = new MaterialDialog.Builder(this).title("未开启相关权限").cancelable(false)
                        .content("我们需要获取相关权限，为提供更优质的服务，否则，您将无法正常使用示例应用")
                        .positiveText("确定").positiveColorRes(R.color.them_color).onPositive(
                        (dialog, which) -> requestReadWritePermission(dialog, which)).negativeText("取消")
                        .neutralColorRes(R.color.them_color).onNegative(
                        (dialog, which) -> exitOnCancel(dialog, which)).build();
            }
            if (!forceSettingsDialog.isShowing())
                forceSettingsDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The advert is requested here only if no request was made before and
        // getInitPermissionReadWrite returns false; otherwise the request waits for
        // onRequestPermissionsResult.
        if (!adRequested && !PermissionManager.getInitPermissionReadWrite(this)) {
            requestAdInfo(PosCode.APP_GUIDE_INDEX);
        }
    }

    @Override
    protected void updateTheme(String skinColor) {
        // Each skin code gets the transparent system theme set here, with no per-skin change.
        setSystemTheme(false, R.color.transparent);
        switch (skinColor) {
            case "1":
                break;
            case "2":
                break;
            case "3":
                break;
        }
    }
}
