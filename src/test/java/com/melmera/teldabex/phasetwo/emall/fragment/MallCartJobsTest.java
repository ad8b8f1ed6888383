/*
 * Drives the cart and ordering flows under Robolectric, checking the screens against the server's
 * state through direct calls. Each test creates a user with newUser and seeds the server with call
 * (addresses, and cart entries through the stock call). It then opens the cart or a goods page,
 * acts on the views, and reads the cart and order lists back with the token. The cart page's list
 * rows exist only after layout, so inList lays the list out again each time before searching it.
 * Pages started for a result get their result back by hand through receiveResult.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.HealthJobsSupport;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.utils.ColaProgress;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static com.melmera.teldabex.phasetwo.emall.fragment.MallBrowseJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Add to the cart and manage it, confirm the order and place it. */
@RunWith(RobolectricTestRunner.class)
public class MallCartJobsTest extends AppTestBase {

    /**
     * Reads the user's cart from the server. An empty cart gives a size of 0.
     */
    static JsonArray cart(String token) {
        return call(token, "/v1/cart/groups").getAsJsonArray("cartList");
    }

    /** The cart list laid out on a phone-sized screen. */
    static ExpandableListView laidOut(Activity cart) {
        // The same exact phone size as in the shop test. Without measure and layout the list would
        // have no child rows.
        ExpandableListView lv = (ExpandableListView) cart.findViewById(R.id.lv);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        return lv;
    }

    /**
     * Returns the first row view with this id that is shown, meaning it and its ancestors are
     * visible, or null. Because laidOut runs on every call, a changed adapter is laid out before
     * the search.
     */
    static View inList(Activity cart, int id) {
        ViewGroup lv = laidOut(cart);
        for (int i = 0; i < lv.getChildCount(); i++) {
            View v = lv.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    static Activity openCart() throws Exception {
        // The plain host activity only serves as the context that starts the cart.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigators.getQuickTestNavigator().openShoppingCart(host);
        return open(nextStarted());
    }

    @Test
    public void addedGoodsShowInTheCartInTheirSpecWhereTheQuantityChangesAndTheItemIsDeleted() throws Exception {
        String token = HealthJobsSupport.newUser();
        Activity detail = MallGoodsJobsTest.detail(1);
        settle(() -> "康源旗舰店".equals(((TextView) detail.findViewById(R.id.storeName)).getText().toString()));
        // Opens the spec chooser dialog, taken next as the latest dialog shown.
        detail.findViewById(R.id.commodity_property_chooser).performClick();
        android.app.Dialog chooser = ShadowDialog.getLatestDialog();
        withText(chooser.getWindow().getDecorView(), "120片").performClick();
        chooser.findViewById(R.id.addToCart).performClick();
        // The cart count kept in preferences reaching 1 shows the add has finished.
        settle(() -> SharePreference.getShoppingCartCommoditiesCount(detail) == 1);
        // The server's first cart entry is goods 1, the goods whose page was opened.
        assertEquals(1, cart(token).get(0).getAsJsonObject().get("goodsId").getAsLong());

        Activity cart = openCart();
        settle(() -> inList(cart, R.id.shopName) != null);
        assertEquals("复合维生素片 60片", ((TextView) inList(cart, R.id.shopName)).getText().toString());
        assertEquals("120片", ((TextView) inList(cart, R.id.description)).getText().toString());
        // X1 is the quantity as the row shows it.
        assertEquals("X1", ((TextView) inList(cart, R.id.shopNum)).getText().toString());

        // Edit mode swaps in the noAdd controls. Its plus button is looked up inside that view.
        inList(cart, R.id.editTxt).performClick();
        inList(cart, R.id.noAdd).findViewById(R.id.iv_add).performClick();
        // The server's count, not the screen, shows the change was saved.
        settle(() -> cart(token).get(0).getAsJsonObject().get("count").getAsInt() == 2);
        assertEquals(2, cart(token).get(0).getAsJsonObject().get("count").getAsInt());

        inList(cart, R.id.delBnt).performClick();
        // the app asks the server for the count again once the item is gone
        settle(() -> SharePreference.getShoppingCartCommoditiesCount(cart) == 0);
        assertEquals(0, cart(token).size());
    }

    @Test
    public void selectedCartItemsAreConfirmedWithTheDefaultAddressAndPlacedAsAnOrder() throws Exception {
        String token = HealthJobsSupport.newUser();
        // Saves a default address for the user, so the confirm page fills it in.
        call(token, "/v1/address/save", "trueName", "李四", "mobile", "13912345678", "areaId", "3", "areaDetail", "东直门大街2号", "defaultVal", "true");
        // Seeds the cart with 2 of goods 3. The later tests show the stock call leaves goods in
        // the cart.
        call(token, "/v1/goods/stock", "goodsId", "3", "count", "2");

        Activity cart = openCart();
        settle(() -> inList(cart, R.id.checkBox) != null);
        // Ticks the only cart row, since checkout needs something selected.
        inList(cart, R.id.checkBox).performClick();
        cart.findViewById(R.id.btn_pay).performClick();
        Intent form = nextStarted();
        assertEquals(PageType.order_form.ordinal(), form.getIntExtra("page_type", -1));

        Activity confirm = open(form);
        TextView total = (TextView) confirm.findViewById(R.id.all_price);
        // 378 is 2 × 189 for the two pieces. The text is built from the same price_format
        // resource, with a float.
        String expected = confirm.getString(R.string.price_format, 378f);
        // Waits for both the total and the default address, which may load separately.
        settle(() -> expected.equals(total.getText().toString()) && withText(confirm, "李四") != null);
        assertEquals(expected, total.getText().toString());
        assertNotNull(withText(confirm, "李四"));

        confirm.findViewById(R.id.tv_submit).performClick();
        Intent pay = nextStarted();
        assertEquals(PageType.payment.ordinal(), pay.getIntExtra("page_type", -1));
        JsonArray orders = call(token, "/v1/order/list/by/status").getAsJsonArray("orderList");
        assertEquals(1, orders.size());
        // Placing the order removes the ordered goods from the server's cart.
        assertEquals(0, cart(token).size());
    }

    @Test
    public void checkoutIsRefusedWithNothingSelectedOrWithoutAnAddress() throws Exception {
        String token = HealthJobsSupport.newUser();
        // One cart item and no saved address, which are the two refusal cases below.
        call(token, "/v1/goods/stock", "goodsId", "1", "count", "1");
        Activity cart = openCart();
        settle(() -> inList(cart, R.id.checkBox) != null);
        // Nothing is selected, so paying must start no page.
        cart.findViewById(R.id.btn_pay).performClick();
        // The condition never holds, so settle is left to run before checking that nothing was
        // started.
        settle(() -> false);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        inList(cart, R.id.checkBox).performClick();
        cart.findViewById(R.id.btn_pay).performClick();
        Activity confirm = open(nextStarted());
        // Waits for the total so that submit runs on a loaded page.
        settle(() -> ((TextView) confirm.findViewById(R.id.all_price)).getText().length() > 0);
        confirm.findViewById(R.id.tv_submit).performClick();
        settle(() -> false);
        // With no address, submitting starts no payment page and the cart keeps its item.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, cart(token).size());
    }

    @Test
    public void buyNowInASpecForAnotherPickedAddressIsPlacedAtTheSpecPriceForThatAddress() throws Exception {
        String token = HealthJobsSupport.newUser();
        // Two addresses are saved without defaultVal. 王五, saved first, is the one the confirm page
        // shows.
        for (String[] a : new String[][]{{"王五", "3"}, {"赵六", "7"}}) {
            call(token, "/v1/address/save", "trueName", a[0], "mobile", "13912345679", "areaId", a[1], "areaDetail", "中关村1号");
        }
        Activity detail = MallGoodsJobsTest.detail(1);
        settle(() -> "康源旗舰店".equals(((TextView) detail.findViewById(R.id.storeName)).getText().toString()));
        detail.findViewById(R.id.buy_now).performClick();
        android.app.Dialog chooser = ShadowDialog.getLatestDialog();
        withText(chooser.getWindow().getDecorView(), "120片").performClick();
        // Buy now with the 120片 spec goes straight to the confirm page.
        chooser.findViewById(R.id.ok).performClick();
        Activity confirm = open(nextStarted());
        TextView total = (TextView) confirm.findViewById(R.id.all_price);
        // 149 is the price for the 120片 spec, one piece.
        String expected = confirm.getString(R.string.price_format, 149f);
        settle(() -> expected.equals(total.getText().toString()) && withText(confirm, "王五") != null);
        assertEquals(expected, total.getText().toString());

        // The address list is started for a result and its intent taken from the for-result queue.
        confirm.findViewById(R.id.address_view).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        Activity addresses = open(pick.intent);
        ListView lv = (ListView) addresses.findViewById(R.id.lv);
        ((CheckBox) lv.getAdapter().getView(1, null, lv).findViewById(R.id.cb)).setChecked(true);
        // Checking row 1 (赵六) finishes the picker with its result set.
        settle(addresses::isFinishing);
        // Hands the picked address back by hand, since the two activities were built separately.
        shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // the picked address shows and the delivery list for it has come back (the loading tip is gone)
        settle(() -> withText(confirm, "广东省广州市天河区 中关村1号") != null && !loading());
        // The picked receiver shows, and no loading dialog is still open.
        assertNotNull(withText(confirm, "赵六"));
        assertFalse(loading());

        HealthJobsSupport.clearStarted();
        // The order is submitted only after the delivery list for the new address has loaded.
        confirm.findViewById(R.id.tv_submit).performClick();
        assertEquals(PageType.payment.ordinal(), nextStarted().getIntExtra("page_type", -1));
        JsonObject order = call(token, "/v1/order/list/by/status").getAsJsonArray("orderList").get(0).getAsJsonObject();
        // The placed order goes to the picked address and keeps the spec price. The total is a
        // double, compared within 0.001.
        assertEquals("赵六", order.get("receiverName").getAsString());
        assertEquals(149, order.get("totalPrice").getAsDouble(), 0.001);
    }

    /**
     * The shown-dialogs list can hold dialogs that were already dismissed, so isShowing picks out
     * a progress dialog that is still open.
     */
    static boolean loading() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ColaProgress && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void buyNowConfirmsThatGoodsAloneAndPlacesItsOrderLeavingTheCartAsItWas() throws Exception {
        String token = HealthJobsSupport.newUser();
        // Saves a default address, so buy now can go straight to ordering.
        call(token, "/v1/address/save", "trueName", "王五", "mobile", "13912345679", "areaId", "4", "areaDetail", "中关村1号", "defaultVal", "true");
        // Puts goods 1 in the cart first, to show buy now leaves it alone.
        call(token, "/v1/goods/stock", "goodsId", "1", "count", "1");
        Activity detail = MallGoodsJobsTest.detail(3);
        settle(() -> "健行器械店".equals(((TextView) detail.findViewById(R.id.storeName)).getText().toString()));
        // This goods opens the confirm page with no spec chooser.
        detail.findViewById(R.id.buy_now).performClick();
        Activity confirm = open(nextStarted());
        TextView total = (TextView) confirm.findViewById(R.id.all_price);
        // The total covers only the bought goods at 189, not the cart item.
        String expected = confirm.getString(R.string.price_format, 189f);
        settle(() -> expected.equals(total.getText().toString()));
        assertEquals(expected, total.getText().toString());

        confirm.findViewById(R.id.tv_submit).performClick();
        assertEquals(PageType.payment.ordinal(), nextStarted().getIntExtra("page_type", -1));
        JsonArray orders = call(token, "/v1/order/list/by/status").getAsJsonArray("orderList");
        assertEquals(1, orders.size());
        // The cart still holds its single entry, goods 1.
        assertEquals(1, cart(token).size());
        assertEquals(1, cart(token).get(0).getAsJsonObject().get("goodsId").getAsLong());
    }

    @Test
    public void anAddressPickedWhileTheDefaultOneIsBelowTheScreenIsTakenAndMadeTheDefault() throws Exception {
        String token = HealthJobsSupport.newUser();
        // Saves 12 addresses, and only the 12th is the default. Rows are 0-based, so the default
        // is row 11.
        for (int i = 1; i <= 12; i++) {
            call(token, "/v1/address/save", "trueName", "收货人" + i, "mobile", "13912345679", "areaId", "3", "areaDetail", "中关村" + i + "号", "defaultVal", i == 12 ? "true" : "false");
        }
        // The first saved address's id is what must become the default.
        JsonArray saved = call(token, "/v1/shop/user_address/all").getAsJsonArray("userAddressAll");
        String first = saved.get(0).getAsJsonObject().get("id").getAsString();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigators.getQuickTestNavigator().openAddressSelect(host, 1);
        // The picker is started for a result. Its intent is opened like any other page.
        Activity addresses = open(shadowOf(host).getNextStartedActivityForResult().intent);
        ListView lv = (ListView) addresses.findViewById(R.id.lv);
        // Waits until rows are laid out and the last visible row is before row 11, the default.
        settle(() -> lv.getChildCount() > 0 && lv.getLastVisiblePosition() < 11);
        // the default (the 12th) is not on the screen; the first one is checked
        assertEquals(0, lv.getFirstVisiblePosition());
        assertFalse(lv.getLastVisiblePosition() >= 11);
        ((CheckBox) lv.getChildAt(0).findViewById(R.id.cb)).setChecked(true);
        // Checking row 0, the first address, finishes the picker.
        settle(addresses::isFinishing);
        // The server's default has moved to the picked address, and the picker returned RESULT_OK.
        assertEquals(first, call(token, "/v1/shop/user_address/all").getAsJsonObject("defaultAddress").get("id").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
    }
}
