/*
 * Displays a web page in a WebView that has a JavaScript bridge, with the title bar, bottom action
 * bar and an extra button chosen by the integer "from" intent extra. initParameter chooses the
 * title and visible widgets, reads the other extras through loadIntentExtras, sets up the WebView
 * and then loads either "url" or, when that is empty, "urlself". For some "from" values the bottom
 * bar sends like, unlike, favourite and unfavourite requests through the application's Volley
 * queue. Each successful reply repaints the icon and flips the shared isPraise or isFav flag that
 * the next tap reads. The shared invitationId gates every bottom-bar action: while it is "0", any
 * tap only shows a dialog. The page is reloaded on each resume except in the MYSELF mode.
 */
package com.melmera.teldabex.activity.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.request.CancelCollectParams;
import com.h.a.request.CancelCollectRequest;
import com.h.a.request.CancelPraiseRequest;
import com.h.a.request.CancelPraiseTask;
import com.h.a.request.CollectParams;
import com.h.a.request.CollectRequest;
import com.h.a.request.CollectStatusParams;
import com.h.a.request.CollectStatusRequest;
import com.h.a.request.PraiseCall;
import com.h.a.request.PraiseRequest;
import com.h.a.response.NoDataResponse;
import com.h.a.response.PraiseFavoriteResponse;
import com.h.a.response.ResultResponse;
import com.h.a.response.StatusResponse;
import com.h.a.response.SubmitResponse;
import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.NoTitleBarWebViewActivity;
import com.melmera.teldabex.activity.index.consulation.IndexConsulatoionQuestionActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.js.GlobalWebViewClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.TiezeShare;

/**
 * Screen state is split between view fields injected by ViewInject annotations and plain fields
 * filled from the intent. Callbacks from Volley and the WebView update those fields from the main
 * thread.
 */
public class CommunityTieziDetailsActivity extends BaseActivity {
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    @ViewInject(R.id.webview)
    private WebView webView;

    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.bottom_bar)
    private LinearLayout bottomBar;//底层的帖子详情栏
    @ViewInject(R.id.goodImg)
    private ImageView goodImg;

    @ViewInject(R.id.goodTv)
    private TextView goodTv;

    @ViewInject(R.id.collectionImg)
    private ImageView collectionImg;
    @ViewInject(R.id.collectionTv)
    private TextView collectionTv;

    /**
     * Multi-purpose button handled by testOnClick. In ZIXUN2 mode it carries a reply label. In
     * ZONG_HE and HEALTH_ZICE modes it opens the self-test page held in urlSelf.
     */
    @ViewInject(R.id.btn_test)
    private Button testButton;

    /**
     * Shown only in HEALTH_ZICE mode; nothing else in this class changes it.
     */
    @ViewInject(R.id.view_tag)
    private View viewTag;

    /**
     * Page address taken from the "url" extra. It is also the base that the share links are built
     * on.
     */
    private String url;

    /**
     * Share image address, set once from the "imgurl" extra while still null. Only the first share
     * branch passes it on.
     */
    private String imgUrl;

    //帖子id
    private String invitationId = "0";

    /**
     * Code appended to share links. If the intent did not supply one, loadIntentExtras falls back
     * to the stored preference value.
     */
    private String invitationCode;

    /**
     * Favourite flag. True or false means the state is known; null means the status request
     * failed, and collection taps are then ignored.
     */
    private Boolean isFav;
    /**
     * Like flag with the same three states as isFav: null disables the like toggle.
     */
    private Boolean isPraise;
    /**
     * Post text used to build the share summary; when empty, the title is used instead.
     */
    private String content;
    /**
     * Fallback page address from the "urlself" extra. It is used when "url" is empty and as the
     * target of the self-test button.
     */
    private String urlSelf;

    /**
     * Mode from the "from" extra, defaulting to -1. It drives the branches in initParameter, the
     * reload in onResume and the button behaviour.
     */
    private int from;

    /**
     * Title from the "title" extra, used for the title view, reply intents and share texts. The
     * local variable of the same name in initParameter shadows it.
     */
    private String title = null;

    /**
     * A single bridge instance is created with the activity. It is exposed to page scripts under
     * the name "java" and shared with the WebViewClient.
     */
    private IJsInterface jsInterface = JsInterfaceFactory.createJsInterface(this);

    /**
     * Called exactly once per activity. The JING_GANG branch calls it early; every other mode
     * calls it after loadIntentExtras.
     */
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the bridge registered below to be reachable from the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // The name "java" is the global object page scripts use to call into jsInterface.
        webView.addJavascriptInterface(jsInterface, "java");
        webView.setWebViewClient(new GlobalWebViewClient(jsInterface) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every in-page navigation target is passed to allowJsFor with the same bridge.
                // Returning false then lets the WebView load the URL itself rather than handing it
                // to another app.
                NoTitleBarWebViewActivity.allowJsFor(view, jsInterface, url);
                return false;
            }
        });
    }

    /**
     * Reads the remaining extras, paints the like and favourite icons from them, and may start a
     * status request. The "from" value is read again here from the bundle rather than taken from
     * the field.
     */
    private void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // An empty bundle keeps the lookups below working when the intent has no extras. Missing
        // booleans then read as false and the missing int as 0.
        if (bundle == null) bundle = new Bundle();
        content = bundle.getString("content");
        isFav = bundle.getBoolean("isFav");
        if (isFav) {
            collectionImg.setBackgroundResource(R.drawable.com_collect_pressed);
            collectionTv.setTextColor(getResources().getColor(R.color.community_red));
        } else {
            collectionImg.setBackgroundResource(R.drawable.com_collect);
            collectionTv.setTextColor(getResources().getColor(R.color.txt_gray_color));
        }
        isPraise = bundle.getBoolean("isPraise");
        if (isPraise) {
            goodImg.setBackgroundResource(R.drawable.com_zambia_pressed);
            goodTv.setTextColor(getResources().getColor(R.color.community_red));
        } else {
            goodImg.setBackgroundResource(R.drawable.com_zambia);
            goodTv.setTextColor(getResources().getColor(R.color.txt_gray_color));
        }
        // Because imgUrl starts null, the first call always copies "imgurl". It stays null if that
        // extra is absent.
        if (imgUrl == null) {
            imgUrl = bundle.getString("imgurl");
        }
        int fromDetails = bundle.getInt("from");
        // Only the TIEZI, NOTIFYCATION and ZIXUN modes use an invitation id and a server-side like
        // and favourite state.
        if (fromDetails == FromHelper.TIEZI || fromDetails == FromHelper.NOTIFYCATION || FromHelper.ZIXUN == fromDetails) {
            //如果帖子id为0就需要在这里重新赋值
            if (TextUtils.equals(invitationId, "0")) {
                String str = bundle.getString("invitationId");
                // An empty or missing extra keeps the "0" sentinel, which later blocks every
                // bottom-bar action.
                invitationId = TextUtils.isEmpty(str) ? "0" : str;
            }
            //即需要加载状态
            if (!TextUtils.equals(invitationId, "0"))
                loadCollectStatus();
            if (fromDetails != FromHelper.ZIXUN)
                topBar.setCenterText(R.string.tiezi_details);
            if (TextUtils.isEmpty(invitationCode))
                invitationCode = SharePreference.getInvitationCode(this);
        }
        title = bundle.getString("title");

    }

    /**
     * 点赞
     */
    private void praise(String fid) {
        // Sends a like for the given id with the logged-in token. The icon and isPraise only
        // change on a successful reply; a network error only shows a toast.
        PraiseRequest entity = new PraiseRequest(MyApplication.getInstance().getToken());
        entity.setFeedId(fid);
        PraiseCall request = new PraiseCall(entity, new Response.Listener<SubmitResponse>() {
            @Override
            public void onResponse(SubmitResponse response) {
                // Runs before the success check, so a reply asking for login is handled even when
                // isSuccess is false.
                CommonUtils.checkIsNeedLogin(CommunityTieziDetailsActivity.this, response);
                if (response.isSuccess()) {
                    goodImg.setBackgroundResource(R.drawable.com_zambia_pressed);
                    goodTv.setTextColor(getResources().getColor(R.color.community_red));
                    isPraise = true;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("\u70b9\u8d5e\u5931\u8d25");
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 加载收藏和点赞状态
     */
    private void loadCollectStatus() {

        isPraise = false;
        isFav = false;
        String token = MyApplication.getInstance().getToken();
        // Falls back to the application's reserved value when there is no login token, so the
        // status can be queried without logging in.
        String userToken = TextUtils.isEmpty(token) ? MyApplication.getInstance().getReserved() : token;
        CollectStatusParams entity = new CollectStatusParams(userToken);
        // invitationId must be numeric here. The caller only guarantees it is not "0".
        entity.setInvitationId(Long.parseLong(invitationId));
        CollectStatusRequest request = new CollectStatusRequest(entity, new Response.Listener<PraiseFavoriteResponse>() {
            @Override
            public void onResponse(PraiseFavoriteResponse response) {
                if (response.isSuccess()) {
                    isFav = response.getFavorites();
                    isPraise = response.getPraise();
                    // The reply may carry null for either flag. The null-aware checks paint those
                    // as unset while the field keeps the null, which disables that toggle.
                    if (isFav != null && isFav) {
                        collectionImg.setBackgroundResource(R.drawable.com_collect_pressed);
                        collectionTv.setTextColor(getResources().getColor(R.color.community_red));
                    } else {
                        collectionImg.setBackgroundResource(R.drawable.com_collect);
                        collectionTv.setTextColor(getResources().getColor(R.color.txt_gray_color));
                    }
                    if (isPraise != null && isPraise) {
                        goodImg.setBackgroundResource(R.drawable.com_zambia_pressed);
                        goodTv.setTextColor(getResources().getColor(R.color.community_red));
                    } else {
                        goodImg.setBackgroundResource(R.drawable.com_zambia);
                        goodTv.setTextColor(getResources().getColor(R.color.txt_gray_color));
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isFav = null;
                isPraise = null;
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 收藏
     */
    private void collect(String fid) {
        // Favourites the given id using type "1". As with praise, the UI and isFav change only on
        // a successful reply.
        CollectParams entity = new CollectParams(MyApplication.getInstance()
                .getToken());
        entity.setFid(fid);
        entity.setType("1");
        CollectRequest request = new CollectRequest(entity,
                new Response.Listener<ResultResponse>() {

                    @Override
                    public void onResponse(ResultResponse response) {
                        CommonUtils.checkIsNeedLogin(CommunityTieziDetailsActivity.this,
                                response);
                        if (response.isSuccess()) {
                            collectionImg
                                    .setBackgroundResource(R.drawable.com_collect_pressed);
                            collectionTv.setTextColor(getResources().getColor(
                                    R.color.community_red));
                            isFav = true;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("\u6536\u85cf\u5931\u8d25");
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 取消点赞
     */
    private void cancelPraise(String fid) {
        // Removes the like. On success it paints the unpressed icon and sets isPraise to false; on
        // a network error it only shows a toast.
        CancelPraiseRequest entity = new CancelPraiseRequest(MyApplication
                .getInstance().getToken());
        entity.setFid(fid);
        CancelPraiseTask request = new CancelPraiseTask(entity,
                new Response.Listener<NoDataResponse>() {

                    @Override
                    public void onResponse(NoDataResponse response) {
                        CommonUtils.checkIsNeedLogin(
                                CommunityTieziDetailsActivity.this, response);
                        if (response.isSuccess()) {
                            goodImg.setBackgroundResource(R.drawable.com_zambia);
                            goodTv.setTextColor(getResources().getColor(R.color.txt_gray_color));
                            isPraise = false;
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                showToast("\u53d6\u6d88\u70b9\u8d5e\u5931\u8d25");
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 取消收藏
     */
    private void cancelCollect(String fid) {
        // Removes the favourite. Success restores the grey icon and clears isFav; a network error
        // only shows a toast.
        CancelCollectParams entity = new CancelCollectParams(MyApplication
                .getInstance().getToken());
        entity.setFid(fid);
        CancelCollectRequest request = new CancelCollectRequest(entity,
                new Response.Listener<StatusResponse>() {

                    @Override
                    public void onResponse(StatusResponse response) {
                        CommonUtils.checkIsNeedLogin(
                                CommunityTieziDetailsActivity.this, response);
                        if (response.isSuccess()) {
                            collectionImg.setBackgroundResource(R.drawable.com_collect);
                            collectionTv.setTextColor(getResources().getColor(R.color.txt_gray_color));
                            isFav = false;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                showToast("\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
            }
        });

        MyApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Fetches the HTML through the API service and renders it inline, showing a loading indicator
     * until the callback or an exception ends it.
     */
    public void loadContentHtml(String url) {
        try {
            showLoading(this, "\u6b63\u5728\u52a0\u8f7d");
            VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getListService().requestHtml(url, new ApiService.Callback1<String>() {
                @Override
                public void onError(String s, String s2) {
                    hideLoading();
                }

                @Override
                public void onSuccess(String data) {
                    hideLoading();
                    // An empty base URL and history URL are passed, so relative links in the
                    // fetched HTML have no base to resolve against.
                    webView.loadDataWithBaseURL("", data, "text/html; charset=UTF-8", "UTF-8", "");
                }
            }), "");
        } catch (Exception e) {
            // Covers exceptions thrown while building or queueing the request. Errors that arrive
            // later are handled in onError.
            hideLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void initParameter() {
        String title = getIntent().getStringExtra("title");
        from = getIntent().getIntExtra("from", -1);
        String centerTitle = null;
        if (from == FromHelper.TIEZI) {
            centerTitle = getString(R.string.tiezi_details);

            bottomBar.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else if (from == FromHelper.ZIXUN) {
            centerTitle = getString(R.string.wenzhang_details);

            bottomBar.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else if (from == FromHelper.ZIXUN2) {
            // ZIXUN2 sets a fixed label that testOnClick compares against the same literal to
            // choose the reply action.
            centerTitle = "\u54a8\u8be2";
            testButton.setVisibility(View.VISIBLE);
            testButton.setText("\u7acb\u5373\u56de\u590d");
        } else if (from == FromHelper.MYSELF) {
            centerTitle = "\u81ea\u6d4b\u9898";
        } else if (from == FromHelper.SELF_QUESTION) {
            centerTitle = "\u81ea\u6d4b";
        } else if (from == FromHelper.PUBLISH) {
            centerTitle = "\u516c\u544a";
        } else if (from == FromHelper.JING_GANG) {
            // In JING_GANG mode the WebView is set up here and the guard below skips the second
            // call. The title extra becomes the bar title and the title view is hidden further
            // down.
            initWebView();
            centerTitle = title;
        } else if (from == FromHelper.SYMPTOM) {
            centerTitle = "\u8d44\u8baf";
            titleView.setVisibility(View.GONE);
        } else if (from == FromHelper.ZONG_HE) {
            centerTitle = "\u7efc\u5408\u75c7";
            testButton.setVisibility(View.VISIBLE);
            // This value may be overwritten below when "url" is empty, since the fallback reads
            // the same extra again.
            urlSelf = getIntent().getStringExtra("urlself");
        } else if (from == FromHelper.HEALTH_ZICE) {
            centerTitle = "\u5065\u5eb7\u81ea\u6d4b";
            testButton.setVisibility(View.VISIBLE);
            viewTag.setVisibility(View.VISIBLE);
            urlSelf = getIntent().getStringExtra("urlself");
        } else if (from == FromHelper.NOTIFYCATION) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            // Unknown modes, including the default of -1, get the bottom bar and no centre text.
            bottomBar.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);

        }
        topBar.setCenterText(centerTitle);
        loadIntentExtras();
        if (from != FromHelper.JING_GANG) {
            initWebView();
        }

        //根据URL是否为空选择加载的地址
        url = getIntent().getStringExtra("url");
        // If both "url" and "urlself" are absent, loadUrl receives null.
        if (TextUtils.isEmpty(url)) {//url为空时加载urlself
            urlSelf = getIntent().getStringExtra("urlself");
            NoTitleBarWebViewActivity.allowJsFor(webView, jsInterface, urlSelf);
            webView.loadUrl(urlSelf);
        } else {//url不为空

            NoTitleBarWebViewActivity.allowJsFor(webView, jsInterface, url);
            webView.loadUrl(url);
        }


        // The title view is hidden whenever the title is empty or the mode is JING_GANG.
        if (!TextUtils.isEmpty(title) && from != FromHelper.JING_GANG)
            titleView.setText(title);
        else
            titleView.setVisibility(View.GONE);

    }

    @Override
    protected void initView() {
        // Sets the layout and, for intents that carry data, prints the parts of the URI to
        // standard output. Nothing here is stored.
        setContentView(R.layout.community_tiezi_details_activity);
        Intent intent = getIntent();
        String sch = intent.getScheme();
        Uri uri = intent.getData();
        System.out.println("scheme:" + sch);
        if (uri != null) {
            String host = uri.getHost();
            String dataString = intent.getDataString();
            String id = uri.getQueryParameter("d");
            String path = uri.getPath();
            String path1 = uri.getEncodedPath();
            String queryString = uri.getQuery();
            System.out.println("host:" + host);
            System.out.println("dataString:" + dataString);
            System.out.println("id:" + id);
            System.out.println("path:" + path);
            System.out.println("path1:" + path1);
            System.out.println("queryString:" + queryString);
        }
    }

    @OnClick({R.id.reply, R.id.share,
            R.id.good, R.id.collection})
    public void onBottomBarOnClick(View view) {
        // With no real invitation id, all four buttons only show a dialog and send no request.
        if(TextUtils.equals("0",invitationId)){
            showNOTitleProgressDialog("\u7f51\u7edc\u9519\u8bef");
        }else {
            switch (view.getId()) {
                case R.id.reply://回复
                    // Reply requires a valid login token; the publish screen is opened in mode 1
                    // for this invitation and title.
                    if (TokenChecker.checkToken(this)) {
                        Intent intent = new Intent(this,
                                CommunityPublishtieziActivity.class);
                        intent.putExtra("from", 1);
                        intent.putExtra("invitationId", invitationId);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                    break;
                case R.id.share://分享
                    // Sharing only proceeds once a mobile number is bound. Otherwise the binding
                    // flow is started instead.
                    BindMoble.checkMobileBinder(CommunityTieziDetailsActivity.this, new BindMoble.ISBindMoble() {
                        @Override
                        public void bind() {
                            String newContent=null;
                            if(TextUtils.isEmpty(content)){
                                 newContent=title;
                            }else if(content.length()>31){
                               newContent=content.substring(0,30)+"...";
                            }else {
                                newContent=content;
                            }
                            // The share mode is chosen by the current bar text. The first branch
                            // adds a tracking event, a Base64 title parameter and the image; the
                            // second shares without an image.
                            boolean b = TextUtils.equals("\u5065\u5eb7\u8d44\u8baf", topBar.getCenterText());
                            if (b) {
                                MobclickAgent.onEvent(CommunityTieziDetailsActivity.this, "002");
                                // The parameters are joined with '&', so url is expected to
                                // already carry a query string. title.getBytes() uses the platform
                                // default charset before encoding.
                                TiezeShare.startShare(CommunityTieziDetailsActivity.this, Long.parseLong(invitationId),
                                        title, newContent, url + "&teldabex_app=1&invitationCode=" + invitationCode +
                                                "&tit=" + Base64.encodeToString(title.getBytes(), Base64.NO_WRAP), imgUrl);
                            } else {
                                String urlWeb = url+ "&teldabex_app=1&invitationCode=" + invitationCode;
                                TiezeShare.startShare(CommunityTieziDetailsActivity.this, Long.parseLong(invitationId), title, newContent,
                                        urlWeb, null);
                            }
                        }

                        @Override
                        public void noBind() {
                            BindMoble.callBindMobile(CommunityTieziDetailsActivity.this);
                        }
                    });

                    break;
                case R.id.good://点赞
                    // A null flag, left by a failed status request, makes the tap do nothing.
                    // Otherwise the tap toggles based on the last confirmed state.
                    if (isPraise != null) {
                        if (isPraise) {
                            cancelPraise(invitationId);
                        } else {
                            praise(invitationId);
                        }
                    }
                    break;
                case R.id.collection://收藏
                    if (isFav != null) {
                        if (isFav) {
                            cancelCollect(invitationId);
                        } else {
                            collect(invitationId);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on screens opened from here, such as a
        // new reply. MYSELF pages are not reloaded.
        if (from != FromHelper.MYSELF)
            webView.reload();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, releasing it while the
        // activity is still alive.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * The label check separates the ZIXUN2 reply action from the self-test action used in ZONG_HE
     * and HEALTH_ZICE modes.
     */
    @OnClick(R.id.btn_test)
    public void testOnClick(View view) {
        //FromHelper.ZIXUN2时按钮文字为立即回复---------这是回复事件
        if (testButton.getText().equals("\u7acb\u5373\u56de\u590d")) {
            Bundle args = new Bundle();
            args.putInt("from", 3);
            args.putString("url", getIntent().getStringExtra("url"));
            // The long "id" extra is narrowed to int; the -1 default passes through when the extra
            // is absent.
            args.putInt("id", (int) getIntent().getLongExtra("id", -1));
            showActivity(CommunityTieziDetailsActivity.this, IndexConsulatoionQuestionActivity.class, args);
        } else {//这是进入自测事件
            if (TokenChecker.checkToken(this)) {
                Intent intent = new Intent(this,
                        CommunityTieziDetailsActivity.class);
                // Opens a fresh instance of this activity in MYSELF mode on the self-test URL. It
                // then finishes the current one, so going back skips this page.
                intent.putExtra("from", FromHelper.MYSELF);
                intent.putExtra("url", urlSelf);
                startActivity(intent);
                finish();
            }
        }
    }

}
