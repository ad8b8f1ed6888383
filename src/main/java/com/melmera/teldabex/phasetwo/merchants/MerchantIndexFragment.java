/*
 * Builds the merchants home screen on the base service index fragment. It looks up three
 * recommendation sections, wires their item and "more" clicks to listener objects that hold this
 * fragment, and hooks back-to-top handling on the inherited pull-to-refresh scroll view. The base
 * class delivers recommended services, recommended merchants and nearby services through the onSrv
 * callbacks, and each callback fills one section. The scan action opens CaptureActivity.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.teldabex.app.libbusiness.common.entity.model.MerchantInfo;
import com.teldabex.app.libbusiness.common.entity.model.ServiceInfo;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvIndexFragment;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.merchants.widget.RecommendMyClosestLayout;
import com.melmera.teldabex.phasetwo.merchants.widget.RecommendPromotionLayout;
import com.melmera.teldabex.phasetwo.merchants.widget.RecommendShopLayout;
import com.melmera.teldabex.widget.scan.CaptureActivity;

import java.util.List;

public class MerchantIndexFragment extends BaseSrvIndexFragment {
	private static final String TAG = MerchantIndexFragment.class.getSimpleName();

	public static MerchantIndexFragment newInstance() {
		MerchantIndexFragment instance = new MerchantIndexFragment();
		return instance;
	}

	private RecommendMyClosestLayout mRecommendMyClosestLayout; // 离我最近
	private RecommendPromotionLayout mRecommendPromotionLayout; // 最新促销
	private RecommendShopLayout mRecommendShopLayout; // 名店推荐

	/**
	 * Inflates with no parent, so layout_* attributes on the layout's root view are not applied at
	 * this point.
	 */
	@Override
	public View getCustomizedLayout(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_merchant_index, null);
		return view;
	}

	/**
	 * The view from getCustomizedLayout must contain all three section ids; a missing one leaves a
	 * null field, and the next call on it fails.
	 */
	@Override
	protected void initLayout(View view) {
		mRecommendMyClosestLayout = (RecommendMyClosestLayout) view.findViewById(R.id.recommend_closest);
		mRecommendPromotionLayout = (RecommendPromotionLayout) view.findViewById(R.id.recommend_promotion);
		mRecommendShopLayout = (RecommendShopLayout) view.findViewById(R.id.recommend_shop);

		// "More" is turned on here only for the shop and nearby sections; the promotion section
		// keeps its own setting.
		mRecommendShopLayout.setMoreVisible(true);
		mRecommendMyClosestLayout.setMoreVisible(true);

		// getDimension returns pixels as a float, and the cast truncates, so 1.5 px becomes a 1 px
		// divider.
		mRecommendShopLayout.setDividerHeight((int) getResources().getDimension(R.dimen.rim_border));
		mRecommendMyClosestLayout.setDividerHeight((int) getResources().getDimension(R.dimen.rim_border));

		mRecommendMyClosestLayout.setOnItemClickListener(new ClosestItemClickListener(this));

		mRecommendMyClosestLayout.setOnMoreClickListener(new ClosestMoreClickListener(this));

		mRecommendPromotionLayout.setOnItemClickListener(new PromotionItemClickListener(this));

		mRecommendPromotionLayout.setOnMoreClickListener(new PromotionMoreClickListener(this));

		mRecommendShopLayout.setOnItemClickListener(new ShopItemClickListener(this));

		mRecommendShopLayout.setOnMoreClickListener(new ShopMoreClickListener(this));

		// mPullToRefreshScrollView is inherited and must already exist when initLayout runs.
		mPullToRefreshScrollView.setEnableBackTopListen(new BackTopListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	protected void onScanOperatoring() {
		Intent intent = new Intent(getActivity(), CaptureActivity.class);
		startActivity(intent);
	}

	/**
	 * Each section's visibility follows ListUtils.isEmptyList. The data is passed even when the
	 * section is hidden, so the section always holds the latest list.
	 */
	@Override
	protected void onSrvGetRecommendServices(List<ServiceInfo> recommendServices) {
		mRecommendPromotionLayout.setVisibility(ListUtils.isEmptyList(recommendServices) ? View.GONE : View.VISIBLE);
		mRecommendPromotionLayout.setDatas(recommendServices);
	}

	@Override
	protected void onSrvGetRecommendMerchants(List<MerchantInfo> recommendMerchants) {
		mRecommendShopLayout.setVisibility(ListUtils.isEmptyList(recommendMerchants) ? View.GONE : View.VISIBLE);
		mRecommendShopLayout.setDatas(recommendMerchants);
	}

	@Override
	protected void onSrvGetNearServices(List<ServiceInfo> nearServices) {
		mRecommendMyClosestLayout.setVisibility(ListUtils.isEmptyList(nearServices) ? View.GONE : View.VISIBLE);
		mRecommendMyClosestLayout.setDatas(nearServices);
	}
}
