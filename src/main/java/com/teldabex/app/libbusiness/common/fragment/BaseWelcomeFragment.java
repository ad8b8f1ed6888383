/*
 * Splash-screen logic that waits for two events, a fixed two-second timer and the subclass's own
 * loading, and moves on only after both have reported through gotoNextPage. The first call only
 * marks the screen ready. A later call picks the main page or the login page from the stored token
 * and closes the activity.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

public abstract class BaseWelcomeFragment extends RootFragment {
    private boolean mIsReady;

    /**
     * Acts as a gate for two callers: whichever arrives first only sets mIsReady, and the next one
     * navigates.
     */
    protected void gotoNextPage() {
        if (mIsReady) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String token = SharePreference.getTokenString(activity);
                // The main page opens when a token is stored, else the login page. The activity
                // finishes either way.
                if (!TextUtils.isEmpty(token)) {
                    Navigators.getNavigator().openMainPage(activity);
                } else {
                    Navigators.getNavigator().openLogin(activity);
                }
            }
            finishActivityAttached();
        }

        mIsReady = true;
    }

    protected void startLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoNextPage();
            }
        }, 2000);
    }

    @Override
    protected void initData() {
        super.initData();
        // Reset so that the two triggers started below begin a fresh count.
        mIsReady = false;
        startLoading();
        startLoad(new LoadCompleteListener() {
            @Override
            public void onLoadComplete() {
                gotoNextPage();
            }
        });
    }

    protected abstract void startLoad(LoadCompleteListener listener);

    @Override
    public void onError(String errorCode) {
        requestDone();
    }

    public interface LoadCompleteListener {
        public void onLoadComplete();
    }
}
