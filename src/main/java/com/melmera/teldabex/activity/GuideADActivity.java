/*
 * Shows a full-screen launch ad for up to three seconds, then moves on by countdown, by the skip
 * button or by a tap on the ad. The picture comes from the "adEntity" extra when one is passed,
 * otherwise from the saved "guidepic" preference. The leaving flag makes gotoMain act only once,
 * whichever of the timer, skip and ad click reaches it. cancelTimer stops the countdown before
 * this screen finishes. A tap that opens the ad's target sets the static callback, which later
 * starts MainActivity in a new task when the user backs out of that target page.
 */
package com.melmera.teldabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.circle.LoadHtmlActivity;
import com.melmera.teldabex.utils.CommonUtils;

/**
 * 启动广告页：显示启动时缓存的广告图（"guidepic"），倒计时结束或点“跳过”进入首页（首次启动进入引导页）。
 * 点击广告打开广告目标页；从那里返回时，callback把用户带到首页。
 */
public class GuideADActivity extends BaseActivity {

    /**
     * Countdown length in milliseconds; ticks come once a second and drive the skip label.
     */
    private static final long SHOW_MILLIS = 3000;

    /**
     * Told when the user backs out of a page opened from the ad. Set only while such a page is
     * open, and cleared once it has fired.
     */
    public static AdBackCallback callback;

    private CountDownTimer timer;
    /**
     * Set once the screen has started leaving, either by gotoMain or by a tap that opened the ad;
     * gotoMain returns at once while it is true.
     */
    private boolean leaving = false;

    public interface AdBackCallback {
        void onBack();
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_ad);
    }

    @Override
    protected void initParameter() {
        ImageView adImage = (ImageView) findViewById(R.id.iv_guide_ad);
        final TextView skip = (TextView) findViewById(R.id.tv_guide_ad_skip);
        final FeedItem adItem = getIntent().getParcelableExtra("adEntity");

        // An ad passed in by the opener wins; without one the cached picture URL is used, with ""
        // when nothing is cached.
        String imageUrl = adItem != null ? adItem.iconUrl : SharePreference.getInfo(this, "guidepic", "");
        ImageUtils.display(this, imageUrl, adImage);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap that actually opened a page ends this screen; a tap on an ad without
                // a target leaves the countdown running.
                if (adItem != null && openAd(adItem)) {
                    cancelTimer();
                    leaving = true;
                    finish();
                }
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMain();
            }
        });

        timer = new CountDownTimer(SHOW_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 2400 ms left shows 3 and 400 ms left shows 1.
                skip.setText(getString(R.string.guide_ad_skip, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                gotoMain();
            }
        };
        timer.start();
    }

    /**
     * Opens the ad's target page. The ad's title holds the target: a url for news, an id for a
     * commodity or a merchant. Returns false when the ad has no page to open.
     */
    private boolean openAd(FeedItem adItem) {
        // The title carries the target, so an ad without a type or with an empty title has nothing
        // to open and sets no callback.
        if (adItem.feedType == null || adItem.title == null || adItem.title.length() == 0) {
            return false;
        }
        // Set before the target page starts, so it is in place when that page reports a back
        // press; onBack clears it first, so it fires once.
        callback = new AdBackCallback() {
            @Override
            public void onBack() {
                callback = null;
                Intent intent = new Intent(GuideADActivity.this, MainActivity.class);
                // This screen has already finished by the time onBack runs, so MainActivity is
                // started with the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
        switch (adItem.feedType) {
            case news:
            case news_jg:
                Intent intent = new Intent(this, LoadHtmlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", adItem.adTitle);
                bundle.putString("url", adItem.title);
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            case commodity:
                // DataConverter turns the title text into the numeric id the navigator takes.
                Navigators.getQuickTestNavigator().openCommodity(this, DataConverter.toLong(adItem.title));
                return true;
            case merchant:
                Navigators.getNavigatorFactory().openMerchant(this, DataConverter.toLong(adItem.title));
                return true;
            // Other types open nothing, so the callback set above is withdrawn.
            default:
                callback = null;
                return false;
        }
    }

    private void gotoMain() {
        if (leaving) {
            return;
        }
        leaving = true;
        cancelTimer();
        // On a first run the guide follows the ad; its last page marks the launch as done.
        showActivity(this, CommonUtils.getIsHasLaunch(this) ? MainActivity.class : GuideActivity.class);
        finish();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Nulling the timer turns a second cancelTimer call, such as the one in onDestroy
            // after gotoMain, into a no-op.
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }
}
