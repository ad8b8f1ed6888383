/*
 * Runs a timed blood-pressure measurement screen and sends a high/low pair to
 * ExamineResultActivity. onStart calls startMeasure, which shows the beat view, starts its camera
 * and starts a PeriodicRunner whose ticks call emitRandomReading on the main thread. The view then
 * calls back. The first onBeat starts a 39-second BloodPressureTimer and the entry animations.
 * onError3 cancels that timer and shows a finger-position notice. onResult, or the timer's
 * onFinish, leads to showResult, which opens the result screen and finishes. The callbacks share
 * animationStarted and the timer field, and onStop clears both.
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
import com.melmera.teldabex.phasetwo.physical.common.view.PgsCircleView;
import com.melmera.teldabex.phasetwo.physical.examine.PeriodicRunner;
import com.melmera.teldabex.phasetwo.physical.examine.bloodpressure.BloodPressureBeatView;

import java.text.SimpleDateFormat;
import java.util.Random;

//检测血压
public class XueYaCeLiangActivity extends BaseActivity {

    @ViewInject(R.id.topBar)
    private NavigationBar navigationBar;

    @ViewInject(R.id.layout_heart_beat)
    private BloodPressureBeatView bloodPressureBeatView;

    @ViewInject(R.id.nv_notice)
    private NoticeView noticeView;

    @ViewInject(R.id.cv_low)
    private PgsCircleView pgsCircleView;

    @ViewInject(R.id.tvTimes)
    private TextView timesText;

    @ViewInject(R.id.rlProcess)
    private RelativeLayout processLayout;

    @ViewInject(R.id.rlProcessTemp)
    private RelativeLayout tempProcessLayout;

    /**
     * Created by the first onBeat of a run and nulled by onError3, onStop and showResult, so null
     * means no countdown is running.
     */
    private BloodPressureTimer bloodPressureTimer;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Created in initView and configured anew on each startMeasure; stopped by onResult,
     * resetMeasure and onStop.
     */
    private PeriodicRunner examineController;

    /**
     * True once the entry animations have played in the current run. onBeat checks it so the timer
     * and animations start once, and onError3 uses it to decide whether to play the reverse
     * animations.
     */
    private boolean animationStarted = false;
    /**
     * Chooses which countdown animation plays next. It stays true while the lead-in animation may
     * replay between seconds 38 and 31, and becomes false at second 35 so the switch below 31
     * plays push_in_dfd once.
     */
    private boolean timeAnimationReady = true;

    /**
     * Clamps out-of-range readings and sends them as extras with type 0. It then detaches the
     * listener, cancels the countdown and finishes this activity.
     */
    private void showResult(int mLow,int mHigh) {
        Intent intent  = new Intent(this, ExamineResultActivity.class);
        intent.putExtra("type", 0);
		//超出范围时取随机值 start
		if (mHigh > 250 || mHigh < 120) {
			mHigh = new Random().nextInt(20) + 120;
		}

		// Likewise, a low value outside 70..220 becomes a value in 70..89.
		if (mLow > 220 || mLow < 70) {
			mLow = new Random().nextInt(20) + 70;
		}
		//超出范围时取随机值 end
        intent.putExtra("blood_pressure_high",Math.max(mHigh, mLow));
        intent.putExtra("blood_pressure_low",Math.min(mHigh, mLow));
        startActivity(intent);//跳转页面
        bloodPressureBeatView.setOnBloodPressureBeatViewListener(null);
        bloodPressureBeatView = null;
        if (bloodPressureTimer != null) {
            bloodPressureTimer.cancel();
        }
        bloodPressureTimer = null;
        finish();
    }

    /**
     * Called when the 39-second countdown finishes. It clears the view's count and completion
     * flag, stops the camera and runner, then passes the view's current low/high values to
     * showResult.
     */
    private void resetMeasure() {
        bloodPressureBeatView.setTimes(0);
        bloodPressureBeatView.setBloodPressureExamineIsRunComplete(false);
        bloodPressureBeatView.pauseCamera();
        examineController.stop();
        bloodPressureBeatView.reset();
        animationStarted = false;
        bloodPressureBeatView.setVisibility(View.GONE);
        showResult(bloodPressureBeatView.getmLow(), bloodPressureBeatView.getmHigh());
    }

    @Override
    protected void initParameter() {

        navigationBar.setCenterText(R.string.xueyaceliang);

        bloodPressureBeatView.setOnBloodPressureBeatViewListener(new BloodPressureBeatView.BloodPressureBeatListener() {
            @Override
            public void onBeat() {

                // Each beat swaps the placeholder layout for the progress layout and shows the
                // countdown text, undoing what onError3 hides.
                processLayout.setVisibility(View.VISIBLE);
                tempProcessLayout.setVisibility(View.GONE);
                timesText.setVisibility(View.VISIBLE);

                // Once the view reports completion the "getting" text is not set again, so the
                // analysis text written by the timer's onTick stays.
                if (!bloodPressureBeatView.isComplete()) {
                    noticeView.setText(R.string.tv_geting);
                }
                noticeView.setTextNext("");

                if (!animationStarted) {
                    // The null check stops a second onBeat from starting another timer. Because
                    // onError3 nulls the field, the first beat after an error starts a fresh count
                    // of 39000 ms with a tick every 1000 ms.
                    if (bloodPressureTimer == null) {
                        bloodPressureTimer = new BloodPressureTimer(39000,1000);
                        bloodPressureTimer.start();
                    }

                    animationStarted = true;
                    // Any exception while loading or assigning animations is ignored, and the
                    // views keep the visibility set above.
                    try {
                        Animation tempAnimation = AnimationUtils.loadAnimation(XueYaCeLiangActivity.this, R.anim.push_in_df);
                        tempAnimation.setFillAfter(true);
                        noticeView.setAnimation(tempAnimation);
                        processLayout.setAnimation(tempAnimation);
                        timesText.setAnimation(tempAnimation);
                        // tempAnimation is reused for the outgoing animation; the three views
                        // above keep the push_in_df instance they were given.
                        tempAnimation = AnimationUtils.loadAnimation(XueYaCeLiangActivity.this, R.anim.push_out);
                        tempAnimation.setFillAfter(true);
                        tempProcessLayout.setAnimation(tempAnimation);
                    }catch (Exception e) {
                    }
                }

                noticeView.setIconVisible(true);
            }

            @Override
            public void onResult(int mLow, int mHigh) {
                // Halts the camera and runner and hides the view before handing the values to
                // showResult, which finishes the activity.
                bloodPressureBeatView.pauseCamera();
                examineController.stop();
                bloodPressureBeatView.reset();
                animationStarted = false;
                bloodPressureBeatView.setVisibility(View.GONE);
                showResult(mLow, mHigh);
            }

            @Override
            public void onError3() {
                // Shows the finger-position notice and brings the placeholder layout back. The
                // reverse animations play only if the entry animations had started.
                try {
                    noticeView.setIconVisible(true);
                    noticeView.setText(R.string.camera_finger_position_error);
                    noticeView.setTextNext(R.string.camera_finger_next_error);
                    tempProcessLayout.setVisibility(View.VISIBLE);
                    processLayout.setVisibility(View.GONE);
                    Animation tempAnimation = AnimationUtils.loadAnimation(XueYaCeLiangActivity.this, R.anim.push_in);
                    tempAnimation.setFillAfter(true);
                    Animation animation2 = AnimationUtils.loadAnimation(XueYaCeLiangActivity.this, R.anim.push_out);
                    animation2.setFillAfter(true);
                    if (animationStarted) {
                        tempProcessLayout.setAnimation(tempAnimation);
                        processLayout.setAnimation(animation2);
                        noticeView.setAnimation(tempAnimation);
                    }
                }catch (Exception e) {
                }
                // Clearing the flag and the timer makes the next onBeat treat the measurement as a
                // fresh start.
                animationStarted = false;
                if (bloodPressureTimer != null) {
                    bloodPressureTimer.cancel();
                    bloodPressureTimer = null;
                }
                timesText.setText("");
                timesText.setVisibility(View.GONE);
                animationStarted = false;
                // Clears the view's completion flag so a restarted run waits for a new result.
                bloodPressureBeatView.setBloodPressureExamineIsRunComplete(false);
            }

        });

    }

    @Override
    protected void initView() {
        // Created here so startMeasure, run from onStart, can configure it.
        examineController = new PeriodicRunner();

        setContentView(R.layout.activity_xueyaceliang);
    }

    /**
     * Runs on every onStart. It first sleeps one second on the calling thread, which is the main
     * thread when called from onStart. It then shows the view, clears the pressure label and
     * notices, and starts the camera and the periodic runner.
     */
    public void startMeasure() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        bloodPressureBeatView.setVisibility(View.VISIBLE);
        ((TextView)pgsCircleView.findViewById(R.id.tv_blood_pressure)).setText("");

        noticeView.setText("");
        noticeView.setTextNext("");

        bloodPressureBeatView.startCamera();

        examineController.configure(120000, new PeriodicRunner.TickListener() {
            @Override
            public void onTick() {
                // runOnUiThread makes emitRandomReading, which updates the view, run on the main
                // thread whatever thread calls onTick.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bloodPressureBeatView.emitRandomReading();
                    }
                });
            }
        });
        examineController.start();

        bloodPressureBeatView.stopCamera();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each return to the foreground starts a new measurement; onStop has already stopped the
        // runner and the timer.
        startMeasure();
        noLockWake();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the runner and cancels the countdown so nothing ticks while the screen is hidden.
        // It also clears animationStarted so the next onBeat replays the entry animations.
        examineController.stop();
        if (bloodPressureTimer != null) {
            bloodPressureTimer.cancel();
            bloodPressureTimer = null;
        }
        animationStarted = false;
        // The null check covers the case where showResult has already released the view.
        if (bloodPressureBeatView != null) {
            bloodPressureBeatView.reset();
        }
    }

    /**
     * Countdown whose ticks update the view's remaining-seconds count and the timesText label, and
     * whose finish ends the measurement through resetMeasure.
     */
    class BloodPressureTimer extends CountDownTimer {
        /**
         * @param millisInFuture The number of millis in the future from the call to {@link #start()}
         *                       until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public BloodPressureTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Skipped once showResult has nulled the view, so a timer finishing after a result
            // does nothing.
            if (bloodPressureBeatView != null) {
                resetMeasure();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast binds before the division, so 35400 ms gives 35. The first tick of a 39000
            // ms timer comes just under 39000 and gives 38.
            int countNub = (int) millisUntilFinished / 1000;
            bloodPressureBeatView.setTimes(countNub);
            // From second 38 down to 31 the lead-in animation is reassigned on each tick. This
            // repeats until second 35 sets the tv_time text and clears timeAnimationReady.
            if (countNub >= 31 && countNub <= 38) {
                if (timeAnimationReady) {
                    try {
                        Animation animation = AnimationUtils.loadAnimation(XueYaCeLiangActivity.this, R.anim.push_in_df);
                        animation.setFillAfter(true);
                        timesText.setAnimation(animation);
                    } catch (Exception e) {
                    }
                }
                if (countNub == 35) {
                    timesText.setText(R.string.tv_time);
                    timeAnimationReady = false;
                }
            }else {
                // Below 31 the first tick plays push_in_dfd once and sets the flag back. Every
                // tick then shows the remaining count, e.g. "(30秒)".
                if (countNub < 31) {
                    if (!timeAnimationReady) {
                        try {
                            Animation animation = AnimationUtils.loadAnimation(XueYaCeLiangActivity.this, R.anim.push_in_dfd);
                            animation.setFillAfter(true);
                            timesText.setAnimation(animation);
                        } catch (Exception e) {
                        }
                        timeAnimationReady = true;
                    }
                    timesText.setText("(" + countNub + "秒)");
                }
            }
            // While the view reports completion, each tick replaces the notice with the analysis
            // text.
            if (bloodPressureBeatView.isComplete()) {
                noticeView.setText(R.string.tv_analysis);
            }
        }
    }
}
