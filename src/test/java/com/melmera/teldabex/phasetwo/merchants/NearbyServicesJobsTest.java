package com.melmera.teldabex.phasetwo.merchants;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.NearbyServiceActivity;
import com.teldabex.app.libbusiness.common.activity.service.mcservice.McSrvCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.TestWallet;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.login;
import static com.melmera.teldabex.HealthJobsSupport.newUser;
import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs G2, G4-G9: nearby merchants and their services, service orders, reviews and hotel orders. */
@RunWith(RobolectricTestRunner.class)
public class NearbyServicesJobsTest {

    @BeforeClass
    public static void server() {
        System.setProperty("teldabex.apiBase", StubServer.start());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the page the app has just asked for, with the intent it built. */
    @SuppressWarnings("unchecked")
    private static Activity openStarted() throws Exception {
        Intent next = nextStarted();
        assertNotNull("no page was opened", next);
        Class<? extends Activity> host = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(host, next).setup().get();
    }

    private static int pageType(Intent intent) {
        return intent.getIntExtra("page_type", -1);
    }

    /** Clicks the list or grid row that holds the view, as a finger on that row does. */
    private static void clickRow(View v) {
        View row = v;
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    private static void clickDialog(DialogAction which) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((MaterialDialog) d).getActionButton(which).performClick();
    }

    private static JsonObject firstOrder(String token, String status) {
        JsonElement l = call(token, "/v1/load/order/list", "orderStatus", status).getAsJsonArray("myselfOrderList").get(0);
        return l.getAsJsonObject();
    }

    @Test
    public void choosingACityKeepsItAsTheChosenCity() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Navigators.getNavigatorFactory().openCityPicker(main, "北京市");
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PageType.srv_city_select.ordinal(), pageType(next));
        Activity picker = Robolectric.buildActivity(McSrvCommonActivity.class, next).setup().get();
        settle(() -> withText(picker, "北京市") != null);
        ((EditText) picker.findViewById(R.id.et_search)).setText("深圳");
        settle(() -> withText(picker, "深圳市") != null);
        clickRow(withText(picker, "深圳市"));
        assertEquals(Long.valueOf(8), SharePreference.getChooseCity(app()).entityId);
        assertEquals("深圳市", SharePreference.getChooseCity(app()).title);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickingTheLocatedCityAgainClearsTheChosenCity() throws Exception {
        SharePreference.updateCurrentCity(app(), 2L, "北京市");
        SharePreference.updateChooseCity(app(), 8L, "深圳市");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Navigators.getNavigatorFactory().openCityPicker(main, "深圳市");
        Activity picker = Robolectric.buildActivity(McSrvCommonActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        settle(() -> withText(picker, "北京市") != null);
        clickRow(withText(picker, "北京市"));
        assertEquals(Long.valueOf(0), SharePreference.getChooseCity(app()).entityId);
        assertEquals("", SharePreference.getChooseCity(app()).title);
    }

    @Test
    public void searchingMerchantsListsOnlyTheMatchingShopsAndOpensOne() throws Exception {
        Navigators.getNavigatorFactory().gotoServiceSearchResult(app(), "推拿");
        Activity list = openStarted();
        settle(() -> withText(list, "百草堂推拿馆") != null);
        assertNotNull(withText(list, "百草堂推拿馆"));
        assertEquals(null, withText(list, "安康体检中心"));
        clickRow(withText(list, "百草堂推拿馆"));
        Intent home = nextStarted();
        assertEquals(PageType.srv_merchant_home.ordinal(), pageType(home));
        assertEquals(2L, home.getSerializableExtra("param_id"));
    }

    @Test
    public void merchantHomeShowsTheShopAndKeepsItAsAFavourite() throws Exception {
        String token = login("13800000002", "abcdef");
        Navigators.getNavigatorFactory().openMerchant(app(), 1L);
        Activity home = openStarted();
        settle(() -> withText(home, "安康体检中心") != null && withText(home, "基础体检套餐") != null);
        assertNotNull(withText(home, "安康体检中心"));
        home.findViewById(R.id.iv_favorite).performClick();
        settle(() -> home.findViewById(R.id.iv_favorite).isSelected());
        assertTrue(home.findViewById(R.id.iv_favorite).isSelected());
        assertTrue(call(token, "/v1/fava/store/list").toString().contains("安康体检中心"));
    }

    @Test
    public void buyingAServicePackageCreatesAnUnpaidOrderAndOpensItsPayment() throws Exception {
        String token = login("13800000002", "abcdef");
        Navigators.getNavigatorFactory().gotoServiceDetail(app(), 3L, 2L);
        Activity detail = openStarted();
        settle(() -> withText(detail, "60分钟全身推拿") != null);
        detail.findViewById(R.id.btn_buy).performClick();
        Intent form = nextStarted();
        assertEquals(PageType.srv_order_form.ordinal(), pageType(form));
        Activity confirm = Robolectric.buildActivity(McSrvCommonActivity.class, form).setup().get();
        confirm.findViewById(R.id.btn_submit).performClick();
        Intent pay = nextStarted();
        assertEquals(PageType.payment.ordinal(), pageType(pay));
        JsonObject order = firstOrder(token, "10");
        assertEquals("60分钟全身推拿", order.get("ggName").getAsString());
        assertEquals(order.get("id").getAsLong(), pay.getSerializableExtra("param_id"));
    }

    @Test
    public void theVouchersHubListsMyPackageOrdersAndPaysAnUnpaidOne() throws Exception {
        String token = login("13800000002", "abcdef");
        JsonObject bought = call(token, "/v1/load/payment/page", "orderId", "1", "paymentType", "1").getAsJsonObject("payPage");
        Activity hub = Robolectric.buildActivity(NearbyServiceActivity.class).setup().get();
        settle(() -> withText(hub, "套餐券") != null);
        clickRow(withText(hub, "套餐券"));
        Intent listIntent = nextStarted();
        assertEquals(PageType.srv_online_order_list.ordinal(), pageType(listIntent));
        Activity list = Robolectric.buildActivity(McSrvCommonActivity.class, listIntent).setup().get();
        settle(() -> withText(list, list.getString(R.string.goto_pay_money)) != null);
        withText(list, list.getString(R.string.goto_pay_money)).performClick();
        Intent pay = nextStarted();
        assertEquals(PageType.payment.ordinal(), pageType(pay));
        assertEquals(bought.get("id").getAsLong(), pay.getSerializableExtra("param_id"));
    }

    @Test
    public void reviewingAUsedServiceStoresTheReviewWithItsStars() throws Exception {
        String token = newUser();
        TestWallet.credit(token, 90);
        JsonObject bought = call(token, "/v1/load/payment/page", "orderId", "2", "paymentType", "1").getAsJsonObject("payPage");
        call(token, "/v1/pay", "mainOrderId", bought.get("orderId").getAsString(), "paymentType", "balance", "password", "123456");
        new java.net.URL(StubServer.baseUrl() + "/stub/ship?kind=group&orderId=" + bought.get("id").getAsLong()).openStream().close();
        Navigators.getNavigatorFactory().openServiceOrders(app(), 0);
        Activity list = openStarted();
        settle(() -> withText(list, "评价") != null);
        withText(list, "评价").performClick();
        Activity review = openStarted();
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) review.findViewById(R.id.content)).setText("服务周到");
        review.findViewById(R.id.btn_submit).performClick();
        settle(review::isFinishing);
        assertTrue(review.isFinishing());
        JsonObject order = call(token, "/v1/load/price/history", "goodsId", bought.get("id").getAsString()).getAsJsonObject("order");
        assertEquals(50, order.get("orderStatus").getAsInt());
        String reviews = call(token, "/v1/group/evaluate/list", "storeId", "1").toString();
        assertTrue(reviews.contains("服务周到") && reviews.contains("\"score\":4"));
    }

    @Test
    public void aReviewWithoutTextIsNotSent() throws Exception {
        String token = login("13800000001", "123456");
        CouponEntity order = new CouponEntity();
        order.entityId = 1L;
        Navigators.getNavigatorFactory().gotoComment(app(), order);
        Activity review = openStarted();
        int before = call(token, "/v1/group/evaluate/list", "storeId", "1").get("evaluateTotal").getAsInt();
        review.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写评论内容", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertEquals(before, call(token, "/v1/group/evaluate/list", "storeId", "1").get("evaluateTotal").getAsInt());
        assertFalse(review.isFinishing());
    }

    @Test
    public void cancellingAConfirmedHotelOrderCancelsItOnTheServer() throws Exception {
        String token = login("13800000001", "123456");
        Navigators.getNavigatorFactory().openServiceOrders(app(), 6);
        Activity list = openStarted();
        settle(() -> withText(list, "东直门如家酒店") != null);
        list.findViewById(R.id.tv_cancel).performClick();
        clickDialog(DialogAction.POSITIVE);
        clickDialog(DialogAction.POSITIVE);
        settle(() -> "256".equals(hotelStatus(token)));
        assertEquals("256", hotelStatus(token));
    }

    private static String hotelStatus(String token) {
        return call(token, "/v1/get/elong/order/by/orderId", "orderId", "50001").getAsJsonObject("elongOrder").get("showStatus").getAsString();
    }
}
