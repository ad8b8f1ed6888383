/*
 * Shows one merchant's detail page: cover photo, name, rating, description, address and phone, two
 * coupon lists and one sample comment, with buy, favourite and share actions. The base class
 * delivers data through the overridden onSrv callbacks, and each callback fills views that
 * initViews has already looked up. User actions go back to the base's mcSrv requests or start
 * other activities. The callbacks rely on the fields that initViews sets, so initLayout has to run
 * before any of them.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvMerchantHomeFragment;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.AddressView;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.GuideADActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.circle.LoadHtmlActivity;
import com.melmera.teldabex.phasetwo.merchants.widget.MerchantDetailTitleCommentListLayout;
import com.melmera.teldabex.phasetwo.merchants.widget.MerchantDetailTitleListLayout;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.melmera.teldabex.utils.TiezeShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户详情界面
 */
public class MerchantDetailFragment extends BaseSrvMerchantHomeFragment {

    /**
     * Each view field is assigned once in initViews and then used by the onSrv callbacks; each is
     * null until initLayout has run.
     */
    private TextView mTvPhotoCount;
    private ImageView mIvPhoto;
    private TextView mTvTitle;
    /**
     * Kept so that later code can find iv_favorite, share and btn_buy by id without a field for
     * each.
     */
    private View rootView;
    private RatingBar mRatingBar;
    private TextView mTvRating;
    /**
     * Only ever given a one-item list, because onSrvGetComments wraps the single comment it
     * receives.
     */
    private MerchantDetailTitleCommentListLayout mTitleListComment;
    private MerchantDetailTitleListLayout mTitleList;
    /**
     * mTitleList takes the combo coupons and mTitleListMoney the cash coupons; both share one item
     * click listener.
     */
    private MerchantDetailTitleListLayout mTitleListMoney;
    private TextView mTvDescription;
    private TextView mTvCommentCount;
    private AddressView mAddrView;

    private void initViews(View rootView) {
        this.rootView = rootView;
        mTvPhotoCount = (TextView) rootView.findViewById(R.id.tv_photo_count);
        mIvPhoto = (ImageView) rootView.findViewById(R.id.iv_photo);
        // The photo height is 18/25 of the screen width, using integer arithmetic: a 1080 px width
        // gives 1080*18/25 = 777 (777.6 truncated).
        mIvPhoto.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.getWidth(getActivity())*18/25));
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mRatingBar = (RatingBar) rootView.findViewById(R.id.rating_bar);
        mTvRating = (TextView) rootView.findViewById(R.id.tv_rating);

        mTitleList = (MerchantDetailTitleListLayout) rootView.findViewById(R.id.title_list_layout);
        mTitleListMoney = (MerchantDetailTitleListLayout) rootView.findViewById(R.id.title_list_layout_money);

        mTitleListComment = (MerchantDetailTitleCommentListLayout) rootView.findViewById(R.id.title_list_layout_comment);
        mTvCommentCount = (TextView) rootView.findViewById(R.id.tv_comment_count);

        mTvDescription = (TextView) rootView.findViewById(R.id.tv_description);
        mAddrView = (AddressView) rootView.findViewById(R.id.address_view);

        // Shows a count of 0 until onSrvGetComments supplies the real total.
        mTvCommentCount.setText(getString(R.string.merchant_detail_see_more, "0"));
        mTvCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcSrvGotoCommentsListPage();
            }
        });

        mAddrView.setTitle("地址信息");

        // One listener serves both coupon lists. The cast means that every item in both adapters
        // must be a CouponEntity.
        AdapterView.OnItemClickListener l = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponEntity coupon = (CouponEntity) parent.getItemAtPosition(position);
                mcSrvGotoServiceDetailPage(coupon);
            }
        };

        mTitleList.setOnItemClickedListener(l);
        mTitleListMoney.setOnItemClickedListener(l);
        rootView.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token is checked here and again inside gotoPreferentialPayment, so that
                // method stays guarded whichever caller reaches it.
                if (TokenChecker.checkToken(getActivity())){
                    gotoPreferentialPayment();
                }


            }
        });
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's own layout_ attributes are not applied.
        return inflater.inflate(R.layout.fragment_phasetwo_merchants_merchant_detail, null);
    }

    @Override
    protected void gotoPreferentialPayment() {
        if (TokenChecker.checkToken(getActivity())){
            Long mUserId = MyApplication.getInstance().getAccountUserId();
            // The payment page is an HTML page that LoadHtmlActivity opens, taking its title and
            // url from these two extras.
            Intent intent = new Intent(getActivity(), LoadHtmlActivity.class);
            intent.putExtra("title","优惠买单");
            // Fill the merchant and user ids into the payment page url
            String html = UrlConfig.exclusiveUrl.replace("商户ID",String.valueOf(createUserId)).replace("用户ID",String.valueOf(mUserId));
            intent.putExtra("url",html);
            startActivity(intent);}
    }

    @Override
    protected void initLayout(View root) {
        initViews(root);
    }

    @Override
    protected void mcSrvGotoShare(final ImageSpecEntity detail) {
        // Only the first entry is shared: "x.png;y.png" gives images[0] = "x.png", and a value
        // with no ';' is used whole.
        final String[] images = detail.iconUrl.split(";");
        BindMoble.checkMobileBinder(getActivity(), new BindMoble.ISBindMoble() {
            @Override
            public void bind() {
                // The store link replaces the merchant placeholder with entityId, then appends the
                // user's invitation code directly to the end.
                TiezeShare.startShare(getActivity(), -1L, detail.title, "我发现了一个专业健康品牌的商城，货真价值，轻松分享还能赚钱，打开看看", UrlConfig.storeUrl.replace("商户ID", detail.entityId + "") + SharePreference.getInvitationCode(getActivity()), images[0]);
            }

            @Override
            public void noBind() {
                // Without a bound mobile number nothing is shared; the user is sent to bind one
                // and has to tap share again afterwards.
                BindMoble.callBindMobile(getActivity());
            }
        });
    }

    @Override
    public boolean onBackNavigate() {
        // The static callback is optional and is only told about the back press; the return value
        // is still whatever the superclass decides.
        if (GuideADActivity.callback != null) {
            GuideADActivity.callback.onBack();
        }

        return super.onBackNavigate();
    }

    @Override
    protected void onSrvGetCashCoupons(List<CouponEntity> entities) {
        // The data is passed on even when the list is hidden, so an empty result also clears the
        // old rows.
        mTitleListMoney.setVisibility(ListUtils.isEmptyList(entities) ? View.GONE : View.VISIBLE);
        mTitleListMoney.setDatas(entities);
    }

    @Override
    protected void onSrvGetComboCoupons(List<CouponEntity> CouponEntities) {
        mTitleList.setVisibility(ListUtils.isEmptyList(CouponEntities) ? View.GONE : View.VISIBLE);
        mTitleList.setDatas(CouponEntities);
    }

    @Override
    protected void onSrvGetComments(CommentEntity comment, int commentsCount) {
        // The list widget takes a list, so the single comment is wrapped; commentsCount is the
        // total shown in the "see more" text.
        List<CommentEntity> comments = new ArrayList<CommentEntity>();
        comments.add(comment);
        mTitleListComment.setDatas(comments);

        mTvCommentCount.setText(getString(R.string.merchant_detail_see_more, String.valueOf(commentsCount)));
    }

    @Override
    protected void onSrvGetIsFavorite(boolean isFavorite) {
        // Only the selected state changes here; the click handler is attached in
        // onSrvGetMerchantDetail.
        rootView.findViewById(R.id.iv_favorite).setSelected(isFavorite);
    }

    @Override
    protected void onSrvGetMerchantDetail(final ImageSpecEntity detail) {
        // widthPx carries the photo count, with 张 appended: 5 becomes "5张".
        mTvPhotoCount.setText(detail.widthPx + "张");
        ImageUtils.displayPngWidth(getActivity(), detail.iconUrl, mIvPhoto, R.drawable.bg_placeholder_merchant);

        mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcSrvGotoEnvPhotoPage();
            }
        });

        mTvTitle.setText(detail.title);

        // heightPx is the rating; the same value feeds both the bar and the formatted text.
        mRatingBar.setRating(detail.heightPx);
        mTvRating.setText(getString(R.string.merchant_rating, String.valueOf(detail.heightPx)));

        mTvDescription.setText(detail.description);

        // title, resolution and dpi fill the address block, while format is shown as the phone
        // number.
        mAddrView.setData(detail.title, detail.resolution, detail.dpi);
        mAddrView.setPhoneNum(detail.format);
        mAddrView.setOnAddressViewClick(new AddressView.OnAddressViewClick() {
            @Override
            public void onPhoneClick() {
                // colorMode is dialled when it is present; if it is null or empty, the displayed
                // number from format is used instead.
                String makeCallNum = detail.colorMode;
                if(TextUtils.isEmpty(makeCallNum)){
                    makeCallNum = detail.format;
                }
                mcSrvRequestCall(makeCallNum);
            }
            @Override
            public void onGotoMerchantHomePage() {
            }
            @Override
            public void onAddressClick() {
                mcSrvRequestMap(detail.scaleX, detail.scaleY);
            }
        });

        // These listeners are set again every time the detail arrives, so each one uses the latest
        // detail.
        rootView.findViewById(R.id.iv_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                   @Override
                   public void onCancel(String loginType) {
                       // The login type picks the third-party login on MainActivity's static login
                       // fragment: "1" WeChat, "2" Sina Weibo, "3" QQ; any other value does
                       // nothing.
                       switch(loginType){
                       	case "1":
                       		MainActivity.loginFragment.loginByWeChat();
                       		break;
                       	
                       	case "2":
                       		MainActivity.loginFragment.loginBySinaWeibo();
                       		break;
                       		
                       	case "3":
                       		MainActivity.loginFragment.loginByQQ();
                       		break;
                       
                       	default:
                       		break;
                       }
                   }

                   @Override
                   public void onLoggedOn() {
                       // The favourite flag is only toggled once a logged-in user is confirmed.
                       mcSrcChangeFovariteStatus(detail);
                   }
               });
            }
        });

        rootView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same share flow as mcSrvGotoShare, so the mobile-binding check applies
                // here as well.
                mcSrvGotoShare(detail);
            }
        });
    }


}
