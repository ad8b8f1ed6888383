/*
 * Main screen with five swipeable pages, selected by a row of radio-button tabs and topped by one
 * shared TopBarLayout. A tab check sets currentPageIndex, moves the pager and calls setTitle,
 * which reconfigures the bar's title, icons and click handlers for that page. A swipe goes the
 * other way: onPageSelected checks the matching radio button, which in turn runs onCheckedChanged.
 * The city saved by CityManager is applied to ApiClient at creation and shown on the nearby page.
 * Activity results are relayed to every child fragment.
 */
package com.melmera.teldabex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.teldabex.app.libbusiness.common.core.api.ApiClient;
import com.teldabex.app.libbusiness.common.entity.city.CityInfo;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.data.local.CityManager;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.adapter.FragmentPageAdapter;
import com.melmera.teldabex.phasetwo.emall.fragment.EmallIndexFragment;
import com.melmera.teldabex.widget.TopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.rdog_tab)
    private RadioGroup radioGroup;
    @ViewInject(R.id.vp_main)
    public ViewPager vpMain;
    @ViewInject(R.id.topbar)
    private TopBarLayout topBarLayout;
    List<Fragment> fragList = null;
    /**
     * Ranges 0 to 4. The value must match the page order built in init and the radio-button order
     * in the tab group.
     */
    private int currentPageIndex = 0;
    HealthCircleFragment healthCircleFragment;
    HealthManageFragment healthManageFragment;
    /**
     * One listener instance is shared by the corner mark and by page 0's right icon.
     */
    private View.OnClickListener gotoMsgCenter = new MsgCenterClickListener(this);

    /**
     * Turns the bar's left text into a city picker and its right icon into a scan button, then
     * shows the saved city; it is called only from setTitle for page 2.
     */
    private void getCityInfo() {
        topBarLayout.setVisiblePoint(false);
        topBarLayout.setLeftTextRightDrawable(R.drawable.arrow);
        topBarLayout.setLeftTextVisible(true);
        topBarLayout.setLeftTextOnClickListener(new CityClickListener(this));
        topBarLayout.setRightIconClickListener(new ScanClickListener(this));
        resumeCityInfo(CityManager.getSavedCityInfo(getActivity()));
    }

    /**
     * Builds pages in a fixed order: 0 manage, 1 circle, 2 nearby, 3 mall, 4 personal.
     * getChildAt(pos) in onPageSelected depends on this order matching the radio buttons.
     */
    private void init() {

        List<Fragment> list;

        list = new ArrayList<Fragment>();
        list.add(healthManageFragment = new HealthManageFragment());
        list.add(healthCircleFragment = new HealthCircleFragment());
        list.add(new NearbyFragment());
        list.add(new EmallIndexFragment());
        list.add(new MyPersonalFragment());
        // The adapter needs the child fragment manager, so it is only set while the fragment is
        // attached to an activity.
        if (this.getActivity() != null) {
            FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), list);
            vpMain.setAdapter(adapter);
            //给ViewPager设置事件监听
            vpMain.setOnPageChangeListener(this);
            //设置ViewPager缓存后视图的数量
            vpMain.setOffscreenPageLimit(4);
        }

        radioGroup.setOnCheckedChangeListener(this);

        // The initial bar state matches page 0, because no tab check has happened yet.
        topBarLayout.setTopbarTxt(getString(R.string.health_manage));

        topBarLayout.setRightCornerMark(0);

        // The cast assumes the bar's parent is a RelativeLayout. The top margin of statusBarHeight
        // pushes the bar below the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBarLayout.getLayoutParams();
        params.setMargins(0, MyApplication.statusBarHeight, 0, 0);
        topBarLayout.setLayoutParams(params);

        topBarLayout.setRightCornerMarkIconSize(70, 70);
        topBarLayout.setRightIconVisible(false);
        topBarLayout.setLeftTextVisible(false);
        topBarLayout.showMarkIcon(false);
        topBarLayout.setRightCornerMarkVisible(true);
        topBarLayout.setOnCornerMarkClickListener(gotoMsgCenter);
        topBarLayout.setTitleOnclick(new HomeTitleClickListener(this));
        topBarLayout.setRightIconResId(R.drawable.icon_msg);
    }

    /**
     * Null or empty names are returned unchanged, so callers may pass either one through to
     * setLeftText.
     */
    private static String removeCityTail(String aCityInfo) {
        if (!TextUtils.isEmpty(aCityInfo)) {
            return aCityInfo.replaceAll("", "");
        }

        return aCityInfo;
    }

    /**
     * A saved city with a name wins and also updates ApiClient's city id. Otherwise only the
     * located city name is shown, and the id is left as it was.
     */
    public void resumeCityInfo(CityInfo aCityInfo) {
        if (aCityInfo != null && !TextUtils.isEmpty(aCityInfo.cityName)) {
            ApiClient.getInstance().setCityId(aCityInfo.cityId);
            topBarLayout.setLeftText(removeCityTail(aCityInfo.cityName));
        } else {
            topBarLayout.setLeftText(removeCityTail(LocationHelper.getCityName()));
        }
    }

    /**
     * Each branch sets only the bar parts it mentions; anything else keeps whatever the previously
     * selected page left there.
     */
    private void setTitle() {
        if (currentPageIndex == 0) {
            topBarLayout.setTopbarTxt(getString(R.string.health_manage));
            topBarLayout.setRightIconVisible(false);
            topBarLayout.setRightIconResId(R.drawable.icon_msg);
            topBarLayout.setLeftTextVisible(false);
            topBarLayout.setRightIconClickListener(gotoMsgCenter);
            topBarLayout.showMarkIcon(false);
            topBarLayout.setTitleOnclick(new ManageTitleClickListener(this));
        } else if (currentPageIndex == 1) {
            topBarLayout.setTopbarTxt(getString(R.string.health_circle));
            topBarLayout.setRightIconVisible(false);
            topBarLayout.setRightIconResId(R.drawable.v2_rule);
            topBarLayout.setRightIconClickListener(new CircleRuleClickListener(this));
            topBarLayout.setTitleOnclick(new CircleTitleClickListener(this));
            topBarLayout.showMarkIcon(false);

            com.f.f.a_2.a(getActivity(), "");
        } else if (currentPageIndex == 2) {
            topBarLayout.showMarkIcon(false);
            getCityInfo();
            topBarLayout.setTopbarTxt(getString(R.string.nearby));
            topBarLayout.setRightIconResId(R.drawable.scan_iv);
            topBarLayout.setRightIconVisible(true);
            topBarLayout.setTitleOnclick(new NearbyTitleClickListener(this));
        } else if (currentPageIndex == 3) {
            topBarLayout.showMarkIcon(false);
            topBarLayout.setLeftTextVisible(false);
            topBarLayout.setTopbarTxt(getString(R.string.health_mall));
            topBarLayout.setRightIconVisible(true);
            topBarLayout.setRightIconResId(R.drawable.icon_mall_shopping_cart);
            topBarLayout.setRightIconClickListener(new ShoppingCartClickListener(this));
            // Page 3 reloads the cart count into the corner mark each time it is shown.
            updateCornerMark();
            topBarLayout.setTitleOnclick(new MallTitleClickListener(this));
        } else if (currentPageIndex == 4) {
            topBarLayout.showMarkIcon(false);
            topBarLayout.setLeftTextVisible(false);
            topBarLayout.setTopbarTxt(getString(R.string.mine));
            topBarLayout.setRightIconVisible(false);
            topBarLayout.setVisiblePoint(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before any view or page exists, so the API client already carries the saved city
        // when the pages start.
        CityInfo sCityInfo = CityManager.getSavedCityInfo(getActivity());
        if (sCityInfo != null && !TextUtils.isEmpty(sCityInfo.cityName)) {
            ApiClient.getInstance().setCityId(sCityInfo.cityId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        // Injection must come before init, because init uses radioGroup, vpMain and topBarLayout.
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every child, so each child must ignore request codes it did not
        // issue.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    @OnRadioGroupCheckedChange(2131624266)
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        com.lidroid.xutils.util.LogUtils.d("" + checkedId);
        // A checked id not listed below leaves currentPageIndex unchanged; the pager and title are
        // then reset to that same page.
        switch (checkedId) {
            case R.id.rdob_index:
                currentPageIndex = 0;
                break;

            case R.id.rdob_life:
                currentPageIndex = 1;
                break;

            case R.id.rdob_self_test:
                currentPageIndex = 2;
                break;

            //如果选择服务（云商城）则刷新购物车
            case R.id.rdob_service:
                currentPageIndex = 3;
                updateCornerMark();
                break;

            case R.id.rdob_community:
                currentPageIndex = 4;
                break;

        }
        vpMain.setCurrentItem(currentPageIndex);
        setTitle();
    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int pos, float posOffset, int posOffPx) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Checking the button fires onCheckedChanged, which calls setCurrentItem with the page
        // already shown and then updates the bar through setTitle.
        currentPageIndex = pos;
        ((RadioButton) radioGroup.getChildAt(pos)).setChecked(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so analytics see each visible period of
        // the host activity.
        com.umeng.analytics.MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(getActivity());
    }

    private void showActivity(Activity activity, Class<?> cls) {
        // The activity argument is only the intent's context; the launch goes through this
        // fragment.
        Intent intent = new Intent(activity, cls);
        startActivity(intent);
    }

    public void scrollToPage(int pageIndex) {
        // Checking the radio button runs onCheckedChanged, so the bar follows the new page.
        vpMain.setCurrentItem(pageIndex);
        ((RadioButton) radioGroup.getChildAt(pageIndex)).setChecked(true);
    }

    /**
     * Moves to page 1 and, when fragList is set, also resets that page's inner pager to its first
     * item.
     */
    public void scrollToCircle() {
        scrollToPage(1);
        if (fragList != null) {
            ((ServiceFragment) fragList.get(1)).setCurrentItem(0);
        }
    }

    public void scrollToMall() {
        scrollToPage(3);
        if (fragList != null) {
            ((ServiceFragment) fragList.get(3)).setCurrentItem(0);
        }
    }

    private void updateCornerMark() {
        topBarLayout.setRightIconVisible(false);
        topBarLayout.setRightIconResId(R.drawable.icon_mall_shopping_cart);
        // The badge count is read from CityManager for the host activity.
        topBarLayout.setRightCornerMark(CityManager.getShoppingCartCount(getActivity()));
    }
}
