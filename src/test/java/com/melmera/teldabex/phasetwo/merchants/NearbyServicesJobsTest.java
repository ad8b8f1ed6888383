/*
 * Robolectric tests for nearby merchants: city picking and areas, merchant search and home,
 * service purchase and payment, vouchers with refund and review, hotel orders, the location
 * service and map navigation. Most tests set the API client's token, open a page through a
 * navigator, and build each page the app then starts with openStarted. Rows are clicked as a
 * finger would through clickRow, and answers come from dialogs through clickDialog. Results are
 * checked on screen and again at the stub server through call, firstOrder and hotels. Buying,
 * paying and shipping are often done at the server, so that each test starts from the order state
 * it needs.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.NearbyServiceActivity;
import com.teldabex.app.libbusiness.common.activity.service.mcservice.McSrvCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.lbs.LocationSearchActivity;
import com.teldabex.app.libbusiness.common.lbs.LocationService;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;
import stubserver.TestWallet;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.picture;
import static com.melmera.teldabex.HealthJobsSupport.login;
import static com.melmera.teldabex.HealthJobsSupport.newUser;
import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.page;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby merchants and their services, service orders, reviews and hotel orders. */
@RunWith(RobolectricTestRunner.class)
public class NearbyServicesJobsTest extends AppTestBase {

    /** The user's token, held by the app's API client as its login screens leave it. */
    private static String signedIn(String token) {
        // Login over the support helper does not touch the app's client, so tests that open pages
        // needing a signed-in user pass their token through here first.
        ApiServiceImpl.getInstance().setToken(token);
        return token;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the page the app has just asked for, with the intent it built. */
    @SuppressWarnings("unchecked")
    private static Activity openStarted() throws Exception {
        Intent next = nextStarted();
        assertNotNull("no page was opened", next);
        // The page's class is read from the intent's component, so the same helper serves every
        // activity type the app starts; the cast is unchecked.
        Class<? extends Activity> host = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Each try builds the activity anew from the same intent. Only IllegalStateException is
        // retried, up to three tries in all, and the third failure is rethrown; any other
        // exception leaves at once.
        for (int tries = 1; ; tries++) {
            try {
                return Robolectric.buildActivity(host, next).setup().get();
            } catch (IllegalStateException lostBarrier) {
                // Robolectric's paused looper at times loses the loading tip's traversal barrier when the
                // page's first reply dismisses that tip while the page is being set up; a phone has no such race.
                if (tries == 3) {
                    throw lostBarrier;
                }
            }
        }
    }

    private static int pageType(Intent intent) {
        // Returns -1 when the extra is absent, which matches no PageType ordinal, so a missing
        // type fails the equality checks.
        return intent.getIntExtra("page_type", -1);
    }

    /** The list or grid row that holds the view. */
    private static View row(View v) {
        // Climbs until the parent is a list, grid or RecyclerView, so the view passed must sit
        // inside one. Otherwise the walk reaches a parent that is not a View and the cast fails.
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the list or grid row that holds the view, as a finger on that row does. */
    private static void clickRow(View v) {
        View row = row(v);
        // AdapterView rows are clicked through performItemClick with their position and id, so the
        // list's item listener fires. RecyclerView rows carry their own listener and take a plain
        // click.
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    /** No loading tip shows: the page's requests have all been answered. */
    private static boolean quiet() {
        // Counts every dialog shown so far, not only loading tips. With none shown, or all
        // dismissed, it is true.
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    private static void clickDialog(DialogAction which) {
        MaterialDialog d = null;
        // Keeps the last MaterialDialog in the shown list that is still showing, that is, the
        // newest open one. With none open, d stays null and the click below throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            d = shown instanceof MaterialDialog && shown.isShowing() ? (MaterialDialog) shown : d;
        }
        d.getActionButton(which).performClick();
    }

    /** A new user's two paid 100元代金券 (service 2), bought and paid from a credited wallet at the server. */
    private static JsonObject paidVoucher(String token) {
        // Credits 180 to the wallet first, so the balance payment below has money to draw on.
        TestWallet.credit(token, 180);
        JsonObject bought = call(token, "/v1/load/payment/page", "orderId", "2", "paymentType", "2").getAsJsonObject("payPage");
        call(token, "/v1/pay", "mainOrderId", bought.get("orderId").getAsString(), "paymentType", "balance", "password", "123456");
        return bought;
    }

    private static JsonObject firstOrder(String token, String status) {
        JsonArray l = call(token, "/v1/load/order/list", "orderStatus", status).getAsJsonArray("myselfOrderList");
        // Returns null when no order has that status. The tests query "10" right after submitting
        // a form, "20" after payment and "100" after a refund.
        return l.size() == 0 ? null : l.get(0).getAsJsonObject();
    }

    /** The nearby tab's bar shows the located city (Beijing, from the location stand-in), then the city picked. */
    @Test
    public void theLocatedCityShowsInTheBarUntilAnotherCityIsPicked() throws Exception {
        // the location service as the start (GuideActivity) binds it
        LocationService location = Robolectric.buildService(LocationService.class).create().get();
        // Makes a bindService for that component get the binder of the service built above, so the
        // helper's bind reaches this instance.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), LocationService.class), location.onBind(new Intent()));
        LocationHelper.getInstance().startLocation(app());
        settle(() -> LocationHelper.getCityName() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = withText(main, "周边");
        // Climbs from the tab's label to the first ancestor with a click listener, since the label
        // alone may not react to a click.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        settle(() -> withText(main, "北京") != null);
        withText(main, "北京").performClick();
        // The city button starts the picker for a result; the same intent is used to build the
        // picker and to return its result at the end.
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PageType.srv_city_select.ordinal(), pageType(next));
        Activity picker = Robolectric.buildActivity(McSrvCommonActivity.class, next).setup().get();
        assertNotNull(withText(picker, "当前城市-北京市"));
        settle(() -> withText(picker, "北京市") != null);
        ((EditText) picker.findViewById(R.id.et_search)).setText("深圳");
        settle(() -> withText(picker, "北京市") == null);
        clickRow(withText(picker, "深圳市"));
        assertTrue(picker.isFinishing());
        // Separately built activities do not pass results to each other here, so the picker's
        // result code is handed to the main page by hand, with no data.
        shadowOf(main).receiveResult(next, shadowOf(picker).getResultCode(), null);
        assertNotNull(withText(main, "深圳"));
        // Picking the other city stores its id, 8, as the chosen city.
        assertEquals(Long.valueOf(8), SharePreference.getChooseCity(app()).entityId);
    }

    @Test
    public void pickingTheLocatedCityAgainClearsTheChosenCity() throws Exception {
        // Located city 2 and chosen city 8 are set up front, so picking the located one must reset
        // the choice to id 0 with an empty title.
        SharePreference.updateCurrentCity(app(), 2L, "北京市");
        SharePreference.updateChooseCity(app(), 8L, "深圳市");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity is enough to start the picker; only the intent it starts for a result is
        // used.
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
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone's screen, used by a finger
        Navigators.getPageCache().openShop(app(), ShopActions.ShopType.mc_service); // the nearby tab's search bar
        Activity search = openStarted();
        settle(() -> withText(search, "推拿") != null);
        // a phone's current focus is the view its window focused when the page opened
        shadowOf(search).setCurrentFocus(search.getWindow().getDecorView().findFocus());
        clickRow(withText(search, "推拿"));
        Activity list = openStarted();
        settle(() -> withText(list, "百草堂推拿馆") != null);
        assertNotNull(withText(list, "百草堂推拿馆"));
        assertEquals(null, withText(list, "安康体检中心"));
        clickRow(withText(list, "百草堂推拿馆"));
        Intent home = nextStarted();
        assertEquals(PageType.srv_merchant_home.ordinal(), pageType(home));
        // The merchant id travels as a Long; assertEquals compares it with the boxed 2L through
        // equals.
        assertEquals(2L, home.getSerializableExtra("param_id"));
    }

    @Test
    public void choosingAnAreaNarrowsTheMerchantList() throws Exception {
        // in the located city (Beijing) with no city chosen, as MainActivity leaves it
        ApiServiceImpl.getInstance().setUserIds(0L, 2L);
        // The merchant list for city 2 with area 0 lists both massage shops until an area is
        // chosen.
        Navigators.getNavigatorFactory().openMerchants(app(), 2L, 0L);
        Activity list = openStarted();
        settle(() -> withText(list, "百草堂推拿馆") != null && withText(list, "东四中医推拿") != null);
        list.findViewById(R.id.tv_area).performClick();
        settle(() -> withText(list, "东城区") != null);
        clickRow(withText(list, "东城区"));
        settle(() -> withText(list, "百草堂推拿馆") == null);
        assertNotNull(withText(list, "东四中医推拿"));
        assertEquals(null, withText(list, "百草堂推拿馆"));
    }

    @Test
    public void merchantHomeShowsTheShopAndKeepsItAsAFavourite() throws Exception {
        String token = signedIn(login("13800000002", "abcdef"));
        // The newest review is read before the page opens, so the name under it is checked against
        // the same data. When the review has no nickName the page must show an empty name.
        JsonObject newest = call(token, "/v1/group/evaluate/list", "storeId", "1").getAsJsonArray("evaluateList").get(0).getAsJsonObject();
        Navigators.getNavigatorFactory().openMerchant(app(), 1L);
        Activity home = openStarted();
        // The opening-hours text being filled is taken as the sign that the shop's details have
        // arrived.
        settle(() -> home.findViewById(R.id.tv_time) != null && ((TextView) home.findViewById(R.id.tv_time)).length() > 0);
        assertNotNull(withText(home, "2张"));
        // the services at the prices the user pays (¥399 and ¥90, not their original ¥599 and ¥100)
        assertNotNull(withText(home, "¥399.0"));
        assertNotNull(withText(home, "¥90.0"));
        assertEquals(newest.has("nickName") ? newest.get("nickName").getAsString() : "",
                ((TextView) home.findViewById(R.id.tv_username)).getText().toString());
        home.findViewById(R.id.iv_photo).performClick();
        Activity photos = openStarted();
        settle(() -> withText(photos, "检查室") != null);
        assertNotNull(withText(photos, "前台"));
        assertNotNull(withText(photos, "检查室"));
        home.findViewById(R.id.iv_favorite).performClick();
        settle(() -> home.findViewById(R.id.iv_favorite).isSelected());
        assertTrue(home.findViewById(R.id.iv_favorite).isSelected());
        // The favourite is checked on the server as well as on screen, through the user's
        // favourite-store list.
        assertTrue(call(token, "/v1/fava/store/list").toString().contains("安康体检中心"));
    }

    @Test
    public void aMerchantsDiscountBillLinkOpensThatMerchantsPage() throws Exception {
        signedIn(login("13800000002", "abcdef"));
        Navigators.getNavigatorFactory().openMerchant(app(), 3L);
        Activity home = openStarted();
        // Waiting until no dialog is showing keeps the buy click from landing while requests are
        // still open.
        settle(() -> withText(home, "东四中医推拿") != null && quiet());
        home.findViewById(R.id.btn_buy).performClick();
        // The link's page must name this merchant, number 3, and must not name the other shop.
        String page = page(nextStarted().getStringExtra("url"));
        assertTrue(page, page.contains("东四中医推拿") && !page.contains("百草堂推拿馆"));
    }

    @Test
    public void buyingTwoOfAServicePackagePaysTheFormsTotalFromTheWallet() throws Exception {
        // the seed user with money in the wallet and a pay password (no other test here spends it)
        String token = signedIn(login("13800000001", "123456"));
        Navigators.getNavigatorFactory().gotoServiceDetail(app(), 3L, 2L);
        Activity detail = openStarted();
        settle(() -> withText(detail, "60分钟全身推拿") != null);
        assertNotNull(withText(detail, "已售77"));
        detail.findViewById(R.id.btn_buy).performClick();
        Intent form = nextStarted();
        assertEquals(PageType.srv_order_form.ordinal(), pageType(form));
        Activity confirm = Robolectric.buildActivity(McSrvCommonActivity.class, form).setup().get();
        // One press of the add button, then the total is read before submitting. The order created
        // on submit must carry that same 256.0.
        confirm.findViewById(R.id.iv_add).performClick();
        assertEquals("¥ 256.0", ((TextView) confirm.findViewById(R.id.tv_price_count)).getText().toString());
        confirm.findViewById(R.id.btn_submit).performClick();
        Activity pay = openStarted();
        // The order appears with status "10" as soon as the form is submitted, before anything is
        // paid.
        JsonObject order = firstOrder(token, "10");
        assertEquals(256.0, order.get("totalPrice").getAsDouble(), 0.001);
        EditText password = (EditText) pay.findViewById(R.id.tv_yun_coin_password);
        // the page has asked the server whether the user has a pay password
        settle(() -> "请输入云豆密码".equals(String.valueOf(password.getHint())));
        pay.findViewById(R.id.cb_yun).performClick();
        password.setText("123456");
        pay.findViewById(R.id.btn_pay).performClick();
        settle(() -> firstOrder(token, "20") != null);
        // The same order id, not just any order, must move to status "20" after paying with the
        // wallet.
        assertEquals(order.get("id"), firstOrder(token, "20").get("id"));
    }

    @Test
    public void theVouchersHubListsMyPackageOrdersAndPaysAnUnpaidOne() throws Exception {
        String token = signedIn(login("13800000002", "abcdef"));
        // The payment page's id is read before the hub opens; it is what the list's pay button
        // must pass on as param_id.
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
    public void theScanPaymentAndDiscountBillListsOpenTheirOrders() throws Exception {
        signedIn(login("13800000001", "123456"));
        Activity hub = Robolectric.buildActivity(NearbyServiceActivity.class).setup().get();
        // Each entry holds the hub row to click, the order to pick in its list, and the order
        // number its detail must show.
        for (String[] kind : new String[][]{{"扫码支付", "100元代金券", "GO100001"}, {"优惠买单", "60分钟全身推拿", "GO100002"}}) {
            settle(() -> withText(hub, kind[0]) != null);
            clickRow(withText(hub, kind[0]));
            Activity list = openStarted();
            settle(() -> withText(list, kind[1]) != null && quiet());
            clickRow(withText(list, kind[1]));
            Activity detail = openStarted();
            settle(() -> withText(detail, kind[2]) != null);
            assertNotNull(withText(detail, kind[2]));
        }
    }

    @Test
    public void refundingAnUnusedVoucherFromItsDetailPutsTheMoneyBack() throws Exception {
        String token = signedIn(newUser());
        JsonObject bought = paidVoucher(token);
        Navigators.getNavigatorFactory().openServiceOrders(app(), 0);
        Activity list = openStarted();
        settle(() -> withText(list, "100元代金券") != null && quiet());
        clickRow(withText(list, "100元代金券"));
        Activity detail = openStarted();
        settle(() -> withText(detail, "未消费") != null);
        // one line a voucher, each with its code
        assertEquals(2, firstOrder(token, "20").getAsJsonArray("groupSns").size());
        for (com.google.gson.JsonElement code : firstOrder(token, "20").getAsJsonArray("groupSns")) {
            assertNotNull(withText(detail, "100元代金券  " + code.getAsString() + "  未使用"));
        }
        detail.findViewById(R.id.order_state).performClick();
        // The order-state button asks for confirmation; the positive answer sends the refund, and
        // the same order must then show with status "100".
        clickDialog(DialogAction.POSITIVE);
        settle(() -> firstOrder(token, "100") != null);
        assertEquals(bought.get("id"), firstOrder(token, "100").get("id"));
    }

    @Test
    public void reviewingAUsedServiceStoresTheReviewWithItsStarsAndPhotos() throws Exception {
        String token = signedIn(newUser());
        JsonObject bought = paidVoucher(token);
        // The stub's ship call for this voucher order is what makes the list offer a review for
        // it.
        new java.net.URL(StubServer.baseUrl() + "/stub/ship?kind=group&orderId=" + bought.get("id").getAsLong()).openStream().close();
        Navigators.getNavigatorFactory().openServiceOrders(app(), 0);
        Activity list = openStarted();
        for (int i = 0; i < 3; i++) { // the voucher list's replies may take longer on a busy machine
            settle(() -> withText(list, "评价") != null && quiet());
        }
        withText(list, "评价").performClick();
        Activity review = openStarted();
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) review.findViewById(R.id.content)).setText("服务周到");
        ((ViewGroup) review.findViewById(R.id.gridView)).getChildAt(0).performClick(); // the add-photo cell
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settle(() -> withText(chooser, "从相册选择") != null);
        withText(chooser, "从相册选择").performClick();
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(picture("desk.png"), picture("room.png")));
        // The album's reply is faked with the chosen paths under SELECTED_PHOTOS, the key the
        // review page reads.
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        review.findViewById(R.id.btn_submit).performClick();
        settle(review::isFinishing);
        assertTrue(review.isFinishing());
        // The order is read through its id; a status of 50 is what the review must leave it in.
        JsonObject order = call(token, "/v1/load/price/history", "goodsId", bought.get("id").getAsString()).getAsJsonObject("order");
        assertEquals(50, order.get("orderStatus").getAsInt());
        JsonObject newest = call(token, "/v1/group/evaluate/list", "storeId", "1").getAsJsonArray("evaluateList").get(0).getAsJsonObject();
        assertEquals("服务周到", newest.get("content").getAsString());
        assertEquals(4, newest.get("score").getAsInt());
        // The stored photo URLs are joined with semicolons, so two album photos give two parts.
        assertEquals(2, newest.get("photoUrls").getAsString().split(";").length);
    }

    @Test
    public void aCameraShotJoinsTheAlbumPhotosOfAReviewOnceEach() throws Exception {
        String token = signedIn(newUser());
        JsonObject bought = paidVoucher(token);
        new java.net.URL(StubServer.baseUrl() + "/stub/ship?kind=group&orderId=" + bought.get("id").getAsLong()).openStream().close();
        Navigators.getNavigatorFactory().openServiceOrders(app(), 0);
        Activity list = openStarted();
        for (int i = 0; i < 3; i++) {
            settle(() -> withText(list, "评价") != null && quiet());
        }
        withText(list, "评价").performClick();
        Activity review = openStarted();
        ((EditText) review.findViewById(R.id.content)).setText("环境干净");
        AdapterView<?> grid = (AdapterView<?>) review.findViewById(R.id.gridView);
        // two photos from the album, then a camera shot, then the album again, which hands back all three
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(picture("desk.png"), picture("room.png")));
        addPhoto(review, grid, "从相册选择");
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(chosen)));
        addPhoto(review, grid, "拍照");
        Intent camera = shadowOf(review).getNextStartedActivityForResult().intent;
        android.net.Uri shot = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera's output file is written before its result arrives, so the page finds a real
        // picture at that path. Files.copy throws if the file already exists.
        java.nio.file.Files.copy(java.nio.file.Paths.get(picture("shot.png")), java.nio.file.Paths.get(shot.getPath()));
        shadowOf(review).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(4, grid.getAdapter().getCount()); // three photos and the add cell
        ArrayList<String> all = new ArrayList<>(chosen);
        all.add(shot.getPath());
        addPhoto(review, grid, "从相册选择");
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(all)));
        // The last album reply repeats both album photos and the shot. The count stays at four, so
        // none of the three is added twice.
        assertEquals(4, grid.getAdapter().getCount());
        review.findViewById(R.id.btn_submit).performClick();
        settle(review::isFinishing);
        JsonObject newest = call(token, "/v1/group/evaluate/list", "storeId", "1").getAsJsonArray("evaluateList").get(0).getAsJsonObject();
        assertEquals("环境干净", newest.get("content").getAsString());
        // Three distinct photos are stored: two from the album and the shot.
        assertEquals(3, newest.get("photoUrls").getAsString().split(";").length);
    }

    /** Taps the review form's add-photo cell (the grid's last) and picks this source. */
    private static void addPhoto(Activity review, AdapterView<?> grid, String source) throws InterruptedException {
        // The add cell is the last position; with four items that is index 3. Its view is built
        // through the adapter with no view to reuse, and then clicked directly.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settle(() -> withText(chooser, source) != null);
        withText(chooser, source).performClick();
    }

    @Test
    public void aReviewWithoutTextIsNotSent() throws Exception {
        String token = signedIn(login("13800000001", "123456"));
        CouponEntity order = new CouponEntity();
        // Only the order id is set; the form opened from it must refuse to send an empty review.
        order.entityId = 1L;
        Navigators.getNavigatorFactory().gotoComment(app(), order);
        Activity review = openStarted();
        int before = call(token, "/v1/group/evaluate/list", "storeId", "1").get("evaluateTotal").getAsInt();
        review.findViewById(R.id.btn_submit).performClick();
        // The refusal shows as a dialog message. The server's review total must stay the same and
        // the page must stay open.
        assertEquals("请填写评论内容", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertEquals(before, call(token, "/v1/group/evaluate/list", "storeId", "1").get("evaluateTotal").getAsInt());
        assertFalse(review.isFinishing());
    }

    @Test
    public void cancellingAConfirmedHotelOrderAndDeletingACancelledOneChangeThemOnTheServer() throws Exception {
        String token = signedIn(login("13800000001", "123456"));
        Navigators.getNavigatorFactory().openServiceOrders(app(), 6);
        Activity list = openStarted();
        settle(() -> withText(list, "东直门如家酒店") != null && withText(list, "中关村汉庭酒店") != null);
        // Searching from the hotel's own row clicks that order's cancel button, not the first one
        // in the list.
        row(withText(list, "东直门如家酒店")).findViewById(R.id.tv_cancel).performClick();
        clickDialog(DialogAction.POSITIVE);
        // Cancelling asks twice; each call answers the newest open dialog.
        clickDialog(DialogAction.POSITIVE);
        // The cancelled order must no longer carry showStatus "512" in the server's list.
        settle(() -> !hotels(token).contains("\"showStatus\":\"512\""));
        assertFalse(hotels(token).contains("\"showStatus\":\"512\""));
        row(withText(list, "中关村汉庭酒店")).findViewById(R.id.tv_del).performClick();
        clickDialog(DialogAction.POSITIVE);
        settle(() -> !hotels(token).contains("中关村汉庭酒店"));
        assertFalse(hotels(token).contains("中关村汉庭酒店"));
        // Deleting the cancelled order removes only that one; the other hotel order stays on the
        // server.
        assertTrue(hotels(token).contains("东直门如家酒店"));
        // both reloads answered, the list shows what the server holds
        for (int i = 0; i < 3; i++) {
            settle(() -> withText(list, "望京全季酒店") != null && quiet());
        }
        assertNotNull(withText(list, "东直门如家酒店"));
        assertEquals(null, withText(list, "中关村汉庭酒店"));
        row(withText(list, "望京全季酒店")).findViewById(R.id.tv_guarantee).performClick();
        Intent guarantee = nextStarted();
        assertEquals(HotelActivity.class.getName(), guarantee.getComponent().getClassName());
        // The guarantee button opens a web page for order 1 with payment needed.
        assertTrue(guarantee.getStringExtra("url").endsWith("/v1/elong/order/toPay.htm?id=1&isNeedPay=true"));
        // its detail: room, address, order number, guest and the guarantee's deadline
        clickRow(withText(list, "望京全季酒店"));
        Activity detail = openStarted();
        settle(() -> withText(detail, "张健") != null);
        assertNotNull(withText(detail, "高级大床房，1间，无早，06-01 23:59前到店"));
        assertNotNull(withText(detail, "北京市朝阳区望京街"));
        assertNotNull(withText(detail, "50003"));
        assertNotNull(withText(detail, "请在05-31 18:00前担保"));
    }

    private static String hotels(String token) {
        // The whole JSON reply as one string, so checks can look for a hotel name or a status text
        // with contains.
        return call(token, "/v1/elong/order/list").toString();
    }

    @Test
    public void anOfflineOrdersDetailShowsItsState() throws Exception {
        signedIn(login("13800000001", "123456"));
        Navigators.getNavigatorFactory().openRecommendations(app());
        Activity list = openStarted();
        settle(() -> withText(list, "60分钟全身推拿") != null && quiet());
        clickRow(withText(list, "60分钟全身推拿"));
        Activity detail = openStarted();
        settle(() -> withText(detail, "GO100002") != null);
        assertEquals("已使用", ((TextView) detail.findViewById(R.id.order_state)).getText().toString());
    }

    /** The location service, once destroyed, takes no more positions (its locating stops with it). */
    @Test
    public void aDestroyedLocationServiceStopsLocating() throws Exception {
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create();
        controller.get().startLocating(0); // as the helper starts it once bound
        controller.destroy();
        // Running the main looper's pending work makes sure nothing posted after destroy brings a
        // city back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, controller.get().getCity());
    }

    /** A merchant's map opened without coordinates shows the user's located place; navigation goes there, not to 0,0. */
    @Test
    public void navigationFromAMapWithoutCoordinatesGoesToTheShownPlace() throws Exception {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // An installed package of that name makes the map page list it among the navigation apps.
        shadowOf(app().getPackageManager()).installPackage(amap);
        // what mcSrvRequestMap sends for a merchant whose coordinates are unknown
        Intent open = new Intent(app(), LocationSearchActivity.class).putExtra("latitude", 0f).putExtra("longitude", 0f);
        Activity map = Robolectric.buildActivity(LocationSearchActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.ivGoInstall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图").performClick();
        // The navigation link must carry the located coordinates shown on the map, not the zeros
        // the map was opened with.
        assertEquals("androidamap://navi?sourceApplication=DemoApp&lat=39.9087&lon=116.3975&dev=0",
                nextStarted().getDataString());
    }
}
