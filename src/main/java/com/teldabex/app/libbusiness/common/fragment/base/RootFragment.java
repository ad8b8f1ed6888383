/*
 * Shared base for fragments that make network calls and need login checks. onCreate, which
 * subclasses cannot override, fetches the API client, gives it the stored token, creates a
 * per-instance request tag and builds the login dialog that checkToken and onTokenError show.
 * sendRequest checks connectivity, can show a loading indicator and queues the request under that
 * tag; onDestroy cancels everything queued under it, clears the handler's pending work and
 * dismisses the dialog. onResume registers the fragment as the client's error listener, and
 * onError hides the loading indicator before calling the networkError hook. Short messages go
 * through ColaProgressTip, falling back to a system Toast if that throws, and the last tip is kept
 * so onStop can dismiss it.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.utils.ColaProgressTip;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

public abstract class RootFragment extends LoadingFragment implements
        ApiService.ErrorListener {
    private static final String TAG = "RootFragment";
    protected String loginStatus = "0";
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment; each message goes to onHandleMessage.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onHandleMessage(msg);
        }
    };
    protected ApiService mNetClient;
    protected Navigator mPageNavigator;
    /**
     * Last tip shown; each showToast replaces it, so dismissToast only closes the most recent one.
     */
    private ColaProgressTip cpTip;
    /**
     * Set in onCreate from the class name plus the current time in milliseconds, so instances of
     * the same class get distinct tags unless created in the same millisecond.
     */
    private String mVolleyRequestTag;

    /**
     * Built in onCreate and reused for every login prompt, so anything that shows it must not run
     * before onCreate.
     */
    private AlertDialog mAlertDialog;

    /**
     * Allocated on demand by snapshot and recycled in onDestroy.
     */
    private Bitmap mBmpSnapshot;

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the drawable is first sized to
     * a 12dp square; it goes into the TextView's left slot.
     */
    private void setDrawableRightIcon(Context mContext, int resId, TextView mTextView) {
        Drawable topDrawable = mContext.getResources().getDrawable(resId);
        topDrawable.setBounds(0, 0,
                CommentUtil.dip2px(mContext, 12.0F), CommentUtil.dip2px(mContext, 12.0F));
        mTextView.setCompoundDrawables(topDrawable, null, null, null);
    }

    protected void setDrawableTop(TextView mTextView, int resId) {
        Drawable topDrawable = getResources().getDrawable(resId);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
    }

    /**
     * Clears all four compound drawables.
     */
    protected void setDrawableTop(TextView mTextView) {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    protected void noLockWake() {
        // Needs an attached activity; the flag stays on that window until cleared elsewhere.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Null and non-success results both give false; a code of "2" also logs the result's class
     * name, and only isSuccess() yields true.
     */
    protected boolean checkResponse(com.app.api.base.BaseModel result) {

        if (result == null) {
            return false;
        }
        if (result.isSuccess()) {
            return true;
        }

        if ("2".equals(result.getCode())) {
            Log.d("RootFragment", result.getClass().getName());
        }
        return false;
    }

    protected boolean checkToken() {
        // A null or empty stored token counts as logged out: the prompt is shown and false tells
        // the caller to stop.
        if (TextUtils.isEmpty(SharePreference.getTokenString(getActivity()))) {
            popupLoginNotice("", "该功能需要登陆后使用，是否马上登录");
            return false;
        }
        return true;
    }

    protected void networkError() {
    }

    private void popupLoginNotice(String title, String msg) {
        // Skipped while the dialog is already showing, so repeated token errors neither stack
        // prompts nor replace the visible text.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.setTitle(title);
            mAlertDialog.setMessage(msg);
            mAlertDialog.show();
        }
    }

    protected void finishActivityAttached() {
        Activity activity = getActivity();
        if (activity != null)
            activity.finish();
    }

    public void finishFragment() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public boolean onBackNavigate() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The token is read once here; a token stored later is not passed to this client by this
        // fragment.
        mNetClient = ApiServiceImpl.getInstance();
        mNetClient.setToken(SharePreference.getTokenString(getActivity()));
        mVolleyRequestTag = this.getClass().getName() + System.currentTimeMillis();
        // getActivity() must be non-null here, and the dialog belongs to the activity hosting the
        // fragment at creation.
        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setPositiveButton("现在登录",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The stored token is cleared before login opens, so checkToken
                                // treats the user as logged out from then on.
                                SharePreference.updateTokenString(getActivity(),
                                        "");
                                Navigators.getNavigator().openLogin(getActivity());
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recycle frees the pixels; nulling the field keeps snapshot from drawing into a recycled
        // bitmap.
        if (mBmpSnapshot != null) {
            mBmpSnapshot.recycle();
            mBmpSnapshot = null;
        }
        // Cancels every request still queued under this instance's tag, so their responses are not
        // delivered after destruction.
        VolleyRequestQueue.getInstance().cancelAll(getNetRequestTag());
        // A null token removes every pending callback and message, including runnables posted by
        // delayLoading.
        handler.removeCallbacksAndMessages(null);
        // Dismissing here avoids leaking the dialog window when the fragment is destroyed while it
        // is showing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        Log.e(TAG, "网络连接错误:" + msg);
        requestDone();
        networkError();
    }

    protected void onHandleMessage(Message msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(getContext());
        // Registered on every resume rather than once; if several fragments share the client
        // returned by getInstance, the most recently resumed one receives its errors.
        mNetClient.setErrorListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both hideLoading forms run, one without and one with the activity, so either indicator
        // is cleared.
        hideLoading();
        hideLoading(getActivity());
        dismissToast();
    }

    @Override
    public void onTokenError(String msg) {
        // The message depends on whether a token is stored: none means the user has not logged in,
        // otherwise the login is reported as timed out.
        if (TextUtils.isEmpty(SharePreference.getTokenString(getActivity()))) {
            popupLoginNotice("", "该功能需要登陆后使用，是否马上登录");
        } else {
            popupLoginNotice("", "登录已超时，请重新登录");
        }
    }

    public void requestDone() {
        hideLoading(getActivity());
    }

    protected View selfSlipView() {
        View selfSlipView = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommentUtil.dip2px(getContext(), 6.0F));
        selfSlipView.setBackgroundResource(R.color.sysBg);
        selfSlipView.setLayoutParams(params);
        return selfSlipView;
    }

    public void sendRequest(Request request) {
        sendRequest(request, null, true);
    }

    public void sendRequest(Request request, String msg) {
        sendRequest(request, msg, true);
    }

    /**
     * @param request 请求
     * @param msg     显示提示信息
     * @param isShow  是否显示提示
     */
    public void sendRequest(Request request, String msg, boolean isShow) {
        // Only a return value of 20000 takes the sending branch; any other value is handled as
        // offline.
        if (20000 == CommentUtil.isNetworkAvailable(getActivity())) {
            // A null request sends nothing and shows no indicator, even when online.
            if (request != null) {
                if (isShow) {
                    // When isShow is true and msg is null or empty, the default loading text is
                    // used.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "正在加载中";
                    }
                    showLoading(getActivity(), msg);
                }
                VolleyRequestQueue.getInstance().add(request, getNetRequestTag());
            }
        } else {
            // Offline, the network failure string shows for 3000 ms and networkError runs; any
            // exception, such as a NullPointerException when getActivity() returns null, is caught
            // and ends the branch.
            try {
                showToast(getActivity().getResources().getString(R.string.network_connection_failed), 3000);
                networkError();
            } catch (Exception e) {

            }
        }

    }

    public void sendRequest(Request request, boolean isShow) {
        sendRequest(request, null, isShow);
    }


    protected void setChildLinear(ViewGroup layout, float alpha) {
        // Only direct children get the alpha; the layout itself and deeper descendants keep
        // theirs.
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = layout.getChildAt(i);
            view.setAlpha(alpha);
        }
    }

    public void setPageNavigator(Navigator mPageNavigator) {
        this.mPageNavigator = mPageNavigator;
    }

    public void showToast(int msgId) {
        FragmentActivity mActivity = getActivity();
        if (mActivity != null) {
            try {
                // The tip shows for 900 ms; if ColaProgressTip throws, a short system Toast is
                // shown instead.
                cpTip = ColaProgressTip.show(mActivity, msgId, false, true, null, null);
                cpTip.showTip(900, cpTip);
            } catch (Exception e) {
                Toast.makeText(mActivity, msgId, Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void showToast(int msgId, long time) {
        FragmentActivity mActivity = getActivity();
        if (mActivity != null) {
            try {
                cpTip = ColaProgressTip.show(mActivity, msgId, false, true, null, null);
                cpTip.showTip(time, cpTip);
            } catch (Exception e) {
                Toast.makeText(mActivity, msgId, Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void showToast(String msg) {
        // Only this overload maps an empty message or the generic request-failed text to the
        // network failure string; null is not mapped, since equals is called on the literals.
        if ("".equals(msg) || "请求失败".equals(msg)) {
            msg = getString(R.string.network_connection_failed);
        }
        FragmentActivity mActivity = getActivity();
        if (mActivity != null) {
            try {
                cpTip = ColaProgressTip.show(mActivity, msg, false, true, null, null);
                cpTip.showTip(900, cpTip);
            } catch (Exception e) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void showToast(String msg, long time) {
        FragmentActivity mActivity = getActivity();
        if (mActivity != null) {
            try {
                cpTip = ColaProgressTip.show(mActivity, msg, false, true, null, null);
                cpTip.showTip(time, cpTip);
            } catch (Exception e) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    protected Long getChooseCity() {
        // Fallback id, returned when no city is stored or the stored city has an empty title; a
        // stored city with a title returns its entityId instead.
        Long chooseCityId = 4524157L;
        Entity chooseCity = SharePreference.getChooseCity(getActivity());
        if (chooseCity != null && !TextUtils.isEmpty(chooseCity.title)) {
            chooseCityId = chooseCity.entityId;
        }
        return chooseCityId;
    }

    protected void delayLoading(final String msg, final DelayedCallback callback) {
        Runnable doLoadCase = new Runnable() {
            @Override
            public void run() {
                callback.onDelayElapsed();
            }
        };
        // The callback runs after 2000 ms while the 3000 ms tip is still showing; onDestroy drops
        // it if it is still pending.
        handler.postDelayed(doLoadCase, 2 * 1000);
        showToast(msg, 3000);
    }

    protected void delayLoading(final String msg, final DelayedCallback callback, int times) {
        Runnable doLoadCase = new Runnable() {
            @Override
            public void run() {
                callback.onDelayElapsed();
            }
        };
        // times is the postDelayed delay in milliseconds; the tip lasts 3000 ms whatever times is.
        handler.postDelayed(doLoadCase, times);
        showToast(msg, 3000);
    }

    protected void dismissToast() {
        // Closes only the tip held in cpTip; tips replaced by later showToast calls cannot be
        // reached from here.
        if (cpTip != null) {
            cpTip.dismiss();
        }
    }

    public Bitmap snapshot() {
        // getView() must be non-null, so this only works while the fragment has its view.
        View mRoot = getView();
        // The bitmap is allocated once, from the first non-zero measured size, and reused after
        // that, so later size changes keep the first size. While width or height is 0, nothing is
        // allocated and null is returned. RGB_565 takes 2 bytes per pixel with no alpha: 1080x1920
        // needs 4,147,200 bytes.
        if (mBmpSnapshot == null) {
            int w = mRoot.getMeasuredWidth();
            int h = mRoot.getMeasuredHeight();
            if (w > 0 && h > 0) {
                mBmpSnapshot = Bitmap
                        .createBitmap(w, h, Bitmap.Config.RGB_565);
            }
        }

        if (mBmpSnapshot != null) {
            Canvas c = new Canvas(mBmpSnapshot);
            mRoot.draw(c);
        }

        return mBmpSnapshot;
    }

    /**
     * 获取视图
     */

    public <T extends View> T findViewById(View parent, int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the result is assigned,
        // not inside this method.
        return (T) parent.findViewById(id);
    }

    public ApiService getNetClient() {
        return mNetClient;
    }

    private final String getNetRequestTag() {
        return mVolleyRequestTag;
    }

    public interface DelayedCallback {
        void onDelayElapsed();
    }

}
