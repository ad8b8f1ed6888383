/*
 * Runs the camera-based quick test and forwards its four readings to the result page. getLayout
 * creates the timer, and initLayout then finds the views, calls startExamine and registers the
 * test-view listener. The timer is needed by startExamine, so getLayout must run first.
 * startExamine starts the camera, sets up a 30-second timer whose ticks run simulateReadings on
 * the UI thread, then starts the timer. The listener updates the notice text on a beat and shows a
 * finger-position error on onError4. On a result, it stops and resets everything and navigates.
 * onDestroy and onDetach both stop the timer and reset the view.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.test.BaseStartQuickTestFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.view.NoticeView;
import com.melmera.teldabex.phasetwo.physical.examine.PeriodicRunner;
import com.melmera.teldabex.phasetwo.physical.examine.bloodpressure.QuickTestView;

/**
 * 血压脉搏测量界面
 */

public class StartQuickTestFragment extends BaseStartQuickTestFragment {

    private QuickTestView mBloodPressureBeatView;

    private NoticeView mNoticeView;

    /**
     * Created in getLayout. startExamine and onDetach use it without a null check.
     */
    private PeriodicRunner examineTimer;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //检测时间定时器
        examineTimer = new PeriodicRunner();
        return inflater.inflate(R.layout.layout_physical_examine_blood_pressure_beat_for_quick_test,
                container, false);
    }

    @Override
    protected void initLayout(View viewParent) {
        //禁止锁屏
        noLockWake();
        mBloodPressureBeatView = (QuickTestView) viewParent.findViewById(R.id.quick_test_root);
        mNoticeView = (NoticeView) mBloodPressureBeatView.findViewById(R.id.nv_notice);
        startExamine();
        mBloodPressureBeatView.setOnBloodPressureBeatViewListener(new QuickTestView.QuickTestListener() {

            @Override
            public void onBeat() {
                mNoticeView.setText("正在采集数据...");
                mNoticeView.setIconVisible(false);
            }

            @Override
            public void onResult(int low, int high, int rate, int oxygen) {
                examineTimer.stop();
                mBloodPressureBeatView.reset();
                Long[] results = new Long[4];
                results[0] = (long) low;
                results[1] = (long) high;
                results[2] = (long) rate;
                results[3] = (long) oxygen;
                examineTimer.stop();
                mBloodPressureBeatView.pauseCamera();
                mNoticeView.setIconVisible(false);
                gotoResultActivity(results);
            }

            @Override
            public void onError4() {
                mNoticeView.setIconVisible(true);
                mNoticeView.setText(R.string.camera_finger_position_error);
            }
        });
    }

    private void gotoResultActivity(Long[] results) {
        Activity pageActivity = getActivity();
        // Navigation is skipped if the fragment is no longer attached when the result arrives.
        // Finishing the activity removes the measuring page from the back stack.
        if(pageActivity != null) {
            Navigators.getQuickTestCallback().gotoQuickTestResult(getActivity(), results);
            pageActivity.finish();
        }
    }

    /**
     * Null checks let this run even when teardown happens before getLayout or initLayout created
     * these objects.
     */
    private void ideObjectCavans() {
        if (examineTimer != null) {
            examineTimer.stop();
        }

        if (mBloodPressureBeatView != null) {
            mBloodPressureBeatView.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ideObjectCavans();
    }

    /**
     * Repeats the timer stop and view reset from onDestroy, so both run when the fragment is both
     * destroyed and detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        examineTimer.stop();
        if (mBloodPressureBeatView != null) {
            mBloodPressureBeatView.reset();
        }
    }

    /**
     * 开始检测
     */
    public void startExamine() {
        //开始读取摄像头的数据
        mBloodPressureBeatView.startCamera();
        //设置检测时长
        examineTimer.configure(30 * 1000, new PeriodicRunner.TickListener() {
            @Override
            public void onTick() {
                // Ticks that arrive after the fragment has left its activity are dropped.
                Activity foregroundActivity = getActivity();
                if(foregroundActivity != null) {
                    Runnable simulateRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mBloodPressureBeatView.simulateReadings();
                        }
                    };
                    // The view update is posted through runOnUiThread, so it runs on the UI thread
                    // whatever thread delivers the tick.
                    foregroundActivity.runOnUiThread(simulateRunnable);
                }
            }
        });
        // 定时器开始计时
        examineTimer.start();
        mBloodPressureBeatView.stopCamera();
    }
}
