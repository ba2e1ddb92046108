package com.client.ytkorean.library_base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread: onTick at the start and after each interval with the time
 * left, counted in whole intervals (60000, 59000, ... 1000 for a minute by seconds, so none is
 * skipped by timer delays), then onFinish when the time is up.
 */
public abstract class MyCountDownTimer {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private int ticks;
    private boolean cancelled = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            ticks++;
            long left = millisInFuture - ticks * interval;
            onTick(left);
            scheduleNext();
        }
    };

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (!cancelled) {
                cancelled = true;
                onFinish();
            }
        }
    };

    public MyCountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    /**
     * Starts, or restarts from the full time.
     */
    public synchronized MyCountDownTimer start() {
        handler.removeCallbacks(tick);
        handler.removeCallbacks(finish);
        if (millisInFuture <= 0 || interval <= 0) {
            cancelled = true;
            onFinish();
            return this;
        }
        cancelled = false;
        ticks = 0;
        startTime = SystemClock.uptimeMillis();
        onTick(millisInFuture);
        scheduleNext();
        return this;
    }

    /**
     * The next whole interval, or the end when that comes first.
     */
    private void scheduleNext() {
        long next = startTime + (ticks + 1) * interval;
        long end = startTime + millisInFuture;
        if (next >= end) {
            handler.postAtTime(finish, end);
        } else {
            handler.postAtTime(tick, next);
        }
    }

    /**
     * Stops without calling onFinish.
     */
    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
        handler.removeCallbacks(finish);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
