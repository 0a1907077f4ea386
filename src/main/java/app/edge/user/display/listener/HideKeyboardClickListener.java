/*
 * Toggles the soft keyboard for the activity through KeyboardUtils on click, without touching the
 * keyword input the way BackClickListener does.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.util2.KeyboardUtils;

public class HideKeyboardClickListener implements View.OnClickListener {
    public final EdgeUserDisplayActivity activity;

    public HideKeyboardClickListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.toggleKeyboard(this.activity);
    }
}
