/*
 * Clears the search box text and then toggles the soft keyboard for the activity.
 */
package app.main.callback;

import android.view.View;

import app.util2.KeyboardUtils;

import com.selvotra.mind.module.main.view.MainActivity;

public final class ClearTextClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;

    public ClearTextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.searchEditText.setText("");
        // Clearing runs first, so the box is already empty when the keyboard state changes.
        KeyboardUtils.toggleKeyboard(activity);
    }
}
