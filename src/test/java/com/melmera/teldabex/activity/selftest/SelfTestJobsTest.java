/*
 * Runs the self-test and body exercise flows in Robolectric, with the tests calling the pages'
 * JavaScript bridge objects directly where the web pages would call them. Each test starts with a
 * new user and reads its points first, so awards are checked as exact differences. Each page is
 * opened from the intent the previous step started, read with nextStarted. This checks the chain
 * class by class and extra by extra, from the test list through the question page to the result
 * and history.
 */
package com.melmera.teldabex.activity.selftest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.activity.health.HealthZiceActivity;
import com.melmera.teldabex.activity.personalcenter.SelfTestHistoryActivity;
import com.melmera.teldabex.js.IJsInterface;
import com.teldabex.app.libbusiness.common.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.newUser;
import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.open;
import static com.melmera.teldabex.HealthJobsSupport.page;
import static com.melmera.teldabex.HealthJobsSupport.points;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.text;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self-tests answered in a web page with their result and history; guided body exercises. */
@RunWith(RobolectricTestRunner.class)
public class SelfTestJobsTest extends AppTestBase {

    @Test
    public void aSelfTestAnsweredOnItsPageShowsTheResultEarnsPointsAndGoesToTheHistory() throws Exception {
        String token = newUser();
        long before = points(token);
        HealthZiceActivity tests = open(HealthZiceActivity.class, new Intent());
        settle(() -> withText(tests, "高血压风险自测") != null);
        // The row is the parent of the test's title, and its own startTest button is clicked so
        // this test starts and not another on the list.
        View row = (View) withText(tests, "高血压风险自测").getParent();
        row.findViewById(R.id.startTest).performClick();
        Intent question = nextStarted();
        assertEquals(CommunityTieziDetailsActivity.class.getName(), question.getComponent().getClassName());
        // The question URL carries the group id and an invitation code, so only its prefix is
        // fixed.
        assertTrue(question.getStringExtra("url").startsWith(UrlConfig.apiBase + "/check/question?groupId=2&invitationCode="));

        // The question's HTML is checked through page: the question comes first, then its two
        // options in order.
        assertTrue(page(question.getStringExtra("url")).contains("<p>家族是否有高血压史？</p><p>○ 否</p><p>○ 是</p>"));
        // The question page hands the score to the app through its "java" interface.
        Activity page = open(CommunityTieziDetailsActivity.class, question);
        WebView web = page.findViewById(R.id.webview);
        ((IJsInterface) shadowOf(web).getJavascriptInterface("java")).requstResult(2, 4);
        Intent resultIntent = nextStarted();
        assertEquals(SelfTestQuestionResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        SelfTestQuestionResultActivity result = open(SelfTestQuestionResultActivity.class, resultIntent);
        // The award text appears after the server answers, so it is awaited; the user's points
        // must then be exactly 5 higher.
        settle(() -> text(result, R.id.tv_integral_award).length() > 0);
        assertEquals("恭喜您，任务完成，获得5积分!", text(result, R.id.tv_integral_award));
        assertEquals(before + 5, points(token));

        SelfTestHistoryActivity history = open(SelfTestHistoryActivity.class, new Intent());
        // The history lists the finished test by its advice text as well as its title.
        settle(() -> withText(history, "风险较高，定期测量血压") != null);
        assertNotNull(withText(history, "高血压风险自测"));
    }

    @Test
    public void aSecondSelfTestTheSameDayShowsTheServersNoteAndEarnsNothing() throws Exception {
        String token = newUser();
        // A result for group 1 is posted first, which uses up the day's award, so the result page
        // for id 2 shows the server's note and the points stay the same.
        call(token, "/v1/sns/check/result", "groupId", "1", "resultScore", "0");
        long before = points(token);
        SelfTestQuestionResultActivity result = open(SelfTestQuestionResultActivity.class,
                new Intent().putExtra("id", 2L).putExtra("minute", 1));
        settle(() -> text(result, R.id.tv_integral_award).length() > 0);
        assertEquals("今天已获得过自测积分", text(result, R.id.tv_integral_award));
        assertEquals(before, points(token));
    }

    private static void finishExerciseOnItsPage(Activity web) throws Exception {
        // The bridge's type is not referenced here, so onExercisesEnd is looked up by name;
        // getMethod finds only public methods, and setAccessible lets the call through even when
        // the bridge's class is not public.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.wv_web)).getJavascriptInterface("java");
        Method end = bridge.getClass().getMethod("onExercisesEnd");
        end.setAccessible(true);
        end.invoke(bridge);
    }

    @Test
    public void anExerciseFinishedOnItsPageEarnsTaskPointsAndOffersTheNextOne() throws Exception {
        String token = newUser();
        long before = points(token);
        BodyExercisesActivity list = open(BodyExercisesActivity.class, new Intent().putExtra("type", 0));
        android.widget.ListView exercises = list.findViewById(R.id.belv_exercises);
        // The first row's view is built straight from the adapter, so its topic is read without
        // the list being laid out.
        assertEquals("眼保健操", ((TextView) exercises.getAdapter().getView(0, null, exercises).findViewById(R.id.tv_topic)).getText().toString());
        // A null view with position 0 clicks the first row, the eye exercise.
        exercises.performItemClick(null, 0, 0);
        Intent exercise = nextStarted();
        assertEquals(BodyExercisesWebActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals(UrlConfig.staticBase + "/static/app/task/task-eye.jsp", exercise.getStringExtra("url"));
        Activity web = open(BodyExercisesWebActivity.class, exercise);
        // The web activity must load exactly the URL it was started with.
        assertEquals(exercise.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());

        finishExerciseOnItsPage(web);
        // Ending the exercise starts the result page, whose toast is awaited; the user's points
        // must then be exactly 10 higher.
        Activity done = open(BodyExercisesResultActivity.class, nextStarted());
        settle(() -> "恭喜获得10积分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("恭喜获得10积分", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 10, points(token));

        // btn_next_exercises starts the next eye exercise, 闭眼移动, with its own page URL.
        done.findViewById(R.id.btn_next_exercises).performClick();
        Intent next = nextStarted();
        assertEquals("闭眼移动", next.getStringExtra("name"));
        assertEquals(UrlConfig.staticBase + "/static/app/task/task-eye-02.jsp", next.getStringExtra("url"));
    }
}
