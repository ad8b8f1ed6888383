/*
 * Shows one circle post, named by the "id" extra, with its author, time, text, pictures, place and
 * a flat list of comments and their replies, and sends new comments. initParameter wires the views
 * and parses the id, closing the screen when the id is not a number. loadPost then fetches the
 * post, and showPost fills the views. rows runs parallel to the adapter's strings: entry i holds
 * the comment shown on row i and the top-level comment it sits under. Tapping a row sets replyTo,
 * so the next send becomes a reply; a successful send clears replyTo and reloads the whole post.
 */
package com.melmera.teldabex.activity.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.Post;
import com.h.a.model.PostEvaluate;
import com.h.a.request.PostDetailCall;
import com.h.a.request.PostDetailRequest;
import com.h.a.request.PostEvaluateCall;
import com.h.a.request.PostEvaluateRequest;
import com.h.a.request.ReplyParams;
import com.h.a.request.ReplyRequest;
import com.app.api.base.BaseModel;
import com.h.a.response.PostData;
import com.teldabex.app.libbusiness.common.model.LabelHolder;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.ImageGridAdapter;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.GridViewCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子动态详情：一条动态（extra "id"）的内容、图片、位置及其评论列表，可发表评论；点一条评论即回复其作者。
 */
public class CircleDynamicDetailsListActivity extends BaseActivity {

    /**
     * Set once from the intent; every request on this screen is for this post.
     */
    private Long postId;
    private TextView nicknameView;
    private TextView timeView;
    private TextView contentView;
    private GridViewCircle imageGrid;
    private TextView locationView;
    private EditText commentEdit;
    private ArrayAdapter<String> evaluateAdapter;
    /** Each list row's comment and the comment it hangs under (itself for a comment). */
    private final List<PostEvaluate[]> rows = new ArrayList<PostEvaluate[]>();
    /** The row being answered; null while writing a plain comment. */
    private PostEvaluate[] replyTo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_circle_dynamic_details_list);
    }

    @Override
    protected void initParameter() {
        NavigationBar topBar = (NavigationBar) findViewById(R.id.simpleTopBar);
        topBar.setCenterText("动态详情");
        topBar.setOnBackNavigateListener(new NavigationBar.OnBackNavigateListener() {
            @Override
            public void onBackNavigate() {
                finish();
            }
        });
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        timeView = (TextView) findViewById(R.id.tv_time);
        contentView = (TextView) findViewById(R.id.tv_content);
        imageGrid = (GridViewCircle) findViewById(R.id.imgView);
        locationView = (TextView) findViewById(R.id.location);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        ListView evaluateList = (ListView) findViewById(R.id.lv_evaluates);
        // Plain text rows; what each row stands for is kept in rows at the same index.
        evaluateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        evaluateList.setAdapter(evaluateAdapter);
        evaluateList.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes both the adapter and rows, which addEvaluate fills in step.
            replyTo = rows.get(position);
            // The hint names whom the next send answers; replyTo stays set until a send succeeds.
            commentEdit.setHint("回复 " + replyTo[0].getFromUserName());
        });
        ((Button) findViewById(R.id.btn_send)).setOnClickListener(v -> sendComment());

        // Checked before any request, so an unusable id never reaches the server.
        postId = parseId(getIntent().getStringExtra("id"));
        if (postId == null) {
            showToast("动态不存在");
            finish();
            return;
        }
        loadPost();
    }

    /**
     * The openers send the id as text; "null" or anything that is not a number means no post.
     */
    static Long parseId(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            // For example " 42 " gives 42 after trimming, while "null" or "abc" throw and give
            // null.
            return Long.valueOf(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * One list row: "from: content", or "from 回复 to: content" for a reply to someone.
     */
    static String evaluateText(PostEvaluate evaluate) {
        String from = evaluate.getFromUserName() == null ? "" : evaluate.getFromUserName();
        String to = evaluate.getToUserName();
        // A reply from "A" to "B" saying "hi" reads "A 回复 B：hi"; an empty or null to gives "A：hi".
        String who = TextUtils.isEmpty(to) ? from : from + " 回复 " + to;
        return who + "：" + (evaluate.getContent() == null ? "" : evaluate.getContent());
    }

    private void loadPost() {
        showLoading(this, "加载中...");
        PostDetailRequest request = new PostDetailRequest(MyApplication.getInstance().getToken());
        request.setPostId(postId);
        MyApplication.getInstance().addToRequestQueue(new PostDetailCall(request, new Response.Listener<PostData>() {
            @Override
            public void onResponse(PostData response) {
                hideLoading();
                // The shared login check sees every answer, success or not, before this screen
                // reads it.
                CommonUtils.checkIsNeedLogin(CircleDynamicDetailsListActivity.this, response);
                if (response.isSuccess() && response.getPost() != null) {
                    showPost(response.getPost());
                } else {
                    showToast("获取动态失败:" + response.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoading();
                showToast("网络连接失败");
            }
        }));
    }

    private void showPost(Post post) {
        nicknameView.setText(post.getNickname());
        // Formatted as year-month-day hour:minute; a missing time leaves the field empty.
        timeView.setText(post.getAddTime() == null ? "" : android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", post.getAddTime()));
        contentView.setText(post.getContent());
        // Pictures and place as the feed row shows them: 1 picture in 1 column, 2 or 4 in 2, else 3.
        List<LabelHolder> images = new ArrayList<LabelHolder>();
        // A null picture list counts as no pictures.
        for (String image : post.getImages() == null ? new ArrayList<String>() : post.getImages()) {
            LabelHolder holder = new LabelHolder();
            holder.setLabel(image);
            images.add(holder);
        }
        // No pictures also falls to 3 columns, over an empty adapter.
        imageGrid.setNumColumns(images.size() == 1 ? 1 : images.size() == 2 || images.size() == 4 ? 2 : 3);
        imageGrid.setAdapter(new ImageGridAdapter(this, images));
        locationView.setVisibility(TextUtils.isEmpty(post.getLocation()) ? View.GONE : View.VISIBLE);
        locationView.setText(post.getLocation());
        // Both lists are emptied together, so a reload after sending leaves no old rows and no
        // mismatched indexes.
        evaluateAdapter.clear();
        rows.clear();
        List<PostEvaluate> evaluates = post.getEvaluateList();
        if (evaluates != null) {
            for (PostEvaluate evaluate : evaluates) {
                addEvaluate(evaluate);
            }
        }
        evaluateAdapter.notifyDataSetChanged();
    }

    private void addEvaluate(PostEvaluate evaluate) {
        evaluateAdapter.add(evaluateText(evaluate));
        // A top-level comment is its own parent, so replying to it sends its own id as pid.
        rows.add(new PostEvaluate[]{evaluate, evaluate});
        if (evaluate.getReplyList() != null) {
            for (PostEvaluate reply : evaluate.getReplyList()) {
                evaluateAdapter.add(evaluateText(reply));
                // Replies follow right after their comment and point back to it, so a reply to a
                // reply is still filed under the top-level comment.
                rows.add(new PostEvaluate[]{reply, evaluate});
            }
        }
    }

    private void sendComment() {
        // Trimmed, so text of only spaces counts as empty and nothing is sent.
        final String content = commentEdit.getText().toString().trim();
        if (content.length() == 0) {
            showToast("请输入评论内容");
            return;
        }
        String token = MyApplication.getInstance().getToken();
        if (replyTo != null) {
            ReplyParams params = new ReplyParams(token);
            params.setPostId(postId);
            params.setContent(content);
            // The reply goes to the tapped row's author and is filed under that row's top-level
            // comment.
            params.setToUserId(replyTo[0].getFromUserid());
            params.setPid(replyTo[1].getId());
            MyApplication.getInstance().addToRequestQueue(new ReplyRequest(params, this::onSent, this::onSendFailed));
            // A reply does not also post a plain comment.
            return;
        }
        PostEvaluateRequest request = new PostEvaluateRequest(token);
        request.setPostId(postId);
        request.setContent(content);
        MyApplication.getInstance().addToRequestQueue(new PostEvaluateCall(request, this::onSent, this::onSendFailed));
    }

    /** A comment or reply went through: the page reloads so it shows in its place under the post. */
    private void onSent(BaseModel response) {
        // Both send kinds share this handler; the fields are reset only on success, so a failed
        // send keeps the text and the reply target for another try.
        CommonUtils.checkIsNeedLogin(this, response);
        if (response.isSuccess()) {
            commentEdit.setText("");
            commentEdit.setHint(R.string.circle_comment_hint);
            replyTo = null;
            loadPost();
        } else {
            showToast("评论失败:" + response.getMessage());
        }
    }

    private void onSendFailed(VolleyError error) {
        // A network failure likewise keeps the text and the reply target.
        showToast("网络连接失败");
    }
}
