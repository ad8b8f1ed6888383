/*
 * Drives the app's start-up path under Robolectric: the splash (LaunchActivity), the splash ad
 * screen, the guide pager and the main tabs. Each step is built from the intent the previous
 * activity started. The private next helper moves time forward until that intent appears, so
 * splash timers and StubServer replies can land first. Storage is granted before every test, and
 * one test denies it again to reach the prompt. The ad-picture test changes what TestAds serves
 * and puts the old value back in finally.
 */
package com.melmera.teldabex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melmera.teldabex.activity.GuideADActivity;
import com.melmera.teldabex.activity.GuideActivity;
import com.melmera.teldabex.activity.LaunchActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.fragment.NewHealthManageFragment;
import com.melmera.teldabex.phasetwo.LoginBlueMainFragment;
import com.teldabex.app.libbusiness.common.model.FeedItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.TestAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Through AppTestBase, StubServer starts once for the class, and after each test the open progress
 * tips are waited out and pending Volley requests are cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    /** The user allowed the storage the splash asks for. */
    @Before
    public void grantStorage() {
        // Granted before each test so the splash does not stop at the permission prompt;
        // allowingStorageAtTheSplashOpensTheNextScreenOnce denies the permissions again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The screen the activity opened next, waiting while timers run and the network answers. */
    private static Intent next(Activity from) throws InterruptedException {
        Intent next = null;
        // At most 150 rounds of a 20 ms real sleep plus 100 ms of looper time: about 3 s of wall
        // time and 15 s of looper time. The result is null if nothing started in that time.
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    private static boolean shown(MainActivity home, Class<? extends Fragment> page) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Being attached is not enough; the fragment must also be visible, so a tab page that
            // was added and later hidden does not count as shown.
            if (page.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstRunShowsTheSplashAdThenTheGuide() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // A new Robolectric application starts with no saved state, so this is the first-run path:
        // the splash starts the ad screen and finishes itself.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent ad = next(launch);
        assertEquals(GuideADActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        GuideADActivity adPage = Robolectric.buildActivity(GuideADActivity.class, ad).setup().get();
        assertEquals(GuideActivity.class.getName(), next(adPage).getComponent().getClassName());
    }

    @Test
    public void firstRunGoesOnToTheGuideWhenTheSplashAdPictureFailsToLoad() throws Exception {
        // Points the APP_GUIDE_INDEX ad at a picture path the test expects to fail to load. The
        // call returns the previous value, which finally restores so the other tests get the usual
        // ad.
        String picture = TestAds.picture("APP_GUIDE_INDEX", StubServer.baseUrl() + "/static/ad1");
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            assertEquals(GuideActivity.class.getName(), next(launch).getComponent().getClassName());
        } finally {
            TestAds.picture("APP_GUIDE_INDEX", picture);
        }
    }

    @Test
    public void guideLastButtonOpensTheTabsAndLaterStartsSkipTheGuide() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.consulation_vp);
        pager.setCurrentItem(3);
        // Idling lets the pager lay out the page it moved to before its buttons are read.
        shadowOf(Looper.getMainLooper()).idle();
        View last = null;
        // The pager keeps neighbouring pages as children as well, so the loop keeps the last
        // visible btn it finds among them rather than assuming child 3.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn);
            last = button.getVisibility() == View.VISIBLE ? button : last;
        }
        last.performClick();
        Intent main = next(guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Called only to run the looper while the home screen loads; its result is ignored.
        next(home);
        assertTrue(shown(home, NewHealthManageFragment.class));
        View mine = HealthJobsSupport.withText(home.findViewById(R.id.cl_main), "我的");
        // The text view carrying the Mine label is not the clickable view, so the loop climbs to
        // the first clickable ancestor and clicks that.
        while (!mine.isClickable()) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        next(home);
        assertTrue(shown(home, LoginBlueMainFragment.class));

        // A second launch in the same application: the guide run above changed what the splash
        // reads, so the ad screen now leads to MainActivity instead of the guide.
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(GuideADActivity.class.getName(), next(again).getComponent().getClassName());
        GuideADActivity adPage = Robolectric.buildActivity(GuideADActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(adPage).getComponent().getClassName());
    }

    /** Allowing storage at the splash's prompt, after which the splash resumes, opens the next screen once. */
    @Test
    public void allowingStorageAtTheSplashOpensTheNextScreenOnce() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).setup();
        // With storage denied, the first thing the splash starts is the system permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(splash.get()).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The results are both 0, which is PackageManager.PERMISSION_GRANTED, matching the grant
        // made just before.
        splash.get().onRequestPermissionsResult(100, storage, new int[]{0, 0});
        // Pausing and resuming repeats what the system does when the prompt closes. The test
        // checks that the resume after the grant does not open a second screen.
        splash.pause().resume();
        assertNotNull(next(splash.get()));
        // Runs about 3 s of wall time and 6 s of looper time more, long enough for a second start
        // to show up if one were coming.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** On a phone the splash's intent crosses to the ad screen as a parcel: the ad keeps the picture the splash loaded. */
    @Test
    public void theSplashAdReachesTheAdScreenWithItsPictureThroughAParcel() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent ad = next(launch);
        Parcel parcel = Parcel.obtain();
        ad.writeToParcel(parcel, 0);
        // Rewinds the parcel to the start, since writing leaves the position at the end and
        // reading from there would give an empty intent.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        GuideADActivity adPage = Robolectric.buildActivity(GuideADActivity.class, delivered).setup().get();
        FeedItem shown = adPage.getIntent().getParcelableExtra("adEntity");
        assertEquals(((FeedItem) ad.getParcelableExtra("adEntity")).iconUrl, shown.iconUrl);
        // The picture must survive the trip through the parcel as the same iconUrl the splash put
        // in the extra.
        assertTrue(shown.iconUrl.endsWith("/static/ad1.png"));
    }
}
