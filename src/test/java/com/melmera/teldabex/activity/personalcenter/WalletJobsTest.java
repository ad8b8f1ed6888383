/*
 * Drives the cloud money wallet screens in Robolectric against the stub server, and checks each
 * outcome against what the server returns through call. Every test logs in first. It then reaches
 * its page from Mine and the cloud money page, where fromCloudMoney clicks one button and follows
 * the MallCommonActivity that click starts. Balances are read before and after an action, so a
 * payment that stays unpaid shows as a balance unchanged within 0.001. Recharges by either pay
 * option stay unpaid, while the withdrawal and the pay password reach the server and change what
 * it reports.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.activity.service.mall.MallCommonActivity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.lastTip;
import static com.melmera.teldabex.HealthJobsSupport.login;
import static com.melmera.teldabex.HealthJobsSupport.newUser;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static com.melmera.teldabex.MineJobsSupport.follow;
import static com.melmera.teldabex.MineJobsSupport.openFromMine;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.dialogSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cloud money balance and statement, recharge, withdrawal, the pay password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WalletJobsTest extends AppTestBase {

    /**
     * Reads availableBalance from the integral endpoint as a double, so the tests compare it with
     * a 0.001 tolerance and not exactly.
     */
    private static double balance(String token) {
        return call(token, "/v1/users/integral").get("availableBalance").getAsDouble();
    }

    /** "Mine", the cloud money page, then its button with this id; the page it opens. */
    private static MallCommonActivity fromCloudMoney(int button) throws InterruptedException {
        // The cloud money page is opened fresh from Mine on each call, so the button is clicked on
        // a new page and follow returns the activity that this click started.
        CloudMoneyDetailsActivity money = openFromMine(CloudMoneyDetailsActivity.class, R.id.toCloudMoney);
        money.findViewById(button).performClick();
        return follow(money, MallCommonActivity.class);
    }

    @Test
    public void cloudMoneyShowsTheBalanceAndTheStatement() throws Exception {
        String token = login("13800000001", "123456");
        CloudMoneyDetailsActivity money = openFromMine(CloudMoneyDetailsActivity.class, R.id.toCloudMoney);
        // Either label marks the page as loaded; waiting for it first means the balance text is
        // read only after the page has filled in.
        settle(() -> withText(money, "账户充值") != null || withText(money, "充值") != null);
        // The page shows the balance with two decimals, so a server balance of 12.5 must read
        // 12.50 here.
        assertEquals(String.format("%.2f", balance(token)), ((TextView) money.findViewById(R.id.numerical)).getText().toString());
        assertNotNull(withText(money, "充值"));
    }

    @Test
    public void rechargeGoesToAlipayWhichLeavesItUnpaid() throws Exception {
        String token = login("13800000001", "123456");
        double before = balance(token);
        MallCommonActivity recharge = fromCloudMoney(R.id.btnGoCZ);
        ((EditText) recharge.findViewById(R.id.et_money)).setText("50");
        // llcheck2 picks the second pay option; the failure dialog is awaited first, so the
        // balance is read only after the pay attempt has ended.
        recharge.findViewById(R.id.llcheck2).performClick();
        recharge.findViewById(R.id.btn_pay).performClick();
        settle(() -> dialogSays("支付失败"));
        assertTrue(dialogSays("支付失败"));
        assertEquals(before, balance(token), 0.001);
    }

    @Test
    public void aRechargeAmountThatIsNoNumberIsRefusedAndThePayButtonStaysUsable() throws Exception {
        String token = login("13800000001", "123456");
        double before = balance(token);
        MallCommonActivity recharge = fromCloudMoney(R.id.btnGoCZ);
        ((EditText) recharge.findViewById(R.id.et_money)).setText(".");
        recharge.findViewById(R.id.llcheck2).performClick();
        recharge.findViewById(R.id.btn_pay).performClick();
        assertEquals("充值失败", lastTip());
        assertTrue(recharge.findViewById(R.id.btn_pay).isEnabled());
        assertEquals(before, balance(token), 0.001);
    }

    @Test
    public void rechargeByWeChatIsHandedToTheClientAndStaysUnpaid() throws Exception {
        String token = login("13800000001", "123456");
        // installWeChat comes from the base class and runs before the recharge page opens;
        // llcheck1 then picks the first pay option.
        installWeChat();
        double before = balance(token);
        MallCommonActivity recharge = fromCloudMoney(R.id.btnGoCZ);
        ((EditText) recharge.findViewById(R.id.et_money)).setText("30");
        recharge.findViewById(R.id.llcheck1).performClick();
        recharge.findViewById(R.id.btn_pay).performClick();
        // The server record appears only after the hand-off, so it is polled; isCompletePay false,
        // an open page and an unchanged balance together show the top-up was left unpaid.
        settle(() -> weChatRecharge(token) != null);
        assertFalse(weChatRecharge(token).get("isCompletePay").getAsBoolean());
        assertFalse(recharge.isFinishing());
        assertEquals(before, balance(token), 0.001);
    }

    /** The first WeChat top-up the server holds for the user, as the recharge record reads it. */
    private static JsonObject weChatRecharge(String token) {
        // Tries coupon ids 1 to 4 in turn and returns the first record whose paymetType is wx_app;
        // records without that field are skipped, and null means none of the four matched yet,
        // which keeps the settle above polling.
        for (int id = 1; id < 5; id++) {
            JsonObject record = call(token, "/v1/load/coupon/record", "couponId", String.valueOf(id));
            if (record.has("paymetType") && "wx_app".equals(record.get("paymetType").getAsString())) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void withdrawalToAnAlipayAccountIsFreeWithinTheMonthlyAllowanceAndChargedPastIt() throws Exception {
        String token = login("13800000001", "123456");
        double before = balance(token);
        MallCommonActivity withdraw = fromCloudMoney(R.id.btnGoTX);
        // rlLineCount showing marks the withdrawal page as loaded before the account dialog is
        // used.
        settle(() -> withdraw.findViewById(R.id.rlLineCount).isShown());

        // llBack1 opens the account dialog, tv_two chooses the second account kind, and its name
        // and mobile fields are filled before btn_back_open confirms it.
        withdraw.findViewById(R.id.llBack1).performClick();
        Dialog account = ShadowDialog.getLatestDialog();
        account.findViewById(R.id.tv_two).performClick();
        ((EditText) account.findViewById(R.id.et_zfbName)).setText("张健");
        ((EditText) account.findViewById(R.id.et_zfbName_Mobile)).setText("13800000001");
        account.findViewById(R.id.btn_back_open).performClick();
        ((EditText) withdraw.findViewById(R.id.et_currentMoney)).setText("1");
        // An amount of 1 falls within the monthly free allowance, so its fee reads 0.00元; after
        // this withdrawal, the same field reads 2.00元 for an amount of 2.
        assertEquals("0.00元", ((TextView) withdraw.findViewById(R.id.tvsxf)).getText().toString());
        withdraw.findViewById(R.id.btn_pay).performClick();
        // The password pad dialog is recognised by its 删除 key before any digit is pressed.
        settle(() -> dialogSays("删除"));
        View pad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Splitting on an empty pattern gives one string per character, so 123456 becomes 1, 2, 3,
        // 4, 5 and 6, each clicked as a key on the pad.
        for (String digit : "123456".split("")) {
            withText(pad, digit).performClick();
        }
        // The balance is polled until it drops, and only then checked against the exact amount of
        // 100 less.
        settle(() -> balance(token) < before);
        assertEquals(before - 100, balance(token), 0.001);

        // 我的 shows the member's own 预分润, not the money the withdrawal froze
        com.melmera.teldabex.activity.MainActivity main = org.robolectric.Robolectric.buildActivity(com.melmera.teldabex.activity.MainActivity.class).setup().get();
        // The condition is always false; the call is made only for its waiting, before the tab is
        // searched for.
        settle(() -> false);
        View mine = withText(main.findViewById(R.id.cl_main), "我的");
        // The 我的 label itself may not take clicks, so the loop climbs parents to the first
        // clickable ancestor, which is the tab to tap.
        while (!mine.isClickable()) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        settle(() -> main.findViewById(R.id.tv_yun_coins_k) != null && ((TextView) main.findViewById(R.id.tv_yun_coins_k)).getText().length() > 0);
        assertEquals("预分润:12.50", ((TextView) main.findViewById(R.id.tv_yun_coins_k)).getText().toString());

        // A second visit to the withdrawal page waits for tvFreeVal to read 100.00, then checks
        // that an amount of 2 now carries a fee of 2.00元.
        MallCommonActivity next = fromCloudMoney(R.id.btnGoTX);
        settle(() -> "100.00".equals(((TextView) next.findViewById(R.id.tvFreeVal)).getText().toString()));
        ((EditText) next.findViewById(R.id.et_currentMoney)).setText("2");
        assertEquals("2.00元", ((TextView) next.findViewById(R.id.tvsxf)).getText().toString());
    }

    @Test
    public void payPasswordIsSetWithTheSmsCodeSentToTheBoundMobile() throws Exception {
        String token = newUser();
        // The bound mobile is read from the server, so the page's prefilled et_mobile can be
        // matched and the stub SMS looked up for it.
        String mobile = call(token, "/v1/users/customer/search").getAsJsonObject("customer").get("mobile").getAsString();
        CloudMoneyDetailsActivity money = openFromMine(CloudMoneyDetailsActivity.class, R.id.toCloudMoney);
        // The pay password page is started from the cloud money page through the quick test
        // navigator with argument 0, so follow can pick it up from there.
        Navigators.getQuickTestNavigator().toPayPassword(0, money);
        MallCommonActivity page = follow(money, MallCommonActivity.class);
        settle(() -> mobile.equals(((EditText) page.findViewById(R.id.et_mobile)).getText().toString()));

        // Clicking mEtCode asks for a code, and the stub server's record for this mobile is polled
        // until it holds one.
        page.findViewById(R.id.mEtCode).performClick();
        settle(() -> sms(mobile) != null);
        ((EditText) page.findViewById(R.id.mEtCodeValue)).setText(sms(mobile));
        ((EditText) page.findViewById(R.id.mEtPwd)).setText("246810");
        ((EditText) page.findViewById(R.id.mEtRePwd)).setText("246811");
        // Passwords 246810 and 246811 differ, so the dialog refuses them before anything is saved;
        // only after the repeat is corrected can the server accept 246810.
        page.findViewById(R.id.btn_successfully).performClick();
        assertTrue(dialogSays("两次输入的提现密码不一致"));
        ((EditText) page.findViewById(R.id.mEtRePwd)).setText("246810");
        page.findViewById(R.id.btn_successfully).performClick();
        // confirm/payment is polled until its reply carries ret, then it must answer true for the
        // new password and false for 135790.
        settle(() -> call(token, "/v1/confirm/payment", "password", "246810").has("ret"));
        assertTrue(call(token, "/v1/confirm/payment", "password", "246810").get("ret").getAsBoolean());
        assertFalse(call(token, "/v1/confirm/payment", "password", "135790").get("ret").getAsBoolean());
    }

    private static String sms(String mobile) {
        // Asks the stub server's sms endpoint for this mobile's code; a JSON null code, or any
        // failure in the request or the parsing, returns null, so callers can keep polling.
        try (InputStream in = new URL(StubServer.baseUrl() + "/stub/sms?mobile=" + mobile).openStream()) {
            JsonObject o = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return o.get("code").isJsonNull() ? null : o.get("code").getAsString();
        } catch (Exception e) {
            return null;
        }
    }
}
