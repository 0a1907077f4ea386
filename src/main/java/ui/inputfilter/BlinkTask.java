/*
 * Timer task that makes the cursor of a verification-code field blink by flipping its visibility
 * flag on each run.
 */
package ui.inputfilter;

import com.selvotra.awesome.view.widget.edittext.VerificationCodeEditText;

import java.util.TimerTask;

public class BlinkTask extends TimerTask {
    public final VerificationCodeEditText cet;

    public BlinkTask(VerificationCodeEditText cet) { this.cet = cet; }

    // Toggles the cursor state and redraws the view
    @Override
    public void run() {
        cet.cursorVisible = !cet.cursorVisible;
        // postInvalidate is used because a TimerTask runs on the timer's background thread, where
        // invalidate must not be called.
        cet.postInvalidate();
    }
}
