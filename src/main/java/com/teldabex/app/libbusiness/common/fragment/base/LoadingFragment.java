/*
 * Base fragment that wraps each subclass's content in a shared root layout with a built-in loading
 * overlay, and runs the subclass's setup in a fixed order. onCreateView inflates the root, hides
 * the overlay, adds the view from getLayout, calls initLayout, and then calls initData, unless
 * lazy loading holds that back until setUserVisibleHint reports the fragment as visible. Once the
 * activity is created, the saved skinType picks a status bar color through systemTheme, initWindow
 * and hideTitle; these read the addFlagTitle, addFlagTitleBG and isResource fields. A separate
 * progress dialog is shown and dismissed through the methods that take a Context.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.utils.ColaProgress;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:带有Loading提示的Fragment。重写initLayout，来初始化布局。
 */
public abstract class LoadingFragment extends Fragment {


    private View mVLoadingContainer;
    private TextView mTvLoading;
    /**
     * Lets callInitData run initData at most once per instance; it is only ever set to true, so a
     * recreated view does not reload the data.
     */
    private boolean mIsInited = false;
    /**
     * When true, initData waits until the fragment is visible to the user.
     */
    private boolean mIsLazyInitData = false;
    /**
     * Current skin code, updated by loadSkin; "0" falls through to the default branch of
     * systemTheme.
     */
    protected String _skinType = "0";

    /**
     * When true, the status bar uses the default top bar color and addFlagTitleBG is ignored.
     */
    protected boolean addFlagTitle = true;

    /**
     * Dialog created by the first showLoading call that takes a Context, and reused while it is
     * showing; hideLoading(Context) dismisses it.
     */
    private ColaProgress colaProgress;
    /**
     * Read as a resource id, or as a color value when isResource is true.
     */
    protected int addFlagTitleBG = R.color.topbar_bg ;

    public int getAddFlagTitleBG() {
        return addFlagTitleBG;
    }

    public boolean isAddFlagTitle() {
        return addFlagTitle;
    }

    public void setAddFlagTitle(boolean addFlagTitle) {
        this.addFlagTitle = addFlagTitle;
    }

    public void setAddFlagTitleBG(int addFlagTitleBG) {
        this.addFlagTitleBG = addFlagTitleBG;
    }

    /**
     * 内部使用，如果未初始化调用子类的initData
     */
    private void callInitData() {
        if (!mIsInited) {
            mIsInited = true;
            initData();
        }
    }

    /**
     * 在OnCreateView后，A接口默认会实现该接口，请在此接口中初始化数据。
     */
    protected abstract void initData();

    /**
     * 在该接口中初始化布局,OnCreateView后的init,在initData之前
     *
     * @param layout 根布局
     */
    protected abstract void initLayout(View layout);

    /**
     * 设置是否延迟加载数据，在setUserVisibleHint为true时加载
     *
     * @param lazyInitData 是否延迟加载
     * @return 返回设置后的对象，便于链式调用
     */
    public LoadingFragment setLazyInitData(boolean lazyInitData) {
        // To affect the first load this must be set before onCreateView, because that is where the
        // lazy check happens.
        mIsLazyInitData = lazyInitData;
        return this;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_root_layout, null);
        mVLoadingContainer = layout.findViewById(R.id.loading_container);
        mTvLoading = (TextView) layout.findViewById(R.id.tv_loading);
        // The overlay starts hidden; subclasses turn it on with showLoading(String).
        hideLoading();

        FrameLayout fl = (FrameLayout) layout.findViewById(R.id.fl_content);
        View contentLayout = getLayout(inflater, container, savedInstanceState);

        // A null content view skips both initLayout and initData, but the root with only the
        // overlay is still returned.
        if (contentLayout != null) {
            fl.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            initLayout(contentLayout);
            // Eager fragments load now. Lazy ones load now only if already visible; otherwise
            // setUserVisibleHint triggers the load later.
            if (!mIsLazyInitData || getUserVisibleHint()) {
                callInitData();
            }
        }

        return layout;
    }

    /**
     * 在onCreateView中调用，获取Fragment内容布局，该布局会被添加到父布局中。
     *
     * @return fragment的内容布局
     */
    protected abstract View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void showLoading(String msg) {
        // Does nothing until onCreateView has found the overlay views.
        if (mTvLoading != null) {
            mTvLoading.setText(msg);
            mTvLoading.setVisibility(View.VISIBLE);
            mVLoadingContainer.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading() {
        if (mTvLoading != null) {
            mTvLoading.setVisibility(View.GONE);
            mVLoadingContainer.setVisibility(View.GONE);

        }
    }

    protected void setSystemTheme(boolean addFlagTitle, int addFlagTitleBG) {
        setAddFlagTitle(addFlagTitle);
        setAddFlagTitleBG(addFlagTitleBG);
        initWindow();
        hideTitle();
    }

    /**
     * When TokenChecker.isNull returns true for the activity, resets four saved entries: three to
     * empty strings and isreg to "false".
     */
    protected void disponseUserStatus(Activity activity) {
        if (TokenChecker.isNull(activity)) {
            SharePreference.saveInfo(activity, "loginType","");
            SharePreference.saveInfo(activity, "isCnBind","");
            SharePreference.saveInfo(activity, "platform","");
            SharePreference.saveInfo(activity, "isreg","false");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // If this arrives before onCreateView, onCreateView loads the data instead.
            if (mIsLazyInitData && getView() != null) {
                callInitData();
            }
        }
    }

    public void showLoading(Context context, String msg) {
        try {
            // If the dialog is already showing, it is shown again without changing its text;
            // otherwise a new dialog is created with msg. If showing throws, msg appears as a
            // toast instead.
            if (colaProgress != null && colaProgress.isShowing()) {
                colaProgress.show();
            } else {
                colaProgress = new ColaProgress(context, R.style.ColaProgress).show(context, msg, true, false, null);
            }
        } catch (Exception e) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same as the String form but takes a string resource; the fallback toast uses the resource id
     * directly.
     */
    public void showLoading(Context context, int msg) {
        try {
            if (colaProgress != null && colaProgress.isShowing()) {
                colaProgress.show();
            } else {
                colaProgress = new ColaProgress(context, R.style.ColaProgress).show(context, getString(msg), true, false, null);
            }
        } catch (Exception e) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Uses the hosting activity and a fixed wait message.
     */
    public void showLoading() {
        try {
            if (colaProgress != null && colaProgress.isShowing()) {
                colaProgress.show();
            } else {
                colaProgress = new ColaProgress(getActivity(), R.style.ColaProgress).show(getActivity(), "请稍后...", true, false, null);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "请稍后...", Toast.LENGTH_SHORT).show();
        }

    }

    protected void hideLoading(Context context) {
        // Dismisses the dialog from the Context-taking showLoading methods, if one was ever
        // created.
        if (colaProgress != null) {
            colaProgress.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the saved skin only once the activity exists, because initWindow and hideTitle
        // work on getActivity's window.
        loadThemeType();
    }

    /**
     * 初始化沉浸式
     * Build.VERSION_CODES.KITKAT需要API 19
     */
    protected void initWindow() {
        // On API 19 and later, makes the status bar translucent and tints it through
        // SystemBarTintManager, choosing the color the same way hideTitle does.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
            tintManager.setStatusBarTintEnabled(true);
            //设置一个颜色给系统栏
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

    protected void hideTitle() {
        // On API 21 and later, sets the status bar color directly: the default top bar color when
        // addFlagTitle is true; otherwise addFlagTitleBG, read as a resource or used as a color
        // depending on isResource.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            if (addFlagTitle) {
                window.setStatusBarColor(getResources().getColor(R.color.topbar_bg));
            } else {
                if (!isResource) {
                    window.setStatusBarColor(getResources().getColor(addFlagTitleBG));
                } else {
                    window.setStatusBarColor(addFlagTitleBG);
                }
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * Read by initWindow and hideTitle to decide whether addFlagTitleBG goes to the resource or
     * the color setter.
     */
    protected boolean isResource = false;

    public void setIsResource(boolean isResource) {
        this.isResource = isResource;
    }

    public boolean isResource() {
        return isResource;
    }

    protected void publicPopupWindow(Activity activity) {
        final BottomListDialog bottomListDialog = new BottomListDialog(activity);
        final List<String> listName = new ArrayList<>();
        listName.add(getString(R.string.login_name_wx));
        listName.add(getString(R.string.login_name_wx));
        listName.add(getString(R.string.login_name_wx));
        listName.add(getString(R.string.login_name_wx));
        listName.add(getString(R.string.login_name_wx));

        bottomListDialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String content) {
                if (TextUtils.equals(content, getString(R.string.mapname_gd))) {
                } else if (TextUtils.equals(content, getString(R.string.mapname_bd))) {
                }
                if (TextUtils.equals(content, getString(R.string.mapname_gd_download))) {
                } else if (TextUtils.equals(content, getString(R.string.mapname_bd_download))) {
                }
            }
        });

    }

    /**
     * 加载皮肤主题
     */
    protected void loadSkin(String themeType) {
        _skinType = themeType;
        systemTheme(themeType, false);
        updateTheme(themeType);
    }

    /**
     * With isBack true the status bar is left unchanged and only updateTheme runs.
     */
    protected void loadSkin(String themeType, boolean isBack) {
        _skinType = themeType;
        if (!isBack) {
            systemTheme(themeType, false);
        }
        updateTheme(themeType);
    }

    /**
     * 更新主题
     */
    protected void updateTheme(String themeType) {

    }

    /**
     * Maps skin codes to top bar colors: "1" uses the red resource, "2" the blue one and "3" the
     * temp blue one. isBack is passed on as addFlagTitle, so false applies the skin color. For
     * example, loadSkin("2") sets addFlagTitle to false and addFlagTitleBG to the blue resource,
     * then tints the bar. Any other code reapplies the current fields as they are.
     */
    protected void systemTheme(String skinType, boolean isBack) {
        switch (skinType) {
            case "1":
                setSystemTheme(isBack, R.color._v_red_topbar_bg);
                break;
            case "2":
                setSystemTheme(isBack, R.color._v_blue_topbar_bg);
                break;
            case "3":
                setSystemTheme(isBack, R.color._v_blue_topbar_bg_temp);
                break;
            default:
                initWindow();
                hideTitle();
                break;
        }
    }

    protected void loadThemeType() {
        // Reads the saved skinType, defaulting to "0", which takes the default branch of
        // systemTheme.
        String themeType = SharePreference.getInfo(getContext(), "skinType", "0");
        loadSkin(themeType);
    }

    private void resumeSkin() {
        String resetSkin = SharePreference.getInfo(getActivity(), "resetSkin", "-1");
        // A stored "-1", the default, means no reset is pending; any other value is applied as the
        // skin.
        if (!"-1".equals(resetSkin)) {
            loadSkin(resetSkin);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 请求数据，直接调用initData
     */
    protected void requestData() {
        // Calls initData directly, skipping the once-only guard, so the data reloads even after
        // the first load.
        initData();
    }
}
