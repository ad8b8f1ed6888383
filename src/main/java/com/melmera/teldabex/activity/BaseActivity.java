/*
 * Abstract base for the app's screens. It runs a fixed creation order, applies a skin-based status
 * bar tint on every start, and shares two popups: a lazily created loading indicator (cp) and a
 * tip popup (cpTip). onCreate calls the savedInstanceState hook, then the subclass's initView,
 * then view injection, then initParameter. onStart reads the saved skin type and passes it through
 * loadSkin, systemTheme, setSystemTheme and initWindow, which read the addFlagTitle, isResource
 * and addFlagTitleBG fields. onStop closes both popups and onDestroy drops pending handler work;
 * the rest are helpers for navigation, loading indicators and tips.
 */
package com.melmera.teldabex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.app.api.base.BaseModel;
import com.teldabex.app.libbusiness.common.utils.ColaProgress;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.community.CommunityQuanziActivity;
import com.melmera.teldabex.js.FromHelper;
import com.teldabex.app.libbusiness.common.utils.ColaProgressTip;

import java.io.UnsupportedEncodingException;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created on the first showLoading call and reused afterwards; it is null until then, which
     * hideLoading tolerates but setLoadingCanCancel does not.
     */
    private ColaProgress cp;
    /**
     * Tip popup shared by the showToast overloads and closed by dismissToast; it is replaced
     * whenever a new tip has to be built.
     */
    private ColaProgressTip cpTip;

    /**
     * Bound to the thread that constructs the activity; every message goes to the onHandleMessage
     * hook, and delayLoading posts its callbacks here so onDestroy can cancel them.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            onHandleMessage(msg);
        }
    };

    protected interface DelayCallback {
        void execute();
    }

    /**
     * Last skin id applied by loadSkin; "0", or any value other than "1", "2" or "3", selects the
     * default branch in systemTheme.
     */
    protected String _skinType = "0";

    protected boolean addFlagTitle = true; //是否使用默认皮肤
    protected boolean isResource = false;  //是否使用资源 还是颜色
    /**
     * Status bar tint that initWindow uses when addFlagTitle is false; it is a color resource id
     * unless isResource is true, in which case it is passed on as a raw color value.
     */
    protected int addFlagTitleBG = R.color.topbar_bg;


    // 检查回包
    protected boolean checkResponse(BaseModel model) {
        // Returns true only for a non-null model whose isSuccess is true; a code of "2" is just
        // logged with the model's class name, and null or any other failure gives false.
        boolean ret = false;
        if (model != null) {
            if (model.isSuccess()) {
                ret = true;
            } else if ("2".equals(model.getCode())) {
                Log.d(getLocalClassName(), model.getClass().getName());
            }
        }
        return ret;
    }


    /**
     * 方法描述:延时处理  处理UI 延时回调并显示提示动画
     *
     * @param toastLabe         显示的label
     * @param delayCallback     回调
     * @param delayTime         延时时间
     * @param toastShowTime     动画时间
     * @param toastCancelEnable 动画是否可以取消
     */
    protected void delayLoading(String toastLabe, final DelayCallback delayCallback,
                                int delayTime, int toastShowTime, boolean toastCancelEnable) {
        // The callback runs on the handler's thread after delayTime ms, while the tip is shown at
        // once. For example, delayTime 1500 and toastShowTime 900 show the tip for 900 ms and call
        // execute at 1500 ms. The int toastShowTime widens to long and selects showToast(String,
        // long, boolean), with toastCancelEnable as its boolean.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                delayCallback.execute();
            }
        };
        // delayTime 毫秒后执行runnable内部命令
        handler.postDelayed(runnable, delayTime);
        showToast(toastLabe, toastShowTime, toastCancelEnable);

    }

    protected void dismissProgressDialog(ProgressDialog progressDialog) {
        // Null-safe, and skips dialogs that are not showing, so any code path can call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * 文能描述:关闭对话框
     */
    protected void dismissToast() {
        if (cpTip != null) {
            cpTip.dismiss();
        }
    }

    /**
     * @param sAty
     * @Description:令牌为空时清除用户登录状态
     */
    protected void disponseUserStatus(Activity sAty) {
        // The stored login fields are reset only when TokenChecker reports no token; isreg is set
        // to the string "false" while the other three become empty.
        if (TokenChecker.isNull(sAty)) {
            SharePreference.saveInfo(sAty, "loginType", "");
            SharePreference.saveInfo(sAty, "isCnBind", "");
            SharePreference.saveInfo(sAty, "platform", "");
            SharePreference.saveInfo(sAty, "isreg", "false");
        }
    }

    public int getAddFlagTitleBG() {
        return addFlagTitleBG;
    }

    @Override
    public Resources getResources() {
        // Every lookup resets the shared Resources to a default Configuration, for example font
        // scale 1, so text and layouts do not follow the user's system configuration such as font
        // size.
        Resources ret = super.getResources();
        // 以默认配置更新资源
        Configuration newCfg = new Configuration();
        newCfg.setToDefaults();
        ret.updateConfiguration(newCfg, ret.getDisplayMetrics());
        return ret;
    }

    /**
     * 方法描述:隐藏加载动画
     */
    public void hideLoading() {
        if (cp != null) {
            cp.dismiss();
        }
    }


    /**
     * @Description:实现状态栏的透明化
     */
    public void hideTitle() {

        // Lollipop and later only; the status bar color set here is always topbar_bg, whatever
        // skin initWindow applied, and the translucent flag is added after it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.topbar_bg));
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * Called from onCreate after initView and view injection; an UnsupportedEncodingException or
     * any other exception it throws is printed and creation carries on.
     */
    protected abstract void initParameter() throws UnsupportedEncodingException;

    /**
     * Called from onCreate before injection and initParameter; subclasses set their layout here.
     */
    protected abstract void initView();

    protected void initWindow() {
        // KitKat and later only: makes the status bar translucent and paints a tint behind it.
        // With addFlagTitle true the tint is always topbar_bg; otherwise addFlagTitleBG is used as
        // a resource id, or as a color value when isResource is true. Earlier versions are left
        // untouched.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            if (addFlagTitle) {
                tintManager.setTintResource(R.color.topbar_bg);
            } else {
                if (!isResource) {
                    tintManager.setTintResource(addFlagTitleBG);
                } else {
                    tintManager.setTintColor(addFlagTitleBG);
                }
            }
        }
    }

    public boolean isAddFlagTitle() {
        return addFlagTitle;
    }

    public boolean isResource() {
        return isResource;
    }

    /**
     * Stores the skin, applies the status bar theme through systemTheme with resetTitle false,
     * then calls the updateTheme hook for subclasses.
     */
    protected void loadSkin(String skinType) {
        this._skinType = skinType;
        systemTheme(skinType, false);
        updateTheme(skinType);
    }

    /**
     * @param skinType
     * @param resetTitle 为true时跳过系统主题设置
     */
    protected void loadSkin(String skinType, boolean resetTitle) {
        this._skinType = skinType;

        // With resetTitle true the current window setup is kept, and the method only stores the
        // skin and calls updateTheme.
        if (!resetTitle) {
            systemTheme(skinType, false);
        }

        updateTheme(skinType);
    }


    protected void loadThemeType() {
        // Reads the saved skinType preference and falls back to "0", the default theme, when none
        // is stored; onStart calls it each time, so a skin change takes effect when a screen comes
        // back.
        loadSkin(SharePreference.getInfo(this, "skinType", "0"));
    }

    protected void noLockWake() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the restore hook runs first, then initView sets up the layout, then
        // injection, then initParameter, so parameter setup can rely on the views already
        // existing.
        savedInstanceState(savedInstanceState);
        initView();
        // 注入框架
        com.lidroid.xutils.ViewUtils.inject(this);

        // Any exception from initParameter is printed instead of ending onCreate.
        try {
            initParameter();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 方法描述:回调处理消息
     *
     * @param msg
     */
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so analytics sees each visible period of the screen.
        com.umeng.analytics.MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        loadThemeType();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both popups are closed when the screen leaves view, so none stays attached to a stopped
        // activity.
        dismissToast();
        hideLoading();

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including runnables queued by
        // delayLoading, before the activity is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void savedInstanceState(Bundle savedInstanceState) {

    }

    public void setAddFlagTitle(boolean addFlagTitle) {
        this.addFlagTitle = addFlagTitle;
    }

    public void setAddFlagTitleBG(int addFlagTitleBG) {
        this.addFlagTitleBG = addFlagTitleBG;
    }

    public void setIsResource(boolean isResource) {
        this.isResource = isResource;
    }

    protected void setLoadingCanCancel(boolean cancel) {
        // cp must already exist, so one of the showLoading methods has to run first; otherwise
        // this throws a NullPointerException.
        cp.setCancelable(cancel);
    }

    protected void setSystemTheme(boolean isResource, int addBG) {
        // The isResource argument is stored as addFlagTitle, not as the isResource field.
        // systemTheme passes resetTitle here, which loadSkin always sets to false, so skins 1 to 3
        // turn the default tint off and use addBG instead.
        setAddFlagTitle(isResource);
        setAddFlagTitleBG(addBG);
        initWindow();
        hideTitle();
    }

    /**
     * 文能描述: 跳转到某界面
     *
     * @param objSt
     * @param intent
     */
    public void showActivity(Activity objSt, Intent intent) {
        objSt.startActivity(intent);

    }

    /**
     * 文能描述: 跳转到某界面
     *
     * @param objSt
     * @param cla
     */
    public void showActivity(Activity objSt, Class<?> cla) {
        Intent intent = new Intent();
        intent.setClass(objSt, cla);
        objSt.startActivity(intent);
    }

    /**
     * 文能描述: 跳转到某界面
     *
     * @param objSt
     * @param cla
     * @param bundle
     */
    public void showActivity(Activity objSt, Class<?> cla, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(objSt, cla);
        objSt.startActivity(intent);
    }

    /**
     * Opens intentToClass with title, url, invitationId and imgurl in a bundle. invType "1" adds
     * from = FromHelper.TIEZI inside the bundle, and "4" puts FromHelper.JING_GANG directly on the
     * intent; other types carry no from value, and invType must be non-null.
     */
    public void showAllTz(String invType, String url, String invitationId, String imgurl, String titel,
                          Class<?> intentToClass) {
        Intent intent = new Intent(BaseActivity.this, intentToClass);
        Bundle bundle = new Bundle();
        bundle.putString("title", titel);
        bundle.putString("url", url);
        bundle.putString("invitationId", invitationId);
        bundle.putString("imgurl", imgurl);
        if (invType.equals("1")) {
            bundle.putInt("from", FromHelper.TIEZI);
        } else if (invType.equals("4")) {
            intent.putExtra("from", FromHelper.JING_GANG);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /*
     * 方法描述:显示加载
     */
    protected void showLoading() {

        // The first call builds the indicator with the please_wait text. Later calls only show the
        // existing indicator again, so it keeps the message it was created with;
        // showLoadingChangeText is the variant that replaces it.
        if (cp == null) {
            cp = new ColaProgress(this, R.style.ColaProgress).show(this, getString(R.string.please_wait), true,
                    false, null);
        } else {
            cp.show();
        }

    }

    /**
     * 方法描述:显示加载动画
     *
     * @param mContext
     * @param loadTips
     */
    protected void showLoading(Context mContext, int loadTips) {
        // Same reuse rule: loadTips is used only when the indicator is first created.
        if (cp == null) {
            cp = new ColaProgress(this, R.style.ColaProgress).show(mContext, getString(loadTips), true, false, null);
        } else {
            cp.show();
        }
    }

    public void showLoading(Context mContext, String loadTips) {
        if (cp == null) {
            cp = new ColaProgress(this, R.style.ColaProgress).show(mContext, loadTips, true, false, null);
        } else {
            cp.show();
        }
    }


    protected void showLoadingChangeText(Context mContext, String loadTips) {
        if (cp == null) {
            cp = new ColaProgress(this, R.style.ColaProgress).show(mContext, loadTips, true, false, null);
        } else {
            // Unlike the showLoading overloads, an existing indicator gets the new message before
            // it is shown again.
            cp.setMessage(loadTips);
            cp.show();
        }

    }

    protected ProgressDialog showNOTitleProgressDialog(String text) {
        // Indeterminate and cancelable, with no title; the caller keeps the returned dialog and
        // can close it with dismissProgressDialog.
        return ProgressDialog.show(this, null, text, true, true);
    }

    /**
     * 文能描述:提示
     *
     * @param labeID
     */
    public void showToast(int labeID) {
        try {
            // A tip still on screen is reused rather than stacked, and a new one is built only
            // when none exists or the last one has closed. Each call then schedules the tip with a
            // fixed 900 ms, and any failure falls back to a short system Toast.
            if (cpTip == null || (cpTip != null && !cpTip.isShowing())) {
                cpTip = new ColaProgressTip(this, R.style.ColaProgress).show(this, labeID, false, true, null, null);
            }
            if (cpTip != null) {
                cpTip.showTip(900, cpTip);
            }
        } catch (Exception e) {
            Toast.makeText(this, labeID, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(CharSequence labeStr) {
        try {

            if (cpTip == null || (cpTip != null && !cpTip.isShowing())) {
                cpTip = new ColaProgressTip(this, R.style.ColaProgress).show(this, labeStr, false, true, null, null);
            }
            if (cpTip != null) {
                cpTip.showTip(900, cpTip);
            }
        } catch (Exception e) {
            Toast.makeText(this, labeStr, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 文能描述:提示
     *
     * @param labeStr
     * @param delayTime
     */
    public void showToast(String labeStr, long delayTime) {
        try {
            // These overloads always build a new tip and overwrite the reference to any tip still
            // showing, so dismissToast can only reach the newest one; the caller's delayTime
            // replaces the fixed 900 ms.
            cpTip = new ColaProgressTip(this, R.style.ColaProgress).show(this, labeStr, false, true, null, null);
            cpTip.showTip(delayTime, cpTip);
        } catch (Exception e) {
            Toast.makeText(this, labeStr, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 文能描述:提示
     *
     * @param labeStr
     * @param delayTime
     */
    public void showToast(String labeStr, long delayTime, boolean delayValue) {
        try {
            // delayValue goes in the argument slot where the other overloads pass true;
            // delayLoading forwards its toastCancelEnable flag here.
            cpTip = new ColaProgressTip(this, R.style.ColaProgress).show(this, labeStr, false, delayValue, null, null);
            cpTip.showTip(delayTime, cpTip);
        } catch (Exception e) {
            Toast.makeText(this, labeStr, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 方法描述:隐藏当前页面跳转其他界面
     */
    public void skipActivity(Activity objSt, Intent intent) {
        // Starts the target from objSt and then finishes objSt, which does not have to be this
        // activity.
        showActivity(objSt, intent);
        objSt.finish();
    }

    /**
     * 方法描述:隐藏当前页面
     */
    public void skipActivity(Activity objSt, Class<?> cla) {
        showActivity(objSt, cla);
        objSt.finish();

    }

    /**
     * 方法描述:隐藏当前页面
     */
    public void skipActivity(Activity objSt, Class<?> cla, Bundle bundle) {
        showActivity(objSt, cla, bundle);
        objSt.finish();
    }

    /**
     * @Description:设置主题
     */
    protected void systemTheme(String skinType, boolean resetTitle) {

        // Skins "1", "2" and "3" set their color resource and rebuild the window through
        // setSystemTheme. For example, "2" with resetTitle false sets addFlagTitle false and
        // addFlagTitleBG to _v_blue_topbar_bg; isResource is still false, so initWindow tints with
        // that resource. Any other value reapplies the window with the current fields.
        switch (skinType) {

            case "1":
                setSystemTheme(resetTitle, R.color._v_red_topbar_bg);
                break;
            case "2":
                setSystemTheme(resetTitle, R.color._v_blue_topbar_bg);
                break;
            case "3":
                setSystemTheme(resetTitle, R.color._v_blue_topbar_bg_temp);
                break;
            default:
                initWindow();
                hideTitle();
                break;
        }
    }

    public void tzShequ() {
        // Goes back to MainActivity with fragid "-1" and finishes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fragid", "-1");
        startActivity(intent);
        this.finish();
    }

    // 跳转到社区圈子界面
    public void tzShequQuanzi(int tabIndex) {
        // tabIndex travels as an int extra for CommunityQuanziActivity to read.
        Intent intent = new Intent(this, CommunityQuanziActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        startActivity(intent);
    }

    /**
     * @param skinType
     * @Description:更新Theme，默认不做处理，子类可覆盖
     */
    protected void updateTheme(String skinType) {

    }


}
