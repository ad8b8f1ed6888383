package com.melmera.teldabex.fragment;

import android.app.Activity;
import android.content.Intent;

import com.melmera.teldabex.HealthJobsSupport;
import com.teldabex.app.libbusiness.common.activity.service.mall.JXZQLISTActivity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cloud-purchase-coin zone of the mall (H16). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CloudZoneJobsTest {

    @BeforeClass
    public static void server() {
        System.setProperty("teldabex.apiBase", StubServer.start());
    }

    @Test
    public void theZoneListsOnlyCloudPurchaseCoinGoods() throws Exception {
        HealthJobsSupport.login("13800000001", "123456");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigators.getQuickTestNavigator().toCloudPurchaseZone(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JXZQLISTActivity.class.getName(), next.getComponent().getClassName());
        Activity zone = Robolectric.buildActivity(JXZQLISTActivity.class, next).setup().get();
        settle(() -> withText(zone, "乳清蛋白粉 900g") != null);
        assertNotNull(withText(zone, "乳清蛋白粉 900g"));
        assertNotNull(withText(zone, "维生素C泡腾片"));
        assertNull(withText(zone, "复合维生素片 60片"));
    }
}
