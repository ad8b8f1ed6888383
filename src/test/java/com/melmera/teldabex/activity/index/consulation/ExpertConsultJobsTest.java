/*
 * Robolectric tests for asking a health expert against the stub server: the expert list and
 * detail, favouriting, a question with a gallery and a camera picture, the question's page under
 * my questions, reply mode, a refused untitled question, gallery pictures without a file, and the
 * older bridge's edit call. Each test that needs a login starts from a fresh account made by
 * newUser(), and server state is read back through call(token, path, key, value…) so the checks
 * use the server's own counts. The question form is one activity whose mode comes from the "from"
 * extra: 1 with a uid to ask, 3 with an id to reply, and 2 with an id as sent by the bridge.
 */
package com.melmera.teldabex.activity.index.consulation;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.HealthJobsSupport.NoFilePictures;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.activity.personalcenter.PersonalMyCollectionExpertActivity;
import com.melmera.teldabex.activity.personalcenter.PersonalMyQuestionActivity;
import com.teldabex.app.libbusiness.common.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.call;
import static com.melmera.teldabex.HealthJobsSupport.lastTip;
import static com.melmera.teldabex.HealthJobsSupport.newUser;
import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.open;
import static com.melmera.teldabex.HealthJobsSupport.page;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.text;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ask a health expert (experts, detail, favourite, ask, reply, my questions). */
@RunWith(RobolectricTestRunner.class)
public class ExpertConsultJobsTest extends AppTestBase {

    /**
     * The detail of expert uid 101 as seen by this token, which carries its isFavor flag and
     * favorCount.
     */
    private static JsonObject expert(String token) {
        return call(token, "/v1/users/experts/detail", "uid", "101").getAsJsonObject("expertsDetail");
    }

    /** Types the question and presses the bar's right button ("发布", "回复"). */
    private static void send(IndexConsulatoionQuestionActivity ask, String title, String content) {
        ((EditText) ask.findViewById(R.id.title)).setText(title);
        ((EditText) ask.findViewById(R.id.ed_content)).setText(content);
        // Reply mode (from 3) labels the bar's button 回复 and every other mode labels it 发布;
        // getExtras() must be non-null, so the form needs its extras.
        withText(ask, ask.getIntent().getExtras().getInt("from") == 3 ? "回复" : "发布").performClick();
    }

    @Test
    public void anExpertIsFavouredAndAskedAndTheQuestionShowsInMyQuestions() throws Exception {
        String token = newUser();
        // The count is read first so the test checks an increase of one rather than a fixed
        // number.
        long favours = expert(token).get("favorCount").getAsLong();
        IndexConsulationActivity experts = open(IndexConsulationActivity.class, new Intent());
        settle(() -> withText(experts, "王医生") != null);
        assertEquals("男", text(experts, R.id.sex)); // the first row's sex line: 王医生, sex 1
        ListView list = experts.findViewById(R.id.listView);
        // A positive height shows the list was laid out with its rows.
        assertTrue(list.getHeight() > 0);
        // The null view shows the item listener works from the position alone.
        list.performItemClick(null, 0, 0);
        Intent detailIntent = nextStarted();
        assertEquals(101L, detailIntent.getLongExtra("uid", -1));
        IndexConsulationMinuteActivity detail = open(IndexConsulationMinuteActivity.class, detailIntent);
        settle(() -> "王医生".equals(text(detail, R.id.name)));
        assertEquals(String.valueOf(favours), text(detail, R.id.collection_nums));

        detail.findViewById(R.id.item_collection).performClick();
        // The count shown on the detail page changes only after the server answers, so the test
        // waits for favours + 1.
        settle(() -> String.valueOf(favours + 1).equals(text(detail, R.id.collection_nums)));
        assertEquals(String.valueOf(favours + 1), text(detail, R.id.collection_nums));
        assertTrue(expert(token).get("isFavor").getAsBoolean());
        assertEquals(favours + 1, expert(token).get("favorCount").getAsLong());
        // 我的收藏 › 专家 (status "2") lists the experts the user favoured
        PersonalMyCollectionExpertActivity favourites = open(PersonalMyCollectionExpertActivity.class, new Intent());
        settle(() -> withText(favourites, "王医生") != null);
        assertNotNull(withText(favourites, "王医生"));

        detail.findViewById(R.id.goto_consulation).performClick();
        IndexConsulatoionQuestionActivity ask = open(IndexConsulatoionQuestionActivity.class, nextStarted());
        // a picture in the gallery (the media store keeps its file) and one from the camera
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A media store row is inserted so the picked URI has a _data column naming a file, as a
        // usual gallery provides.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "chest.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picked = ask.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File file;
        try (Cursor c = ask.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            // The path in DATA is one the media store assigned, and the file itself does not exist
            // yet.
            file = new File(c.getString(0));
        }
        // The folder for that path may be missing, so it is made before the PNG is written.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same file is registered as the URI's stream, so reading by path and reading by URI
        // both find the picture.
        shadowOf(ask.getContentResolver()).registerInputStream(picked, new FileInputStream(file));
        ask.findViewById(R.id.album).performClick();
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        ask.findViewById(R.id.photo).performClick();
        // The camera returns its photo as a Bitmap in the "data" extra, not as a URI.
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        send(ask, "睡前心慌", "最近睡前常觉得心慌。");
        // The form closes once the question and its pictures are sent, so closing is the sign that
        // the send is done.
        settle(ask::isFinishing);
        assertTrue(ask.isFinishing());

        PersonalMyQuestionActivity mine = open(PersonalMyQuestionActivity.class, new Intent());
        settle(() -> withText(mine, "睡前心慌") != null);
        ListView questions = mine.findViewById(R.id.listview);
        questions.performItemClick(null, 0, 0);
        Intent page = nextStarted();
        // The new user has asked just this one question, so the first entry of the list is its id.
        long id = call(token, "/v1/users/consulting/list").getAsJsonArray("consultingResult").get(0).getAsJsonObject().get("id").getAsLong();
        assertEquals(CommunityTieziDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlConfig.apiBase + "/consulting/my_consulting?id=" + id, page.getStringExtra("url"));
        assertEquals(id, page.getLongExtra("id", -1));
        String shown = page(page.getStringExtra("url"));
        assertTrue(shown.contains("<p>睡前心慌</p><p>最近睡前常觉得心慌。</p>"));
        // Split on the upload prefix, two pictures give three parts, so length − 1 = 2 counts both
        // uploaded pictures.
        assertEquals(2, shown.split("<img src=\"" + StubServer.baseUrl() + "/upload/").length - 1);
    }

    @Test
    public void aReplyIsAddedToTheQuestionAndAnUntitledQuestionIsRefused() throws Exception {
        String token = newUser();
        // The question is created directly through the API, so only reply mode is exercised
        // through the form.
        call(token, "/v1/sns/consulting/add", "expertsUserId", "101", "title", "血糖偏高", "content", "空腹7.2");
        long id = call(token, "/v1/users/consulting/list").getAsJsonArray("consultingResult").get(0).getAsJsonObject().get("id").getAsLong();

        // The question page's "立即回复" opens the form in reply mode (from 3) for that question.
        Bundle reply = new Bundle();
        reply.putInt("from", 3);
        // The question id is passed as an int extra, so the long id from the server is narrowed.
        reply.putInt("id", (int) id);
        IndexConsulatoionQuestionActivity ask = open(IndexConsulatoionQuestionActivity.class, new Intent().putExtras(reply));
        // In reply mode the form loads the question's title from the server into the title field,
        // so the test waits for it.
        settle(() -> "血糖偏高".equals(text(ask, R.id.title)));
        // In reply mode the view with id bar is hidden.
        assertEquals(View.GONE, ask.findViewById(R.id.bar).getVisibility());
        send(ask, "血糖偏高", "复查后是6.1");
        settle(ask::isFinishing);
        JsonObject question = call(token, "/v1/sns/consulting/detail", "cid", String.valueOf(id)).getAsJsonObject("consultingBO");
        // The reply becomes the first entry in the replies of the question's detail.
        assertEquals("复查后是6.1", question.getAsJsonArray("replies").get(0).getAsJsonObject().get("content").getAsString());

        Bundle ask2 = new Bundle();
        ask2.putInt("from", 1);
        ask2.putLong("uid", 101L);
        IndexConsulatoionQuestionActivity blank = open(IndexConsulatoionQuestionActivity.class, new Intent().putExtras(ask2));
        // A title of one space counts as empty, so the form shows its tip and sends nothing.
        send(blank, " ", "没有标题的问题");
        assertEquals("请输入问题的标题", lastTip());
        // totalCount stays 1, so only the question made through the API exists and the untitled
        // one never reached the server.
        assertEquals(1, call(token, "/v1/users/consulting/list").get("totalCount").getAsInt());
    }

    /** Pictures from a gallery app that keeps no file for them (a null _data, or no _data column) are taken without closing the form. */
    @Test
    public void galleryPicturesWithoutAFileKeepTheQuestionForm() throws Exception {
        newUser();
        // The provider serves image URIs whose rows have a null _data or no _data column, so the
        // picture has no file path.
        Robolectric.setupContentProvider(NoFilePictures.class, NoFilePictures.AUTHORITY);
        Bundle extras = new Bundle();
        extras.putInt("from", 1);
        extras.putLong("uid", 101L);
        IndexConsulatoionQuestionActivity ask = open(IndexConsulatoionQuestionActivity.class, new Intent().putExtras(extras));
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Both kinds are picked in turn on the same form, and a stream is registered for each URI
        // so its bytes can be read without a file.
        for (String kind : new String[]{"nullpath", "nocolumn"}) {
            Uri picked = Uri.parse("content://" + NoFilePictures.AUTHORITY + "/" + kind);
            shadowOf(ask.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
            ask.findViewById(R.id.album).performClick();
            shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        assertFalse(ask.isFinishing());
        // The picture strip is visible, so picked pictures were added even though no file existed.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.horizontal_listview).getVisibility());
    }

    /** On systems before 4.2 the page's 修改 call opens the question form to change that question. */
    @Test
    public void theOlderBridgeOpensTheQuestionToChange() throws Exception {
        // A bare Activity hosts the bridge, since the bridge only needs a context that can start
        // the form.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new com.melmera.teldabex.js.Low17Js(page).requestMoidfy(5);
        Intent change = shadowOf(page).getNextStartedActivity();
        assertEquals(IndexConsulatoionQuestionActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(5, change.getIntExtra("id", 0));
        // The bridge asks for the form in mode 2 with the question id 5 it was given.
        assertEquals(2, change.getIntExtra("from", 0));
    }
}
