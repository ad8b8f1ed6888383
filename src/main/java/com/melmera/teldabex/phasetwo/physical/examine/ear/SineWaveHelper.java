/*
 * Drives a SineWaveView by posting single entries, alternating between two fixed values, through a
 * main-looper handler. showBurst resets the view, then posts a fixed number of entries at once
 * from a short-lived thread. startWave resets the view, then posts one entry every 50 ms from a
 * Timer until stop cancels it. toWaveHeight turns the frequency into both the reset value and the
 * burst length, so higher frequencies give larger numbers.
 */
package com.melmera.teldabex.phasetwo.physical.examine.ear;

import android.os.Handler;
import android.os.Looper;

import com.melmera.teldabex.widget.SineWaveView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 正弦波辅助工具类
 */
public class SineWaveHelper {
    private SineWaveView waveView;
    private Timer timer;
    private TimerTask timerTask;
    private boolean alternate = false;
    /**
     * Posting through this handler moves each addEntry from the Timer and worker threads onto the
     * main thread. alternate is flipped only inside those posted runnables.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static SineWaveHelper create(SineWaveView waveView) {
        return new SineWaveHelper(waveView);
    }

    public SineWaveHelper(SineWaveView waveView) {
        this.waveView = waveView;
    }

    private void postEntry() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final int data = alternate ? 9 : 1;
                waveView.addEntry(data);
                alternate = !alternate;
            }
        });
    }

    private int toWaveHeight(int hz) {
        // Linear in Hz, truncating: 20 Hz gives 5, 10000 Hz gives 55, and 20000 Hz gives 105.
        return (int) (5 + 100 * ((float) hz / 20000));
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancels only the repeating timer; entries already posted by showBurst or the timer still
     * run.
     */
    public void stop() {
        cancelTimer();
    }

    public void showBurst(final int hz) {
        final int targetNum = toWaveHeight(hz);
        waveView.reset(targetNum);
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < targetNum; i++) {
                    postEntry();
                }
            }
        }.start();
    }

    public void startWave(int hz) {
        // Cancelling first means a second call does not leave an earlier timer running.
        cancelTimer();
        final int stardNum = toWaveHeight(hz);
        waveView.reset(stardNum);

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                postEntry();
            }

            @Override
            public long scheduledExecutionTime() {
                return super.scheduledExecutionTime();
            }
        };

        // First entry after 50 ms, then one every 50 ms on the Timer's own thread.
        timer.schedule(timerTask, 50l, 50l);
    }
}
