/*
 * Shows the outcome of a self-test. On start it reads the test id and score from the launching
 * Intent and posts them through Volley to fetch the analysis HTML and the points award, which go
 * into a WebView and a TextView. A successful result queues a second request, keyed by the
 * returned result id and the device location. That request's recommended goods and stores become
 * PriceEntity and ImageSpecEntity lists for two advert layouts. initParameter wires the share
 * button, the WebView and the advert click handlers, then calls loadResult.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.RecommendGoods;
import com.h.a.model.RecommendStore;
import com.h.a.request.CheckResultRequest;
import com.h.a.request.CheckResultTask;
import com.h.a.request.RecommendGoodsStoreRequest;
import com.h.a.request.RecommendGoodsStoreTask;
import com.h.a.response.CheckResultInfo;
import com.h.a.response.RecommendResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.common.widget.advert.AdvertContainerLayout;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.activity.index.consulation.IndexConsulationActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.TiezeShare;

import java.util.ArrayList;
import java.util.List;

public class SelfTestQuestionResultActivity extends BaseActivity {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;
	@ViewInject(R.id.webview)
	private WebView webView;// 分析结果的

	/**
	 * Group id of the test, from the "id" extra (-1 when absent); it is sent with the result
	 * request and reused by btn2 to build the community page URL.
	 */
	private long testId;
	/**
	 * Value of the "minute" extra (-1 when absent), sent as the result score.
	 */
	private int minute;

	@ViewInject(R.id.tv_integral_award)
	private TextView integralAwardView;

	/**
	 * Both layouts are looked up in initParameter, not injected, and must be set before loadResult
	 * runs because the recommendation callback writes into them.
	 */
	private AdvertContainerLayout commodityAdvertLayout;
	private AdvertContainerLayout merchantAdvertLayout;

	/**
	 * The branches that navigate away also finish this activity, so it is not left on the back
	 * stack; btn2 passes FromHelper.MYSELF and the self-test URL for testId.
	 */
	@OnClick({ R.id.btn1, R.id.btn2, R.id.btn3 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			showActivity(SelfTestQuestionResultActivity.this, IndexConsulationActivity.class);
			finish();
			break;
		case R.id.btn2:
			Intent intent = new Intent(SelfTestQuestionResultActivity.this, CommunityTieziDetailsActivity.class);
			intent.putExtra("from", FromHelper.MYSELF);
			intent.putExtra("url", RequestUtils.getSelfTest(testId));
			startActivity(intent);
			finish();
			break;
		case R.id.btn3:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Reuses ImageSpecEntity fields for a store: heightPx holds the average rating, dpi the
	 * distance and resolution the address. A null store yields an entity with default field
	 * values.
	 */
	private ImageSpecEntity toMerchantItem(RecommendStore s) {
		ImageSpecEntity item = new ImageSpecEntity();
		if (s != null) {
			// Long.decode also accepts a "0x" or "#" prefix and throws NumberFormatException for a
			// non-numeric id, which ends the whole conversion.
			item.entityId = Long.decode(s.getId());
			item.iconUrl = s.getStoreMainInfoPath();
			item.title = s.getStoreName();
			if (s.getEvaluationAverage() != null) {
				// Rating and distance are copied only when present, so missing values keep the
				// entity defaults.
				item.heightPx = DataConverter.toInt(s.getEvaluationAverage());
			}
			if (s.getDistance() != null) {
				item.dpi = s.getDistance();
			}
			item.resolution = s.getStoreAddress();
		}

		return item;
	}

	/**
	 * Like toMerchantItem, a null good gives an entity with default fields.
	 */
	private PriceEntity toCommodityItem(RecommendGoods s) {
		PriceEntity item = new PriceEntity();
		if (s != null) {
			item.entityId = Long.decode(s.getId());
			item.title = s.getTitle();
			item.iconUrl = s.getMainPhotoUrl();
			// The price goes through its string form, so 12.5 becomes 12.5f; text that is not a
			// float throws NumberFormatException.
			item.price = Float.valueOf(s.getStorePrice() + "");
		}
		return item;
	}

	/**
	 * Returns a new list, empty when goods is null or empty per ListUtils, with one entry per good
	 * in the same order.
	 */
	private List<PriceEntity> toCommodityItems(List<RecommendGoods> goods) {
		List<PriceEntity> items = new ArrayList<PriceEntity>();
		if (!ListUtils.isEmptyList(goods)) {
			for (RecommendGoods good : goods) {
				PriceEntity item = toCommodityItem(good);
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * The recommendation request is only queued inside the success branch of the result request,
	 * so recommendations never load for a failed result.
	 */
	private void loadResult() {
		testId = getIntent().getLongExtra("id", -1);
		minute = getIntent().getIntExtra("minute", -1);

		CheckResultRequest request = new CheckResultRequest(MyApplication.getInstance().getToken());
		request.setGroupId(Long.valueOf(testId));
		request.setResultScore(Integer.valueOf(minute));
		// The listeners are raw types, so onResponse receives Object and casts it to the response
		// class each task is expected to deliver.
		CheckResultTask requestTask = new CheckResultTask(request,
				new Response.Listener() {

					public void handleResult(CheckResultInfo info) {
						// Runs before the success check, so a response that needs login is handled
						// even when the result is not successful.
						CommonUtils.checkIsNeedLogin(SelfTestQuestionResultActivity.this, info);
						if (info.isSuccess()) {
							String content = info.getCheckResult();
							// With the flag set the server message is shown as is; otherwise a
							// congratulation sentence is built with the points highlighted.
							if (info.getDayIntegralFlag()) {
								integralAwardView.setText(info.getMessage());
							} else {
								String awardString = String.valueOf(info.getIntegral());
								int len = awardString.length();
								String str = "恭喜您，任务完成，获得" + awardString + "积分!";
								// The text before the number holds no digits, so indexOf finds the
								// inserted number. Example: integral 20 gives start 11, and
								// characters 11 to 13 turn red.
								int start = str.indexOf(awardString);
								SpannableStringBuilder style = new SpannableStringBuilder(str);
								style.setSpan(
										new ForegroundColorSpan(getResources().getColor(R.color.text_red)),
										start,
										start + len,
										Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
								integralAwardView.setText(style);
							}
							// The content is loaded as plain UTF-8 text, neither base64 nor URL-encoded.
							webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

							// Uses the result id returned by the server, not testId, plus the
							// current latitude and longitude from LocationHelper.
							RecommendGoodsStoreRequest recommendRequest = new RecommendGoodsStoreRequest(MyApplication
									.getInstance().getToken());
							recommendRequest.setGroupId(info.getResultId());
							recommendRequest.setStoreLat((double) LocationHelper.getLatitude());
							recommendRequest.setStoreLon((double) LocationHelper.getLongitude());
							MyApplication.getInstance().addToRequestQueue(
									new RecommendGoodsStoreTask(recommendRequest,
											new Response.Listener() {

												public void handleRecommend(RecommendResponse response) {
													if (response.isSuccess()) {
														response.getDayIntegralFlag();
														// The converted lists are never null; an absent
														// goods or store list is passed on as an empty list.
														commodityAdvertLayout.setAdvertCommodity(toCommodityItems(response
																.getRecommendGoods()));
														merchantAdvertLayout
																.setAdvertMerchant(toMerchantItems(response
																		.getRecommendStores()));
													}
												}

												@Override
												public void onResponse(Object response) {
													handleRecommend((RecommendResponse) response);
												}
											}, new Response.ErrorListener() {

												@Override
												public void onErrorResponse(VolleyError error) {

												}
											}));
						}
					}

					@Override
					public void onResponse(Object response) {
						handleResult((CheckResultInfo) response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		MyApplication.getInstance().addToRequestQueue(requestTask);
	}

	/**
	 * Same pattern as toCommodityItems: a new list, empty for null or empty input, one entity per
	 * store in order.
	 */
	private List<ImageSpecEntity> toMerchantItems(List<RecommendStore> store) {
		List<ImageSpecEntity> items = new ArrayList<ImageSpecEntity>();
		if (!ListUtils.isEmptyList(store)) {
			for (RecommendStore s : store) {
				items.add(toMerchantItem(s));
			}
		}
		return items;
	}

	/**
	 * Runs after initView has set the layout and calls loadResult last, so the views and advert
	 * layouts the callbacks use already exist.
	 */
	@Override
	protected void initParameter() {
		topBar.setCenterText("测试结果");
		topBar.setRightImg(R.drawable.selector_result_share_bg);
		topBar.setRightIvOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sharing proceeds only when checkMobileBinder calls bind(); otherwise noBind()
				// starts the phone binding flow.
				BindMoble.checkMobileBinder(SelfTestQuestionResultActivity.this, new BindMoble.ISBindMoble() {

					@Override
					public void bind() {
						String accountId = MyApplication.getInstance().getAccountId();
						String accountPhone = MyApplication.getInstance().getAccountPhone();
						// The shared link is the self-test URL for the stored invitation code plus
						// "&tit=" and the account id in Base64 without line breaks; for example,
						// account id "42" becomes "tit=NDI=".
						TiezeShare.startShare(SelfTestQuestionResultActivity.this, -1L, accountId, accountPhone,
								RequestUtils.getZice(SharePreference.getInvitationCode(SelfTestQuestionResultActivity.this))
								+ "&" + "tit=" + Base64.encodeToString(accountId.getBytes(), Base64.NO_WRAP),
								MyApplication.getInstance().getAccountName());
					}

					@Override
					public void noBind() {
						BindMoble.callBindMobile(SelfTestQuestionResultActivity.this);
					}
				});
			}
		});

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// SINGLE_COLUMN lays the result HTML out in one column the width of the view.
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		commodityAdvertLayout = (AdvertContainerLayout) findViewById(R.id.acl_advert_container_layout_commodity);
		commodityAdvertLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The payload is cast to PriceEntity, the type this activity gives to
				// setAdvertCommodity; a payload of another type would throw ClassCastException.
				// Null items are ignored.
				FeedItem advertFeedItem = (FeedItem) parent.getItemAtPosition(position);
				if (advertFeedItem != null) {
					PriceEntity advertItem = (PriceEntity) advertFeedItem.payload;
					Navigators.getQuickTestNavigator().openCommodityDetail(SelfTestQuestionResultActivity.this, advertItem.entityId);
				}
			}
		});

		merchantAdvertLayout = (AdvertContainerLayout) findViewById(R.id.acl_advert_container_layout_merchant);
		merchantAdvertLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FeedItem advertFeedItem = (FeedItem) parent.getItemAtPosition(position);
				if (advertFeedItem != null) {
					// Cast to ImageSpecEntity, the type built by toMerchantItem; the merchant
					// detail opens by its entity id.
					ImageSpecEntity advertItem = (ImageSpecEntity) advertFeedItem.payload;
					Navigators.getNavigatorFactory().openMerchantDetail(SelfTestQuestionResultActivity.this, advertItem.entityId);
				}
			}
		});

		loadResult();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.self_test_question_result_activity);
	}

	/**
	 * The WebView is destroyed before super.onDestroy and must not be used afterwards.
	 */
	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

}
