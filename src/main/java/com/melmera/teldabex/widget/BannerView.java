/*
 * Shows a list of PositionAdvert items as an auto-advancing, seemingly endless image carousel with
 * one indicator dot per advert, and opens a destination screen when an image is tapped.
 * setPositionAdvertBO stores the list and calls bannerShow, which builds the dots and a new
 * GuideImgViewPagerAdapter. The adapter reports 100 pages and maps each page to an advert by
 * position modulo the advert count. While the view is attached, a java.util.Timer fires every 5
 * seconds on its own thread and posts this view as a Runnable to a main-looper Handler, whose run
 * advances the page. A touch flag shared between the UI thread and the timer thread suppresses
 * ticks during a swipe, and the gotoService flag chooses which of two click-routing schemes is
 * used.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.h.a.model.PositionAdvert;
import com.teldabex.app.libbusiness.common.activity.service.integralshop.IntegralShopCommonActivity;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.PictureViewPager;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.community.CommunityShowWebView;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.activity.personalcenter.GetMyticketActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.phasetwo.physical.activity.PhysicalExamineActivity;
import com.melmera.teldabex.utils.BitmapHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements Runnable so the view itself is what gets posted to mHandler on each timer tick, and
 * run executes on the main thread.
 */
public class BannerView extends FrameLayout implements Runnable {

    /**
     * Looked up in bannerShow, so it stays null until the first setPositionAdvertBO call; run and
     * removeViews check for that.
     */
    private PictureViewPager viewPager;

    private GuideImgViewPagerAdapter guideImgViewPagerAdapter;

    /**
     * The advert list as handed to setPositionAdvertBO; the same reference goes to the adapter,
     * and the page-change listener reads it to decide whether the dots need updating.
     */
    private List<PositionAdvert> PositionAdvertBO;

    /**
     * Page count reported to the ViewPager; large so that swiping in either direction rarely
     * reaches an end, and run wraps the auto-advance index modulo this value so it stays a valid
     * page.
     */
    public final int FAKE_BANNER_SIZE = 100;

    /**
     * Recreated by each startTimer call because a cancelled java.util.Timer cannot schedule again;
     * null after stopTimer.
     */
    private Timer mTimer;

    // 当前viewPager显示的位置
    private int mBannerPosition = 0;

    /**
     * Bound to the main looper so that run, posted from the timer thread, touches the ViewPager on
     * the UI thread.
     */
    private Handler mHandler;

    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL. While it is true, the
     * timer skips its tick so it does not fight a swipe.
     */
    private volatile boolean mIsUserTouched = false;

    /**
     * Context captured at construction; the click handlers start activities and read preferences
     * through it, and commodity routing checks whether it is an IntegralShopCommonActivity.
     */
    private Context context;

    private boolean gotoService;//是否按服务类型跳转

    /**
     * Read inside the click handler when an image is tapped, not when pages are built, so a change
     * takes effect on the next tap.
     */
    public void setGotoService(boolean gotoService) {
        this.gotoService = gotoService;
    }

    public BannerView(Context context) {
        this(context,null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Rebuilds the whole carousel from PositionAdvertBO: clears old pages and dots, adds one dot
     * per advert with the first marked selected, installs a fresh adapter and wires the
     * page-change and touch listeners. Calling it again replaces everything rather than merging.
     */
    private void bannerShow(final Context mContext){
        viewPager = (PictureViewPager) findViewById(R.id.pic_vp);
        final LinearLayout index_ll = (LinearLayout)this.findViewById(R.id.index_ll);
        viewPager.removeAllViewsInLayout();
        viewPager.removeAllViews();
        index_ll.removeAllViews();

        // A null list leaves the dot row empty, and the new adapter then builds no pages.
        if(PositionAdvertBO!=null) {
            for (int i = 0; i < PositionAdvertBO.size(); i++) {
                ImageView image = new ImageView(mContext);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, 8 on each side of every dot.
                linearParams.setMargins(8, 0, 8, 0);
                // 设置单个点的大小
                image.setLayoutParams(linearParams);
                if (i == 0) {
                    image.setBackgroundResource(R.drawable.home_circle_sel);
                } else {
                    image.setBackgroundResource(R.drawable.home_circle_unsel);
                }
                index_ll.addView(image);
            }
        }

        guideImgViewPagerAdapter = new GuideImgViewPagerAdapter(mContext,viewPager,PositionAdvertBO);
        viewPager.setAdapter(guideImgViewPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

            @Override public void onPageSelected(int position)
            {
                // The size check guards the modulo below; the dot count equals the advert count
                // because both come from the same list in this method. mBannerPosition is kept in
                // step so the next timer tick advances from the page the user swiped to.
                if(PositionAdvertBO!=null && PositionAdvertBO.size()>0){
                    mBannerPosition = position;
                    int size = index_ll.getChildCount();
                    // Maps a fake page to its dot: with 3 adverts, page 97 gives 97 % 3 = 1, so
                    // the second dot is selected.
                    int index = position % size;
                    for(int i=0;i<size;i++){
                        View imgView = index_ll.getChildAt(i);
                        if(i==index){
                            imgView.setBackgroundResource(R.drawable.home_circle_sel);
                        }else{
                            imgView.setBackgroundResource(R.drawable.home_circle_unsel);
                        }
                    }
                }
            }
            @Override public void onPageScrollStateChanged(int state) {}
        });
        // Only records whether a finger is down so the timer task can skip ticks; the flag is
        // volatile because the timer thread reads it.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        mIsUserTouched = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mIsUserTouched = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mIsUserTouched = true;
                        break;
                }
                // Returning false leaves the event unconsumed so the ViewPager still performs the
                // swipe.
                return false;
            }
        });

        viewPager.setFocusable(true);
        viewPager.setFocusableInTouchMode(true);
        viewPager.requestFocus();
    }

    /**
     * Inflates R.layout.banner_view directly into this FrameLayout, which supplies the pic_vp
     * pager and the index_ll dot row that bannerShow looks up.
     */
    private void initView(Context context){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.banner_view,this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * startTimer cancels this initial task and schedules a new one each time, because a TimerTask
     * that has been scheduled or cancelled cannot be scheduled again.
     */
    private TimerTask mTimerTask = new TimerTask() {
        public void run() {
            if (!mIsUserTouched){
                mHandler.post(BannerView.this);
            }
        }
    };

    /**
     * Called on attach. Cancelling any previous timer and task first keeps repeated attach cycles
     * from leaving two timers advancing the same pager.
     */
    private void startTimer(){
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null){
            mTimerTask.cancel();
        }

        mTimerTask = new TimerTask() {
            public void run() {
                if (!mIsUserTouched){
                    mHandler.post(BannerView.this);
                }
            }
        };
        mTimer=new Timer();
        // First tick 5000 ms after attach, then every 5000 ms; each tick runs on the Timer's
        // background thread and only posts work, leaving the ViewPager to the main thread.
        mTimer.schedule(mTimerTask, 5*1000, 5*1000);
    }

    /**
     * Expects startTimer to have run, which holds when reached through onDetachedFromWindow after
     * onAttachedToWindow. Cancelling ends the timer thread and stops further ticks, though a run
     * already posted to mHandler may still execute.
     */
    private void stopTimer(){
        mTimer.cancel();
        mTimer = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    /**
     * Empties the pages and the dot row without touching the adapter or the list, and swallows any
     * exception. Does nothing before the first setPositionAdvertBO, while viewPager is still null.
     */
    public void   removeViews(){
        try {
            if(viewPager!=null) {
                viewPager.removeAllViews();
                LinearLayout index_ll= (LinearLayout) this.findViewById(R.id.index_ll);
                index_ll.removeAllViews();
            }
        } catch (Exception e){
        }
    }

    @Override// viewPager的更换
    public void run() {
        // Advances one page and wraps at FAKE_BANNER_SIZE: from 98 it goes to 99, and from 99 to
        // 0; finishUpdate then jumps from those edge pages back toward the middle.
        mBannerPosition = (mBannerPosition + 1) % FAKE_BANNER_SIZE;
        if (viewPager != null) {
            viewPager.setCurrentItem(mBannerPosition);
        }
    }

    /**
     * Presents FAKE_BANNER_SIZE pages over mBannerCount real adverts. Page p shows advert p %
     * mBannerCount, and finishUpdate keeps the current page away from both ends so the carousel
     * appears endless.
     */
    class GuideImgViewPagerAdapter extends PagerAdapter {

        private LayoutInflater mInflater;
        /**
         * Starts at 1 and is only overwritten when refreshData gets a non-null list; it may become
         * 0, in which case the empty-list guard in instantiateItem keeps the modulo from running.
         */
        private int mBannerCount = 1;
        private ViewPager mViewPager;
        private List<PositionAdvert> listPositionAdvertBO;

        private Context mContext;

        /**
         * The ViewPager reference is needed by finishUpdate to read and reset the current page.
         */
        public GuideImgViewPagerAdapter(Context context, ViewPager viewPager,List<PositionAdvert> listPositionAdvertBO){
            mInflater = LayoutInflater.from(context);
            this.mViewPager = viewPager;
            this.mContext = context;
            refreshData(listPositionAdvertBO);
        }

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            // Fixed regardless of list size, including an empty or null list, for which
            // instantiateItem builds no page.
            return FAKE_BANNER_SIZE;
        }

        /**
         * Return true if the value returned from {@link #instantiateItem(android.view.ViewGroup, int)} is the same object as the {@link View} added to the
         * {@link android.support.v4.view.ViewPager}.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The objects returned by instantiateItem are the page views themselves, so the object
            // can be removed directly.
            container.removeView((View) object);
        }

        /**
         * Called when the a change in the shown pages has been completed. At this point you must ensure that all of the pages have actually been added or removed
         * from the container as appropriate.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            // Recentres without animation when an edge page is reached. With 3 adverts, page 0
            // jumps to 3 and page 99 jumps to 96; each target shows the same advert as the page it
            // leaves, since 3 % 3 = 0 % 3 and 96 % 3 = 99 % 3.
            final int currentItem = mViewPager.getCurrentItem();
            if (currentItem == 0) {
                mViewPager.setCurrentItem(mBannerCount, false);
            } else if (currentItem == (FAKE_BANNER_SIZE - 1)) {
                mViewPager.setCurrentItem(FAKE_BANNER_SIZE - 1 - mBannerCount, false);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imgView = null;
            // With a null or empty list, no view is created or added and null is returned as the
            // page object.
            if(listPositionAdvertBO!=null && listPositionAdvertBO.size()>0) {
                // Folds the fake page index onto a real advert: with 4 adverts, page 10 shows
                // advert 10 % 4 = 2.
                position %= mBannerCount;
                imgView = new ImageView(mContext);
                // Fixed 720 by 360 pixel layout size, with FIT_XY stretching the image to fill it.
                imgView.setLayoutParams(new ViewGroup.LayoutParams(720, 360));
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                final PositionAdvert advert = listPositionAdvertBO.get(position);
                BitmapHelper.getInstance(mContext).display(imgView, advert.getAdImgPath(),"", BitmapHelper.DefaultSize.BIG);

                imgView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Two routing schemes: with gotoService the advert's adType string picks
                        // the destination; otherwise its nativeType number and adUrl do.
                        if(gotoService){
                            if(TextUtils.equals("6",advert.getAdType())){
                                // An empty itemId is parsed as 0 instead of being passed to
                                // Long.parseLong, which rejects empty strings.
                                Navigators.getNavigatorFactory().showServiceDetail(context,Long.valueOf(Long.parseLong(TextUtils.isEmpty(advert.getItemId())?"0":advert.getItemId())), SharePreference.getCurrentCity(context).entityId);
                            }else{
                                // adUrl is kept in subtitle, which the news_jg branch later
                                // appends to UrlConfig.apiBase.
                                FeedItem feedItem = new FeedItem();
                                feedItem.itemId = advert.getItemId();
                                feedItem.title = advert.getAdTitle();
                                feedItem.description = advert.getAdText();
                                feedItem.iconUrl = advert.getAdImgPath();
                                feedItem.subtitle = advert.getAdUrl();
                                feedItem.minPrice = DataConverter.toFloat(advert.getGoodsCurrentPrice());
                                feedItem.maxPrice = DataConverter.toFloat(advert.getGoodsMobilePrice());
                                feedItem.featured = advert.getHasMobilePrice();

                                // adType strings map as 1 news, 2 commodity, 4 news_jg, 5
                                // merchant, 6 mc_service; anything else, including null, stays
                                // news.
                                FeedItem.FeedType feedType = FeedItem.FeedType.news;
                                String type = advert.getAdType();
                                if("1".equals(type)){
                                    feedType = FeedItem.FeedType.news;
                                }else if("2".equals(type)){
                                    feedType = FeedItem.FeedType.commodity;
                                }else if("4".equals(type)){
                                    feedType = FeedItem.FeedType.news_jg;
                                }else if("5".equals(type)){
                                    feedType = FeedItem.FeedType.merchant;
                                }else if("6".equals(type)){
                                    feedType = FeedItem.FeedType.mc_service;
                                }

                                switch (feedType) {
                                    case news:
                                        // itemId is used here as a URL. One containing the
                                        // YSJuanPiGoodsID marker opens JuanPiActivity; any other
                                        // opens HotelActivity with the item's title.
                                        if(feedItem.itemId.contains("YSJuanPiGoodsID")){
                                            Intent intent = new Intent(getContext(),JuanPiActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("title","商品详情");
                                            bundle.putString("url",feedItem.itemId+"&subchannel="+MyApplication.getInstance().getAccountUserId());
                                            try {
                                                // proId is the text after the last '=': for an
                                                // itemId ending in goodsId=42 it is 42, and with no
                                                // '=' the index is -1 + 1 = 0, so the whole itemId
                                                // is used.
                                                bundle.putString("proId", feedItem.itemId.substring(feedItem.itemId.lastIndexOf("=") + 1));
                                            } catch (Exception e) {
                                            }
                                            intent.putExtras(bundle);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                            context.startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(getContext(), HotelActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("title", feedItem.title);
                                            bundle.putString("url", feedItem.itemId);
                                            // The background colour comes from the stored bgColor
                                            // preference, defaulting to #27a333 when none is
                                            // stored.
                                            bundle.putString("isbg", SharePreference.getInfo(getContext(), "bgColor", "#27a333"));
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        }
                                        break;
                                    case news_jg:
                                        // Resolved by intent action rather than by class, so it
                                        // opens whichever activity declares that action.
                                        Intent intent = new Intent("action.news_teldabex.detail");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", feedItem.title);
                                        bundle.putString("url", UrlConfig.apiBase+feedItem.subtitle);
                                        bundle.putString("invitationId", feedItem.itemId);
                                        bundle.putString("imgurl", feedItem.iconUrl);
                                        intent.putExtra("from", 6);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                        break;
                                    case mc_service:
                                        // The service, merchant and commodity branches all convert
                                        // itemId with DataConverter.toLong.
                                        Long leadscategoryId = DataConverter.toLong(feedItem.itemId);
                                        Navigators.getNavigatorFactory().showServiceDetail(context, leadscategoryId, SharePreference.getCurrentCity(context).entityId);
                                        break;
                                    case merchant:
                                        Long merchantId = DataConverter.toLong(feedItem.itemId);
                                        Navigators.getNavigatorFactory().showMerchantDetail(context, merchantId);
                                        break;
                                    case commodity:
                                        Long commodityId = DataConverter.toLong(feedItem.itemId);
                                        // Inside an IntegralShopCommonActivity, commodities open
                                        // the integral-shop detail page; elsewhere they open the
                                        // regular commodity detail.
                                        if(context instanceof IntegralShopCommonActivity){
                                            Navigators.getPageNavigator().showIntegralCommodityDetail(context, commodityId);
                                        }else{
                                            Navigators.getQuickTestNavigator().showCommodityDetail(context, commodityId);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }else {
                            // nativeType 2 opens a fixed commodity list (id 1, APP_HOT_SALE)
                            // titled with the advert title; 1 routes by adUrl; other values do
                            // nothing.
                            if (2 == advert.getNativeType().intValue()) {
                                Navigators.getQuickTestNavigator().showCommodityList(Long.valueOf(1), advert.getAdTitle(), "APP_HOT_SALE", context);
                            } else if (1 == advert.getNativeType().intValue()) {
                                // Checks run in order and the first match wins, so an adUrl
                                // containing http is opened as a web page even if it also contains
                                // SHOP or RIM.
                                if (!TextUtils.isEmpty(advert.getAdUrl()) && !TextUtils.isEmpty(advert.getAdUrl().trim()) && advert.getAdUrl().contains("http")) {
                                    showWebViewFromUrl(advert.getAdType(), advert.getAdUrl(), advert.getItemId(), advert.getAdImgPath(),advert.getAdTitle(),advert.getAdText(),CommunityShowWebView.class);
                                }
                                else if(!TextUtils.isEmpty(advert.getAdUrl()) && !TextUtils.isEmpty(advert.getAdUrl().trim()) && advert.getAdUrl().contains("BLOOD")){
                                    startExamine(0);
                                }else if(!TextUtils.isEmpty(advert.getAdUrl()) && !TextUtils.isEmpty(advert.getAdUrl().trim()) && advert.getAdUrl().contains("SHOP")){
                                    gotoMainActivity(mContext,"SHOP");
                                }else if(!TextUtils.isEmpty(advert.getAdUrl()) && !TextUtils.isEmpty(advert.getAdUrl().trim()) && advert.getAdUrl().contains("RIM")){
                                    gotoMainActivity(mContext,"RIM");
                                }else if(!TextUtils.isEmpty(advert.getAdUrl()) && !TextUtils.isEmpty(advert.getAdUrl().trim()) && advert.getAdUrl().contains("NEW_YEAR")){
                                    // A fixed coupon page URL built from
                                    // UrlConfig.mobileBaseSlash; nothing from the advert is
                                    // passed.
                                    String url = UrlConfig.mobileBaseSlash + "newyear/cash_coupon.htm";
                                    Intent intent = new Intent(context, GetMyticketActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }else {
                                    // Any adUrl matching none of the keywords, including a blank
                                    // one, is treated as a path relative to UrlConfig.apiBase.
                                    showAllTz(advert.getAdType(), UrlConfig.apiBase + advert.getAdUrl(), advert.getItemId(), advert.getAdImgPath(),advert.getAdTitle(),CommunityTieziDetailsActivity.class);
                                }
                            }
                        }
                    }
                });
                container.addView(imgView);
            }
            return (imgView);
        }

        /**
         * A null list is ignored, keeping the previous list and count; otherwise the list is kept
         * by reference and the ViewPager is told to rebuild.
         */
        public void refreshData(List<PositionAdvert> listPositionAdvertBO){
            if(listPositionAdvertBO!=null) {
                this.listPositionAdvertBO = listPositionAdvertBO;
                this.mBannerCount = this.listPositionAdvertBO.size();
                notifyDataSetChanged();
            }
        }

        /**
         * Passes SHOP or RIM to MainActivity as the showFragment extra.
         */
        private void gotoMainActivity(Context context, String type) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("showFragment",type);
            context.startActivity(intent);
        }

        /**
         * Only called with 0, from the BLOOD branch; the value is sent as the int extra type.
         */
        private void startExamine(int order){
            Intent intent = new Intent(mContext, PhysicalExamineActivity.class);
            intent.putExtra("type",order);
            mContext.startActivity(intent);
        }

        /**
         * Bundle keys do not follow the parameter names: the single caller passes adTitle as txt,
         * adText as pic and itemId as title, so the bundle gets title=adTitle, txt=adText,
         * url=adUrl and invitationId=itemId.
         */
        public void showWebViewFromUrl(String type,String content,String title,String imgurl,String txt,String pic ,Class<?> cls){
            Intent resultIntent = new Intent(mContext, cls );
            Bundle bundle = new Bundle();
            bundle.putString("title",txt);
            bundle.putString("txt",pic);
            bundle.putString("url", content);
            bundle.putString("invitationId", title);
            bundle.putString("imgurl", imgurl);
            resultIntent.putExtras(bundle);
            mContext.startActivity(resultIntent);
        }

        /**
         * Called with UrlConfig.apiBase already prefixed to adUrl; title holds itemId and txt
         * holds the advert title.
         */
        public void showAllTz(String type,String content,String title,String imgurl,String txt,Class<?> cls){
            Intent resultIntent = new Intent(mContext, cls );
            Bundle bundle = new Bundle();
            bundle.putString("title",txt);
            bundle.putString("url", content);
            bundle.putString("invitationId", title);
            bundle.putString("imgurl", imgurl);
            // Type 1 puts from into the bundle while type 4 puts it on the intent directly; both
            // reach the started activity because putExtras merges the bundle into the intent's
            // extras. Other types send no from.
            if(type.equals("1")){
                bundle.putInt("from", FromHelper.TIEZI);
            }else if(type.equals("4")){
                resultIntent.putExtra("from", FromHelper.JING_GANG);
            }

            resultIntent.putExtras(bundle);
            mContext.startActivity(resultIntent);
        }
    }

    /**
     * Entry point for data: it must be called after construction to build pages and dots, and each
     * call fully rebuilds them through bannerShow. Passing null gives an empty carousel.
     */
    public void setPositionAdvertBO(List<PositionAdvert> PositionAdvertBO) {
        this.PositionAdvertBO = PositionAdvertBO;
        bannerShow(this.context);
    }
}
