/*
 * Covers the cloud purchase coin zone of the mall: which goods it lists, and paying a zone order
 * by either of two pay modes. payPage builds the purchase chain from commodity detail through the
 * order form to the payment page, opening each activity from the intent the one before it started.
 * payRefusedThenPaid pays that order first with a password that is refused and then with 123456.
 * After each attempt it reads the status of the first order the server lists. The balances read
 * before and after show which accounts the order was charged to.
 */
package com.melmera.teldabex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.HealthJobsSupport;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.activity.service.mall.JXZQLISTActivity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.lastTip;
import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cloud-purchase-coin zone of the mall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CloudZoneJobsTest extends AppTestBase {

    @Test
    public void theZoneListsOnlyCloudPurchaseCoinGoods() throws Exception {
        // The login is made for its effect on the app's session; the token is not needed in this
        // test.
        HealthJobsSupport.login("13800000001", "123456");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigators.getQuickTestNavigator().toCloudPurchaseZone(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(JXZQLISTActivity.class.getName(), next.getComponent().getClassName());
        Activity zone = Robolectric.buildActivity(JXZQLISTActivity.class, next).setup().get();
        // Two zone goods must appear and 复合维生素片 60片 must not, which shows the list is limited to
        // the zone.
        settle(() -> withText(zone, "乳清蛋白粉 900g") != null);
        assertNotNull(withText(zone, "乳清蛋白粉 900g"));
        assertNotNull(withText(zone, "维生素C泡腾片"));
        assertNull(withText(zone, "复合维生素片 60片"));
    }

    private static Activity open(Intent intent) throws Exception {
        // Builds whichever activity the intent names, by class name; asSubclass throws
        // ClassCastException if that class is not an Activity, and the always-false settle is
        // called only to wait.
        Activity a = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle(() -> false);
        return a;
    }

    /** A CN member (the CN login's loginType 6) buys the zone goods 2 at once, ticks the pay mode box and submits: the payment page. */
    private static Activity payPage(int box) throws Exception {
        // loginType is saved before any page opens, so each page in the chain is built after it is
        // set.
        SharePreference.saveInfo(RuntimeEnvironment.getApplication(), "loginType", "6");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Commodity 2 is opened, its buy_now clicked, and the order form opened from the intent
        // that click started.
        Navigators.getQuickTestNavigator().openCommodityDetail(host, 2L);
        open(nextStarted()).findViewById(R.id.buy_now).performClick();
        Activity form = open(nextStarted());
        // the zone goods' row: its 购物积分 + money and its 重消
        assertNotNull(withText(form, "60 + "));
        assertNotNull(withText(form, "208.0元"));
        assertNotNull(withText(form, "重消 30.0"));
        // The box chooses the pay mode, and submitting starts the payment page, which is returned
        // already opened.
        form.findViewById(box).performClick();
        form.findViewById(R.id.tv_submit).performClick();
        return open(nextStarted());
    }

    private static void pay(Activity page, int passwordField, String password) {
        ((TextView) page.findViewById(passwordField)).setText(password);
        page.findViewById(R.id.btn_pay).performClick();
    }

    /** Pays the zone goods by the pay mode box: the wrong password is refused with this tip and the order stays unpaid, then 123456 pays it. */
    private static void payRefusedThenPaid(String token, int box, String payType, int passwordField, String wrong, String refusal) throws Exception {
        Activity page = payPage(box);
        // The payment page must name the pay mode the box chose.
        assertEquals(payType, ((TextView) page.findViewById(R.id.tv_pay_type)).getText().toString());

        pay(page, passwordField, wrong);
        // The refusal tip comes after the server answers, so it is awaited; the order must still
        // have status 10.
        settle(() -> refusal.equals(lastTip()));
        assertEquals(refusal, lastTip());
        assertEquals(10, order(token).get("orderStatus").getAsInt());

        pay(page, passwordField, "123456");
        // The page finishes once the payment goes through, and only then is the order's status
        // checked for 20.
        settle(page::isFinishing);
        assertEquals(20, order(token).get("orderStatus").getAsInt());
    }

    private static JsonObject order(String token) {
        // Reads the first entry of orderList; get(0) throws if the server lists no orders.
        return call(token, "/v1/order/list/by/status").getAsJsonArray("orderList").get(0).getAsJsonObject();
    }

    private static double money(String token) {
        return call(token, "/v1/users/integral").get("availableBalance").getAsDouble();
    }

    @Test
    public void zoneGoodsArePaidWithTheChongxiaoPointsAfterAWrongSecondPasswordIsRefused() throws Exception {
        String token = HealthJobsSupport.login("13800000001", "123456");
        // The 重消 balance is read first so the 30 on the form's 重消 row can be checked as the exact
        // deduction, for example 100 going down to 70, while the wallet stays as it was.
        double points = call(token, "/v1/users/yunGouMoney/list").get("yunGouMoney").getAsDouble();
        double money = money(token);
        payRefusedThenPaid(token, R.id.cb_cxb, "重消支付", R.id.tv_yungb_coin_password, "654321", "支付失败:支付密码错误");
        assertEquals(points - 30, call(token, "/v1/users/yunGouMoney/list").get("yunGouMoney").getAsDouble(), 0.001);
        assertEquals(money, money(token), 0.001);

        // the paid zone order opens from my orders on its 精选 detail, which offers no paying
        Activity hub = Robolectric.buildActivity(com.melmera.teldabex.activity.personalcenter.HealthMallActivity.class).setup().get();
        // t5 on the mall hub opens my orders, and the first row of that list is opened once it has
        // loaded.
        hub.findViewById(R.id.t5).performClick();
        Activity list = open(shadowOf(hub).getNextStartedActivity());
        android.widget.ListView lv = list.findViewById(R.id.list_view);
        settle(() -> lv.getAdapter().getCount() > 0);
        lv.performItemClick(null, 0, 0);
        Activity detail = open(nextStarted());
        settle(() -> withText(detail, "乳清蛋白粉 900g") != null);
        assertNotNull(withText(detail, "乳清蛋白粉 900g"));
        // The detail is identified by the zone detail fragment it hosts, found among the
        // activity's support fragments.
        assertNotNull(((android.support.v4.app.FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.melmera.teldabex.phasetwo.emall.fragment.TradeOrderFormJXZQDetailFragment).findFirst().orElse(null));
        // operatorLayout hidden means the paid order offers no actions.
        assertEquals(false, detail.findViewById(R.id.operatorLayout).isShown());
    }

    @Test
    public void cancellingTheZonePaymentOpensTheUnpaidOrdersZoneDetail() throws Exception {
        HealthJobsSupport.login("13800000001", "123456");
        Activity page = payPage(R.id.cb_cxb);
        // Back on the payment page asks for confirmation, and its positive button leaves the page
        // and starts the unpaid order's detail.
        page.onBackPressed();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity detail = open(nextStarted());
        // 状态：待付款 shows the order is still unpaid after leaving the payment page.
        settle(() -> withText(detail, "状态：待付款") != null);
        assertNotNull(withText(detail, "乳清蛋白粉 900g"));
        assertNotNull(((android.support.v4.app.FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.melmera.teldabex.phasetwo.emall.fragment.TradeOrderFormJXZQDetailFragment).findFirst().orElse(null));
    }

    @Test
    public void zoneGoodsArePaidWithCnShoppingPointsAndTheRestFromTheWalletOnlyWithTheSecondPassword() throws Exception {
        String token = HealthJobsSupport.login("13800000001", "123456");
        // Shopping points and wallet money are both read first, so the form's 60 points and 208
        // money can be checked as exact deductions; for example, a wallet of 500.00 must end at
        // 292.00.
        long points = call(token, "/v1/personal/integral/myIntegral").get("cnIntegral").getAsLong();
        double money = money(token);
        // An empty password is the refused one here, and it brings the prompt for the second
        // password while the order stays at status 10.
        payRefusedThenPaid(token, R.id.cb_gwjf, "购物积分支付", R.id.tv_yungb_coin_password_money, "", "请输入您的二级直销密码");
        assertEquals(points - 60, call(token, "/v1/personal/integral/myIntegral").get("cnIntegral").getAsLong());
        assertEquals(money - 208, money(token), 0.001);
    }
}
