/*
 * Binds each circle post to a list row: author avatar and gender-marked nickname, location, post
 * time, text with clickable topic tags, an image grid, the first comments, and praise, comment and
 * share counts. The bind step in convert wires click listeners that open the author page, the
 * comment list or the topic page, and that start network calls through the application request
 * queue. Praise, cancel-praise and delete replies each pass through a login check before the row
 * changes. Praise replies write the new state and count back into the Post, so a later bind of the
 * same row shows them. The theme field selects accent colours and the location icon.
 */
package com.melmera.teldabex.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.LabelHolder;
import com.teldabex.app.libbusiness.common.utils.ColaProgressTip;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.circle.CircleDynamicDetailsActivity;
import com.melmera.teldabex.activity.circle.CircleDynamicDetailsListActivity;
import com.melmera.teldabex.activity.circle.UserCenterActivity;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.utils.TiezeShare;
import com.melmera.teldabex.widget.GridViewCircle;
import com.melmera.teldabex.widget.LabelTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CircleDynamicAdapter extends BaseQuickAdapter<Post, BaseViewHolder> {

    /**
     * Read on each bind; when true the row shows a delete button. Starts false.
     */
    private boolean deletable;
    /**
     * Read on each bind; when true, tapping the avatar opens the author page. Starts true.
     */
    private boolean avatarClickable;
    /**
     * Uses the same pattern that convert passes to CommonUtils.formatDisplayTime, so the formatted
     * post time can be read back with it.
     */
    private DateFormat dateFormat;
    /**
     * '1' changes praise and comment-name colours; '1' and '2' change the location colour and
     * icon; any other value, including null, leaves the layout defaults.
     */
    private String theme;

    public CircleDynamicAdapter(@Nullable List<Post> data) {
        super(R.layout.layout_circle_item, data);
        avatarClickable = true;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        deletable = false;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Post post) {
        ImageView headLogo = helper.getView(R.id.headLogo);
        TextView myDel = helper.getView(R.id.my_del);
        TextView nickName = helper.getView(R.id.nickName);
        View view_ms = helper.getView(R.id.view_ms);
        TextView location = helper.getView(R.id.location);
        TextView sendTime = helper.getView(R.id.sendTime);
        LabelTextView content = helper.getView(R.id.content);
        GridViewCircle imgView = helper.getView(R.id.imgView);
        TextView tv_praise = helper.getView(R.id.tv_praiseNum);
        TextView tv_evaluateNum = helper.getView(R.id.tv_evaluateNum);
        TextView tv_share = helper.getView(R.id.tv_share);
        LinearLayout llZan = helper.getView(R.id.llZan);
        LinearLayout llMsg = helper.getView(R.id.llMsg);
        TextView tvMore = helper.getView(R.id.tvMore);
        // Sizes each row to the full screen width, with height wrapping its content, in place of
        // whatever the layout declared.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.getWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        helper.getConvertView().setLayoutParams(layoutParams);
        // Wraps each image path in a LabelHolder for ImageGridAdapter. A null or empty image list
        // leaves this empty, and the grid then gets an empty adapter below.
        List<LabelHolder> imageToGet = new ArrayList<>();
        if (post.getImages()!=null && post.getImages().size()>0) {
            for(String img : post.getImages()) {
                LabelHolder holder = new LabelHolder();
                holder.setLabel(img);
                imageToGet.add(holder);
            }
        }
        // The 'more' link opens the full comment list only after the login check. onCancel
        // receives the login type the user picked: '1', '2' and '3' map to WeChat, Sina Weibo and
        // QQ login, and any other value does nothing. Every login callback in this file repeats
        // that mapping.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.popupLoginIfTokenInvalidatedOfList(mContext, new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String loginType) {
                        switch (loginType) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;
                        }
                    }

                    @Override
                    public void onLoggedOn() {
                        Intent intent = new Intent(mContext, CircleDynamicDetailsListActivity.class);
                        Bundle extras = new Bundle();
                        // The id goes in as a String extra under 'id', built by concatenation.
                        extras.putString("id", post.getId() + "");
                        intent.putExtras(extras);
                        mContext.startActivity(intent);
                    }
                });

            }
        });
        ImageUtils.displayPngWidth(mContext, post.getHeadImgPath(), headLogo, R.drawable._v_red_home_head);
        // Avatar taps open the author page with the post's uid as the 'userId' extra;
        // setAvatarClickable(false) skips setting the listener.
        if (avatarClickable) {
            headLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("userId",post.getUid());
                    mContext.startActivity(intent);
                }
            });
        }
        // Sex is passed as a string, so a null sex becomes 'null'. Like every value other than
        // '2', it then gets the male icon.
        setIconByType(R.mipmap.v1_boy,R.mipmap.v1_girl,nickName, post.getSex() + "");
        // Null, zero and negative praise counts all show '0'; for example, -1 shows '0' and 5
        // shows '5'.
        if (post.getPraiseNum() != null && post.getPraiseNum().intValue() > 0) {
            tv_praise.setText(post.getPraiseNum() + "");
        } else {
            tv_praise.setText("0");
        }
        if (post.getEvaluateNum() != null && post.getEvaluateNum().intValue() > 0) {
            tv_evaluateNum.setText(post.getEvaluateNum() + "");
        } else {
            tv_evaluateNum.setText("0");
        }
        // The comment count opens the comment list directly, without the login check that the
        // 'more' link goes through.
        tv_evaluateNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleDynamicDetailsListActivity.class);
                Bundle extras = new Bundle();
                extras.putString("id", post.getId() + "");
                intent.putExtras(extras);
                mContext.startActivity(intent);
            }
        });
        if (deletable) {
            myDel.setVisibility(View.VISIBLE);
            myDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePost(post.getId());
                }

                // Removes the row only after the server replies and the login check reports the
                // user as logged on. A network error only shows a failure tip and leaves the row
                // in place.
                private void deletePost(Long postId) {
                    PostDeleteRequest request = new PostDeleteRequest(MyApplication.getInstance().getToken());
                    request.setPostId(postId);
                    PostDeleteCall call = new PostDeleteCall(request, new Response.Listener<EmptyReplyData>() {
                        @Override
                        public void onResponse(EmptyReplyData emptyReplyData) {
                            CommonUtils.popupLoginIfTokenInvalidatedOfList(mContext, new CommentUtil.OnLoginDialogCancelListListener() {
                                @Override
                                public void onCancel(String loginType) {
                                    switch (loginType) {
                                        case "1":
                                            MainActivity.loginFragment.loginByWeChat();
                                            break;
                                        case "2":
                                            MainActivity.loginFragment.loginBySinaWeibo();
                                            break;
                                        case "3":
                                            MainActivity.loginFragment.loginByQQ();
                                            break;
                                    }
                                }

                                @Override
                                public void onLoggedOn() {
                                    showToast("删除成功.");
                                    Post delPost = post;
                                    // Looks the post up again at reply time instead of using the
                                    // bind position, because rows may have been removed or added
                                    // while the request was in flight. A result of -1 means the
                                    // post is already gone, so nothing is removed.
                                    int delPosition = getData().indexOf(delPost);
                                    if (delPosition >= 0) {
                                        remove(delPosition);
                                    }
                                }
                            });
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast("删除失败");
                        }
                    });
                    MyApplication.getInstance().addToRequestQueue(call);
                }
            });
        }
        nickName.setText(post.getNickname());

        // A null or empty location hides the field so it takes no space.
        if (TextUtils.isEmpty(post.getLocation())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(post.getLocation());
        }
        location.setText(post.getLocation());
        if (post.getAddTime() != null) {
            // The Date is formatted to text and handed to formatDisplayTime along with the same
            // pattern to produce the display text. A null time clears the field, so a recycled row
            // shows no earlier value.
            sendTime.setText("发布于 " + CommonUtils.formatDisplayTime(dateFormat.format(post.getAddTime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            sendTime.setText("");
        }
        // 如果匹配到标签则需要设置点击事件

        String contentStr = post.getContent();
        // Text that is only whitespace counts as empty and hides the content view.
        if (contentStr != null && contentStr.trim().length() > 0) {
            content.setVisibility(View.VISIBLE);
            content.setText(contentStr);
        } else {
            content.setVisibility(View.GONE);
        }

        // With flag false, the count text set above stays; only colour, icon and enabled state are
        // applied.
        updatePraiseState(tv_praise, post.getIspraise().intValue(), false,post.getPraiseNum());
        // Topic tags in the text open the topic page with the tag as 'labelName'. The
        // LinkMovementMethod set next is needed for the link spans to receive taps.
        content.setOnLinkClickListener(new LabelTextView.OnLinkClickListener() {
            @Override
            public void onTopicClick(String tag) {
                Intent intent = new Intent(mContext, CircleDynamicDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("labelName", tag);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // The button is disabled before the request, which blocks repeat taps until praise or
        // cancelPraise re-enables it on reply, error or login cancel. The post's stored state
        // picks the call: 0 sends a praise, 1 cancels it.
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llZan.setEnabled(false);
                if (post.getIspraise().intValue() == 0) {
                    praise(tv_praise, llZan, post.getId(),post);
                } else if (post.getIspraise().intValue() == 1) {
                    cancelPraise(tv_praise, llZan, post.getId(),post);
                }
            }
        });
        // Sharing needs a logged-on user with a bound mobile number; without a bound number, the
        // binding prompt opens instead of the share.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.popupLoginIfTokenInvalidatedOfList(mContext, new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String loginType) {
                        switch (loginType) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;
                        }
                    }

                    @Override
                    public void onLoggedOn() {
                        BindMoble.checkMobileBinder(mContext, new BindMoble.ISBindMoble() {
                            @Override
                            public void bind() {
                                share(post);
                            }

                            @Override
                            public void noBind() {
                                BindMoble.callBindMobile(mContext);
                            }
                        });
                    }
                });
            }
        });
        // The column count follows the image count: 1 image gives 1 column, 2 or 4 give 2, and 3
        // or more than 4 keep the 3 set first. For example, 4 images form a 2 by 2 grid, and 5
        // fill rows of 3.
        if (imageToGet.size() > 0) {
            imgView.setNumColumns(3);
            int size = imageToGet.size();
            if (size != 1) {
                if (size == 2 || size == 4) {
                    imgView.setNumColumns(2);
                } else if (size > 4) {
                    imgView.setNumColumns(3);
                }
            } else {
                imgView.setNumColumns(1);
            }
            ImageGridAdapter gridViewDisplayAdapter = new ImageGridAdapter(mContext, imageToGet);
            imgView.setAdapter(gridViewDisplayAdapter);
        } else {
            // An empty adapter is still set, so a recycled row drops the images of the post it
            // showed before.
            ArrayList<LabelHolder> imgs = new ArrayList<>();
            ImageGridAdapter gridViewDisplayAdapter = new ImageGridAdapter(mContext, imgs);
            imgView.setAdapter(gridViewDisplayAdapter);
        }

        // The 'more' link appears once the post carries 3 or more comments; with 1 or 2 it stays
        // hidden.
        if (post.getEvaluateList()!=null && post.getEvaluateList().size()>0) {
            if (post.getEvaluateList().size()>=3) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
            view_ms.setVisibility(View.VISIBLE);


            // Rows are recycled, so old comment views are cleared before one view is added per
            // comment.
            llMsg.removeAllViews();
            for(PostEvaluate msg : post.getEvaluateList()) {
                // A comment with no sender name is still added, but its text is not set here.
                LinearLayout winfoleItem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.live_bottom_info_msg_item, null, false);
                TextView tvPerson = (TextView) winfoleItem.findViewById(R.id.tvMsg);
                if (msg.getFromUserName()!=null && msg.getFromUserName().length()>0) {
                    String nickname = msg.getFromUserName();
                    String content1 = nickname+": "+msg.getContent();
                    // colour the text up to and including the first colon
                    int nickLen = content1.indexOf(":")+0+":".length();
                    // For 'Ann: hi' the first colon is at index 3, so nickLen is 4 and the span
                    // covers 'Ann:'. A colon inside a nickname ends the colour at that colon.
                    SpannableString styledText = new SpannableString(content1);
                    // Theme '1' uses its accent colour; every other theme value uses them_color.
                    if ("1".equals(theme)) {
                        styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color._v_red_topbar_bg)), 0, nickLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.them_color)), 0, nickLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvPerson.setText(styledText);
                }
                llMsg.addView(winfoleItem);
            }
            llMsg.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
            view_ms.setVisibility(View.GONE);
            llMsg.removeAllViews();
            llMsg.setVisibility(View.GONE);
        }
        setLocationIcon(location, tv_praise);
    }

    /**
     * Puts a 12dp square gender icon to the right of the text. '1' picks male, '2' picks female,
     * and any other value, null included, falls back to male. setBounds is required because
     * setCompoundDrawables draws with the bounds already set on the drawable.
     */
    private void setIconByType(int male,int female,TextView textView, String userType) {
        Drawable drawable = null;
        if (userType != null && userType.trim().equals("1")) {
            drawable = mContext.getResources().getDrawable(male);
        }else if (userType != null && userType.trim().equals("2")) {
            drawable = mContext.getResources().getDrawable(female);
        }else {
            drawable = mContext.getResources().getDrawable(male);
        }
        drawable.setBounds(0, 0, CommentUtil.dip2px(mContext,12) , CommentUtil.dip2px(mContext,12));
        textView.setCompoundDrawables(null, null,  drawable, null);
    }

    /**
     * Theme values other than '1' and '2' leave the location colour and drawables as the layout
     * has them.
     */
    private void setLocationIcon(TextView location,TextView tvComment) {
        if ("1".equals(theme)) {
            location.setTextColor(mContext.getResources().getColor(R.color._v_red_topbar_bg));
            setLeftIcon(location, R.drawable._v_red_location_green);
        } else if ("2".equals(theme)) {
            location.setTextColor(mContext.getResources().getColor(R.color._v_blue_topbar_bg));
            setLeftIcon(location, R.drawable._v_blue_location_green);
        }
    }

    /**
     * Shows the tip through ColaProgressTip, passing 900 to showTip; if building or showing it
     * throws, a short Toast carries the same text instead.
     */
    public void showToast(String tip) {
        try{
            ColaProgressTip progressTip = new ColaProgressTip(mContext, R.style.ColaProgress);
            ColaProgressTip.showTip(900,ColaProgressTip.show(mContext, tip, false, true, null, null));
        }catch(Exception ex){
            Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Intrinsic bounds draw the icon at its own size, unlike the fixed 12dp and 24dp sizes used
     * for the gender and praise icons.
     */
    private void setLeftIcon(TextView tvPraise,  int id) {
        tvPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(id), null, null, null);
    }

    /**
     * ispraise 1 gives the filled icon and enabled text; any other value gives the plain icon and
     * disabled text. Theme '1' also recolours the text. When flag is true, the count text is
     * replaced by praiseNum, with null showing '0'. The 24dp bounds are set before
     * setCompoundDrawables, which does not size the drawable itself.
     */
    private void updatePraiseState(TextView tvPraise, long ispraise, boolean flag, Integer praiseNum) {
        Drawable drawable;
        if (ispraise == 1) {
            if ("1".equals(theme)) {
                tvPraise.setTextColor(mContext.getResources().getColor(R.color._v_red_topbar_bg));
            }
            drawable = mContext.getResources().getDrawable(R.mipmap.v1_point_zan);
            tvPraise.setEnabled(true);
            if (flag) {
                if (praiseNum != null) {
                    tvPraise.setText(praiseNum + "");
                } else {
                    tvPraise.setText("0");
                }
            }
        } else {
            if ("1".equals(theme)) {
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.tv_form));
            }

            if (flag) {
                if (praiseNum != null) {
                    tvPraise.setText(praiseNum + "");
                } else {
                    tvPraise.setText("0");
                }
            }

            drawable = mContext.getResources().getDrawable(R.drawable.zan);
            tvPraise.setEnabled(false);
        }
        drawable.setBounds(0, 0, CommentUtil.dip2px(mContext,24), CommentUtil.dip2px(mContext,24));
        tvPraise.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Fetches share info for the current token, then builds the share text and link and hands them
     * to TiezeShare. A loading tip shows while the request runs.
     */
    private void share(Post post) {
        showToast("加载中");
        ShareInfoParams params = new ShareInfoParams(MyApplication.getInstance().getToken());

        ShareInfoRequest request = new ShareInfoRequest(params, new Response.Listener<ShareInfoResponse2>() {
            @Override
            public void onResponse(ShareInfoResponse2 response) {
                if (response.isSuccess()) {
                    // The sharer's nickname comes from the personal info preferences and defaults
                    // to empty.
                    String name = CommonUtils.getPersonalInfoSp(mContext).getString("nickName", "");
                    Long prevnum = 30000L;
                    // The count in the text is the server member count plus 30000; for example,
                    // 120 members gives 30120.
                    String shareUrl1 = "和" + (prevnum + response.getMemberCount()) + "位星河会员一起分享健康生活,免费使用,分享赚钱,赶紧来看看";
                    MobclickAgent.onEvent(mContext, "001");
                    // The link carries the current user id, this post's id and the user's
                    // invitation code as query parameters.
                    String shareURL = UrlConfig.apiBase+"/v1/post/page_post_detail?tag=true&uid=" + SharePreference.getUserId(mContext) + "&Id=" + post.getId() + "&invitationCode=" + SharePreference.getInvitationCode(mContext);
                    TiezeShare.startShare(mContext, -1l, name, shareUrl1, shareURL,post.getHeadImgPath());
                    MobclickAgent.onEvent(mContext, "circleShare");//埋点分享
                } else {
                    // A reply that is not a success shows the server's message; a transport error
                    // shows the fixed load-failure tip below.
                    showToast(response.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("加载失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Local state changes only inside onLoggedOn: ispraise becomes 0, so the next tap sends a
     * praise, and the count comes from the server reply rather than a local decrement and is kept
     * in the post for the row's next bind.
     */
    private void cancelPraise(final TextView tvPraise, final LinearLayout llZan, final long value,final  Post post) {
        PostCancelPraiseRequest request = new PostCancelPraiseRequest(MyApplication.getInstance().getToken());
        request.setPostId(value);
        PostCancelPraiseCall call = new PostCancelPraiseCall(request, new Response.Listener<PraiseCountData>() {
            @Override
            public void onResponse(final PraiseCountData praiseCountData) {
                // The reply goes through the login check. Cancelling login re-enables the button
                // but leaves the stored state and count unchanged.
                CommonUtils.popupLoginIfTokenInvalidatedOfList(mContext, new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String loginType) {
                        llZan.setEnabled(true);
                        switch (loginType) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;
                        }
                    }

                    @Override
                    public void onLoggedOn() {

                        if ("1".equals(theme)) {
                            tvPraise.setTextColor(mContext.getResources().getColor(R.color.tv_form));
                        }
                        post.setIspraise(0);
                        updatePraiseState(tvPraise, 0, true,praiseCountData.getPraiseNum());
                        post.setPraiseNum(praiseCountData.getPraiseNum());
                        llZan.setEnabled(true);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error leaves the praise state untouched and only unlocks the button.
                llZan.setEnabled(true);
            }
        });
        MyApplication.getInstance().addToRequestQueue(call);
    }

    /**
     * Mirrors cancelPraise: on success ispraise becomes 1, so the next tap cancels, and the
     * displayed and kept count is the server's value.
     */
    private void praise(final TextView tvPraise, final LinearLayout llZan, final long value,final  Post post) {
        PraiseNumParams params = new PraiseNumParams(MyApplication.getInstance().getToken());
        params.setPostId(value);
        PraiseNumRequest request = new PraiseNumRequest(params, new Response.Listener<PraiseCountWrapData>() {
            @Override
            public void onResponse( final PraiseCountWrapData praiseCountWrapData) {
                // As in cancelPraise, cancelling login only unlocks the button and starts the
                // chosen login.
                CommonUtils.popupLoginIfTokenInvalidatedOfList(mContext, new CommentUtil.OnLoginDialogCancelListListener() {
                    @Override
                    public void onCancel(String loginType) {
                        llZan.setEnabled(true);
                        switch (loginType) {
                            case "1":
                                MainActivity.loginFragment.loginByWeChat();
                                break;
                            case "2":
                                MainActivity.loginFragment.loginBySinaWeibo();
                                break;
                            case "3":
                                MainActivity.loginFragment.loginByQQ();
                                break;
                        }
                    }

                    @Override
                    public void onLoggedOn() {
                        updatePraiseState(tvPraise, 1, true,praiseCountWrapData.getPraiseNum());
                        if ("1".equals(theme)) {
                            tvPraise.setTextColor(mContext.getResources().getColor(R.color._v_red_topbar_bg));
                        }
                        post.setIspraise(1);
                        post.setPraiseNum(praiseCountWrapData.getPraiseNum());
                        llZan.setEnabled(true);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error leaves the praise state untouched and only unlocks the button.
                llZan.setEnabled(true);
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /** Shows this page in place of the rows shown so far. */
    public void setList(List<Post> posts) {
        setNewData(posts);
    }

    /** Appends a further page below the rows shown so far. */
    public void addList(List<Post> posts) {
        addData(posts);
    }

    /**
     * Read during each bind, so it only affects rows bound after the call; set it before data are
     * shown or refresh the list.
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * Also read during each bind; rows already bound keep their current avatar listener.
     */
    public void setAvatarClickable(boolean avatarClickable) {
        this.avatarClickable = avatarClickable;
    }
}
