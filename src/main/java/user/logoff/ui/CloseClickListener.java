/*
 * Handles a click by closing the logoff screen: it finishes the activity it was built with, and
 * performs no other check or step.
 */
package user.logoff.ui;

import android.view.View;

import com.selvotra.user.module.logoff.view.LogoffActivity;

public class CloseClickListener implements View.OnClickListener {

        public final LogoffActivity activity;

        public CloseClickListener(LogoffActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
