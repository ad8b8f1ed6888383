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

/** My coupons, from the health-mall hub of "我的" (H15). */
@RunWith(RobolectricTestRunner.class)
public class MallCouponJobsTest extends AppTestBase {

    @Test
    public void myCouponsListTheUsersCouponWithItsAmountAndState() throws Exception {
        HealthJobsSupport.login("13800000001", "123456");
        Activity hub = Robolectric.buildActivity(HealthMallActivity.class).setup().get();
        hub.findViewById(R.id.t4).performClick();
        Activity coupons = Robolectric.buildActivity(DiscountCouponActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        settle(() -> withText(coupons, "¥10") != null);
        assertNotNull(withText(coupons, "¥10"));
        assertNotNull(withText(coupons, coupons.getString(R.string.tv_status_yhj_on)));
        assertEquals(android.view.View.GONE, coupons.findViewById(R.id.ll_no_data).getVisibility());
    }
}
