/*
 * Counts down a verification-code resend delay and shows the remaining seconds on a TextView. The
 * view is disabled while the countdown runs and is re-enabled with the send-again text when it
 * ends. The static start time lets a timer built later resume from the same moment instead of
 * restarting. Call init to obtain a timer; if it is not already running, call timerStart(true) to
 * record the start time. VerificationCountDownHelper reads getMillisUntilFinished to decide
 * whether the countdown is over.
 */
package com.selvotra.user.module.timer;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.selvotra.user.module.R;
import com.selvotra.utils.AppResUtils;

import java.lang.ref.WeakReference;

public class VerificationCountDownTimer extends CountDownTimer {
    private static final String TAG = VerificationCountDownTimer.class.getSimpleName();

    /**
     * Stays true until any instance calls timerStart, so the first init in a process always builds
     * a fresh, unstarted timer.
     */
    private static boolean isFirstIn = true;
    /**
     * The wall-clock time of the last timerStart(true), shared by all instances, from which init
     * computes how much of a countdown is left.
     */
    private static long curMillis;

    private static final long DEFAULT_COUNT_DOWN_INTERVAL = 1000;
    private static final long DEFAULT_TOTAL_TIME = 60 * 1000;

    /**
     * The timer holds the TextView only weakly, so the timer does not keep the view in memory.
     * Once the view is collected, ticks still record the remaining time but skip the UI updates.
     */
    private WeakReference<TextView> mTextViewRef;

    private String mFullMobileNumOrMail;
    private long mMillisUntilFinished;

    public long getMillisUntilFinished() {
        return mMillisUntilFinished;
    }

    public void setFullMobileNumOrMail(String fullMobileNumOrMail) {
        mFullMobileNumOrMail = fullMobileNumOrMail;
    }

    public void setTextView(TextView textView) {
        mTextViewRef = new WeakReference<>(textView);
    }

    private VerificationCountDownTimer(TextView textView, long totalTimeInMillis, long countDownInterval) {
        super(totalTimeInMillis, countDownInterval);
        mTextViewRef = new WeakReference<>(textView);

        // The field starts at the full duration, so the countdown reads as unfinished before its
        // first tick.
        mMillisUntilFinished = totalTimeInMillis;
    }

    // The countdown runs from startTimeInMillis; totalTimeInMillis is not used.
    private VerificationCountDownTimer(TextView textView, long totalTimeInMillis, long startTimeInMillis, long countDownInterval) {
        // Because the remaining time is passed as the total, getMillisUntilFinished starts at that
        // remaining time rather than the full length.
        this(textView, startTimeInMillis, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.i(TAG, "onTick: millisUntilFinished=" + millisUntilFinished + " hashCode=" + hashCode() + " fullMobileNumOrMail=" + mFullMobileNumOrMail);

        mMillisUntilFinished = millisUntilFinished;
        if (mTextViewRef.get() == null) {
            return;
        }
        TextView textView = mTextViewRef.get();
        textView.setClickable(false);
        // The division is always by 1000 ms, whatever interval the timer was built with, so the
        // text shows whole seconds, truncated: 34900 ms shows as 34.
        textView.setText(String.format(AppResUtils.getString(R.string.tips_get_code_send), millisUntilFinished / DEFAULT_COUNT_DOWN_INTERVAL));
        textView.setTextColor(AppResUtils.getColor(R.color.common_color_label_dark_gray));
    }

    @Override
    public void onFinish() {
        Log.w(TAG, "onFinish: hashCode=" + hashCode() + " fullMobileNumOrMail=" + mFullMobileNumOrMail);

        // Setting the field to 0 is what makes VerificationCountDownHelper treat this countdown as
        // finished.
        mMillisUntilFinished = 0;
        if (mTextViewRef.get() == null) {
            return;
        }
        TextView textView = mTextViewRef.get();
        textView.setText(AppResUtils.getString(R.string.tips_send_code_again));
        textView.setTextColor(AppResUtils.getColor(R.color.common_color_tint_green));
        textView.setClickable(true);
    }

    public void release() {
        // After cancel, neither onTick nor onFinish runs again, so the remaining time keeps its
        // last ticked value and the view stays unclickable.
        cancel();
    }

    public void timerStart(boolean calculateStartMillis) {
        if (calculateStartMillis) {
            // Passing false leaves the stored start time unchanged, which init needs when it
            // resumes a countdown that is already running.
            curMillis = System.currentTimeMillis();
        }
        isFirstIn = false;
        start();
    }

    public static VerificationCountDownTimer init(TextView textView, long totalTimeMills, long countDownIntervalTime) {
        // A negative total or interval falls back to 60000 ms or 1000 ms respectively, while 0
        // passes through unchanged.
        totalTimeMills = totalTimeMills <0 ? DEFAULT_TOTAL_TIME : totalTimeMills;
        countDownIntervalTime = countDownIntervalTime <0 ? DEFAULT_COUNT_DOWN_INTERVAL : countDownIntervalTime;
        VerificationCountDownTimer timer;
        // A fresh, unstarted timer with the full total is built on the first call, or once the
        // stored start plus the total has already passed.
        if (isFirstIn || curMillis + totalTimeMills <= System.currentTimeMillis()) {
            timer = new VerificationCountDownTimer(textView, totalTimeMills, countDownIntervalTime);
        } else {
            // Otherwise the timer resumes. For example, with a start time T and a 60000 ms total,
            // calling init at T+25000 yields a timer of 35000 ms.
            timer = new VerificationCountDownTimer(textView, totalTimeMills, curMillis + totalTimeMills - System.currentTimeMillis(), countDownIntervalTime);
            // A resumed timer is started here with the stored start time kept, so the caller must
            // not call timerStart(true) on it, because that would reset the shared start time.
            timer.timerStart(false);
        }
        return timer;
    }
}
