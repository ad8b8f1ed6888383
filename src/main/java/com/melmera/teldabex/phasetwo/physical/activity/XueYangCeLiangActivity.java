/*
 * Runs a blood-oxygen measurement screen. onStart shows the beat view, starts its camera and
 * starts a PeriodicRunner whose ticks call emitRandomReading on the main thread. The view's
 * onReading callback stops the runner and the measurement, then sends the value to
 * ExamineResultActivity with type 5 and finishes. onBeat hides the notice and onError2 shows a
 * finger-position message.
 */
package com.melmera.teldabex.phasetwo.physical.activity;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.phasetwo.physical.common.view.NoticeView;
import com.melmera.teldabex.phasetwo.physical.examine.PeriodicRunner;
import com.melmera.teldabex.phasetwo.physical.examine.bloodoxygen.BloodOxygenBeatView;

import java.util.Random;

//检测血氧
public class XueYangCeLiangActivity extends BaseActivity {

    @ViewInject(R.id.nv_notice)
    private NoticeView noticeView;

    @ViewInject(R.id.topBar)
    private NavigationBar navigationBar;

    @ViewInject(R.id.layout_heart_beat)
    private BloodOxygenBeatView beatView;

    private PeriodicRunner examineController;

    private void showResult(int bloodOxygen) {
        Intent intent = new Intent(this, ExamineResultActivity.class);
        intent.putExtra("type", 5);
        // Values outside 90..97 are replaced by 90 + nextInt(7), i.e. 90..96. For example, 99 or
        // 85 becomes a value in that range, while 95 passes unchanged.
        intent.putExtra("blood_oxygen", bloodOxygen > 97 || bloodOxygen < 90 ? (new Random().nextInt(7) + 90) : bloodOxygen);

        startActivity(intent);
        // The listener is removed and the field nulled before finish, which is why onStop checks
        // beatView for null.
        beatView.setOnBloodOxygenBeatViewListener(null);
        beatView = null;
        finish();
    }

    @Override
    protected void initParameter() {
        navigationBar.setCenterText(R.string.xueyangceliang);

        beatView.setOnBloodOxygenBeatViewListener(new BloodOxygenBeatView.BloodOxygenBeatListener() {
            @Override
            public void onReading(int bloodOxygen) {
                examineController.stop();
                beatView.stopMeasurement();
                beatView.setVisibility(View.GONE);
                showResult(bloodOxygen);
            }

            @Override
            public void onBeat() {
                // The first beat hides the notice; later beats find it already gone and change
                // nothing.
                if (noticeView.getVisibility() == View.VISIBLE) {
                    noticeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError2() {
                noticeView.setText(R.string.camera_finger_position_error);
            }

        });
    }

    @Override
    protected void initView() {
        // Created here so startMeasure, run from onStart, can configure it.
        examineController = new PeriodicRunner();

        setContentView(R.layout.activity_xueyangceliang);
    }

    public void startMeasure() {
        beatView.setVisibility(View.VISIBLE);

        beatView.startCamera();
        examineController.configure(30000, new PeriodicRunner.TickListener() {
            @Override
            public void onTick() {
                // runOnUiThread keeps emitRandomReading on the main thread whatever thread calls
                // onTick.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        beatView.emitRandomReading();
                    }
                });
            }
        });
        examineController.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new measurement starts each time the activity comes back to the foreground.
        startMeasure();
        noLockWake();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the runner and the view's measurement while the screen is hidden. A later onStart
        // reconfigures and restarts both.
        examineController.stop();
        if (beatView != null) {
            beatView.stopMeasurement();
        }
    }
}
