/*
 * Shows four self-test tabs over a pager, with one ZiceFragment per tab, each given a type id.
 * setupTabs fills the tab data, builds the fragments in the same order as titles and keeps both
 * widgets in sync. Choosing a tab moves the pager, and swiping a page selects the matching tab
 * through onPageSelected.
 */
package com.melmera.teldabex.activity.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.model.TabItem;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.PagerFragmentAdapter;
import com.melmera.teldabex.fragment.ZiceFragment;

import java.util.ArrayList;
import java.util.List;

public class HealthZiceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.commonTabL)
    private CommonTabLayout tabLayout;
    @ViewInject(R.id.vp)
    private ViewPager viewPager;
    @ViewInject(R.id.topBar)
    private NavigationBar topBar;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Order must match the fragments added in setupTabs, because tab i and page i are paired only
     * by index.
     */
    private String[] titles = {"症状", "综合", "心理", "皮肤"};

    /**
     * The fragment receives its type id under the "id" argument key.
     */
    private ZiceFragment createFragment(long typeId) {
        ZiceFragment fragment = new ZiceFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupTabs() {
        tabEntities.add(new TabItem(titles[0], 2, 2));
        tabEntities.add(new TabItem(titles[1], 2, 2));
        tabEntities.add(new TabItem(titles[2], 2, 2));
        tabEntities.add(new TabItem(titles[3], 2, 2));
        tabLayout.setTabData(tabEntities);
        tabLayout.setIndicatorWidth(80);

        List<Fragment> fragmentList = new ArrayList<>();
        // Pairs by index with titles: titles[0] with 52, titles[1] with 51, titles[2] with 59,
        // titles[3] with 4000.
        fragmentList.add(createFragment(52));
        fragmentList.add(createFragment(51));
        fragmentList.add(createFragment(59));
        fragmentList.add(createFragment(4000));
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // A limit of 4 exceeds the 3 neighbours any page can have, so all four fragments stay
        // alive while swiping.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {}
        });
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText(R.string.health_zc);
        setupTabs();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_health_zice);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Keeps the tab indicator on the page reached by swiping, the reverse of the tab listener.
     */
    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
    }
}
