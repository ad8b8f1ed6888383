/*
 * Shows one shop product's detail page and turns user taps into calls on the base class's request
 * and navigation methods. The base class answers through the onMall... callbacks, which fill the
 * banner, store header, HTML description, comments and the "guess you like" strip. One property
 * chooser dialog, obtained from the activity, is shared with those callbacks and gets the
 * commodity, purchase state and option lists as they arrive. The zero-shop, yungoubi and limited
 * flags pick which title view, promise badges and bottom buttons are shown. Actions that need an
 * account first pass a login check and run only once the user is logged on.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.org.lib.theme.ThemeCallback;
import com.org.lib.theme.ThemeHelper;
import com.umeng.analytics.MobclickAgent;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommodityDetailFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.BannerView;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.GuideADActivity;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.phasetwo.common.widget.CategoryTitleBar;
import com.melmera.teldabex.phasetwo.common.widget.CommodityBannerView;
import com.melmera.teldabex.phasetwo.common.widget.CommodityCommentView;
import com.melmera.teldabex.phasetwo.common.widget.CommodityPropertyChooser;
import com.melmera.teldabex.phasetwo.common.widget.HorizontalItemScrollView;
import com.melmera.teldabex.phasetwo.common.widget.HorizontalScrollItemsView;
import com.melmera.teldabex.phasetwo.common.widget.ScrollViewContainer;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.melmera.teldabex.utils.TiezeShare;
import com.melmera.teldabex.widget.ShopChengnuoView;
import com.melmera.teldabex.widget.ShopTitleView;
import com.melmera.teldabex.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页
 */
public class CommodityDetailFragment extends BaseCommodityDetailFragment
		implements View.OnClickListener, CommodityPropertyChooser.ChooserListener, ThemeCallback {


	private WebView commodityDetailWebView;
	private View rootView;
	private View mCommodityDetail;
	private CommodityBannerView productBannerView;
	private ThemeHelper them;

	private View mAddToShoppingCartBtn, buyNow; // 加入购物车按钮

	private CommodityPropertyChooser commodityPropertyChooserDialog;

	private HorizontalScrollItemsView horizontalScrollItemsView;

	private int initWebViewHeight;
	/**
	 * Set by setShopBought; when true, buy-now shows a limit-one toast and the buy button is
	 * painted grey.
	 */
	private boolean isBought;
	private CategoryTitleBar categoryTitleBar;
	private ScrollViewContainer ssl;
	private View intoStore;
	private ShopTitleView shopTitleView, zeroShopTileView, yungoubiShopTileView;
	
	private TextView storeName;
	private ImageView storeIcon;

	/**
	 * Inflates the page and keeps it in rootView, which initLayout and every later lookup read, so
	 * this must run before them.
	 */
	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.product_detail_fragment, container,
				false);

		return rootView;
	}
	
	/**
	 * True only when the product has property groups, fewer or more of them have a selection than
	 * there are groups, and isSelected is false. Example: two groups (size, colour), one chosen,
	 * isSelected false, gives true, so the chooser must be opened first.
	 */
	private boolean needToSelect() {
		return !ListUtils.isEmptyList(mCommodityPropertyEntityList)
				&& (mCommodityPropertyEntityList.size() != mMapSelectedEntity.size() && !isSelected);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Another detail page may have taken the shared chooser meanwhile; it comes back to this
		// activity.
		if (commodityPropertyChooserDialog != null) {
			// Only re-obtained when one was already held; a page that never needed the chooser
			// does not take it here.
			commodityPropertyChooserDialog = CommodityPropertyChooser.obtain(getActivity());
		}
	}

	/**
	 * Asks the base class for this product's properties; the answer arrives in
	 * onMallGetCommodityProperty, which opens the chooser. Does nothing before the first detail
	 * load sets commodityEntity.
	 */
	private void onSelectProperty() {
		if (commodityEntity != null) {
			mallRequestCommodityProperty(commodityEntity.entityId);
		}
	}
	
	/**
	 * Runs after the zero-shop visibility in onMallGetCommodityDetail, so in the yungoubi branch
	 * it hides the self-employed block and the other two title views whatever that step chose. The
	 * other branch leaves the zero-shop and normal title views as setZeroShopLayout set them.
	 */
	private void setYungoubiShopLayout() {
		if(isYungoubiZhuanqu) {
			rootView.findViewById(R.id.share).setVisibility(View.GONE);
			categoryTitleBar.setVisibility(View.GONE);
			horizontalScrollItemsView.setVisibility(View.GONE);
			yungoubiShopTileView.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.self_employed_container).setVisibility(View.GONE);
			zeroShopTileView.setVisibility(View.GONE);
			shopTitleView.setVisibility(View.GONE);
			rootView.findViewById(R.id.bottomBar).setVisibility(View.VISIBLE);
		}else {
			rootView.findViewById(R.id.share).setVisibility(View.VISIBLE);
			yungoubiShopTileView.setVisibility(View.GONE);
			categoryTitleBar.setVisibility(View.VISIBLE);
			horizontalScrollItemsView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean addToCart() {
		if (needToSelect()) {
			return false;
		}
		mallAddToShoppingCart();
		return true;
	}
	
	@Override
	protected void initLayout(View view) {
		// Reads views from rootView rather than the view argument, relying on getLayout having
		// stored it.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		productBannerView = (CommodityBannerView) rootView
				.findViewById(R.id.banner_view);
		// Makes the banner square at the display width, e.g. 1080 px wide gives a 1080x1080
		// banner.
		productBannerView.setLayoutParams(new RelativeLayout.LayoutParams(display.getWidth(), display.getWidth()));
		productBannerView.setOnGetImage(new BannerView.OnGetImage() {
			@Override
			public ImageView getImageView(final Context context, String st) {
				final ImageView imageView = new SquareImageView(context);
				imageView
						.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// The size suffix is handed to ImageUtils with the URL so a 720x720 image is
				// requested for each slide.
				ImageUtils.display(context, st, imageView, "_720x720s");

				return imageView;
			}
		});
	
		ssl = (ScrollViewContainer)rootView.findViewById(R.id.ssl);
		ssl.setSelectedPager(new ScrollViewContainer.OnPageSelectedListener(){

			@Override
			public void onPageSelected(int position) {
			}
			
		});

		commodityDetailWebView = (WebView) rootView
				.findViewById(R.id.wb_web_for_commodity_detail);
		commodityDetailWebView.getSettings().setDefaultTextEncodingName("UTF -8");

		categoryTitleBar = (CategoryTitleBar) rootView.findViewById(R.id.guess_you_like_title_bar);

		horizontalScrollItemsView = (HorizontalScrollItemsView) rootView.findViewById(R.id.guess_you_like_item_container);

		mCommodityDetail = rootView.findViewById(R.id.commodity_detail);
		mCommodityDetail.setOnClickListener(this);
		rootView.findViewById(R.id.commodity_property_chooser).setOnClickListener(this);
		rootView.findViewById(R.id.purchase_counsel).setOnClickListener(this);
		rootView.findViewById(R.id.my_favourite).setOnClickListener(this);
		mAddToShoppingCartBtn = rootView.findViewById(R.id.add_to_shopping_cart);
		intoStore = rootView.findViewById(R.id.enter_into_store);

		storeName = rootView.findViewById(R.id.storeName);
		storeIcon = rootView.findViewById(R.id.storeIcon);
		
		buyNow = rootView.findViewById(R.id.buy_now);
		mAddToShoppingCartBtn.setOnClickListener(this);
		buyNow.setOnClickListener(this);
		intoStore.setOnClickListener(this);
		rootView.findViewById(R.id.more_comments).setOnClickListener(this);
		rootView.findViewById(R.id.share).setOnClickListener(this);
		shopTitleView = (ShopTitleView) rootView.findViewById(R.id.shopTitle);
		zeroShopTileView = (ShopTitleView) rootView.findViewById(R.id.zeroShopTitle);
		yungoubiShopTileView = (ShopTitleView) rootView.findViewById(R.id.yungoubiShopTitle);
		// Needed before setShopBought, which calls applyTheme on this helper when the item was not
		// bought.
		them = new ThemeHelper(getActivity(), this);
		
		// These two views are switched by the reserved field in onMallGetCommodityDetail.
		tvProGone = rootView.findViewById(R.id.tvProGone);
		llProGone = rootView.findViewById(R.id.llProGone);
	}
	
	@Override
	protected void mallRequestShare() {
		if (mCommodityEntity != null) {
			// iconUrl may hold several URLs joined by ';'; only the first is used as the share
			// image, e.g. "a.jpg;b.jpg" shares "a.jpg".
			final String shareImageUrls = mCommodityEntity.iconUrl;
			final String[] imgUrls = shareImageUrls.split(";");
			// Sharing goes ahead only for an account with a bound mobile; otherwise the
			// bind-mobile flow is started instead.
			BindMoble.checkMobileBinder(getActivity(), new BindMoble.ISBindMoble() {
				@Override
				public void bind() {
					MobclickAgent.onEvent(getActivity(),"005");	
					// The share link is the product share URL plus the user's invitation code,
					// with the SHOP_ID placeholder replaced by the product id.
					final String url = UrlConfig.shareProductUrl + SharePreference.getInvitationCode(getActivity());
					// Zero-shop products share the free-order promotion text; all others share the
					// general shop text.
					if (!isZeroShop)
						TiezeShare.startShare(getActivity(), -1L, mCommodityEntity.title,"我发现了一个专业健康品牌的商城，货真价值，轻松分享还能赚钱，打开看看",url.replace("SHOP_ID",""+mCommodityEntity.entityId), imgUrls[0]);
					else{
						TiezeShare.startShare(getActivity(), -1L, mCommodityEntity.title,"0元疯抢！您消费，我买单！分享好友，共享免单盛宴",url.replace("SHOP_ID",""+ mCommodityEntity.entityId), imgUrls[0]);
					}						
				}
				@Override
				public void noBind() {
					BindMoble.callBindMobile(getActivity());
				}
			});
		}
	}
	
	@Override
	public boolean onBackNavigate() {
		// The static callback is set from elsewhere; it is notified first and the base class still
		// handles the back press.
		if(GuideADActivity.callback != null){
			GuideADActivity.callback.onBack();
		}
		return super.onBackNavigate();
	}
	
	@Override
	public void onClick(View v) {
		// Share, favourite, property chooser, add-to-cart and buy-now all pass the login check
		// first; entering the store, comments and consulting do not.
		switch (v.getId()) {
		case R.id.share:
			CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(),new CommentUtil.OnLoginDialogCancelListListener(){
				@Override
				public void onCancel(String st) {
					// The cancel value picks a third-party login on the main activity's login
					// fragment: "1" WeChat, "2" Sina Weibo, "3" QQ; any other value does nothing.
					switch (st){
						case "1":
							MainActivity.loginFragment.loginByWeChat();
							break;
						case "2":
							MainActivity.loginFragment.loginBySinaWeibo();
							break;
						case "3":
							MainActivity.loginFragment.loginByQQ();
							break;
					}
				}
				
				@Override
				public void onLoggedOn() {
					// Runs only once the user is logged on, so the share flow always has a token
					// to work with.
					mallRequestShare();
				}
			});		
			break;
			case R.id.my_favourite:{
			CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(),new CommentUtil.OnLoginDialogCancelListListener(){
					@Override
					public void onCancel(String st) {
						switch (st){
							case "1":
								MainActivity.loginFragment.loginByWeChat();
								break;
							case "2":
								MainActivity.loginFragment.loginBySinaWeibo();
								break;
							case "3":
								MainActivity.loginFragment.loginByQQ();
								break;
						}
					}
					
					@Override
					public void onLoggedOn() {
						mallAddToFavorite();
					}
				});
			}

			break;
		case R.id.enter_into_store: {
			mallGotoShopCommoditiesListPage();
		}
			break;
		case R.id.commodity_property_chooser: {
			CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(),new CommentUtil.OnLoginDialogCancelListListener(){
					@Override
					public void onCancel(String st) {
						switch (st){
							case "1":
								MainActivity.loginFragment.loginByWeChat();
								break;
							case "2":
								MainActivity.loginFragment.loginBySinaWeibo();
								break;
							case "3":
								MainActivity.loginFragment.loginByQQ();
								break;
						}
					}
					
					@Override
					public void onLoggedOn() {
						onSelectProperty();
					}
				});
		}
			break;
		case R.id.more_comments:
			mallGotoCommentsPage();
			break;
		case R.id.purchase_counsel:
			mallGotoConsultPage();
			break;
		case R.id.add_to_shopping_cart:
			CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(),new CommentUtil.OnLoginDialogCancelListListener(){

					@Override
					public void onCancel(String st) {
						switch (st){
							case "1":
								MainActivity.loginFragment.loginByWeChat();
								break;
							case "2":
								MainActivity.loginFragment.loginBySinaWeibo();
								break;
							case "3":
								MainActivity.loginFragment.loginByQQ();
								break;
						}
					}

				
				@Override
				public void onLoggedOn() {
					// With a choice still missing the chooser is requested instead; the user then
					// adds from inside the dialog.
					if (needToSelect()) {
						onSelectProperty();
					} else {
						mallAddToShoppingCart();
					}
				}
			});

			break;
		case R.id.buy_now:
			CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(),new CommentUtil.OnLoginDialogCancelListListener(){

					@Override
					public void onCancel(String st) {
						switch (st){
							case "1":
								MainActivity.loginFragment.loginByWeChat();
								break;
							case "2":
								MainActivity.loginFragment.loginBySinaWeibo();
								break;
							case "3":
								MainActivity.loginFragment.loginByQQ();
								break;
						}
					}
				@Override
				public void onLoggedOn() {
					// errorMsg comes from the last detail load; a non-empty value blocks buying
					// and is shown as is. Then the one-per-user limit is checked, then property
					// selection, before going to the cart page.
					if (TextUtils.isEmpty(errorMsg)) {
						if (isBought) {
							showToast("您已购买过，限购一件！");
						} else {
							if (needToSelect()) {
								onSelectProperty();
							} else {
								mallGotoShoppingCartPage();
							}
						}
					} else {
						showToast(errorMsg);
					}
				}
			});

			break;

		default:
			break;
		}
	}

	private TextView tvProGone;
	private LinearLayout llProGone;
	
	/**
	 * Copied from the loaded commodity in onMallGetCommodityDetail and read by the buy-now
	 * handler.
	 */
	private String errorMsg;
	/**
	 * Expanded shows the specs HTML, collapsed the colour HTML; the detail row's selected state is
	 * the inverse of isExpand.
	 */
	private void showPackagingDetail(boolean isExpand) {
		mCommodityDetail.setSelected(!isExpand);
		commodityDetailWebView.loadDataWithBaseURL(null, isExpand ? commodityEntity.specs : commodityEntity.color, "text/html", "UTF-8", null);
	}

	@Override
	public void onCommodityCountChanged(int oldCount) {
		mallRequestUpdateCommodityCount(oldCount);
	}

	@Override
	public void onCommodityPropertySelect(EntityGroup entityGroup, Entity property) {
		mallPropertyItemSelected(entityGroup, property);
	}

	@Override
	protected void onFavoriteChanged(boolean favorite) {
		rootView.findViewById(R.id.my_favourite).setSelected(favorite);
	}

	@Override
	public void onGotoShopping() {
		// A result of "1" keeps the chooser open; any other result dismisses it.
		final String result = mallGotoShoppingCartPage();
		if ("1".equals(result)) {
		} else {
			commodityPropertyChooserDialog.dismiss();
		}
	}

	@Override
	public void onMallAddToShoppingCartAnimationEnd() {
		if (mAddToShoppingCartBtn != null)
			mAddToShoppingCartBtn.setEnabled(true);
	}

	@Override
	protected void onMallGetComments(final List<CommentEntity> commentEntityList, int commentCount) {
		final View moreComments = rootView.findViewById(R.id.more_comments_container);
		final CommodityCommentView commentView = (CommodityCommentView) rootView
				.findViewById(R.id.comment_view);
		final TextView totalView = (TextView) rootView
				.findViewById(R.id.total_comments);
		// Null or empty list hides both the comment preview and the more link. Otherwise only the
		// first comment is previewed and the more link appears only when the total exceeds one,
		// e.g. a count of 1 hides it.
		if (ListUtils.isEmptyList(commentEntityList)) {
			moreComments.setVisibility(View.GONE);
			commentView.setVisibility(View.GONE);
			totalView.setText("暂无评价");
		} else {
			commentView.setVisibility(View.VISIBLE);
			moreComments.setVisibility(commentCount > 1 ? View.VISIBLE : View.GONE);
			totalView.setText(String.format(getString(R.string.total_comments),
					Integer.toString(commentCount)));
			commentView.bind(commentEntityList.get(0),
					CommodityCommentView.ViewStyle.SIMPLE);
		}
	}

	/**
	 * The most recent detail passed to onMallGetCommodityDetail; the chooser, the HTML loaders and
	 * the property request all read it.
	 */
	private CartItem commodityEntity;

	@Override
	protected void onMallGetCommodityDetail(CartItem entity) {
		// Compared by reference, so the first page scrolls back to the top only when a different
		// object arrives, such as after tapping a recommended item.
		if (commodityEntity != entity) {
			((ScrollView) rootView.findViewById(R.id.first_scroll_page)).smoothScrollTo(0, 0);
		}
		
		errorMsg = entity.skuImage;
		commodityEntity = entity;
		storeName.setText(entity.info.title);
		// The store icon is loaded from the info entry's description field as its image address.
		BitmapHelper.getInstance(getActivity()).display(storeIcon, entity.info.description, "", BitmapHelper.DefaultSize.SMALL);
		productBannerView.setIconUrlList(entity.imgUrls);

		// Zero-shop items never show the self-employed block; otherwise in-stock items show the
		// promise badges and out-of-stock items show the self-employed block.
		if (isZeroShop) {
			rootView.findViewById(R.id.self_employed_container).setVisibility(View.GONE);
		} else {
			if(commodityEntity.inStock){
				rootView.findViewById(R.id.chengnuoView).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.self_employed_container).setVisibility(View.GONE);
			}else{
				rootView.findViewById(R.id.self_employed_container).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.chengnuoView).setVisibility(View.GONE);
			}
				
		}
		
		setYungoubiShopLayout();
		onMallAddToShoppingCartAnimationEnd();

		// The chooser is fetched lazily here and in setShopBought, and then gets the zero-shop
		// flag and the current commodity before any property list is shown.
		if (commodityPropertyChooserDialog == null) {
			commodityPropertyChooserDialog = CommodityPropertyChooser
					.obtain(getActivity());
		}
		commodityPropertyChooserDialog.setZeroShop(isZeroShop);
		commodityPropertyChooserDialog.setCommodity(commodityEntity);

		LinearLayout.LayoutParams wvParams = (LinearLayout.LayoutParams) commodityDetailWebView.getLayoutParams();

		// The description view is set to the full screen width, and the appended style stretches
		// every image to that width.
		wvParams.width = MyApplication.screenWidth;

		if (commodityEntity.specs.length() < 500) {
		}

		commodityDetailWebView.setLayoutParams(wvParams);
		commodityDetailWebView.setInitialScale(100);
		commodityDetailWebView.getSettings().setUseWideViewPort(true);
		commodityDetailWebView.loadDataWithBaseURL(null, entity.specs + "<style>img {width: 100%;}</style>", "text/html", "UTF-8", null);

		ShopChengnuoView scv = (ShopChengnuoView) rootView
				.findViewById(R.id.chengnuoView);
		// Zero-shop: fixed badge flags and the zero-shop title. Otherwise a limited item fills
		// only the yungoubi title and leaves the badges unset; any other item fills the normal
		// title and badges.
		if(isZeroShop){
			
			scv.setData(false,true,false,false);
			zeroShopTileView.setData(commodityEntity);
		}else{
			if(commodityEntity.limited){
				yungoubiShopTileView.setData(commodityEntity);
			}else{
				shopTitleView.setData(commodityEntity);
				// The third badge needs login type "6", stock and a positive second price; the
				// fourth needs stock and exchangeable points.
				scv.setData(true,true,SharePreference.getInfo(getContext(),"loginType","0").equals("6") && entity.inStock && entity.price2 > 0f,entity.inStock && entity.hasExchangeIntegral);			
			}	
		}
		
		// A non-null, non-zero reserved value shows the tvProGone text and hides the llProGone
		// layout; null or zero does the reverse.
		if (commodityEntity.reserved != null && commodityEntity.reserved != 0) {
			tvProGone.setVisibility(View.VISIBLE);
			llProGone.setVisibility(View.GONE);
		} else {
			tvProGone.setVisibility(View.GONE);
			llProGone.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onMallGetCommodityProperty(List<EntityGroup> entityGroupList) {
		// Nothing is shown unless a chooser was already obtained, which the first detail load
		// does.
		if (commodityPropertyChooserDialog != null) {
			List<Entity> selectedList = new ArrayList<Entity>();
			// The selected list runs parallel to the groups, with one entry per group in the same
			// order; a null or empty group list gives an empty one.
			if (!ListUtils.isEmptyList(entityGroupList)) {
				for (EntityGroup entityGroup : entityGroupList) {
					selectedList
							.add(mallGetCommodityPropertyEntitySelected(entityGroup));
				}
			}

			commodityPropertyChooserDialog.setProperties(entityGroupList, selectedList)
					.setCommodity(commodityEntity).setListener(this).show2();
		}
	}

	@Override
	protected void onMallPropertiesDescriptionUpdated(
			String propertiesDescription) {
		((TextView) rootView.findViewById(R.id.commodity_property))
				.setText(propertiesDescription);
	}


	@Override
	protected void onMallGetRecommendGuessYouLike(final List<PriceEntity> items) {
		// An empty or null list returns early and leaves the title bar and items as they were.
		if (items == null || items.size() == 0)
			return;
		categoryTitleBar.setBarContent(null, getResources().getString(R.string.has_you_like), getResources().getDrawable(R.drawable._v_blue_new_find));
		horizontalScrollItemsView.setItems(items, new HorizontalItemScrollView.OnItemClickListener() {
			@Override
			public void onItemClick(Entity entity) {
				// Items whose flag is 1 open in the separate web activity with the current user id
				// appended as subchannel; other price items reload this page with the new product
				// id. Non-price entities are ignored.
				if (entity instanceof PriceEntity) {
					if (((PriceEntity) entity).juanpiFlag == 1) {
						Intent intent = new Intent(getActivity(), JuanPiActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("title", "商品详情");
						bundle.putString("url", ((PriceEntity) entity).targetUrl + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
						bundle.putString("proId", String.valueOf(entity.entityId));
						
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						mallRequestUpdateCommodityDetailContent(entity.entityId);
					}
				}

			}
		});
	}

	@Override
	public void setShopBought(boolean isBought) {
		// The chooser is obtained here too, because this can arrive before the first detail load.
		this.isBought = isBought;
		if (this.isBought) {
			if (commodityPropertyChooserDialog == null) {
				commodityPropertyChooserDialog = CommodityPropertyChooser
						.obtain(getActivity());
			}
			commodityPropertyChooserDialog.setPurchased(true);
			rootView.findViewById(R.id.buy_now).setBackgroundColor(getResources().getColor(R.color.gray_dd));
		} else {
			if (commodityPropertyChooserDialog == null) {
				commodityPropertyChooserDialog = CommodityPropertyChooser
						.obtain(getActivity());
			}
			commodityPropertyChooserDialog.setPurchased(false);
			// Re-applying the theme replaces the grey buy-button background set in the bought
			// branch.
			them.applyTheme();
			
		}
	}
	
	@Override
	protected void setZeroShopLayout(boolean isZeroShop) {
		if(isZeroShop) {
			// The bought state is queried only when a login token is stored.
			if(!TextUtils.isEmpty(SharePreference.getTokenString(getActivity()))) {
				getShopBought();
			}
			zeroShopTileView.setVisibility(View.VISIBLE);
			shopTitleView.setVisibility(View.GONE);
			
			// Zero-shop items cannot be favourited or added to the cart; the bottom bar itself is
			// shown in both cases.
			rootView.findViewById(R.id.my_favourite).setVisibility(View.GONE);
			rootView.findViewById(R.id.add_to_shopping_cart).setVisibility(View.GONE);
		}else {
			zeroShopTileView.setVisibility(View.GONE);
			shopTitleView.setVisibility(View.VISIBLE);
			
			rootView.findViewById(R.id.my_favourite).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.add_to_shopping_cart).setVisibility(View.VISIBLE);
		}
		rootView.findViewById(R.id.bottomBar).setVisibility(View.VISIBLE);
	}

	@Override
	public void themGreen() {
	}

	@Override
	public void themRed() {
	}

	@Override
	public void themDefault() {
	}

	@Override
	protected void updateTheme(String s) {
		// The base class handles the key first. "2" and "3" also restyle the store button; any
		// other key resets only the two buy buttons.
		super.updateTheme(s);
		if (s.equals("2")) {
			buyNow.setBackgroundColor(getResources().getColor(R.color.them2_shop_buy_bg2));
			mAddToShoppingCartBtn.setBackgroundColor(getResources().getColor(R.color.them2_shop_buy_bg1));
			intoStore.setBackgroundResource(R.drawable.them2_selector_light_green_bg);
		} else if (s.equals("3")) {
			buyNow.setBackgroundColor(getResources().getColor(R.color.them2_shop_buy_bg2));
			mAddToShoppingCartBtn.setBackgroundColor(getResources().getColor(R.color.color_yellow_ff));
			buyNow.setBackgroundColor(getResources().getColor(R.color.color_yellow_ff7a));
			intoStore.setBackgroundResource(R.drawable.them2_yuanjiao_hollow_blue_bg);
		} else {
			buyNow.setBackgroundColor(getResources().getColor(R.color.them_shop_buy_bg2));
			mAddToShoppingCartBtn.setBackgroundColor(getResources().getColor(R.color.them_shop_buy_bg1));
		}
	}
}
