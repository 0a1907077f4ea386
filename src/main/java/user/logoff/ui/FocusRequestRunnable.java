/*
 * Runnable that prepares the logoff screen's code input so the user can type into it at once.
 */
package user.logoff.ui;

import com.selvotra.user.module.logoff.view.LogoffActivity;

import app.util2.KeyboardUtils;

public class FocusRequestRunnable implements Runnable {

        public final LogoffActivity activity;

        public FocusRequestRunnable(LogoffActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Focus is requested before the keyboard is shown, so the soft input opens against the
            // field that will receive the code.
            activity.codeEditText.requestFocus();
            KeyboardUtils.showSoftInput(activity.codeEditText);
        }
    }
