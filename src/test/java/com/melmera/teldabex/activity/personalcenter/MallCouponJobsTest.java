/*
 * Tests two ways into the app's mall offers: the coupon list opened from the health-mall hub, and
 * the pages opened by the consultation screen's banner. Each logs in through
 * HealthJobsSupport.login, builds the starting activity, taps, and builds the next activity from
 * the started intent to check what it shows.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.app.Activity;

import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.HealthJobsSupport;
import com.melmera.teldabex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My coupons, from the health-mall hub of "我的". */
@RunWith(RobolectricTestRunner.class)
public class MallCouponJobsTest extends AppTestBase {

    @Test
    public void myCouponsListTheUsersCouponWithItsAmountAndState() throws Exception {
        HealthJobsSupport.login("13800000001", "123456");
        Activity hub = Robolectric.buildActivity(HealthMallActivity.class).setup().get();
        // t4 starts DiscountCouponActivity, which is built from the hub's started intent.
        hub.findViewById(R.id.t4).performClick();
        Activity coupons = Robolectric.buildActivity(DiscountCouponActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        settle(() -> withText(coupons, "¥10") != null);
        assertNotNull(withText(coupons, "¥10"));
        assertNotNull(withText(coupons, coupons.getString(R.string.tv_status_yhj_on)));
        // With a coupon loaded, the no-data view must be gone.
        assertEquals(android.view.View.GONE, coupons.findViewById(R.id.ll_no_data).getVisibility());
    }

    /** The views of the banner's pages that a finger can tap. */
    private static void pages(android.view.View v, java.util.List<android.view.View> out) {
        // Collects, depth-first, every ImageView that has a click listener; these are the banner's
        // tappable pages.
        if (v instanceof android.widget.ImageView && v.hasOnClickListeners()) {
            out.add(v);
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            pages(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void theConsultationBannerOpensTheDiscountGoodsAndTheNewYearCouponPage() throws Exception {
        HealthJobsSupport.login("13800000001", "123456");
        Activity consult = Robolectric.buildActivity(com.melmera.teldabex.activity.index.consulation.IndexConsulationActivity.class).setup().get();
        java.util.List<android.view.View> taps = new java.util.ArrayList<>();
        // The banner fills in asynchronously, so each try clears the list and collects again until
        // at least three pages are found.
        settle(() -> {
            taps.clear();
            pages(consult.findViewById(R.id.banner), taps);
            return taps.size() >= 3;
        });
        java.util.List<android.content.Intent> opened = new java.util.ArrayList<>();
        for (android.view.View page : taps) {
            page.performClick();
            // Drains every intent recorded at the application level after each tap, so each page's
            // launches are all kept in opened.
            for (android.content.Intent i; (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                opened.add(i);
            }
        }
        // Exactly one tap must open GetMyticketActivity with a url ending in the new-year coupon
        // page.
        assertEquals(1, opened.stream().filter(i -> i.getComponent().getClassName().endsWith("GetMyticketActivity")
                && i.getStringExtra("url").endsWith("newyear/cash_coupon.htm")).count());
        // findFirst().get() throws if no banner page started MallCommonActivity; the first such
        // intent is built into the discount-goods screen.
        android.content.Intent goods = opened.stream().filter(i -> i.getComponent().getClassName().endsWith("MallCommonActivity")).findFirst().get();
        Activity discounts = Robolectric.buildActivity(com.teldabex.app.libbusiness.common.activity.service.mall.MallCommonActivity.class, goods).setup().get();
        settle(() -> withText(discounts, "上臂式电子血压计") != null);
        assertNotNull(withText(discounts, "折扣商品"));
        assertNotNull(withText(discounts, "上臂式电子血压计"));
    }
}
