package com.melmera.teldabex.phasetwo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.PersonalBasicInfoActivity;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.BaseMobileBindingFragment;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A1-A8: asked to log in, password / third-party / CN login, mobile binding, register, reset, first profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void server() {
        System.setProperty("teldabex.apiBase", StubServer.start());
    }

    @Before
    public void loggedOut() {
        MyApplication.getInstance().saveToken("");
        BaseMobileBindingFragment.thridBackListener = null;
        SharePreference.setDailyCheckInDate(RuntimeEnvironment.getApplication(), new java.util.Date());
    }

    @Test
    public void aGuestAskedToLogInPicksMobileLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.corner_mark_view).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.my_list);
        assertEquals(6, menu.getAdapter().getCount());
        item(menu, main.getString(R.string.login_name_mobile)).performClick();
        assertEquals(PageType.blue_login.ordinal(), nextStarted().getIntExtra("page_type", -1));
    }

    @Test
    public void mobileLoginWithPasswordKeepsTheServersToken() throws Exception {
        Activity page = openPage(() -> Navigators.getNavigator().openBlueLogin(RuntimeEnvironment.getApplication()));
        logIn(page, "13800000002", "abcdef");
        settle(page::isFinishing);
        String token = MyApplication.getInstance().getToken();
        assertTrue(page.isFinishing());
        assertEquals("13800000002", call(token, "/v1/users/customer/search").getAsJsonObject("customer").get("mobile").getAsString());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNoTokenKept() throws Exception {
        Activity page = openPage(() -> Navigators.getNavigator().openBlueLogin(RuntimeEnvironment.getApplication()));
        logIn(page, "13800000002", "wrong1");
        settle(() -> tip() != null && tip().startsWith("登录失败"));
        assertEquals("登录失败:用户名或密码错误", tip());
        assertEquals("", MyApplication.getInstance().getToken());
    }

    @Test
    public void thirdPartyLoginEndsCancelledBackOnTheLoginTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) withText(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();
        settle(() -> main.findViewById(R.id.ivLogin) != null && main.findViewById(R.id.ivLogin).isShown());
        main.findViewById(R.id.ivLogin).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        item(ShadowDialog.getLatestDialog().findViewById(R.id.my_list), main.getString(R.string.login_name_wx)).performClick();
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("4", back.getStringExtra("skipLoginPage"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(main.getString(R.string.auth_cancel), sent.get(sent.size() - 1).getStringExtra("des"));
    }

    @Test
    public void aThirdPartyUserBindsANewMobileWithImageAndSmsCodes() throws Exception {
        String mobile = newMobile();
        SharePreference.saveInfo(RuntimeEnvironment.getApplication(), "platform", "4");
        Activity page = openPage(() -> Navigators.getPageCache().openMobileBinding(RuntimeEnvironment.getApplication(),
                4, "wx-open-" + mobile, "wx-token", "wx-union-" + mobile, 6, "circle"));
        sendSmsCode(page, mobile);
        type(page, R.id.et_verify_code, hook("/stub/sms?mobile=" + mobile));
        type(page, R.id.et_psd, "778899");
        page.findViewById(R.id.btn_register).performClick();
        settle(() -> page.isFinishing() && !MyApplication.getInstance().getToken().isEmpty());
        assertTrue(page.isFinishing());
        assertEquals(mobile, call(null, "/v1/binding/mobile/check", "openId", "wx-open-" + mobile).get("bindingMobile").getAsString());
        assertEquals(mobile, call(MyApplication.getInstance().getToken(), "/v1/users/customer/search")
                .getAsJsonObject("customer").get("mobile").getAsString());
    }

    @Test
    public void cnLoginOfAMemberWithAMobileAsksForTheWeChatMerge() throws Exception {
        Activity page = openPage(() -> Navigators.getNavigator().openCnLogin(RuntimeEnvironment.getApplication()));
        logIn(page, "13800000001", "123456");
        String cancelled = page.getString(R.string.auth_cancel);
        settle(() -> cancelled.equals(tip()));
        assertEquals(cancelled, tip());
        assertEquals("", MyApplication.getInstance().getToken());
    }

    @Test
    public void aCnMemberBindsAMobileAndLogsInToItsWeChatAccount() throws Exception {
        login("13800000001", "123456");
        Activity page = openPage(() -> Navigators.getQuickTestNavigator().toBindPage(RuntimeEnvironment.getApplication(), "123456", "CN13800000001"));
        sendSmsCode(page, "13800000002");
        type(page, R.id.et_verify_code, hook("/stub/sms?mobile=13800000002"));
        page.findViewById(R.id.btn_register).performClick();
        settle(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("13800000002", call(MyApplication.getInstance().getToken(), "/v1/users/customer/search")
                .getAsJsonObject("customer").get("mobile").getAsString());
    }

    @Test
    public void registerWithSmsImageCodeAndInviterCreatesTheAccount() throws Exception {
        String mobile = newMobile();
        Activity page = openPage(() -> Navigators.getPageCache().startRegisterActivity(RuntimeEnvironment.getApplication()));
        sendSmsCode(page, mobile);
        type(page, R.id.et_verify_code, hook("/stub/sms?mobile=" + mobile));
        type(page, R.id.et_psd, "pass01");
        type(page, R.id.et_invite_code, "INV10001");
        page.findViewById(R.id.btn_register).performClick();
        // After the automatic login the app asks for the WeChat binding, which the stand-in cancels.
        Intent back = nextStarted();
        assertEquals("4", back.getStringExtra("skipLoginPage"));
        assertEquals("小健", call(login(mobile, "pass01"), "/v1/users/customer/search").getAsJsonObject("customer").get("referee").getAsString());
    }

    @Test
    public void wrongImageAndSmsCodesAreRefused() throws Exception {
        String mobile = newMobile();
        Activity page = openPage(() -> Navigators.getPageCache().startRegisterActivity(RuntimeEnvironment.getApplication()));
        type(page, R.id.et_mobile, mobile);
        page.findViewById(R.id.btn_send_verify_code).performClick();
        EditText code = imageCodeField();
        String right = hook("/stub/imgcode?mobile=" + mobile);
        typeKeys(code, right.equals("0000") ? "1111" : "0000");
        settle(() -> tip() != null);
        assertEquals("验证码错误，请重新输入", tip());
        assertTrue(code.isShown());
        assertEquals("", code.getText().toString());
        typeKeys(code, right);
        settle(() -> sms(mobile) != null && !code.isShown());

        type(page, R.id.et_verify_code, "000000".equals(hook("/stub/sms?mobile=" + mobile)) ? "111111" : "000000");
        type(page, R.id.et_psd, "pass01");
        page.findViewById(R.id.btn_register).performClick();
        settle(() -> tip() != null && tip().startsWith("注册失败"));
        assertEquals("注册失败:验证码错误", tip());
        assertEquals("该手机号未注册", call(null, "/v1/password_forget_to_source/update", "mobile", mobile,
                "verifyCode", "1", "password", "x").get("m_errorMsg").getAsString());
    }

    @Test
    public void aForgottenPasswordIsResetBySms() throws Exception {
        String mobile = newMobile();
        call(null, "/v1/verify/code/img", "mobile", mobile);
        call(null, "/v1/verify_code/send", "mobile", mobile, "code", hook("/stub/imgcode?mobile=" + mobile));
        call(null, "/v1/register/users/create", "mobile", mobile, "password", "old001", "verifyCode", hook("/stub/sms?mobile=" + mobile));
        Activity page = openPage(() -> Navigators.getPageCache().startForgetPasswordActivity(RuntimeEnvironment.getApplication()));
        sendSmsCode(page, mobile);
        type(page, R.id.et_verify_code, hook("/stub/sms?mobile=" + mobile));
        type(page, R.id.et_psd, "new002");
        type(page, R.id.et_psd_again, "new002");
        page.findViewById(R.id.btn_register).performClick();
        settle(page::isFinishing);
        assertTrue(page.isFinishing());
        assertNotNull(login(mobile, "new002"));
    }

    @Test
    public void theFirstLoginProfileIsSaved() throws Exception {
        String mobile = newMobile();
        call(null, "/v1/verify/code/img", "mobile", mobile);
        call(null, "/v1/verify_code/send", "mobile", mobile, "code", hook("/stub/imgcode?mobile=" + mobile));
        call(null, "/v1/register/users/create", "mobile", mobile, "password", "pw0001", "verifyCode", hook("/stub/sms?mobile=" + mobile));
        String token = login(mobile, "pw0001");
        Intent first = new Intent(RuntimeEnvironment.getApplication(), PersonalBasicInfoActivity.class)
                .putExtra("isFirstLogin", true).putExtra("address", "");
        Activity page = Robolectric.buildActivity(PersonalBasicInfoActivity.class, first).setup().get();
        type(page, R.id.nickName, "晨跑者");
        type(page, R.id.height, "175");
        type(page, R.id.weight, "68");
        page.findViewById(R.id.radio_male).performClick();
        page.findViewById(R.id.birthday).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((AlertDialog) date).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> !date.isShowing());
        page.findViewById(R.id.address).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
        Dialog region = ShadowDialog.getLatestDialog();
        ((AlertDialog) region).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> !region.isShowing());
        page.findViewById(R.id.tvSave).performClick();
        settle(page::isFinishing);
        JsonObject customer = call(token, "/v1/users/customer/search").getAsJsonObject("customer");
        assertEquals("晨跑者", customer.get("nickName").getAsString());
        assertEquals("175", customer.get("height").getAsString());
        assertEquals("1", customer.get("sex").getAsString());
        assertEquals("1986-12-08", customer.get("birthdate").getAsString());
        assertTrue(page.isFinishing());
    }

    // --- steps a person takes ---

    /** Runs the navigator call the app makes and opens the page it started. */
    private static Activity openPage(Runnable navigate) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        navigate.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseCommonActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseCommonActivity.class, intent).setup().get();
    }

    private static void logIn(Activity page, String account, String password) throws Exception {
        type(page, R.id.et_username, account);
        type(page, R.id.et_pwd, password);
        page.findViewById(R.id.bt_commit).performClick();
    }

    /** Types the mobile, asks for the code, types the picture's code into the dialog and waits for the SMS. */
    private static void sendSmsCode(Activity page, String mobile) throws Exception {
        type(page, R.id.et_mobile, mobile);
        page.findViewById(R.id.btn_send_verify_code).performClick();
        EditText code = imageCodeField();
        typeKeys(code, hook("/stub/imgcode?mobile=" + mobile));
        settle(() -> sms(mobile) != null);
        settle(() -> !code.isShown());
    }

    private static EditText imageCodeField() throws Exception {
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.et_code);
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void typeKeys(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private static View item(ListView menu, String text) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            View found = withText(row, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The text of the newest tip the app showed, or null. */
    private static String tip() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View message = shown.get(i).findViewById(R.id.message);
            if (message instanceof TextView && shown.get(i).getClass().getSimpleName().equals("ColaProgressTip")) {
                return ((TextView) message).getText().toString();
            }
        }
        return null;
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    // --- the server's side: codes a person receives, the data kept ---

    private static String newMobile() {
        return "139" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static String sms(String mobile) {
        try {
            String code = hook("/stub/sms?mobile=" + mobile);
            return code == null || code.isEmpty() ? null : code;
        } catch (Exception e) {
            return null;
        }
    }

    private static String hook(String path) throws Exception {
        try (InputStream in = new URL(StubServer.baseUrl() + path).openStream()) {
            JsonObject o = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return o.get("code").isJsonNull() ? null : o.get("code").getAsString();
        }
    }

    private static JsonObject call(String token, String path, String... keyValues) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            p.put(keyValues[i], keyValues[i + 1]);
        }
        return StubServer.call(path, p, token == null ? null : "bearer " + token);
    }

    /** Gets a token the way the login screen does and keeps it where the app keeps it. */
    private static String login(String mobile, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "/oauth2/token").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("app:secret".getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("grant_type=password&username=" + mobile + "_&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String token = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("access_token").getAsString();
            MyApplication.getInstance().saveToken(token);
            return token;
        }
    }
}
