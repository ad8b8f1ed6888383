/*
 * Hosts a WebView that loads the URL from the "url" extra and lets page scripts open native
 * examinations through an object registered as "java". The JS interface is created in an instance
 * initializer, so it exists before initView configures the WebView. initView installs a Doing
 * callback that maps the first message string either to an examination type for
 * PhysicalExamineActivity or to the quick examination via Navigators. Pause and resume are
 * forwarded to the WebView by reflection, and the WebView is destroyed with the activity.
 */
package com.melmera.teldabex.phasetwo.physical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.js.GlobalWebChromeClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;

import java.lang.reflect.Method;

public class PhysicalExamineWebActivity extends BaseActivity {

	private WebView webView;
	private IJsInterface jsInterface;
	{
		// The instance initializer runs during construction, before any lifecycle method, so
		// jsInterface is non-null when initView uses it.
		jsInterface = JsInterfaceFactory.createJsInterface(this);
	}

	@Override
	protected void initParameter() {
	}

	/**
	 * The int must match a case in PhysicalExamineActivity.initParameter, for example 0 for blood
	 * pressure or 20 for eyesight.
	 */
	private void openPhysicalExamine(int type) {
		Intent intent = new Intent(this, PhysicalExamineActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}


	@Override
	protected void initView() {
		setContentView(R.layout.activity_ticket);
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.simpleTopBar);
		navigationBar.setCenterText(R.string.check);
		webView = (WebView) findViewById(R.id.wv_ticket);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		WebSettings ws = webView.getSettings();
		// Serves a cached copy whenever one exists, even if stale, and uses the network only when
		// there is none.
		ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		ws.setDomStorageEnabled(true);
		ws.setDatabaseEnabled(true);
		// The database and the app cache share one directory under the app's private files
		// directory.
		String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";
		webView.getSettings().setDatabasePath(appCachePath);
		webView.getSettings().setAppCachePath(appCachePath);
		ws.setAppCacheEnabled(true);

		ws.setJavaScriptEnabled(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setAllowUniversalAccessFromFileURLs(false);
		ws.setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowFileAccess(true);
		Bundle extras = this.getIntent().getExtras();
		/*** 相关js方法的处理 ***/
		jsInterface.setDoing(new IJsInterface.Doing() {
			@Override
			public void doSomeThing(String... msg) {
				// Unknown first strings do nothing. Any exception in a branch, including a
				// NullPointerException when msg[0] is null, is caught and shown as the generic
				// error toast.
				try {
					if (msg != null && msg.length > 0) {
						if (msg[0].equals("Quick")) {
							Navigators
									.getInstance().openQuickExamine(PhysicalExamineWebActivity.this);
						} else if (msg[0].equals("Blood")) {
							openPhysicalExamine(0);
						} else if (msg[0].equals("HearRate")) {
							openPhysicalExamine(1);
						} else if (msg[0].equals("Eyesight")) {
							openPhysicalExamine(20);
						} else if (msg[0].equals("Ratings")) {
							openPhysicalExamine(3);
						} else if (msg[0].equals("Pulmonary")) {
							openPhysicalExamine(4);
						} else if (msg[0].equals("Oximeter")) {
							openPhysicalExamine(5);
						}
					}
				} catch (Exception e) {
					showToast(R.string.msg_error_info);
				}
			}
		});

		webView.removeAllViews();
		// The URL is read after the bridge callback is set; an empty or missing url means loadUrl
		// is never called.
		String curUrl = extras.getString("url");
		// Registered under the name "java", so page scripts reach this bridge as window.java and
		// their calls end in the Doing callback above.
		webView.addJavascriptInterface(jsInterface, "java");
		// The override only delegates, so alerts behave exactly as in GlobalWebChromeClient.
		webView.setWebChromeClient(new GlobalWebChromeClient(jsInterface) {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});

		if (!TextUtils.isEmpty(curUrl)) {
			webView.loadUrl(curUrl);
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (webView != null) {
				// getMethod looks up the public onPause of the WebView's runtime class; any lookup
				// or invocation failure is printed and ignored, so the activity still pauses.
				Method method  = webView.getClass().getMethod("onPause");
				method.invoke(webView, (Object[]) null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (webView != null) {
				// Same reflective forwarding for onResume, after the activity itself has resumed.
				Method method  = webView.getClass().getMethod("onResume");
				method.invoke(webView, (Object[]) null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy, while the field is still set.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
