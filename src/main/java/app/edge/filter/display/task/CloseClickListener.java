/*
 * On click, only toggles the soft keyboard for the activity through KeyboardUtils; no text is
 * cleared and no result view is hidden.
 */
package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import app.util2.KeyboardUtils;

public class CloseClickListener implements View.OnClickListener {

    public final EdgeFilterDisplayActivity activity;

    public CloseClickListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EdgeFilterDisplayActivity activity = this.activity;
        KeyboardUtils.toggleKeyboard(activity);
    }
}
