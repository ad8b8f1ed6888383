/*
 * Runs a daily card-flip draw screen. On init it loads two flip animators and asks the server for
 * the flip status with FlipCardsTask. The reply sets isAdvanced, drawn and jifenCount, shows
 * either the senior or the normal panel of three cards, and may offer a make-up dialog that sends
 * FlipCardsLostTask. A card tap is gated by the clickable, drawn and requesting flags; it disables
 * all six cards and sends FlipCardsGetTask. On success the reply writes the points onto the
 * visible panel, flips the tapped card and sets drawn, so later taps only toast.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.h.a.request.FlipCardsGetRequest;
import com.h.a.request.FlipCardsGetTask;
import com.h.a.request.FlipCardsLostRequest;
import com.h.a.request.FlipCardsLostTask;
import com.h.a.request.FlipCardsRequest;
import com.h.a.request.FlipCardsTask;
import com.h.a.response.SignFlipResult;
import com.h.a.response.SignInfoResult;
import com.h.a.response.SignInfoDetailResult;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class Zhuanjifen extends BaseActivity {

    @ViewInject(R.id.line)
    private View vLine;

    @ViewInject(R.id.txt1)
    private TextView advanceTxt;
    @ViewInject(R.id.txt2)
    private TextView infoTxt;

    @ViewInject(R.id.gaoji)
    private View gaojiView;
    @ViewInject(R.id.putong)
    private View putongView;

    @ViewInject(R.id.img1)
    private ImageView img1;
    @ViewInject(R.id.layout1)
    private FrameLayout layout_img1;
    @ViewInject(R.id.jifen1)
    private TextView tvNum1;

    @ViewInject(R.id.img2)
    private ImageView img2;
    @ViewInject(R.id.layout2)
    private FrameLayout layout_img2;
    @ViewInject(R.id.jifen2)
    private TextView tvNum2;

    @ViewInject(R.id.img3)
    private ImageView img3;
    @ViewInject(R.id.layout3)
    private FrameLayout layout_img3;
    @ViewInject(R.id.jifen3)
    private TextView tvNum3;

    @ViewInject(R.id.gaoji_img1)
    private ImageView gaoji_img1;
    @ViewInject(R.id.gaoji_layout1)
    private FrameLayout gaoji_layout1;
    @ViewInject(R.id.gaoji_jifen1)
    private TextView gaoji_tvNum1;

    @ViewInject(R.id.gaoji_img2)
    private ImageView gaoji_img2;
    @ViewInject(R.id.gaoji_layout2)
    private FrameLayout gaoji_layout2;
    @ViewInject(R.id.gaoji_jifen2)
    private TextView gaoji_tvNum2;

    @ViewInject(R.id.gaoji_img3)
    private ImageView gaoji_img3;
    @ViewInject(R.id.gaoji_layout3)
    private FrameLayout gaoji_layout3;
    @ViewInject(R.id.gaoji_jifen3)
    private TextView gaoji_tvNum3;

    /**
     * One pair of animator sets is shared by all six cards; playFlipAnimation retargets them to
     * the tapped card before each start.
     */
    private AnimatorSet setRightOut;
    private AnimatorSet setLeftIn;

    /**
     * Flip count from the server. It is set by loadData and by a successful draw, and it feeds the
     * hint text.
     */
    private int jifenCount;

    private boolean isAdvanced;

    /**
     * False from the start of the out animation until the in animation ends, so taps during a flip
     * are ignored.
     */
    private boolean clickable = true;

    /**
     * True while a draw request is in flight. Both the response listener and the error listener of
     * requestDraw reset it.
     */
    private boolean requesting = false;

    /**
     * Set from the server's flip flag and after a successful draw. Once it is true, every card tap
     * only shows a toast.
     */
    private boolean drawn = false;

    /**
     * Read from the "fromJifen" intent extra in initView. It decides whether gotoJifen opens
     * IntegralOverview before finishing.
     */
    private boolean fromJifen = false;

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.gaoji_img1, R.id.gaoji_img2, R.id.gaoji_img3})
    public void onClick(View v) {
        // The checks run in this order: an animating flip ignores the tap silently, an
        // already-drawn state shows a toast, and an in-flight request ignores the tap.
        if (clickable) {
            if (drawn) {
                showToast("您已经抽过奖了");
                return;
            }
            if (!requesting) {
                // All six cards are made non-clickable before the request is queued. requestDraw
                // re-enables them on success, on failure and on error alike.
                setButtonsEnable(false);
                //向服务器发送请求，并播放动画
                requestDraw(v);
                requesting = true;
            }
        }
    }

    @OnClick(R.id.imgReturn)
    public void close(View v) {
        finish();
    }

    @OnClick(R.id.gotoJifen)
    public void gotoJifen(View v) {
        // When fromJifen is true no new IntegralOverview is started and the screen only finishes.
        if (!fromJifen) {
            Intent intent = new Intent(this, IntegralOverview.class);
            startActivity(intent);
        }
        finish();
    }

    @OnClick(R.id.gotoJifenShangcheng)
    public void gotoJifenShangcheng(View v) {
        Navigators.getPageNavigator().goToIntegralMall(this);
        finish();
    }

    @Override
    protected void initParameter() {
        // loadAnimator returns an Animator, so each animator resource must have a set as its root,
        // or this cast throws ClassCastException.
        setRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(Zhuanjifen.this, R.animator.anim_out_fp);
        setLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(Zhuanjifen.this, R.animator.anim_in_fp);
        // Clearing clickable when the out half starts means onClick does nothing while the card is
        // turning.
        setRightOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                clickable = false;
            }
        });
        // clickable comes back only when the in half ends, so the full flip has to finish before
        // another tap is accepted.
        setLeftIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clickable = true;
            }
        });
        // The request is sent only after both animators exist, so a fast reply can never find them
        // null.
        loadData();
    }

    /**
     * Shows a loading indicator and requests the current flip status. Success fills in the state
     * and the panel. A failure result shows the server message. A network error only hides the
     * indicator and leaves the default fields (not advanced, not drawn, count 0).
     */
    private void loadData() {
        showLoading(this, "请稍后...");
        FlipCardsRequest flipCardsRequest = new FlipCardsRequest(MyApplication.getInstance().getToken());
        FlipCardsTask flipCardsTask = new FlipCardsTask(flipCardsRequest, new Response.Listener<SignInfoDetailResult>() {
            @Override
            public void onResponse(SignInfoDetailResult response) {
                hideLoading();
                if (response.isSuccess()) {
                    // The getters return boxed values. Each one is null-checked before it is
                    // unboxed, because unboxing a null would throw NullPointerException; a missing
                    // field becomes false or 0.
                    isAdvanced = response.getSenior() != null ? response.getSenior() : false;
                    drawn = response.getFlip() != null ? response.getFlip() : false;
                    boolean remedy = response.getRemedy() != null ? response.getRemedy() : false;
                    boolean canRemedy = response.getCanRemedy() != null ? response.getCanRemedy() : false;
                    jifenCount = response.getSignDayFlip() != null ? response.getSignDayFlip() : 0;
                    int ytdSignDay = response.getYtdSignDay() != null ? response.getYtdSignDay() : 0;
                    int flipIntegral = response.getFlipIntegral() != null ? response.getFlipIntegral() : 0;
                    // The make-up dialog appears only when the server reports canRemedy;
                    // ytdSignDay is inserted into its message.
                    if (canRemedy) {
                        showInterruptDialog(ytdSignDay);
                    }
                    showAdvancedPanel(isAdvanced);
                    if (isAdvanced) {
                        setAdvancedHintText(jifenCount + "");
                    } else {
                        // Example: jifenCount 3 formats the hint with "3" and "4", because the
                        // second argument is 7 minus the count.
                        setHintInfo(jifenCount + "", (7 - jifenCount) + "");
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoading();
            }
        });
        MyApplication.getInstance().addToRequestQueue(flipCardsTask);
    }

    private void showInterruptDialog(int ytdSignDay) {
        // The positive button leads to onMakeUpConfirmed and then requestMakeUpSign. The negative
        // button has no handler attached.
        new MaterialDialog.Builder(this)
                .content("真可惜连续" + ytdSignDay + "天翻牌已中断,花20积分获得一次补救机会")
                .positiveText("马上补救")
                .positiveColorRes(R.color.them_color)
                .onPositive((dialog, which) -> onMakeUpConfirmed(dialog, which))
                .negativeText("不允许")
                .negativeColorRes(R.color.them_color)
                .show();
    }

    /**
     * Both dialog arguments are ignored. Confirming always sends the make-up request.
     */
    private void onMakeUpConfirmed(MaterialDialog dialog, DialogAction which) {
        requestMakeUpSign();
    }

    /**
     * Shows exactly one of the two card panels. The senior branch also hides vLine and shows
     * advanceTxt. The normal branch hides advanceTxt but leaves vLine as it is, so once vLine is
     * hidden it stays hidden in this class.
     */
    private void showAdvancedPanel(boolean senior) {
        if (senior) {
            vLine.setVisibility(View.GONE);
            gaojiView.setVisibility(View.VISIBLE);
            putongView.setVisibility(View.GONE);
            advanceTxt.setVisibility(View.VISIBLE);
        } else {
            gaojiView.setVisibility(View.GONE);
            putongView.setVisibility(View.VISIBLE);
            advanceTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Takes varargs but reads args[0] and args[1], so callers must pass at least two strings, or
     * this throws ArrayIndexOutOfBoundsException.
     */
    private void setHintInfo(String... args) {
        infoTxt.setText(getString(R.string.hint_zhuanjifen_info, args[0], args[1]));
    }

    private void setAdvancedHintText(String hint) {
        infoTxt.setText(getString(R.string.hint_gaoji_zhuanjifen_info, hint));
    }

    /**
     * All three labels of the normal panel get the same text, so whichever card is flipped shows
     * the won points on its back.
     */
    private void setNormalPointsText(String points) {
        tvNum1.setText(points);
        tvNum2.setText(points);
        tvNum3.setText(points);
    }

    private void setAdvancedPointsText(String points) {
        gaoji_tvNum1.setText(points);
        gaoji_tvNum2.setText(points);
        gaoji_tvNum3.setText(points);
    }

    /**
     * Toggles all six cards, including those in the hidden panel, so callers need not know which
     * panel is visible.
     */
    private void setButtonsEnable(boolean enable) {
        img1.setClickable(enable);
        img2.setClickable(enable);
        img3.setClickable(enable);
        gaoji_img1.setClickable(enable);
        gaoji_img2.setClickable(enable);
        gaoji_img3.setClickable(enable);
    }

    /**
     * The tapped view is kept final so the response listener can later pick the card to flip.
     * Success updates the count, the hint and the points, then plays the flip. A failure result
     * shows the server message. On a network error only requesting and the buttons are restored.
     */
    private void requestDraw(final View v) {
        FlipCardsGetRequest flipCardsGetRequest = new FlipCardsGetRequest(MyApplication.getInstance().getToken());
        FlipCardsGetTask flipCardsGetTask = new FlipCardsGetTask(flipCardsGetRequest, new Response.Listener<SignFlipResult>() {
            @Override
            public void onResponse(SignFlipResult response) {
                // The cards are re-enabled whatever the result. After a success the drawn flag set
                // below is what blocks further draws.
                setButtonsEnable(true);
                if (response.isSuccess()) {
                    jifenCount = response.getSignDayFlip() != null ? response.getSignDayFlip() : 0;
                    int socre = response.getFlipIntegral() != null ? response.getFlipIntegral() : 0;
                    showAdvancedPanel(isAdvanced);
                    if (isAdvanced) {
                        setAdvancedHintText(jifenCount + "");
                        setAdvancedPointsText("+" + socre);
                    } else {
                        // A normal user below 7 sees the remaining-count hint. At 7 or more, the
                        // normal panel stays but the senior hint and advanceTxt are shown.
                        // Example: a count of 6 gives hint arguments "6" and "1", and a count of 7
                        // gives the senior hint with "7".
                        if (7 > jifenCount) {
                            setHintInfo(jifenCount + "", (7 - jifenCount) + "");
                            setNormalPointsText("+" + socre);
                        } else {
                            vLine.setVisibility(View.GONE);
                            setNormalPointsText("+" + socre);
                            setAdvancedHintText(jifenCount + "");
                            advanceTxt.setVisibility(View.VISIBLE);
                        }
                    }
                    // The points text is written before the flip starts, so the face that turns in
                    // already shows the score. drawn is set only after the animation has been
                    // started.
                    playFlipAnimation(v);
                    drawn = true;
                } else {
                    showToast(response.getMessage());
                }
                // Cleared after both branches so that a failure result still allows a retry.
                requesting = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requesting = false;
                setButtonsEnable(true);
            }
        });
        MyApplication.getInstance().addToRequestQueue(flipCardsGetTask);
    }

    /**
     * Sends the make-up request. It shows no loading indicator, and its error listener does
     * nothing. A success reply refreshes isAdvanced, drawn, the panel and the hint, and toasts
     * only when remedy is true. The count goes into a local signDayFlip, not into the jifenCount
     * field.
     */
    private void requestMakeUpSign() {
        FlipCardsLostRequest flipCardsLostRequest = new FlipCardsLostRequest(MyApplication.getInstance().getToken());
        FlipCardsLostTask flipCardsLostTask = new FlipCardsLostTask(flipCardsLostRequest, new Response.Listener<SignInfoResult>() {
            @Override
            public void onResponse(SignInfoResult response) {
                if (response.isSuccess()) {
                    isAdvanced = response.getSenior() != null ? response.getSenior() : false;
                    drawn = response.getFlip() != null ? response.getFlip() : false;
                    boolean remedy = response.getRemedy() != null ? response.getRemedy() : false;
                    boolean canRemedy = response.getCanRemedy() != null ? response.getCanRemedy() : false;
                    int signDayFlip = response.getSignDayFlip() != null ? response.getSignDayFlip() : 0;
                    int ytdSignDay = response.getYtdSignDay() != null ? response.getYtdSignDay() : 0;
                    int flipIntegral = response.getFlipIntegral() != null ? response.getFlipIntegral() : 0;
                    if (remedy) {
                        showToast("补签成功");
                    }
                    showAdvancedPanel(isAdvanced);
                    if (isAdvanced) {
                        setAdvancedHintText(signDayFlip + "");
                    } else {
                        setHintInfo(signDayFlip + "", (7 - signDayFlip) + "");
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        MyApplication.getInstance().addToRequestQueue(flipCardsLostTask);
    }

    /**
     * Maps the tapped card's id to its front image (the out target) and its back layout (the in
     * target), then starts both sets together. An id that matches no case flips nothing.
     */
    private void playFlipAnimation(View v) {
        switch (v.getId()) {
            case R.id.img1:
                setRightOut.setTarget(img1);
                setLeftIn.setTarget(layout_img1);
                setRightOut.start();
                setLeftIn.start();
                break;
            case R.id.img2:
                setRightOut.setTarget(img2);
                setLeftIn.setTarget(layout_img2);
                setRightOut.start();
                setLeftIn.start();
                break;
            case R.id.img3:
                setRightOut.setTarget(img3);
                setLeftIn.setTarget(layout_img3);
                setRightOut.start();
                setLeftIn.start();
                break;
            case R.id.gaoji_img1:
                setRightOut.setTarget(gaoji_img1);
                setLeftIn.setTarget(gaoji_layout1);
                setRightOut.start();
                setLeftIn.start();
                break;
            case R.id.gaoji_img2:
                setRightOut.setTarget(gaoji_img2);
                setLeftIn.setTarget(gaoji_layout2);
                setRightOut.start();
                setLeftIn.start();
                break;
            case R.id.gaoji_img3:
                setRightOut.setTarget(gaoji_img3);
                setLeftIn.setTarget(gaoji_layout3);
                setRightOut.start();
                setLeftIn.start();
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_zhuanjifen);
        // Defaults to false when the extra is absent.
        fromJifen = getIntent().getBooleanExtra("fromJifen", false);
    }

    @Override
    protected void updateTheme(String skinType) {
        // TextUtils.equals tolerates a missing "title" extra, and the transparent system theme is
        // applied only when the title matches.
        Intent it = getIntent();
        String str = it.getStringExtra("title");
        if (TextUtils.equals(str, "赚积分")) {
            setSystemTheme(false,R.color.transparent);
        }

    }

    @Override
    protected void loadThemeType() {
        // Uses the stored "skinType" preference and falls back to "0" when none is saved.
        loadSkin(SharePreference.getInfo(this, "skinType", "0"), true);
    }
}
