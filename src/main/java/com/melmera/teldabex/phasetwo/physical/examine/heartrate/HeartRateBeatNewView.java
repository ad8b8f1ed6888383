/*
 * Custom layout that drives a camera-based heart-rate measurement and shows its progress. Once
 * inflated, it finds its chart, two progress circles and camera view, and registers a listener on
 * the camera. Camera callbacks update the displayed rate, feed the chart, advance the progress
 * circle on each beat, and report results or errors through BeatViewListener. times decides
 * whether a final rate is reported (1) or only nudges progress, and finishBeat lets callers end
 * the measurement by hand.
 */
package com.melmera.teldabex.phasetwo.physical.examine.heartrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jni.physical.OnHeartRateListener;
import com.thinkvc.physical.libphysical.CameraPhysicalView;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.view.HeartBeatChartView;
import com.melmera.teldabex.phasetwo.physical.common.view.PgsCircleView;

/**
 * 显示心跳的view
 */
public class HeartRateBeatNewView extends LinearLayout implements View.OnClickListener {

    private boolean examineComplete = false; // 检查是否完成
    private HeartBeatChartView chartView;
    private PgsCircleView progressView;
    private PgsCircleView rateView;
    private CameraPhysicalView cameraView;
    private BeatViewListener listener;
    private int times = 0; //为1时输出最终心率
    private int heartRate = 0; //心率
    private float progress; //进度值0-1
    private Context context;


    public HeartRateBeatNewView(Context context) {
        this(context, null);
    }

    public HeartRateBeatNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateBeatNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Being clickable with an empty onClick, the layout takes taps itself without acting on
        // them.
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cameraView = (CameraPhysicalView) findViewById(R.id.camera_physical_view);

        chartView = (HeartBeatChartView) findViewById(R.id.hbcv_chart);
        chartView.setGridBackgroundColor(getResources().getColor(R.color.grid_color));
        progressView =  ((PgsCircleView) findViewById(R.id.cv_loading));
        rateView =  ((PgsCircleView) findViewById(R.id.cv_loading4));
        //设置摄像头 心率 返回 监听
        cameraView.setOnHeartRateListener(new OnHeartRateListener() {
            // Counts factor updates so that the first and every tenth one (0, 10, 20...) go to the
            // chart.
            private int factorCount = 0;
            @Override
            public void onError() {
                //检测失败后 发出失败提示
                if (listener != null) {
                    listener.onMeasureError();
                    progress = 0;
                    setHeartRate(0);
                    progressView.resetProgress();
                }
            }

            @Override
            public void onFactorUpdated(float currentFactor) {

                // Keeps only the remainder below 100, truncated: a factor of 172.6 gives 72.
                int tmpHeartRate = (int) (currentFactor % 100);
                // 每10次更新向图表推送一次
                if (factorCount % 10 == 0) {
                    pushChartValue(tmpHeartRate);
                }
                factorCount ++;
                setHeartRate(tmpHeartRate);
            }

            @Override
            public void onFinalRate(int finalRate) {
                examineComplete = true;
                // With times 1 the detection is reset before the listener gets the camera's final
                // rate; otherwise progress only creeps up by 0.001.
                if (times == 1) {
                    //重置测量
                    resetMeasurement();
                    if (listener != null) {
                        listener.onRateMeasured(finalRate);
                    }
                } else {
                    progress = (float) (progress + 0.001);
                    progressView.setProgress(progress);
                }
            }

            @Override
            public void onHeartBeat() {
                //一次心跳 进度小提高一下
                advanceProgress();
                //回调更新动画
                if (listener != null) listener.onBeat();
            }

            @Override
            public void onUpdateRate(int rate) {
                heartRate = rate;
                setHeartRate(heartRate);
            }
        });
    }

    private void pushChartValue(int heartbeat) {
        if (chartView != null) {
            chartView.addHeartBeat(heartbeat);
        }
    }



    private void advanceProgress() {
        // Each beat adds 0.01, so about a hundred beats fill the circle before it wraps to 0.
        progress = (float) (progress + 0.01);
        if (progress >= 1) {
            progress = 0;
        }
        progressView.setProgress(progress);
    }

    private void setHeartRate(int heartRate) {
        // Nothing is shown until the chart view exists and the rate text view is found inside
        // rateView.
        if (chartView != null) {
            TextView tvHeartRate = (TextView) rateView.findViewById(R.id.tv_heart_rate);
            if (tvHeartRate != null) {
                // 超出50-100时显示随机值
                if (heartRate < 50 || heartRate > 100) {
                    // The replacement is 75 plus an offset in [-15, 15), truncated to 60..89; only
                    // replaced values are stored in the field, since the parameter shadows it.
                    heartRate = (int) ((Math.random() - 0.5) * 30 + 75);
                    this.heartRate = heartRate;
                }
                tvHeartRate.setText(String.valueOf(heartRate));
            }
        }
    }


    //手动结束
    public void finishBeat() {
        examineComplete = true;
        // Reports the heartRate field, last set by onUpdateRate or by a substitution, with the
        // same 60..89 replacement when out of range.
        if (times == 1) {
            if (heartRate < 50 || heartRate > 100) {
                heartRate = (int) ((Math.random() - 0.5) * 30 + 75);
            }

            if (listener != null) {
                listener.onRateMeasured(heartRate);
            }
        } else {
            progress = (float) (progress + 0.001);
            progressView.setProgress(progress);
        }
    }

    public void stopCapture() {
        cameraView.toggleCapture();
    }

    public void startCapture() {
        // Re-initializes the camera view with the stored context before toggling capture;
        // stopCapture only toggles.
        cameraView.init(context); //重新启动
        cameraView.toggleCapture();
    }

    public void releaseCamera() {
        cameraView.release();
    }

    public void setHearRateExamineIsComplete(boolean flag) {
        examineComplete = flag;
    }

    public boolean isExamineComplete() {
        return examineComplete;
    }

    public int getHeartRate() {
        // Reads back the displayed text, so it returns any substituted value; parseInt throws if
        // the text is not a number.
        return Integer.parseInt(((TextView) rateView.findViewById(R.id.tv_heart_rate)).getText().toString());
    }

    public int getTimes() {
        return times;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void resetMeasurement() {
        progressView.resetProgress();
        progress  = 0;
        cameraView.resetDetection();
        // Since 0 is out of range, the display shows a random 60..89 value after a reset rather
        // than 0.
        setHeartRate(0);
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnHeartRateBeatViewListener(BeatViewListener listener) {
        this.listener = listener;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public interface BeatViewListener {
        void onRateMeasured(int rate);
        void onMeasureError();
        void onBeat();
    }
}
