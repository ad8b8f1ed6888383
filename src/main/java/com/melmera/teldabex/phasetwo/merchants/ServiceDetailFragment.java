/*
 * Shows a service detail page: the base class delivers data through the onSrv callbacks, and this
 * subclass fills the views from it and wires the buttons back to the base class's mcSrv actions.
 * getLayout stores the root view in a field that the later callbacks and click handlers read.
 * onSrvGetServiceDetail stores the entity that the favorite and share buttons act on.
 * onSrvGetServiceCoupons stores the list that list item clicks index into. Buy and favorite clicks
 * pass through a login check first, and share passes through a mobile-binding check.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvServiceDetailFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.teldabex.app.libbusiness.common.widget.AddressView;
import com.teldabex.app.libbusiness.common.widget.BannerView;
import com.teldabex.app.libbusiness.common.widget.ServiceAddressView;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.phasetwo.merchants.widget.PromotionAdapter;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.utils.TiezeShare;

import java.util.List;

public class ServiceDetailFragment extends BaseSrvServiceDetailFragment {

    /**
     * Set by getLayout; initLayout's parameter of the same name shadows it, so only its
     * this.rootView uses read the field.
     */
    private View rootView;
    private PromotionAdapter couponAdapter;

    /**
     * Null until onSrvGetServiceDetail runs, and reset to whatever that callback passes, null
     * included.
     */
    private CouponEntity mCouponEntity;
    /**
     * The same list object handed to couponAdapter, so a clicked position picks the entity shown
     * at that position.
     */
    private List<CouponEntity> mCouponEntityList;

    @Override
    protected View getLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the XML root are not applied here.
        rootView = layoutInflater.inflate(R.layout.fragment_layout_cash_coupon, null, false);

        return rootView;
    }

    @Override
    protected void initLayout(View rootView) {
        ListView listView = (ListView) findViewById(rootView, R.id.my_list_view);
        // The adapter starts empty and is filled by onSrvGetServiceCoupons.
        couponAdapter = new PromotionAdapter(getActivity(), R.layout.layout_phasetwo_merchants_merchant_index_location);
        listView.setAdapter(couponAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks before onSrvGetServiceCoupons has run, or with an empty list, do nothing.
                if (!ListUtils.isEmptyList(mCouponEntityList)) {
                    Navigators.getNavigatorFactory().gotoServiceDetail(getActivity(), mCouponEntityList.get(position).entityId, getAreaid());
                }
            }
        });

        rootView.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onLoggedOn continues to the order page; onCancel receives a login-way code and
                // starts the matching login on MainActivity.loginFragment.
                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String loginWay) {
                        // Code "1" starts WeChat, "2" Sina Weibo and "3" QQ login; any other code
                        // does nothing, and a null code makes the String switch throw
                        // NullPointerException.
                        switch (loginWay) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                        }
                    }

                    @Override
                    public void onLoggedOn() {
                        mcSrvGotoOrderFromPage();
                    }
                });
            }
        });

        // Same login gate as the buy button, but success toggles the favorite for the current
        // mCouponEntity; the icon's selected state is set only in onSrvGetIsFavorite.
        this.rootView.findViewById(R.id.iv_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String loginWay) {
                        switch (loginWay) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                        }
                    }

                    @Override
                    public void onLoggedOn() {
                        mcSrcChangeFovariteStatus(mCouponEntity);
                    }
                });
            }
        });
        // No login check here; mcSrvGotoShare does nothing until a detail entity has arrived.
        this.rootView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mcSrvGotoShare(mCouponEntity);
            }
        });
    }

    @Override
    protected void mcSrvGotoShare(final CouponEntity coupon) {
        if(coupon != null) {
            // iconUrl is a ';'-separated list and only the first entry is shared;
            // "a.jpg;b.jpg" gives "a.jpg".
            final String imgs[] = coupon.iconUrl.split(";");
            // Sharing goes ahead only when a mobile number is bound; otherwise the bind-mobile
            // flow starts and nothing is shared.
            BindMoble.checkMobileBinder(getActivity(), new BindMoble.ISBindMoble() {
                @Override
                public void bind() {
                    // The link replaces the "服务ID" placeholder in groupViewUrl with entityId and
                    // then appends the invitation code; entityId 42 puts "42" in its place.
                    TiezeShare.startShare(getActivity(), -1L, coupon.title, "我发现了一个专业健康品牌的商城，货真价值，轻松分享还能赚钱，打开看看", UrlConfig.groupViewUrl.replace("服务ID", (coupon.entityId + "")) + SharePreference.getInvitationCode(getActivity()),
                            imgs[0]);
                }
                @Override
                public void noBind() {
                    BindMoble.callBindMobile(getActivity());
                }
            });
        }

    }

    @Override
    protected void onSrvGetIsFavorite(boolean isFavorite) {
        // The icon's selected state is the only place this flag is shown.
        rootView.findViewById(R.id.iv_favorite).setSelected(isFavorite);
    }

    @Override
    protected void onSrvGetMerchantInfo(final ImageSpecEntity merchant) {
        ServiceAddressView addressView1 = (ServiceAddressView) findViewById(rootView, R.id.address_view);
        addressView1.setVisibilityGotoMerchantBtn(true);
        // setData takes title, resolution and dpi in this order, so swapping arguments changes
        // which slot shows which value.
        addressView1.setData(merchant.title, merchant.resolution, merchant.dpi);
        // The listener captures this merchant, so its clicks use the values passed in this call.
        addressView1.setOnAddressViewClick(new AddressView.OnAddressViewClick() {
            @Override
            public void onAddressClick() {
                mcSrvRequestMap(merchant.scaleX, merchant.scaleY);
            }

            @Override
            public void onPhoneClick() {
                // colorMode is the number dialled first, and format is the fallback when colorMode
                // is null or empty; colorMode "" with format "123" dials "123", and if both are
                // empty the empty value is still passed on.
                String tel = merchant.colorMode;
                if (TextUtils.isEmpty(tel)) {
                    tel = merchant.format;
                }
                mcSrvRequestCall(tel);
            }

            @Override
            public void onGotoMerchantHomePage() {
                Navigators.getNavigatorFactory().gotoMerchantHomePage(getActivity(), merchant.entityId);
            }

        });
    }

    @Override
    protected void onSrvGetServiceCoupons(List<CouponEntity> couponEntityList) {
        // Adapter and field end up holding the same list, which keeps item click positions in step
        // with what is shown.
        couponAdapter.setDataList(couponEntityList);
        this.mCouponEntityList = couponEntityList;
    }

    @Override
    protected void onSrvGetServiceDetail(CouponEntity couponEntity) {
        mCouponEntity = couponEntity;
        // With a null entity the field is cleared, but every view keeps its previous content.
        if (mCouponEntity != null) {
            ((TextView) findViewById(rootView, R.id.valid_time)).setText(getString(R.string.valid_time_format) + couponEntity.validTime);
            ((TextView) findViewById(rootView, R.id.mobile_price)).setText(getString(R.string.price_format_with_precision, couponEntity.mobilePrice));
            ((TextView) findViewById(rootView, R.id.price)).setText(CommodityUtils.oldPriceFormat(getString(R.string.price_format_with_precision, couponEntity.price)));
            ((TextView) findViewById(rootView, R.id.title)).setText(couponEntity.title);
            ((TextView) findViewById(rootView, R.id.has_sold)).setText(getString(R.string.has_sold_format, String.valueOf(couponEntity.sealCount)));

            WebView wvPurchaseNotes = (WebView) rootView.findViewById(R.id.wv_purchase_notes);
            wvPurchaseNotes.getSettings().setDefaultTextEncodingName("UTF -8");
            // groupNotice is rendered as HTML and decoded as UTF-8, with no base or history URL.
            wvPurchaseNotes.loadDataWithBaseURL(null, couponEntity.groupNotice, "text/html", "UTF-8", null);
            WebView wvDetailInfo = (WebView) rootView.findViewById(R.id.wv_detail_info);
            wvDetailInfo.getSettings().setDefaultTextEncodingName("UTF -8");
            // description is rendered the same way as the purchase notes.
            wvDetailInfo.loadDataWithBaseURL(null, couponEntity.description, "text/html", "UTF-8", null);

            RelativeLayout rlBanner = (RelativeLayout) rootView.findViewById(R.id.rl_banner);
            // LinearLayout params are used, so the banner's parent is expected to be a
            // LinearLayout.
            rlBanner.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.getWidth(getActivity()) * 18 / 25));
            BannerView bannerView = (BannerView) findViewById(rootView, R.id.banner_view);
            // imgUrls becomes the banner's image list.
            bannerView.setIconUrlList(couponEntity.imgUrls);


        }
    }
}
