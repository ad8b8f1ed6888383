// Stand-in for CountDownTimeLibrary (CountDownView): shows the time left as mm:ss and counts it down each second.
package carraydraw.com.coutdowntimelibrary.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class CountDownView extends LinearLayout {

    /** The mm:ss text. */
    public TextView tvTime;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mTime;
    private long mRemaining;
    private long mEndAt;
    private boolean mRunning;
    private TimeCounter.OnFinishListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mRemaining = Math.max(0, mEndAt - SystemClock.elapsedRealtime());
            showTime(mRemaining);
            if (mRemaining == 0) {
                mRunning = false;
                if (mListener != null) {
                    mListener.finshTime();
                }
            } else {
                mHandler.postDelayed(this, Math.min(1000, mRemaining));
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        tvTime = new TextView(context);
        tvTime.setTextSize(28);
        addView(tvTime);
        showTime(0);
    }

    /** Time to count down, in milliseconds; shown at once. */
    public void setTime(long millis) {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        mTime = Math.max(0, millis);
        mRemaining = mTime;
        showTime(mRemaining);
    }

    /** Milliseconds left. */
    public long getTtime() {
        if (mRunning) {
            mRemaining = Math.max(0, mEndAt - SystemClock.elapsedRealtime());
        }
        return mRemaining;
    }

    /** Counts down from the time left; listener is called when it reaches 00:00. */
    public void start(TimeCounter.OnFinishListener listener) {
        mListener = listener;
        mHandler.removeCallbacks(mTick);
        mRunning = true;
        mEndAt = SystemClock.elapsedRealtime() + mRemaining;
        mHandler.postDelayed(mTick, Math.min(1000, mRemaining));
    }

    /** Stops counting and keeps the time left. */
    public void pause() {
        getTtime();
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /** Stops counting and goes back to the time last set. */
    public void reset() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        mRemaining = mTime;
        showTime(mRemaining);
    }

    private void showTime(long millis) {
        long seconds = (millis + 999) / 1000;
        tvTime.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
