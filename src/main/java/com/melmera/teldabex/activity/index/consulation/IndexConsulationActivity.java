/*
 * Builds the health consultation screen: a view pager holding two expert-list fragments that
 * differ only in their "type" argument (1 and 2), a tab indicator bound to that pager, and an
 * advert banner filled by a network request. initView only sets the layout. initParameter then
 * configures the injected views, creates the fragments and adapter, and starts the banner request
 * last.
 */
package com.melmera.teldabex.activity.index.consulation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.PositionAdvert;
import com.h.a.request.RecommendListRequest;
import com.h.a.request.RecommendListTask;
import com.h.a.response.AdvBannerResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.common.widget.ViewPagerIndicator;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.PagerFragmentAdapter;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.PosCode;
import com.melmera.teldabex.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页咨询Activity
 *
 */
public class IndexConsulationActivity extends BaseActivity {


  @ViewInject(R.id.simpleTopBar)
  private NavigationBar topBar;
  @ViewInject(R.id.banner)
  private BannerView banner;
  @ViewInject(R.id.consulation_vp_indicator)
  private ViewPagerIndicator viewPagerIndicator;
  @ViewInject(R.id.consulation_vp)
  private ViewPager viewPager;

  /**
   * Reused across responses and cleared before each successful refill, and the banner is handed
   * this same list.
   */
  private List<PositionAdvert> bannerList = new ArrayList<>();
  private FragmentPagerAdapter pagerAdapter;

  /**
   * 广告图
   * @param posCode
   */
  private void loadBannerSlides(final String posCode) {
    // The position code selects which set of adverts the server returns.
    RecommendListRequest request = new RecommendListRequest(MyApplication.getInstance().getReserved());
    request.setPosCode(posCode);
    RecommendListTask task = new RecommendListTask(request, new Response.Listener<AdvBannerResponse>() {
      @Override
      public void onResponse(AdvBannerResponse response) {
        CommonUtils.checkIsNeedLogin(IndexConsulationActivity.this, response);
        // Only the consult index slide code updates the banner; a response for any other code is
        // ignored even if it succeeds.
        if (response.isSuccess() && PosCode.CONSULT_INDEX_SLIDE.equals(posCode)) {
          bannerList.clear();
          if (response.getAdvList() != null) {
            bannerList.addAll(response.getAdvList());
          }
          banner.setPositionAdvertBO(bannerList);
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        // On failure only a toast is shown, and the banner keeps whatever it already had.
        showToast("请求失败");
      }
    });
    MyApplication.getInstance().addToRequestQueue(task);

  }

  @Override
  protected void initParameter() {
    topBar.setCenterText("健康咨询");

    List<Fragment> fragments = new ArrayList<>();

    Bundle bundleOnline = new Bundle();
    Bundle bundleOffline = new Bundle();
    // The two bundles differ only in type, which each fragment sends as its expert-list request
    // type.
    bundleOnline.putInt("type", 1);
    bundleOffline.putInt("type", 2);

    ExperTypeTwoFragment expertOneFragment = new ExperTypeTwoFragment();
    ExperTypeTwoFragment expertTwoFragment = new ExperTypeTwoFragment();
    expertOneFragment.setArguments(bundleOnline);
    expertTwoFragment.setArguments(bundleOffline);

    fragments.add(expertOneFragment);
    fragments.add(expertTwoFragment);

    // The order of the fragments list sets the page order, so type 1 is the first page.
    pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);

    viewPager.setAdapter(pagerAdapter);

    // Binds the indicator to the pager with page 0 selected at the start.
    viewPagerIndicator.setViewPager(viewPager, 0);

    // Starts the banner request after the pager is set up; the lists load on their own in their
    // fragments.
    loadBannerSlides(PosCode.CONSULT_INDEX_SLIDE);
  }

  @Override
  protected void initView() {
    setContentView(R.layout.index_consultation_activity);
  }


}
