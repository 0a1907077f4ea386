/*
 * Tracks one verification countdown timer per full mobile number or email in a static map, so a
 * countdown can be looked up again by its key later. Storing a timer under a key that already
 * holds one cancels the old timer first, and expunging a key cancels its timer and drops the
 * entry. The duration and finished queries read the remaining time from the stored timer and treat
 * a missing key as 0. The helper stores timers but never starts them, so starting a timer is left
 * to the caller.
 */
package com.selvotra.user.module.timer;

import android.util.ArrayMap;
import android.util.Log;

public class VerificationCountDownHelper {
    private static final String TAG = VerificationCountDownHelper.class.getSimpleName();

    /**
     * The map is static, so entries persist across screens until they are replaced or expunged.
     */
    private static final ArrayMap<String, VerificationCountDownTimer> VERIFICATION_COUNT_DOWN_TIMER_MAP = new ArrayMap<>();

    public static void updateVerificationCountDownTimerMap(String fullMobileNumOrMail, VerificationCountDownTimer timer) {
        Log.i(TAG, "updateVerificationCountDownTimerMap: 00 fullMobileNumOrMail=" + fullMobileNumOrMail);
        if (VERIFICATION_COUNT_DOWN_TIMER_MAP.containsKey(fullMobileNumOrMail)) {
            VerificationCountDownTimer oldTimer = getVerificationCountDownTimer(fullMobileNumOrMail);
            Log.d(TAG, "updateVerificationCountDownTimerMap: 11 fullMobileNumOrMail=" + fullMobileNumOrMail + " oldTimer=" + oldTimer);
            // Cancelling the replaced timer stops its pending ticks, which would otherwise keep
            // updating its TextView after the map no longer references it.
            oldTimer.release();
        }
        // The new timer is stored as given and is not started here.
        VERIFICATION_COUNT_DOWN_TIMER_MAP.put(fullMobileNumOrMail, timer);
    }

    public static void expungeVerificationCountDownTimerMap(String fullMobileNumOrMail) {
        Log.i(TAG, "expungeVerificationCountDownTimerMap: 00 fullMobileNumOrMail=" + fullMobileNumOrMail);
        if (VERIFICATION_COUNT_DOWN_TIMER_MAP.containsKey(fullMobileNumOrMail)) {
            VerificationCountDownTimer oldTimer = getVerificationCountDownTimer(fullMobileNumOrMail);
            Log.d(TAG, "expungeVerificationCountDownTimerMap: 11 fullMobileNumOrMail=" + fullMobileNumOrMail + " timer=" + oldTimer);
            // The timer is cancelled before the entry is removed, so no tick of a timer that is no
            // longer reachable through the map can still update a view.
            oldTimer.release();
            VERIFICATION_COUNT_DOWN_TIMER_MAP.remove(fullMobileNumOrMail);
        }
    }

    public static VerificationCountDownTimer getVerificationCountDownTimer(String fullMobileNumOrMail) {
        VerificationCountDownTimer timer = VERIFICATION_COUNT_DOWN_TIMER_MAP.get(fullMobileNumOrMail);
        Log.i(TAG, "getVerificationCountDownTimer: fullMobileNumOrMail=" + fullMobileNumOrMail + " timer=" + timer);
        return timer;
    }

    public static long getVerificationCountDownDuration(String fullMobileNumOrMail) {
        VerificationCountDownTimer timer = getVerificationCountDownTimer(fullMobileNumOrMail);
        Log.i(TAG, "getVerificationCountDownDuration: fullMobileNumOrMail=" + fullMobileNumOrMail + " timer=" + timer);
        // A missing key and a finished timer both yield 0, because onFinish sets the timer's
        // remaining time to 0. A timer that was built but not yet started reports its full total,
        // for example 60000.
        return timer == null ? 0 : timer.getMillisUntilFinished();
    }

    public static boolean isVerificationCountDownFinish(String fullMobileNumOrMail) {
        long duration = getVerificationCountDownDuration(fullMobileNumOrMail);
        Log.i(TAG, "isVerificationCountDownFinish: fullMobileNumOrMail=" + fullMobileNumOrMail + " duration=" + duration);
        // For example, a timer with 35000 ms left gives false, while an unknown key gives true.
        return duration == 0;
    }
}
