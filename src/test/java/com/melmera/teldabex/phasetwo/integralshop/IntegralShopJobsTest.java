/*
 * Robolectric tests that drive the points shop against the stub server. They cover three flows:
 * listing goods and narrowing them by a points range; exchanging one good from its detail through
 * cart, order form and result page; and following an order through payment, shipping and signing
 * for. Each test logs in, clicks a view, follows the IntegralShopCommonActivity that the click
 * started, and then checks both the screen text and the server state through call, points and
 * lastOrder.
 */
package com.melmera.teldabex.phasetwo.integralshop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.personalcenter.IntegralDetailsActivity;
import com.teldabex.app.libbusiness.common.activity.service.integralshop.IntegralShopCommonActivity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.login;
import static com.melmera.teldabex.HealthJobsSupport.points;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static com.melmera.teldabex.MineJobsSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Browse the points shop, exchange goods for points, follow the points orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class IntegralShopJobsTest extends AppTestBase {

    /** The points shop, as the statement page's button opens it. */
    private static IntegralShopCommonActivity openShop() throws InterruptedException {
        // The shop is reached from a fully set-up statement page, so the shop's intent is the one
        // its button builds rather than one written by the test.
        IntegralDetailsActivity details = Robolectric.buildActivity(IntegralDetailsActivity.class).setup().get();
        details.findViewById(R.id.btnGoInteger).performClick();
        return follow(details, IntegralShopCommonActivity.class);
    }

    @Test
    public void shopListsGoodsAndAPointsRangeNarrowsThem() throws Exception {
        login("13800000001", "123456");
        IntegralShopCommonActivity shop = openShop();
        settle(() -> withText(shop, "计步手环") != null);
        assertNotNull(withText(shop, "运动水杯"));
        assertNotNull(withText(shop, "计步手环"));

        // rbThree picks a points range; the test expects one listed good to drop out while another
        // stays.
        shop.findViewById(R.id.rbThree).performClick();
        settle(() -> withText(shop, "计步手环") == null);
        assertNotNull(withText(shop, "瑜伽垫"));
        assertNull(withText(shop, "计步手环"));
    }

    @Test
    public void exchangeGoesFromTheDetailThroughCartAndOrderFormToTheOrderNumber() throws Exception {
        String token = login("13800000001", "123456");
        IntegralShopCommonActivity shop = openShop();
        settle(() -> shop.findViewById(R.id.integral_title) != null);
        ((View) shop.findViewById(R.id.integral_title).getParent()).findViewById(R.id.iv_photo).performClick();
        IntegralShopCommonActivity detail = follow(shop, IntegralShopCommonActivity.class);
        settle(() -> withText(detail, "运动水杯") != null);
        long before = points(token);

        detail.findViewById(R.id.exchange).performClick();
        IntegralShopCommonActivity cart = follow(detail, IntegralShopCommonActivity.class);
        // The expected cart text comes from the balance read before the exchange. With 1000 points
        // before, it must read "总共需要200积分  您还剩800积分", with the double spaces kept as the page
        // shows them.
        String left = "总共需要200积分  您还剩" + (before - 200) + "积分";
        settle(() -> withText(cart, left) != null);
        assertNotNull(withText(cart, left));
        cart.findViewById(R.id.commit).performClick();
        IntegralShopCommonActivity form = follow(cart, IntegralShopCommonActivity.class);
        settle(() -> withText(form, "所需积分200积分  邮费0.0元") != null && withText(form, "张健") != null);
        assertNotNull(withText(form, "所需积分200积分  邮费0.0元"));
        form.findViewById(R.id.commit).performClick();
        IntegralShopCommonActivity result = follow(form, IntegralShopCommonActivity.class);

        // The order placed by the last commit is read from the server, so the result page can be
        // matched to its order number. The balance must also have dropped by exactly 200.
        JsonObject order = lastOrder(token);
        assertEquals(before - 200, points(token));
        String shown = ((TextView) result.findViewById(R.id.integral_order_id)).getText().toString();
        assertTrue(shown, shown.contains(order.get("igoOrderSn").getAsString()));
    }

    @Test
    public void ordersShowTheirStateAndAShippedOneCanBeSignedFor() throws Exception {
        String token = login("13800000001", "123456");
        // The order is saved and paid at the server rather than through the pages. It holds two
        // goods, one of each, and the list is then expected to show a 200-point line and a
        // 100-point line.
        call(token, "/v1/integral/saveOrder", "addressId", "1", "goodsJson", "[{\"id\":1,\"count\":1},{\"id\":4,\"count\":1}]");
        long id = lastOrder(token).get("id").getAsLong();
        call(token, "/v1/pay", "mainOrderId", lastOrder(token).get("igoOrderSn").getAsString(), "type", "3", "paymentType", "balance",
                "paymetPassword", "123456");
        Activity from = Robolectric.buildActivity(IntegralDetailsActivity.class).setup().get();
        Navigators.getPageNavigator().openExchangeRecord(from);
        IntegralShopCommonActivity list = follow(from, IntegralShopCommonActivity.class);
        settle(() -> withText(list, "已付款") != null);
        assertNotNull(withText(list, "已付款"));
        assertNotNull(withText(list, "积分：200"));
        assertNotNull(withText(list, "积分：100"));

        // The stub's ship call for this order id moves it on. The list is then opened again so
        // that the new state is fetched.
        new URL(StubServer.baseUrl() + "/stub/ship?kind=integral&orderId=" + id).openStream().close();
        Navigators.getPageNavigator().openExchangeRecord(from);
        IntegralShopCommonActivity again = follow(from, IntegralShopCommonActivity.class);
        settle(() -> withText(again, "已发货") != null);
        again.findViewById(R.id.order_id).performClick();
        IntegralShopCommonActivity detail = follow(again, IntegralShopCommonActivity.class);
        settle(() -> withText(detail, "快递公司：顺丰速运") != null);
        assertNotNull(withText(detail, "电话：13800000001"));
        assertNull(withText(detail, "电话：null"));
        // Signing for is clicked on the list page, not on the detail. The server status is then
        // read back until it reaches 40.
        again.findViewById(R.id.confirm_good).performClick();
        settle(() -> lastOrder(token).get("igoStatus").getAsInt() == 40);
        assertEquals(40, lastOrder(token).get("igoStatus").getAsInt());
    }

    private static JsonObject lastOrder(String token) {
        JsonArray orders = call(token, "/v1/integral/orderList").getAsJsonArray("orderList");
        // Element 0 is taken as the latest order, so callers depend on the server listing the
        // newest first. An empty list throws IndexOutOfBoundsException here.
        return orders.get(0).getAsJsonObject();
    }
}
