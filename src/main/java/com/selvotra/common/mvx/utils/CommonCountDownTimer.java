/*
 * Runs a countdown that writes the remaining time into a text view and notifies an optional
 * listener when the countdown ends. The time is formatted with a pattern, and the view is held
 * only through a weak reference. A Builder carries the settings and create builds the timer; when
 * a tick or the finish finds that the view has been collected, the timer cancels itself. init
 * makes a fresh timer from the same builder. With keepOn, init uses the static start time and
 * first-run flag, which every instance shares, to resume a countdown that is already running
 * instead of restarting it. Any timer that init does not start must be started with timerStart.
 */
package com.selvotra.common.mvx.utils;

import android.os.CountDownTimer;
import android.util.Log;

import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.utils.TimeFormatUtils;

import java.lang.ref.WeakReference;

public class CommonCountDownTimer extends CountDownTimer
{

    /**
     * config
     */
    private static final String TAG = CommonCountDownTimer.class.getSimpleName();
    private static final String DEFAULT_TIME_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, which is twenty minutes; the tick interval defaults to one
     * second.
     */
    private static final long DEFAULT_TOTAL_TIME = 20 * 60 * 1000;
    private static final long DEFAULT_COUNT_DOWN_INTERVAL = 1000;

    /**
     * param
     */
    private WeakReference<AwesomeAlignTextView> mTextViewRef;
    private CountDownListener mCountDownListener;
    private long mTotalTime;
    private long mCountDownInterval;
    private String mTimeFormatPattern;

    /**
     * Static, so every instance shares them: curMillis holds the wall-clock time of the last
     * timerStart(true), and isFirstIn stays true until any timerStart runs.
     */
    private static long curMillis = 0;
    private static boolean isFirstIn = true;

    private Builder mBuilder;

    protected CommonCountDownTimer(Builder builder)
    {
        super(builder.totalTime, builder.countDownInterval);
        mBuilder = builder;
        mTotalTime = builder.totalTime;
        mCountDownInterval = builder.countDownInterval;
        mTimeFormatPattern = builder.timeFormatPattern;
        mTextViewRef = builder.textViewRef;
        mCountDownListener = builder.countDownListener;
    }

    protected void updateUI(long millisUntilFinished)
    {
        AwesomeAlignTextView textView = mTextViewRef.get();

        if (textView != null)
        {
            textView.setText(TimeFormatUtils.format(millisUntilFinished, mTimeFormatPattern));
        }
    }

    /**
     * Hook for subclasses; the default only redraws the text.
     */
    protected void handleTick(long millisUntilFinished)
    {
        updateUI(millisUntilFinished);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // A collected view leaves nothing to update, so the timer cancels instead of ticking.
        if (mTextViewRef.get() == null)
        {
            release();
        } else
        {
            handleTick(millisUntilFinished);
        }
    }

    protected void handleFinish()
    {
        updateUI(0);
    }

    @Override
    public void onFinish()
    {
        Log.i(TAG, "onFinish: mCountDownListener=" + mCountDownListener);
        handleFinish();

        // The listener is called after the text is set to zero, whether or not the view still
        // exists.
        if (mCountDownListener != null)
        {
            mCountDownListener.onFinish();
        }

        if (mTextViewRef.get() == null)
        {
            release();
        }
    }


    public void release()
    {
        cancel();
    }

    public void timerStart(boolean isInit)
    {
        // Only an initial start records the base time; timerStart(false) keeps the earlier
        // curMillis, so a resumed timer still ends at the first deadline.
        if (isInit)
        {
            curMillis = System.currentTimeMillis();
        }
        isFirstIn = false;
        start();
    }

    public CommonCountDownTimer init(long totalTime, long countDownInterval, boolean keepOn)
    {
        // Negative arguments keep this timer's current values; zero passes through unchanged.
        if (totalTime < 0)
        {
            totalTime = mTotalTime;
        }
        if (countDownInterval < 0)
        {
            countDownInterval = mCountDownInterval;
        }
        CommonCountDownTimer commonCountDownTimer;
        if (keepOn)
        {
            // For example, with a total of 1,200,000 ms started at T and re-inited at T+300,000,
            // the new timer gets 900,000 ms and starts at once. Past the deadline, or before any
            // start, a full-length timer is returned unstarted. This instance is not cancelled
            // here.
            if (!isFirstIn && curMillis + totalTime > System.currentTimeMillis())
            {
                // The builder is shared and changed in place, so its total time and interval stay
                // changed for later create calls.
                commonCountDownTimer = mBuilder
                        .setTotalTime(curMillis + totalTime - System.currentTimeMillis())
                        .setCountDownInterval(countDownInterval)
                        .create();
                commonCountDownTimer.timerStart(false);
            }
            else
            {
                commonCountDownTimer = mBuilder
                        .setTotalTime(totalTime)
                        .setCountDownInterval(countDownInterval)
                        .create();
            }
        }
        else
        {
            commonCountDownTimer = mBuilder
                    .setTotalTime(totalTime)
                    .setCountDownInterval(countDownInterval)
                    .create();
        }

        return commonCountDownTimer;
    }

    public static class Builder
    {
        private WeakReference<AwesomeAlignTextView> textViewRef;
        private CountDownListener countDownListener;
        private long totalTime;
        private long countDownInterval;
        private String timeFormatPattern;

        public Builder(AwesomeAlignTextView textView)
        {
            totalTime = DEFAULT_TOTAL_TIME;
            countDownInterval = DEFAULT_COUNT_DOWN_INTERVAL;
            timeFormatPattern = DEFAULT_TIME_FORMAT_PATTERN;
            textViewRef = new WeakReference<>(textView);
        }

        public Builder setTotalTime(long totalTime)
        {
            this.totalTime = totalTime;
            return this;
        }

        public Builder setCountDownInterval(long countDownInterval)
        {
            this.countDownInterval = countDownInterval;
            return this;
        }

        public Builder setTimeFormatPattern(String timeFormatPattern)
        {
            this.timeFormatPattern = timeFormatPattern;
            return this;
        }

        public Builder setCountDownListener(CountDownListener countDownListener)
        {
            this.countDownListener = countDownListener;
            return this;
        }

        public CommonCountDownTimer create()
        {
            return new CommonCountDownTimer(this);
        }
    }

    public interface CountDownListener
    {
        void onFinish();
    }
}
