/*
 * Drives the app's health screens under Robolectric against StubServer. Each test logs in with
 * logIn, builds a starting activity, clicks its views and follows every launched screen with open,
 * which waits for the started intent and then builds the next activity through
 * HealthJobsSupport.open. Server state is set up or checked directly with server, which sends the
 * login token as a bearer header. stub reads what a person would see, such as a picture code or an
 * SMS code, from the server's test endpoints. Asynchronous work is waited out with settle, which
 * has a 5 000 ms limit. dialogText, find and firstRow walk view trees to find shown text and list
 * rows.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.HealthJobsSupport;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.scanbel.IphoneSettingActivity;
import com.melmera.teldabex.activity.scanbel.MyDevicesListActivity;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.teldabex.app.libbusiness.common.activity.service.mall.MallCommonActivity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health-kiosk readings, the ID card binding, check-up reports and the massage device. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordsJobsTest extends AppTestBase {

    /**
     * ID number that the kiosk test binds to 13800000002 and that the binding test types into
     * et_id, then expects back from UserInfoCenter.
     */
    private static final String ID_CARD = "110101199005011234";

    @Test
    public void kioskReadingsOfTheBoundIdCardAreShown() throws Exception {
        // The binding is made through the server before any screen opens: request a picture code,
        // read it from the stub hook, send it to get an SMS code, read that code, then save the
        // binding, which must answer m_status 0.
        String token = logIn("13800000002", "abcdef");
        server("/v1/verify/code/img", Map.of("mobile", "13800000002"), token);
        String code = stub("/stub/imgcode?mobile=13800000002").get("code").getAsString();
        server("/v1/verify_code/send", Map.of("mobile", "13800000002", "code", code), token);
        String sms = stub("/stub/sms?mobile=13800000002").get("code").getAsString();
        assertEquals(0, server("/v1/aio/save/binding", Map.of("mobile", "13800000002", "code", sms, "idCard", ID_CARD), token)
                .get("m_status").getAsInt());

        // setup() takes the hub through create, start and resume, so its views exist and the click
        // on one_machine_ll can start the kiosk screen.
        Activity hub = Robolectric.buildActivity(PersonalMyMaterialActivity.class).setup().get();
        hub.findViewById(R.id.one_machine_ll).performClick();
        Activity kiosk = open(hub, HealthMachineActivity.class);
        TextView heart = kiosk.findViewById(R.id.tv_electrocardiogram);
        // The expected text is hr_format filled with 72, the heart value this test expects for the
        // bound card; the readings load asynchronously, so the text is compared only after settle
        // sees it.
        String expected = kiosk.getString(R.string.hr_format, "72");
        settle(() -> expected.contentEquals(heart.getText()));
        assertEquals(expected, heart.getText().toString());
        assertEquals("2024-04-01 09:30", ((TextView) kiosk.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(kiosk.getString(R.string.sys_format, "128/82", "70"),
                ((TextView) kiosk.findViewById(R.id.tv_blood_pressure)).getText().toString());
        // a reading's detail page is the mobile site's, which the setting points at the stand-in
        kiosk.findViewById(R.id.ll_blood_pressure).performClick();
        // The detail page gets its address in the url extra: the server's base URL plus the
        // blood-pressure page with uid=2 for this account.
        assertEquals(StubServer.baseUrl() + "/static/aio/bp.htm?uid=2", shadowOf(kiosk).getNextStartedActivity().getStringExtra("url"));

        // a date with no readings shows the empty note and keeps the date control to pick another
        ((TextView) kiosk.findViewById(R.id.tv_date)).setText("2023-01-01");
        ((com.shizhefei.view.coolrefreshview.CoolRefreshView) kiosk.findViewById(R.id.ll_content)).setRefreshing(true);
        // Writing a date straight into tv_date and forcing a refresh makes the screen reload for
        // that date without the date picker; 2023-01-01 has no readings, so view_empty has to turn
        // visible while tv_date stays shown.
        settle(() -> kiosk.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertTrue(kiosk.findViewById(R.id.view_empty).isShown());
        assertTrue(kiosk.findViewById(R.id.tv_date).isShown());
    }

    @Test
    public void idCardIsBoundAfterThePictureAndSmsCodes() throws Exception {
        // This account has no ID card bound yet, so opening the kiosk screen raises the
        // MaterialDialog that asks for one.
        String token = logIn("13800000001", "123456");
        Activity hub = Robolectric.buildActivity(PersonalMyMaterialActivity.class).setup().get();
        hub.findViewById(R.id.one_machine_ll).performClick();
        Activity kiosk = open(hub, HealthMachineActivity.class);
        // no ID card bound yet: the kiosk page asks for one
        settle(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog's positive button starts the identity screen, which is a MallCommonActivity.
        Activity identity = open(kiosk, MallCommonActivity.class);

        ((EditText) identity.findViewById(R.id.et_id)).setText(ID_CARD);
        // tv_send_code first shows a picture-code dialog. The wait looks for iv_code inside the
        // latest dialog, so the bind prompt that ShadowDialog still holds is not mistaken for it.
        identity.findViewById(R.id.tv_send_code).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_code) != null);
        Dialog picture = ShadowDialog.getLatestDialog();
        // The picture code is read only after its dialog is showing, because that is when the code
        // was requested for this mobile.
        String pictureCode = stub("/stub/imgcode?mobile=13800000001").get("code").getAsString();
        ((EditText) picture.findViewById(R.id.et_code)).setText(pictureCode);
        // No button is pressed: the test expects the dialog to close once the typed code is
        // accepted. That triggers the SMS that the next line reads.
        settle(() -> !picture.isShowing());
        String sms = stub("/stub/sms?mobile=13800000001").get("code").getAsString();
        ((EditText) identity.findViewById(R.id.et_code)).setText(sms);
        identity.findViewById(R.id.btn_confirm).performClick();

        // The identity screen finishing marks the end of the binding. The binding is then checked
        // on both sides: the server's aio/is/binding flag and the ID card cached in
        // UserInfoCenter.
        settle(() -> identity.isFinishing());
        assertTrue(identity.isFinishing());
        assertTrue(server("/v1/aio/is/binding", Map.of(), token).get("isBinding").getAsBoolean());
        assertEquals(ID_CARD, UserInfoCenter.getInstance(identity).getIdCard());
    }

    @Test
    public void wrongPictureCodeKeepsTheCodeDialogForAnotherTry() throws Exception {
        logIn("13800000001", "123456");
        Activity hub = Robolectric.buildActivity(PersonalMyMaterialActivity.class).setup().get();
        // Goes straight to the ID card page through the quick-test navigator instead of through
        // the kiosk prompt.
        Navigators.getQuickTestNavigator().toIdCardPage(hub, "0");
        Activity identity = open(hub, MallCommonActivity.class);
        ((EditText) identity.findViewById(R.id.et_id)).setText(ID_CARD);
        // toString keeps the raw JSON of the current SMS code, so a JSON null still compares,
        // where getAsString would throw; the value is taken before any code is requested.
        String smsBefore = stub("/stub/sms?mobile=13800000001").get("code").toString();
        identity.findViewById(R.id.tv_send_code).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_code) != null);
        Dialog picture = ShadowDialog.getLatestDialog();
        // The wrong code is whichever of 1111 and 2222 differs from the right one, so it can never
        // match by chance.
        String right = stub("/stub/imgcode?mobile=13800000001").get("code").getAsString();
        ((EditText) picture.findViewById(R.id.et_code)).setText(right.equals("1111") ? "2222" : "1111");
        // A wrong code must bring up the error text while the picture dialog stays open. An SMS
        // code unchanged from smsBefore shows that no SMS was sent.
        settle(() -> dialogText("验证码错误，请重新输入") != null);
        assertNotNull(dialogText("验证码错误，请重新输入"));
        assertTrue(picture.isShowing());
        assertEquals(smsBefore, stub("/stub/sms?mobile=13800000001").get("code").toString());
    }

    @Test
    public void checkUpReportIsCreatedFilledInCommittedAndItsResultShown() throws Exception {
        String token = logIn("13800000001", "123456");
        Activity hub = Robolectric.buildActivity(PersonalMyMaterialActivity.class).setup().get();
        hub.findViewById(R.id.bodytest_profile_ll).performClick();
        // The reports screen is built from the hub's intent with its ActivityController kept, so
        // it can be paused and resumed later to reload its list.
        settle(() -> shadowOf(hub).peekNextStartedActivity() != null);
        ActivityController<MallCommonActivity> reportsScreen = Robolectric.buildActivity(MallCommonActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        Activity reports = reportsScreen.get();
        // iv_menu starts the add-report screen, where the report's name and place are typed.
        reports.findViewById(R.id.iv_menu).performClick();

        Activity add = open(reports, MallCommonActivity.class);
        ((EditText) add.findViewById(R.id.report_name)).setText("年度体检");
        ((EditText) add.findViewById(R.id.check_up_place)).setText("市医院");
        // Saving creates the report and moves on to picking its check-up items.
        add.findViewById(R.id.save_and_goto_edit_detail).performClick();

        // two items: 12 is above the first one's range, 120 below the second one's
        Activity saved = add;
        // Two passes. Pass 0 picks row 0 and enters 12. Pass 1 first presses continue_fill_in,
        // then picks row 1 and enters 120. saved always holds the screen reached after the last
        // save.
        for (int i = 0; i < 2; i++) {
            if (i > 0) {
                saved.findViewById(R.id.continue_fill_in).performClick();
            }
            Activity items = open(saved, MallCommonActivity.class);
            ListView sub = items.findViewById(R.id.sub_category);
            // Waiting for more than one adapter row makes sure both rows 0 and 1 exist before
            // either pass clicks.
            settle(() -> sub.getAdapter() != null && sub.getAdapter().getCount() > 1);
            // performItemClick gets the row view from the adapter's getView and uses i as both the
            // position and the id, the same as a tap on that row.
            sub.performItemClick(sub.getAdapter().getView(i, null, sub), i, i);

            Activity edit = open(items, MallCommonActivity.class);
            // input_style turning visible means the item has loaded and its value field can take
            // input.
            settle(() -> edit.findViewById(R.id.input_style).getVisibility() == View.VISIBLE);
            ((EditText) edit.findViewById(R.id.value)).setText(i == 0 ? "12" : "120");
            edit.findViewById(R.id.save).performClick();
            // Each save starts a screen offering continue_fill_in and finish_fill_in, which the
            // next pass or the steps after the loop press.
            saved = open(edit, MallCommonActivity.class);
        }
        saved.findViewById(R.id.finish_fill_in).performClick();
        // the saved 12 edited from the report to 5, within its range
        Activity filled = open(saved, MallCommonActivity.class);
        // The filled-in report lists its items with an edit label; the first such view is clicked
        // to reopen the item saved as 12.
        settle(() -> HealthJobsSupport.withText(filled, "编辑") != null);
        HealthJobsSupport.withText(filled, "编辑").performClick();
        Activity edit = open(filled, MallCommonActivity.class);
        // The edit screen must show the stored 12 before it is replaced, so the new 5 is not
        // overwritten by the value loading late.
        settle(() -> "12".contentEquals(((TextView) edit.findViewById(R.id.value)).getText()));
        ((EditText) edit.findViewById(R.id.value)).setText("5");
        edit.findViewById(R.id.save).performClick();
        saved = open(edit, MallCommonActivity.class);
        saved.findViewById(R.id.finish_fill_in).performClick();
        Activity detail = open(saved, MallCommonActivity.class);
        View commit = detail.findViewById(R.id.commit);
        // commit has to be both visible and enabled before the counts are read, which shows the
        // report detail has finished loading.
        settle(() -> commit.getVisibility() == View.VISIBLE && commit.isEnabled());
        TextView total = detail.findViewById(R.id.total_count);
        // Two items in total. Only one is abnormal: 12 became 5, within its range, and only 120
        // stays below the second item's range.
        assertEquals(detail.getString(R.string.check_up_total_count_format, 2), total.getText().toString());
        assertEquals(detail.getString(R.string.check_up_abnormal_count_format, 1),
                ((TextView) detail.findViewById(R.id.abnormal)).getText().toString());
        // pulled past the end, the empty next page keeps the report's counts
        PullToRefreshBase<?> list = detail.findViewById(R.id.refresh_load_more);
        // The list reports refreshing right after the drag, and that state is checked before
        // settle waits for it to end; the total must still read 2 afterwards.
        pullUp(list);
        assertTrue(list.isRefreshing());
        settle(() -> !list.isRefreshing());
        assertEquals(detail.getString(R.string.check_up_total_count_format, 2), total.getText().toString());
        commit.performClick();
        // Committing finishes the detail screen. The report list behind it is then paused and
        // resumed so it reloads and shows the new report.
        settle(() -> detail.isFinishing());

        // back on the list, it shows the committed report
        reportsScreen.pause().resume();
        settle(() -> HealthJobsSupport.withText(reports, "年度体检") != null);
        View row = HealthJobsSupport.withText(reports, "年度体检");

        // The newest report is expected first in the circle array of page 1 (page size 20). It
        // must carry the typed name, status 2, and 5 as its first result's referenceValue.
        JsonObject report = server("/v1/report/check/list", Map.of("pageNum", "1", "pageSize", "20"), token)
                .getAsJsonArray("circle").get(0).getAsJsonObject();
        assertEquals("年度体检", report.get("name").getAsString());
        assertEquals(2, report.get("status").getAsInt());
        assertEquals("5", report.getAsJsonArray("resultDetails").get(0).getAsJsonObject().get("referenceValue").getAsString());

        // once the doctor has processed it, its result can be looked up from the report
        stub("/stub/report?id=" + report.get("id").getAsLong());
        // After the stub hook call for this report's id, the clickable row is needed rather than
        // the text view: parents are climbed until the one whose parent is the RecyclerView.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity processed = open(reports, MallCommonActivity.class);
        View lookUp = processed.findViewById(R.id.look_up_result);
        // look_up_result turns visible only once the report detail has loaded in its processed
        // state.
        settle(() -> lookUp.getVisibility() == View.VISIBLE);
        lookUp.performClick();
        Activity result = open(processed, MallCommonActivity.class);
        TextView status = result.findViewById(R.id.status);
        settle(() -> "已处理".contentEquals(status.getText()));
        assertEquals("已处理", status.getText().toString());
        // The result screen is expected to show the report's reportNo as its result text.
        assertEquals(report.get("reportNo").getAsString(), ((TextView) result.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void checkUpItemValueThatIsNoWholeNumberIsRefusedWithATip() throws Exception {
        logIn("13800000001", "123456");
        Activity hub = Robolectric.buildActivity(PersonalMyMaterialActivity.class).setup().get();
        hub.findViewById(R.id.bodytest_profile_ll).performClick();
        settle(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Activity reports = Robolectric.buildActivity(MallCommonActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        reports.findViewById(R.id.iv_menu).performClick();
        Activity add = open(reports, MallCommonActivity.class);
        ((EditText) add.findViewById(R.id.report_name)).setText("年度体检");
        ((EditText) add.findViewById(R.id.check_up_place)).setText("市医院");
        add.findViewById(R.id.save_and_goto_edit_detail).performClick();
        Activity items = open(add, MallCommonActivity.class);
        ListView sub = items.findViewById(R.id.sub_category);
        settle(() -> sub.getAdapter() != null && sub.getAdapter().getCount() > 1);
        sub.performItemClick(sub.getAdapter().getView(0, null, sub), 0, 0);
        Activity edit = open(items, MallCommonActivity.class);
        settle(() -> edit.findViewById(R.id.input_style).getVisibility() == View.VISIBLE);

        ((EditText) edit.findViewById(R.id.value)).setText("5.5");
        // 5.5 is not a whole number, so save must show the tip and start no screen, which the null
        // next intent confirms.
        edit.findViewById(R.id.save).performClick();
        assertEquals("请输入有效的数字", HealthJobsSupport.lastTip());
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void massageDeviceSearchEndsInNoDeviceFound() throws Exception {
        logIn("13800000001", "123456");
        Activity devices = Robolectric.buildActivity(MyDevicesListActivity.class).setup().get();
        // The first row of the device list is expected to open the massage device's screen,
        // IphoneSettingActivity.
        firstRow(devices.findViewById(R.id.devices_recyclerview)).performClick();
        Intent next = shadowOf(devices).getNextStartedActivity();
        assertEquals(IphoneSettingActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<IphoneSettingActivity> screen = Robolectric.buildActivity(IphoneSettingActivity.class, next).setup();
        // The screen is given window focus, because the Bluetooth check there is expected to run
        // when focus arrives.
        IphoneSettingActivity massage = screen.windowFocusChanged(true).get();

        // Bluetooth is off: the screen asks to switch it on, and the user does
        settle(() -> dialogText("打开蓝牙") != null);
        dialogText("打开蓝牙").performClick();
        Intent ask = shadowOf(massage).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // The shadow adapter is switched on before RESULT_OK is delivered, so the screen sees
        // Bluetooth on when it handles the result; focus is then lost and regained to run the
        // focus-driven check again.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(massage).receiveResult(ask, Activity.RESULT_OK, null);
        screen.windowFocusChanged(false).windowFocusChanged(true);

        // it searches; no device answers, and after the search time it says so
        settle(() -> dialogText("蓝牙君在努力搜索设备中......") != null);
        assertNotNull(dialogText("蓝牙君在努力搜索设备中......"));
        // The no-device message comes only after the whole search time, so this wait allows 30 000
        // ms instead of settle's 5 000.
        HealthJobsSupport.settle(30_000, () -> dialogText("很遗憾！未搜索到可用设备哦～") != null);
        assertNotNull(dialogText("很遗憾！未搜索到可用设备哦～"));
    }

    /** A finger drags the list up twice: to its end, then past it (which loads the next page). */
    private static void pullUp(View list) {
        // 20 events make two gestures of 10 each: index 0 of each is DOWN, index 9 is UP and the
        // rest are MOVE. y starts 10 px above the bottom and rises 40 px a step, up to 360 px by
        // step 9. Times rise 30 ms an event, so the second gesture follows the first.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 20; i++) {
            int action = i % 10 == 0 ? MotionEvent.ACTION_DOWN : i % 10 == 9 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 30, action, list.getWidth() / 2f, list.getHeight() - 10 - i % 10 * 40, 0);
            list.dispatchTouchEvent(e);
            // Each MotionEvent comes from the shared pool through obtain, so it is handed back
            // once dispatched.
            e.recycle();
        }
    }

    /** The view showing this text in a dialog on screen, or null. */
    private static TextView dialogText(String text) {
        // Only dialogs still showing are searched, in the order ShadowDialog recorded them; the
        // first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                TextView v = find(d.getWindow().getDecorView(), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static TextView find(View v, String text) {
        // isShown is required so that text in a hidden or gone view doesn't count as on screen;
        // the search is depth-first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first RecyclerView inside the group. That RecyclerView ends the
     * search, giving its first child, or null when it has no rows, even if a later branch holds
     * another list.
     */
    private static View firstRow(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View c = group.getChildAt(i);
            if (c instanceof android.support.v7.widget.RecyclerView) {
                android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) c;
                return r.getChildCount() > 0 ? r.getChildAt(0) : null;
            }
            if (c instanceof ViewGroup) {
                View v = firstRow((ViewGroup) c);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Logs in as the app does (the server's token kept as the app keeps it) and loads the user's profile. */
    private static String logIn(String mobile, String password) throws Exception {
        // The one-element array lets the anonymous listener set a flag the waiting lambda can
        // read. Both callbacks set it, so either a loaded profile or an error ends the wait.
        String token = HealthJobsSupport.login(mobile, password);
        boolean[] loaded = {false};
        UserInfoCenter.getInstance(RuntimeEnvironment.getApplication()).refreshUserInfo(new UserInfoCenter.UserInfoListener() {
            @Override
            public void onUserInfoLoaded(com.h.a.model.UserCustomer userCustomer) {
                loaded[0] = true;
            }

            @Override
            public void onUserInfoError(String s) {
                loaded[0] = true;
            }
        });
        settle(() -> loaded[0]);
        return token;
    }

    private static JsonObject server(String path, Map<String, String> params, String token) {
        // The token is sent with a bearer prefix, the form the server reads for the logged-in
        // user.
        return StubServer.call(path, params, "bearer " + token);
    }

    /** A tester hook of the stand-in server: what a person would read on the screen or in an SMS. */
    private static JsonObject stub(String pathAndQuery) throws Exception {
        // Plain GET on the server's test hook; the body is decoded as UTF-8 and must be a JSON
        // object.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + pathAndQuery).openConnection();
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Activity open(Activity from, Class<? extends Activity> cls) {
        // peekNextStartedActivity leaves the intent in place, so HealthJobsSupport.open can still
        // take it after the wait.
        settle(() -> shadowOf(from).peekNextStartedActivity() != null);
        return HealthJobsSupport.open(from, cls);
    }

    private static void settle(BooleanSupplier done) {
        HealthJobsSupport.settle(5_000, done);
    }
}
