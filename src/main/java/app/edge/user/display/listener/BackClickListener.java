/*
 * Handles a back click by clearing the activity's keyword input and then toggling the soft
 * keyboard for the activity through KeyboardUtils.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.util2.KeyboardUtils;

public final class BackClickListener implements View.OnClickListener {
    public final EdgeUserDisplayActivity activity;

    public BackClickListener(EdgeUserDisplayActivity edgeUserDisplayActivity) {
        this.activity = edgeUserDisplayActivity;
    }

    @Override
    public final void onClick(View view) {
        // Runs before the keyboard call, so the input is emptied whatever the keyboard ends up
        // doing.
        this.activity.clearKeywordInput();
        KeyboardUtils.toggleKeyboard(this.activity);
    }
}
