/*
 * Shows one expert's profile: it fetches the expert named by the intent's "uid" extra, then lets
 * the user favourite or unfavourite them, praise or unpraise them, dial their phone, or open the
 * question screen. Every network action is an asynchronous request queued on the application's
 * request queue, and its listener updates the views when the reply arrives. The field detail is
 * the shared state. It stays null until the detail request succeeds, and each toggle handler does
 * nothing before then. Its isFavor and isPraise flags decide which request the next click sends.
 * Favourite and praise counts are not fetched again after a toggle; they are recomputed from the
 * text already on screen.
 */
package com.melmera.teldabex.activity.index.consulation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.UserExpert;
import com.h.a.request.ExpertsCancelRequest;
import com.h.a.request.ExpertsCancelTask;
import com.h.a.request.ExpertsDetailRequest;
import com.server.api.request.ExpertsDetailTask;
import com.server.api.request.PraiseRequest;
import com.server.api.request.PraiseTask;
import com.server.api.request.CancelPraiseRequest;
import com.server.api.request.CancelPraiseTask;
import com.h.a.request.CollectParams;
import com.h.a.request.CollectRequest;
import com.h.a.response.ReceiptResponse;
import com.h.a.response.ExpertDetailResponse;
import com.h.a.response.BlankResponse;
import com.h.a.response.OkResponse;
import com.h.a.response.ResultResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.common.widget.RoundImageView;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;

/**
 * Screen setup is split across the BaseActivity hooks: initView sets the layout and initParameter
 * reads the intent and starts loading.
 */
public class IndexConsulationMinuteActivity extends BaseActivity {
    @ViewInject(R.id.simpleTopBar)private NavigationBar topBar;
    @ViewInject(R.id.iv)private RoundImageView avatarImage;
    @ViewInject(R.id.name)private TextView nameText;
    @ViewInject(R.id.expert_title)private TextView expertTitleText;
    @ViewInject(R.id.collection_nums)private TextView collectionNumsText;
    @ViewInject(R.id.good_nums)private TextView goodNumsText;
    @ViewInject(R.id.des)private WebView descWebView;

    @ViewInject(R.id.fav_txt)private TextView favText;
    @ViewInject(R.id.goodTxt)private TextView goodText;
    @ViewInject(R.id.fav_img)private ImageView favImage;
    @ViewInject(R.id.goodImg)private ImageView goodImage;

    /**
     * Holds -1 when the intent has no "uid" extra; that value is still sent to the detail request
     * and passed on to the question screen.
     */
    private long consultationUid;
    /**
     * Replaced only by a successful detail response; after a successful toggle its isFavor or
     * isPraise flag is flipped so the next click sends the opposite request.
     */
    private UserExpert detail;
    /**
     * Holds just the scheme until the details arrive and loadDetail appends the mobile, e.g.
     * "tel:" plus "12345" gives "tel:12345"; tapping call earlier opens the dialer with no number.
     */
    private String telUri="tel:";

    @Override
    protected void initView() {
        // initParameter uses the injected views, so this layout must contain every id bound above.
        setContentView(R.layout.index_consulation_minute_activity);
    }


    @Override
    protected void initParameter() {
        topBar.setCenterText("专家");
        consultationUid=getIntent().getLongExtra("uid",-1);
        // The request returns later, so the WebView settings below are already in place when the
        // description is loaded in the response listener.
        loadDetail(consultationUid);
        descWebView.setVerticalScrollBarEnabled(false);
        descWebView.setHorizontalScrollBarEnabled(false);
        descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * 点击收藏
     * @param view
     */


    @OnClick(R.id.item_collection)
    public void onCilckCollection(View view){
        // Taps before the details have loaded are ignored; the current favourite flag picks cancel
        // or add.
        if (detail!=null){
            if (detail.getIsFavor()){
                cancelCollection();
            }else{
                addCollection();
            }
        }
    }



    /**
     * 点击点赞
     * @param view
     */
    @OnClick(R.id.collection)
    public void onClickGood(View view){
        // Same pattern as the favourite click, driven by the praise flag instead.
        if (detail!=null){
            if (detail.getIsPraise()){
                cancelPraise();
            }else{
                givePraise();
            }
        }
    }

    /**
     * 点击电话
     * @param view
     */
    @OnClick(R.id.call)
    public void callClick(View view){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse(telUri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.goto_consulation)
    public void nowConsulationOnClick(View view){
        // The question screen gets a fixed origin marker of 1 and the expert uid, which can be -1
        // as noted above.
        Bundle bundle = new Bundle();
        bundle.putInt("from",1);
        bundle.putLong("uid",consultationUid);
        skipActivity(this, IndexConsulatoionQuestionActivity.class,bundle);
    }


    // 取消收藏
    private void cancelCollection(){
        if (detail!=null) {
            ExpertsCancelRequest cancelParams = new ExpertsCancelRequest(MyApplication.getInstance().getToken());
            cancelParams.setExpertsId(detail.getUid() + "");
            ExpertsCancelTask task = new ExpertsCancelTask(cancelParams, new Response.Listener<ReceiptResponse>() {
                @Override
                public void onResponse(ReceiptResponse response) {
                    // Runs on every reply, successful or not, before any view is touched.
                    CommonUtils.checkIsNeedLogin(IndexConsulationMinuteActivity.this, response);
                    if (response.isSuccess()) {
                        favImage.setBackgroundResource(R.drawable.ask_coll);
                        favText.setTextColor(getResources().getColor(R.color.txt_green));
                        // The count is read back from the label rather than from detail, so it
                        // follows what is shown. An empty or "null" label skips the count change,
                        // but the icon, colour and flag are still updated. Example: "5" becomes
                        // "4", while "1" drops to 0, so the label is set to "0" and hidden.
                        String mPraiseNums = collectionNumsText.getText().toString();
                        if (!mPraiseNums.equals("") && !mPraiseNums.equals("null")) {
                            int praiseNums = Integer.parseInt(mPraiseNums);
                            praiseNums = praiseNums - 1;
                            if (praiseNums == 0 || mPraiseNums.equals("null")) {
                                collectionNumsText.setText("0");
                                collectionNumsText.setVisibility(View.GONE);
                            } else {
                                collectionNumsText.setText(praiseNums + "");
                            }
                        }
                        // The flag flips only on success, so after a failed reply the next click
                        // tries the same action again.
                        detail.setIsFavor(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport error only shows a toast; the icon, count and flag stay as they
                    // were.
                    showToast("取消收藏专家失败");
                }
            });
            // The listeners change views directly; Volley delivers its callbacks on the main
            // thread by default.
            MyApplication.getInstance().addToRequestQueue(task);
        }
    }



    // 加入收藏
    private void addCollection(){
        if (detail!=null) {
            CollectParams collectParams = new CollectParams(MyApplication.getInstance().getToken());
            collectParams.setExpertsId(detail.getUid()+"");
            collectParams.setCollectType("2");
            CollectRequest collectRequest = new CollectRequest(collectParams, new Response.Listener<ResultResponse>() {
                @Override
                public void onResponse(ResultResponse response) {
                    CommonUtils.checkIsNeedLogin(IndexConsulationMinuteActivity.this, response);
                    if (response.isSuccess()) {
                        // The red colour and the filled icon mark the favourited state; the cancel
                        // path restores the green colour.
                        favImage.setBackgroundResource(R.drawable.ask_coll02);
                        favText.setTextColor(getResources().getColor(R.color.community_red));
                        String mPraiseNums = collectionNumsText.getText().toString();
                        // Same guard as the cancel path, but the count only grows and the label is
                        // shown again. Example: "4" becomes "5".
                        if (!mPraiseNums.equals("") && !mPraiseNums.equals("null")) {
                            int praiseNums = Integer.parseInt(mPraiseNums);
                            praiseNums = praiseNums + 1;
                            collectionNumsText.setText(praiseNums+"");
                            collectionNumsText.setVisibility(View.VISIBLE);
                        }
                        detail.setIsFavor(true);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast("收藏失败");
                }
            });
            MyApplication.getInstance().addToRequestQueue(collectRequest);
        }
    }


    //取消点赞
    private void cancelPraise(){
        if (detail!=null){
            CancelPraiseRequest pParam=new CancelPraiseRequest(MyApplication.getInstance().getToken());
            // The praise request takes the uid as a number, while the collection requests send it
            // as a string.
            pParam.setUid(detail.getUid());
            CancelPraiseTask pTask=new CancelPraiseTask(pParam, new Response.Listener<OkResponse>() {
                @Override
                public void onResponse(OkResponse response) {
                    if (response.isSuccess()){
                        goodImage.setBackgroundResource(R.drawable.ask_zan);
                        goodText.setTextColor(getResources().getColor(R.color.txt_green));
                        String mPraiseNums = goodNumsText.getText().toString();
                        // Same guard as for favourites. Example: "3" becomes "2". At 0 the label
                        // is only hidden and keeps its old text, e.g. "1".
                        if (!mPraiseNums.equals("") && !mPraiseNums.equals("null")) {
                            int praiseNums = Integer.parseInt(mPraiseNums);
                            praiseNums = praiseNums - 1;
                            if (praiseNums == 0 || mPraiseNums.equals("null")) {
                                goodNumsText.setVisibility(View.GONE);
                            } else {
                                goodNumsText.setText(praiseNums + "");
                            }
                        }

                        detail.setIsPraise(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast("取消专家点赞失败");
                }
            });
            MyApplication.getInstance().addToRequestQueue(pTask);
        }
    }


    // 点赞
    private void givePraise(){
        if (detail!=null){
            PraiseRequest pParam=new PraiseRequest(MyApplication.getInstance().getToken());
            pParam.setUid(detail.getUid());
            PraiseTask pTask=new PraiseTask(pParam, new Response.Listener<BlankResponse>() {
                @Override
                public void onResponse(BlankResponse response) {
                    CommonUtils.checkIsNeedLogin(IndexConsulationMinuteActivity.this,response);
                    if (response.isSuccess()){
                        goodImage.setBackgroundResource(R.drawable.ask_zan02);
                        goodText.setTextColor(getResources().getColor(R.color.community_red));
                        String mPraiseNums = goodNumsText.getText().toString();
                        if (!mPraiseNums.equals("") && !mPraiseNums.equals("null")) {
                            int praiseNums = Integer.parseInt(mPraiseNums);
                            praiseNums = praiseNums + 1;
                            // Example: "7" becomes "8". The label's visibility is not changed
                            // here.
                            goodNumsText.setText(praiseNums+"");
                        }
                        detail.setIsPraise(true);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast("点赞失败");
                }
            });
            MyApplication.getInstance().addToRequestQueue(pTask);
        }
    }



    // 获取数据
    private void loadDetail(long uid){
        // Called once from initParameter with the uid from the intent; every later action depends
        // on its successful reply.
        ExpertsDetailRequest request=new ExpertsDetailRequest(MyApplication.getInstance().getToken());
        request.setUid(uid);
        ExpertsDetailTask task=new ExpertsDetailTask(request, new Response.Listener<ExpertDetailResponse>() {
            @Override
            public void onResponse(ExpertDetailResponse response) {
                CommonUtils.checkIsNeedLogin(IndexConsulationMinuteActivity.this,response);
                if (response.isSuccess()){
                    // From here on, detail is non-null and the click handlers act.
                    detail=response.getExpertDetail();
                    // The avatar is requested with the "_156x156" suffix and the SMALL default
                    // size.
                    BitmapHelper.getInstance(IndexConsulationMinuteActivity.this).display(avatarImage,detail.getHeadImgPath(), "_156x156", BitmapHelper.DefaultSize.SMALL);
                    nameText.setText(detail.getName());
                    expertTitleText.setText(detail.getTitle());
                    // A null count leaves the label's layout text in place; the toggle paths then
                    // skip counting if that text is empty or "null".
                    if (detail.getFavorCount()!=null){
                        collectionNumsText.setText(detail.getFavorCount()+"");
                    }
                    if (detail.getPraiseCount()!=null){
                        goodNumsText.setText(detail.getPraiseCount()+"");
                    }
                    // Appends to the existing value, so the URI becomes the scheme followed by the
                    // mobile string as given.
                    telUri=telUri+detail.getMobile();
                    // The description is rendered as HTML text with no base URL, so relative links
                    // and images in it have nothing to resolve against.
                    descWebView.loadDataWithBaseURL(null, detail.getDescription(), "text/html", "UTF-8", null);

                    // The initial icons use a different drawable set from the toggle handlers, but
                    // the same red and green text colours mark the on and off states.
                    if (detail.getIsFavor()){
                        favImage.setBackgroundResource(R.drawable.shoucang_huang);
                        favText.setTextColor(getResources().getColor(R.color.community_red));
                    }else{
                        favImage.setBackgroundResource(R.drawable.shoucang);
                        favText.setTextColor(getResources().getColor(R.color.txt_green));
                    }
                    if (detail.getIsPraise()){
                        goodImage.setBackgroundResource(R.drawable.zan_red);
                        goodText.setTextColor(getResources().getColor(R.color.community_red));
                    }else{
                        goodImage.setBackgroundResource(R.drawable.zan);
                        goodText.setTextColor(getResources().getColor(R.color.txt_green));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load leaves detail null, so every favourite and praise tap is ignored
                // until a load succeeds.
                showToast("请求失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, when the details may not have loaded yet.
        descWebView.reload();
    }

    @Override
    protected void onDestroy() {
        // The WebView is released here, before the base class tears the activity down; it must not
        // be used after this call.
        descWebView.destroy();
        super.onDestroy();
    }
}
