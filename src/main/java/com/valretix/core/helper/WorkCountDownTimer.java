package com.valretix.core.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread: it tells its listener the time left at start(), after every
 * interval and, with 0, when the time is up; quit() stops it.
 */
public class WorkCountDownTimer {

    public interface TickListener {
        void onTick(long millisUntilFinished);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mMillisInFuture;
    private final long mInterval;
    private final TickListener mListener;
    private long mStopTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, mStopTime - SystemClock.uptimeMillis());
            mListener.onTick(left);
            if (left > 0) {
                mHandler.postDelayed(this, Math.min(mInterval, left));
            }
        }
    };

    public WorkCountDownTimer(long millisInFuture, long interval, TickListener listener) {
        mMillisInFuture = millisInFuture;
        mInterval = interval;
        mListener = listener;
    }

    public void start() {
        quit();
        mStopTime = SystemClock.uptimeMillis() + mMillisInFuture;
        mHandler.post(mTick);
    }

    public void quit() {
        mHandler.removeCallbacks(mTick);
    }
}
