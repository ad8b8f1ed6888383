/*
 * Robolectric tests that drive the "Mine" tab and the screens it opens against a stub server, with
 * a 360dp wide, 1600dp tall device configuration. Each test first gets a token, from newUser or
 * from login on a seeded account. It then opens a screen through openFromMine, fromSettings or
 * fromShareMenu, or builds the activity directly, and clicks or types into its views. settle polls
 * until asynchronous work shows up in the views. The outcome is then checked twice: in the UI, and
 * on the server through call(token, path), which the helpers me and cashback wrap.
 */
package com.melmera.teldabex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.personalcenter.CustomerServiceCenterActivity;
import com.melmera.teldabex.activity.personalcenter.PersonalMyCollectionActivity;
import com.melmera.teldabex.activity.personalcenter.PersonalMyCollectionTieziActivity;
import com.melmera.teldabex.activity.personalcenter.ServiceBindActivity;
import com.melmera.teldabex.activity.personalcenter.SettingsActivity;
import com.melmera.teldabex.activity.personalcenter.UpdateUserinfoAndPwdActivity;
import com.melmera.teldabex.activity.personalcenter.skinsActivity;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.activity.service.mall.MallCommonActivity;
import com.teldabex.app.libbusiness.common.activity.service.mcservice.McSrvCommonActivity;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.call;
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
import static org.robolectric.Shadows.shadowOf;

/** The "Mine" tab and what it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MineJobsTest extends AppTestBase {

    /**
     * Each call is a fresh request, so tests call this again after an action to read the server's
     * updated customer record rather than a cached copy.
     */
    private static JsonObject me(String token) {
        return call(token, "/v1/users/customer/search").getAsJsonObject("customer");
    }

    /**
     * Walks the message list in server order and returns the first message whose title equals
     * "返现活动" exactly, or null when none matches.
     */
    private static JsonObject cashback(String token) {
        for (com.google.gson.JsonElement m : call(token, "/v1/user/message/list").getAsJsonArray("messages")) {
            if ("返现活动".equals(m.getAsJsonObject().get("title").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returning "" for a missing view lets settle predicates compare text before the view is
     * inflated; the check simply fails and is polled again.
     */
    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The settings screen, then the entry with this id. */
    private static <T extends Activity> T fromSettings(Class<T> screen, int entry) throws InterruptedException {
        // Each caller reaches Settings through the Mine tab's rl_set entry, so the Mine path is
        // exercised every time; follow then returns the activity of the requested class that the
        // clicked entry started.
        SettingsActivity settings = openFromMine(SettingsActivity.class, R.id.rl_set);
        settings.findViewById(entry).performClick();
        return follow(settings, screen);
    }

    @Test
    public void mineShowsTheUsersNameAndPoints() throws Exception {
        String token = newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "我的" label found under cl_main need not be clickable itself, so the loop climbs
        // parents until it reaches the clickable tab container.
        View mine = withText(main.findViewById(R.id.cl_main), "我的");
        while (!mine.isClickable()) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        String name = me(token).get("nickName").getAsString();
        // Waits for the asynchronously loaded nickname; the assert repeats the check so that a
        // failure reports expected and actual text.
        settle(() -> name.equals(text(main, R.id.tv_nickname)));
        assertEquals(name, text(main, R.id.tv_nickname));
        // Points are compared as their decimal string, e.g. an integral of 120 must read "120" in
        // tv_integral.
        long points = call(token, "/v1/personal/integral/myIntegral").get("integral").getAsLong();
        settle(() -> String.valueOf(points).equals(text(main, R.id.tv_integral)));
        assertEquals(String.valueOf(points), text(main, R.id.tv_integral));
    }

    @Test
    public void loginPasswordIsChangedFromTheSettings() throws Exception {
        // The old password typed below is "123456", the password this test relies on the new
        // account having.
        String token = newUser();
        String mobile = me(token).get("mobile").getAsString();
        UpdateUserinfoAndPwdActivity page = fromSettings(UpdateUserinfoAndPwdActivity.class, R.id.loginPwd);
        ((EditText) page.findViewById(R.id.tv_old_psd)).setText("123456");
        ((EditText) page.findViewById(R.id.tv_new_psd)).setText("654321");
        ((EditText) page.findViewById(R.id.tv_new_psd2)).setText("654321");
        // On the page opened for the login password, the profile section userInfo stays hidden.
        assertFalse(page.findViewById(R.id.userInfo).isShown());
        page.findViewById(R.id.tv_menu).performClick();
        settle(page::isFinishing);
        assertTrue(page.isFinishing());
        // The change is proved on the server: logging in with the new password must return a
        // token.
        assertNotNull(login(mobile, "654321"));
    }

    @Test
    public void savingTheProfileOfAUserWithoutABloodTypeLeavesItUnset() throws Exception {
        String token = newUser();
        UpdateUserinfoAndPwdActivity page = fromSettings(UpdateUserinfoAndPwdActivity.class, R.id.userInfo);
        String name = me(token).get("nickName").getAsString();
        // Saving only after the form shows the server's nickname means tv_menu submits loaded
        // data, not an unfilled form.
        settle(() -> name.equals(text(page, R.id.et_nickname)));
        page.findViewById(R.id.tv_menu).performClick();
        settle(page::isFinishing);
        assertTrue(page.isFinishing());
        com.google.gson.JsonElement blood = me(token).get("blood");
        // No blood type was chosen, so the test accepts a missing field, a JSON null or an empty
        // string, and fails on any other value.
        assertTrue(blood == null || blood.isJsonNull() || blood.getAsString().isEmpty());
    }

    @Test
    public void bindingPageShowsTheBoundMobileAndBindsQqFromItsNamedSwitch() throws Exception {
        String token = newUser();
        ServiceBindActivity page = fromSettings(ServiceBindActivity.class, R.id.rl_service_bind);
        // This wait uses a limit of 10_000 instead of settle's default.
        settle(10_000, () -> "已绑定".equals(text(page, R.id.switch_button_shouji)));
        assertEquals("已绑定", text(page, R.id.switch_button_shouji));
        assertEquals(me(token).get("mobile").getAsString(), text(page, R.id.tv_shouji));
        assertEquals("去绑定", text(page, R.id.switch_button_qq));
        assertNotNull(withText(page, "QQ"));

        page.findViewById(R.id.switch_button_qq).performClick();
        settle(10_000, () -> "已绑定".equals(text(page, R.id.switch_button_qq)));
        // The account list's JSON text must contain accountType "3" after the QQ switch was
        // clicked.
        assertTrue(call(token, "/v1/accounts/request").toString().contains("\"accountType\":\"3\""));
        assertEquals("已绑定", text(page, R.id.switch_button_qq));
        // The predicate is never true, so this waits out its whole limit and lets pending work run
        // before the token is checked for being unchanged.
        settle(() -> false);
        assertEquals(token, MyApplication.getInstance().getToken());
    }

    /** A wrong picture code typed in one go on the cloud-password page: every box shows it, then the spinner goes. */
    @Test
    public void aWrongPictureCodeFillsEveryBoxAndLeavesTheCloudPasswordPageFree() throws Exception {
        String token = newUser();
        String mobile = me(token).get("mobile").getAsString();
        UpdateUserinfoAndPwdActivity page = fromSettings(UpdateUserinfoAndPwdActivity.class, R.id.cloudMoneyPwd);
        // The form is ready once et_phone holds the user's mobile; sending the code earlier would
        // not use the loaded number.
        settle(() -> mobile.equals(text(page, R.id.et_phone)));
        page.findViewById(R.id.btn_send_code).performClick();
        // Waits for a dialog that is showing and has the code1 box, which identifies the
        // picture-code dialog among any others.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.code1) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        String shown;
        // The stub server reveals the real picture code for this mobile as JSON {"code": ...}, so
        // the test can choose one that is surely wrong.
        try (InputStream in = new URL(StubServer.baseUrl() + "/stub/imgcode?mobile=" + mobile).openStream()) {
            shown = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("code").getAsString();
        }
        // Uses "1234" unless that is the real code, in which case "5678"; either way it differs
        // from the shown code.
        String wrong = "1234".equals(shown) ? "5678" : "1234";
        ((EditText) dialog.findViewById(R.id.et_code)).setText(wrong);
        // Text typed into et_code is mirrored one character per box, so "1234" shows as
        // "1","2","3","4" and concatenates back to the typed string.
        assertEquals(wrong, ((TextView) dialog.findViewById(R.id.code1)).getText().toString()
                + ((TextView) dialog.findViewById(R.id.code2)).getText() + ((TextView) dialog.findViewById(R.id.code3)).getText()
                + ((TextView) dialog.findViewById(R.id.code4)).getText());
        // Rejection is detected by et_code being cleared; the dialog must stay open and no
        // ColaProgress spinner may remain showing.
        settle(() -> ((EditText) dialog.findViewById(R.id.et_code)).getText().length() == 0);
        assertTrue(dialog.isShowing());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d instanceof com.teldabex.app.libbusiness.common.utils.ColaProgress));
    }

    @Test
    public void aRemovedFavouriteGoodsLeavesTheOtherListedOnce() throws Exception {
        String token = newUser();
        // Favourites of type 3 with ids 1 and 4, which the stub lists under the two goods names
        // below.
        call(token, "/v1/collect/add", "type", "3", "id", "1");
        call(token, "/v1/collect/add", "type", "3", "id", "4");
        String goods = "复合维生素片 60片";
        String removed = "维生素C泡腾片";
        PersonalMyCollectionActivity collection = openFromMine(PersonalMyCollectionActivity.class, R.id.my_favourite);
        collection.findViewById(R.id.ll_goods).performClick();
        MallCommonActivity list = follow(collection, MallCommonActivity.class);
        // Both rows must be present before removal, otherwise the later absence check would prove
        // nothing.
        settle(() -> withText(list, goods) != null && withText(list, removed) != null);

        ((View) withText(list, removed).getParent()).findViewById(R.id.iv_more).performClick();
        // The cancel entry lives in the popup opened by the row's iv_more button, so it is taken
        // from the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_favorite).performClick();
        settle(() -> withText(list, removed) == null);
        // Counts shown TextViews in the whole window, so a row repeated after the list refreshes
        // would give 2 and fail.
        assertEquals(1, shown(list.getWindow().getDecorView(), goods));
        // The server must agree: one goods favourite remains.
        assertEquals(1, call(token, "/v1/self/fava/list", "type", "3").getAsJsonArray("selfFavaGoodsList").size());
    }

    @Test
    public void aRemovedFavouriteShopLeavesTheListAndFavouriteServicesShowTheirNames() throws Exception {
        String token = newUser();
        // Types 4 and 5 add two shops and two services; the shop and service names checked below
        // are what the stub returns for these ids.
        call(token, "/v1/collect/add", "type", "4", "id", "1");
        call(token, "/v1/collect/add", "type", "4", "id", "2");
        call(token, "/v1/collect/add", "type", "5", "id", "1");
        call(token, "/v1/collect/add", "type", "5", "id", "2");
        PersonalMyCollectionActivity collection = openFromMine(PersonalMyCollectionActivity.class, R.id.my_favourite);
        collection.findViewById(R.id.ll_shops).performClick();
        MallCommonActivity shops = follow(collection, MallCommonActivity.class);
        settle(() -> withText(shops, "健行器械店") != null);
        ((View) withText(shops, "健行器械店").getParent()).findViewById(R.id.btn_cancel_favorite).performClick();
        settle(() -> withText(shops, "健行器械店") == null);
        assertNotNull(withText(shops, "康源旗舰店"));
        // The key is spelled "selfStroeList" as the server sends it.
        assertEquals(1, call(token, "/v1/self/fava/list", "type", "4").getAsJsonArray("selfStroeList").size());

        // The same collection screen is reused, and follow picks up the services activity it
        // starts next.
        collection.findViewById(R.id.ll_service).performClick();
        Activity services = follow(collection, McSrvCommonActivity.class);
        settle(() -> withText(services, "100元代金券") != null);
        assertNotNull(withText(services, "基础体检套餐"));
    }

    /** How many shown texts read exactly this. */
    private static int shown(View v, String text) {
        // A view counts 1 only when it is a shown TextView whose text equals the given string
        // exactly; for a ViewGroup, the counts of all children are added depth-first.
        int n = v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()) ? 1 : 0;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                n += shown(((android.view.ViewGroup) v).getChildAt(i), text);
            }
        }
        return n;
    }

    @Test
    public void favouritePostsAreListed() throws Exception {
        String token = newUser();
        call(token, "/v1/collect/add", "type", "1", "invitationId", "2");
        PersonalMyCollectionActivity collection = openFromMine(PersonalMyCollectionActivity.class, R.id.my_favourite);
        collection.findViewById(R.id.tiezi).performClick();
        PersonalMyCollectionTieziActivity posts = follow(collection, PersonalMyCollectionTieziActivity.class);
        settle(() -> withText(posts, "无糖早餐推荐") != null);
        assertNotNull(withText(posts, "燕麦+鸡蛋+牛奶。"));
    }

    /** A cashback message opens the address list; the address picked there is sent for it; then all are marked read. */
    @Test
    public void aCashbackMessageTakesThePickedAddressAndAllAreMarkedRead() throws Exception {
        // A seeded account is used instead of a new user because it already holds the cashback
        // message checked below.
        String token = login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The corner mark becomes visible once unread messages have loaded; it is the entry to the
        // message list.
        settle(() -> main.findViewById(R.id.corner_mark_view).isShown());
        main.findViewById(R.id.corner_mark_view).performClick();
        BaseCommonActivity messages = follow(main, BaseCommonActivity.class);
        settle(() -> withText(messages, "返现活动") != null);
        View row = withText(messages, "返现活动");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row starts the address picker for a result. Robolectric does not run it, so the test
        // builds that activity from the captured intent.
        ShadowActivity.IntentForResult pick = shadowOf(messages).getNextStartedActivityForResult();
        MallCommonActivity addresses = Robolectric.buildActivity(MallCommonActivity.class, pick.intent).setup().get();
        ListView lv = addresses.findViewById(R.id.lv);
        // Waits for more than one address row before row 0 is used.
        settle(() -> lv.getCount() > 1);
        // Row 0 is built straight from the adapter; unchecking first guarantees that
        // setChecked(true) is a real change, so the checked-change listener fires even if the box
        // started checked.
        CheckBox box = lv.getAdapter().getView(0, null, lv).findViewById(R.id.cb);
        box.setChecked(false);
        box.setChecked(true);
        // Picking an address finishes the picker; its result intent is then delivered back to the
        // messages screen as the system would.
        settle(addresses::isFinishing);
        shadowOf(messages).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        settle(() -> cashback(token).has("addressId"));
        // The address picked from row 0 must have been sent as addressId 1 on the cashback
        // message.
        assertEquals(1, cashback(token).get("addressId").getAsLong());

        withText(messages, "全部标记已读").performClick();
        // Marking all as read asks for confirmation first; its positive button sends the request,
        // after which the unread count must be 0.
        settle(() -> dialogSays("标记所有消息为已读？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        settle(() -> call(token, "/v1/user/message/list").get("unreadMessageNo").getAsLong() == 0);
        assertEquals(0, call(token, "/v1/user/message/list").get("unreadMessageNo").getAsLong());
    }

    /** From the share page's menu a new user fills in an inviter's code (a wrong one is refused); the inviter's list shows the new friend. */
    @Test
    public void anInviterCodeFilledInFromTheShareMenuPutsTheUserInTheInvitersList() throws Exception {
        String token = newUser();
        BaseCommonActivity form = fromShareMenu("填写邀请码");
        // The first visible input that is not the search box is the code field.
        EditText code = (EditText) findInput(form.getWindow().getDecorView());
        // An unknown code must be refused with a dialog before a valid one is tried.
        code.setText("INV99999");
        withText(form, "提交").performClick();
        settle(() -> dialogSays("邀请码不存在"));
        assertTrue(dialogSays("邀请码不存在"));
        code.setText("INV10002");
        withText(form, "提交").performClick();
        // Waits until the server records a non-null referee, whose name must be the inviter's.
        settle(() -> me(token).has("referee") && !me(token).get("referee").isJsonNull());
        assertEquals("阿青", me(token).get("referee").getAsString());

        // Switches the app's login to the inviter; me(token) below still reads the new user
        // through the earlier token.
        login("13800000002", "abcdef");
        BaseCommonActivity invited = fromShareMenu("邀请详情");
        String name = me(token).get("nickName").getAsString();
        settle(() -> withText(invited, name) != null);
        assertNotNull(withText(invited, name));
    }

    /** 我的 › 邀请好友, then the entry of its menu with this text. */
    private static BaseCommonActivity fromShareMenu(String entry) throws InterruptedException {
        // Opens the invitation page from Mine, opens its menu, waits for the popup to contain the
        // entry text, clicks it and returns the page that opens.
        BaseCommonActivity share = openFromMine(BaseCommonActivity.class, R.id.invitation_ll);
        share.findViewById(R.id.iv_menu).performClick();
        settle(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry).performClick();
        return follow(share, BaseCommonActivity.class);
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToMine() throws Exception {
        newUser();
        SettingsActivity settings = openFromMine(SettingsActivity.class, R.id.rl_set);
        // rl_exit asks for confirmation; its positive button logs out.
        settings.findViewById(R.id.rl_exit).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity mine = follow(settings, MainActivity.class);
        // Logout restarts MainActivity with skipLoginPage "4", and the stored token becomes "".
        assertEquals("4", mine.getIntent().getStringExtra("skipLoginPage"));
        assertEquals("", MyApplication.getInstance().getToken());
    }

    @Test
    public void feedbackIsSentFromTheCustomerServiceCentre() throws Exception {
        newUser();
        CustomerServiceCenterActivity centre = fromSettings(CustomerServiceCenterActivity.class, R.id.customer_service_center);
        // The t2 entry opens the question form.
        centre.findViewById(R.id.t2).performClick();
        BaseCommonActivity question = follow(centre, BaseCommonActivity.class);
        ((EditText) findInput(question.getWindow().getDecorView())).setText("希望增加夜间模式");
        withText(question, "提交").performClick();
        settle(() -> dialogSays("您的反馈已提交成功"));
        assertTrue(dialogSays("您的反馈已提交成功"));
        // The stub's feedback endpoint returns what it received, so the submitted text must appear
        // in it.
        try (InputStream in = new URL(StubServer.baseUrl() + "/stub/feedback").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("希望增加夜间模式"));
        }
    }

    @Test
    public void settingsOfferTheNewVersionAndKeepTheChosenTheme() throws Exception {
        newUser();
        SettingsActivity settings = openFromMine(SettingsActivity.class, R.id.rl_set);
        // The upgrade check shows a dialog with the new version's notes, found by the text
        // "修复已知问题".
        settings.findViewById(R.id.rl_upgrade).performClick();
        settle(() -> dialogSays("修复已知问题"));
        assertTrue(dialogSays("修复已知问题"));

        // Dismissed so that it does not remain in the way of the theme screen that opens next.
        ShadowDialog.getLatestDialog().dismiss();
        settings.findViewById(R.id.rl_theme).performClick();
        skinsActivity skins = follow(settings, skinsActivity.class);
        skins.findViewById(R.id.rdob_red).performClick();
        // Choosing red stores skinType "1" in preferences; "0" is what getInfo returns when
        // nothing is stored.
        assertEquals("1", SharePreference.getInfo(skins, "skinType", "0"));
    }

    private static View findInput(View v) {
        // Depth-first, in child order: returns the first shown EditText other than et_search_box,
        // or null when there is none.
        if (v instanceof EditText && v.isShown() && v.getId() != R.id.et_search_box) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findInput(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A later save of the basic profile (not the first login's) sends the nickname typed in. */
    @Test
    public void aLaterSaveOfTheBasicProfileSendsTheNickname() throws Exception {
        // The page is built directly and without the first-login flag, so tvSave takes the
        // later-save path.
        String token = newUser();
        // opened without the first-login flag, as CommonUtils opens it for a user with no height stored
        Activity page = Robolectric.buildActivity(com.melmera.teldabex.activity.PersonalBasicInfoActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.nickName)).setText("晨跑者");
        ((EditText) page.findViewById(R.id.height)).setText("175");
        ((EditText) page.findViewById(R.id.weight)).setText("68");
        // The birthday picker is accepted with its default date, and the test waits for it to
        // close before the region picker opens.
        page.findViewById(R.id.birthday).performClick();
        android.app.Dialog date = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) date).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> !date.isShowing());
        page.findViewById(R.id.address).performClick();
        // Waits for a showing dialog other than the date picker, which is the region picker.
        settle(() -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog region = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) region).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> !region.isShowing());
        page.findViewById(R.id.tvSave).performClick();
        settle(page::isFinishing);
        assertTrue(page.isFinishing());
        // Both typed values must reach the server: height "175" and nickname "晨跑者".
        assertEquals("175", me(token).get("height").getAsString());
        assertEquals("晨跑者", me(token).get("nickName").getAsString());
    }
}
