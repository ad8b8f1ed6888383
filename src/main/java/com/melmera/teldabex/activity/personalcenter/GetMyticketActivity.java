/*
 * Shows a ticket web page in a WebView and lets its JavaScript trigger native actions. initView
 * sets the layout; initParameter sets up the top bar and WebView, installs a callback on the JS
 * interface, exposes it to the page as "java" and loads the URL from the intent extras. The
 * callback acts on its first argument: "send" returns the stored user id to the page, "share"
 * starts sharing once a mobile number is bound, and any other value is opened as a product id.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.js.GlobalWebChromeClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.TiezeShare;

public class GetMyticketActivity extends BaseActivity{

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @ViewInject(R.id.wv_ticket)
    private WebView webView;
    private IJsInterface jsInterface;

    public GetMyticketActivity(){
        // Created in the constructor so the interface exists before initParameter attaches its
        // callback and registers it with the WebView.
        jsInterface=JsInterfaceFactory.createJsInterface(this);
    }

   /**
    * Calls the page's sendDataDB function with the stored user id as a quoted string argument;
    * loadUrl is posted to the UI thread so this method can be called from any thread.
    */
   public void sendUserDataToWeb(){
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               String userId= SharePreference.getUserId(getApplicationContext());
               webView.loadUrl("javascript: sendDataDB('"+userId+"')");
           }
       });
   }
    @Override
    protected void initParameter() {
        // topBar and webView are used here, so they must already be injected from the layout set
        // in initView.
        topBar.setCenterText(R.string.ticket_name);
        topBar.setRootBackgroundColor(getResources().getColor(R.color.back_root));
        //设置WebView属性
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings =  webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Pages loaded from file URLs get no access to other file or cross-origin content.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        Bundle extras = getIntent().getExtras();
        jsInterface.setDoing(new IJsInterface.Doing() {
            @Override
            public void doSomeThing(String... args) {
                // A call with no arguments is ignored, so args[0] is never read from an empty
                // array.
                if (args==null || args.length==0) return;
                if (args[0].equals("send")) {
                    // A failed token check stops here; a null or blank user id leads to the login
                    // prompt instead of sending data.
                    if(!TokenChecker.checkToken(GetMyticketActivity.this))return;
                    if((SharePreference.getUserId(GetMyticketActivity.this.getApplicationContext())==null||
                            SharePreference.getUserId(GetMyticketActivity.this.getApplicationContext()).trim().length()<=0)) {
                            CommonUtils.checkIsNeedLogin(GetMyticketActivity.this,null);
                        }else {
                        sendUserDataToWeb();
                    }

                } else if (args[0].equals("share")) {// doing:to share
                    // The share only starts when a mobile number is bound; otherwise the user is
                    // sent to bind one.
                    BindMoble.checkMobileBinder(GetMyticketActivity.this, new BindMoble.ISBindMoble() {
                        @Override
                        public void bind() {
                            String imgUrl = UrlConfig.staticBase + "/static/ticket_share.png";
                            // The invitation code goes into a registration link, which is joined
                            // onto the mobile base URL below.
                            String str_shareUrl = "mobile_register.htm?invitationCode=" + SharePreference.getInvitationCode(GetMyticketActivity.this) + "&from=singlemessage&isappinstalled=1";
                            TiezeShare.startShare(GetMyticketActivity.this, -1L,
                                    GetMyticketActivity.this.getResources().getString(R.string.share_ticket_title),//分享的标题
                                    GetMyticketActivity.this.getResources().getString(R.string.share_ticket_info),//分享的简要描述
                                    UrlConfig.mobileBaseSlash+str_shareUrl, null);

                        }
                        @Override
                        public void noBind() {
                            BindMoble.callBindMobile(GetMyticketActivity.this);
                        }
                    });
                } else {// go to product detail
                    try {
                        // For example "1234" opens product 1234, while "abc" throws
                        // NumberFormatException and shows the error toast.
                        Navigators.getQuickTestNavigator().goToProductDetail(GetMyticketActivity.this,Long.valueOf(Long.parseLong(args[0])));
                    } catch (Exception e) {
                        GetMyticketActivity.this.showToast(R.string.msg_pro_id_error);
                    }
                }

                }
            });
            String ticketUrl = extras.getString("url");
            // Page scripts reach the interface under the name "java".
            webView.addJavascriptInterface(jsInterface, "java");
            webView.setWebChromeClient(new GlobalWebChromeClient(jsInterface));
            // A missing or empty url leaves the WebView without a page.
            if (ticketUrl!=null&&!ticketUrl.equals("")) {
            webView.loadUrl(ticketUrl);
        }

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ticket);

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class finishes its own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
