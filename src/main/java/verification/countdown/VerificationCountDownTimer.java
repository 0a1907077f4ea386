/*
 * Drives the countdown label of a send-code view. Static state is shared by every instance, so a
 * new timer can resume a countdown that started earlier. create picks either the full length or
 * the time left since lastSendTime. A fresh timer must then be started with startTimer(true),
 * which stamps lastSendTime, while a resumed timer is started inside create. onTick shows whole
 * seconds and disables the view, and onFinish restores the resend label and re-enables it. The
 * view is held through a weak reference, so a closed screen can be collected; the callbacks then
 * only update remainingMillis.
 */
package verification.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.util2.ResourceUtils;

import com.selvotra.user.module.R;

import java.lang.ref.WeakReference;

public class VerificationCountDownTimer extends CountDownTimer {

    public static final String tag = VerificationCountDownTimer.class.getSimpleName();
    // 最后一次开始后台计时的时间
    public static long lastSendTime = 0;
    /**
     * Cleared by the first startTimer call. Until then, create uses the full length whatever
     * lastSendTime holds.
     */
    public static boolean isFirstRequest = true;

    public WeakReference<TextView> viewRef;
    /**
     * Updated on every tick and set to 0 in onFinish. VerificationTimers.isExpired reads it.
     */
    public long remainingMillis;
    public String accountKey;

    /**
     * A negative argument falls back to 60000 ms or 1000 ms; zero is kept as given.
     */
    public static VerificationCountDownTimer create(TextView textView, long totalLength, long countDownInterval) {
        if (totalLength < 0)
            totalLength = 60000L;
        if (countDownInterval < 0)
            countDownInterval = 1000L;
        VerificationCountDownTimer timer;
        // Example: with a totalLength of 60000 and lastSendTime 10000 ms ago, 50000 ms remain, so
        // the resumed countdown starts at 50 s.
        if (isFirstRequest || lastSendTime + totalLength <= System.currentTimeMillis()) {
            // 第一次请求，或者当前时间超过最后一次发送时间加总时长之后，将使用完整时长倒计时
            timer = new VerificationCountDownTimer(textView, totalLength, totalLength, countDownInterval);
        }else{
            // 时间没有超过，使用剩余时间继续倒计时显示
            long remainingMillis = lastSendTime +totalLength - System.currentTimeMillis();
            timer = new VerificationCountDownTimer(textView, totalLength, remainingMillis, countDownInterval);
            // Started with false so lastSendTime keeps the original send time and the waiting
            // period is not extended.
            timer.startTimer(false);
        }
        return timer;
    }

    public VerificationCountDownTimer(TextView textView, long totalLength, long remainingMillis, long countDownInterval) {
        super(remainingMillis, countDownInterval);
        this.viewRef = new WeakReference<>(textView);
        this.remainingMillis = remainingMillis;
    }

    public void startTimer(boolean startBackend) {
        if (startBackend){
            // 为 true 时记录本次开始计时的时间
            lastSendTime = System.currentTimeMillis();
        }
        isFirstRequest = false;
        start();
    }

    @Override
    public void onFinish() {
        hashCode();
        // Set before the view check, so expiry is recorded even when the view is gone.
        this.remainingMillis = 0L;

        TextView tv = this.viewRef.get();
        if (tv == null) {
            return;
        }
        tv.setText(ResourceUtils.getString2(R.string.tips_send_code_again));
        tv.setTextColor(ResourceUtils.getColor(R.color.common_color_tint_green));
        tv.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        hashCode();
        this.remainingMillis = millisUntilFinished;

        TextView tv = this.viewRef.get();
        if (tv == null) {
            return;
        }
        tv.setClickable(false);
        // Integer division truncates, so 4999 ms displays as 4.
        tv.setText(millisUntilFinished / 1000 + ResourceUtils.getString2(R.string.tips_get_code_send_suffix));
        tv.setTextColor(ResourceUtils.getColor(R.color.common_color_label_dark_gray));
    }

}
