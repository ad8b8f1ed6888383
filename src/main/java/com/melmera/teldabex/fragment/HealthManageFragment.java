/*
 * Drives the health home tab: it shows live step counts, weather and lunar date, a health score
 * and suggestions, a grade or login prompt, daily tasks and expert-circle posts, and it routes
 * taps into login dialogs, web pages and activities. A local step service is started and bound in
 * initLayout, and its step callbacks reach the UI through stepHand and handleMessage. Each
 * onResume and each pull-down runs loadData, which queues the step, doctor-icon and index network
 * requests and replaces the weather thread. The index request splits into a logged-in path and a
 * logged-out path, and both paths fill the same views through setGrade, setQuestion, setPost and
 * setTask. The logged-in path falls back to the logged-out one when there is no token, no result
 * or a result with code "2".
 */
package com.melmera.teldabex.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.h.a.model.HealthCircleBo;
import com.h.a.model.HealthTaskBo;
import com.h.a.model.Post;
import com.h.a.model.TodayTask;
import com.h.a.model.UserCustomerRank;
import com.h.a.model.QuestionProposal;
import com.h.a.model.UserQuestionnaire;
import com.sdk.api.request.TodayStepsRequest;
import com.sdk.api.request.TodayStepsTask;
import com.h.a.request.HealthManageIndex2Request;
import com.h.a.request.HealthManageIndex2Task;
import com.h.a.request.HealthManageIndexRequest;
import com.h.a.request.HealthManageIndexTask;
import com.h.a.request.AccountSyncRequest;
import com.h.a.request.AccountSyncCall;
import com.h.a.response.HealthDetailResult;
import com.h.a.response.HealthHomeResult;
import com.h.a.response.AccountSyncResponse;
import com.sdk.api.response.TodayStepsResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.org.lib.LunarCalendar;
import com.org.step.service.StepBinder;
import com.org.step.service.StepCallback;
import com.org.step.service.StepService;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.RoundImageView;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.HealthCircleAdapter;
import com.melmera.teldabex.adapter.SimpleTextAdapter;
import com.melmera.teldabex.model.Category;
import com.melmera.teldabex.activity.DoctorActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.NoCacheTitleBarWebViewActivity;
import com.melmera.teldabex.activity.health.HealthInformationActivity;
import com.melmera.teldabex.activity.health.HealthZhushouActivity;
import com.melmera.teldabex.activity.health.HealthZiceActivity;
import com.melmera.teldabex.activity.health.ZiceActivity;
import com.melmera.teldabex.activity.life.weather.CityCodeMap;
import com.melmera.teldabex.activity.life.weather.WeatherInfo;
import com.melmera.teldabex.activity.life.weather.WeatherParser;
import com.melmera.teldabex.activity.personalcenter.IntegralOverview;
import com.melmera.teldabex.phasetwo.physical.activity.PhysicalExamineWebActivity;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.Constants;
import com.melmera.teldabex.utils.ListViewCircle;
import com.melmera.teldabex.utils.PermissionManager;
import com.melmera.teldabex.widget.LinearLayoutForListView;
import com.melmera.teldabex.widget.SubExpandableListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements Handler.Callback so that stepHand, created with this instance, delivers each step
 * count from the service to handleMessage.
 */
public class HealthManageFragment extends RootFragment implements Handler.Callback {
	@ViewInject(R.id.sv_refresh)
	public  PullToRefreshScrollView mPullToRefreshScrollView;
	@ViewInject(R.id.updateBt)
	private ImageView updateBt;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.weatherIcon)
	private ImageView weatherIcon;
	@ViewInject(R.id.labTemp)
	private TextView labTemp;
	@ViewInject(R.id.nongli)
	private TextView nongli;
	@ViewInject(R.id.step_textView1)
	private TextView stepTv;
	@ViewInject(R.id.km_textView1)
	private TextView kmTv;
	@ViewInject(R.id.kcal_textView1)
	private TextView kcalTv;
	@ViewInject(R.id.zhuangjifen)
	TextView zhuangjifen;
	@ViewInject(R.id.weidengluzhuanjifen)
	TextView weidengluzhuanjifen;
	@ViewInject(R.id.healthScoreName)
	TextView healthScoreName;
	@ViewInject(R.id.joinUs)
	TextView joinUs;
	
	//health task
	private List<HealthTaskBo> healthTaskList=new ArrayList<HealthTaskBo>();
	@ViewInject(R.id.taskCount)
	private TextView taskCount;
	@ViewInject(R.id.addTask)
	private View addTask;
	@ViewInject(R.id.joinUsView)
	private View joinUsView;
	@ViewInject(R.id.taskList)
	private LinearLayoutForListView<HealthTaskBo> taskList;
	/**
	 * Orders tasks by finish state in ascending order, with a null state counted as 0. Unfinished
	 * tasks therefore come first: states [1, null, 0] sort to [null, 0, 1]. Collections.sort is
	 * stable, so tasks with equal states keep the order the server sent.
	 */
	private static Comparator<HealthTaskBo> comp=new Comparator<HealthTaskBo>(){

		@Override
		public int compare(HealthTaskBo lhs, HealthTaskBo rhs) {
			int flsh=lhs.getFinishState()==null?0:lhs.getFinishState();
			int frsh=rhs.getFinishState()==null?0:rhs.getFinishState();
			if(flsh>frsh){
				return 1;
			}else if (flsh<frsh){
				return -1;
			}
			return 0;
		}
	};	
	//end health task
	//head
	@ViewInject(R.id.head_iv)
	private RoundImageView head;
	@ViewInject(R.id.nickName)
	private TextView nickName;
	//end head
	@ViewInject(R.id.chongPing)
	private TextView chongPing;
	//checkbody start
	@ViewInject(R.id.tijian)
	TextView tijian;
	@ViewInject(R.id.zhushou)
	TextView zhushou;
	@ViewInject(R.id.zice)
	TextView zice;
	@ViewInject(R.id.zixun)
	TextView zixun;
	@ViewInject(R.id.jibingLayoutTitle)
	private View jibingLayoutTitle;
	@ViewInject(R.id.jibingtedian)
	private TextView jibingtedian;
	@ViewInject(R.id.jibingchongce)
	private TextView jibingchongce;
	@ViewInject(R.id.gaishanshixiang)
	private View gaishanshixiang;
	@ViewInject(R.id.layoutDoctor)
	View layoutDoctor;
	@ViewInject(R.id.ivDoctor)
	ImageView ivDoctor;
	/**
	 * Queries feed items for the "APP_DOCTOR" key. The doctor entry is shown with the first item's
	 * icon only when at least one item comes back. The success path and the error path both end
	 * with requestDone.
	 */
	private void getDoctorIcon(){
		sendRequest(mNetClient.getAddressService().searchItems("APP_DOCTOR",new ApiService.Callback2() {
			
			@Override
			public void onSuccess(Object content1, Object content2) {
				// The callback hands back untyped values, so the first is cast to the feed item
				// list and the second to a String. The second value is passed on but is not used
				// to show the icon.
				showDoctorIcon((List<FeedItem>)content1 ,(String) content2);
			}
			
			@Override
			public void onError(String errorCode, String errorMsg) {				
				requestDone();
			}
			
			public void showDoctorIcon(List<FeedItem> ishow, String url) {
				if(ishow!=null&&ishow.size()>0){
					layoutDoctor.setVisibility(View.VISIBLE);
					ImageUtils.displayPngWidth(getActivity(), ishow.get(0).iconUrl, ivDoctor);
				}else{
					layoutDoctor.setVisibility(View.GONE);
				}
				requestDone();
			}
		}), false);
	}
	/**
	 * Created in initLayout, so its messages run on the looper of the thread that ran initLayout.
	 * That lets binder callbacks update stepTv without touching views directly.
	 */
	private Handler stepHand;
	private PowerManager.WakeLock wakeLock;
	private PowerManager powerManager;
	/**
	 * Stays null until setPowerManager first starts the service. A non-null value stops later
	 * setPowerManager calls from starting and binding the service again.
	 */
	public Intent stepServiceIntent = null;
	public StepBinder mService = null;

	
/**
 * Fetches today's totals for the current token and ends the pull-to-refresh spinner on both
 * success and failure. Views are updated only when the fragment is still attached and the response
 * reports success.
 */
private void getTodaySteps() {
	String accessCode=MyApplication.getInstance().getToken();
	TodayStepsRequest request=new TodayStepsRequest(accessCode);
	TodayStepsTask request1=new TodayStepsTask(request, new Listener<TodayStepsResponse>(){
	

		@Override
		public void onResponse(TodayStepsResponse response) {
			mPullToRefreshScrollView.onRefreshComplete();
			final TodayStepsResponse stepresponse=response;
			final Activity atest=getActivity();
			if(atest!=null){
				if(stepresponse.isSuccess()){
					atest.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Missing fields count as zero, so a partial response still shows
							// values such as "0步" rather than failing on unboxing.
							int step= stepresponse.getSteps()==null?0:stepresponse.getSteps();
							double km=stepresponse.getDistance()==null?0:stepresponse.getDistance();
							double kcal=stepresponse.getCalories()==null?0:stepresponse.getCalories();
							
							stepTv.setText(step+"步");
							kmTv.setText(km+"公里");
							kcalTv.setText(kcal+"卡");
						}
					});
				}
				
			}
			
		}}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				mPullToRefreshScrollView.onRefreshComplete();
			}
		});
		MyApplication.getInstance().addToRequestQueue(request1);
	}

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent and kept in root, because initLayout injects the annotated views
		// from root rather than from its own argument.
		root = inflater.inflate(R.layout.fragment_health_manage, null);
		return root;
	}
	private View root;
	@Override
	protected void initLayout(View view) {
		// The handler must exist before setPowerManager binds the service, because onStepChanged
		// sends messages through stepHand once the binding connects.
		stepHand = new Handler(this);

        setPowerManager();
		// Injection has to run before the listener calls below, because addTask, joinUsView and
		// mPullToRefreshScrollView are all filled in here.
		ViewUtils.inject(this,root);
		addTask.setOnClickListener(addTaskListener);
		joinUsView.setOnClickListener(addTaskListener);
		mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// A pull-down first queues the logged-in index request and then runs loadData.
				// loadData reaches requestHasLogin again through loadHealthTask, so each pull-down
				// queues the index request twice.
				requestHasLogin();
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pulling up loads nothing more and only ends the refresh state. The mode set
				// above allows only pulling from the start.
				mPullToRefreshScrollView.onRefreshComplete();
			}
		});
		
	}
	@Override
	protected void loadThemeType() {
		// Uses skin type "0" when no skin has been saved. updateTheme only restyles views for "1"
		// and "2".
		loadSkin(SharePreference.getInfo(getActivity(), "skinType", "0"));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (weatherThread != null) {
			weatherThread.interrupt();
		}
		// The service is unbound only inside this branch, so it is unbound only while the wake
		// lock is still held.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			unbindStepService();
		}
	}

	/**
	 * Binding with BIND_AUTO_CREATE connects mConnection. The call expects stepServiceIntent to
	 * have been set by setPowerManager first.
	 */
	private void bindStepService() {
		try {
			getActivity().bindService(stepServiceIntent, mConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Any exception from unbinding, such as for a connection that was never bound, is swallowed.
	 */
	private void unbindStepService() {
		try {
			getActivity().unbindService(mConnection);
		} catch (Exception e) {
		}
	}
	/**
	 * The service calls this with the new step count. Sending it as the message's what value lets
	 * handleMessage show it without carrying any other payload.
	 */
	private StepCallback mCallback = new StepCallback.StepCallbackStub() {
		@Override
		public void onStepChanged(int index) {
			stepHand.sendEmptyMessage(index);
		}

	};
	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Wraps the binder in the step interface and then registers for step callbacks. A
			// failure in either call is only printed, which leaves the fragment without live step
			// updates.
			mService = StepBinder.Stub.asInterface(service);
			try {
				mService.registerCallback(mCallback);
				mService.setInterval(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Dropping the reference lets setPowerManager's mService check treat the service as
			// gone.
			if (mService != null) {
				mService = null;
			}
		}
	};


	/**
	 * Creates a partial wake lock tagged "StepService" each time this runs. It acquires that lock,
	 * starts the step service and binds to it, but only under the condition below. RemoteException
	 * can come from the isRunning call made across the binder.
	 */
	private void setPowerManager() {
		powerManager = (PowerManager) getActivity().getSystemService(
				Context.POWER_SERVICE);
		wakeLock = this.powerManager.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "StepService");
		try {
			// The service is started only when no intent has been built yet, and only when there
			// is either no bound service or a bound service that reports it is not running.
			if ((null == stepServiceIntent) && (null == mService || !mService.isRunning())) {
				Bundle  bundle = new Bundle();
				bundle.putInt("int",1);
				stepServiceIntent = new Intent(getActivity(),StepService.class);
				stepServiceIntent.putExtras(bundle);
				if (!wakeLock.isHeld()) {
					wakeLock.acquire();
				}
				try {
					getActivity().startService(stepServiceIntent);
					bindStepService();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
	}

	
	@OnClick({R.id.tijian,R.id.zhushou, R.id.zice, R.id.zixun, R.id.chongPing,  R.id.moreZixun, R.id.moreLive, R.id.ll_hotel,
		R.id.body_detection,R.id.update_manual,R.id.updateBt,R.id.zhuangjifen,R.id.weidengluzhuanjifen})
	public void onTabClick(View view) {
		switch (view.getId()) {
		case R.id.tijian:
			// The permission helper returns a status string. "0" goes on to the microphone check,
			// "1" shows the camera hint, and any other value does nothing.
			String hasCameraPermission=new PermissionManager().isCameraPermission(getActivity());
			if(hasCameraPermission.equals("0")){
				boolean hasVoiceRecorderPermission=new PermissionManager().isVoicePermission();
				if(hasVoiceRecorderPermission){
					showQuicklyCheckActivity();
				}else{
					showToast("请前往 设置-应用权限管理-开启录音权限", 3000L);
				}
			}else if (new PermissionManager().isCameraPermission(getActivity()).equals("1")){
				showToast("请前往 设置-应用权限管理-开启相机权限", 3000L);
			}
			break;
		case R.id.zhushou:
			showZhushouActivity();
			break;
		case R.id.zice:
			showZiceActivity();
			break;
		case R.id.zixun:
			Intent intent = new Intent(getActivity(), HealthInformationActivity.class);
			startActivity(intent);
			break;
		case R.id.chongPing:
			// Opens the questionnaire page only after a valid login. The "用户ID" placeholder in the
			// URL template is replaced with the account user id.
			CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(),new CommentUtil.OnLoginDialogCancelListListener() {
				
				@Override
				public void onLoggedOn() {
					String url=UrlConfig.questionnaireUrl.replace("用户ID", ""+MyApplication.getInstance().getAccountUserId());
					Intent intent=new Intent(getActivity(), ZiceActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
				}
				
				@Override
				public void onCancel(String type) {
					// Each cancel type code starts one third-party login on the main activity's
					// login fragment. Codes other than "1", "2" and "3" do nothing.
					switch(type){
					case "1"://微信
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
			});
			
			break;
		case R.id.ll_hotel:
			CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(),new CommentUtil.OnLoginDialogCancelListListener() {
				
				@Override
				public void onLoggedOn() {
					skipDoctorH5(true);
				}
				
				@Override
				public void onCancel(String type) {
					switch(type){
					case "1"://微信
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
			});
			break;
		case R.id.updateBt:
			// Only plays the rotation animation and shows a toast. No step request is sent from
			// this branch.
			Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_center);
			updateBt.startAnimation(loadAnimation);
			showToast("正在更新计步数据...");
			break;
		case R.id.zhuangjifen:
			showActivity(getActivity(),IntegralOverview.class);
			break;
		case R.id.weidengluzhuanjifen:
			showLoginDialog();
			break;
		default:
			break;
		}
	}
	/**
	 * 设置textview 的图片类型
	 */
	public void setDrawableLeft( TextView v, int drawable ){
		v.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(drawable),
				null, null, null);
	}
	@Override
	public void setDrawableTop(TextView v, int drawable ){
		v.setCompoundDrawablesWithIntrinsicBounds( null,
				getResources().getDrawable(drawable), null, null);
	}
	/**
	 * Asks the server for a consultation session using the current token. The session id is saved
	 * to preferences in both branches. When fire is true, the doctor activity is also opened with
	 * that session id and URL. Nothing happens unless checkResponse passes and data is present.
	 */
	private void skipDoctorH5(final boolean fire){
		AccountSyncRequest request=new AccountSyncRequest(MyApplication.getInstance().getToken());
		AccountSyncCall call=new AccountSyncCall(request, new Listener<AccountSyncResponse>() {

			@Override
			public void onResponse(AccountSyncResponse response) {
				// A rejected response or empty data leaves the previously saved session id in
				// place.
				if(checkResponse(response)){
					if(response.getData()!=null){
						if(fire){
							Intent intent=new Intent(getActivity(),DoctorActivity.class);
							intent.putExtra("title", "在线问诊");
							intent.putExtra("session_id", response.getSessionId());
							intent.putExtra("url", response.getUrl());
						SharePreference.saveInfo(getActivity(), "session_id", response.getSessionId());
							startActivity(intent);
						}else{
							SharePreference.saveInfo(getActivity(), "session_id", response.getSessionId());

						}
					}
				}
				
			}
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				showToast(error.getMessage());
			}
		});
		MyApplication.getInstance().addToRequestQueue(call);
	}

	/**
	 * 显示登录的对话框
	 */
	protected void showLoginDialog() {
			// A successful login needs no follow-up here. Only the cancel codes trigger an action.
			CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(),new CommentUtil.OnLoginDialogCancelListListener() {
			
			@Override
			public void onLoggedOn() {
			}
			
			@Override
			public void onCancel(String type) {
				switch(type){
				case "1"://微信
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
		});
	}

	private void showActivity(Activity activity, Class<?> cls){
		Intent intent=new Intent(activity, cls);
		startActivity(intent);
	}
	/**
	 * The click opens the given relative path under apiBase in ZiceActivity, but only when
	 * checkToken passes. getYinshiListener below differs only in its title.
	 */
	private View.OnClickListener getFangfaListener(final String fangfa){
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(TokenChecker.checkToken(getActivity())){
					Intent intent=new Intent(getActivity(), ZiceActivity.class);
					intent.putExtra("url", UrlConfig.apiBase+fangfa);
					intent.putExtra("title", "方法");
					startActivity(intent);
				}
				
			}
		};
	}
	private View.OnClickListener getYinshiListener(final String yinshi){
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(TokenChecker.checkToken(getActivity())){
					Intent intent=new Intent(getActivity(), ZiceActivity.class);
					intent.putExtra("url", UrlConfig.apiBase+yinshi);
					intent.putExtra("title", "饮食");
					startActivity(intent);
				}
				
			}
		};
	}
	/**
	 * Unlike the listeners above, this one raises the login dialog instead of just checking the
	 * token. With an empty path, as passed by showJibingfengxianpinggu, the page opened is apiBase
	 * itself.
	 */
	private View.OnClickListener getJibingchongceListener(final String jibingchongce){
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(),new CommentUtil.OnLoginDialogCancelListListener() {
					
					@Override
					public void onLoggedOn() {
						Intent intent=new Intent(getActivity(), ZiceActivity.class);
						intent.putExtra("url", UrlConfig.apiBase+jibingchongce);
						intent.putExtra("title", getString(R.string.title_jibing));
						startActivity(intent);
					}
					
					@Override
					public void onCancel(String type) {
						switch(type){
						case "1"://微信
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
				});
			}
		};
	}
	
	/**
	 * Finished tasks open their result page. Unfinished tasks open either the generic sign page or
	 * their own guide page, depending on whether a guide URL is set.
	 */
	private View.OnClickListener gotoTask(final HealthTaskBo task){
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TokenChecker.checkToken(getActivity())){
					// A null finish state counts as unfinished, which matches comp and setTask.
					if(task.getFinishState()!=null&&task.getFinishState()!=0){
						Intent intent=new Intent(getActivity(), NoCacheTitleBarWebViewActivity.class);
						intent.putExtra("url", UrlConfig.apiBase+"/"+task.getFinishTaskUrl());
						startActivity(intent);
					}else{
						String url=null;
						Intent intent=null;
						// With no guide URL, both the "用户ID" and the "任务ID" placeholders are
						// replaced in signUrl. With a guide URL, the same two ids are appended as
						// query parameters under staticBase instead, and the task name becomes the
						// title.
						if(TextUtils.isEmpty(task.getYinDaoUrl())){
							url=UrlConfig.signUrl.replace("用户ID", ""+MyApplication.getInstance().getAccountUserId())
							.replace("任务ID", ""+task.getId());
							intent=new Intent(getActivity(), NoCacheTitleBarWebViewActivity.class);
						}else{
							url=UrlConfig.staticBase+task.getYinDaoUrl()+"?userID="+MyApplication.getInstance().getAccountUserId()
							+"&taskID="+task.getId();
							intent=new Intent(getActivity(), ZiceActivity.class);
							intent.putExtra("title", task.getTaskName());
						}
						intent.putExtra("url", url);
						startActivity(intent);
					}
				}
			}
		};
	}
	
	@ViewInject(R.id.index_circle)
	private LinearLayout index_circle;
	
	/**
	 * Reloads the task and score area each time the fragment is shown again, for example after the
	 * user logs in on another tab.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			loadHealthTask();
		}
		
	}
	
	/**
	 * With no token, the logged-out layout is set right away so that no stale personal data shows
	 * while the public request is in flight.
	 */
	private void loadHealthTask(){
		if (TokenChecker.isNull(getActivity())) {
			unLogin();
			requestUnLogin();
		}else{
			requestHasLogin();
		}
	}
	
	/**
	 * 未登陆的时候，加载的任务
	 */
	private void requestUnLogin() {
		// Sends an empty token and asks for page 1 with 10 items and post type 0. The reply fills
		// the retest link, grade, score marker, suggestions and circle posts.
		HealthManageIndex2Request request = new HealthManageIndex2Request("");
		request.setPageSize(10);
		request.setPageNum(1);
		request.setPostType(0);
		HealthManageIndex2Task request1 = new HealthManageIndex2Task(request, new Listener<HealthHomeResult>() {

			@Override
			public void onResponse(HealthHomeResult homeResult) {
				if(homeResult!=null){
					String jibingcuce = homeResult.getRetestUrl();
					if(!TextUtils.isEmpty(jibingcuce)){
						jibingpinggu.setOnClickListener(getJibingchongceListener(jibingcuce));
					}
					UserCustomerRank userCustomerRank = homeResult.getUserCustomer();
					if(userCustomerRank!=null){
						com.lidroid.xutils.util.LogUtils.d(homeResult.getUserCustomer().toString());
						setGrade(userCustomerRank);
					}else{
						setGrade(null);
					}

					if (homeResult.getUserQuestionnaire()!=null) {
						UserQuestionnaire questionnaire = homeResult.getUserQuestionnaire();
						// Result 20 places the score marker at one of four slots. The first flag
						// that equals 1, checked in the order chronic, high, Yjk, picks slots 1 to
						// 3, and slot 4 is used when none of them is set. Any other result hides
						// the marker.
						if (questionnaire != null && questionnaire.getResult() == 20) {
						if (1 == questionnaire.getIsChronic()) {
							startAnim(1);
						} else if (1 == questionnaire.getIsHigh()) {
							startAnim(2);
						} else if (1 == questionnaire.getIsYjk()) {
							startAnim(3);
						} else {
							startAnim(4);
						}
						} else {
							scorePoint.setVisibility(View.GONE);
							chongPing.setText("请测评");
						}
						setQuestion(homeResult.getUserQuestionnaire());
					}
					
					HealthCircleBo healthCircles = homeResult.getHealthCircles();
					if(healthCircles!=null){
						if(healthCircles.getPostList()!=null&&healthCircles.getPostList().size()>0){
							index_circle.setVisibility(View.VISIBLE);
							setPost(healthCircles.getPostList());
						}else {
							index_circle.setVisibility(View.GONE);
						}
					}
					
					// The spinner is ended only when a result arrives. A null result leaves it
					// running until the error path or another request ends it.
					mPullToRefreshScrollView.onRefreshComplete();
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(getActivity()!=null)
				showToast("请求失败");
				mPullToRefreshScrollView.onRefreshComplete();
			}
		});
		MyApplication.getInstance().addToRequestQueue(request1);
		// Runs right after queueing, before any response, so the logged-out layout is in place
		// when the response handler overlays its data.
		unLogin();
	}
	/**
	 * 登陆后请求的服务
	 */
	private void requestHasLogin(){
		// Checked again here because the pull-down handler calls this method directly, without
		// going through loadHealthTask.
		if (TokenChecker.isNull(getActivity())) {
			requestUnLogin();
			return;
		}
		String urc = MyApplication.getInstance().getToken();
		HealthManageIndexRequest request = new HealthManageIndexRequest(urc);
		request.setPageSize(10);
		request.setPageNum(1);
		request.setPostType(0);
		HealthManageIndexTask request1 = new HealthManageIndexTask(request, new Listener<HealthDetailResult>(){

			@Override
			public void onResponse(HealthDetailResult detail) {
				// A null result or code "2" sends the flow to the logged-out request instead. Any
				// other code is treated as logged in.
				if(detail!=null&&!TextUtils.equals("2",detail.getCode())){
					// The risk-assessment section is shown only when both the regimen and the diet
					// URLs are present. The page links for each are then bound separately.
					showJibingfengxianpinggu(!TextUtils.isEmpty(detail.getYangShengUrl())&&!TextUtils.isEmpty(detail.getShanShiUrl()),"");
					if(!TextUtils.isEmpty(detail.getYangShengUrl())){
						fangfa.setOnClickListener(getFangfaListener(detail.getYangShengUrl()));
					}
					if(!TextUtils.isEmpty(detail.getShanShiUrl())){
						yinshi.setOnClickListener(getYinshiListener(detail.getShanShiUrl()));
					}
					if(!TextUtils.isEmpty(detail.getJiBingUrl())){
						jibingpinggu.setOnClickListener(getJibingchongceListener(detail.getJiBingUrl()));
					}
					if(!TextUtils.isEmpty(detail.getRetestUrl())){
						jibingchongce.setOnClickListener(getJibingchongceListener(detail.getRetestUrl()));
					}
					UserCustomerRank userCustomer = detail.getUserCustomer();
					if(userCustomer!=null){
						setGrade(userCustomer);
					}else{
						setGrade(null);
					}
					//分数
					if (detail.getUserQuestionnaire()!=null){
						UserQuestionnaire questionnaire = detail.getUserQuestionnaire();
						if (questionnaire != null && questionnaire.getResult() == 20) {
						if (1 == questionnaire.getIsChronic()) {
							startAnim(1);
						} else if (1 == questionnaire.getIsHigh()) {
							startAnim(2);
						} else if (1 == questionnaire.getIsYjk()) {
							startAnim(3);
						} else {
							startAnim(4);
						}
						} else {
							scorePoint.setVisibility(View.GONE);
							chongPing.setText("请测评");
						}
						setQuestion(detail.getUserQuestionnaire());
					}else {
						layoutSuggest.setVisibility(View.GONE);
					}
					//专家团队
					HealthCircleBo healthCircles = detail.getHealthCircles();
					if(healthCircles!=null){
						if(healthCircles.getPostList()!=null&&healthCircles.getPostList().size()>0){
							index_circle.setVisibility(View.VISIBLE);
							setPost(healthCircles.getPostList());
						}else {
							index_circle.setVisibility(View.GONE);
						}
					}
					//任务
					TodayTask todayTasks = detail.getTodayTaskList();
					// A non-empty task list replaces healthTaskList's contents in place, because
					// the task adapter was built on that same list. Otherwise the join prompt is
					// shown and setTask is not called.
					if(todayTasks!=null&&todayTasks.getTaskList()!=null&&todayTasks.getTaskList().size()>0){
						com.lidroid.xutils.util.LogUtils.d(todayTasks.toString());
						joinUsView.setVisibility(View.GONE);
						addTask.setVisibility(View.VISIBLE);
						healthTaskList.clear();
						healthTaskList.addAll(todayTasks.getTaskList());
						setTask();//设置健康任务
					}else{
						joinUsView.setVisibility(View.VISIBLE);
						addTask.setVisibility(View.GONE);
					}
					mPullToRefreshScrollView.onRefreshComplete();
				}else{
					// The logged-out request also calls unLogin, so the personal views are reset
					// as well.
					requestUnLogin();
				}
			}
		},  new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(getActivity()!=null)
				showToast("请求失败");
				// Any failure switches the layout to the logged-out style.
				unLogin();
				mPullToRefreshScrollView.onRefreshComplete();
			}
		});
		MyApplication.getInstance().addToRequestQueue(request1);
	}

	/**
	 * 设置专家圈
	 * @param postList 专家圈数据
	 */
	private void setPost(List<Post> postList) {
		// The first call builds the adapter on postBOList. Later calls refill that same list
		// object and notify the adapter, so the list must be changed in place and never replaced.
		if(circleAdapter==null){
			postBOList.addAll(postList);
			circleAdapter=new HealthCircleAdapter(null,getActivity(), postBOList,_skinType);
			listView.setAdapter(circleAdapter);
		}else{
			postBOList.clear();
			postBOList.addAll(postList);
			circleAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 设置健康任务
	 */
	private void setTask() {
		// Counts finished tasks, treating null or 0 as unfinished. With 5 tasks of which 2 are
		// finished, the label reads "(已完成2/5)".
		int count=0;
		for(HealthTaskBo task:healthTaskList){
			if(task.getFinishState()!=null&&task.getFinishState()!=0){
				count++;
			}
		}
		taskCount.setVisibility(View.VISIBLE);
		taskCount.setText("(已完成"+count+"/"+healthTaskList.size()+")");
		// Sorting happens after counting and before binding, so unfinished tasks are listed first.
		Collections.sort(healthTaskList, comp);
		if(taskAdapter==null){
			// A detached fragment has no context for the adapter, so building it is skipped. The
			// next call will try again.
			if(getActivity()==null){
				return;
			}
			taskAdapter=new BaseListAdapter(getActivity(), healthTaskList,R.layout.layout_health_task_item) {
				
				public void fillTaskItem(ViewHolder viewHolder,int position, HealthTaskBo t) {
					BitmapHelper.getInstance(mContext).displayHealthTask(viewHolder.getView(R.id.taskIcon), t.getIconUrl());
					viewHolder.setText(R.id.taskDescription, t.getDescribe());
					//是否完成
					TextView finishView=(TextView) viewHolder.getView(R.id.finishState);
					finishView.setOnClickListener(gotoTask(t));
					if(t.getFinishState()!=null&&t.getFinishState()!=0){
						finishView.setText("已完成");
						finishView.setBackground(null);
						finishView.setTextColor(getResources().getColor(R.color.text9b9b9b));
						viewHolder.setTextColor(R.id.taskTitle,R.color.text9b9b9b);
					}else{
						finishView.setText("去完成");
						finishView.setBackground(getResources().getDrawable(R.drawable.yuan_white));
						finishView.setTextColor(getResources().getColor(R.color.them_color));
						viewHolder.setTextColor(R.id.taskTitle,R.color.text);
					}
					viewHolder.setText(R.id.taskTitle, t.getTaskName());
				}
				
				@Override
				public void convert(ViewHolder helper, int position, Object t) {
					fillTaskItem(helper, position, (HealthTaskBo)t);
					
				}
				
			};
			// Visibility is decided here and on every later call, because unLogin hides the list.
			if(healthTaskList.size()>0){
				taskList.setVisibility(View.VISIBLE);
			}else{
				taskList.setVisibility(View.GONE);
			}
			taskList.setAdapter(taskAdapter);
		}else{
			taskList.setVisibility(healthTaskList.size()>0?View.VISIBLE:View.GONE);
			taskList.bindView();
		}
	}
	/**
	 * 未登录的样式
	 */
	private void unLogin(){
		layoutSuggest.setVisibility(View.GONE);
		addTask.setVisibility(View.GONE);
		taskCount.setVisibility(View.GONE);
		joinUsView.setVisibility(View.VISIBLE);
		taskList.setVisibility(View.GONE);
		scorePoint.setVisibility(View.GONE);
		chongPing.setText("请测评");
		setGrade(null);
		showJibingfengxianpinggu(false,"");
	}
	@ViewInject(R.id.scorePoint)
	private ImageView scorePoint;
	/**
	 * Moves the marker along the score bar. Each slot is a quarter of the screen width from a
	 * 40-pixel start. With a screen width of 1080, slot 3 gives 40 + 270 × 2 = 580.
	 */
	private void startAnim (int i) {
		int per = MyApplication.screenWidth;
		scorePoint.setVisibility(View.VISIBLE);
		ObjectAnimator.ofFloat(scorePoint, "X", 40 + (per / 4) * (i - 1)).setDuration(500).start();
	}

	private Thread weatherThread;
	/**
	 * 加载天气
	 */
private void initWeather() {
	// Stops any previous loop so that only one weather thread keeps running after repeated
	// resumes.
	if (weatherThread != null) {
		weatherThread.interrupt();
	}
	weatherThread = new Thread(){
		public void run() {
			// Once a city name is known, this loop refreshes the weather every 10 minutes. Until
			// then it polls every 5 seconds. It ends when interrupted: by the next initWeather
			// call, which starts its successor, or by onDestroy.
			while (true) {
				String cityName = LocationHelper.getCityName();
				if (!TextUtils.isEmpty(cityName)) {
					String cn = cityName.replace("市", "");
					String cityCode = CityCodeMap.CODES.get(cn);
					WeatherParser parser=new WeatherParser();
					// The network query runs on this background thread. A city name that is not in
					// CityCodeMap passes a null code to the parser.
					final WeatherInfo weatherInfo = parser.query(cityCode);
				    if(weatherInfo != null) {
				    	
				    final String date = CommonUtils.getCurrentDate();
					final String pm25 = weatherInfo.getPm25();
					final String temp = weatherInfo.getTemp();
					final String tempf = weatherInfo.getTempF();
					final String wind = weatherInfo.getWind();
					final String weather = weatherInfo.getWeather();
					final String city2 = cityName;
					// Image code "53" is mapped to WEATHER_IMAGES[32]. Any other code is used
					// directly as the array index, so a non-numeric code throws
					// NumberFormatException here and an out-of-range one throws
					// ArrayIndexOutOfBoundsException. Either exception is caught and ends this thread.
					final int weatherImgResource;
					try {
						weatherImgResource = weatherInfo.getImageCode().equals("53") ? Constants.WEATHER_IMAGES[32]
							: Constants.WEATHER_IMAGES[Integer.parseInt(weatherInfo
									.getImageCode())];
					} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
						return;
					}
					// The fragment may have been detached while the query ran. In that case
					// nothing is saved and the loop still sleeps for ten minutes.
					final Activity activity=getActivity();
					if(activity!=null){
						SharedPreferences sp = activity.getSharedPreferences(
								"weather_info", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("pm", pm25);
						editor.putString("temp", temp);
						editor.putString("tempf", tempf);
						editor.putString("wind", wind);
						editor.putString("weather", weather);
						editor.putString("cityname", city2);
						editor.putInt("weatherImgResource", weatherImgResource);
						editor.putString("date", date);
						editor.apply();
						// The results go through SharedPreferences, and setWeatherTxt reads them
						// back on the UI thread. Any exception there, such as a missing drawable,
						// is swallowed.
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								try {
									setWeatherTxt();
								} catch (Exception e) {
								}
							}
						});	
					}
					
				}
					try {
						sleep(1000 * 60 * 10);
					} catch (InterruptedException e) {
						return;
					}
					continue;
			}
				
				// no city yet, check again shortly
				try {
					sleep(5000);
				} catch (InterruptedException e) {
					return;
				}
			}	
		}
	};
	weatherThread.start();
}
/**
 * Reads back the values stored by the weather thread. An icon id of 0 is used when none was saved.
 * The lunar date is computed from the current time in the default time zone on every call.
 */
private void setWeatherTxt() {
	SharedPreferences sp = getContext().getSharedPreferences(
			"weather_info", Context.MODE_PRIVATE);
	String temp = sp.getString("temp", "");
	String weather = sp.getString("weather", "");
	String cityname = sp.getString("cityname", "");
	int weatherImgResource = sp.getInt("weatherImgResource", 0);
	city.setText(cityname);
	weatherIcon.setImageDrawable(getResources().getDrawable(weatherImgResource));
	labTemp.setText(weather + "    " + temp);
	Calendar cal=Calendar.getInstance();
	cal.setTimeZone(TimeZone.getDefault());
	LunarCalendar lunar=new LunarCalendar(cal);
	nongli.setText("农历"+lunar.getLunarDate());
}
	private static final int REQUEST_CODE_ASK_CAMERA = 100;
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the request code 100 is handled here. A grant opens the quick check page, and all
		// other codes go to the superclass.
		if (requestCode == REQUEST_CODE_ASK_CAMERA) {	
			if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
				showQuicklyCheckActivity();
			} else {
				showToast("未允许访问相机");
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.what carries the raw step count from onStepChanged. Returning true marks the message
		// as handled.
		stepTv.setText(msg.what + "步");
		return true;
	}

	private void showZhushouActivity() {
		Intent i = new Intent(getActivity(), HealthZhushouActivity.class);
		startActivity(i);
	}

	private void showZiceActivity() {
		Intent i = new Intent(getActivity(), HealthZiceActivity.class);
		startActivity(i);
	}

	/**
	 * The URL parameter is not used. When the section is hidden, the assessment entry is rebound
	 * to an empty path so that it opens apiBase after login.
	 */
	private void showJibingfengxianpinggu(boolean showJibingchongce, String jibingpingguUrl){
		if (showJibingchongce){
			jibingLayoutTitle.setVisibility(View.VISIBLE);
			jibingchongce.setVisibility(View.VISIBLE);
			jibingtedian.setVisibility(View.VISIBLE);
			jibingpinggu.setVisibility(View.GONE);
			jibingpingguyizuo.setVisibility(View.VISIBLE);
		} else {
			jibingchongce.setVisibility(View.GONE);
			jibingtedian.setVisibility(View.GONE);
			jibingpinggu.setVisibility(View.VISIBLE);
			jibingLayoutTitle.setVisibility(View.GONE);
			jibingpingguyizuo.setVisibility(View.GONE);
			jibingpinggu.setOnClickListener(getJibingchongceListener(""));
		}
		
	}

	@ViewInject(R.id.tizhizice)
	private View tizhizice;  //体质自测
	@ViewInject(R.id.shangshi)
	private View shangshi;  //上市
	@ViewInject(R.id.yinshi)
	private View yinshi;
	@ViewInject(R.id.fangfa)
	private View fangfa;
	@ViewInject(R.id.jibingpinggu)
	private View jibingpinggu;
	@ViewInject(R.id.jibingpingguyizuo)
	private View jibingpingguyizuo;


	//第三部分，是否登录的状态
    @ViewInject(R.id.layoutUserGrade)
    private View layoutUserGrade;
    @ViewInject(R.id.gradeScore)
    private TextView gradeScore;
    @ViewInject(R.id.hinitZhuanjifen)
    private TextView hinitZhuanjifen;

	//第四部分，问答
	@ViewInject(R.id.layoutSuggest)
	private View layoutSuggest;
	@ViewInject(R.id.healthScore)
	private TextView healthScore;
	@ViewInject(R.id.suggestList)
	private SubExpandableListView suggestList;
	private List<Category> healthSuggests=new ArrayList<>();
	private SimpleTextAdapter suggestListAdapter;
	
	//专家圈
	@ViewInject(R.id.listview)
	private ListViewCircle listView;
	private HealthCircleAdapter circleAdapter;
	private List<Post> postBOList=new ArrayList<>();
	
	//健康任务
	private BaseAdapter taskAdapter;
	private void showQuicklyCheckActivity() {
		String url=UrlConfig.staticBase +"/static/app/check/check_main.htm";
		Intent i = new Intent(getActivity(), PhysicalExamineWebActivity.class);
		i.putExtra("url", url);
		startActivity(i);
	}



	/**
	 * 健康评估，请你测评的数据
	 * @param questionnaire 请你测评的数据封装类
	 */
	private void setQuestion(UserQuestionnaire questionnaire) {
		if (questionnaire != null) {
			// A score of null or 0 counts as not assessed yet and shows "0". Any other value shows
			// the score and the retest label.
			if (questionnaire.getTotalStore() != null && 0 != questionnaire.getTotalStore()) {
				chongPing.setText("重测");
				healthScore.setText(questionnaire.getTotalStore() == null ? "" : questionnaire.getTotalStore()+"");
			} else {
				chongPing.setText("请测评");
				healthScore.setText("0");
			}
			List<QuestionProposal> attentionList = questionnaire.getProposalList();
			List<QuestionProposal> improveList = questionnaire.getImproveList();
			healthSuggests.clear();
			// healthSuggests is rebuilt with the improvement group first and the attention group
			// second. The section is shown only when at least one of the two groups is non-empty.
			int num=0;
			if(improveList!=null&&improveList.size()>0){
				num++;
				setSuggest(improveList,false);
			}
			if(attentionList!=null&&attentionList.size()>0){
				num++;
				setSuggest(attentionList,true);
			}
			if(num<1){
				layoutSuggest.setVisibility(View.GONE);
			}else {
				layoutSuggest.setVisibility(View.VISIBLE);
			}
		} else {
			chongPing.setText("去测评");
			layoutSuggest.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置问答
	 * @param list 建议列表
	 * @param attention 是否是“需要注意”
	 */
	private void setSuggest(List<QuestionProposal> list,boolean attention) {
		// Builds one expandable group from the proposals. Each proposal id is stored in the
		// child's timestamp field, with null turned into 0, and the click handler later reads it
		// back as the suggestion id.
		Category c=new Category();
		c.setName(attention?"需要注意方面":"有待改进生活方式");
		List<Category.Subcategory> scs=new ArrayList<>();
		c.setChildren(scs);
		for (QuestionProposal suggest : list) {
			Category.Subcategory sc=new Category().new Subcategory();
			sc.setTitle(suggest.getProposalTitle());
			sc.setTimestamp(suggest.getId()==null?0:suggest.getId());
			scs.add(sc);
		}
		healthSuggests.add(c);
		if(suggestListAdapter==null){
			suggestListAdapter=new SimpleTextAdapter(getActivity(),healthSuggests);
			suggestList.setAdapter(suggestListAdapter);
			suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
				if (TokenChecker.checkToken(getActivity())) {
					// The id and title are read from the first group in healthSuggests at the
					// clicked position. The placeholders "用户ID" and "建议ID" in the template are
					// replaced.
					String url = UrlConfig.proposalDetailUrl.replace("用户ID",
							"" + MyApplication.getInstance().getAccountUserId()).replace("建议ID",
							"" + healthSuggests.get(0).getChildren().get(position).getTimestamp());
					Intent intent = new Intent(getActivity(), NoCacheTitleBarWebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					bundle.putString("title", healthSuggests.get(0).getName().contains("改进") ? "改进生活方式" : "注意方面");
					intent.putExtras(bundle);
					startActivity(intent);
				}
				}
			});
		}else {
			suggestListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shared by addTask and joinUsView. It opens the system task list for the logged-in user,
	 * after raising the login dialog when needed.
	 */
	private View.OnClickListener addTaskListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			CommonUtils.popupLoginIfTokenInvalidatedOfList(getActivity(),new CommentUtil.OnLoginDialogCancelListListener() {
				
				@Override
				public void onLoggedOn() {
					String url = UrlConfig.sysTaskListUrl.replace("用户ID", "" + MyApplication.getInstance().getAccountUserId());
	        		Intent intent = new Intent(getActivity(), NoCacheTitleBarWebViewActivity.class);
	    			Bundle bundle = new Bundle();
	    	        bundle.putString("url", url);
	    			intent.putExtras(bundle);
	    			startActivity(intent);
				}
				
				@Override
				public void onCancel(String type) {
					switch(type){
					case "1"://微信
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
			});			
			
		}
	};

	/**
	 * A null rank switches to the logged-out block with a colored hint. Otherwise the logged-in
	 * block shows the integral, the avatar and the nickname.
	 */
	private void setGrade(UserCustomerRank userCustomerRank){
		if(userCustomerRank == null){
			SpannableString hint = new SpannableString("这里有 50万 会员等您");
			// Colors characters 4 to 6 of the hint, since the end index 7 is exclusive. Changing
			// the hint text would move the colored range.
			hint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grade_hint_yell)), 4, 7, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			hinitZhuanjifen.setText(hint);
			hinitZhuanjifen.append("\t一起赚积分");

			layoutUserGrade.findViewById(R.id.weidenglu).setVisibility(View.VISIBLE);
			layoutUserGrade.findViewById(R.id.denglu).setVisibility(View.GONE);
		} else {
			// An integral of null or 0 hides the score badge instead of showing "0". A missing
			// avatar path leaves whatever image is already set.
			if(userCustomerRank.getIntegral() != null && userCustomerRank.getIntegral() != 0){
				gradeScore.setVisibility(View.VISIBLE);
				gradeScore.setText(userCustomerRank.getIntegral() + "");
			}else {
				gradeScore.setVisibility(View.GONE);
			}

			layoutUserGrade.findViewById(R.id.weidenglu).setVisibility(View.GONE);
			layoutUserGrade.findViewById(R.id.denglu).setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(userCustomerRank.getHeadImgPath())){
				BitmapHelper.getInstance(getActivity()).display(head, userCustomerRank.getHeadImgPath(),"", BitmapHelper.DefaultSize.SMALL);
			}
			nickName.setText(userCustomerRank.getNickName());
		}
	}

	/**
	 * This runs on every onResume and every pull-down, so each resume also replaces the weather
	 * thread with a new one.
	 */
	private void loadData(){
		// Each piece runs its own request independently. The order only decides which request is
		// queued first.
		getTodaySteps();
		initWeather();
		getDoctorIcon();
		loadHealthTask();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	protected void updateTheme(String theme) {
		// "1" applies the red palette and "2" the blue palette. Any other theme value leaves the
		// default styling untouched.
		if ("1".equals(theme)) {
			healthScore.setTextColor(getActivity().getResources().getColor(R.color._v_red_topbar_bg));
			gradeScore.setBackground(getResources().getDrawable(R.drawable._v_red_yuan_white));
			healthScoreName.setTextColor(getActivity().getResources().getColor(R.color._v_red_topbar_bg));
			gradeScore.setTextColor(getActivity().getResources().getColor(R.color._v_red_topbar_bg));
			joinUs.setTextColor(getResources().getColor(R.color._v_red_topbar_bg));
			joinUs.setBackground(getResources().getDrawable(R.drawable._v_red_yuan_white_bg_green_stroke));
			setDrawableLeft(city,R.drawable._v_red_v1_local_pic);
		} else if ("2".equals(theme)) {
			weidengluzhuanjifen.setBackground(getResources().getDrawable(R.drawable._v_blue_bord_up_grade_bt));
			healthScore.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg));
			gradeScore.setBackground(getResources().getDrawable(R.drawable._v_blue_yuan_white));
			healthScoreName.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg));
			gradeScore.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg));
			zhuangjifen.setBackground(getResources().getDrawable(R.drawable._v_blue_bord_up_grade_bt));
			joinUs.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg));
			joinUs.setBackground(getResources().getDrawable(R.drawable._v_blue_yuan_white_bg_green_stroke));
			setDrawableLeft(city,R.drawable.location_gray);
		} else if ("2".equals(theme)) {
			weidengluzhuanjifen.setBackground(getResources().getDrawable(R.drawable._v_blue_bord_up_grade_bt));
			healthScore.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg_temp));
			gradeScore.setBackground(getResources().getDrawable(R.drawable._v_blue_yuan_white));
			healthScoreName.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg_temp));
			gradeScore.setTextColor(getActivity().getResources().getColor(R.color._v_blue_topbar_bg_temp));
			zhuangjifen.setBackground(getResources().getDrawable(R.drawable._v_blue_bord_up_grade_bt));
			joinUs.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
			joinUs.setBackground(getResources().getDrawable(R.drawable._v_blue_yuan_white_bg_green_stroke));
			setDrawableLeft(city,R.drawable.location_gray);
		}
	}
}
