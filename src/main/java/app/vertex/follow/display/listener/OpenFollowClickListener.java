/*
 * Click handler that toggles the soft keyboard for the activity.
 */
package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.util2.KeyboardUtils;

public class OpenFollowClickListener implements View.OnClickListener {
    public final PelbeTixDisplayActivity activity;

    public OpenFollowClickListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        PelbeTixDisplayActivity activity = this.activity;
        // A toggle, not a show: a second tap hides the keyboard again, depending on its current
        // state.
        KeyboardUtils.toggleKeyboard(activity);
    }
}
