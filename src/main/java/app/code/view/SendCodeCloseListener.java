/*
 * Closes the send-code activity on click by finishing it, with no other step.
 */
package app.code.view;

import android.view.View;

import com.selvotra.user.module.code.send.view.SendCodeActivity;

public class SendCodeCloseListener implements View.OnClickListener {
    public final SendCodeActivity activity;

    public SendCodeCloseListener(SendCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
