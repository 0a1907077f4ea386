/*
 * On click, clears the activity's keyword and then toggles the soft keyboard through
 * KeyboardUtils.
 */
package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import app.util2.KeyboardUtils;

public final class BackClickListener implements View.OnClickListener {
    public final EdgeFilterDisplayActivity activity;

    public BackClickListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EdgeFilterDisplayActivity activity = this.activity;
        // Clearing comes first, so the field is already empty when the keyboard state changes.
        activity.clearKeyword();
        KeyboardUtils.toggleKeyboard(activity);
    }
}
