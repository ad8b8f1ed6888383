/*
 * Hosts two paged feeds (pages 0 and 1) under a two-tab strip that is kept in sync in both
 * directions, recolors that strip by skin type, and shows a regional ad whose JSON reply comes
 * back through the inherited handler as message 6. It also drives a floating ArcMenu for posting.
 * Opening the menu passes a login check and then, for third-party logins, a mobile-binding check,
 * which may open a binding page and fetch an OAuth token before the items open. Picking an item
 * passes a permission check before it launches the post screen, and results from that screen
 * refresh the visible feed.
 */
package com.melmera.teldabex.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.h.a.request.MobileBindingUidApi;
import com.h.a.request.MobileBindingUidRequest;
import com.h.a.response.BindingCheckResult;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.TabItem;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.fragment.BaseMobileBindingFragment;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.IThridBack;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.circle.PushDynamicActivity;
import com.melmera.teldabex.adapter.PagerFragmentAdapter;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.model.AdContent;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.PermissionManager;
import com.melmera.teldabex.utils.PosCode;
import com.melmera.teldabex.widget.ArcMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited members it does not declare (llAd, handler, mNetClient, sendRequest,
 * requestDone, showToast, loadSkin, loadAdData, getChooseCity).
 */
public class HealthCircleFragment extends BaseAdFragment {

    /**
     * Index order matches page order: index 0 labels allFragment and index 1 labels hotFragment.
     */
    private String[] mTitles = {"全部", "热门"};

    @ViewInject(R.id.commonTabL)
    private CommonTabLayout mTabLayout;

    /**
     * Replaced with a new list each time setupTabs runs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @ViewInject(R.id.vp)
    private ViewPager viewPager;

    @ViewInject(R.id.id_arcmenu1)
    private ArcMenu id_arcmenu1;

    @ViewInject(R.id.id_button)
    ImageView idButton;

    /**
     * Reassigned on every init. onActivityResult and refresh call whichever instances are current.
     */
    public NewCircleFragment allFragment; // 全部
    public NewCircleFragment hotFragment; // 热门

    /**
     * Passed to startActivityForResult in sendPYQ. onActivityResult matches it to decide whether
     * to refresh a feed.
     */
    private static final int REQUEST_CODE_PUSH = 101;
    /**
     * onRequestPermissionsResult handles only this code and hands any other code to super.
     */
    private static final int REQUEST_CODE_ASK_PUSH_PERMISSION = 100;
    /**
     * Holds the tapped menu item so that, once permissions are granted, onRequestPermissionsResult
     * can pass it to sendPYQ.
     */
    private View cameraView;
    /**
     * Kept so setupTabs can remove the previous listener before adding a new one; otherwise
     * listeners would pile up across repeated init calls.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void updateTheme(String skinType) {
        // For skin "1" the selected text shares the indicator color; the other two branches use
        // R.color.text for the text.
        if ("1".equals(skinType)) {
            mTabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color._v_red_topbar_bg));
            mTabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color._v_red_topbar_bg));
        } else if ("2".equals(_skinType)) {
            mTabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg));
            mTabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.text));
        } else if ("3".equals(_skinType)) {
            mTabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg_temp));
            mTabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.text));
        }
        // Every theme update re-runs init. Each run builds new page fragments and replaces the
        // page-change listener.
        init();
    }

    private void getRegionalAd() {
        HashMap<String, String> param = new HashMap<String, String>();
        // getChooseCity() + "" turns the city id into a string for the form parameters.
        param.put("areaId", getChooseCity() + "");
        param.put("code", PosCode.APP_HEALTH_AD_CIRCLE);
        // The 6 is the message code that onHandleMessage switches on to parse this ad reply.
        RequestHelper.request(getActivity(), Request.Method.POST, handler, 6, ApiUrls.adContentUrl,
                param);
    }

    /**
     * 初始化tab
     */
    private void init() {

        List<Fragment> fragmentList = new ArrayList<>();
        // New page instances each time; the old ones leave the fields once the adapter is
        // replaced.
        allFragment = NewCircleFragment.getInstant(0);
        hotFragment = NewCircleFragment.getInstant(1);
        fragmentList.add(allFragment);
        fragmentList.add(hotFragment);
        // The adapter is only set while the fragment is attached, but viewPager is still used
        // below without that guard.
        if (getActivity() != null) {
            PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(2);
        }

        // Runs after the call inside the guard, so the limit that stays is 1; with two pages, the
        // neighbour page stays alive either way.
        viewPager.setOffscreenPageLimit(1);


        // The main button's click only opens the items after a login check and, when needed, a
        // binding check.
        id_arcmenu1.setOnMenuClickListener(new ArcMenu.OnMenuClickListener() {

            @Override
            public void onClick(final View menuView) {

                // onCancel gets the provider id picked in the login dialog: "1", "2" and "3" start
                // the matching login, and any other id does nothing.
                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String _id) {
                        switch (_id) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                //新浪微博
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                //腾讯QQ
                                MainActivity.loginFragment.loginByQQ();
                                break;
                        }
                    }

                    @Override
                    public void onLoggedOn() {//已经登录过了
                        // An empty "platform" skips the binding check and opens the items at once.
                        final String info = SharePreference.getInfo(getActivity(), "platform", "");
                        if (!TextUtils.isEmpty(info)) {
                            final String unionId = SharePreference.getInfo(getActivity(), "unionid", "");
                            final String userId = SharePreference.getInfo(getActivity(), "userId", "");
                            // Asks the server, using the current app token, whether this account
                            // is bound to a mobile number.
                            MobileBindingUidApi api = new MobileBindingUidApi(MyApplication.getInstance().getToken());
                            MobileBindingUidRequest request = new MobileBindingUidRequest(api, new com.android.volley.Response.Listener<BindingCheckResult>() {
                                @Override
                                public void onResponse(BindingCheckResult result) {
                                    if (result != null) {
                                        // getBinding() is a Boolean, so a null is treated the same
                                        // as not bound.
                                        if (result.getBinding() != null && result.getBinding()) {
                                            id_arcmenu1.nextOpenMenuItem();
                                        } else {
                                            // Set on a static field before the binding page opens,
                                            // so that page can report back. On success it fetches
                                            // a token and then opens the menu items.
                                            BaseMobileBindingFragment.thridBackListener = new IThridBack() {
                                                @Override
                                                public void callSuccess() {
                                                    // When platform is "4", unionId serves as both
                                                    // account and third id; otherwise userId does.
                                                    // Integer.parseInt throws if platform isn't numeric.
                                                    if (info.equals("4")) {
                                                        requestLogin(unionId, unionId, UrlConfig.resourceBucket, UrlConfig.appId, false, Integer.parseInt(info), menuView);
                                                    } else {
                                                        requestLogin(userId, userId, UrlConfig.resourceBucket, UrlConfig.appId, false, Integer.parseInt(info), menuView);
                                                    }
                                                }

                                                @Override
                                                public void failed() {

                                                }
                                            };

                                            // Reads the same preferences again. These locals
                                            // shadow the outer unionId and userId, and token_tr is
                                            // read only here.
                                            final String thirdType = SharePreference.getInfo(getActivity(), "platform", "");
                                            final String unionId = SharePreference.getInfo(getActivity(), "unionid", "");
                                            final String userId = SharePreference.getInfo(getActivity(), "userId", "");
                                            final String token = SharePreference.getInfo(getActivity(), "token_tr", "");

                                            Navigators.getPageCache().openMobileBinding(getActivity(), Integer.valueOf(Integer.parseInt(thirdType)), userId, token, unionId, 6, "circle");
                                        }
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(com.android.volley.VolleyError volleyError) {
                                    // The Volley error message can be null, and it is shown as is.
                                    showToast(volleyError.getMessage());
                                }
                            });
                            // Runs asynchronously. A null result is dropped without feedback.
                            MyApplication.getInstance().addToRequestQueue(request);
                        } else {
                            id_arcmenu1.nextOpenMenuItem();
                        }
                    }
                });
            }
        });
        // Item clicks are checked again: a stored "wx_b" of "false" logs the user out through
        // exitSystem instead of posting.
        id_arcmenu1.setOnMenuItemClickListener(new ArcMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                if (SharePreference.getInfo(getActivity(), "wx_b", "").equals("false")) {
                    exitSystem("系统检测到，您的账号暂未绑定微信账号，请先绑定微信.");
                } else {
                    // Saved before the check because, if permission has to be requested, sendPYQ
                    // only runs later from onRequestPermissionsResult.
                    cameraView = view;
                    PermissionManager manager = new PermissionManager();
                    String is = manager.isPushPermission(HealthCircleFragment.this);
                    // Only "0" posts immediately. Any other return value sends nothing from here.
                    if (is.equals("0")) {
                        sendPYQ(view);
                    }
                }
            }
        });
        setupTabs();
        getRegionalAd();
    }

    /**
     * Its signature matches MaterialDialog's button callback so it can be passed as
     * this::openAppSettings. Both parameters are ignored, and it opens this app's details page in
     * system Settings.
     */
    final void openAppSettings(final MaterialDialog dialog, final DialogAction which) {
        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }

    private void sendPYQ(View view) {
        // The item's tag picks the mode: "Pic" gives type "1" and "Camera" gives type "2", and
        // both expect a result so the feed refreshes. Any other tag starts the screen with no
        // extras and no result, so nothing refreshes afterwards.
        final String type = view.getTag().toString();
        Intent intent = new Intent(getContext(), PushDynamicActivity.class);
        Bundle bundle = new Bundle();
        if (type.equals("Pic")) {
            bundle.putString("type", "1");//指示打开系统相册
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_PUSH);
        } else if (type.equals("Camera")) {
            bundle.putString("type", "2");//指示打开系统相机
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_PUSH);
        } else {
            startActivity(new Intent(getContext(), PushDynamicActivity.class));
        }
    }

    private void showPermissionDialog() {
        // Shown when the three permissions aren't all granted. Its only button leads to the app's
        // settings page.
        new MaterialDialog.Builder(getActivity())
                .title("未开应用权限")
                .content("请前往 设置-应用权限管理-开启相机权限")
                .positiveText("确定")
                .positiveColorRes(R.color.them_color)
                .onPositive(this::openAppSettings)
                .show();
    }

    private void setupTabs() {
        mTabEntities = new ArrayList<>();
        // Both tabs get the same two numeric arguments. Only the titles differ.
        mTabEntities.add(new TabItem(mTitles[0], 2, 2));
        mTabEntities.add(new TabItem(mTitles[1], 2, 2));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);

        // Tabs and pages both start on the first entry, so they are aligned before the sync
        // listeners attach.
        viewPager.setCurrentItem(0);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        // Swiping a page moves the tab, and tapping a tab (below) moves the page, so the two stay
        // aligned either way.
        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                mTabLayout.setCurrentTab(arg0);
            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Logs the user out locally by clearing the token in the application and in preferences and
     * resetting the login-related preferences. It then broadcasts strDes, reopens MainActivity
     * with "skipLoginPage" set to "4", and finishes every activity except the main one.
     */
    public void exitSystem(String strDes) {

        MyApplication.getInstance().saveToken("");
        SharePreference.updateTokenString(getActivity(), "");
        SharePreference.setDailyCheckInDate(getActivity());
        SharePreference.saveInfo(getActivity(), "loginType", "");
        SharePreference.saveInfo(getActivity(), "isCnBind", "");
        SharePreference.saveInfo(getActivity(), "platform", "");
        SharePreference.saveInfo(getActivity(), "isreg", "false");
        //发送广播
        Intent intent = new Intent();
        intent.setAction("MAIN_BROADCAST_ACTION");
        intent.putExtra("des", strDes);
        // Sent before the other activities are finished. getActivity() must be non-null here.
        getActivity().sendBroadcast(intent);
        Intent intent1 = new Intent(getActivity(), MainActivity.class);
        intent1.putExtra("skipLoginPage", "4");
        startActivity(intent1);
        MyApplication.defaultCount = 2;
        MyApplication.getInstance().finishActivitiesExceptMain();
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_health_circle, null);
    }

    @Override
    protected void initLayout(View view) {
        // Fills the @ViewInject fields. Until this runs, mTabLayout, viewPager, id_arcmenu1 and
        // idButton are null.
        ViewUtils.inject(this, view);
        llAd = (LinearLayout) view.findViewById(R.id.llAd);
    }

    @Override
    protected void loadThemeType() {
        // Defaults to skin "0" when nothing is stored.
        loadSkin(SharePreference.getInfo(getActivity(), "skinType", "0"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled post still refreshes. Only the page currently
        // shown is reloaded.
        if (requestCode == REQUEST_CODE_PUSH) {
            if (viewPager.getCurrentItem() == 0) {
                allFragment.refresh();
            } else {
                hotFragment.refresh();
            }
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 6:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    // Only m_status 0 is handled. Any other status leaves the ad row's visibility
                    // as it was.
                    if (json.getInt("m_status") == 0) {
                        Gson gson = new Gson();
                        List<AdContent> list = gson.fromJson(json.getJSONArray("adContentBO").toString(), new TypeToken<List<AdContent>>() {
                        }.getType());
                        // A null or empty list hides the ad row, and a JSON parse failure hides it
                        // too.
                        if (list == null || list.isEmpty()) {
                            llAd.setVisibility(View.GONE);

                        } else {
                            loadAdData(list);
                            llAd.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    llAd.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only logs visibility changes; nothing else reacts to them here.
            Log.i(getClass().getCanonicalName(), "IndexFragment--isVisibleToUser=true");

        } else {
            Log.i(getClass().getCanonicalName(), "IndexFragment--isVisibleToUser=false");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The null checks allow calls before init has created the pages.
     */
    public void refresh() {
        if (allFragment != null) {
            allFragment.refresh();
        }

        if (hotFragment != null) {
            hotFragment.refresh();
        }
    }

    protected void requestLogin(String account, String thirdid, String resourcebucket, String appid, boolean needReg, int thirdTyep, View anchorView) {
        // Exchanges the third-party ids for a token, showing "操作中..." while it waits. On success
        // the token goes into preferences and the network client before the menu items open.
        // requestDone runs on both paths, and an error shows a toast.
        sendRequest(mNetClient.getGoodsService().getMerchantKind().requestOauthToken(account, thirdid, resourcebucket, appid, new ApiService.Callback1<String>() {
            @Override
            public void onSuccess(String token) {
                SharePreference.updateTokenString(getActivity(), token);
                mNetClient.setToken(token);
                requestDone();
                id_arcmenu1.nextOpenMenuItem();
            }

            @Override
            public void onError(String msg, String errorInfo) {
                requestDone();
                showToast("网络连接错误:" + errorInfo);
            }
        }), "操作中...");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        Log.i("version", "gogogo123" + requestCode);
        if (requestCode == REQUEST_CODE_ASK_PUSH_PERMISSION) {

            // a cancelled request delivers empty results
            if (grantResults.length >= 3
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                sendPYQ(cameraView);

            } else {
                showPermissionDialog();
            }
        } else {
            super.
                    onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
