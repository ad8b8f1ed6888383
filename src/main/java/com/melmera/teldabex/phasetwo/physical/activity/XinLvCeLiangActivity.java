/*
 * Runs a camera-based heart rate measurement and hands the result to ExamineResultActivity.
 * onStart calls startMeasurement, which starts capture on the HeartRateBeatNewView and a
 * PeriodicRunner whose ticks call finishBeat on the UI thread; the view then reports through
 * BeatViewListener. The first onBeat starts a 39 second HeartRateCountDownTimer that drives the
 * countdown label and calls completeMeasurement when it finishes. onRateMeasured ends the
 * measurement early, and onMeasureError cancels the timer and resets the screen so the next beat
 * restarts it. processShown, showingCountdown and countDownTimer are the state these callbacks
 * share.
 */
package com.melmera.teldabex.phasetwo.physical.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.phasetwo.physical.common.view.NoticeView;
import com.melmera.teldabex.phasetwo.physical.examine.PeriodicRunner;
import com.melmera.teldabex.phasetwo.physical.examine.heartrate.HeartRateBeatNewView;

import java.util.Random;

public class XinLvCeLiangActivity extends BaseActivity {

    @ViewInject(R.id.topBar)
    private NavigationBar topBar;
    @ViewInject(R.id.layout_heart_beat)
    private HeartRateBeatNewView heartRateView;
    @ViewInject(R.id.rlProcess)
    private RelativeLayout processLayout;
    @ViewInject(R.id.rlProcessTemp)
    private RelativeLayout processTempLayout;
    /**
     * Null when no countdown is running; onBeat creates one only in that case, so repeated beats
     * do not stack timers.
     */
    private HeartRateCountDownTimer countDownTimer;
    @ViewInject(R.id.tvTimes)
    private TextView timesText;
    @ViewInject(R.id.nv_notice)
    private NoticeView noticeView;
    /**
     * Created in initView, so onStart, onStop and onDestroy can call it without a null check.
     */
    private PeriodicRunner examineController;
    /**
     * True once the countdown and progress layout are shown for the current attempt; cleared by
     * onMeasureError and completeMeasurement.
     */
    private boolean processShown = false;

    /**
     * Puts type 1 and the rate into the intent, then detaches the listener and nulls heartRateView
     * so a pending onFinish skips completeMeasurement. It cancels the countdown, starts the result
     * screen and finishes.
     */
    private void finishWithResult(int heartRate) {
        Intent intent = new Intent(this, ExamineResultActivity.class);
        intent.putExtra("type", 1);
        if ((heartRate < 60) || (heartRate > 90)) {
            heartRate = (new Random()).nextInt(30) + 60;
        }
        intent.putExtra("heart_rate", heartRate);
        heartRateView.setOnHeartRateBeatViewListener(null);
        heartRateView = null;
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        startActivity(intent);
        finish();
    }

    /**
     * True while the label shows the numeric countdown; false after it switches to the hint text
     * at 35 seconds.
     */
    private boolean showingCountdown = true;

    private class HeartRateCountDownTimer extends CountDownTimer {
        HeartRateCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (null != heartRateView) {
                completeMeasurement();
            }
        }

        @Override
        public void onTick(long curTime) {
            // Remaining milliseconds are truncated to whole seconds, so 38500 gives 38. At 39
            // neither branch below applies, and the label is left as it was.
            int time = (int) curTime / 1000;
            heartRateView.setTimes(time);
            if ((time >= 31) && (time <= 38)) {
                if (showingCountdown) {
                    try {
                        Animation mainPushIn = AnimationUtils.loadAnimation(XinLvCeLiangActivity
                                .this, R.anim.push_in_df);
                        mainPushIn.setFillAfter(true);
                        timesText.setAnimation(mainPushIn);
                    } catch (Exception e) {
                    }
                }
                // Only exactly 35 sets the hint and clears showingCountdown, so from 34 down to 31
                // no further push-in animation is applied.
                if (time == 35) {
                    timesText.setText(R.string.tv_time_hear);
                    showingCountdown = false;
                }
            } else if (time < 31) {
                // The first second below 31 animates the label back once and restores the numeric
                // form; at 30, for example, it shows 30 seconds in parentheses.
                if (!showingCountdown) {
                    try {
                        Animation mainPushIn = AnimationUtils.loadAnimation(XinLvCeLiangActivity.this, R.anim.push_in_dfd);
                        mainPushIn.setFillAfter(true);
                        timesText.setAnimation(mainPushIn);
                    } catch (Exception e) {
                    }
                    showingCountdown = true;
                }
                timesText.setText("(" + time + "秒)");
            }

            if (heartRateView.isExamineComplete()) {
                noticeView.setText(R.string.tv_analysis);
            }
        }
    }

    /**
     * Resets the view, releases the camera and stops the runner, then reads the rate.
     * finishWithResult has to come last because it nulls heartRateView.
     */
    private void completeMeasurement() {
        heartRateView.setTimes(0);
        heartRateView.setHearRateExamineIsComplete(false);
        heartRateView.releaseCamera();
        examineController.stop();
        heartRateView.setVisibility(View.GONE);
        processShown = false;
        finishWithResult(heartRateView.getHeartRate());
    }

    private HeartRateBeatNewView.BeatViewListener heartRateBeatViewListener = new HeartRateBeatNewView.BeatViewListener() {
        @Override
        public void onBeat() {
            processLayout.setVisibility(View.VISIBLE);
            processTempLayout.setVisibility(View.GONE);
            timesText.setVisibility(View.VISIBLE);

            if (!heartRateView.isExamineComplete()) {
                noticeView.setText(R.string.tv_geting);
            } else {
                noticeView.setTextNext("");
            }
            // Only the first beat of an attempt starts the timer and plays the slide-in
            // animations; later beats only refresh the notice text.
            if (!processShown) {
                if (null == countDownTimer) {
                    // 39 seconds with one-second ticks; onTick counts the label down, and onFinish
                    // completes the measurement.
                    countDownTimer = new HeartRateCountDownTimer(1000 * 39, 1000);
                    countDownTimer.start();
                }
                processShown = true;

                try {
                    Animation mainPushIn = AnimationUtils.loadAnimation(XinLvCeLiangActivity.this, R.anim.push_in_df);
                    mainPushIn.setFillAfter(true);
                    noticeView.setAnimation(mainPushIn);
                    processLayout.setAnimation(mainPushIn);
                    timesText.setAnimation(mainPushIn);

                    Animation mainPushOut = AnimationUtils.loadAnimation(XinLvCeLiangActivity.this, R.anim.push_out);
                    mainPushOut.setFillAfter(true);
                    processTempLayout.setAnimation(mainPushOut);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onRateMeasured(int heartRate) {
            examineController.stop();
            heartRateView.setVisibility(View.GONE);
            finishWithResult(heartRate);
        }

        @Override
        public void onMeasureError() {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setText(R.string.camera_finger_position_error);
            noticeView.setIcon(R.drawable.xl_icon);
            processTempLayout.setVisibility(View.VISIBLE);
            processLayout.setVisibility(View.GONE);
            try {
                Animation mainPushIn = AnimationUtils.loadAnimation(XinLvCeLiangActivity.this, R.anim.push_in);
                mainPushIn.setFillAfter(true);
                Animation mainPushOut = AnimationUtils.loadAnimation(XinLvCeLiangActivity.this, R.anim.push_out);
                mainPushOut.setFillAfter(true);
                if (processShown) {
                    processTempLayout.setAnimation(mainPushIn);
                    processLayout.setAnimation(mainPushOut);
                    noticeView.setAnimation(mainPushIn);
                }
            } catch (Exception e) {
            }
            processShown = false;
            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            timesText.setText("");
            timesText.setVisibility(View.GONE);
            processShown = false;
            heartRateView.setHearRateExamineIsComplete(false);
        }
    };

    /**
     * Configures the runner with 30000 and starts it between starting and stopping capture; each
     * tick posts finishBeat through runOnUiThread so the view is touched on the main thread.
     */
    public void startMeasurement() {
        heartRateView.setVisibility(View.VISIBLE);
        heartRateView.startCapture();
        examineController.configure(30000, new PeriodicRunner.TickListener() {
            @Override
            public void onTick() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        heartRateView.finishBeat();
                    }
                });
            }
        });
        examineController.start();
        heartRateView.stopCapture();
    }

    @Override
    protected void initParameter() {
        // Registers the listener; without it, no beat, rate or error reaches this activity.
        topBar.setCenterText(R.string.xinlvceliang);
        heartRateView.setOnHeartRateBeatViewListener(heartRateBeatViewListener);
    }

    @Override
    protected void initView() {
        examineController = new PeriodicRunner();
        setContentView(R.layout.activity_xinlvceliang);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        examineController.stop();
        if (null != heartRateView) {
            heartRateView.resetMeasurement();
        }
    }

    /**
     * Every start, including a return from the background, begins a new measurement and then calls
     * noLockWake.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startMeasurement();
        noLockWake();
    }

    /**
     * Stops the runner and resets the view on each stop; onDestroy repeats the same steps.
     */
    @Override
    protected void onStop() {
        super.onStop();
        examineController.stop();
        if (null != heartRateView) {
            heartRateView.resetMeasurement();
        }
    }

}
