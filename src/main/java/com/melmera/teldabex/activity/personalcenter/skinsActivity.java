/*
 * Lets the user choose one of three skins, stored as "0", "1" or "2" under the "skinType"
 * preference. initParameter checks the button that matches the stored value before it sets ready,
 * so that initial check does not save or restart anything. A user change saves the new value,
 * applies it, steps through loading messages on delayed Handler posts, and then clears the cache
 * and relaunches the app.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Intent;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.utils.DataCleanManager;

public class skinsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.rdob_default)
    RadioButton rdob_default;
    @ViewInject(R.id.rdob_red)
    RadioButton rdob_red;
    @ViewInject(R.id.rdob_blue)
    RadioButton rdob_blue;
    /**
     * Stays false during initParameter's programmatic setChecked, so onCheckedChanged skips that
     * call.
     */
    private boolean ready = false;
    /**
     * The Handler is built during field initialisation. It carries the chained delayed runnables
     * of onCheckedChanged.
     */
    private Handler handler = new Handler();

    /**
     * Finishes this screen and every tracked activity, then starts the package's launch intent
     * with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void restartApp() {
        exitApp();

        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void exitApp() {
        finish();
        MyApplication.getInstance().finishAllActivities();
    }

    @Override
    protected void initParameter() {
        // Any stored value other than "0" or "1" selects the blue button.
        if (SharePreference.getInfo(this, "skinType", "0").equals("0")) {
            rdob_default.setChecked(true);
        } else if (SharePreference.getInfo(this, "skinType", "0").equals("1")) {
            rdob_red.setChecked(true);
        } else {
            rdob_blue.setChecked(true);
        }
        ready = true;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.skins_activity);
    }

    @Override
    protected void loadThemeType() {
        loadSkin(SharePreference.getInfo(this, "skinType", "0"));
    }

    @OnRadioGroupCheckedChange({R.id.radiogroup})
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(ready){
            switch (checkedId) {
                case R.id.rdob_default:
                        // Only the default choice also calls setAddFlagTitle(true).
                        setAddFlagTitle(true);
                    SharePreference.saveInfo(this, "skinType", "0");
                    break;
                case R.id.rdob_red:
                    SharePreference.saveInfo(this, "skinType", "1");
                    break;
                case R.id.rdob_blue:
                    SharePreference.saveInfo(this, "skinType", "2");
                    break;
            }

            // The preference is read back after saving, so an unmatched checkedId reloads the
            // previously stored skin.
            loadSkin(SharePreference.getInfo(this, "skinType", "0"));
            showLoadingChangeText(this, "正在努力加载主题，请稍后...");
            Runnable changeSkinRunnable=new Runnable() {
                @Override
                public void run() {
                    showLoadingChangeText(skinsActivity.this, "正在初始化本地资源..");
                    Runnable initRunnable=new Runnable() {
                        @Override
                        public void run() {
                            showLoadingChangeText(skinsActivity.this, "更新成功.");
                            Runnable updRunnable=new Runnable() {
                                @Override
                                public void run() {
                                    // If clearing the cache throws, hideLoading and restartApp are
                                    // skipped and only a toast is shown.
                                    try {
                                        DataCleanManager.clearAllCache(skinsActivity.this);
                                        hideLoading();
                                        restartApp();
                                    } catch (Exception e) {
                                        showToast("换肤成功!");
                                    }
                                }
                            };
                            handler.postDelayed(updRunnable,900);
                        }
                    };
                    handler.postDelayed(initRunnable,3500);
                }
            };

            // Timeline from the tap: the second message appears at 3000 ms, "更新成功." at 6500 ms
            // (3000 + 3500), and cache clearing plus restart at 7400 ms (6500 + 900).
            handler.postDelayed(changeSkinRunnable,3000);
        }
    }

    @Override
    protected void updateTheme(String skinType) {
        // Colours only the button that matches the current skin with that skin's top-bar colour.
        // An unknown value changes no button.
        if("1".equals(skinType)){
            rdob_red.setTextColor(getResources().getColor(R.color._v_red_topbar_bg));
        }else if("0".equals(skinType)){
            rdob_default.setTextColor(getResources().getColor(R.color.topbar_bg));
        }else if("2".equals(skinType)){
            rdob_blue.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg));
        }
    }
}
