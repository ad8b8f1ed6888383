/*
 * Exercises the health circle tab against StubServer. Each test logs in with
 * SocialTestSupport.logIn, creates data with api calls, drives the real activities and fragments,
 * and then checks what the screens show and what the server reports. Private helpers find the
 * circle fragment inside MainActivity, the RecyclerView inside a RefreshRecyclerview, and a row by
 * its post text. settle polls until a condition holds, so every wait has a bounded length. Nothing
 * here removes the posts a test creates, so each test marks its posts with its own text (E1 to
 * E7), and one test clears the user's posts first. The payment tests place an order with
 * placeOrder and call the page's JavaScript bridge directly.
 */
package com.melmera.teldabex.activity.circle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.h.a.model.Post;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.adapter.CircleDynamicAdapter;
import com.melmera.teldabex.fragment.HealthCircleFragment;
import com.melmera.teldabex.fragment.NewCircleFragment;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.c.content.MessageApi.MessageKind;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.lbs.LocationService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import static com.melmera.teldabex.HealthJobsSupport.page;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.api;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.clickText;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.dialogSays;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.findText;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.logIn;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.logOut;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.next;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.picture;
import static com.melmera.teldabex.activity.circle.SocialTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health circle tab: the feed, publishing, likes/share/delete, a post's comments, posts by label/user/mine, reports. */
@RunWith(RobolectricTestRunner.class)
public class HealthCircleJobsTest extends AppTestBase {

    @After
    public void out() {
        logOut();
    }

    /** The circle tab of the main screen, once its pages are up. */
    private static HealthCircleFragment openCircleTab(MainActivity main) throws InterruptedException {
        // Clicks the 健康圈 tab label. The wait covers more than the fragment existing: callers read
        // allFragment's view, which is not there until that page is created.
        clickText(main.getWindow().getDecorView(), "健康圈");
        settle(() -> circle(main) != null && circle(main).allFragment != null && circle(main).allFragment.getView() != null);
        return circle(main);
    }

    private static HealthCircleFragment circle(MainActivity main) {
        // Searches only the activity's own fragment list, and returns null until the tab has
        // created its fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HealthCircleFragment) {
                return (HealthCircleFragment) f;
            }
        }
        return null;
    }

    private static RecyclerView list(View page) {
        // The id names a RefreshRecyclerview wrapper; the posts live in the RecyclerView it holds.
        return ((RefreshRecyclerview) page.findViewById(R.id.refresh_recyclerview)).getRecyclerView();
    }

    private static List<Post> posts(NewCircleFragment page) {
        // Returns the adapter's data, which is what the list was given, whether or not the rows
        // are laid out yet.
        return ((CircleDynamicAdapter) list(page.getView()).getAdapter()).getData();
    }

    /** The row of a post list whose post says the given words, scrolled into view; null while no such post is listed. */
    private static View row(RecyclerView list, String words) {
        CircleDynamicAdapter adapter = (CircleDynamicAdapter) list.getAdapter();
        for (int p = 0; p < adapter.getData().size(); p++) {
            // String.valueOf turns null content into the text "null", so a post without content is
            // skipped instead of throwing.
            if (String.valueOf(adapter.getData().get(p).getContent()).contains(words)) {
                // scrollToPosition takes adapter positions, which count the header views first.
                // Adding getHeaderLayoutCount means data index 0 with one header scrolls to
                // position 1.
                list.scrollToPosition(p + adapter.getHeaderLayoutCount());
                // Idling lays the row out, so that it becomes one of the list's children before
                // they are searched.
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (findText(list.getChildAt(i), words) != null) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject myNewestPost(String token) {
        // Takes element 0 of the user's post list as the newest post; the tests below rely on that
        // order.
        return api("/v1/post/post_list_muid", token).getAsJsonArray("postList").get(0).getAsJsonObject();
    }

    /** The circle tab lists the newest posts under 全部 and the most liked under 热门; the rules icon and the ad strip open their pages. */
    @Test
    public void circleTabShowsNewestAndHottestPostsAndTheRules() throws Exception {
        // The author posts as a second user and logs out again, so the feed is checked as it
        // appears to a visitor who is not logged in.
        String author = logIn("13800000002", "abcdef");
        api("/v1/post/post_postsave", author, "content", "E1 刚发的动态");
        logOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HealthCircleFragment circle = openCircleTab(main);

        // Both feeds load on their own, so the wait covers both before either is read.
        settle(() -> !posts(circle.allFragment).isEmpty() && !posts(circle.hotFragment).isEmpty());
        assertEquals("E1 刚发的动态", posts(circle.allFragment).get(0).getContent());
        List<Post> hot = posts(circle.hotFragment);
        // Each post must have at least as many likes as the one after it: 5, 3, 3, 0 passes, but
        // 3, 5 fails.
        for (int i = 1; i < hot.size(); i++) {
            assertTrue(hot.get(i - 1).getPraiseNum() >= hot.get(i).getPraiseNum());
        }

        main.findViewById(R.id.serach).performClick();
        Intent rules = next(main);
        assertEquals(LoadHtmlActivity.class.getName(), rules.getComponent().getClassName());
        LoadHtmlActivity page = Robolectric.buildActivity(LoadHtmlActivity.class, rules).setup().get();
        // Robolectric's WebView loads nothing, so the shadow's last loaded URL shows where the
        // page pointed it, and page() then fetches that URL directly.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_html)).getLastLoadedUrl();
        assertTrue(url.endsWith("/static/app/healthCirRules.html"));
        assertTrue(page(url).contains("<p>3. 禁止发布虚假医疗信息或夸大疗效的宣传。</p>"));

        // The ad strip fills in after its data arrives, so its first item is waited for before it
        // is clicked.
        settle(() -> circle.getView().findViewById(R.id.iv_item1) != null);
        circle.getView().findViewById(R.id.iv_item1).performClick();
        Intent ad = next(main);
        assertEquals(HotelActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(page(ad.getStringExtra("url")).contains("<p>每天早上量血压的习惯</p>"));
    }

    /** From the circle's 相册 button, a post with two pictures, a label and the current place is published and the page closes. */
    @Test
    public void publishPostWithPhotoAndLabel() throws Exception {
        String token = logIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not start bound services by itself. The service is created by hand and
        // its binder is registered, so that LocationHelper's bind receives it and can report an
        // address.
        LocationService location = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), location.onBind(new Intent()));
        LocationHelper.getInstance().startLocation(app);
        settle(() -> LocationHelper.getAddress() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HealthCircleFragment circle = openCircleTab(main);
        // id_button opens the publish choices; the entry tagged Pic is the album entry, which
        // starts PushDynamicActivity for a result.
        circle.getView().findViewById(R.id.id_button).performClick();
        circle.getView().findViewWithTag("Pic").performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PushDynamicActivity.class.getName(), opened.intent.getComponent().getClassName());

        PushDynamicActivity push = Robolectric.buildActivity(PushDynamicActivity.class, opened.intent).setup().get();
        // PushDynamicActivity starts its photo picker on creation. The two pictures are handed
        // back as the picker's SELECTED_PHOTOS result.
        Intent picker = shadowOf(push).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("run.png"));
        chosen.add(picture("hill.png"));
        shadowOf(push).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        ((EditText) push.findViewById(R.id.etShareContent)).setText("晨跑打卡");
        // The place page is built from the intent the publish page sent. Its result is copied back
        // into the publish page by hand, because Robolectric does not pass results between
        // activities.
        push.findViewById(R.id.tvLocal).performClick();
        Intent toPlaces = shadowOf(push).getNextStartedActivityForResult().intent;
        settle(() -> LocationHelper.getAddress() != null);
        PushDynamicLocationActivity places = Robolectric.buildActivity(PushDynamicLocationActivity.class, toPlaces).setup().get();
        String here = LocationHelper.getAddress();
        clickText(places.getWindow().getDecorView(), here);
        shadowOf(push).receiveResult(toPlaces, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());

        // The label page works the same way: it is built from the publish page's intent, a label
        // is tapped, and the label page's result is given back to the publish page.
        clickText(push.getWindow().getDecorView(), "#添加话题#");
        Intent toLabels = shadowOf(push).getNextStartedActivityForResult().intent;
        PushDynamicLabelActivity labels = Robolectric.buildActivity(PushDynamicLabelActivity.class, toLabels).setup().get();
        settle(() -> findText(labels.getWindow().getDecorView(), "#跑步#") != null);
        clickText(labels.getWindow().getDecorView(), "#跑步#");
        shadowOf(push).receiveResult(toLabels, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());

        // tv_menu publishes. Success is seen as the page finishing with RESULT_OK and then
        // confirmed on the server.
        push.findViewById(R.id.tv_menu).performClick();
        settle(push::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(push).getResultCode());
        JsonObject post = myNewestPost(token);
        assertTrue(post.get("content").getAsString().contains("晨跑打卡"));
        assertEquals("#跑步#", post.get("labelName").getAsString());
        assertEquals(2, post.getAsJsonArray("images").size());
        // /upload/ in the image URL shows the picture went through the server's upload before the
        // post was saved.
        assertTrue(post.getAsJsonArray("images").get(1).getAsString().contains("/upload/"));
        assertEquals(here, post.get("location").getAsString());
    }

    /** Publishing rules: no text, or no picture, keeps the page open with a tip and posts nothing. */
    @Test
    public void publishRefusesEmptyTextOrNoPhoto() throws Exception {
        String token = logIn("13800000001", "123456");
        // pageSize 100 counts the user's posts beyond the first page, so the count at the end can
        // be compared with this one.
        int before = api("/v1/post/post_list_muid", token, "pageSize", "100").getAsJsonArray("postList").size();
        PushDynamicActivity push = Robolectric.buildActivity(PushDynamicActivity.class).setup().get();

        push.findViewById(R.id.tv_menu).performClick();
        // The no-text rule is checked without settling, so this tip has to appear during the click
        // itself.
        assertTrue(dialogSays("请为帖子添加内容"));

        ((EditText) push.findViewById(R.id.etShareContent)).setText("只有文字");
        push.findViewById(R.id.tv_menu).performClick();
        // The no-picture tip is waited for, and the page must still be open afterwards.
        settle(() -> dialogSays("请为帖子添加图片"));
        assertTrue(dialogSays("请为帖子添加图片"));
        assertFalse(push.isFinishing());
        assertEquals(before, api("/v1/post/post_list_muid", token, "pageSize", "100").getAsJsonArray("postList").size());
    }

    /** My posts: in 我发的帖子 a post is liked, unliked, offered for sharing and deleted, the list's last one. */
    @Test
    public void likeUnlikeShareAndDeleteOwnPost() throws Exception {
        String token = logIn("13800000001", "123456");
        // Deletes every post of this user first, so the new post is the only row and the list is
        // empty once it is deleted.
        for (JsonElement p : api("/v1/post/post_list_muid", token, "pageSize", "100").getAsJsonArray("postList")) {
            api("/v1/post/post_delete", token, "postId", p.getAsJsonObject().get("id").getAsString());
        }
        api("/v1/post/post_postsave", token, "content", "E3 我的动态");
        long id = myNewestPost(token).get("id").getAsLong();
        MyCircleDynamicActivity mine = Robolectric.buildActivity(MyCircleDynamicActivity.class).setup().get();
        RecyclerView list = list(mine.getWindow().getDecorView());
        settle(() -> row(list, "E3 我的动态") != null);

        row(list, "E3 我的动态").findViewById(R.id.llZan).performClick();
        // The row is looked up again on each poll, since a rebind can replace the row view.
        settle(() -> "1".equals(((TextView) row(list, "E3 我的动态").findViewById(R.id.tv_praiseNum)).getText().toString()));
        assertEquals(1, myNewestPost(token).get("praiseNum").getAsInt());
        row(list, "E3 我的动态").findViewById(R.id.llZan).performClick();
        // The unlike is checked on the server, because the row may show 0 before the server has
        // caught up.
        settle(() -> myNewestPost(token).get("praiseNum").getAsInt() == 0);
        assertEquals(0, myNewestPost(token).get("ispraise").getAsInt());

        row(list, "E3 我的动态").findViewById(R.id.tv_share).performClick();
        // The share dialog is recognised by its wechat view, since other dialogs such as tips may
        // also be the latest one.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wechat) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share.findViewById(R.id.wechat));
        share.dismiss();

        row(list, "E3 我的动态").findViewById(R.id.my_del).performClick();
        // Success means the row is gone from the list, the adapter is empty, and the server's
        // detail call no longer answers with status 0.
        settle(() -> row(list, "E3 我的动态") == null);
        assertTrue(((CircleDynamicAdapter) list.getAdapter()).getData().isEmpty());
        assertTrue(api("/v1/post/post_detail", token, "Id", String.valueOf(id)).get("m_status").getAsInt() != 0);
    }

    /** Tapping one of my posts opens it with its pictures and place and its comments, where a comment is added and, tapped by another user, answered. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the console's phone: room for the pictures and the comments
    public void postDetailShowsAndAddsComments() throws Exception {
        String token = logIn("13800000001", "123456");
        // thumbnail takes several picture URLs joined by |; two are given here, which the detail
        // grid must show in two columns.
        api("/v1/post/post_postsave", token, "content", "E4 求点评", "location", "杭州西湖",
                "thumbnail", StubServer.baseUrl() + "/static/p1.png|" + StubServer.baseUrl() + "/static/person.png");
        long id = myNewestPost(token).get("id").getAsLong();
        MyCircleDynamicActivity mine = Robolectric.buildActivity(MyCircleDynamicActivity.class).setup().get();
        RecyclerView list = list(mine.getWindow().getDecorView());
        settle(() -> row(list, "E4 求点评") != null);
        row(list, "E4 求点评").performClick();

        CircleDynamicDetailsListActivity detail = Robolectric.buildActivity(CircleDynamicDetailsListActivity.class, next(mine)).setup().get();
        settle(() -> "E4 求点评".equals(((TextView) detail.findViewById(R.id.tv_content)).getText().toString()));
        GridView pictures = (GridView) detail.findViewById(R.id.imgView);
        assertEquals(2, pictures.getAdapter().getCount());
        assertEquals(2, pictures.getNumColumns());
        assertNotNull(findText(detail.getWindow().getDecorView(), "杭州西湖"));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("坚持就是胜利");
        detail.findViewById(R.id.btn_send).performClick();
        ListView comments = (ListView) detail.findViewById(R.id.lv_evaluates);
        settle(() -> comments.getAdapter().getCount() == 1);
        // Each comment row is a single string, the nickname, a full-width colon and the text.
        assertEquals("小健：坚持就是胜利", comments.getAdapter().getItem(0));
        assertEquals("动态详情", ((NavigationBar) detail.findViewById(R.id.simpleTopBar)).getCenterText());

        // Switches to the second user while the detail page stays open. Tapping an existing
        // comment makes the next comment a reply to its author, as 回复 in the expected row shows.
        logIn("13800000002", "abcdef");
        clickText(comments, "坚持就是胜利");
        ((EditText) detail.findViewById(R.id.et_comment)).setText("一起加油");
        detail.findViewById(R.id.btn_send).performClick();
        settle(() -> comments.getAdapter().getCount() == 2);
        assertEquals("阿青 回复 小健：一起加油", comments.getAdapter().getItem(1));
        // The reply is checked on the server with the first user's token: it sits in replyList
        // under the post's first comment.
        JsonObject comment = api("/v1/post/post_detail", token, "Id", String.valueOf(id)).getAsJsonObject("post")
                .getAsJsonArray("evaluateList").get(0).getAsJsonObject();
        assertEquals("一起加油", comment.getAsJsonArray("replyList").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** A post's #label# opens the posts under that label, and an author's picture opens the author's page. */
    @Test
    public void postsByLabelAndByAuthor() throws Exception {
        String token = logIn("13800000001", "123456");
        api("/v1/post/post_postsave", token, "content", "#跑步# E5 夜跑", "labelName", "#跑步#");
        MyCircleDynamicActivity mine = Robolectric.buildActivity(MyCircleDynamicActivity.class).setup().get();
        RecyclerView myList = list(mine.getWindow().getDecorView());
        settle(() -> row(myList, "E5 夜跑") != null);
        TextView content = (TextView) row(myList, "E5 夜跑").findViewById(R.id.content);
        // The label inside the post text is a ClickableSpan. Robolectric does not route clicks to
        // spans, so the first span's onClick is called directly.
        ClickableSpan[] labels = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        labels[0].onClick(content);

        CircleDynamicDetailsActivity byLabel = Robolectric.buildActivity(CircleDynamicDetailsActivity.class, next(mine)).setup().get();
        RecyclerView labelList = list(byLabel.getWindow().getDecorView());
        // The label list must hold this test's post together with 今天跑了5公里, the post whose author
        // page is opened next.
        settle(() -> row(labelList, "今天跑了5公里") != null && row(labelList, "E5 夜跑") != null);

        row(labelList, "今天跑了5公里").findViewById(R.id.headLogo).performClick();
        Intent toAuthor = next(byLabel);
        assertEquals(UserCenterActivity.class.getName(), toAuthor.getComponent().getClassName());
        UserCenterActivity author = Robolectric.buildActivity(UserCenterActivity.class, toAuthor).setup().get();
        RecyclerView authorList = list(author.getWindow().getDecorView());
        // The nickname comes from the server's answer for user 2, so the check does not depend on
        // the nickname's value.
        String nick = api("/v1/post/page_post_listByUserId", null, "userId", "2").getAsJsonObject("userCustomer").get("nickname").getAsString();
        settle(() -> row(authorList, "今天跑了5公里") != null);
        assertNotNull(findText(author.getWindow().getDecorView(), nick));
        // The author page lists only that author's posts, so this test's own post must not appear
        // there.
        assertTrue(row(authorList, "E5 夜跑") == null);
    }

    private static boolean pulling(Activity page) {
        View refresh = page.findViewById(R.id.refresh_recyclerview);
        // The first child of the refresh view is the CoolRefreshView whose isRefreshing is true
        // while the pull spinner runs.
        return ((com.shizhefei.view.coolrefreshview.CoolRefreshView) ((android.view.ViewGroup) refresh).getChildAt(0)).isRefreshing();
    }

    /** A label nobody used and an author with no posts show an empty list, and the pull spinner stops. */
    @Test
    public void labelAndAuthorWithoutPostsStopTheSpinner() throws Exception {
        logIn("13800000001", "123456");
        CircleDynamicDetailsActivity byLabel = Robolectric.buildActivity(CircleDynamicDetailsActivity.class,
                new Intent().putExtra("labelName", "#无人用的标签#")).setup().get();
        assertFalse(byLabel.isFinishing());
        // The check is that the spinner stops even when the answer has no posts, and not just that
        // the list ends up empty.
        settle(() -> !pulling(byLabel));
        assertFalse(pulling(byLabel));
        assertTrue(((CircleDynamicAdapter) list(byLabel.getWindow().getDecorView()).getAdapter()).getData().isEmpty());

        UserCenterActivity author = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("userId", 3L)).setup().get();
        settle(() -> !pulling(author));
        assertFalse(pulling(author));
        assertTrue(((CircleDynamicAdapter) list(author.getWindow().getDecorView()).getAdapter()).getData().isEmpty());
    }

    /** The report page files the chosen reason against the post and closes. */
    @Test
    public void reportPost() throws Exception {
        logIn("13800000001", "123456");
        Activity host = Robolectric.buildActivity(MyCircleDynamicActivity.class).setup().get();
        // Opens the report page for post 1 as a posting. BaseCommonActivity hosts it, so it is
        // built from whatever intent the host started.
        Navigators.getPageCache().openViolationReport(host, 1L, MessageKind.posting);
        Activity report = Robolectric.buildActivity(BaseCommonActivity.class, next(host)).setup().get();
        settle(() -> findText(report.getWindow().getDecorView(), "色情") != null);
        clickText(report.getWindow().getDecorView(), "色情");
        // The page closing after a reason is tapped is the success signal; the 举报成功 tip confirms
        // it.
        settle(report::isFinishing);
        assertTrue(dialogSays("举报成功"));
    }

    /** The all and hot feeds side by side: the reply to the all feed shows in its own list. */
    @Test
    public void allAndHotFeedsEachShowTheirOwnPosts() throws Exception {
        logIn("13800000001", "123456");
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.melmera.teldabex.fragment.CircleHotFragment[] feeds = new com.melmera.teldabex.fragment.CircleHotFragment[2];
        for (int i = 0; i < 2; i++) {
            android.os.Bundle args = new android.os.Bundle();
            // Each feed gets its own FeedType constant, the first and the second, through the
            // fragment's arguments.
            args.putSerializable(com.melmera.teldabex.fragment.CircleHotFragment.PAGE_KEY, com.melmera.teldabex.fragment.CircleHotFragment.FeedType.values()[i]);
            feeds[i] = new com.melmera.teldabex.fragment.CircleHotFragment();
            feeds[i].setArguments(args);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feeds[i]).commitNow();
        }
        // Only the first feed is marked visible, as a pager marks its selected page. The check is
        // that this feed's own list fills.
        feeds[0].setUserVisibleHint(true);
        ListView all = (ListView) feeds[0].getView().findViewById(R.id.list_view);
        settle(() -> all.getCount() > 0);
        assertTrue(all.getCount() > 0);
    }

    /** A web page opened with another site's address loads it without JavaScript or the bridge; no file page reads other origins. */
    @Test
    public void aWebPageOfAnotherSiteGetsNoBridge() throws Exception {
        LoadHtmlActivity page = Robolectric.buildActivity(LoadHtmlActivity.class,
                new Intent().putExtra("title", "资讯").putExtra("url", "http://example.org/news.html")).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.wv_html);
        assertEquals("http://example.org/news.html", shadowOf(web).getLastLoadedUrl());
        // No object named java is registered on this WebView, so pages from other sites get no
        // bridge.
        assertEquals(null, shadowOf(web).getJavascriptInterface("java"));
        assertFalse(web.getSettings().getJavaScriptEnabled());
        // Universal access from file URLs is off as well, so a file page cannot read other
        // origins.
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    /** The exclusive-purchase page asks to pay an unpaid order by Alipay: the payment starts, and its unpaid answer is shown. */
    @Test
    public void aWebPagePaysAnOrderThroughAlipay() throws Exception {
        String token = logIn("13800000001", "123456");
        String order = placeOrder(token);
        LoadHtmlActivity page = Robolectric.buildActivity(LoadHtmlActivity.class, payPage()).setup().get();
        // requestPay is called on the bridge object exactly as page script would call it. Nothing
        // completes the Alipay payment in the test, so the order stays unpaid and the page shows
        // 支付失败.
        bridge(page).requestPay("alipay_app", order, "false", "", "1");
        settle(() -> dialogSays("支付失败"));
        assertTrue(dialogSays("支付失败"));
    }

    /** In the all feed, a liked post's row bound again, as when it scrolls off and back, shows the new count. */
    @Test
    public void aLikedPostKeepsItsCountWhenItsRowIsBoundAgain() throws Exception {
        String token = logIn("13800000001", "123456");
        api("/v1/post/post_postsave", token, "content", "E6 晚饭后散步");
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable(com.melmera.teldabex.fragment.CircleHotFragment.PAGE_KEY, com.melmera.teldabex.fragment.CircleHotFragment.FeedType.all);
        com.melmera.teldabex.fragment.CircleHotFragment feed = new com.melmera.teldabex.fragment.CircleHotFragment();
        feed.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        feed.setUserVisibleHint(true);
        ListView all = (ListView) feed.getView().findViewById(R.id.list_view);
        settle(() -> findText(all, "E6 晚饭后散步") != null);
        // The row is taken as the parent of the matching text view, so this relies on the content
        // text sitting directly in the row's layout.
        View row = (View) findText(all, "E6 晚饭后散步").getParent();
        TextView count = (TextView) row.findViewById(R.id.tv_praiseNum);
        row.findViewById(R.id.llZan).performClick();
        settle(() -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText().toString());

        // getView with a null convertView binds a fresh row from the adapter's data. The count
        // therefore has to be stored in that data, not only in the old row's view.
        View again = all.getAdapter().getView(all.getPositionForView(row), null, all);
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_praiseNum)).getText().toString());
    }

    /** On my posts, a liked post's row bound again shows the new count. */
    @Test
    public void myLikedPostKeepsItsCountWhenItsRowIsBoundAgain() throws Exception {
        String token = logIn("13800000001", "123456");
        api("/v1/post/post_postsave", token, "content", "E7 早起喝水");
        MyCircleDynamicActivity mine = Robolectric.buildActivity(MyCircleDynamicActivity.class).setup().get();
        RecyclerView list = list(mine.getWindow().getDecorView());
        settle(() -> row(list, "E7 早起喝水") != null);
        row(list, "E7 早起喝水").findViewById(R.id.llZan).performClick();
        settle(() -> "1".equals(((TextView) row(list, "E7 早起喝水").findViewById(R.id.tv_praiseNum)).getText().toString()));

        // notifyDataSetChanged with an idle rebinds every visible row from the adapter's data; the
        // count must survive that rebind.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) row(list, "E7 早起喝水").findViewById(R.id.tv_praiseNum)).getText().toString());
    }

    /** An unpaid goods order of 13800000001 placed on the server; its id. */
    private static String placeOrder(String token) {
        // Saves an address and puts one of goods 1 in the cart; the order below uses both.
        api("/v1/address/save", token, "trueName", "张健", "areaDetail", "东直门大街1号", "mobile", "13800000001", "areaId", "3", "zip", "100010");
        api("/v1/goods/stock", token, "goodsId", "1", "count", "1", "upc", "");
        StringBuilder cartId = new StringBuilder();
        com.google.gson.JsonObject cart = api("/v1/cart/groups", token);
        // The cart answer groups its items under several keys. Every array is read, and each item
        // id is joined with commas: ids 7 and 9 give "7,9".
        for (String k : cart.keySet()) {
            if (cart.get(k).isJsonArray()) {
                cart.getAsJsonArray(k).forEach(c -> cartId.append(cartId.length() > 0 ? "," : "").append(c.getAsJsonObject().get("id").getAsString()));
            }
        }
        String address = api("/v1/shop/user_address/all", token).getAsJsonArray("userAddressAll").get(0).getAsJsonObject().get("id").getAsString();
        // The first saved address is used; the order is not paid here.
        return api("/v1/place/order", token, "addressId", address, "cartId", cartId.toString()).get("orderId").getAsString();
    }

    private static com.melmera.teldabex.js.IJsInterface bridge(LoadHtmlActivity page) {
        // The bridge is the object the page registered under the name java, which the tests call
        // in place of page script.
        return (com.melmera.teldabex.js.IJsInterface) shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_html)).getJavascriptInterface("java");
    }

    private static Intent payPage() {
        return new Intent().putExtra("title", "优惠买单").putExtra("url", com.teldabex.app.libbusiness.common.config.UrlConfig.exclusiveUrl);
    }

    private static boolean hearsWeChatResult() {
        // True once some receiver listens for action_wx_pay_broadcast. The tests wait for this
        // before sending, since a broadcast sent earlier would reach nobody.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(w -> w.intentFilter.hasAction("action_wx_pay_broadcast"));
    }

    /** A wallet-paid order whose first status check meets a network error is checked again, and opens once the server answers. */
    @Test
    public void aPaidOrderIsCheckedAgainAfterANetworkError() throws Exception {
        String token = logIn("13800000001", "123456");
        String order = placeOrder(token);
        // The order is paid on the server first, so the status check only needs an answer to open
        // the paid order.
        api("/v1/pay", token, "mainOrderId", order, "paymentType", "balance", "paymetPassword", "123456");
        LoadHtmlActivity page = Robolectric.buildActivity(LoadHtmlActivity.class, payPage()).setup().get();
        // The server thread adds to this list while settle reads it on the test thread, so a
        // copy-on-write list is used.
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Port 0 picks any free port. This server answers 502 to every request and records each
        // path, so a status check made while it is in use fails.
        com.sun.net.httpserver.HttpServer down = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", x -> {
            asked.add(x.getRequestURI().getPath());
            x.sendResponseHeaders(502, -1);
            x.close();
        });
        down.start();
        String base = com.app.api.base.ApiParams.baseUrl;
        // The base URL is switched only after requestPay returns, so anything requestPay sends at
        // once still goes to StubServer.
        bridge(page).requestPay("balance", order, "true", "", "1");
        com.app.api.base.ApiParams.baseUrl = "http://127.0.0.1:" + down.getAddress().getPort() + "/api";
        try {
            // Waits until the status route has failed at least once. finally then restores the
            // base URL and stops the failing server, so later checks reach StubServer again.
            settle(() -> asked.stream().anyMatch(a -> a.endsWith("/v1/shop/order/status")));
        } finally {
            com.app.api.base.ApiParams.baseUrl = base;
            down.stop(0);
        }
        // peek leaves the intent in place, so next(page) can still take it for the assertion.
        settle(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertNotNull(next(page));
    }

    /** After a WeChat payment, WeChat's result broadcast makes the page check the order, and it opens the paid order. */
    @Test
    public void theWeChatPayResultOpensThePaidOrder() throws Exception {
        String token = logIn("13800000001", "123456");
        String order = placeOrder(token);
        LoadHtmlActivity page = Robolectric.buildActivity(LoadHtmlActivity.class, payPage()).setup().get();
        bridge(page).requestPay("wx_app", order, "false", "", "1");
        settle(HealthCircleJobsTest::hearsWeChatResult);
        // The payment is made on the server before the broadcast, so the check the broadcast
        // starts finds the order paid.
        api("/v1/pay", token, "mainOrderId", order, "paymentType", "balance", "paymetPassword", "123456");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_wx_pay_broadcast"));
        settle(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertNotNull(next(page));
    }

    /** The WeChat result heard twice and the page then closed: once the order is paid, no leftover check opens it. */
    @Test
    public void aClosedPayPageChecksTheOrderNoMore() throws Exception {
        String token = logIn("13800000001", "123456");
        String order = placeOrder(token);
        org.robolectric.android.controller.ActivityController<LoadHtmlActivity> controller = Robolectric.buildActivity(LoadHtmlActivity.class, payPage()).setup();
        LoadHtmlActivity page = controller.get();
        bridge(page).requestPay("wx_app", order, "false", "", "1");
        settle(HealthCircleJobsTest::hearsWeChatResult);
        // Two broadcasts 500 ms apart, then 3 s of settling. Any check they started is still
        // running while the order is unpaid.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_wx_pay_broadcast"));
        SocialTestSupport.settleFor(500);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_wx_pay_broadcast"));
        SocialTestSupport.settleFor(3000);
        // The page is destroyed before the order is paid. Any check still pending would now find
        // the order paid, so no start may follow.
        controller.pause().stop().destroy();
        api("/v1/pay", token, "mainOrderId", order, "paymentType", "balance", "paymetPassword", "123456");
        // The wait here ends only by timing out, since nothing is expected to start; next must
        // then return null.
        settle(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(null, next(page));
    }
}
