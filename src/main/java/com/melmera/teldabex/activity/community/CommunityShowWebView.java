/*
 * Shows the page named by the launching intent's url extra in a WebView with JavaScript on, titled
 * with the title extra, and gives the page a bridge into the app under the name "java". When the
 * page calls the bridge with no arguments it opens a fixed activity page; with arguments it shares
 * a link built from the first one, after a mobile-binding check.
 */
package com.melmera.teldabex.activity.community;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;

import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.js.GlobalWebViewClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.TiezeShare;

/**
 * 新年惊喜展示页面
 */
public class CommunityShowWebView extends BaseActivity {

	/**
	 * Created when the activity is constructed; initView sets its callback before attaching it to
	 * the WebView.
	 */
	private IJsInterface jsInterface = JsInterfaceFactory.createJsInterface(this);

	private String url;
	private String title;
	@Override
	protected void initParameter() {

	}

	@Override
	protected void initView() {
		setContentView(R.layout.community_newyear_details_activity);
		NavigationBar titleBar = (NavigationBar) findViewById(R.id.simpleTopBar);
		titleBar.setRootBackgroundColor(getResources().getColor(R.color.title_top_webwiew));

		WebView goodsWeb = (WebView) findViewById(R.id.webShow);
		goodsWeb.setVerticalScrollBarEnabled(false);
		goodsWeb.setHorizontalScrollBarEnabled(false);

		WebSettings webSettings = goodsWeb.getSettings();

		// 支持js脚本
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		// 允许js自动打开窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// Pages loaded from file URLs may not reach other files or origins.
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAllowFileAccessFromFileURLs(false);

		// The activity must be started with extras, since getExtras() is used without a null
		// check.
		Bundle b = getIntent().getExtras();
		url = b.getString("url");
		title = b.getString("title");
		b.getString("imgurl");
		b.getString("txt");

		jsInterface.setDoing(new IJsInterface.Doing() {

			@Override
			public void doSomeThing(final String... args) {
				// 无参数时打开活动页，否则分享
				if (args.length == 0){
					Navigators.getInstance().openActivityPage(1L, "元旦活动主场", "APP_NEW_YEAR", CommunityShowWebView.this);
				}else {
					BindMoble.checkMobileBinder(CommunityShowWebView.this, new BindMoble.ISBindMoble() {

						@Override
						public void bind() {
							// The link is args[0] followed directly by the user's invitation code
							// and "&teldabex_app=1". No separator is inserted, so args[0] must
							// already end where the code belongs.
							TiezeShare.startShare(CommunityShowWebView.this, -11111L, null, null, args[0]
									+ SharePreference.getInvitationCode(CommunityShowWebView.this) + "&teldabex_app=1", null);
						}

						@Override
						public void noBind() {
							BindMoble.callBindMobile(CommunityShowWebView.this);
						}
					});
				}
			}
		});

		// Scripts on the page reach the bridge as "java", and the WebViewClient is given the same
		// interface instance.
		goodsWeb.addJavascriptInterface(jsInterface, "java");
		goodsWeb.setWebViewClient(new GlobalWebViewClient(jsInterface));
		
		// A null or empty url loads nothing, but the title is still set below.
		if (url != null && !url.equals(""))
		{
			goodsWeb.loadUrl(url);
		}
		
		titleBar.setCenterText(title);
	}

}
