/*
 * On click, shows the activity's area-code picker dialog, which must already be set on the
 * activity.
 */
package app.code.view;

import android.view.View;

import com.selvotra.user.module.code.send.view.SendCodeActivity;

public class SendCodeAreaClickListener implements View.OnClickListener {
    public final SendCodeActivity activity;

    public SendCodeAreaClickListener(SendCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.areaCodeAdapter.show();
    }
}
