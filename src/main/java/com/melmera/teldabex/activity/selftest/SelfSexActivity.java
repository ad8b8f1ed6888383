/*
 * Shows body or face model pages as web views in a pager, with tabs for female and male and, for
 * body modes, a list of items loaded from the server that can replace the model view. The "from"
 * extra picks the pages, the title and the mode sent with the item request. Tapping a list item
 * opens the question page for "body" or the symptom list otherwise. Pager and tabs follow each
 * other through a listener on each side, and every created web view is destroyed with the
 * activity.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.TabItem;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.js.GlobalWebViewClient;
import com.melmera.teldabex.js.IJsInterface;
import com.melmera.teldabex.js.JsInterfaceFactory;
import com.melmera.teldabex.widget.PgsWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 面部模型,形体模型
 */
public class SelfSexActivity extends BaseActivity {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;

	@ViewInject(R.id.commonTabL)
	private CommonTabLayout tabLayout;

	@ViewInject(R.id.ll_tab)
	private LinearLayout tabContainer;

	@ViewInject(R.id.vp)
	private ViewPager viewPager;

	private List<WebView> webViews;

	private ListView listView;

	private SymptomAdapter symptomAdapter;

	/**
	 * Created with the activity and exposed to every page under the name "java", so all web views
	 * share one bridge.
	 */
	private IJsInterface jsInterface = JsInterfaceFactory.createJsInterface(this);

	/**
	 * 0 requests the form items for "body_1", 1 the body items for "body"; "head" keeps the
	 * default 0.
	 */
	private int mode = 0;

	private ApiService apiService;

	private ArrayList<CustomTabEntity> tabEntries = new ArrayList<CustomTabEntity>();

	/**
	 * Tab 0 is female and tab 1 male, matching the order in which addWebPages adds female then
	 * male pages, so a tab index is also a page index.
	 */
	private String[] tabTitles = { "女生", "男生" };

	private String from = "";

	private String fromType = "";

	/**
	 * Builds a page for the pager at full width, wired to the shared bridge and client; loading
	 * starts right away, before the page is shown.
	 */
	private WebView createWebView(String url) {
		WebView webView = new PgsWebView(this);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// JavaScript runs and may open windows, while scripts from file URLs get no access to
		// other files or origins.
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setAllowFileAccessFromFileURLs(false);

		webView.addJavascriptInterface(jsInterface, "java");
		webView.setWebViewClient(new GlobalWebViewClient(jsInterface));
		Log.i("tag", url);
		webView.loadUrl(url);

		return webView;

	}

	private void sendRequest(Request request) {
		VolleyRequestQueue.getInstance().add(request, "");
	}

	private void openNextPage(Entity entity) {
		if ("body".equals(from)) {

			Intent intent = new Intent(this, SelfTestQuestionActivity.class);
			// The question page gets the id as it is, while the symptom list gets it as a String
			// plus the origin.
			intent.putExtra("id", entity.entityId);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, SelfSymptomListActivity.class);
			intent.putExtra("id", String.valueOf(entity.entityId));
			intent.putExtra("from", from);
			startActivity(intent);
		}
	}

	private void setupPages() {
		webViews = new ArrayList<WebView>();
		from = getIntent().getStringExtra("from");
		fromType = getIntent().getStringExtra("from_type");
		// Face mode has a single page and hides the tabs; a from_type of "0" picks the male page,
		// and anything else, including a missing value, picks the female one.
		if (from.equals("head")) {
			topBar.setCenterText("面部模型");
			tabContainer.setVisibility(View.GONE);
			if (fromType == null || !fromType.equals("0")) {
				webViews.add(createWebView(RequestUtils.headGril));
			} else {
				webViews.add(createWebView(RequestUtils.headBoy));
			}
			viewPager.setCurrentItem(1);

		} else if (from.equals("body")) {// 身体症状
			topBar.setCenterText("症状");
			mode = 1;
			addWebPages();
		} else if ("body_1".equals(from)) {// 形体模型
			topBar.setCenterText("形体");
			mode = 0;
			addWebPages();
		}
		// The adapter is attached only after webViews is filled, since its count reads the list
		// size.
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				tabLayout.setCurrentTab(arg0);
			}
		});

		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

			@Override
			public void onTabReselect(int arg0) {
			}

			@Override
			public void onTabSelect(int arg0) {
				viewPager.setCurrentItem(arg0);
			}
		});

		// Loads the list for the current mode; errors are ignored and leave the list empty.
		sendRequest(apiService.getAddressService().loadItemsByType(mode, new ApiService.Callback1() {

			@Override
			public void onError(String message, String flag) {
			}

			@Override
			public void onSuccess(Object data) {
				onDataLoaded((List<Entity>) data);
			}

			public void onDataLoaded(List<Entity> datas) {
				symptomAdapter.setDataList(datas);
			}
		}));
	}

	private void addWebPages() {
		if (mode == 0) {
			webViews.add(createWebView(RequestUtils.formGril));
			webViews.add(createWebView(RequestUtils.formBoy));
		} else {
			webViews.add(createWebView(RequestUtils.bodyGril));
			webViews.add(createWebView(RequestUtils.bodyBoy));
		}

		// Only the body modes get the list toggle, so the tab container hidden for faces is never
		// flipped back.
		topBar.setRightText("列表");
		topBar.setRightTvOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleList();
			}
		});
		topBar.setTextMenuVisibility(false);
	}

	public void toggleList() {
		// List and tabs swap visibility together, and the button then names the other view: "模型"
		// while the list shows, "列表" while the models show.
		listView.setVisibility(listView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
		tabContainer.setVisibility(tabContainer.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
		topBar.setRightText(listView.getVisibility() == View.VISIBLE ? "模型" : "列表");
	}

	@Override
	protected void initParameter() {
		// Needs initView to have run, because setupPages uses the injected views, apiService and
		// symptomAdapter set there.
		setupPages();
	}

	@Override
	protected void initView() {
		apiService = ApiServiceImpl.getInstance();
		apiService.setToken(SharePreference.getTokenString(this));
		setContentView(R.layout.self_sex_activity);
		// Injection follows setContentView so the annotated fields find their views in this
		// layout.
		ViewUtils.inject(this);

		listView = (ListView) findViewById(R.id.list_view);
		// Starts hidden; toggleList shows it in place of the models.
		listView.setVisibility(View.INVISIBLE);

		tabEntries.add(new TabItem(tabTitles[0], 2, 2));
		tabEntries.add(new TabItem(tabTitles[1], 2, 2));
		tabLayout.setTabData(tabEntries);

		symptomAdapter = new SymptomAdapter(this, R.layout.self_symptom_left_item);
		listView.setAdapter(symptomAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
				openNextPage((Entity) symptomAdapter.getItem(pos));
			}
		});
	}

	private class SymptomAdapter extends BaseListAdapter {

		public SymptomAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, int position, Object item) {
			bindText(holder, position, (Entity) item);
		}

		public void bindText(ViewHolder holder, int position, Entity item) {
			TextView view = (TextView) holder.getView(R.id.left_text);
			view.setText(item.title);
		}
	}

	PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same WebView instances are reused: destroyItem only detaches a page, so
			// returning to it shows the already loaded content.
			WebView view = webViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(webViews.get(position));
		}

		@Override
		public int getCount() {
			return webViews.size();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when setupPages never ran.
		if (webViews != null) {
			for (WebView webView : webViews) {
				webView.destroy();
			}
		}
	}
}
