/*
 * Opens MainActivity's health dashboard in Robolectric against the stub server. It checks what the
 * dashboard shows for a logged-in member, a guest and a new user, and which pages it starts.
 * checkedInToday runs before each test to set the day's check-in date and clear a static login
 * flag that earlier tests may leave set. Views are looked up from the window's decor view, and
 * started pages are read with nextStarted after clearStarted. Web pages are driven by fetching
 * their URLs from the stub server and calling the JavaScript bridge. A dashboard held in an
 * ActivityController is paused and resumed before the changed state is awaited.
 */
package com.melmera.teldabex.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.DoctorActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.NoCacheTitleBarWebViewActivity;
import com.melmera.teldabex.activity.health.ZiceActivity;
import com.melmera.teldabex.dialog.CheckInResultDialog;
import com.melmera.teldabex.js.IJsInterface;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.lbs.LocationService;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.clearStarted;
import static com.melmera.teldabex.HealthJobsSupport.login;
import static com.melmera.teldabex.HealthJobsSupport.newUser;
import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.points;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health dashboard (tab 0 of MainActivity), the daily check-in, tasks, questionnaire and doctor. */
@RunWith(RobolectricTestRunner.class)
public class HealthHomeJobsTest extends AppTestBase {

    @Before
    public void checkedInToday() throws Exception {
        // The check-in dialog belongs to the check-in job; the other jobs start on a day already checked in.
        SharePreference.setDailyCheckInDate(RuntimeEnvironment.getApplication(), new java.util.Date());
        // A login made by another test in this JVM leaves MainActivity's static login state at "1".
        java.lang.reflect.Field loginStatus = MainActivity.class.getDeclaredField("loginStatus");
        // loginStatus is private and static, so it is set through reflection with a null target
        // object.
        loginStatus.setAccessible(true);
        loginStatus.set(null, "0");
    }

    private static String text(Activity main, int id) {
        // Returns null when no view has this id, and casts any view it finds to TextView.
        View v = withId(main, id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static View withId(Activity main, int id) {
        // Searching from the decor view reaches the views inside the dashboard's fragments, not
        // only the activity's own layout.
        return main.getWindow().getDecorView().findViewById(id);
    }

    private static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void dashboardShowsTheUsersGradeStepsQuestionnaireTasksAndPosts() throws Exception {
        String token = login("13800000001", "123456");
        String nickName = call(token, "/v1/users/customer/search").getAsJsonObject("customer").get("nickName").getAsString();
        // The location service runs as a bound service, as the launch screen starts it.
        Application app = RuntimeEnvironment.getApplication();
        // The service is created by Robolectric and its binder is registered for its component
        // name, so a bindService from LocationHelper receives this instance.
        LocationService location = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), location.onBind(new Intent()));
        LocationHelper.getInstance().startLocation(app);
        MainActivity main = openMain();
        // Name, task count and steps arrive separately, so all three are awaited together before
        // any of them is asserted.
        settle(() -> nickName.equals(text(main, R.id.nickName)) && text(main, R.id.taskCount).startsWith("(已完成")
                && "6800步".equals(text(main, R.id.step_textView1)));
        assertEquals(nickName, text(main, R.id.nickName));
        assertEquals(View.VISIBLE, withId(main, R.id.denglu).getVisibility());
        assertEquals("82", text(main, R.id.healthScore));
        assertEquals("重测", text(main, R.id.chongPing));
        assertEquals("6800步", text(main, R.id.step_textView1));
        // The task count reads (已完成n/2) with a single digit n, for example (已完成0/2), to match the
        // two tasks in the list.
        assertTrue(text(main, R.id.taskCount).matches("\\(已完成\\d/2\\)"));
        assertEquals(2, ((ListView) withId(main, R.id.taskList)).getAdapter().getCount());
        assertEquals(View.VISIBLE, withId(main, R.id.layoutSuggest).getVisibility());
        assertEquals(View.VISIBLE, withId(main, R.id.index_circle).getVisibility());
        // The weather header belongs to the fragment held in MainActivity's static
        // healthManageFragment field.
        View header = MainActivity.healthManageFragment.getView();
        settle(() -> ((TextView) header.findViewById(R.id.labTemp)).length() > 0);
        // The expected weather is read from the server without a token for the same city code, and
        // the header must show the weather and the temperature joined by four spaces.
        JsonObject weather = call(null, "/v1/weather", "cityCode", "101010100").getAsJsonObject("weather");
        assertEquals("北京市", ((TextView) header.findViewById(R.id.city)).getText().toString());
        assertEquals(weather.get("weather").getAsString() + "    " + weather.get("temp").getAsString(),
                ((TextView) header.findViewById(R.id.labTemp)).getText().toString());
    }

    @Test
    public void aGuestSeesTheInvitationInsteadOfTheGradeAndTasks() throws Exception {
        // The token is emptied before the dashboard opens, so it is built for a guest.
        MyApplication.getInstance().saveToken("");
        MainActivity main = openMain();
        // index_circle is shown for guests too, so waiting on it marks the guest view as built.
        settle(() -> withId(main, R.id.index_circle).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, withId(main, R.id.index_circle).getVisibility());
        assertEquals(View.VISIBLE, withId(main, R.id.weidenglu).getVisibility());
        assertEquals(View.GONE, withId(main, R.id.denglu).getVisibility());
        assertEquals(View.VISIBLE, withId(main, R.id.joinUsView).getVisibility());
        assertEquals(View.GONE, withId(main, R.id.addTask).getVisibility());
        assertEquals("请测评", text(main, R.id.chongPing));
    }

    @Test
    public void dailyCheckInShowsTheAwardOnceADay() throws Exception {
        String token = newUser();
        // This call replaces the date checkedInToday set; the dashboard then shows the award
        // dialog with +5, and the user's points rise by exactly 5.
        SharePreference.setDailyCheckInDate(RuntimeEnvironment.getApplication());
        long before = points(token);
        openMain();
        settle(() -> ShadowDialog.getLatestDialog() instanceof CheckInResultDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CheckInResultDialog);
        assertEquals("+5", ((TextView) dialog.findViewById(R.id.tv_integral)).getText().toString());
        assertEquals(before + 5, points(token));
        // Started intents are cleared first, so nextStarted returns the one that the dialog's
        // button starts.
        clearStarted();
        dialog.findViewById(R.id.gotoPinshouqi).performClick();
        assertEquals("com.melmera.teldabex.activity.personalcenter.Zhuanjifen", nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCheckInTheServerAlreadyHasShowsNoAward() throws Exception {
        String token = newUser();
        // The server records the day's sign-in before the dashboard opens, so the app's check-in
        // must award nothing.
        call(token, "/v1/users/sign/login", "type", "1");
        SharePreference.setDailyCheckInDate(RuntimeEnvironment.getApplication());
        long before = points(token);
        MainActivity main = openMain();
        // The stored check-in date appearing is taken as the sign that the check-in ran; a dialog
        // of the award type may exist only if it is not showing.
        settle(() -> SharePreference.getDailyCheckInDate(main) != null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckInResultDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, points(token));
    }

    @Test
    public void aTaskOpensItsSignPageForTheUserAndTheTask() throws Exception {
        newUser();
        // The user id is read after newUser, because it is part of the sign page URL expected
        // below.
        long uid = MyApplication.getInstance().getAccountUserId();
        ActivityController<MainActivity> dashboard = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = dashboard.get();
        settle(() -> withText(withId(main, R.id.taskList), "去完成") != null);
        clearStarted();
        withText(withId(main, R.id.taskList), "去完成").performClick();
        Intent page = nextStarted();
        assertEquals(NoCacheTitleBarWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The sign page URL joins the user id and task 1; for example, user 7 gives
        // /v1/ht/sign?userID=7&taskID=1 under apiBase.
        assertEquals(UrlConfig.apiBase + "/v1/ht/sign?userID=" + uid + "&taskID=1", page.getStringExtra("url"));
        Activity web = Robolectric.buildActivity(NoCacheTitleBarWebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.wv_ticket);
        assertEquals(page.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());

        // the page reports the task done: the app opens the sign page with taskDone, and the web view loads it
        ((IJsInterface) shadowOf(view).getJavascriptInterface("java")).requestTaskDone("1", String.valueOf(uid), "10");
        // The started sign URL is requested directly so that the stub server receives it, as
        // Robolectric's WebView does not fetch pages; the stream is closed unread.
        new URL(nextStarted().getStringExtra("url")).openStream().close();
        // Pausing and resuming runs the dashboard's resume path again before the list is awaited
        // to show 已完成 and one of two tasks done.
        dashboard.pause().resume();
        settle(() -> withText(withId(main, R.id.taskList), "已完成") != null);
        assertEquals("(已完成1/2)", text(main, R.id.taskCount));
        assertNotNull(withText(withId(main, R.id.taskList), "已完成"));
    }

    @Test
    public void aNewUsersQuestionnaireAnswersGiveTheScoreAndTheAdviceListed() throws Exception {
        newUser();
        long uid = MyApplication.getInstance().getAccountUserId();
        ActivityController<MainActivity> dashboard = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = dashboard.get();
        // 去测评 marks a user with no questionnaire yet, for whom the score's advice and illness rows
        // stay hidden.
        settle(() -> "去测评".equals(text(main, R.id.chongPing)));
        assertEquals(View.GONE, withId(main, R.id.layoutSuggest).getVisibility());
        assertEquals(View.GONE, withId(main, R.id.jibingpingguyizuo).getVisibility());
        clearStarted();
        withId(main, R.id.chongPing).performClick();
        Intent questionnaire = nextStarted();
        assertEquals(ZiceActivity.class.getName(), questionnaire.getComponent().getClassName());
        assertEquals(UrlConfig.apiBase + "/v1/wenjuan/questionnaire?userID=" + uid, questionnaire.getStringExtra("url"));
        Activity zice = Robolectric.buildActivity(ZiceActivity.class, questionnaire).setup().get();
        // yes to a chronic illness and to high blood pressure, no to tiredness and to little exercise
        answer(zice, "是", "是", "否", "否");
        // Handing in the result through the bridge finishes the questionnaire page.
        assertTrue(zice.isFinishing());
        dashboard.pause().resume();
        // These answers score 50 and list two advice rows, the second being the salt advice.
        settle(() -> "50".equals(text(main, R.id.healthScore)));
        assertEquals("50", text(main, R.id.healthScore));
        assertEquals("重测", text(main, R.id.chongPing));
        assertEquals(View.VISIBLE, withId(main, R.id.jibingpingguyizuo).getVisibility());
        assertEquals(View.VISIBLE, withId(main, R.id.layoutSuggest).getVisibility());
        ListView suggestions = (ListView) withId(main, R.id.suggestList);
        assertEquals(2, suggestions.getAdapter().getCount());
        assertNotNull(withText(suggestions.getAdapter().getView(1, null, suggestions), "每日食盐少于6克"));

        // Clicking the first advice row opens its detail page with proposalID 3 and the title
        // 注意方面.
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        Intent advice = nextStarted();
        assertEquals(NoCacheTitleBarWebViewActivity.class.getName(), advice.getComponent().getClassName());
        assertEquals(UrlConfig.apiBase + "/v1/wenjuan/proposalDetai?proposalID=3&userID=" + uid, advice.getStringExtra("url"));
        assertEquals("注意方面", advice.getStringExtra("title"));

        // a retest with no to every question: the new score, and the list (it reads the first advice group) shows the keep-up advice
        withId(main, R.id.chongPing).performClick();
        answer(Robolectric.buildActivity(ZiceActivity.class, nextStarted()).setup().get(), "否", "否", "否", "否");
        dashboard.pause().resume();
        // Four no answers score 100 and leave a single advice row, the exercise advice.
        settle(() -> "100".equals(text(main, R.id.healthScore)));
        assertEquals("100", text(main, R.id.healthScore));
        assertEquals(1, suggestions.getAdapter().getCount());
        assertNotNull(withText(suggestions.getAdapter().getView(0, null, suggestions), "保持每周150分钟以上的运动"));
    }

    /** Taps the questionnaire page's answer links in turn, then hands the result in through the page's bridge, as the page does. */
    private static void answer(Activity zice, String... answers) throws Exception {
        WebView page = zice.findViewById(R.id.wv_ticket);
        for (String answer : answers) {
            // Each answer reads the page last loaded, since the previous answer's link changed it.
            URL shown = new URL(shadowOf(page).getLastLoadedUrl());
            // The answer text goes into the pattern as it stands, which suits 是 and 否 since
            // neither holds regex symbols; the link must be found on the page.
            Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + answer + "</a>").matcher(new String(shown.openStream().readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(link.find());
            // The href is resolved against the current URL, so relative links work, and &amp; is
            // turned back into & before loading.
            page.loadUrl(new URL(shown, link.group(1).replace("&amp;", "&")).toString());
        }
        // The last answer's page is requested so the server has it before queResultSub hands the
        // result in.
        new URL(shadowOf(page).getLastLoadedUrl()).openStream().close();
        ((IJsInterface) shadowOf(page).getJavascriptInterface("java")).queResultSub();
    }

    @Test
    public void theDoctorEntryOpensTheConsultationTheServerSynced() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openMain();
        settle(() -> withId(main, R.id.layoutDoctor).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, withId(main, R.id.layoutDoctor).getVisibility());
        clearStarted();
        // ll_hotel is the doctor entry's clickable view, and it starts DoctorActivity with the
        // session the server synced.
        withId(main, R.id.ll_hotel).performClick();
        Intent doctor = nextStarted();
        assertNotNull(doctor);
        assertEquals(DoctorActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("在线问诊", doctor.getStringExtra("title"));
        String session = doctor.getStringExtra("session_id");
        assertTrue(session.startsWith("cy1-"));
        // The doctor page URL carries the session id, which must begin with cy1-.
        assertEquals(StubServer.baseUrl() + "/carnation-static/static/app/doctor.html?session=" + session, doctor.getStringExtra("url"));
    }

    @Test
    public void theDoctorEntryKeepsTheSyncedSessionForLater() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openMain();
        settle(() -> withId(main, R.id.layoutDoctor).getVisibility() == View.VISIBLE);
        clearStarted();
        withId(main, R.id.ll_hotel).performClick();
        Intent doctor = nextStarted();
        // The started session id must also be saved in SharePreference under session_id for later
        // visits.
        assertEquals(doctor.getStringExtra("session_id"), SharePreference.getInfo(main, "session_id", ""));
    }

    @Test
    public void aCameraRequestDismissedWithoutAnswerOffersTheSettings() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openMain();
        settle(() -> withId(main, R.id.layoutDoctor).getVisibility() == View.VISIBLE);
        // The system answers an interrupted permission request with empty arrays.
        MainActivity.healthManageFragment.onRequestPermissionsResult(100, new String[0], new int[0]);
        settle(() -> true);
        // With request code 100 and empty results, the fragment must show a dialog that says
        // 未开应用权限.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(withText(dialog.getWindow().getDecorView(), "未开应用权限"));
    }

    /** A task page that links to another site's page loads it without JavaScript or the bridge; back on the app's page both return. */
    @Test
    public void aTaskPageGivesTheBridgeToTheAppsPagesOnly() throws Exception {
        // Task 1's sign URL for user 1 stands for the app's own page in this test.
        String sign = UrlConfig.apiBase + "/v1/ht/sign?userID=1&taskID=1";
        Activity web = Robolectric.buildActivity(NoCacheTitleBarWebViewActivity.class, new Intent().putExtra("url", sign)).setup().get();
        WebView view = web.findViewById(R.id.wv_ticket);
        assertNotNull(shadowOf(view).getJavascriptInterface("java"));
        // A foreign URL is not overridden: false lets the WebView load it, after the client has
        // removed the java bridge and turned JavaScript off.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://example.org/news.html"));
        assertEquals(null, shadowOf(view).getJavascriptInterface("java"));
        assertFalse(view.getSettings().getJavaScriptEnabled());
        // Loading the app's own sign URL again brings back both the bridge and JavaScript.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, sign);
        assertNotNull(shadowOf(view).getJavascriptInterface("java"));
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }
}
