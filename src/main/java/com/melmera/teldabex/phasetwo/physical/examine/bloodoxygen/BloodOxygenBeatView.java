/*
 * Runs a camera-based blood-oxygen measurement on screen. onFinishInflate finds the chart, the
 * progress ring and the camera, then registers one callback object on the camera that turns its
 * events into chart points, ring progress, on-screen numbers and calls to the outer listener.
 * startCamera, advanceProgress and stopMeasurement use those child views, so they need inflation
 * to have finished. emitRandomReading sends a generated value down the same onReading path as a
 * finished camera reading.
 */
package com.melmera.teldabex.phasetwo.physical.examine.bloodoxygen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jni.physical.OnBloodOxygenListener;
import com.thinkvc.physical.libphysical.CameraPhysicalView;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.view.HeartBeatChartView;
import com.melmera.teldabex.phasetwo.physical.common.view.PgsCircleView;

/**
 * 血氧的View
 */
public class BloodOxygenBeatView extends LinearLayout implements View.OnClickListener {

	public interface BloodOxygenBeatListener {
		/**
		 * Receives both the camera's final value and the generated value from emitRandomReading.
		 */
		void onReading(int bloodOxygen);

		void onBeat();
		void onError2();
	}

	private Context context;

	/**
	 * 心率曲线
	 */
	private HeartBeatChartView chartView;

	/**
	 * 加载进度条
	 */
	private PgsCircleView progressView;

	/**
	 * 进度控制
	 */
	private float progress;

	/**
	 * 血氧相机
	 */
	private CameraPhysicalView cameraView;

	private BloodOxygenBeatListener listener;

	public BloodOxygenBeatView(Context context) {
		this(context, null);
	}

	public BloodOxygenBeatView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BloodOxygenBeatView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context=context;
		setClickable(true);
		setOnClickListener(this);
	}
	public void emitRandomReading() {
		// Math.random() is in [0, 1), so sim is in [-4, 4) and the cast result runs from 91 to 98.
		double sim = (Math.random() - 0.5) * 8;
		int bloodOxygen = (int)(95 + sim);
		if(listener!=null){
			listener.onReading(bloodOxygen);
		}
	}
	public void updateChart(int value) {
		if(chartView!=null){
			chartView.addHeartBeat(value);
		}
	}

	public void advanceProgress() {
		// Each beat adds 0.01, and once the float sum reaches 1 it wraps to 0, so the ring
		// restarts after roughly a hundred beats.
		progress += 0.01;
		if(progress >= 1){
			progress = 0f;
		}
		progressView.setProgress(progress);
	}

	public  void  startCamera() {
		cameraView.open(context);
		cameraView.startExamine();
	}
	 public void stopMeasurement() {
		 progressView.resetProgress();
		 progress = 0;
		 cameraView.stopExamine();
		 setBloodOxygen(0);
	 }

	 public void setBloodOxygen(int bloodOxygen) {
		 if (this.chartView!=null) {
			 // The number is written to the text view inside the progress ring; the chart check
			 // turns this into a no-op before onFinishInflate has run.
			 TextView tv = (TextView) this.progressView.findViewById(R.id.tv_blood_oxygen);
			 if (tv != null) {
				 tv.setText(String.valueOf(bloodOxygen));
			 }
		 }
	 }
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		chartView = (HeartBeatChartView) findViewById(R.id.hbcv_chart);
		progressView = (PgsCircleView) findViewById(R.id.cv_loading);

		cameraView = (CameraPhysicalView) findViewById(R.id.camera_physical_view);


		cameraView.setOnBloodOxygenListener(new OnBloodOxygenListener() {
			// Counts factor callbacks for this listener so that only every tenth one reaches the
			// chart.
			private int count = 0;
			@Override
			public void onError() {
				if(listener!=null){
					listener.onError2();
				}
			}

			@Override
			public void onFinalBloodOxygen(int bloodOxygen) {
				if(listener!=null){
					listener.onReading(bloodOxygen);
				}
			}

			@Override
			public void onHeartBeat() {
				advanceProgress();
				if (listener != null) {
					listener.onBeat();
				}
			}

			@Override
			public void onFactorUpdated(float factor) {
				// The float remainder keeps the point under 100 in magnitude: for example, 257.6
				// gives 57.6 and then 57. Counts 0, 10, 20 and so on are plotted.
				int value = (int)(factor % 100);
				if(count % 10 == 0){
					updateChart(value);
				}
				count++;
			}

			@Override
			public void onUpdateBloodOxygen(int bloodOxygen) {
				// Interim readings only change the on-screen number; the outer listener hears only
				// the final one.
				setBloodOxygen(bloodOxygen);
			}
		});
	}

	public void setOnBloodOxygenBeatViewListener(BloodOxygenBeatListener listener) {
		this.listener = listener;
	}
}
