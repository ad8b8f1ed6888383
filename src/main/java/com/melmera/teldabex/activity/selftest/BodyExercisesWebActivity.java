/*
 * Plays one exercise as a web page loaded from the "url" extra, with the "name" extra shown as the
 * title. The page signals the end by calling onExercisesEnd through the bridge registered as
 * "java". That call opens the result screen, records the exercise as finished for its type and
 * closes this screen.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class BodyExercisesWebActivity extends BaseActivity {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;

	@ViewInject(R.id.wv_web)
	private WebView webView;

	private String name;
	private int type;

	@Override
	protected void initView() {
		setContentView(R.layout.self_body_exercises_web_activity);
	}

	@Override
	protected void initParameter() {
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		type = intent.getIntExtra("type", 0);
		String url = intent.getStringExtra("url");

		topBar.setCenterText(name);

		// Page script reaches the bridge as window.java; only methods annotated with
		// @JavascriptInterface are visible to it on current platform versions.
		webView.addJavascriptInterface(new JsBridge(), "java");
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	/**
	 * Bridge methods are invoked from the WebView's JavaScript thread, not the UI thread.
	 */
	final class JsBridge {

		@JavascriptInterface
		public void onExercisesEnd() {
			Intent intent = new Intent(BodyExercisesWebActivity.this, BodyExercisesResultActivity.class);
			intent.putExtra("name", name);
			intent.putExtra("type", type);
			startActivity(intent);

			// Recording happens here so that BodyExercisesActivity's onResume counts this exercise
			// in finished_step.
			SelfTestUtils.markExerciseFinished(BodyExercisesWebActivity.this, type, name);

			finish();
		}
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed before super.onDestroy so that its resources are released while
		// the activity is still being torn down.
		webView.destroy();
		super.onDestroy();
	}
}
