/*
 * Keeps one verification countdown timer per full phone number or email in a static ArrayMap, so a
 * timer outlives the screen that created it. Both putTimer and removeTimer cancel any timer
 * already stored under the key before they replace it or drop it. This stops two timers from
 * driving the same countdown.
 */
package verification.countdown;

import android.os.CountDownTimer;
import android.util.ArrayMap;

public class VerificationTimers {

    // 以完整手机号或邮箱为键保存的验证码倒计时 Timer
    public static final ArrayMap<String,VerificationCountDownTimer> timers = new ArrayMap<>();

    /**
     * Does nothing when no timer is stored under the key.
     */
    public static void removeTimer(String fullMobileNumOrMail) {
        if (timers.containsKey(fullMobileNumOrMail)) {
            CountDownTimer oldTimer = getTimer(fullMobileNumOrMail);
            String message = "expungeVerificationCountDownTimerMap: 11 fullMobileNumOrMail=" + fullMobileNumOrMail+ " timer="+oldTimer;
            oldTimer.cancel();
            timers.remove(fullMobileNumOrMail);
        }
    }

    public static VerificationCountDownTimer getTimer(String fullMobileNumOrMail) {
        // Returns null when no timer is stored for the key.
        VerificationCountDownTimer timer = timers.get(fullMobileNumOrMail);
        String message = "getVerificationCountDownTimer: fullMobileNumOrMail=" + fullMobileNumOrMail + " timer=" + timer;
        return timer;
    }

    // 没有 Timer 或剩余时间为 0 时返回 true
    public static boolean isExpired(String fullMobileNumOrMail) {
        long remainingMillis = 0;
        VerificationCountDownTimer timer = getTimer(fullMobileNumOrMail);
        String message = "getVerificationCountDownDuration: fullMobileNumOrMail=" + fullMobileNumOrMail + " timer=" + timer;
        if (timer != null) {
            remainingMillis = timer.remainingMillis;
        }
        // True when there is no timer or its remainingMillis is 0. A cancelled timer keeps its
        // last remainingMillis, because cancel does not run onFinish, so it reads as not expired.
        return 0 == remainingMillis;
    }

    public static void putTimer(String fullMobileNumOrMail, VerificationCountDownTimer timer) {
        // 已有旧 Timer 时先取消，再替换保存
        if (timers.containsKey(fullMobileNumOrMail)){
            CountDownTimer oldTimer = getTimer(fullMobileNumOrMail);
            String message = "updateVerificationCountDownTimerMap: 11 fullMobileNumOrMail=" + fullMobileNumOrMail + " oldTimer=" + oldTimer;
            oldTimer.cancel();
        }
        // The new timer is stored but not started here; the caller starts it.
        timers.put(fullMobileNumOrMail,timer);
    }
}
