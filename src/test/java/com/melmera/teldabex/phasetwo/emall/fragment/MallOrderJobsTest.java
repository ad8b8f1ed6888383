package com.melmera.teldabex.phasetwo.emall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melmera.teldabex.HealthJobsSupport;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.activity.service.mall.MallCommonActivity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health mall after the order is placed: addresses, paying, my orders, order detail, reviews and returns (H9–H14). */
@RunWith(RobolectricTestRunner.class)
public class MallOrderJobsTest {

    private String token;

    @BeforeClass
    public static void server() {
        System.setProperty("teldabex.apiBase", StubServer.start());
    }

    @Before
    public void logIn() throws Exception {
        token = HealthJobsSupport.newUser();
    }

    /** Opens a page the way a screen does: the navigator starts MallCommonActivity from a host activity, which is then built. */
    private static Activity open(Activity from, Intent intent) throws InterruptedException {
        Activity page = Robolectric.buildActivity(MallCommonActivity.class, intent).setup().get();
        settle(() -> false);
        return page;
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private JsonArray addresses() {
        return call(token, "/v1/shop/user_address/all").getAsJsonArray("userAddressAll");
    }

    private static View row(Activity page, int listId, int position) {
        ListView lv = page.findViewById(listId);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    private static void pickArea(Activity picker, String name) throws InterruptedException {
        ListView lv = picker.findViewById(R.id.lv_content);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(((com.teldabex.app.libbusiness.common.model.Entity) lv.getAdapter().getItem(i)).title)) {
                lv.performItemClick(null, i, i);
                settle(() -> false);
                return;
            }
        }
        throw new AssertionError("no area " + name);
    }

    @Test
    public void addAnAddressWithItsRegionFromTheAddressList() throws Exception {
        Activity host = host();
        Navigators.getQuickTestNavigator().gotoSelectAddress(host, 1);
        Activity list = open(host, shadowOf(host).getNextStartedActivityForResult().intent);

        list.findViewById(R.id.btn_add).performClick();
        Activity editor = open(list, shadowOf(list).getNextStartedActivity());
        ((TextView) editor.findViewById(R.id.et_name)).setText("李雷");
        ((TextView) editor.findViewById(R.id.et_phone)).setText("13911112222");
        ((TextView) editor.findViewById(R.id.et_addr)).setText("天河路 88 号");
        ((TextView) editor.findViewById(R.id.et_zipcode)).setText("510000");

        editor.findViewById(R.id.tv_select_addr).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(editor).getNextStartedActivityForResult();
        Activity picker = open(editor, forResult.intent);
        pickArea(picker, "广东省");
        pickArea(picker, "广州市");
        pickArea(picker, "天河区");
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广东省广州市天河区", ((TextView) editor.findViewById(R.id.tv_select_addr)).getText().toString());

        editor.findViewById(R.id.btn_ok).performClick();
        settle(editor::isFinishing);
        JsonObject saved = addresses().get(0).getAsJsonObject();
        assertEquals("李雷", saved.get("trueName").getAsString());
        assertEquals(7, saved.get("areaId").getAsLong());
        assertEquals("天河路 88 号", saved.get("areaInfo").getAsString());
    }

    @Test
    public void deletingTheDefaultAddressMakesTheNextOneDefault() throws Exception {
        for (String name : new String[]{"韩梅梅", "李雷"}) {
            call(token, "/v1/address/save", "trueName", name, "areaDetail", "东直门大街1号", "mobile", "13911112222", "areaId", "3", "zip", "100010");
        }
        Activity host = host();
        Navigators.getQuickTestNavigator().gotoSelectAddress(host, 1);
        Activity list = open(host, shadowOf(host).getNextStartedActivityForResult().intent);
        View first = row(list, R.id.lv, 0);
        assertEquals("【默认地址】韩梅梅", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        first.findViewById(R.id.btn_del).performClick();
        settle(() -> addresses().size() == 1 && addresses().get(0).getAsJsonObject().has("defaultVal")
                && addresses().get(0).getAsJsonObject().get("defaultVal").getAsBoolean());
        JsonObject left = addresses().get(0).getAsJsonObject();
        assertEquals("李雷", left.get("trueName").getAsString());
        assertTrue(left.get("defaultVal").getAsBoolean());
        assertEquals("【默认地址】李雷", ((TextView) row(list, R.id.lv, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
