/*
 * Drives the app's account flows end to end under Robolectric: each test opens real pages through
 * the app's navigators or MainActivity, types into their fields and clicks their buttons, then
 * checks the outcome both in the app (saved token, started intents, tip dialogs, preferences) and
 * on the stub server through call() with the resulting token. Codes the server sends, picture
 * codes and SMS codes, are read back from its /stub paths by hook(), so a test can type the right
 * code or one chosen to differ from it. WeChat identities come from system properties with the
 * stub.sharesdk prefix, set by wechatAs(). The private helpers chain: smsPage() runs openPage(),
 * then sendSmsCode(), which uses imageCodeField() and sms().
 */
package com.melmera.teldabex.phasetwo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.PersonalBasicInfoActivity;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.TiezeShare;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.activity.RootActivity;
import com.teldabex.app.libbusiness.common.fragment.BaseMobileBindingFragment;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.fragment.simple.SimpleWelcomeFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.login;
import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.points;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asked to log in, password / third-party / CN login, mobile binding, register, reset, first profile; share points. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    /** The main screens a test opened; closed after it, so that none of them hears the next test's login. */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /**
     * Calls the inherited tipsClosed() first, then takes every controller built by main() through
     * pause, stop and destroy in the order they were created.
     */
    @After
    public void closeMainScreens() throws InterruptedException {
        tipsClosed();
        mains.forEach(c -> c.pause().stop().destroy());
    }

    @Before
    public void loggedOut() {
        // An empty token is the logged-out state that the refusal tests later compare getToken()
        // against.
        MyApplication.getInstance().saveToken("");
        // The listener is a static field, so without this reset one left by an earlier test would
        // still be set.
        BaseMobileBindingFragment.thridBackListener = null;
        SharePreference.setDailyCheckInDate(RuntimeEnvironment.getApplication(), new java.util.Date());
        // Only the cancel test sets this property; clearing it keeps every other test's
        // third-party login from being cancelled.
        System.clearProperty("stub.sharesdk.cancel");
        installWeChat();
    }

    @Test
    public void aGuestAskedToLogInPicksMobileLogin() throws Exception {
        MainActivity main = main();
        // As a guest this opens the login menu dialog, whose list is searched below.
        main.findViewById(R.id.corner_mark_view).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.my_list);
        // Six entries, the same count the last test builds by hand from the login_name strings.
        assertEquals(6, menu.getAdapter().getCount());
        item(menu, main.getString(R.string.login_name_mobile)).performClick();
        // The mobile entry starts the page whose page_type extra is the blue_login ordinal.
        assertEquals(PageType.blue_login.ordinal(), nextStarted().getIntExtra("page_type", -1));
    }

    @Test
    public void mobileLoginWithPasswordKeepsTheServersToken() throws Exception {
        // openPage() clears earlier started activities, so the intent it reads is the one this
        // navigator call made.
        Activity page = openPage(() -> Navigators.getNavigator().openBlueLogin(RuntimeEnvironment.getApplication()));
        logIn(page, "13800000002", "abcdef");
        // The token is read only after the page finishes, by which time the login response has
        // been handled.
        settle(page::isFinishing);
        String token = MyApplication.getInstance().getToken();
        assertTrue(page.isFinishing());
        // The server is asked whose token it is, so the check shows the token belongs to the
        // logged-in mobile.
        assertEquals("13800000002", call(token, "/v1/users/customer/search").getAsJsonObject("customer").get("mobile").getAsString());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNoTokenKept() throws Exception {
        Activity page = openPage(() -> Navigators.getNavigator().openBlueLogin(RuntimeEnvironment.getApplication()));
        logIn(page, "13800000002", "wrong1");
        // Waits for a tip with the failure prefix, then checks its whole text.
        settle(() -> tip() != null && tip().startsWith("登录失败"));
        assertEquals("登录失败:用户名或密码错误", tip());
        assertEquals("", MyApplication.getInstance().getToken());
    }

    @Test
    public void aNewWeChatPersonGetsTheFirstProfilePageAndLaterLogsStraightIn() throws Exception {
        // A random id makes sure no earlier test's WeChat account matches, so this person is new
        // to the server.
        wechatAs(newMobile());
        MainActivity main = main();
        weChatFromTheLoginTab(main);
        assertTrue(started(PersonalBasicInfoActivity.class).getBooleanExtra("isFirstLogin", false));
        String token = MyApplication.getInstance().getToken();
        // The new person has exactly one account, of type "4".
        assertEquals(List.of("4"), accountTypes(token));

        // Logging out locally and going through WeChat again must land on the same server user.
        MyApplication.getInstance().saveToken("");
        MainActivity.loginFragment.loginByWeChat();
        settle(() -> !MyApplication.getInstance().getToken().isEmpty());
        assertEquals(call(token, "/v1/users/customer/search").getAsJsonObject("customer").get("uid"),
                call(MyApplication.getInstance().getToken(), "/v1/users/customer/search").getAsJsonObject("customer").get("uid"));
        // The second WeChat login opens no first-profile page.
        assertEquals(null, started(PersonalBasicInfoActivity.class));
    }

    @Test
    public void aCancelledThirdPartyLoginEndsBackOnTheLoginTab() throws Exception {
        // Makes the third-party login report a cancel instead of a user.
        System.setProperty("stub.sharesdk.cancel", "true");
        MainActivity main = main();
        weChatFromTheLoginTab(main);
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The cancel restarts MainActivity with skipLoginPage "4", and the last broadcast carries
        // the auth_cancel text under "des".
        assertEquals("4", back.getStringExtra("skipLoginPage"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(main.getString(R.string.auth_cancel), sent.get(sent.size() - 1).getStringExtra("des"));
    }

    @Test
    public void aWeChatPersonBindsANewMobileOnceAWrongSmsCodeIsRefused() throws Exception {
        String mobile = newMobile();
        wechatAs(mobile);
        main();
        MainActivity.loginFragment.loginByWeChat();
        settle(() -> !MyApplication.getInstance().getToken().isEmpty());
        JsonObject uid = call(MyApplication.getInstance().getToken(), "/v1/users/customer/search").getAsJsonObject("customer");
        // BindMoble starts the binding page, opened here like any navigator page.
        Activity page = openPage(() -> BindMoble.callBindMobile(RuntimeEnvironment.getApplication()));
        sendSmsCode(page, mobile);
        String right = hook("/stub/sms?mobile=" + mobile);
        // Picks a code that surely differs from the server's: if the right code is 000000 it types
        // 111111, otherwise 000000.
        type(page, R.id.et_verify_code, right.equals("000000") ? "111111" : "000000");
        type(page, R.id.et_psd, "778899");
        page.findViewById(R.id.btn_register).performClick();
        settle(() -> "注册失败:验证码错误".equals(tip()));
        assertEquals("注册失败:验证码错误", tip());
        type(page, R.id.et_verify_code, right);
        page.findViewById(R.id.btn_register).performClick();
        // After the right code the page finishes once the bind succeeds.
        settle(page::isFinishing);
        assertTrue(page.isFinishing());
        // Logging in with the bound mobile and new password must give the same uid the WeChat
        // login had.
        assertEquals(uid.get("uid"), call(login(mobile, "778899"), "/v1/users/customer/search").getAsJsonObject("customer").get("uid"));
    }

    @Test
    public void aCnMemberMergedWithWeChatLogsInWithTheCnFeatures() throws Exception {
        wechatAs(newMobile());
        Activity page = openPage(() -> Navigators.getNavigator().openCnLogin(RuntimeEnvironment.getApplication()));
        logIn(page, "13800000001", "123456");
        settle(page::isFinishing);
        // A CN login stores loginType "6" in preferences.
        assertEquals("6", SharePreference.getInfo(RuntimeEnvironment.getApplication(), "loginType", ""));
        String token = MyApplication.getInstance().getToken();
        assertEquals("13800000001", call(token, "/v1/users/customer/search").getAsJsonObject("customer").get("mobile").getAsString());
        // The CN member's accounts include type "4", showing the WeChat identity set above was
        // merged in.
        assertTrue(accountTypes(token).contains("4"));
    }

    @Test
    public void aCnMemberBindsAMobileAndLogsInToItsWeChatAccount() throws Exception {
        login("13800000001", "123456");
        // Opens the binding page for a CN member, passing the password and the CN member number.
        Activity page = openPage(() -> Navigators.getQuickTestNavigator().toBindPage(RuntimeEnvironment.getApplication(), "123456", "CN13800000001"));
        sendSmsCode(page, "13800000002");
        type(page, R.id.et_verify_code, hook("/stub/sms?mobile=13800000002"));
        page.findViewById(R.id.btn_register).performClick();
        settle(page::isFinishing);
        assertTrue(page.isFinishing());
        // After binding, the logged-in token reports the newly bound mobile.
        assertEquals("13800000002", call(MyApplication.getInstance().getToken(), "/v1/users/customer/search")
                .getAsJsonObject("customer").get("mobile").getAsString());
    }

    @Test
    public void aCnMemberWithoutAPhoneLogsInByItsNumberAndBindsOneOnceAWrongSmsCodeIsRefused() throws Exception {
        String mobile = newMobile();
        wechatAs(mobile);
        logIn(openPage(() -> Navigators.getNavigator().openCnLogin(RuntimeEnvironment.getApplication())), "80000003", "cn8003");
        // Builds the BaseCommonActivity page the CN login started, which is where the mobile gets
        // bound.
        Activity page = Robolectric.buildActivity(BaseCommonActivity.class, started(BaseCommonActivity.class)).setup().get();
        sendSmsCode(page, mobile);
        // Same trick as above for a surely wrong code, this time reading the code through sms().
        type(page, R.id.et_verify_code, "000000".equals(sms(mobile)) ? "111111" : "000000");
        page.findViewById(R.id.btn_register).performClick();
        settle(() -> "注册失败:验证码错误".equals(tip()));
        type(page, R.id.et_verify_code, sms(mobile));
        page.findViewById(R.id.btn_register).performClick();
        settle(page::isFinishing);
        JsonObject customer = call(MyApplication.getInstance().getToken(), "/v1/users/customer/search").getAsJsonObject("customer");
        // Nickname and mobile are compared as one list, so a failure shows both values.
        assertEquals(List.of("老周", mobile), List.of(customer.get("nickName").getAsString(), customer.get("mobile").getAsString()));
    }

    @Test
    public void registerWithSmsImageCodeAndInviterEndsLoggedInWithWeChatBound() throws Exception {
        String mobile = newMobile();
        wechatAs(mobile);
        register(mobile);
        // A successful registration restarts MainActivity with the "wx" extra set to "wx".
        assertEquals("wx", started(MainActivity.class).getStringExtra("wx"));
        String token = MyApplication.getInstance().getToken();
        // The inviter code typed in register() is recorded as the customer's referee.
        assertEquals("小健", call(token, "/v1/users/customer/search").getAsJsonObject("customer").get("referee").getAsString());
        // The registered account (type "2") also has the WeChat account (type "4"), in that order.
        assertEquals(List.of("2", "4"), accountTypes(token));
    }

    @Test
    public void aRegistrationWhoseWeChatIsBoundElsewhereEndsLoggedOut() throws Exception {
        // The fixed id "0002", unlike newMobile() ids, is expected by these assertions to belong
        // to another account already.
        wechatAs("0002");
        register(newMobile());
        // The registration ends on MainActivity with skipLoginPage "4" and no token saved.
        assertEquals("4", started(MainActivity.class).getStringExtra("skipLoginPage"));
        assertEquals("", MyApplication.getInstance().getToken());
    }

    @Test
    public void aMobileUserWithoutWeChatBindsItWhenAskedAndStaysLoggedIn() throws Exception {
        // registered() creates the user straight through the server API, not through the app's
        // pages.
        String mobile = registered("pw0002");
        String unionId = wechatAs(mobile);
        main();
        logIn(openPage(() -> Navigators.getNavigator().openBlueLogin(RuntimeEnvironment.getApplication())), mobile, "pw0002");
        // The wx_b preference turns "true" once WeChat binding has been handled after the password
        // login.
        settle(() -> "true".equals(SharePreference.getInfo(RuntimeEnvironment.getApplication(), "wx_b", "")));
        String token = MyApplication.getInstance().getToken();
        assertEquals(mobile, call(token, "/v1/users/customer/search").getAsJsonObject("customer").get("mobile").getAsString());
        // The second account entry is the WeChat one, whose loginName is the union id wechatAs()
        // returned.
        assertEquals(unionId, call(token, "/v1/accounts/request").getAsJsonArray("accounts").get(1).getAsJsonObject().get("loginName").getAsString());
    }

    @Test
    public void aWeChatBoundToAnotherAccountLogsTheMobileUserOut() throws Exception {
        String mobile = registered("pw0003");
        wechatAs("0002");
        main();
        logIn(openPage(() -> Navigators.getNavigator().openBlueLogin(RuntimeEnvironment.getApplication())), mobile, "pw0003");
        // With WeChat bound elsewhere, wx_b becomes "false" and the token is cleared; both are
        // awaited together.
        settle(() -> "false".equals(SharePreference.getInfo(RuntimeEnvironment.getApplication(), "wx_b", ""))
                && MyApplication.getInstance().getToken().isEmpty());
        assertEquals("", MyApplication.getInstance().getToken());
        // Logging in again shows the server kept only type "2" on the mobile account, so no
        // binding happened.
        assertEquals(List.of("2"), accountTypes(login(mobile, "pw0003")));
    }

    @Test
    public void sharingAPostToWeChatAwardsTheSharePointsOnce() throws Exception {
        String token = login(registered("pw0004"), "pw0004");
        wechatAs(newMobile());
        MainActivity main = main();
        // Points are read from the server before sharing so the award can be checked as an exact
        // difference.
        long before = points(token);
        TiezeShare.startShare(main, 1L, "低脂晚餐", "分享一道低脂晚餐", StubServer.baseUrl() + "/post/1", "");
        // The share dialog's WeChat entry shares the post; the award shows as a tip.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        settle(() -> tip() != null && tip().startsWith("成功获取积分"));
        // Exactly two points more, the award counted once.
        assertEquals(before + 2, points(token));
        assertEquals(List.of("2", "4"), accountTypes(token));
    }

    @Test
    public void wrongImageAndSmsCodesAreRefused() throws Exception {
        String mobile = newMobile();
        Activity page = openPage(() -> Navigators.getPageCache().startRegisterActivity(RuntimeEnvironment.getApplication()));
        type(page, R.id.et_mobile, mobile);
        page.findViewById(R.id.btn_send_verify_code).performClick();
        EditText code = imageCodeField();
        String right = hook("/stub/imgcode?mobile=" + mobile);
        // Types a four-digit picture code surely different from the right one: 1111 if the right
        // one is 0000, else 0000.
        typeKeys(code, right.equals("0000") ? "1111" : "0000");
        settle(() -> tip() != null);
        assertEquals("验证码错误，请重新输入", tip());
        // A refused picture code leaves the dialog open with its field emptied for another try.
        assertTrue(code.isShown());
        assertEquals("", code.getText().toString());
        typeKeys(code, right);
        // The right picture code sends the SMS and closes the dialog; both are awaited.
        settle(() -> sms(mobile) != null && !code.isShown());

        type(page, R.id.et_verify_code, "000000".equals(hook("/stub/sms?mobile=" + mobile)) ? "111111" : "000000");
        type(page, R.id.et_psd, "pass01");
        page.findViewById(R.id.btn_register).performClick();
        settle(() -> tip() != null && tip().startsWith("注册失败"));
        assertEquals("注册失败:验证码错误", tip());
        // The reset endpoint reports the mobile as unregistered, showing the refused registration
        // created no user.
        assertEquals("该手机号未注册", call(null, "/v1/password_forget_to_source/update", "mobile", mobile,
                "verifyCode", "1", "password", "x").get("m_errorMsg").getAsString());
    }

    @Test
    public void aForgottenPasswordIsResetBySms() throws Exception {
        String mobile = registered("old001");
        // Reuses the SMS page steps on the forgot-password page; the new password goes into
        // et_psd.
        Activity page = smsPage(() -> Navigators.getPageCache().startForgetPasswordActivity(RuntimeEnvironment.getApplication()), mobile, "new002");
        type(page, R.id.et_psd_again, "new002");
        page.findViewById(R.id.btn_register).performClick();
        settle(page::isFinishing);
        assertTrue(page.isFinishing());
        // Logging in with the new password must return a token.
        assertNotNull(login(mobile, "new002"));
    }

    @Test
    public void theFirstLoginProfileIsSaved() throws Exception {
        String token = login(registered("pw0001"), "pw0001");
        Intent first = new Intent(RuntimeEnvironment.getApplication(), PersonalBasicInfoActivity.class)
                .putExtra("isFirstLogin", true).putExtra("address", "");
        // Opens the profile page directly as on a first login, with an empty address extra.
        Activity page = Robolectric.buildActivity(PersonalBasicInfoActivity.class, first).setup().get();
        type(page, R.id.nickName, "晨跑者");
        type(page, R.id.height, "175");
        type(page, R.id.weight, "68");
        // Choosing female is what makes the saved sex "2".
        page.findViewById(R.id.radio_female).performClick();
        page.findViewById(R.id.birthday).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((AlertDialog) date).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> !date.isShowing());
        page.findViewById(R.id.address).performClick();
        // Waits for a dialog other than the date one to show, so the region dialog is the one
        // accepted next.
        settle(() -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
        Dialog region = ShadowDialog.getLatestDialog();
        ((AlertDialog) region).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> !region.isShowing());
        page.findViewById(R.id.tvSave).performClick();
        settle(page::isFinishing);
        JsonObject customer = call(token, "/v1/users/customer/search").getAsJsonObject("customer");
        assertEquals("晨跑者", customer.get("nickName").getAsString());
        assertEquals("175", customer.get("height").getAsString());
        assertEquals("2", customer.get("sex").getAsString());
        assertEquals("1986-12-08", customer.get("birthdate").getAsString());
        assertTrue(page.isFinishing());
    }

    // --- steps a person takes ---

    private MainActivity main() {
        // Records each controller so closeMainScreens() can destroy it after the test.
        mains.add(Robolectric.buildActivity(MainActivity.class).setup());
        return mains.get(mains.size() - 1).get();
    }

    /** Signs the WeChat stand-in in as the person with these ids; returns the union id. */
    private static String wechatAs(String id) {
        // Both properties use the same id, so the open id and union id always belong to one
        // person.
        System.setProperty("stub.sharesdk.Wechat.userID", "wx-open-" + id);
        System.setProperty("stub.sharesdk.Wechat.unionid", "wx-union-" + id);
        return "wx-union-" + id;
    }

    private static void weChatFromTheLoginTab(MainActivity main) throws Exception {
        ((View) withText(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();
        settle(() -> main.findViewById(R.id.ivLogin) != null && main.findViewById(R.id.ivLogin).isShown());
        main.findViewById(R.id.ivLogin).performClick();
        // Clears earlier starts so started() afterwards only sees activities the WeChat login
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        item(ShadowDialog.getLatestDialog().findViewById(R.id.my_list), main.getString(R.string.login_name_wx)).performClick();
    }

    /** Registers the mobile on the register page with the inviter INV10001. */
    private static void register(String mobile) throws Exception {
        Activity page = smsPage(() -> Navigators.getPageCache().startRegisterActivity(RuntimeEnvironment.getApplication()), mobile, "pass01");
        // Sets the inviter before the click, as smsPage() has already filled mobile, code and
        // password.
        type(page, R.id.et_invite_code, "INV10001");
        page.findViewById(R.id.btn_register).performClick();
    }

    /** Opens the page, types the mobile, the SMS code the server sent to it and the password. */
    private static Activity smsPage(Runnable open, String mobile, String password) throws Exception {
        Activity page = openPage(open);
        sendSmsCode(page, mobile);
        type(page, R.id.et_verify_code, hook("/stub/sms?mobile=" + mobile));
        type(page, R.id.et_psd, password);
        return page;
    }

    /** Runs the navigator call the app makes and opens the page it started. */
    private static Activity openPage(Runnable navigate) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        navigate.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once if the navigator started anything other than BaseCommonActivity, the host
        // of these pages.
        assertEquals(BaseCommonActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseCommonActivity.class, intent).setup().get();
    }

    private static void logIn(Activity page, String account, String password) throws Exception {
        type(page, R.id.et_username, account);
        type(page, R.id.et_pwd, password);
        // Clicking commit sends the login; callers wait on its outcome themselves.
        page.findViewById(R.id.bt_commit).performClick();
    }

    /** Types the mobile, asks for the code, types the picture's code into the dialog and waits for the SMS. */
    private static void sendSmsCode(Activity page, String mobile) throws Exception {
        type(page, R.id.et_mobile, mobile);
        // Asking for the code first opens the picture-code dialog.
        page.findViewById(R.id.btn_send_verify_code).performClick();
        EditText code = imageCodeField();
        typeKeys(code, hook("/stub/imgcode?mobile=" + mobile));
        // The SMS is awaited first; the dialog closes after the picture code is accepted.
        settle(() -> sms(mobile) != null);
        settle(() -> !code.isShown());
    }

    private static EditText imageCodeField() throws Exception {
        // The latest dialog must both hold et_code and be showing before the field is returned.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.et_code);
    }

    /**
     * Sets the whole text at once, for fields that need no per-key handling.
     */
    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Appends one character at a time, so a TextWatcher on the field sees each key arrive, as with
     * typing; "0000" makes four appends.
     */
    private static void typeKeys(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private static View item(ListView menu, String text) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Builds each row fresh from the adapter and searches it for the text, so the menu
            // needs no layout pass.
            View row = menu.getAdapter().getView(i, null, menu);
            View found = withText(row, text);
            if (found != null) {
                return found;
            }
        }
        // A missing entry fails the test with its text.
        throw new AssertionError("no menu entry " + text);
    }


    /** The text of the newest tip the app showed, or null. */
    private static String tip() {
        // Walks shown dialogs newest first and takes the first ColaProgressTip with a TextView
        // message.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View message = shown.get(i).findViewById(R.id.message);
            if (message instanceof TextView && shown.get(i).getClass().getSimpleName().equals("ColaProgressTip")) {
                return ((TextView) message).getText().toString();
            }
        }
        return null;
    }



    /** The next started activity of the class, or null when none starts. */
    private static Intent started(Class<?> cls) throws InterruptedException {
        // A one-element array lets the settle lambda hand its result out.
        Intent[] found = new Intent[1];
        settle(() -> {
            // Each started intent is taken off the queue whether it matches or not, so
            // non-matching starts are gone for later checks.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    // --- the server's side: codes a person receives, the data kept ---

    /** A new user registered with the server by SMS; returns the mobile. */
    private static String registered(String password) throws Exception {
        // Three server calls in the order the app makes them: ask for a picture code, send the SMS
        // with that code, register with the SMS code.
        String mobile = newMobile();
        call(null, "/v1/verify/code/img", "mobile", mobile);
        call(null, "/v1/verify_code/send", "mobile", mobile, "code", hook("/stub/imgcode?mobile=" + mobile));
        call(null, "/v1/register/users/create", "mobile", mobile, "password", password, "verifyCode", hook("/stub/sms?mobile=" + mobile));
        return mobile;
    }

    private static List<String> accountTypes(String token) {
        List<String> types = new ArrayList<>();
        // Collects accountType values in the order the server lists the accounts.
        call(token, "/v1/accounts/request").getAsJsonArray("accounts").forEach(a -> types.add(a.getAsJsonObject().get("accountType").getAsString()));
        return types;
    }

    private static String newMobile() {
        // Adds 10000000 to a value below 89999999, so the suffix always has eight digits;
        // Math.random() of 0.5 gives 54999999, making 13954999999.
        return "139" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static String sms(String mobile) {
        try {
            String code = hook("/stub/sms?mobile=" + mobile);
            // Missing, empty or failing lookups all give null, so settle() keeps polling until the
            // SMS exists.
            return code == null || code.isEmpty() ? null : code;
        } catch (Exception e) {
            return null;
        }
    }

    private static String hook(String path) throws Exception {
        try (InputStream in = new URL(StubServer.baseUrl() + path).openStream()) {
            // Reads the whole body as JSON and returns its "code" field, or null when that field
            // is JSON null.
            JsonObject o = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return o.get("code").isJsonNull() ? null : o.get("code").getAsString();
        }
    }

    @Test
    public void theWelcomePageWithoutATokenGoesOnToTheLoginPage() throws Exception {
        // Registers the welcome page with the router before RootActivity starts it.
        FragmentRouter.getInstance().registerFragment(SimpleWelcomeFragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(RootActivity.class).setup();
        Activity welcome = Robolectric.buildActivity(BaseCommonActivity.class, nextStarted()).setup().get();
        // With the token emptied in loggedOut(), the welcome page finishes and the next start is
        // the login page.
        settle(welcome::isFinishing);
        assertEquals(PageType.login.ordinal(), nextStarted().getIntExtra("page_type", -1));
    }

    @Test
    public void theLoginMenuOpenedWithoutACancelListenerClosesOnCancel() throws Exception {
        MainActivity main = main();
        List<String> menu = new ArrayList<>();
        // The same six login_name strings, in menu order, that the guest's login menu shows.
        for (int id : new int[]{R.string.login_name_login, R.string.login_name_wx, R.string.login_name_sina,
                R.string.login_name_qq, R.string.login_name_mobile, R.string.login_name_cn}) {
            menu.add(main.getString(id));
        }
        com.teldabex.app.libbusiness.common.utils.CommentUtil.publicPopupWindow(main, menu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        // The cancel button closes the dialog even though no cancel listener was passed.
        assertTrue(!dialog.isShowing());
    }

}
