/*
 * Checks the points screens: the overview and statement, the daily flip card and its rescue, and
 * converting points into shopping points. Each test creates or logs in a user, sets up server
 * state with call, opens IntegralOverview from the Mine screen with openFromMine, and follows each
 * started screen with follow. Balances are read back with points and the server's integral
 * endpoints, so what the screens show can be compared with the server's own numbers.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.NoTitleBarWebViewActivity;
import com.melmera.teldabex.js.IJsInterface;
import com.teldabex.app.libbusiness.common.activity.service.integralshop.IntegralShopCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.MineJobsSupport.follow;
import static com.melmera.teldabex.MineJobsSupport.openFromMine;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.dialogSays;
import static com.melmera.teldabex.HealthJobsSupport.login;
import static com.melmera.teldabex.HealthJobsSupport.newUser;
import static com.melmera.teldabex.HealthJobsSupport.page;
import static com.melmera.teldabex.HealthJobsSupport.points;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points overview and statement, the daily flip card and its rescue, converting points into shopping points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PointsJobsTest extends AppTestBase {

    @Test
    public void overviewShowsThePointsAndTheStatementListsWhatEarnedThem() throws Exception {
        String token = newUser();
        // Saving a health task with integralType 1 earns points and adds the entry the overview
        // and statement are expected to list.
        call(token, "/v1/sns/health_task/save", "integralType", "1");
        IntegralOverview overview = openFromMine(IntegralOverview.class, R.id.toIntegral);
        // The overview's numerical field must equal the balance the server reports for this user.
        assertEquals(String.valueOf(points(token)), ((TextView) overview.findViewById(R.id.numerical)).getText().toString());
        assertNotNull(withText(overview, "完成健康任务"));

        overview.findViewById(R.id.right_tv).performClick();
        IntegralDetailsActivity details = follow(overview, IntegralDetailsActivity.class);
        settle(() -> withText(details, "完成健康任务") != null);
        assertNotNull(withText(details, "完成健康任务"));

        // the task page's 兑换记录 link calls the bridge, which opens the points-orders list
        ((View) withText(overview, "完成健康任务").getParent()).findViewById(R.id.zhuanjifenBt).performClick();
        NoTitleBarWebViewActivity tasks = follow(overview, NoTitleBarWebViewActivity.class);
        WebView web = tasks.findViewById(R.id.wv_ticket);
        // page returns the content of the last loaded address, which must contain the link that
        // calls the java bridge; the test then calls requestExchangeJf on the registered interface
        // itself.
        assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("<a href=\"javascript:java.requestExchangeJf()\">兑换记录</a>"));
        ((IJsInterface) shadowOf(web).getJavascriptInterface("java")).requestExchangeJf();
        follow(tasks, IntegralShopCommonActivity.class);
    }

    @Test
    public void todaysSignInGreysItsRowAndTheFooterOpensThePointsShop() throws Exception {
        String token = newUser();
        // Signing in through the server first makes today's sign-in row show as done. Its button
        // must not be clickable, while the flip-card row's button still is.
        call(token, "/v1/users/sign/login");
        IntegralOverview overview = openFromMine(IntegralOverview.class, R.id.toIntegral);
        settle(() -> withText(overview, "去积分商城") != null);
        assertFalse(((View) withText(overview, "每日签到").getParent()).findViewById(R.id.zhuanjifenBt).isClickable());
        assertTrue(((View) withText(overview, "积分翻牌").getParent()).findViewById(R.id.zhuanjifenBt).isClickable());

        View footer = withText(overview, "去积分商城");
        // The footer text itself is not clickable, so parents are climbed up to the view that
        // takes the click.
        while (!footer.isClickable()) {
            footer = (View) footer.getParent();
        }
        footer.performClick();
        follow(overview, IntegralShopCommonActivity.class);
    }

    @Test
    public void aCancelledPointsOrdersRefundIsNotCountedAsPointsEarnedToday() throws Exception {
        String token = login("13800000001", "123456");
        call(token, "/v1/users/sign/login");
        // Today's earnings are read after the sign-in and before the order. The order spends
        // points and the cancel refunds them, and the overview's jrjf must still show the same
        // figure.
        long today = call(token, "/v1/integral/summary").getAsJsonObject("integral").get("integralToday").getAsLong();
        String id = call(token, "/v1/integral/saveOrder", "addressId", "1", "goodsJson", "[{\"id\":1,\"count\":1}]").getAsJsonObject("orderBO").get("id").getAsString();
        call(token, "/v1/integral/cancel", "id", id);
        IntegralOverview overview = openFromMine(IntegralOverview.class, R.id.toIntegral);
        settle(() -> (today + "积分").equals(((TextView) overview.findViewById(R.id.jrjf)).getText().toString()));
        assertEquals(today + "积分", ((TextView) overview.findViewById(R.id.jrjf)).getText().toString());
    }

    @Test
    public void flipCardFromTheOverviewWinsPointsOncePerDay() throws Exception {
        String token = newUser();
        IntegralOverview overview = openFromMine(IntegralOverview.class, R.id.toIntegral);
        View flip = withText(overview, "积分翻牌");
        ((View) flip.getParent()).findViewById(R.id.zhuanjifenBt).performClick();
        Zhuanjifen cards = follow(overview, Zhuanjifen.class);
        // The balance is read after the flip screen opens and before any card is turned, so won
        // counts only the flip.
        long before = points(token);

        cards.findViewById(R.id.img1).performClick();
        settle(() -> points(token) > before);
        long won = points(token) - before;
        assertTrue(won > 0);
        // The turned card must show the points won with a plus sign, matching the balance change.
        settle(() -> ("+" + won).equals(((TextView) cards.findViewById(R.id.jifen1)).getText().toString()));
        assertEquals("+" + won, ((TextView) cards.findViewById(R.id.jifen1)).getText().toString());

        // A fresh flip screen is expected to show a one-day streak. Turning a second card must
        // bring the already-drawn dialog and leave the balance at before plus won.
        Zhuanjifen again = Robolectric.buildActivity(Zhuanjifen.class).setup().get();
        settle(() -> ((TextView) again.findViewById(R.id.txt2)).getText().toString().startsWith("已连续翻牌1天"));
        again.findViewById(R.id.img2).performClick();
        assertTrue(dialogSays("您已经抽过奖了"));
        assertEquals(before + won, points(token));
    }

    @Test
    public void aBrokenStreakIsRescuedForTwentyPoints() throws Exception {
        // This account is expected to have a broken four-day streak, so opening the flip screen
        // raises the rescue dialog.
        String token = login("13800000002", "abcdef");
        long before = points(token);
        Robolectric.buildActivity(Zhuanjifen.class).setup().get();
        settle(() -> dialogSays("真可惜连续4天翻牌已中断"));
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        settle(() -> dialogSays("补签成功"));
        assertTrue(dialogSays("补签成功"));
        // Confirming the rescue must cost exactly 20 points.
        assertEquals(before - 20, points(token));
    }

    @Test
    public void conversionMovesPointsIntoShoppingPointsOnlyWithTheTradePassword() throws Exception {
        String token = login("13800000001", "123456");
        IntegralOverview overview = openFromMine(IntegralOverview.class, R.id.toIntegral);
        overview.findViewById(R.id.right_tv).performClick();
        IntegralDetailsActivity details = follow(overview, IntegralDetailsActivity.class);
        details.findViewById(R.id.btn_transformation).performClick();
        IntegralConversionActivity conversion = follow(details, IntegralConversionActivity.class);
        // Snapshot of both balances before any conversion; tv_overrun must be hidden while nothing
        // is typed.
        JsonObject start = call(token, "/v1/personal/integral/myIntegral");
        assertFalse(conversion.findViewById(R.id.tv_overrun).isShown());

        ((EditText) conversion.findViewById(R.id.et_score)).setText("10");
        ((EditText) conversion.findViewById(R.id.et_pwd)).setText("654321");
        // With the wrong trade password, a dialog appears and cnIntegral stays at its starting
        // value.
        conversion.findViewById(R.id.btn_confirm).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(start.get("cnIntegral").getAsLong(), call(token, "/v1/personal/integral/myIntegral").get("cnIntegral").getAsLong());

        // The dialog is dismissed so the second attempt runs with nothing left showing from the
        // first.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) conversion.findViewById(R.id.et_pwd)).setText("123456");
        conversion.findViewById(R.id.btn_confirm).performClick();
        // Waits until the server shows more shopping points. The 10 converted points must move
        // exactly: cnIntegral rises by 10 and integral falls by 10.
        settle(() -> call(token, "/v1/personal/integral/myIntegral").get("cnIntegral").getAsLong() > start.get("cnIntegral").getAsLong());
        JsonObject after = call(token, "/v1/personal/integral/myIntegral");
        assertEquals(start.get("cnIntegral").getAsLong() + 10, after.get("cnIntegral").getAsLong());
        assertEquals(start.get("integral").getAsLong() - 10, after.get("integral").getAsLong());
    }

    /** The task page opened with another site's address loads it without JavaScript or the bridge. */
    @Test
    public void aTaskPageOfAnotherSiteGetsNoBridge() throws Exception {
        // The url extra points at an outside address, which must load with JavaScript off and no
        // java interface registered.
        NoTitleBarWebViewActivity tasks = Robolectric.buildActivity(NoTitleBarWebViewActivity.class,
                new android.content.Intent().putExtra("url", "http://example.org/news.html")).setup().get();
        WebView web = tasks.findViewById(R.id.wv_ticket);
        assertEquals("http://example.org/news.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(null, shadowOf(web).getJavascriptInterface("java"));
        assertFalse(web.getSettings().getJavaScriptEnabled());
    }
}
