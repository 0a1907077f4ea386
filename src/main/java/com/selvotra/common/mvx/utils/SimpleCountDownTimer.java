/*
 * A CountDownTimer built through its nested Builder, which supplies the total time, tick interval
 * and an optional finish listener. Each tick is formatted and logged, and finishing notifies the
 * listener before calling the empty handleFinish hook that subclasses may override. init creates a
 * new timer from the same Builder, mutating it. With isReset, init can resume a countdown that was
 * begun earlier, because the start time lives in static fields shared by every instance:
 * timerStart(true) records the start, and later init calls measure the time left against it.
 */
package com.selvotra.common.mvx.utils;

import android.os.CountDownTimer;
import android.util.Log;

import com.selvotra.utils.TimeFormatUtils;

/**
 * 简单的倒计时
 */
public class SimpleCountDownTimer extends CountDownTimer {
    private static final String TAG = SimpleCountDownTimer.class.getSimpleName();

    /**
     * Twenty minutes: 1000 * 60 * 20 = 1,200,000 ms.
     */
    private static final long DEFAULT_TOTAL_TIME = 1000 * 60 * 20L;
    private static final long DEFAULT_COUNT_DOWN_INTERVAL = 1000L;

    private Builder mBuilder;
    private long mTotalTime;
    private long mCountDownInterval;
    /**
     * Static, so it is shared across all instances; it stays true until any timer's timerStart
     * runs, and while true init never resumes.
     */
    private static boolean isFirstIn = true;
    private CountDownListener mCountDownListener;
    /**
     * Wall-clock time recorded by timerStart(true), shared by all instances; init adds the total
     * time to it to find when the countdown ends.
     */
    private static long curMillis;

    protected SimpleCountDownTimer(Builder builder) {
        super(builder.totalTime, builder.countDownInterval);
        this.mBuilder = builder;
        mTotalTime = builder.totalTime;
        mCountDownInterval = builder.countDownInterval;
        mCountDownListener = builder.countDownListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        handleTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        Log.i(TAG, "onFinish: mCountDownListener=" + mCountDownListener);
        if (mCountDownListener != null) {
            mCountDownListener.onFinish();
        }
        handleFinish();
    }

    protected void handleTick(long millisUntilFinished) {
        // The result is only logged; subclasses override handleTick to show the remaining time.
        String text = TimeFormatUtils.format(millisUntilFinished, "yyyy-MM-dd HH:mm:ss");
        Log.i(TAG, "handleTick: millisUntilFinished="+ millisUntilFinished + " text=" + text);
    }

    protected void handleFinish() {

    }

    public void release() {
        cancel();
    }

    /**
     * Passing true marks a new countdown start. init passes false when resuming so that the
     * original start time is kept.
     */
    public void timerStart(boolean isInvalid) {
        if (isInvalid) {
            curMillis = System.currentTimeMillis();
        }
        isFirstIn = false;
        start();
    }

    /**
     * A negative totalTime or countInterval falls back to this timer's own values. The returned
     * timer is a new instance, and this one is not cancelled.
     */
    public SimpleCountDownTimer init(long totalTime, long countInterval, boolean isReset) {
        if (totalTime < 0) {
            totalTime = mTotalTime;
        }
        if (countInterval < 0) {
            countInterval = mCountDownInterval;
        }
        SimpleCountDownTimer mTxCountDownTimer;
        if (isReset) {
            // For example, with curMillis = 1000, totalTime = 5000 and now = 4000, 6000 > 4000, so
            // a 2000 ms timer is created and started at once. If nothing has started yet, or now
            // >= 6000, a full-length timer is returned unstarted.
            if (isFirstIn || (curMillis + totalTime <= System.currentTimeMillis())) {
                // setTotalTime changes the shared Builder, so later create calls on it reuse these
                // values.
                mTxCountDownTimer = mBuilder.setTotalTime(totalTime).setCountDownInterval(countInterval).create();
            } else {
                mTxCountDownTimer = mBuilder.setTotalTime(curMillis + totalTime - System.currentTimeMillis()).setCountDownInterval(countInterval).create();
                mTxCountDownTimer.timerStart(false);
            }
        } else {
            mTxCountDownTimer = mBuilder.setTotalTime(totalTime).setCountDownInterval(countInterval).create();
        }
        return mTxCountDownTimer;
    }

    public interface CountDownListener {
        void onFinish();
    }

    public static class Builder {
        private CountDownListener countDownListener;
        private long totalTime = DEFAULT_TOTAL_TIME;
        private long countDownInterval = DEFAULT_COUNT_DOWN_INTERVAL;

        public Builder() {

        }

        public Builder setTotalTime(long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public Builder setCountDownInterval(long countDownInterval) {
            this.countDownInterval = countDownInterval;
            return this;
        }

        public Builder setCountDownListener(CountDownListener countDownListener) {
            this.countDownListener = countDownListener;
            return this;
        }

        public SimpleCountDownTimer create() {
            return new SimpleCountDownTimer(this);
        }
    }

}
