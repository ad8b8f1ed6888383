/*
 * Shows a list of images as an auto-scrolling, endlessly wrapping banner, and leaves the tap
 * action to subclasses through onBannerClicked. Callers supply images through setBannerItemList or
 * setIconUrlList, which refill mUrlObjectPairs and rebuild the pager, its adapter and a row of
 * indicator dots. The adapter reports FAKE_BANNER_SIZE virtual pages and maps each one onto a real
 * image by modulo, while finishUpdate moves the pager off the first and last virtual page. A Timer
 * runs only while the view is attached and posts this Runnable to the main thread every five
 * seconds to advance one page, unless a finger is on the pager.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A layout returned by getLayout must contain a PictureViewPager with id pic_vp and a LinearLayout
 * with id index_ll, since bannerShow looks both up and casts them.
 */
public abstract class BaseBannerView extends BannerView implements Runnable {

    /**
     * Number of virtual pages the adapter reports whenever it has data, so the pager can scroll
     * forward a long way before reaching an end.
     */
    public final int FAKE_BANNER_SIZE = 100;
    private Context context;
    private Handler mHandler;
    private PictureViewPager viewPager;
    private GuideImgViewPagerAdapter guideImgViewPagerAdapter;
    private List<UrlObjectPair> mUrlObjectPairs;
    private Timer mTimer;
    /**
     * Current virtual page, written by onPageSelected and by run, both on the main thread.
     */
    private int mBannerPosition = 0;
    /**
     * Written by the touch listener on the main thread and read on the Timer thread, hence
     * volatile; while it is true, timer ticks are skipped.
     */
    private volatile boolean mIsUserTouched = false;
    /**
     * Runs on the Timer thread. It only posts to the main-thread handler, which advances the index
     * and calls setCurrentItem, because views may only be changed on the UI thread.
     */
    private TimerTask mTimerTask = new TimerTask() {

        @Override
        public void run() {
            if (!mIsUserTouched) {
                mHandler.post(BaseBannerView.this);
            }
        }
    };

    public BaseBannerView(Context context) {
        this(context, null);
    }

    public BaseBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Rebuilds the banner from mUrlObjectPairs. It clears old pages and dots, adds one dot per
     * item with the first marked selected, then installs a fresh adapter and listeners; it runs
     * after each data change.
     */
    private void bannerShow(final Context context) {
        if (guideImgViewPagerAdapter != null) {
            guideImgViewPagerAdapter.notifyDataSetChanged();
        }
        viewPager = (PictureViewPager) findViewById(R.id.pic_vp);
        final LinearLayout index_ll = (LinearLayout) findViewById(R.id.index_ll);
        viewPager.removeAllViewsInLayout();
        viewPager.removeAllViews();
        index_ll.removeAllViews();

        if (mUrlObjectPairs != null) {
            for (int i = 0; i < mUrlObjectPairs.size(); i++) {
                ImageView inditem = new ImageView(context);
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.setMargins(8, 0, 8, 0);
                inditem.setLayoutParams(ll);
                if (i == 0) {
                    inditem.setBackgroundResource(R.drawable.home_circle_sel);
                } else {
                    inditem.setBackgroundResource(R.drawable.home_circle_unsel);
                }
                index_ll.addView(inditem);
            }
        }

        // The adapter keeps the same list object as mUrlObjectPairs, so a later clear of that list
        // is seen by it too.
        guideImgViewPagerAdapter = new GuideImgViewPagerAdapter(context, viewPager, mUrlObjectPairs);
        viewPager.setAdapter(guideImgViewPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                mBannerPosition = position;
                int size = index_ll.getChildCount();
                // Maps the virtual page onto its dot, e.g. position 5 with 3 dots selects dot 2;
                // every other dot is set to unselected.
                int thisPos = (position) % size;
                for (int i = 0; i < size; i++) {
                    View ivIndex = index_ll.getChildAt(i);
                    if (i == thisPos) {
                        ivIndex.setBackgroundResource(R.drawable.home_circle_sel);
                    } else {
                        ivIndex.setBackgroundResource(R.drawable.home_circle_unsel);
                    }
                }
            }
        });
        // Pauses auto-scroll while a finger is down or moving, and resumes it on lift or cancel.
        viewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mIsUserTouched = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mIsUserTouched = false;
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false;
            }
        });

        viewPager.setFocusable(true);
        viewPager.setFocusableInTouchMode(true);
        viewPager.requestFocus();
    }

    /**
     * Inflates getLayout() straight into this view and creates a Handler on the main looper, which
     * the Timer thread uses to reach the UI thread. It runs from the constructor, so an overriding
     * getLayout is called before subclass fields are set.
     */
    private void initView(Context context) {
        this.context = context;
        ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayout(), this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void prepareAndClearUrlObjectPairs() {
        if (mUrlObjectPairs == null) {
            mUrlObjectPairs = new ArrayList<>();
        }
        mUrlObjectPairs.clear();
    }

    /**
     * Cancels any earlier timer first, so repeated attaches do not leave two timers running. The
     * first tick comes 5000 ms after the start, then one every 5000 ms.
     */
    private void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // A TimerTask can only be scheduled once, so each new timer gets its own wrapper
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimerTask.run();
            }
        }, 5000, 5000);
    }

    /**
     * A cancelled Timer cannot schedule again, which is why startTimer builds a new one each time.
     */
    private void stopTimer() {
        mTimer.cancel();
        mTimer = null;
    }

    /**
     * Uses mOnGetImage when it is set. Otherwise it builds an ImageView that fills a FrameLayout
     * parent and loads url through ImageUtils with a placeholder drawable.
     */
    protected final ImageView getImageView(Context context, String url) {
        final ImageView imageView;
        if (mOnGetImage != null) {
            imageView = mOnGetImage.getImageView(context, url);
        } else {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            final int size = (int) getContext().getResources().getDimension(R.dimen.one_dp);
            ImageUtils.displayPngWidth(context, url, imageView, R.drawable.bg_placeholder_merchant);
        }
        return imageView;
    }

    protected int getLayout() {
        return R.layout.banner_view;
    }

    /**
     * Called on the main thread when a page is tapped, with its url and paired object: the
     * FeedItem from setBannerItemList, or the url string again from setIconUrlList.
     */
    protected abstract void onBannerClicked(String url, Object obj);

    /**
     * Auto-scroll runs only while the view is attached to a window.
     */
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
     * Runs on the main thread through mHandler.post. E.g. from page 98 it moves to 99, and from 99
     * it wraps to 0, where finishUpdate then jumps to page mBannerCount. Before the first data
     * load viewPager is null and only the index changes.
     */
    @Override
    public void run() {
        mBannerPosition = (mBannerPosition + 1) % FAKE_BANNER_SIZE;
        if (viewPager != null) {
            viewPager.setCurrentItem(mBannerPosition);
        }
    }

    @Override
    public void setBannerItemList(List<FeedItem> feedItems) {
        // A null list is ignored; an empty list clears the banner, because getCount then reports
        // no pages.
        if (feedItems != null) {
            prepareAndClearUrlObjectPairs();
            for (FeedItem item : feedItems) {
                mUrlObjectPairs.add(new UrlObjectPair(item.iconUrl, item));
            }
            bannerShow(context);
        }
    }

    @Override
    public void setIconUrlList(List<String> iconUrl) {
        // Each url doubles as its own click object; a list that ListUtils reports as empty leaves
        // the current banner unchanged.
        if (!ListUtils.isEmptyList(iconUrl)) {
            prepareAndClearUrlObjectPairs();
            for (String s : iconUrl) {
                mUrlObjectPairs.add(new UrlObjectPair(s, s));
            }
            bannerShow(context);
        }
    }

    // Adapter for ViewPager
    class GuideImgViewPagerAdapter extends PagerAdapter {
        /**
         * Number of real images, set by refreshData in the constructor, so the starting 1 is
         * always replaced.
         */
        private int mBannerCount = 1;
        private ViewPager mViewPager;
        private Context mContext;
        private List<UrlObjectPair> mUrlObjectPairs;

        public GuideImgViewPagerAdapter(Context context, ViewPager viewpager, List<UrlObjectPair> guideImgs) {
            mViewPager = viewpager;
            mContext = context;
            refreshData(guideImgs);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Keeps the pager off the first and last virtual page by jumping, without animation, to a
         * page that shows the same image. E.g. with 3 images, page 0 jumps to 3 and page 99 to 96,
         * and 3 % 3 equals 0 % 3 while 96 % 3 equals 99 % 3.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            int curPageIndex = mViewPager.getCurrentItem();
            // Move away from the ends of the fake page range so the banner can keep scrolling
            if (curPageIndex == 0) {
                mViewPager.setCurrentItem(mBannerCount, false);
            } else if (curPageIndex == FAKE_BANNER_SIZE - 1) {
                mViewPager.setCurrentItem(FAKE_BANNER_SIZE - 1 - mBannerCount, false);
            }
        }

        @Override
        public int getCount() {
            // No pages without data, otherwise FAKE_BANNER_SIZE pages however many images there
            // are.
            return (mUrlObjectPairs == null || mUrlObjectPairs.size() == 0) ? 0 : FAKE_BANNER_SIZE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = null;
            if (mBannerCount != 0) {
                // Virtual page to real image, e.g. page 7 with 3 images shows image 1.
                int realPosition = position % mBannerCount;
                final UrlObjectPair urlObjectPair = mUrlObjectPairs.get(realPosition);
                imageView = getImageView(context, urlObjectPair.url);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBannerClicked(urlObjectPair.url, urlObjectPair.obj);
                    }
                });
                container.addView(imageView);
            }
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the page view itself as its key object.
            return view == object;
        }

        /**
         * Keeps the given list itself rather than a copy; banners must not be null, as size() is
         * called on it.
         */
        public void refreshData(List<UrlObjectPair> banners) {
            this.mUrlObjectPairs = banners;
            mBannerCount = banners.size();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Pairs an image url with the object handed back to onBannerClicked.
     */
    public class UrlObjectPair {
        public String url;
        public Object obj;

        public UrlObjectPair(String url, Object obj) {
            this.url = url;
            this.obj = obj;
        }
    }
}
