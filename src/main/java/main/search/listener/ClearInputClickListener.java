/*
 * Click handler that empties the keyword input and then toggles the soft keyboard for the
 * activity.
 */
package main.search.listener;

import android.view.View;

import app.util2.KeyboardUtils;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public final class ClearInputClickListener implements View.OnClickListener {

    public final MainSearchActivity activity;

    public ClearInputClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // setText fires any TextWatcher registered on this field, so that watcher's blank-input
        // handling runs before the keyboard toggles.
        this.activity.keywordInput.setText("");
        KeyboardUtils.toggleKeyboard(this.activity);
    }
}
