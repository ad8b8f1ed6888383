/*
 * Service tab that shows MerchantIndexFragment as the single page of a ViewPager, with a
 * ViewPagerIndicator bound to it. A receiver for "action_shopping_cart_count_changed" is
 * registered on the host activity in onCreate and removed in onDestroy. Each onResume re-applies
 * the saved city id to ApiClient and reports the visit to analytics. setCurrentItem lets a parent
 * move the indicator and pager to a given page.
 */
package com.melmera.teldabex.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.core.api.ApiClient;
import com.teldabex.app.libbusiness.common.entity.city.CityInfo;
import com.teldabex.app.libbusiness.data.local.CityManager;
import com.teldabex.app.libbusiness.common.widget.ViewPagerIndicator;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.adapter.FragmentPageAdapter;
import com.melmera.teldabex.phasetwo.merchants.MerchantIndexFragment;

public class ServiceRimFragment extends Fragment {
	private static ServiceRimFragment serviceFragment;
	@ViewInject(R.id.consulation_vp)
	private ViewPager mViewPager;
	@ViewInject(R.id.consulation_vp_indicator)
	private ViewPagerIndicator mViewPagerIndicator;
	/**
	 * Created with this fragment. The same instance must be used for both register and unregister,
	 * or unregistering fails.
	 */
	private BroadcastReceiver mBroadcastReceiver = new ServiceRimCartCountReceiver(this);

	/**
	 * Returns a new fragment with no arguments on each call.
	 */
	public static ServiceRimFragment newInstance() {
		return new ServiceRimFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_shopping_cart_count_changed");
		// Registered on the activity, so delivery depends on the activity; the matching unregister
		// is in onDestroy.
		getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.service_fragment, container,
				false);
		ViewUtils.inject(this, view);

		FragmentPageAdapter adapter = new FragmentPageAdapter(
				getChildFragmentManager());
		mViewPager.setAdapter(adapter);

		// The only page, so 0 is the only valid index for setCurrentItem.
		adapter.addFragment(MerchantIndexFragment.newInstance());
		// Binds the indicator to the pager and starts on page 0.
		mViewPagerIndicator.setViewPager(mViewPager, 0);
		mViewPagerIndicator.setOnPageChangeListener(new ServiceRimPageChangeListener(this));
		return view;
	}

	public void setCurrentItem(int arg) {
		// Rebinds the indicator at index arg, which also moves the pager to that page.
		mViewPagerIndicator.setViewPager(mViewPager, arg);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(mBroadcastReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateCornerMark();
		// Re-read on every resume, so a city chosen elsewhere reaches ApiClient when this tab
		// returns.
		CityInfo cityInfo = CityManager.getSavedCityInfo(getActivity());
		if (cityInfo != null && !TextUtils.isEmpty(cityInfo.cityName)) {
			ApiClient.getInstance().setCityId(cityInfo.cityId);
		}
		com.umeng.analytics.MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(getActivity());
	}

	private String removeCityTail(String aCityInfo) {
		// Null or empty input is returned unchanged.
		if (!TextUtils.isEmpty(aCityInfo)) {
			return aCityInfo.replaceAll("", "");
		}

		return aCityInfo;
	}

	final void updateCornerMark() {
	}
}
