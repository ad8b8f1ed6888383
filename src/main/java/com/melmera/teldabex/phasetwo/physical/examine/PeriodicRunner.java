package com.melmera.teldabex.phasetwo.physical.examine;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a TickListener after a delay; the task stops the timer after its first tick, so each start
 * gives at most one onTick.
 */
public class PeriodicRunner {

	public static interface TickListener {
		void onTick();
	}

	private int interval;
	private TickListener callback;

	private Timer timer;
	private TimerTask task;

	public PeriodicRunner() {
	}

	public void configure(int interval, TickListener callback) {
		this.interval = interval;
		this.callback = callback;
	}

	/**
	 * Does nothing until configure has set a callback. Any earlier timer is cancelled first, so
	 * only one is ever pending.
	 */
	public synchronized void start() {
		if (callback != null) {
			stop();
			final Timer current = new Timer();
			timer = current;
			task = new TimerTask() {
				@Override
				public void run() {
					callback.onTick();
					// Cancels the timer from inside its own task, unless a newer start has replaced
					// it, so the repeat period passed to schedule never comes into play.
					synchronized (PeriodicRunner.this) {
						if (timer == current) {
							stop();
						}
					}
				}
			};
			timer.schedule(task, interval, interval);
		}
	}

	public synchronized void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task = null;
		}
	}
}
