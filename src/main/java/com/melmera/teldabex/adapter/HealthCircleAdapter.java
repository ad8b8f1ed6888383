/*
 * Renders a list of Post objects as feed rows with avatar, nickname, location, time, text with
 * topic links, image grid, a comment preview and praise, comment, share, more and delete controls.
 * Most actions run through CommonUtils.popupLoginIfTokenInvalidatedOfList, which calls back either
 * onLoggedOn to go ahead or onCancel; onCancel with "1", "2" or "3" starts a third-party login
 * through MainActivity.loginFragment. Praise, cancel-praise, share and delete send Volley requests
 * with the current token through MyApplication's queue. Their handlers change the row's views and
 * the Post in place, so a later rebind shows the same state. The posts list is shared by reference
 * with the caller, and a delete removes from it.
 */
package com.melmera.teldabex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.Post;
import com.h.a.model.PostEvaluate;
import com.h.a.request.PostCancelPraiseCall;
import com.h.a.request.PostCancelPraiseRequest;
import com.h.a.request.PostDeleteCall;
import com.h.a.request.PostDeleteRequest;
import com.h.a.request.PraiseNumParams;
import com.h.a.request.PraiseNumRequest;
import com.h.a.request.ShareInfoParams;
import com.h.a.request.ShareInfoRequest;
import com.h.a.response.EmptyReplyData;
import com.h.a.response.PraiseCountData;
import com.h.a.response.PraiseCountWrapData;
import com.h.a.response.ShareInfoResponse2;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.LabelHolder;
import com.teldabex.app.libbusiness.common.utils.ColaProgressTip;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.circle.CircleDynamicDetailsActivity;
import com.melmera.teldabex.activity.circle.CircleDynamicDetailsListActivity;
import com.melmera.teldabex.activity.circle.MyCircleDynamicActivity;
import com.melmera.teldabex.activity.circle.UserCenterActivity;
import com.melmera.teldabex.fragment.HealthCircleFragment;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.TiezeShare;
import com.melmera.teldabex.widget.GridViewCircle;
import com.melmera.teldabex.widget.LabelTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HealthCircleAdapter extends BaseAdapter {
    /**
     * Used for resources, inflation and starting activities. The constructor also casts it to
     * Activity, so passing any other Context throws ClassCastException.
     */
    private Context context;
    /**
     * Held by reference, not copied. getView reads it by position and a successful delete removes
     * the post from it.
     */
    private List<Post> posts;
    /**
     * Formats addTime into a string that formatDisplayTime parses back with the same pattern.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * When true, getView gives the avatar a click that opens UserCenterActivity for the post's
     * uid.
     */
    private boolean avatarClickable = true;
    /**
     * When true, getView shows the delete button and wires it to delete the row's post.
     */
    private boolean deletable = false;
    private Activity activity;
    /**
     * "1" selects the red colours and icons and "2" the blue location style. Any other value
     * leaves the layout's own colours.
     */
    private String themeType;
    private HealthCircleFragment fragment;

    /**
     * Caches the views of one inflated row. It is stored as the row's tag so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        private ImageView avatar;
        private TextView nickName;
        private TextView location;
        private TextView sendTime;
        private LabelTextView content;
        private GridViewCircle imageGrid;
        private TextView commentCount;   // 评论
        private TextView praiseCount;    // 点赞
        private TextView shareButton;    // 分享
        private LinearLayout praiseLayout;
        private LinearLayout commentLayout;
        private TextView moreButton;
        private TextView deleteButton;
        private View divider;
    }

    public HealthCircleAdapter(HealthCircleFragment fragment, Context context, List<Post> posts, String type) {
        this.context = context;
        this.fragment = fragment;
        this.themeType = type;
        this.posts = posts;
        activity = (Activity) context;
    }

    /**
     * Chooses the icon by the trimmed sex string: "1" gives id, "2" gives id2, and anything else,
     * including null, falls back to id. The icon is drawn 12dp square to the right of the text.
     */
    private void setStatusDrawable(int id,int id2, TextView view, String sex) {
        Drawable draw;
        if (sex != null && sex.trim().equals("1")) {
            draw = context.getResources().getDrawable(id);
        } else if (sex != null && sex.trim().equals("2")) {
            draw = context.getResources().getDrawable(id2);
        } else {
            draw = context.getResources().getDrawable(id);
        }
        draw.setBounds(0, 0, CommentUtil.dip2px(context, 12), CommentUtil.dip2px(context, 12));
        view.setCompoundDrawables(null, null, draw, null);
    }

    private void setLeftIcon(TextView view, int id) {
        Drawable draw = context.getResources().getDrawable(id);
        // Intrinsic bounds keep the drawable's own size, unlike the fixed dp sizes used elsewhere.
        view.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
    }

    /**
     * ispraise 1 shows the praised icon and enables the view; any other value shows the plain icon
     * and disables it. With clickByUser the shown count is parsed and moved by one, for example
     * "7" becomes "8" on praise. The text must therefore hold a plain integer, as getView sets it.
     * The icon is fixed at 22dp square.
     */
    private void updatePraiseState(TextView praiseCount, long ispraise, boolean clickByUser) {
        Drawable draw;
        if (ispraise == 1) {
            if ("1".equals(themeType)) {
                praiseCount.setTextColor(context.getResources().getColor(R.color._v_red_topbar_bg));
            }
            draw = context.getResources().getDrawable(R.mipmap.v1_point_zan);
            praiseCount.setEnabled(true);
            if (clickByUser) {
                praiseCount.setText("" + (Integer.parseInt(praiseCount.getText().toString()) + 1));
            }
        } else {
            if ("1".equals(themeType)) {
                praiseCount.setTextColor(context.getResources().getColor(R.color.tv_form));
            }
            if (clickByUser) {
                praiseCount.setText("" + (Integer.parseInt(praiseCount.getText().toString()) - 1));
            }
            draw = context.getResources().getDrawable(R.drawable.zan);
            praiseCount.setEnabled(false);
        }
        draw.setBounds(0, 0, CommentUtil.dip2px(context, 22), CommentUtil.dip2px(context, 22));
        praiseCount.setCompoundDrawables(draw, null, null, null);
    }

    /**
     * Only the location view is styled; themeType values other than "1" and "2" change nothing.
     */
    private void setLocationStyle(TextView location, TextView share) {
        if ("1".equals(themeType)) {
            location.setTextColor(context.getResources().getColor(R.color._v_red_topbar_bg));
            setLeftIcon(location, R.drawable._v_red_location_green);
        } else if ("2".equals(themeType)) {
            location.setTextColor(context.getResources().getColor(R.color._v_blue_topbar_bg));
            setLeftIcon(location, R.drawable._v_blue_location_green);
        }
    }

    /**
     * Shows a loading tip, then fetches share info with the current token. A network error shows
     * a failure tip.
     */
    private void sharePost(final Post post) {
        showTip("加载中");
        ShareInfoParams shareInfoParams = new ShareInfoParams(MyApplication.getInstance().getToken());
        ShareInfoRequest shareInfoRequest = new ShareInfoRequest(shareInfoParams, new Response.Listener<ShareInfoResponse2>() {
            @Override
            public void onResponse(ShareInfoResponse2 shareInfoResponse2) {
                // The post is captured so the success handler can build that post's share link.
                handleShareInfo(shareInfoResponse2, post);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showTip("分享失败");
            }
        });

        MyApplication.getInstance().addToRequestQueue(shareInfoRequest);
    }

    /**
     * A response that is not a success shows the server's message instead of sharing.
     */
    private void handleShareInfo(final ShareInfoResponse2 shareInfoResponse2, Post post) {
        if (shareInfoResponse2.isSuccess()) {
            // Falls back to the empty string when no nickname is stored.
            String wechatName = CommonUtils.getPersonalInfoSp(context).getString("nickName", "");

            // the shown member count starts from a fixed base of 30000
            long visitCount = 30000L + shareInfoResponse2.getVisitCount();

            // For example, a visit count of 120 puts 30120 into this text.
            String qq = "和" + visitCount + "位启航会员一起分享健康生活,免费使用,分享赚钱,赶紧来看看";
            // The link carries this user's id and invitation code from SharePreference and the
            // post's id as query parameters.
            String url = UrlConfig.apiBase + "/v1/post/page_post_detail?tag=true&uid=" + SharePreference.getUserId(context) + "&Id=" + post.getId() + "&invitationCode=" + SharePreference.getInvitationCode(context);
            TiezeShare.startShare(context, -1L, wechatName, qq, url, post.getHeadImgPath());
        } else {
            showTip(shareInfoResponse2.getMessage());
        }
    }

    /**
     * The praise layout was disabled by the click handler before this call. A network error
     * re-enables it so the user can tap again, and the response handler re-enables it in both of
     * its branches.
     */
    private void addPraise(final ViewHolder holder, long postId, final Post post) {
        PraiseNumParams params = new PraiseNumParams(MyApplication.getInstance().getToken());
        params.setPostId(postId);
        PraiseNumRequest request = new PraiseNumRequest(params, new Response.Listener<PraiseCountWrapData>() {
            @Override
            public void onResponse(PraiseCountWrapData response) {
                handleAddPraiseResponse(response, holder, post);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                holder.praiseLayout.setEnabled(true);
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * popupLoginIfTokenInvalidatedOfList picks the outcome. onLoggedOn marks the post praised,
     * raises the shown count by one and stores that count in the post. onCancel re-enables the
     * layout and, for "1", "2" or "3", starts WeChat, Sina Weibo or QQ login through
     * MainActivity.loginFragment.
     */
    private void handleAddPraiseResponse(PraiseCountWrapData data, final ViewHolder holder, final Post post) {
        CommonUtils.popupLoginIfTokenInvalidatedOfList(activity, new CommentUtil.OnLoginDialogCancelListListener() {
            @Override
            public void onCancel(String from) {
                holder.praiseLayout.setEnabled(true);
                switch (from) {
                    case "1":
                        MainActivity.loginFragment.loginByWeChat();
                        break;
                    case "2":
                        MainActivity.loginFragment.loginBySinaWeibo();
                        break;
                    case "3":
                        MainActivity.loginFragment.loginByQQ();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onLoggedOn() {
                // clickByUser true adds one to the shown text. That text is then parsed back so
                // praiseNum matches what is on screen, for example "7" becomes 8.
                updatePraiseState(holder.praiseCount, 1, true);
                if ("1".equals(themeType)) {
                    holder.praiseCount.setTextColor(context.getResources().getColor(R.color._v_red_topbar_bg));
                }
                // With ispraise at 1, the next tap on the praise layout goes to cancelPraise.
                post.setIspraise(1);
                post.setPraiseNum(Integer.parseInt(holder.praiseCount.getText().toString()));
                holder.praiseLayout.setEnabled(true);
            }
        });

    }

    /**
     * Mirrors addPraise: the layout stays disabled until the response handler or the error
     * listener re-enables it.
     */
    private void cancelPraise(final ViewHolder holder, long postId, final Post post) {
        PostCancelPraiseRequest request = new PostCancelPraiseRequest(MyApplication.getInstance().getToken());
        request.setPostId(postId);
        PostCancelPraiseCall call = new PostCancelPraiseCall(request, new Response.Listener<PraiseCountData>() {
            @Override
            public void onResponse(PraiseCountData response) {
                handleCancelPraiseResponse(response, holder, post);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                holder.praiseLayout.setEnabled(true);
            }
        });
        MyApplication.getInstance().addToRequestQueue(call);
    }

    /**
     * onLoggedOn clears the praised flag, lowers the shown count by one and stores that count in
     * the post. onCancel re-enables the layout and may start a third-party login.
     */
    private void handleCancelPraiseResponse(PraiseCountData data, final ViewHolder holder, final Post post) {
        CommonUtils.popupLoginIfTokenInvalidatedOfList(activity, new CommentUtil.OnLoginDialogCancelListListener() {

            @Override
            public void onLoggedOn() {
                if ("1".equals(themeType)) {
                    holder.praiseCount.setTextColor(context.getResources().getColor(R.color.tv_form));
                }
                // After this, the next tap on the praise layout goes to addPraise. The count
                // stored below is read after updatePraiseState lowers it, for example "8" becomes
                // 7.
                post.setIspraise(0);
                updatePraiseState(holder.praiseCount, 0, true);
                post.setPraiseNum(Integer.parseInt(holder.praiseCount.getText().toString()));
                holder.praiseLayout.setEnabled(true);
            }

            @Override
            public void onCancel(String from) {
                holder.praiseLayout.setEnabled(true);
                switch (from) {
                    case "1":
                        MainActivity.loginFragment.loginByWeChat();
                        break;
                    case "2":
                        MainActivity.loginFragment.loginBySinaWeibo();
                        break;
                    case "3":
                        MainActivity.loginFragment.loginByQQ();
                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * If building or showing the progress tip throws, the same text is shown as a short Toast
     * instead.
     */
    public void showTip(String content){
        try {
            ColaProgressTip cola = new ColaProgressTip(context, R.style.ColaProgress);
            cola.showTip(900L,cola.show(context, content, false, true, null, null));
        } catch (Exception e) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public int getCount() {
        // Reflects the shared list directly, so a removed post drops out at the next refresh.
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not post ids, so they shift when a post is removed.
        return position;
    }

    /**
     * Rows are recycled, so every bind sets all texts, visibilities and listeners again for the
     * current post.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Post post = posts.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_health_circle_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.headLogo);
            holder.nickName = (TextView) convertView.findViewById(R.id.nickName);
            holder.location = (TextView) convertView.findViewById(R.id.location);
            holder.sendTime = (TextView) convertView.findViewById(R.id.sendTime);
            holder.content = (LabelTextView) convertView.findViewById(R.id.content);
            holder.divider = convertView.findViewById(R.id.view_ms);
            holder.imageGrid = (GridViewCircle) convertView.findViewById(R.id.imgView);
            holder.commentCount = (TextView) convertView.findViewById(R.id.tv_evaluateNum);
            holder.praiseCount = (TextView) convertView.findViewById(R.id.tv_praiseNum);
            holder.shareButton = (TextView) convertView.findViewById(R.id.tv_share);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.llZan);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.my_del);
            holder.moreButton = (TextView) convertView.findViewById(R.id.tvMore);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.llMsg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // build imagegridview data
        List<LabelHolder> labelHolders = new ArrayList<LabelHolder>();
        if (post.getImages() != null && post.getImages().size() > 0) {
            for (String label : post.getImages()) {
                LabelHolder labelHolder = new LabelHolder();
                labelHolder.setLabel(label);
                labelHolders.add(labelHolder);
            }
        }
        // After the login check, opens the detail list for this post, passing its id as a string
        // under "id".
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.popupLoginIfTokenInvalidatedOfList(activity, new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String from) {
                        switch (from) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    public void onLoggedOn() {
                        Intent intent = new Intent(context, CircleDynamicDetailsListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", post.getId() + "");

                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

            }
        });

        BitmapHelper.getInstance(context).display(holder.avatar, post.getHeadImgPath(), "_50x50", BitmapHelper.DefaultSize.SMALL);
        // The listener is set only when avatarClickable is true.
        if (avatarClickable) {
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("userId", post.getUid());
                    context.startActivity(intent);
                }
            });
        }

        // String concatenation turns a null sex into "null", which falls to the default icon.
        setStatusDrawable(R.mipmap.v1_boy,R.mipmap.v1_girl, holder.nickName, post.getSex() + "");
        // Null or non-positive counts show "0". updatePraiseState later parses this text, so it
        // must stay an integer string.
        if (post.getPraiseNum() != null && post.getPraiseNum() > 0) {
            holder.praiseCount.setText(post.getPraiseNum() + "");
        } else {
            holder.praiseCount.setText("0");
        }

        if (post.getEvaluateNum() != null && post.getEvaluateNum() > 0) {
            holder.commentCount.setText(post.getEvaluateNum() + "");
        } else {
            holder.commentCount.setText("0");
        }

        // Opens the same detail list as the more button, but without the login check.
        holder.commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleDynamicDetailsListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", post.getId() + "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        if (deletable) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                // A network error is ignored here, and no tip is shown.
                private void deletePost(Long postId) {
                    PostDeleteRequest request = new PostDeleteRequest(MyApplication.getInstance().getToken());
                    request.setPostId(postId);
                    PostDeleteCall call = new PostDeleteCall(request, new Response.Listener<EmptyReplyData>() {
                        @Override
                        public void onResponse(EmptyReplyData response) {
                            handleDeleteResponse(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                    MyApplication.getInstance().addToRequestQueue(call);
                }

                private void handleDeleteResponse(EmptyReplyData response) {
                    CommonUtils.popupLoginIfTokenInvalidatedOfList(activity, new CommentUtil.OnLoginDialogCancelListListener() {

                        @Override
                        public void onLoggedOn() {
                            showTip("删除成功.");
                            // List.remove(Object) uses equals to find the post. The redraw is left
                            // to MyCircleDynamicActivity.refreshCircleAdapter, since this adapter
                            // does not notify itself here.
                            posts.remove(post);
                            MyCircleDynamicActivity.refreshCircleAdapter();
                        }

                        @Override
                        public void onCancel(String from) {
                            switch (from) {
                                case "1":
                                    MainActivity.loginFragment.loginByWeChat();
                                    break;
                                case "2":
                                    MainActivity.loginFragment.loginBySinaWeibo();
                                    break;
                                case "3":
                                    MainActivity.loginFragment.loginByQQ();
                                    break;

                                default:
                                    break;
                            }
                        }
                    });

                }

                @Override
                public void onClick(View v) {
                    deletePost(post.getId());
                }
            });
        }

        holder.nickName.setText(post.getNickname());
        // A null or empty location hides the view.
        if (TextUtils.isEmpty(post.getLocation())) {
            holder.location.setVisibility(View.GONE);
        } else {
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText(post.getLocation());
        }
        holder.location.setText(post.getLocation());

        if (post.getAddTime() != null) {
            // The date is formatted with the same pattern that formatDisplayTime is told to parse,
            // so that the round trip succeeds.
            holder.sendTime.setText("发布于 " + CommonUtils.formatDisplayTime(dateFormat.format(post.getAddTime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.sendTime.setText("");
        }
        String strContent = post.getContent();
        // Null or whitespace-only content hides the text view.
        if (strContent != null && strContent.trim().length() > 0) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(strContent);
        } else {
            holder.content.setVisibility(View.GONE);
        }

        // clickByUser is false, so the count text set above is left as it is and only the icon,
        // colour and enabled state follow the post.
        updatePraiseState(holder.praiseCount, post.getIspraise(), false);

        // Tapping a topic link opens CircleDynamicDetailsActivity with the topic name under
        // "labelName".
        holder.content.setOnLinkClickListener(new LabelTextView.OnLinkClickListener() {
            @Override
            public void onTopicClick(String topicName) {
                Intent intent = new Intent(context, CircleDynamicDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("labelName", topicName);

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // A LinkMovementMethod is needed for clickable spans in the text to react to taps.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        // The anonymous listener needs a final reference, and holder is reassigned above.
        final ViewHolder finalHolder = holder;
        holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops repeated taps from sending a second request before the
                // first one is answered.
                finalHolder.praiseLayout.setEnabled(false);
                if (post.getIspraise() == 0) {
                    addPraise(finalHolder, post.getId(), post);
                }else if (post.getIspraise() == 1) {
                    cancelPraise(finalHolder, post.getId(), post);
                }
            }
        });

        // After the login check, BindMoble checks for a bound mobile number. Without one it starts
        // the binding flow; with one it calls sharePost.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.popupLoginIfTokenInvalidatedOfList(activity, new CommentUtil.OnLoginDialogCancelListListener() {

                    @Override
                    public void onLoggedOn() {
                        BindMoble.checkMobileBinder(context, new BindMoble.ISBindMoble() {

                            @Override
                            public void noBind() {
                                BindMoble.callBindMobile(context);
                            }

                            @Override
                            public void bind() {
                                // 弹出分享窗口, 然后分享
                                sharePost(post);
                            }
                        });
                    }

                    @Override
                    public void onCancel(String from) {
                        switch (from) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;

                            default:
                                break;
                        }
                    }
                });

            }
        });
        // Column count follows the image count: 1 image gives 1 column, 2 or 4 give 2 (four form a
        // 2x2 grid), and 3 or more than 4 keep 3. For example, 5 images give 3 columns in two
        // rows.
        if (labelHolders.size() > 0) {
            holder.imageGrid.setNumColumns(3);
            int size = labelHolders.size();
            if (size == 1) {
                holder.imageGrid.setNumColumns(1);
            } else if (size == 2 || size == 4) {
                holder.imageGrid.setNumColumns(2);
            } else if (size > 4) {
                holder.imageGrid.setNumColumns(3);
            }
            ImageGridAdapter adapter = new ImageGridAdapter(activity, labelHolders);
            holder.imageGrid.setAdapter(adapter);
        } else {
            // An empty adapter clears any images a recycled row still shows from an earlier post.
            List<LabelHolder> list = new ArrayList<LabelHolder>();
            ImageGridAdapter adapter = new ImageGridAdapter(context, list);
            holder.imageGrid.setAdapter(adapter);
        }

        // comments 
        if (post.getEvaluateList() != null && post.getEvaluateList().size() > 0) {

            // Three or more comments show the more button and the divider, and fewer hide both.
            if (post.getEvaluateList().size() >= 3) {
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.moreButton.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }

            // Cleared first because a recycled row still holds the previous post's comment views.
            holder.commentLayout.removeAllViews();
            for (PostEvaluate comment : post.getEvaluateList()) {
                LinearLayout layoutPraise = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.live_bottom_info_msg_item, null, false);
                TextView tvMsg = (TextView) layoutPraise.findViewById(R.id.tvMsg);
                // When the sender name is null or empty, tvMsg keeps the layout's own text.
                if (comment.getFromUserName() != null && comment.getFromUserName().length() > 0) {
                    String tips = comment.getFromUserName() + ": " + comment.getContent();
                    int index = 0;
                    // index ends just past the first colon. For "Ann: hi" it is 4, so the colour
                    // span covers "Ann:". A colon inside the name ends the span at that colon.
                    index += tips.indexOf(":") + ":".length();
                    SpannableString spannableString = new SpannableString(tips);
                    if ("1".equals(themeType)) {
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color._v_red_topbar_bg)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.them_color)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvMsg.setText(spannableString);
                }

                ((LinearLayout) holder.commentLayout).addView(layoutPraise);
            }
        } else {
            holder.moreButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.commentLayout.removeAllViews();
        }
        // Runs on every bind, so the theme styling of the location survives recycling.
        setLocationStyle(holder.location, holder.praiseCount);

        return convertView;
    }


}
