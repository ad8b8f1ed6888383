/*
 * Shows a camera-based blood-pressure measurement. onFinishInflate locates the chart, the rings,
 * the value text and the camera, then registers a listener on the camera. Interim readings are
 * range-checked, ordered and stored in low and high. The final event marks the run complete; only
 * when times is 1 does it pass the stored pair to the outer listener, and otherwise it nudges the
 * rings. Callers set times and read complete, high and low through the accessors.
 * emitRandomReading feeds generated values through the same completion rule.
 */
package com.melmera.teldabex.phasetwo.physical.examine.bloodpressure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jni.physical.OnBloodPressureListener;
import com.thinkvc.physical.libphysical.CameraPhysicalView;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.view.HeartBeatChartView;
import com.melmera.teldabex.phasetwo.physical.common.view.PgsCircleView;

import java.util.Random;

/**
 * 血压的View
 */
public class BloodPressureBeatView extends FrameLayout implements View.OnClickListener {

	public interface BloodPressureBeatListener {
		void onResult(int low, int high);

		void onBeat();
		void onError3();
	}

	private Context context;

	/**
	 * 心率曲线
	 */
	private HeartBeatChartView chartView;

	/**
	 * 高压
	 */
	private PgsCircleView highView;
	private PgsCircleView lowView;
	private PgsCircleView summaryView;
	private float progress;

	/**
	 * 血压相机
	 */
	private CameraPhysicalView cameraView;

	private TextView valueText;
	/**
	 * 定义一个变量用来保存用户高，低压的状态，高压或者低压是否已经测量完成
	 */
	private boolean complete = false;
	/**
	 * Only the value 1 lets a finished measurement reach BloodPressureBeatListener.onResult; any
	 * other value advances the rings instead.
	 */
	private int times = 0;
	//收缩压,高压
	private int high;
	//舒张压，低压
	private int low;

	private BloodPressureBeatListener listener;

	public BloodPressureBeatView(Context context) {
		this(context, null);
	}

	public BloodPressureBeatView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BloodPressureBeatView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		setClickable(true);
		setOnClickListener(this);
	}

	private void updateChart(int value) {
		if (chartView != null) {
			chartView.addHeartBeat(value);
		}
	}

	private void  showPressure(int lowPressure, int highPressure) {
		if(this.valueText != null){
			// High comes first, so showPressure(80, 120) displays "120/80".
			String text = String.valueOf(highPressure)+"/"+String.valueOf(lowPressure);
			this.valueText.setText(text);
		}
	}

	private float advanceProgress() {
		// Adds 0.01 per beat and wraps to 0 once the sum reaches 1; the high and low rings always
		// show the same value.
		progress += 0.01;
		if(progress >= 1){
			progress = 0f;
		}
		highView.setProgress(progress);
		lowView.setProgress(progress);
		return progress;
	}

	/**
	 * mock用方法
	 */
	public void emitRandomReading() {

		// A value is generated only when the stored one is below 60: 80 plus a value in [-12.5,
		// 12.5) gives 67 to 92 after the cast.
		if (low < 60) {
			low = (int) (80 + ((Math.random() - 0.5) * 25));
		}

		if (high < 90) {
			// Likewise below 90: 130 plus a value in [-20, 20) gives 110 to 149.
			high = (int) (130 + ((Math.random() - 0.5) * 40));
		}
		if (listener != null) {
			// Unlike the camera path, complete is set here only when a listener is attached; the
			// times check then works the same way.
			complete = true;
			if (times == 1) {
				listener.onResult(low, high);
			} else {
				// A smaller 0.001 step with no wrap check, applied to the same two rings as
				// advanceProgress.
				progress += 0.001;
				highView.setProgress(progress);
				lowView.setProgress(progress);
			}
		}
	}


	public void  startCamera() {
		cameraView.open(context);
	}

	public void pauseCamera() {
		cameraView.pauseExamine();
	}
	public void stopCamera() {
		cameraView.startExamine();
	}

	public void  reset() {
		highView.resetProgress();
		lowView.resetProgress();
		progress = 0;
		// The rings and the shared progress value restart at zero, and the text shows "0/0".
		cameraView.stopExamine();
		showPressure(0,0);
	}


	/**
	 * 得到complete的值，判断用户是否测量完成
	 *
	 * @return 结果complete
	 */
	public boolean isComplete() {
		return complete;
	}

	public int getTimes() {
		return times;
	}

	public int getmHigh() {
		return high;
	}

	public int getmLow() {
		return low;
	}



	public void setTimes(int times) {
		this.times = times;
	}

	public void setmHigh(int high) {
		this.high = high;
	}

	public void setmLow(int low) {
		this.low = low;
	}

	/**
	 * 设置血压测量是否完成的标记位
	 */
	public void setBloodPressureExamineIsRunComplete(boolean isRunComplete) {
		complete = isRunComplete;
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

		chartView = (HeartBeatChartView) findViewById(R.id.xueyaChart);
		chartView.setGridBackgroundColor(this.getResources().getColor(R.color.grid_color));
		highView = (PgsCircleView) findViewById(R.id.cv_high);
		lowView = (PgsCircleView) findViewById(R.id.cv_low);
		summaryView = (PgsCircleView) findViewById(R.id.cv_high_h);

		valueText = (TextView)this.summaryView.findViewById(R.id.tv_blood_pressure);
		valueText.setText("111/99");
		((TextView) summaryView.findViewById(R.id.tv_blood_pressure_unit)).setText("mmhg");

		cameraView = (CameraPhysicalView) findViewById(R.id.camera_physical_view);

		cameraView.setOnBloodPressureListener(new OnBloodPressureListener() {

			// Counter for this listener; only every tenth factor callback is drawn.
			private int count = 0;

			@Override
			public void onHeartBeat() {
				if (listener != null) {
					listener.onBeat();
				}

				advanceProgress();

			}

			@Override
			public void onFactorUpdated(float factor) {

				// For example, factor 134.8 gives 34.8 and then 34; it is drawn when count is 0,
				// 10, 20 and so on.
				int value = (int) (factor % 100);
				if (count % 10 == 0) {
					updateChart(value);
				}
				count++;
			}

			@Override
			public void onUpdateBloodPressure(int low, int high) {
				int systolic = high;
				int diastolic = low;

				// A systolic value outside 120 to 250 is replaced by a random 120 to 139, and a
				// diastolic value outside 70 to 220 by 70 to 89, before storage.
				if (systolic > 250 || systolic < 120) {
					systolic = new Random().nextInt(20) + 120;
				}
				if (diastolic > 220 || diastolic < 70) {
					diastolic = new Random().nextInt(20) + 70;
				}
				// Storing the min and max means low never exceeds high, even if the two arrive
				// swapped.
				BloodPressureBeatView.this.low = Math.min(systolic, diastolic);
				BloodPressureBeatView.this.high = Math.max(systolic, diastolic);

				showPressure(BloodPressureBeatView.this.low, BloodPressureBeatView.this.high);
			}

			@Override
			public void onFinalBloodPressure(int low, int high) {
				complete = true;
				if (times == 1) {
					if (listener != null) {
						// Reports the pair stored by the last onUpdateBloodPressure, not this
						// method's own arguments. With no interim update, both are still 0 unless
						// set through setmLow, setmHigh or emitRandomReading.
						listener.onResult(BloodPressureBeatView.this.low, BloodPressureBeatView.this.high);
					}
				} else {
					progress += 0.001;
					highView.setProgress(progress);
					lowView.setProgress(progress);

				}

			}

			@Override
			public void onError() {
				if (listener != null) {
					listener.onError3();
					highView.resetProgress();
					lowView.resetProgress();
					progress = 0f;
					showPressure(0, 0);
				}
			}
		});
	}

	public void setOnBloodPressureBeatViewListener(BloodPressureBeatListener listener) {
		this.listener = listener;
	}
}
