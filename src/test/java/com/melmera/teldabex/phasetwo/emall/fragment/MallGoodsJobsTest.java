/*
 * Drives the goods detail, question and review screens under Robolectric against a stub server,
 * and checks what they show against the server's JSON. Each test logs in a fresh user when it
 * needs one. It opens a page by letting the quick test navigator start an intent from a bare host
 * activity, then builds that intent with the shared open helper. settle polls a condition while
 * background loads finish. Favourites, review counts and questions are read back through call, so
 * the on-screen state and the server state are compared directly.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.HealthJobsSupport;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.CommentListView;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.model.ImageDetailEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.TestWallet;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static com.melmera.teldabex.phasetwo.emall.fragment.MallBrowseJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A goods' detail page (reviews summary, favourite), its questions and its reviews. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsJobsTest extends AppTestBase {

    /**
     * Opens the detail page of goodsId. The navigator only records the started intent on the host,
     * so nextStarted takes that intent and open builds the real page from it; the host is used
     * only as the context for the navigator call.
     */
    static Activity detail(long goodsId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigators.getQuickTestNavigator().openCommodityDetail(host, goodsId);
        return open(nextStarted());
    }

    static boolean favourite(String token, long goodsId) {
        // Scans the user's favourite list on the server for an entry whose id equals goodsId, and
        // returns false when no entry matches or the list is empty.
        for (JsonElement g : call(token, "/v1/self/fava/list").getAsJsonArray("selfFavaGoodsList")) {
            if (g.getAsJsonObject().get("id").getAsLong() == goodsId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void detailShowsTheGoodsWithItsReviewCountAndTheFavouriteToggles() throws Exception {
        String token = HealthJobsSupport.newUser();
        Activity page = detail(1);
        // The expected review line is built from the same string resource the page uses, filled
        // with the server's totalSize, so the check follows whatever count the stub returns.
        String reviews = page.getString(R.string.total_comments, call(null, "/v1/goods/evaluate", "goodsId", "1").get("totalSize").getAsString());
        // Waits until both the shop name and the review line are on screen, so neither assertion
        // runs before the page has loaded.
        settle(() -> withText(page, "康源旗舰店") != null && withText(page, reviews) != null);
        assertNotNull(withText(page, "复合维生素片 60片"));
        assertNotNull(withText(page, reviews));

        // The first click adds the goods. The server's favourites are checked before the button's
        // selected flag because the two can settle at different moments.
        page.findViewById(R.id.my_favourite).performClick();
        settle(() -> favourite(token, 1));
        assertTrue(favourite(token, 1));
        settle(() -> page.findViewById(R.id.my_favourite).isSelected());
        assertTrue(page.findViewById(R.id.my_favourite).isSelected());

        // The second click removes the goods. Once the button is deselected, the goods must be
        // gone from the server's list too.
        page.findViewById(R.id.my_favourite).performClick();
        settle(() -> !page.findViewById(R.id.my_favourite).isSelected());
        assertFalse(favourite(token, 1));
    }

    @Test
    public void aChosenSpecShowsItsPriceAndTheNextGoodsGuessesFromTheOneSeenAtTheGoodsOwnPrices() throws Exception {
        HealthJobsSupport.newUser();
        Activity page = detail(1);
        settle(() -> withText(page, "康源旗舰店") != null);
        // Picking the 120片 spec in the chooser dialog updates the shown price at once, so the
        // price is asserted without a settle.
        page.findViewById(R.id.commodity_property_chooser).performClick();
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "120片").performClick();
        assertEquals("¥149.0", ((android.widget.TextView) page.findViewById(R.id.shopPrice)).getText().toString());

        // 猜你喜欢 on the next goods: the other goods of the class of the one seen, each at the price it sells at
        Activity next = detail(3);
        settle(() -> withText(next, "维生素C泡腾片") != null);
        // The price is read from the tv_price view in the same row as the guessed goods' name, so
        // it is that goods' own price. The next line checks that the goods already seen is not
        // among the guesses.
        assertEquals("¥ 35.0", ((android.widget.TextView) ((android.view.View) withText(next, "维生素C泡腾片").getParent()).findViewById(R.id.tv_price)).getText());
        assertNull(withText(next, "复合维生素片 60片"));
    }

    @Test
    public void aSpecIsChosenOnTheFirstGoodsAfterReturningFromAnotherGoodsPage() throws Exception {
        HealthJobsSupport.newUser();
        // Builds each page through its own controller instead of detail, so the test can drive the
        // lifecycle. The activity class is taken from the started intent's component.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigators.getQuickTestNavigator().openCommodityDetail(host, 1L);
        Intent first = nextStarted();
        org.robolectric.android.controller.ActivityController<Activity> a = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(first.getComponent().getClassName()), first).setup();
        settle(() -> withText(a.get(), "康源旗舰店") != null);
        // Pauses and stops the first page, as it would be when a second page covers it.
        a.pause().stop();
        // another goods opened from the first one's page, then left with back
        Navigators.getQuickTestNavigator().openCommodityDetail(a.get(), 3L);
        Intent second = nextStarted();
        org.robolectric.android.controller.ActivityController<Activity> b = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(second.getComponent().getClassName()), second).setup();
        settle(() -> withText(b.get(), "健行器械店") != null);
        // Replays back navigation in the order Android uses: the covering page pauses, the first
        // page restarts and resumes, and only then is the second page stopped and destroyed.
        b.pause();
        a.restart().start().resume();
        b.stop().destroy();

        // The spec chooser on the page returned to must still work, and must price the first
        // goods' 120片 spec rather than the other goods'.
        a.get().findViewById(R.id.commodity_property_chooser).performClick();
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "120片").performClick();
        assertEquals("¥149.0", ((android.widget.TextView) a.get().findViewById(R.id.shopPrice)).getText().toString());
    }

    @Test
    public void aGoodsWithABuyLimitIsBoughtNowAndRefusedOnceTheUserHasBoughtIt() throws Exception {
        String token = HealthJobsSupport.newUser();
        Activity page = detail(6);
        settle(() -> withText(page, "健行器械店") != null);
        // Goods 6 carries a buy limit, so its page offers only buy now and no add-to-cart.
        assertFalse(page.findViewById(R.id.add_to_shopping_cart).isShown());
        assertTrue(page.findViewById(R.id.buy_now).isShown());

        // Buys goods 6 through the server alone: it saves an address, adds the goods to the cart,
        // places an order with the first address and first cart entry, then credits the wallet and
        // pays from the balance.
        call(token, "/v1/address/save", "trueName", "王五", "mobile", "13912345679", "areaId", "3", "areaDetail", "中关村1号");
        call(token, "/v1/goods/stock", "goodsId", "6", "count", "1");
        String orderId = call(token, "/v1/place/order", "addressId", call(token, "/v1/shop/user_address/all").getAsJsonArray("userAddressAll")
                .get(0).getAsJsonObject().get("id").getAsString(), "cartId", MallCartJobsTest.cart(token).get(0).getAsJsonObject().get("id").getAsString()).get("orderId").getAsString();
        TestWallet.credit(token, 20);
        call(token, "/v1/pay", "mainOrderId", orderId, "paymentType", "balance", "password", "123456");

        Activity again = detail(6);
        settle(() -> withText(again, "健行器械店") != null);
        // Clears the recorded starts, so the check at the end sees only a start caused by this
        // click.
        HealthJobsSupport.clearStarted();
        again.findViewById(R.id.buy_now).performClick();
        assertEquals("您已购买过，限购一件！", HealthJobsSupport.lastTip());
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void askingAboutAGoodsShowsTheQuestionInItsList() throws Exception {
        HealthJobsSupport.newUser();
        Activity page = detail(3);
        settle(() -> withText(page, "上臂式电子血压计") != null);
        page.findViewById(R.id.purchase_counsel).performClick();
        Intent listIntent = nextStarted();
        // The counsel button opens the consult list in the shared fragment page, which is
        // identified by the page_type extra holding the list's ordinal.
        assertEquals(PageType.consults_list.ordinal(), listIntent.getIntExtra("page_type", -1));
        Activity list = open(listIntent);
        list.findViewById(R.id.iv_menu).performClick();
        Activity ask = open(nextStarted());
        ((EditText) ask.findViewById(R.id.counsel_content)).setText("量血压前要静坐多久？");
        ask.findViewById(R.id.tv_menu).performClick();
        settle(ask::isFinishing);
        assertTrue(ask.isFinishing());

        // Reopens the list from the same intent, so it loads the questions from the server afresh.
        Activity again = open(listIntent);
        ListView questions = (ListView) again.findViewById(R.id.counsels_list);
        settle(() -> questions.getAdapter().getCount() > 0);
        // The list entity carries the question text in its thumbnailUrl field.
        assertEquals("量血压前要静坐多久？", ((ImageDetailEntity) questions.getAdapter().getItem(0)).thumbnailUrl);
    }

    @Test
    public void emptyQuestionIsRefusedWithoutSending() throws Exception {
        String token = HealthJobsSupport.newUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigators.getQuickTestNavigator().gotoConsultPage(host, 2L);
        Activity ask = open(nextStarted());
        ((EditText) ask.findViewById(R.id.counsel_content)).setText("   ");
        ask.findViewById(R.id.tv_menu).performClick();
        // The condition is never true, so settle runs its full wait and any request the click
        // started has time to finish before the checks.
        settle(() -> false);
        assertFalse(ask.isFinishing());
        assertEquals(0, call(token, "/v1/goods/consult/list", "goodsId", "2").getAsJsonArray("goodsConsultList").size());
    }

    /**
     * Depth-first walk in child order that adds each CommentListView it meets and does not descend
     * into one. The result therefore lists the tab pages in tab order.
     */
    static void collect(android.view.View v, java.util.List<CommentListView> out) {
        if (v instanceof CommentListView) {
            out.add((CommentListView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void reviewsShowInTheirTabsWithAMiddlingOneUnderMediumAndThePhotoReviewsApart() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigators.getQuickTestNavigator().gotoComments(host, 1L);
        Activity page = open(nextStarted());
        // keep all five tab pages attached, in tab order
        ((android.support.v4.view.ViewPager) page.findViewById(R.id.vp_examine)).setOffscreenPageLimit(4);
        settle(() -> false);
        java.util.List<CommentListView> tabs = new java.util.ArrayList<>();
        collect(page.getWindow().getDecorView(), tabs);
        // All five tab pages are found; index 0 is the first tab, which shows both of the goods'
        // reviews.
        assertEquals(5, tabs.size());
        settle(() -> tabs.get(0).getAdapter().getCount() == 2);
        assertEquals(2, tabs.get(0).getAdapter().getCount());

        // Index 2 is the 中评 tab. Its first row is bound through the adapter so that the row's own
        // views can be checked.
        withText(page, "中评").performClick();
        settle(() -> tabs.get(2).getAdapter().getCount() == 1);
        android.view.View row = tabs.get(2).getAdapter().getView(0, null, tabs.get(2));
        assertNotNull(withText(row, "效果一般，再吃一段时间看看"));
        // no code shows 追加评价 on a goods' reviews
        assertEquals(android.view.View.GONE, row.findViewById(R.id.add_comment_btn).getVisibility());
        // The 晒单 tab (index 4) holds the one photo review, and the 差评 tab (index 3) holds none.
        withText(page, "晒单").performClick();
        settle(() -> tabs.get(4).getAdapter().getCount() == 1);
        assertEquals(1, tabs.get(4).getAdapter().getCount());
        withText(page, "差评").performClick();
        settle(() -> false);
        assertEquals(0, tabs.get(3).getAdapter().getCount());
    }
}
