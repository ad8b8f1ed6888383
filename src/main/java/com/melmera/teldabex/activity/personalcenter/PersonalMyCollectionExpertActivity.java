/*
 * Shows two pages of ExperTypeTwoFragment in a ViewPager with a tab indicator. The pages differ
 * only by a "type" argument of 1 or 2.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.common.widget.ViewPagerIndicator;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalMyCollectionExpertActivity extends BaseActivity {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;

	@ViewInject(R.id.consulation_vp_indicator)
	private ViewPagerIndicator tabIndicator;

	@ViewInject(R.id.consulation_vp)
	private ViewPager viewPager;

	private FragmentPagerAdapter pagerAdapter;

	@Override
	protected void initParameter() {
		topBar.setCenterText("我收藏的专家");

		List<Fragment> data = new ArrayList<Fragment>();
		Bundle bundle1 = new Bundle();
		Bundle bundle2 = new Bundle();
		// Each fragment gets its own Bundle, and the type values 1 and 2 are the only difference
		// between the pages.
		bundle1.putInt("type", 1);
		bundle2.putInt("type", 2);
		ExperTypeTwoFragment fragmentSearch = new ExperTypeTwoFragment();
		ExperTypeTwoFragment fragmentSearch1 = new ExperTypeTwoFragment();

		fragmentSearch.setArguments(bundle1);
		fragmentSearch1.setArguments(bundle2);
		
		data.add(fragmentSearch);
		data.add(fragmentSearch1);
		
		// Page order follows the list: the type 1 fragment is page 0 and type 2 is page 1. The
		// adapter uses the support fragment manager.
		pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), data);
		viewPager.setAdapter(pagerAdapter);
		// The indicator is bound after the adapter is set and starts on page 0, the type 1
		// fragment.
		tabIndicator.setViewPager(viewPager, 0);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.personal_my_collection_expert_activity);
	}

}
