package com.melmera.teldabex.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.HealthJobsSupport.NoFilePictures;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.health.HealthInformationActivity;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.lastTip;
import static com.melmera.teldabex.HealthJobsSupport.page;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.api;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.findText;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.logIn;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.logOut;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.next;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.settle;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.settleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community: a topic circle and its posts, reading a post with like/favourite, replying with a photo. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest extends AppTestBase {

    @After
    public void out() {
        logOut();
    }

    /** The first circle (亚健康 tab, circle 1) opened from the health information page, once its posts are shown. */
    private static CommunityQuanziActivity openFirstCircle() throws InterruptedException {
        HealthInformationActivity info = Robolectric.buildActivity(HealthInformationActivity.class).setup().get();
        info.findViewById(R.id.tab1).performClick();
        CommunityQuanziActivity circle = Robolectric.buildActivity(CommunityQuanziActivity.class, next(info)).setup().get();
        settle(() -> findText(circle.getWindow().getDecorView(), "每天早上量血压的习惯") != null);
        return circle;
    }

    /** The post page for the circle's first post, as a tap on its row opens it. */
    private static CommunityTieziDetailsActivity openFirstPost(CommunityQuanziActivity circle) throws InterruptedException {
        RecyclerView list = ((RefreshRecyclerview) circle.findViewById(R.id.refresh_recyclerview)).getRecyclerView();
        View row = findText(list, "每天早上量血压的习惯");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        return Robolectric.buildActivity(CommunityTieziDetailsActivity.class, next(circle)).setup().get();
    }

    private static JsonObject status(String token) {
        return api("/v1/collect/status", token, "invitationId", "1");
    }

    /** A circle shows its article count, its description and its posts. */
    @Test
    public void circleShowsItsInfoAndPosts() throws Exception {
        CommunityQuanziActivity circle = openFirstCircle();
        settle(() -> findText(circle.getWindow().getDecorView(), "控压经验交流") != null);
        assertNotNull(findText(circle.getWindow().getDecorView(), "控压经验交流"));
        assertNotNull(findText(circle.getWindow().getDecorView(), "文章数："));
    }

    /** In the list: 赞 on a post row likes it, a second tap takes the like back, and the row's count follows. */
    @Test
    public void likeAndUnlikeFromTheCircleList() throws Exception {
        String token = logIn("13800000001", "123456");
        CommunityQuanziActivity circle = openFirstCircle();
        RecyclerView list = ((RefreshRecyclerview) circle.findViewById(R.id.refresh_recyclerview)).getRecyclerView();
        View row = findText(list, "每天早上量血压的习惯");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        TextView good = (TextView) row.findViewById(R.id.goodTv);
        String count = good.getText().toString();
        boolean liked = status(token).get("isPraise").getAsBoolean();

        good.performClick();
        settle(() -> !count.equals(good.getText().toString()));
        assertEquals(!liked, status(token).get("isPraise").getAsBoolean());
        good.performClick();
        settle(() -> count.equals(good.getText().toString()));
        assertEquals(count, good.getText().toString());
        assertEquals(liked, status(token).get("isPraise").getAsBoolean());
    }

    /** The post page loads the post and toggles the like and the favourite on the server. */
    @Test
    public void readPostLikeAndFavourite() throws Exception {
        String token = logIn("13800000001", "123456");
        CommunityTieziDetailsActivity post = openFirstPost(openFirstCircle());
        String shown = page(shadowOf((android.webkit.WebView) post.findViewById(R.id.webview)).getLastLoadedUrl());
        // the topic's title, author, text and picture, then its replies
        assertTrue(shown.contains("<p>每天早上量血压的习惯</p><p>阿青</p><p>坚持三个月，血压稳定了。</p><p><img src=\"" + StubServer.baseUrl() + "/static/t1.png\"></p>"));
        assertTrue(shown.contains("<p>小健：学习了 "));
        settleFor(1000);
        boolean liked = status(token).get("isPraise").getAsBoolean();
        boolean kept = status(token).get("isFavorites").getAsBoolean();

        toggle(post, R.id.good, R.id.goodTv);
        assertEquals(!liked, status(token).get("isPraise").getAsBoolean());
        toggle(post, R.id.collection, R.id.collectionTv);
        assertEquals(!kept, status(token).get("isFavorites").getAsBoolean());
        toggle(post, R.id.collection, R.id.collectionTv);
        assertEquals(kept, status(token).get("isFavorites").getAsBoolean());
    }

    /** Taps a button of the post page and waits until its label changes colour, as it does once the server agrees. */
    private static void toggle(Activity page, int button, int label) throws InterruptedException {
        TextView text = (TextView) page.findViewById(label);
        int before = text.getCurrentTextColor();
        page.findViewById(button).performClick();
        settle(() -> text.getCurrentTextColor() != before);
    }

    /** 跟帖 on a post takes a camera photo and the text, and the reply lands under the post. */
    @Test
    public void replyWithPhoto() throws Exception {
        logIn("13800000001", "123456");
        CommunityTieziDetailsActivity post = openFirstPost(openFirstCircle());
        post.findViewById(R.id.reply).performClick();
        CommunityPublishtieziActivity reply = Robolectric.buildActivity(CommunityPublishtieziActivity.class, next(post)).setup().get();

        reply.findViewById(R.id.photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(reply).getNextStartedActivityForResult();
        Bitmap shot = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        shadowOf(reply).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.horizontal_listview).getVisibility());
        ((EditText) reply.findViewById(R.id.editText2)).setText("F3 我也每天量");
        reply.findViewById(R.id.tv_menu).performClick();
        settle(reply::isFinishing);

        JsonObject last = lastComment();
        assertEquals("F3 我也每天量", last.get("content").getAsString());
        assertTrue(last.get("pic").getAsString().contains("/upload/"));
    }

    /** The newest comment under the circle's first post, as the server holds it. */
    private static JsonObject lastComment() {
        JsonObject last = null;
        for (JsonElement e : api("/v1/users/circle_invitation/list", null, "circleId", "1").getAsJsonArray("circle")) {
            if (e.getAsJsonObject().get("id").getAsLong() == 1) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("comments")) {
                    last = c.getAsJsonObject();
                }
            }
        }
        return last;
    }

    /** From the post page: its reply link (the bridge's requestComm) answers a comment, and the reply names that comment's author. */
    @Test
    public void replyToACommentFromThePage() throws Exception {
        logIn("13800000002", "abcdef");
        CommunityTieziDetailsActivity post = openFirstPost(openFirstCircle());
        WebView web = post.findViewById(R.id.webview);
        // the page's link under 小健's reply calls the bridge
        assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("<a href=\"javascript:java.requestComm('1','1')\">回复小健</a>"));
        ((IJsInterface) shadowOf(web).getJavascriptInterface("java")).requestComm("1", "1");
        CommunityPublishtieziActivity reply = Robolectric.buildActivity(CommunityPublishtieziActivity.class, next(post)).setup().get();
        ((EditText) reply.findViewById(R.id.editText2)).setText("F2 同意，坚持最重要");
        reply.findViewById(R.id.tv_menu).performClick();
        settle(reply::isFinishing);

        JsonObject last = lastComment();
        assertEquals("F2 同意，坚持最重要", last.get("content").getAsString());
        assertEquals(1, last.get("replyId").getAsLong());
        assertEquals("小健", last.get("toNickName").getAsString());
        assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("<p>阿青 回复 小健：F2 同意，坚持最重要 "));
    }

    /** Rule: 跟帖 needs a login; logged out it asks to log in and opens nothing. */
    @Test
    public void replyNeedsLogin() throws Exception {
        CommunityTieziDetailsActivity post = openFirstPost(openFirstCircle());
        post.findViewById(R.id.reply).performClick();
        assertNull(next(post));
    }

    /** A picture from a gallery app whose provider keeps no file path (no _data column) is refused with a tip; the form stays. */
    @Test
    public void replyFormTakesAGalleryPictureWithoutAFile() throws Exception {
        logIn("13800000001", "123456");
        Robolectric.setupContentProvider(NoFilePictures.class, NoFilePictures.AUTHORITY);
        Uri picked = Uri.parse("content://" + NoFilePictures.AUTHORITY + "/1");
        Bitmap shot = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent open = new Intent().putExtra("from", 1).putExtra("invitationId", "1").putExtra("title", "每天早上量血压的习惯");
        CommunityPublishtieziActivity reply = Robolectric.buildActivity(CommunityPublishtieziActivity.class, open).setup().get();
        shadowOf(reply.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

        reply.findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(reply).getNextStartedActivityForResult();
        shadowOf(reply).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("错误", lastTip());
        assertFalse(reply.isFinishing());
        assertEquals(View.GONE, reply.findViewById(R.id.horizontal_listview).getVisibility());
    }

    /** A circle's post list (亚健康, circle 1) shows the circle's posts once they arrive. */
    @Test
    public void circlePostListShowsThePosts() throws Exception {
        CommunityTieziListActivity list = Robolectric.buildActivity(CommunityTieziListActivity.class,
                new Intent().putExtra("tabIndex", 1)).setup().get();
        settle(() -> findText(list.getWindow().getDecorView(), "每天早上量血压的习惯") != null);
        assertNotNull(findText(list.getWindow().getDecorView(), "每天早上量血压的习惯"));
    }

    /** The post page opened with another site's address loads it without JavaScript or the bridge. */
    @Test
    public void aPostPageOfAnotherSiteGetsNoBridge() throws Exception {
        CommunityTieziDetailsActivity post = Robolectric.buildActivity(CommunityTieziDetailsActivity.class,
                new Intent().putExtra("url", "http://example.org/news.html")).setup().get();
        WebView web = post.findViewById(R.id.webview);
        assertEquals("http://example.org/news.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("java"));
        assertFalse(web.getSettings().getJavaScriptEnabled());
    }
}
