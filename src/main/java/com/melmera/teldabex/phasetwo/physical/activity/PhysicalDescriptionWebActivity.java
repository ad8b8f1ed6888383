/*
 * Shows a physical-examination description in a WebView, titled from the intent's "value"
 * resource. When the "type" extra is "0", the page at the "url" extra is loaded directly;
 * otherwise a progress dialog appears and a Volley request fetches that type's HTML, which is
 * loaded into the WebView when it arrives. The lifecycle overrides pause, resume and destroy the
 * WebView together with the activity.
 */
package com.melmera.teldabex.phasetwo.physical.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.request.PhysicalDescriptionCall;
import com.h.a.request.PhysicalDescriptionRequest;
import com.h.a.response.PhysicalTypeData;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.js.GlobalWebChromeClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;

import java.lang.reflect.Method;

public class PhysicalDescriptionWebActivity extends BaseActivity {
	private WebView webView;
	private ProgressDialog progressDialog;
	/**
	 * Built when the activity is constructed and exposed to page scripts under the name "java".
	 */
	private IJsInterface jsInterface = JsInterfaceFactory.createJsInterface(this);

	@Override
	protected void initParameter() {

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_ticket);
		NavigationBar nb = (NavigationBar) findViewById(R.id.simpleTopBar);
		webView = (WebView) findViewById(R.id.wv_ticket);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();
		// 设置缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		// 开启 database storage API 功能
		webSettings.setDatabaseEnabled(true);
		// The database and app cache paths both point to one webcache directory inside the app's
		// private files directory.
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";

		// 设置数据库缓存路径
		webView.getSettings().setDatabasePath(cacheDirPath);
		// 设置 Application Caches 缓存目录
		webView.getSettings().setAppCachePath(cacheDirPath);
		webSettings.setAppCacheEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 这种方式是不会出现水平滚动条的
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		// 支持多媒体播放
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// 允许访问文件
		webView.getSettings().setAllowFileAccess(true);

		// Extras must be present: bundle is dereferenced below without a null check.
		Bundle bundle = getIntent().getExtras();

		jsInterface.setDoing(new IJsInterface.Doing() {

			@Override
			public void doSomeThing(String... params) {

				try {
					if (params != null && params.length > 0) {

					}

				} catch (Exception e) {
					showToast(R.string.msg_error_info);
				}

			}
		});

		webView.removeAllViews();

		String physicalTypeId = bundle.getString("type");
		// Read as an int resource id and passed to setCenterText as the title.
		int title = bundle.getInt("value");
		String url = bundle.getString("url");

		webView.addJavascriptInterface(jsInterface, "java");
		webView.setWebChromeClient(new GlobalWebChromeClient(jsInterface) {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

				return super.onJsAlert(view, url, message, result);
			}
		});

		nb.setCenterText(title);

		// A missing type does not equal "0", so it takes the request branch.
		if (TextUtils.equals(physicalTypeId, "0")) {
			webView.loadUrl(url);
		} else {
			// Kept in a field so that both Volley callbacks can dismiss it.
			progressDialog = showNOTitleProgressDialog(getResources().getString(R.string.loading_jj));
			loadDescription(physicalTypeId);
		}
	}

	private void loadDescription(String physicalTypeId) {
		PhysicalDescriptionRequest request = new PhysicalDescriptionRequest(MyApplication.getInstance().getToken());
		// The type id must parse as a long; a non-numeric value throws NumberFormatException here,
		// before any request is queued.
		request.setPhysicalTypeId(Long.parseLong(physicalTypeId));
		PhysicalDescriptionCall getTickets = new PhysicalDescriptionCall(request,
				new Response.Listener<PhysicalTypeData>() {

					@Override
					public void onResponse(PhysicalTypeData response) {
						dismissProgressDialog(progressDialog);
						// On a null response or missing physical type the page stays blank; the
						// progress dialog has already been dismissed.
						if (!(response != null && response.getPhysicalType() != null)) {
							return;
						}
						// The server's HTML is loaded as a data string in UTF-8 rather than from a
						// URL.
						webView.loadData(response.getPhysicalType().getContent(), "text/html", "UTF-8");
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// The dialog is dismissed on failure as well, so it never stays open after
						// the request ends.
						dismissProgressDialog(progressDialog);
						error.getMessage();
						showToast(R.string.msg_error_info);
					}
				});
		MyApplication.getInstance().addToRequestQueue(getTickets);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (webView != null) {
				// WebView.onPause is looked up and invoked by reflection; any failure, such as the
				// method being absent, is only printed.
				Method pauseMethod = webView.getClass().getMethod("onPause");
				pauseMethod.invoke(webView, (Object[]) null);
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
				// Mirrors onPause: resumes the WebView by reflection, and any exception is only
				// printed.
				Method resumeMethod = webView.getClass().getMethod("onResume");
				resumeMethod.invoke(webView, (Object[]) null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// webView is null only if initView never ran, and then there is nothing to destroy.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
