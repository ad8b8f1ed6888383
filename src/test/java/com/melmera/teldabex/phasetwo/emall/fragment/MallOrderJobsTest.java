/*
 * Drives the mall screens that follow placing an order under Robolectric against a stub server:
 * the address list and editor, the payment page, my orders, order detail, parcel tracking, reviews
 * and returns. logIn gives each test a fresh user. Helpers build server state directly through
 * call and the stub's ship and approve endpoints. Screens are then opened the way the app opens
 * them: a navigator call or a click starts an intent, and the test builds it. Assertions compare
 * bound views with the server's JSON, and settle polls until loads finish. The token field is
 * shared by every helper, and two tests replace it with a fixed account's login.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.HealthJobsSupport;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.personalcenter.HealthMallActivity;
import com.teldabex.app.libbusiness.common.activity.service.BaseServiceCommonActivity;
import com.teldabex.app.libbusiness.common.activity.service.mall.MallCommonActivity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.TestWallet;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health mall after the order is placed: addresses, paying, my orders, order detail, reviews and returns. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderJobsTest extends AppTestBase {

    /**
     * Session of the user the current test acts as. logIn sets it before each test, and the tests
     * using the fixed account reassign it.
     */
    private String token;

    @Before
    public void logIn() throws Exception {
        token = HealthJobsSupport.newUser();
    }

    /** Opens a page the way a screen does: the navigator starts MallCommonActivity from a host activity, which is then built. */
    private static Activity open(Activity from, Intent intent) throws InterruptedException {
        // Builds MallCommonActivity from the given intent. The settle with a false condition runs
        // its full wait, so the page's first loads have finished when it returns.
        Activity page = Robolectric.buildActivity(MallCommonActivity.class, intent).setup().get();
        settle(() -> false);
        return page;
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The user's saved addresses as the server lists them. Tests take index 0 as the first or
     * default entry.
     */
    private JsonArray addresses() {
        return call(token, "/v1/shop/user_address/all").getAsJsonArray("userAddressAll");
    }
    /**
     * Clicks the row whose entity title equals name, then waits for the next level to load. When
     * no row matches, it throws, so a wrong region name fails at once.
     */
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

    /** A placed, unpaid order of one bottle of goods 1 (¥79 plus ¥10 freight; in each spec given, one bottle a spec); its id. */
    private long placeOrder(String... specs) {
        call(token, "/v1/address/save", "trueName", "张健", "areaDetail", "东直门大街1号", "mobile", "13800000001", "areaId", "3", "zip", "100010");
        // With no specs, one bottle is stocked with an empty upc; otherwise one bottle is stocked
        // per spec.
        for (String upc : specs.length == 0 ? new String[]{""} : specs) {
            call(token, "/v1/goods/stock", "goodsId", "1", "count", "1", "upc", upc);
        }
        // Joins the id of every entry in every array-valued key of the cart response with commas;
        // non-array values are skipped. For example, entries 4 and 7 give "4,7".
        JsonObject cart = call(token, "/v1/cart/groups");
        StringBuilder cartId = new StringBuilder();
        for (String k : cart.keySet()) {
            if (cart.get(k).isJsonArray()) {
                cart.getAsJsonArray(k).forEach(c -> cartId.append(cartId.length() > 0 ? "," : "").append(c.getAsJsonObject().get("id").getAsString()));
            }
        }
        call(token, "/v1/place/order", "addressId", addresses().get(0).getAsJsonObject().get("id").getAsString(), "cartId", cartId.toString());
        // order(null) takes the first row of the order list, which is read here as the order just
        // placed.
        return order(null).get("entityId").getAsLong();
    }

    /** The user's newest order as the order list shows it, or null. */
    private JsonObject order(Long id) {
        // With a null id, returns the first listed order; otherwise returns the row whose entityId
        // matches. Returns null when nothing matches, which the delete test relies on.
        JsonArray l = call(token, "/v1/order/list/by/status").getAsJsonArray("orderList");
        for (JsonElement e : l) {
            if (id == null || e.getAsJsonObject().get("entityId").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private long status(long id) {
        return order(id).get("orderStatus").getAsLong();
    }

    /** An order placed and paid from the wallet, shipped by the seller and, if received, confirmed; its id. */
    private long shipped(boolean received, String... specs) throws Exception {
        // 300 in the wallet covers the 89 that one order costs.
        TestWallet.credit(token, 300);
        long id = placeOrder(specs);
        payAndShip(id);
        if (received) {
            // Flag true confirms receipt on the server.
            call(token, "/v1/order/flag", "orderId", String.valueOf(id), "flag", "true");
        }
        return id;
    }

    /** Pays an order from the wallet and has the seller ship it, as other people would. */
    private void payAndShip(long id) throws Exception {
        call(token, "/v1/pay", "mainOrderId", String.valueOf(id), "paymentType", "balance", "password", "123456");
        // A plain HTTP GET on the stub's ship endpoint: opening the stream sends the request, and
        // the response is discarded.
        new java.net.URL(StubServer.baseUrl() + "/stub/ship?orderId=" + id).openStream().close();
    }

    /** My orders, opened from the health-mall hub of "我的" (its order entry). */
    private static Activity myOrders() throws InterruptedException {
        // The t5 entry of the hub starts my orders. The helper waits until the list has at least
        // one row.
        Activity hub = Robolectric.buildActivity(HealthMallActivity.class).setup().get();
        hub.findViewById(R.id.t5).performClick();
        Activity list = open(hub, shadowOf(hub).getNextStartedActivity());
        settle(() -> ((ListView) list.findViewById(R.id.list_view)).getAdapter().getCount() > 0);
        return list;
    }

    /** The order's detail page, opened as the order list opens it. */
    private static Activity detailOf(long id) throws InterruptedException {
        Activity host = host();
        Navigators.getQuickTestNavigator().gotoTradeOrderFormDetailPage(host, id);
        return open(host, shadowOf(host).getNextStartedActivity());
    }

    /** Row i of a list as its adapter binds it. */
    private static View bound(ListView lv, int i) {
        // Binds a fresh view for row i, with no view to reuse, so each call reflects the adapter's
        // current data and clicks on it go through the row's listeners.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Text shown in a tip dialog or a toast. */
    private static boolean shown(String text) {
        // Looks for the text in the views of every shown dialog, skipping dialogs without a
        // window, and falls back to the latest toast's text.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && withText(d.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addAnAddressWithItsRegionFromTheAddressList() throws Exception {
        Activity host = host();
        // The address list is started for a result, so its intent comes from the for-result
        // record.
        Navigators.getQuickTestNavigator().gotoSelectAddress(host, 1);
        Activity list = open(host, shadowOf(host).getNextStartedActivityForResult().intent);

        list.findViewById(R.id.btn_add).performClick();
        Activity editor = open(list, shadowOf(list).getNextStartedActivity());
        ((TextView) editor.findViewById(R.id.et_name)).setText("李雷");
        ((TextView) editor.findViewById(R.id.et_phone)).setText("13911112222");
        ((TextView) editor.findViewById(R.id.et_addr)).setText("天河路 88 号");
        ((TextView) editor.findViewById(R.id.et_zipcode)).setText("510000");

        editor.findViewById(R.id.tv_select_addr).performClick();
        // The region picker is also started for a result. After the third level it finishes, and
        // receiveResult hands its result code and intent back to the editor, because the test
        // drives that step itself.
        ShadowActivity.IntentForResult forResult = shadowOf(editor).getNextStartedActivityForResult();
        Activity picker = open(editor, forResult.intent);
        pickArea(picker, "广东省");
        pickArea(picker, "广州市");
        pickArea(picker, "天河区");
        // Picking the last level finishes the picker by itself.
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广东省广州市天河区", ((TextView) editor.findViewById(R.id.tv_select_addr)).getText().toString());

        editor.findViewById(R.id.btn_ok).performClick();
        settle(editor::isFinishing);
        JsonObject saved = addresses().get(0).getAsJsonObject();
        assertEquals("李雷", saved.get("trueName").getAsString());
        // The stored areaId is the one the picker returned for the district picked last, not the
        // province or city.
        assertEquals(7, saved.get("areaId").getAsLong());
        assertEquals("天河路 88 号", saved.get("areaInfo").getAsString());
    }

    /** The address list, opened to pick an address, after these receivers' addresses were saved (the first is the default). */
    private Activity addressList(String... names) throws InterruptedException {
        // Saves one address per name, with identical details apart from the name.
        for (String name : names) {
            call(token, "/v1/address/save", "trueName", name, "areaDetail", "东直门大街1号", "mobile", "13911112222", "areaId", "3", "zip", "100010");
        }
        Activity host = host();
        Navigators.getQuickTestNavigator().gotoSelectAddress(host, 1);
        return open(host, shadowOf(host).getNextStartedActivityForResult().intent);
    }

    @Test
    public void deletingTheDefaultAddressMakesTheNextOneDefault() throws Exception {
        Activity list = addressList("韩梅梅", "李雷");
        View first = bound(list.findViewById(R.id.lv), 0);
        assertEquals("【默认地址】韩梅梅", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        // Deletes the default row, then waits until row 0 rebinds showing the next address as
        // default.
        first.findViewById(R.id.btn_del).performClick();
        settle(() -> "【默认地址】李雷".equals(((TextView) bound(list.findViewById(R.id.lv), 0).findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("【默认地址】李雷", ((TextView) bound(list.findViewById(R.id.lv), 0).findViewById(R.id.tv_name)).getText().toString());
        JsonObject left = addresses().get(0).getAsJsonObject();
        assertEquals(1, addresses().size());
        assertEquals("李雷", left.get("trueName").getAsString());
        assertTrue(left.get("defaultVal").getAsBoolean());
    }

    @Test
    public void anAddressCheckedAfterDeletingTheDefaultOneIsHandedBack() throws Exception {
        // After the default is deleted, two rows remain, and row 1 holds the third address saved.
        // Checking it finishes the list and returns that address in the result extra, with the
        // name in its title.
        Activity list = addressList("韩梅梅", "李雷", "王芳");
        ListView lv = list.findViewById(R.id.lv);
        bound(lv, 0).findViewById(R.id.btn_del).performClick();
        settle(() -> "【默认地址】李雷".equals(((TextView) bound(lv, 0).findViewById(R.id.tv_name)).getText().toString()));

        ((android.widget.CheckBox) bound(lv, 1).findViewById(R.id.cb)).setChecked(true);
        settle(list::isFinishing);
        assertTrue(list.isFinishing());
        com.teldabex.app.libbusiness.common.model.AddressEntity picked = shadowOf(list).getResultIntent().getParcelableExtra("address_entity_parcel");
        assertEquals("王芳", picked.title);
    }
    @Test
    public void checkingAnotherAddressMakesItTheDefaultAndHandsItBack() throws Exception {
        Activity list = addressList("韩梅梅", "李雷");
        ListView lv = list.findViewById(R.id.lv);
        // a row's view bound again for another address (as the list recycles it) changes nothing
        lv.getAdapter().getView(0, lv.getAdapter().getView(1, null, lv), lv);
        settle(() -> false);
        assertFalse(list.isFinishing());
        assertEquals("韩梅梅", addresses().get(0).getAsJsonObject().get("trueName").getAsString());

        ((android.widget.CheckBox) bound(lv, 1).findViewById(R.id.cb)).setChecked(true);
        settle(list::isFinishing);
        assertTrue(list.isFinishing());
        com.teldabex.app.libbusiness.common.model.AddressEntity picked = shadowOf(list).getResultIntent().getParcelableExtra("address_entity_parcel");
        assertEquals("李雷", picked.title);
        // After the pick, exactly the picked address is flagged default on the server.
        for (JsonElement a : addresses()) {
            assertEquals("李雷".equals(a.getAsJsonObject().get("trueName").getAsString()), a.getAsJsonObject().get("defaultVal").getAsBoolean());
        }
    }

    @Test
    public void payAnOrderFromMyOrdersWithCloudMoneyAndThePayPassword() throws Exception {
        TestWallet.credit(token, 100);
        long id = placeOrder();
        double before = call(token, "/v1/users/integral").get("availableBalance").getAsDouble();
        Activity list = myOrders();
        View row = bound(list.findViewById(R.id.list_view), 0);
        // An unpaid order's btn_2 is labelled 付款 and opens the payment page, which is built
        // separately here.
        assertEquals("付款", ((TextView) row.findViewById(R.id.btn_2)).getText().toString());
        row.findViewById(R.id.btn_2).performClick();
        settle(() -> false);
        Intent payIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(BaseServiceCommonActivity.class.getName(), payIntent.getComponent().getClassName());
        Activity pay = Robolectric.buildActivity(BaseServiceCommonActivity.class, payIntent).setup().get();
        // The wallet option is enabled only after the page has loaded the balance, so the test
        // waits for that.
        settle(() -> pay.findViewById(R.id.ll_yunpay).isEnabled());

        pay.findViewById(R.id.ll_yunpay).performClick();
        ((TextView) pay.findViewById(R.id.tv_yun_coin_password)).setText("123456");
        pay.findViewById(R.id.btn_pay).performClick();
        settle(pay::isFinishing);
        // The order reaches status 20 and the balance drops by 89: 79 for the goods plus 10 for
        // freight.
        assertEquals(20, status(id));
        assertEquals(before - 89, call(token, "/v1/users/integral").get("availableBalance").getAsDouble(), 0.001);
        assertTrue(shown("支付成功"));
    }

    @Test
    public void cloudMoneyToppedUpWhileAwayFromThePayPageThenPaysTheWholeOrder() throws Exception {
        TestWallet.credit(token, 50);
        long id = placeOrder();
        Activity list = myOrders();
        bound(list.findViewById(R.id.list_view), 0).findViewById(R.id.btn_2).performClick();
        settle(() -> false);
        org.robolectric.android.controller.ActivityController<BaseServiceCommonActivity> page =
                Robolectric.buildActivity(BaseServiceCommonActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        Activity pay = page.get();
        TextView stillToPay = pay.findViewById(R.id.tv_also_need_pay);
        // With 50 in the wallet against 89 owed, the page shows 39 still to pay.
        settle(() -> "¥39.0".equals(stillToPay.getText().toString()));
        assertEquals("¥39.0", stillToPay.getText().toString());
        // 50 of the 89 in cloud money: 39 still to pay; the user tops up and comes back to the page
        TestWallet.credit(token, 50);
        // Replays leaving the page and coming back. The page must reload the balance, now 100, so
        // that the wallet covers the whole 89 and the order reaches status 20.
        page.pause().stop().restart().start().resume();
        settle(() -> false);

        pay.findViewById(R.id.ll_yunpay).performClick();
        ((TextView) pay.findViewById(R.id.tv_yun_coin_password)).setText("123456");
        pay.findViewById(R.id.btn_pay).performClick();
        settle(pay::isFinishing);
        assertEquals(20, status(id));
    }

    /** The first order's 付款 in 我的订单: its payment page. */
    private Activity payFromMyOrders() throws Exception {
        Activity list = myOrders();
        bound(list.findViewById(R.id.list_view), 0).findViewById(R.id.btn_2).performClick();
        settle(() -> false);
        Activity pay = Robolectric.buildActivity(BaseServiceCommonActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        settle(() -> false);
        return pay;
    }

    @Test
    public void alipayStaysUnpaidAndThePayPageSaysSo() throws Exception {
        long id = placeOrder();
        Activity pay = payFromMyOrders();

        // Paying by Alipay ends in the user-cancel failure message; the page stays open and the
        // order keeps the status 10 it was placed with.
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        settle(() -> shown("支付失败用户取消"));
        assertTrue(shown("支付失败用户取消"));
        assertFalse(pay.isFinishing());
        assertEquals(10, status(id));
    }

    @Test
    public void myOrdersShowWhenEachOrderWasPlaced() throws Exception {
        placeOrder();
        // Each order row holds a nested list of its goods, and the order time appears in the first
        // goods row.
        ListView goods = bound(myOrders().findViewById(R.id.list_view), 0).findViewById(R.id.my_order_item_grid);
        String time = ((TextView) bound(goods, 0).findViewById(R.id.order_time)).getText().toString();
        assertTrue(time, time.matches("下单时间: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void cancelAnUnpaidOrderWithAReasonThenDeleteIt() throws Exception {
        long id = placeOrder();
        Activity list = myOrders();
        ListView lv = list.findViewById(R.id.list_view);
        // btn_3 cancels and opens the reason dialog. Its row 3 is the reason the server then
        // stores, as the assertion after it shows.
        bound(lv, 0).findViewById(R.id.btn_3).performClick();
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        ListView choices = reasons.findViewById(R.id.my_list);
        bound(choices, 3).findViewById(R.id.btn).performClick();
        // Waits for both the server's cancelled status and the row's btn_2 relabelled to delete,
        // because the row rebinds only after its reload.
        settle(() -> status(id) == 0 && "删除订单".equals(((TextView) bound(lv, 0).findViewById(R.id.btn_2)).getText().toString()));
        assertEquals(0, status(id));
        assertEquals("其它原因", order(id).get("cancelReason").getAsString());

        // Deleting removes the order from the server's list, so order(id) returns null.
        bound(lv, 0).findViewById(R.id.btn_2).performClick();
        settle(() -> order(id) == null);
        assertEquals(null, order(id));
    }

    @Test
    public void confirmingReceiptMovesAShippedOrderToBeReviewed() throws Exception {
        long id = shipped(false);
        Activity list = myOrders();
        ListView lv = list.findViewById(R.id.list_view);
        assertEquals("确认收货", ((TextView) bound(lv, 0).findViewById(R.id.btn_2)).getText().toString());
        // Confirming receipt moves the order to status 40 and relabels the button to invite a
        // review.
        bound(lv, 0).findViewById(R.id.btn_2).performClick();
        settle(() -> "立即评价".equals(((TextView) bound(lv, 0).findViewById(R.id.btn_2)).getText().toString()));
        assertEquals(40, status(id));
        assertEquals("立即评价", ((TextView) bound(lv, 0).findViewById(R.id.btn_2)).getText().toString());
    }

    @Test
    public void aRowReusedFromAnUnpaidOrderForAShippedOneOffersNoCancel() throws Exception {
        shipped(false);
        placeOrder();
        Activity list = myOrders();
        settle(() -> ((ListView) list.findViewById(R.id.list_view)).getAdapter().getCount() > 1);
        ListView lv = list.findViewById(R.id.list_view);
        // The unpaid order is row 0 and offers a cancel; the shipped order is row 1.
        View row = bound(lv, 0);
        assertEquals("取消订单", ((TextView) row.findViewById(R.id.btn_3)).getText().toString());
        // Rebinding the shipped order into the unpaid row's view must relabel btn_2 and hide the
        // cancel button that the earlier binding showed.
        View reused = lv.getAdapter().getView(1, row, lv);
        assertEquals("确认收货", ((TextView) reused.findViewById(R.id.btn_2)).getText().toString());
        assertEquals(View.GONE, reused.findViewById(R.id.btn_3).getVisibility());
    }

    @Test
    public void orderDetailShowsTheGoodsAndTracksTheParcel() throws Exception {
        long id = shipped(false);
        Activity detail = detailOf(id);
        settle(() -> withText(detail, "复合维生素片 60片") != null);
        assertNotNull(withText(detail, "复合维生素片 60片"));
        // the receiver and the amounts as the server holds them
        assertNotNull(withText(detail, "北京市北京市东城区 东直门大街1号"));
        assertNotNull(withText(detail, "13800000001"));
        assertNotNull(withText(detail, "¥ 79.00"));
        assertNotNull(withText(detail, "¥ 89.00"));

        // a paid order is not offered for paying again; its package is named by its shop
        assertFalse(detail.findViewById(R.id.goto_pay_money).isShown());
        assertNotNull(withText(detail, "康源旗舰店"));

        // The delivery entry opens the tracking page, which shows the shipped event, a carrier
        // name, and a time formatted as yyyy-MM-dd HH:mm:ss.
        detail.findViewById(R.id.look_up_delivery_container).performClick();
        Activity express = open(detail, shadowOf(detail).getNextStartedActivity());
        settle(() -> withText(express, "卖家已发货") != null);
        assertTrue(((TextView) express.findViewById(R.id.expressName)).getText().toString().startsWith("顺丰速运"));
        assertTrue(((TextView) express.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void reviewTheGoodsOfAReceivedOrderThenAppendToTheReview() throws Exception {
        long id = shipped(true);
        Activity list = myOrders();
        // On a received order, btn_2 opens the review page.
        bound(list.findViewById(R.id.list_view), 0).findViewById(R.id.btn_2).performClick();
        Activity comment = open(list, shadowOf(list).getNextStartedActivity());
        ((TextView) comment.findViewById(R.id.et_comment)).setText("吃了一个月，精神好多了");
        ((android.widget.RadioButton) comment.findViewById(R.id.rb_good)).setChecked(true);
        comment.findViewById(R.id.btn_submit).performClick();
        settle(comment::isFinishing);
        JsonObject mine = call(token, "/v1/comment/list").getAsJsonArray("selfEvaluate").get(0).getAsJsonObject();
        assertEquals("吃了一个月，精神好多了", mine.get("content").getAsString());
        // After the review is submitted, the server's newest own review carries the text and the
        // order moves to status 50.
        assertEquals(50, status(id));

        Activity host = host();
        // The append page gets a CommentEntity holding only the review's entityId, which is enough
        // for the page to submit an addition.
        com.teldabex.app.libbusiness.common.model.CommentEntity review = new com.teldabex.app.libbusiness.common.model.CommentEntity();
        review.entityId = mine.get("entityId").getAsLong();
        Navigators.getQuickTestNavigator().gotoAppendCommentPage(host, review);
        Activity append = open(host, shadowOf(host).getNextStartedActivity());
        ((TextView) append.findViewById(R.id.et_comment)).setText("追加：第二瓶也好");
        append.findViewById(R.id.btn_submit).performClick();
        settle(append::isFinishing);
        assertTrue(append.isFinishing());
    }

    @Test
    public void applyToReturnGoodsOfAReceivedOrderFromItsDetail() throws Exception {
        long id = shipped(true);
        Activity detail = detailOf(id);
        // The return button can be absent before the packages load, so it is null-checked before
        // isShown.
        settle(() -> detail.findViewById(R.id.return_commodity) != null && detail.findViewById(R.id.return_commodity).isShown());
        detail.findViewById(R.id.return_commodity).performClick();
        Activity apply = open(detail, shadowOf(detail).getNextStartedActivity());
        ((TextView) apply.findViewById(R.id.edit_text)).setText("包装破损");
        apply.findViewById(R.id.ok).performClick();
        settle(apply::isFinishing);
        JsonObject ret = call(token, "/v1/shop/trade/return/list").getAsJsonArray("list").get(0).getAsJsonObject();
        // The return is recorded against this order, and its content begins with the reason typed.
        assertEquals(id, ret.get("returnOrderId").getAsLong());
        assertTrue(ret.get("returnContent").getAsString().startsWith("包装破损"));
    }
    @Test
    public void anApprovedReturnIsSentBackWithTheExpressChosenFromTheReturnList() throws Exception {
        long id = shipped(true);
        // Requests a refund through the server, passing the order line's entityId as goodsId, then
        // has the stub approve it.
        String line = order(id).getAsJsonArray("items").get(0).getAsJsonObject().get("entityId").getAsString();
        call(token, "/v1/submit/refund", "orderId", String.valueOf(id), "goodsId", line, "reason", "不想要了");
        long returnId = call(token, "/v1/shop/trade/return/list").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsLong();
        new java.net.URL(StubServer.baseUrl() + "/stub/approve?returnId=" + returnId).openStream().close();

        Activity host = host();
        // The page this navigator call opens lists the user's returns, with an action button in
        // each row.
        Navigators.getQuickTestNavigator().openPoints(host);
        Activity returns = open(host, shadowOf(host).getNextStartedActivity());
        ListView lv = returns.findViewById(R.id.list);
        settle(() -> lv.getAdapter().getCount() > 0);
        bound(lv, 0).findViewById(R.id.action_btn).performClick();
        Activity delivery = open(returns, shadowOf(returns).getNextStartedActivity());
        // The express chooser dialog's row 1 is the carrier the final assertions expect.
        delivery.findViewById(R.id.category_enter_bar).performClick();
        bound(ShadowDialog.getLatestDialog().findViewById(R.id.my_list), 1).findViewById(R.id.btn).performClick();
        ((TextView) delivery.findViewById(R.id.order_num)).setText("ZT20240001");
        delivery.findViewById(R.id.commit).performClick();
        settle(delivery::isFinishing);
        JsonObject ret = call(token, "/v1/shop/trade/return/view", "id", String.valueOf(returnId)).getAsJsonObject("returnGoodsLog");
        // Once the carrier and tracking number are sent, the return's status reads "7".
        assertEquals("7", ret.get("goodsReturnStatus").getAsString());
        assertEquals("中通快递", ret.get("expressCompanyName").getAsString());
        assertEquals("ZT20240001", ret.get("expressCode").getAsString());
    }

    /** The n-th (from 0; n[0] counts down) return button in the detail's packages. */
    private static View returnButton(View v, int[] n) {
        if (v.getId() == R.id.return_commodity && n[0]-- == 0) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = returnButton(((ViewGroup) v).getChildAt(i), n);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eachOfTwoSpecsOfTheSameGoodsIsReturnedOnItsOwnButNotTwice() throws Exception {
        // One bottle of each of two specs of goods 1, in one order.
        long id = shipped(true, "60,", "120,");
        Activity detail = detailOf(id);
        settle(() -> withText(detail, "120片") != null);
        // Returns row 1, then row 0, then row 1 again. The third request is refused with the
        // already-applied message, so settle waits for either a finish or that message.
        for (int row : new int[]{1, 0, 1}) {
            // The packages container is looked up again in each round, after the page has come
            // back from the apply page.
            ViewGroup rows = detail.findViewById(R.id.shop_commodities_container);
            returnButton(rows, new int[]{row}).performClick();
            Activity apply = open(detail, shadowOf(detail).getNextStartedActivity());
            ((TextView) apply.findViewById(R.id.edit_text)).setText("规格不对");
            apply.findViewById(R.id.ok).performClick();
            settle(() -> apply.isFinishing() || shown("申请退货失败:已申请退货"));
        }
        assertTrue(shown("申请退货失败:已申请退货"));
        JsonArray returns = call(token, "/v1/shop/trade/return/list").getAsJsonArray("list");
        // Only the first two requests became returns, one for each spec.
        assertEquals(2, returns.size());
        assertEquals("60,", returns.get(0).getAsJsonObject().get("goodsGspIds").getAsString());
        assertEquals("120,", returns.get(1).getAsJsonObject().get("goodsGspIds").getAsString());
    }

    @Test
    public void weChatPayStaysUnpaid() throws Exception {
        installWeChat();
        long id = placeOrder();
        Activity pay = payFromMyOrders();

        // Choosing WeChat Pay leaves the page open and the order unpaid at status 10.
        pay.findViewById(R.id.ll_weichat).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        settle(() -> false);
        assertFalse(pay.isFinishing());
        assertEquals(10, status(id));
    }

    @Test
    public void anOrderFormOfTwoShopsWithACouponIsPaidWholeFromTheWallet() throws Exception {
        // Uses the fixed account instead of the fresh user, with two of goods 1 and one of goods 3
        // in the cart.
        token = HealthJobsSupport.login("13800000001", "123456");
        call(token, "/v1/goods/stock", "goodsId", "1", "count", "2");
        call(token, "/v1/goods/stock", "goodsId", "3", "count", "1");
        TestWallet.credit(token, 100);
        double before = call(token, "/v1/users/integral").get("availableBalance").getAsDouble();
        Activity cart = MallCartJobsTest.openCart();
        settle(() -> MallCartJobsTest.inList(cart, R.id.checkBox) != null);
        // Clicking the first checkbox in the cart list selects the entries for checkout.
        MallCartJobsTest.inList(cart, R.id.checkBox).performClick();
        cart.findViewById(R.id.btn_pay).performClick();
        Activity confirm = MallBrowseJobsTest.open(HealthJobsSupport.nextStarted());
        settle(() -> withText(confirm, "健行器械店") != null && confirm.findViewById(R.id.coupons_container).isShown());
        confirm.findViewById(R.id.coupons_container).performClick();
        // Row 1 of the coupon dialog is a 10 coupon. After it is chosen, the total shown is 337,
        // formatted with the same price resource the page uses.
        View coupon = bound(ShadowDialog.getLatestDialog().findViewById(R.id.my_list), 1).findViewById(R.id.btn);
        assertEquals("优惠券:10", ((TextView) coupon).getText().toString());
        coupon.performClick();
        assertEquals(confirm.getString(R.string.price_format, 337f), ((TextView) confirm.findViewById(R.id.all_price)).getText().toString());

        confirm.findViewById(R.id.tv_submit).performClick();
        Activity pay = Robolectric.buildActivity(BaseServiceCommonActivity.class, HealthJobsSupport.nextStarted()).setup().get();
        settle(() -> pay.findViewById(R.id.ll_yunpay).isEnabled());
        assertEquals("¥337.0", ((TextView) pay.findViewById(R.id.tv_order_money)).getText().toString());
        pay.findViewById(R.id.ll_yunpay).performClick();
        ((TextView) pay.findViewById(R.id.tv_yun_coin_password)).setText("123456");
        ((TextView) pay.findViewById(R.id.tv_yungb_coin_password)).setText("123456");
        pay.findViewById(R.id.btn_pay).performClick();
        settle(pay::isFinishing);
        // the payment page polls the whole form's status, then opens its paid detail
        Activity paid = MallBrowseJobsTest.open(HealthJobsSupport.nextStarted());
        settle(() -> withText(paid, "健行器械店") != null);
        assertNotNull(withText(paid, "康源旗舰店"));
        // Every order of the form reaches status 20, and the balance drops by the 337 the form
        // cost.
        for (JsonElement o : call(token, "/v1/order/list/by/status").getAsJsonArray("orderList")) {
            assertEquals(20, o.getAsJsonObject().get("orderStatus").getAsLong());
        }
        assertEquals(before - 337, call(token, "/v1/users/integral").get("availableBalance").getAsDouble(), 0.001);
    }

    @Test
    public void aCnMemberIsOfferedTheWalletAloneAsCloudBeansNotHisRepeatMoneyToo() throws Exception {
        token = HealthJobsSupport.login("13800000001", "123456");
        // as the CN login leaves it; an order of more than the wallet holds, the member has 重消 too
        com.teldabex.app.libbusiness.data.preferencce.SharePreference.saveInfo(org.robolectric.RuntimeEnvironment.getApplication(), "loginType", "6");
        float wallet = (float) call(token, "/v1/users/integral").get("availableBalance").getAsDouble();
        // Stocks one bottle more than the wallet can buy. For a wallet of 200, 200 / 79 gives 2,
        // so 3 bottles are stocked, costing 237.
        call(token, "/v1/goods/stock", "goodsId", "1", "count", String.valueOf((int) (wallet / 79) + 1));
        long id = placeOrder();
        Activity pay = payFromMyOrders();
        settle(() -> pay.findViewById(R.id.ll_yunpay).isEnabled());
        String offered = ((TextView) pay.findViewById(R.id.tv_pay_yun_coin)).getText().toString();
        // given up again: the member's order form test pays all his orders
        call(token, "/v1/shop/cancel/order", "orderId", String.valueOf(id));
        call(token, "/v1/delete/order", "orderId", String.valueOf(id));
        // The offered amount must equal the wallet balance alone, built with float toString; for
        // example, 200 gives "¥200.0".
        assertEquals("¥" + wallet, offered);
    }
}
