/*
 * Robolectric tests that drive the health examination screens through their views and check both
 * what is shown and what the stub server saved. A test opens an examination page in one of two
 * ways: fromMenu calls the web menu's JavaScript bridge, and exam starts the page directly with a
 * type extra. It then types or taps answers and follows each started activity with
 * HealthJobsSupport.open. The server's record list for today is polled through saved, savedHigh
 * and savedLow, inside settle, until the expected value appears or the time limit passes. All
 * record lookups need the token that logIn sets before each test.
 */
package com.melmera.teldabex.phasetwo.physical.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.HealthJobsSupport;
import com.melmera.teldabex.R;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.utils.Orientation;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone examinations, typed in where the camera gives no reading, saved for the user. */
@RunWith(RobolectricTestRunner.class)
public class PhysicalExamJobsTest extends AppTestBase {

    /**
     * Bearer token for the stub server, set before every test and read only by saved.
     */
    private String token;

    @Before
    public void logIn() throws Exception {
        // The returned token is sent as a bearer header when saved records are listed.
        token = HealthJobsSupport.login("13800000001", "123456");
    }

    @Test
    public void menuOpensAnExaminationAndItsDescription() {
        Activity exam = fromMenu("Oximeter");
        exam.findViewById(R.id.gotoDescription).performClick();
        Activity description = open(exam, TestDescriptionActivity.class);
        TextView content = description.findViewById(R.id.content);
        // The expected text comes from the stub server itself, so the test holds no copy of the
        // content; this call passes no token.
        String expected = StubServer.call("/v1/physical/description", Map.of("phySicalTypeId", "9"), null)
                .getAsJsonObject("physicalType").get("content").getAsString();
        // The content arrives after the page is set up, so settle polls first; if it never
        // matches, the assertion below reports the difference.
        settle(() -> expected.equals(content.getText().toString()));
        assertEquals(expected, content.getText().toString());
    }

    @Test
    public void heartRateCameraGivesNoReadingSoTheRateTypedInIsShownSavedAndShared() {
        Activity exam = fromMenu("HearRate");
        exam.findViewById(R.id.btn_start_examine).performClick();
        // the camera starts and stops capture at once: its no-reading report still comes, with the app's notice
        Activity camera = open(exam, XinLvCeLiangActivity.class);
        TextView notice = camera.findViewById(R.id.tv_notice);
        // The notice text is polled until it is non-empty, since the no-reading report comes after
        // capture stops.
        settle(() -> notice.length() > 0);
        assertEquals("请用指尖盖住摄像头和闪光灯", notice.getText().toString());

        // The rate is typed on the examination page, not the camera page.
        typeAndConfirm(exam, R.id.et_heart_rate, "52");
        Activity result = open(exam, ExamineResultActivity.class);
        // savedHigh gives -1 while no record of type 7 exists, so polling goes on until the saved
        // value of 52 shows up.
        settle(() -> savedHigh(7) == 52);
        assertEquals("52", ((TextView) result.findViewById(R.id.tv_heart_rate)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.tv_heart_rate_summary)).getText().toString().contains("心率过慢"));
        assertEquals(52, savedHigh(7));
        // a result has no description link (the page's description part is hidden)
        assertFalse(result.findViewById(R.id.gotoDescription).isShown());

        // The menu icon opens the share dialog; ShadowDialog hands back the latest dialog shown.
        result.findViewById(R.id.iv_menu).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(share.findViewById(R.id.wechat));
    }

    @Test
    public void bloodPressureTypedInIsSavedAsHighAndLow() {
        // The high field is filled without confirming; the low field's typeAndConfirm then clicks
        // the confirm button once both values are in place.
        Activity exam = exam(0);
        ((EditText) exam.findViewById(R.id.et_blood_pressure_high)).setText("150");
        typeAndConfirm(exam, R.id.et_blood_pressure_low, "95");
        Activity result = open(exam, ExamineResultActivity.class);
        // One server record of type 6 holds both values: 150 as high and 95 as low.
        settle(() -> savedHigh(6) == 150);
        assertEquals("150", ((TextView) result.findViewById(R.id.tv_high)).getText().toString());
        assertEquals(150, savedHigh(6));
        assertEquals(95, savedLow(6));
    }

    @Test
    public void readingsOutOfRangeAreRefusedOnTheSpot() {
        Activity exam = exam(0);
        ((EditText) exam.findViewById(R.id.et_blood_pressure_high)).setText("300");
        typeAndConfirm(exam, R.id.et_blood_pressure_low, "85");
        // Robolectric's getNextStartedActivity returns null here, so no result page was started
        // after the refusal.
        assertEquals("请输入正确的高压数值（50-250）", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exam).getNextStartedActivity());

        // Oxygen is checked only by the missing result page, not by toast text.
        Activity oxygen = exam(5);
        typeAndConfirm(oxygen, R.id.et_blood_oxygen, "20");
        assertNull(shadowOf(oxygen).getNextStartedActivity());
    }

    @Test
    public void colourVisionTestOfFiveMissedPlatesIsSavedAsSuspected() {
        Activity exam = exam(20);
        ((ViewPager) exam.findViewById(R.id.vp_examine)).setCurrentItem(2);
        settle(() -> exam.findViewById(R.id.btn_fail) != null);
        View fail = exam.findViewById(R.id.btn_fail);
        for (int i = 0; i < 5; i++) {
            fail.performClick();
        }
        // The result intent is taken by hand so its type extra can be checked before the result
        // activity is built from it.
        Intent next = shadowOf(exam).getNextStartedActivity();
        assertEquals(21, next.getIntExtra("type", -1));
        Activity result = Robolectric.buildActivity(ExamineResultActivity.class, next).setup().get();
        // saved as 1, suspected colour blindness, with a score of 0
        settle(() -> savedHigh(3) == 1);
        // The score view shows 0 because no plate was answered right.
        assertEquals(1, savedHigh(3));
        assertEquals("0", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void colourVisionAnswerTappedAgainAfterTheFifthIsIgnored() {
        Activity exam = exam(20);
        ((ViewPager) exam.findViewById(R.id.vp_examine)).setCurrentItem(2);
        settle(() -> exam.findViewById(R.id.btn_fail) != null);
        View fail = exam.findViewById(R.id.btn_fail);
        // a quick sixth tap lands before the result screen covers the test
        for (int i = 0; i < 6; i++) {
            fail.performClick();
        }
        // Robolectric's getNextStartedActivity removes the intent it returns, so the null from the
        // second call shows the six taps started exactly one result screen.
        assertEquals(21, shadowOf(exam).getNextStartedActivity().getIntExtra("type", -1));
        assertNull(shadowOf(exam).getNextStartedActivity());
    }

    @Test
    public void leavingTheHearingTestOrTheLungResultEarlyDoesNotCrash() {
        // the screen is closed while the 3-second tone still plays
        Intent hearingIntent = new Intent(RuntimeEnvironment.getApplication(), PhysicalExamineActivity.class).putExtra("type", 3);
        // The controller is kept so the activity can later be driven through its lifecycle by
        // hand.
        ActivityController<PhysicalExamineActivity> hearing = Robolectric.buildActivity(PhysicalExamineActivity.class, hearingIntent).setup();
        settle(() -> true);
        hearing.get().findViewById(R.id.btn_play).performClick();
        // The page is torn down in lifecycle order while the tone plays. Advancing the main looper
        // by 4 seconds runs any delayed work past the 3-second tone against the destroyed page.
        // The test fails only if something throws.
        hearing.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // the result is closed before its thumb moves (800 ms)
        Activity exam = exam(4);
        typeAndConfirm(exam, R.id.et_lung_volume, "3500");
        // The result page is built from the intent the examination page started, then destroyed at
        // once. Advancing 1 second passes its 800 ms delay.
        ActivityController<ExamineResultActivity> result = Robolectric.buildActivity(ExamineResultActivity.class,
                shadowOf(exam).getNextStartedActivity()).setup();
        result.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The lung reading is still saved even though its result page closed early.
        settle(() -> savedHigh(8) == 3500);
        assertEquals(3500, savedHigh(8));
    }

    @Test
    public void blinkTestAnsweredNormalThenBlinkingReadsSuspected() {
        Activity exam = fromMenu("Eyesight");
        ((ViewPager) exam.findViewById(R.id.vp_examine)).setCurrentItem(3);
        settle(() -> exam.findViewById(R.id.rb_blink) != null);
        RadioButton normal = exam.findViewById(R.id.rb_nor);
        normal.performClick();
        exam.findViewById(R.id.rb_blink).performClick();
        // Tapping blink after normal clears normal, so the two buttons act as one choice.
        assertFalse(normal.isChecked());
        exam.findViewById(R.id.btn_submit).performClick();
        Activity result = open(exam, ExamineResultActivity.class);
        // saved as 2, suspected astigmatism
        settle(() -> savedHigh(4) == 2);
        assertEquals("疑似", ((TextView) result.findViewById(R.id.tv_blink)).getText().toString());
        assertEquals(2, savedHigh(4));
    }

    @Test
    public void acuityTestStepsUpOnThreeRightAnswersAndEndsALevelBelowOnThreeWrongOnes() {
        Activity exam = exam(20);
        ((ViewPager) exam.findViewById(R.id.vp_examine)).setCurrentItem(1);
        settle(() -> exam.findViewById(R.id.acv_cell) != null);
        // Keys follow Orientation's ordinal order. A right answer presses keys[ordinal], and a
        // wrong one presses the next key round, for example ordinal 3 gives (3 + 1) % 4 = 0, which
        // is ib_left.
        int[] keys = {R.id.ib_left, R.id.ib_up, R.id.ib_right, R.id.ib_down};
        // one wrong answer at 4.0, six right ones (4.0 -> 4.1 -> 4.2), then three wrong ones at 4.2
        for (int i = 0; i < 10; i++) {
            // The shown orientation is read by reflection from the view's private field on each
            // round, because it changes after every answer.
            Orientation shown = ReflectionHelpers.getField(exam.findViewById(R.id.acv_cell), "orientation");
            // i = 0 is wrong, i = 1 to 6 are right and i = 7 to 9 are wrong, giving ten answers in
            // all.
            boolean right = i > 0 && i < 7;
            exam.findViewById(keys[(shown.ordinal() + (right ? 0 : 1)) % 4]).performClick();
        }
        Activity result = open(exam, ExamineResultActivity.class);
        settle(() -> saved(2) != null);
        // The three misses came at 4.2, so the result shows the level below, 4.1.
        assertEquals("4.1", ((TextView) result.findViewById(R.id.tv_acuity)).getText().toString());
        assertEquals("中度近视,视力在300~650度左右", ((TextView) result.findViewById(R.id.tv_des)).getText().toString());
        // A 0.001 tolerance is needed to compare the saved double with 4.1.
        assertEquals(4.1, saved(2).get("high").getAsDouble(), 0.001);
    }

    @Test
    public void hearingRangeHeardIsShownAndSaved() {
        Activity exam = exam(3);
        exam.findViewById(R.id.btn_play).performClick();
        exam.findViewById(R.id.iv_right_step).performClick();
        exam.findViewById(R.id.iv_right_step).performClick();
        exam.findViewById(R.id.btn_submit).performClick();
        Activity result = open(exam, ExamineResultActivity.class);
        // the range heard is the one recorded before the submitting click: 20 Hz up to 1020 Hz
        settle(() -> savedHigh(5) == 1020);
        assertEquals(1020, savedHigh(5));
        assertEquals(20, savedLow(5));
        assertEquals("1020", ((TextView) result.findViewById(R.id.tv_freq_high)).getText().toString());
    }

    @Test
    public void lungCapacityTypedInIsSaved() {
        Activity exam = exam(4);
        typeAndConfirm(exam, R.id.et_lung_volume, "3500");
        Activity result = open(exam, ExamineResultActivity.class);
        settle(() -> savedHigh(8) == 3500);
        assertEquals("3500", ((TextView) result.findViewById(R.id.tv_lung_volume)).getText().toString());
        assertEquals(3500, savedHigh(8));
    }

    @Test
    public void quickCheckUpEndsInSavedResultsToShare() throws Exception {
        // The entry intent is started from the application context, so it is read from the
        // application's shadow rather than an activity's.
        Navigators.getInstance().openQuickExamine(RuntimeEnvironment.getApplication());
        Intent entryIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(BaseCommonActivity.class, entryIntent).setup().get();
        entry.findViewById(R.id.btn_start_examine).performClick();
        Activity measuring = open(entry, BaseCommonActivity.class);
        // no camera reading: the page gives its estimate when the 30 seconds are up
        HealthJobsSupport.settle(40_000, () -> shadowOf(measuring).peekNextStartedActivity() != null);
        Activity result = open(measuring, BaseCommonActivity.class);
        TextView pressure = result.findViewById(R.id.tv_blood_pressure);
        TextView oxygen = result.findViewById(R.id.tv_blood_oxygen);
        // The expected text is built from whatever the server saved, so any estimate passes if
        // screen and record agree. For example, a saved 120 and 80 must show as "120/80", and a
        // saved 97 must show as "97%".
        settle(() -> pressure.getText().toString().equals(savedHigh(6) + "/" + savedLow(6))
                && oxygen.getText().toString().equals(savedHigh(9) + "%"));
        assertEquals(savedHigh(6) + "/" + savedLow(6), pressure.getText().toString());
        assertEquals(savedHigh(9) + "%", oxygen.getText().toString());

        result.findViewById(R.id.iv_menu).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void quickCheckUpCallsAMildHypertensionReadingHigh() {
        // the measuring page hands over low, high, heart rate and oxygen: 150/95 is mild hypertension
        Navigators.getQuickTestCallback().gotoQuickTestResult(RuntimeEnvironment.getApplication(), new Long[]{95L, 150L, 70L, 95L});
        Intent resultIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(BaseCommonActivity.class, resultIntent).setup().get();
        assertEquals("150/95", ((TextView) result.findViewById(R.id.tv_blood_pressure)).getText().toString());
        assertEquals("血压偏高", ((TextView) result.findViewById(R.id.tv_blood_pressure_des)).getText().toString());
    }

    /** The examination page the menu page opens for a test (the page's link calls java.requestCheck). */
    private static Activity fromMenu(String check) {
        // The menu page is loaded from UrlConfig.staticBase, and the check below confirms the
        // WebView got that URL. requestCheck is then called on the "java" interface directly, as
        // the page's link would, and the examination activity it starts is opened.
        Intent menuIntent = new Intent(RuntimeEnvironment.getApplication(), PhysicalExamineWebActivity.class)
                .putExtra("url", UrlConfig.staticBase + "/static/app/check/check_main.htm");
        Activity menu = Robolectric.buildActivity(PhysicalExamineWebActivity.class, menuIntent).setup().get();
        WebView page = menu.findViewById(R.id.wv_ticket);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/static/app/check/check_main.htm"));
        ((IJsInterface) shadowOf(page).getJavascriptInterface("java")).requestCheck(check);
        return open(menu, PhysicalExamineActivity.class);
    }

    /** The examination page of a type, as the menu and the quick page open it. */
    private static Activity exam(int type) {
        // The int "type" extra picks which examination page opens; it is not the same number as
        // the record type saved on the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhysicalExamineActivity.class).putExtra("type", type);
        Activity exam = Robolectric.buildActivity(PhysicalExamineActivity.class, intent).setup().get();
        settle(() -> true);
        return exam;
    }

    /**
     * Sets the text, then walks up the field's parents until a view holds btn_confirm, and clicks
     * that button. This clicks the field's own form button, not one elsewhere on the page. The
     * field must sit under such a view, because the walk has no other stop.
     */
    private static void typeAndConfirm(Activity exam, int field, String value) {
        EditText edit = exam.findViewById(field);
        edit.setText(value);
        View form = edit;
        while (form.findViewById(R.id.btn_confirm) == null) {
            form = (View) form.getParent();
        }
        form.findViewById(R.id.btn_confirm).performClick();
    }

    /** The user's latest result of an examination type today, as the server keeps it. */
    private JsonObject saved(int type) {
        // Today's date is formatted in the default time zone, and only today's records are listed.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray records = StubServer.call("/v1/physical/list", Map.of("time", today), "bearer " + token)
                .getAsJsonArray("physicalRecords");
        // Returns the first record in list order whose type matches.
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                return e.getAsJsonObject();
            }
        }
        // Gives null when no record matches; savedHigh and savedLow turn that into -1.
        return null;
    }

    private int savedHigh(int type) {
        JsonObject r = saved(type);
        // -1 stands for no record. It never equals the positive values the tests expect, so a
        // settle condition stays false until the record exists.
        return r == null ? -1 : r.get("high").getAsInt();
    }

    private int savedLow(int type) {
        JsonObject r = saved(type);
        return r == null ? -1 : r.get("low").getAsInt();
    }

    private static void settle(BooleanSupplier done) {
        // Every poll in this class waits up to 5 seconds unless it calls HealthJobsSupport.settle
        // with its own limit.
        HealthJobsSupport.settle(5_000, done);
    }

    /** A tone played at a mid frequency, then one a step lower: the range heard starts at the lower one. */
    @Test
    public void hearingRangeStartsAtTheLowestFrequencyPlayed() {
        Activity exam = exam(3);
        // the slider dragged to a quarter: 20 + 19980 * 0.25 = 5015 Hz
        ReflectionHelpers.callInstanceMethod(android.widget.ProgressBar.class, exam.findViewById(R.id.sb_freq), "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 25), ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        exam.findViewById(R.id.btn_play).performClick();
        // Play is enabled again once the tone has finished, so this waits out each tone.
        settle(() -> exam.findViewById(R.id.btn_play).isEnabled());
        // One step left lowers the frequency, from 5015 Hz to 4015 Hz going by the asserted
        // values.
        exam.findViewById(R.id.iv_left_step).performClick();
        exam.findViewById(R.id.btn_play).performClick();
        settle(() -> exam.findViewById(R.id.btn_play).isEnabled());
        exam.findViewById(R.id.btn_submit).performClick();
        Activity result = open(exam, ExamineResultActivity.class);
        settle(() -> savedHigh(5) == 5015);
        // The low end is the lower tone played, 4015 Hz, while the high end stays at 5015 Hz.
        assertEquals(4015, savedLow(5));
        assertEquals("4015", ((TextView) result.findViewById(R.id.tv_freq_low)).getText().toString());
    }
}
