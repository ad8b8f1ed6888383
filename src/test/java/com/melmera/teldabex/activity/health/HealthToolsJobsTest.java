/*
 * Robolectric tests that walk the health articles, the assistant's calculators and self-diagnosis
 * by body part through their screens, checking the intents each screen starts and the text it
 * shows. Most steps follow one pattern: a helper clicks a view found by its text, returns the
 * intent the click started, and open(...) turns that intent into the next activity. Pickers opened
 * for a result are created as activities of their own, and their result is handed back to the
 * caller with receiveResult. The expected ids, titles and values depend on the data the stub
 * server returns.
 */
package com.melmera.teldabex.activity.health;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.activity.life.LifeAdviceResultActivity;
import com.melmera.teldabex.activity.life.LifeDietAdviceActivity;
import com.melmera.teldabex.activity.life.LifeDietAdviceDialogActivity;
import com.melmera.teldabex.activity.life.LifeFoodComputeActivity;
import com.melmera.teldabex.activity.life.LifeFoodJouleActivity;
import com.melmera.teldabex.activity.selftest.SelfBodyComputeActivity;
import com.melmera.teldabex.activity.selftest.SelfBodyCorrectResultActivity;
import com.melmera.teldabex.activity.selftest.SelfBodyWrongResultActivity;
import com.melmera.teldabex.activity.selftest.SelfSexActivity;
import com.melmera.teldabex.activity.selftest.SelfSymptomListActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.Constants;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.open;
import static com.melmera.teldabex.HealthJobsSupport.page;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health articles, the calculators of the health assistant, self-diagnosis by body part. */
@RunWith(RobolectricTestRunner.class)
public class HealthToolsJobsTest extends AppTestBase {

    /** Clicks the view showing this text (or its clickable parent) and returns the activity it started. */
    private static Intent click(Activity activity, String text) throws InterruptedException {
        // Labels are usually plain TextViews inside a clickable row or button, so the loop climbs
        // parents until it reaches a clickable view or the root, which then gets the click.
        android.view.View v = withText(activity, text);
        while (!v.isClickable() && v.getParent() instanceof android.view.View) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        // nextStarted() gives the intent the click started, which the caller then opens with
        // open(...).
        return nextStarted();
    }

    /**
     * Rows are built with getView(i, null, list) instead of read from visible children, so a row
     * that is not laid out can still be found; the click passes i as both the position and the id.
     */
    private static Intent clickRow(ListView list, String text) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (withText(row, text) != null) {
                list.performItemClick(row, i, i);
                return nextStarted();
            }
        }
        // Reached when no row holds the text, including when the adapter is empty.
        throw new AssertionError("no row " + text);
    }

    /**
     * The article id 2 in the expected URL and extra comes from the stub server's article list.
     */
    @Test
    public void anArticleOpensItsPostPage() throws Exception {
        HealthInformationActivity info = open(HealthInformationActivity.class, new Intent());
        settle(() -> withText(info, "无糖早餐推荐") != null);
        Intent post = click(info, "无糖早餐推荐");
        assertEquals(CommunityTieziDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(UrlConfig.apiBase + "/circle/look_invitation?invitationId=2", post.getStringExtra("url"));
        assertEquals("2", post.getStringExtra("invitationId"));
        assertEquals(FromHelper.ZIXUN, post.getIntExtra("from", -1));
    }

    @Test
    public void dietAdviceGivesTheDailyCaloriesForTheChosenLabour() throws Exception {
        HealthZhushouActivity tools = open(HealthZhushouActivity.class, new Intent());
        LifeDietAdviceActivity diet = open(LifeDietAdviceActivity.class, click(tools, "膳食建议"));
        ((EditText) diet.findViewById(R.id.et_weight)).setText("65");
        ((EditText) diet.findViewById(R.id.et_hight)).setText("170");
        // The labour level is chosen in a separate dialog activity started for a result.
        diet.findViewById(R.id.labour).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(diet).getNextStartedActivityForResult();
        assertEquals(LifeDietAdviceDialogActivity.class.getName(), pick.intent.getComponent().getClassName());
        LifeDietAdviceDialogActivity labour = open(LifeDietAdviceDialogActivity.class, pick.intent);
        labour.findViewById(R.id.tv_nd2).performClick();
        // The result is passed back by hand: the picker's code and intent are fed to the diet
        // screen as the answer to the intent it started.
        shadowOf(diet).receiveResult(pick.intent, shadowOf(labour).getResultCode(), shadowOf(labour).getResultIntent());
        diet.findViewById(R.id.start_measure_btn).performClick();
        // The result screen opens only after start_measure_btn is pressed with weight, height and
        // labour all set.
        Activity result = open(LifeAdviceResultActivity.class, nextStarted());
        // BMI 65 / 1.7² = 22 is normal for a man: 30 kcal per kg of 170 - 105.
        assertEquals("1950卡", ((TextView) result.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void foodCaloriesShowTheServersValueOfTheChosenFood() throws Exception {
        HealthZhushouActivity tools = open(HealthZhushouActivity.class, new Intent());
        LifeFoodComputeActivity foods = open(LifeFoodComputeActivity.class, click(tools, "食物热量"));
        ListView list = foods.findViewById(R.id.lv_food);
        // The food list arrives from the server, so the test waits for the adapter to have rows
        // before it looks for 米饭.
        settle(() -> list.getAdapter().getCount() > 0);
        Activity joule = open(LifeFoodJouleActivity.class, clickRow(list, "米饭"));
        assertEquals("每100g米饭热量", ((TextView) joule.findViewById(R.id.tv_food_name)).getText().toString());
        // 116 is the server's value per 100 g, and the screen shows it unchanged.
        assertEquals("116", ((TextView) joule.findViewById(R.id.tv_food_joule)).getText().toString());
    }

    @Test
    public void bmiInTheNormalBandOpensTheNormalResult() throws Exception {
        HealthZhushouActivity tools = open(HealthZhushouActivity.class, new Intent());
        SelfBodyComputeActivity bmi = open(SelfBodyComputeActivity.class, click(tools, "BMI计算"));
        // 70 / 1.75² = 70 / 3.0625 = 22.857, shown to two decimals as "22.86".
        Intent result = enterBmi(bmi, "70", "175");
        assertEquals(SelfBodyCorrectResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("22.86", result.getStringExtra("result"));
    }

    /**
     * Returns null when the screen starts nothing, which is how the refusals below are detected;
     * getNextStartedActivity also consumes the intent, so each call sees only what its own click
     * started.
     */
    private static Intent enterBmi(SelfBodyComputeActivity bmi, String weight, String height) throws InterruptedException {
        ((EditText) bmi.findViewById(R.id.et_weight1)).setText(weight);
        ((EditText) bmi.findViewById(R.id.et_higt1)).setText(height);
        bmi.findViewById(R.id.iv_smart_body_fat_test).performClick();
        return shadowOf(bmi).getNextStartedActivity();
    }

    @Test
    public void bmiOutsideTheBandGivesAdviceAndUnreasonableInputIsRefused() throws Exception {
        SelfBodyComputeActivity bmi = open(SelfBodyComputeActivity.class, new Intent());
        Intent low = enterBmi(bmi, "50", "175");
        Activity wrong = open(SelfBodyWrongResultActivity.class, low);
        // 50 / 3.0625 = 16.33, below the normal band, so the advice screen opens with the
        // underweight text.
        assertEquals("16.33", ((TextView) wrong.findViewById(R.id.tv_zs)).getText().toString());
        assertEquals(Constants.pianshou, ((TextView) wrong.findViewById(R.id.tv_qk)).getText().toString());

        // Refused input starts no activity and shows a toast naming the field to correct.
        assertNull(enterBmi(bmi, "300", "175"));
        assertEquals("体重填写不合理,请重新填写", ShadowToast.getTextOfLatestToast());
        assertNull(enterBmi(bmi, "70", "100"));
        assertEquals("身高填写不合理,请重新填写", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredWomanSwitchedToAManWithOneTapIsComputedAsAMan() throws Exception {
        // The stored sex is written with commit() so it is in the preferences before the activity
        // reads it at creation.
        CommonUtils.getPersonalInfoSp(RuntimeEnvironment.getApplication()).edit().putInt("sex", 2).commit();
        SelfBodyComputeActivity bmi = open(SelfBodyComputeActivity.class, new Intent());
        // One tap moves the stored woman to a man.
        bmi.findViewById(R.id.sex).performClick();
        // BMI 60 / 1.75² = 19.59 is normal for a woman but too low for a man.
        Intent result = enterBmi(bmi, "60", "175");
        assertEquals(SelfBodyWrongResultActivity.class.getName(), result.getComponent().getClassName());
        // issex "1" records that the result was computed as a man.
        assertEquals("1", result.getStringExtra("issex"));

        // The diet screen reads the same stored sex, so one tap on its sex control also switches
        // it to a man, and the result intent carries sex "1".
        LifeDietAdviceActivity diet = open(LifeDietAdviceActivity.class, new Intent());
        diet.findViewById(R.id.sex).performClick();
        ((EditText) diet.findViewById(R.id.et_weight)).setText("65");
        ((EditText) diet.findViewById(R.id.et_hight)).setText("170");
        diet.findViewById(R.id.labour).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(diet).getNextStartedActivityForResult();
        LifeDietAdviceDialogActivity labour = open(LifeDietAdviceDialogActivity.class, pick.intent);
        labour.findViewById(R.id.tv_nd2).performClick();
        shadowOf(diet).receiveResult(pick.intent, shadowOf(labour).getResultCode(), shadowOf(labour).getResultIntent());
        diet.findViewById(R.id.start_measure_btn).performClick();
        assertEquals("1", shadowOf(diet).getNextStartedActivity().getStringExtra("sex"));
    }

    @Test
    public void aBodyPartChosenOnTheModelLeadsToItsSymptomArticles() throws Exception {
        HealthZhushouActivity tools = open(HealthZhushouActivity.class, new Intent());
        SelfSexActivity model = open(SelfSexActivity.class, click(tools, "形体自诊"));
        // The model page is a WebView added to the ViewPager, so the test waits until the pager
        // has a child.
        settle(() -> ((ViewPager) model.findViewById(R.id.vp)).getChildCount() > 0);
        WebView page = (WebView) ((ViewPager) model.findViewById(R.id.vp)).getChildAt(0);
        assertEquals(RequestUtils.formGril, shadowOf(page).getLastLoadedUrl());
        // The model page's part 头痛 is a link that reports it through the page's "java" interface.
        assertTrue(page(RequestUtils.formGril).contains("<a href=\"javascript:java.requestCategory('1')\">头痛</a>"));
        ((IJsInterface) shadowOf(page).getJavascriptInterface("java")).requestCategory("1");
        SelfSymptomListActivity symptoms = open(SelfSymptomListActivity.class, nextStarted());
        ListView articles = symptoms.findViewById(R.id.right);
        // The symptom articles are loaded from the server, so the test waits for a non-empty
        // adapter on the right list.
        settle(() -> articles.getAdapter() != null && articles.getAdapter().getCount() > 0);
        ListView classes = symptoms.findViewById(R.id.left);
        // The left list holds the symptom classes and the right list the articles of the chosen
        // class.
        assertEquals("偏头痛", ((TextView) classes.getAdapter().getView(0, null, classes).findViewById(R.id.left_text)).getText().toString());
        android.view.View row = articles.getAdapter().getView(0, null, articles);
        assertEquals("偏头痛的常见诱因", ((TextView) row.findViewById(R.id.right_text)).getText().toString());
        // The click goes to the row's inner right_item view, which starts the article page.
        row.findViewById(R.id.right_item).performClick();
        Intent article = nextStarted();
        assertEquals(CommunityTieziDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(UrlConfig.apiBase + "/information/face_information_detail?informationId=1", article.getStringExtra("url"));
        assertEquals(FromHelper.SYMPTOM, article.getIntExtra("from", -1));
        // page(...) gets the article for the intent's URL, showing that the address reaches the
        // chosen symptom's text.
        assertTrue(page(article.getStringExtra("url")).contains("<p>睡眠不足、压力、某些食物都可能诱发。</p>"));
    }
}
