/*
 * Clears the search activity's keyword input and then toggles the soft keyboard on each click.
 */
package app.edge.search.listener;

import android.view.View;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

import app.util2.KeyboardUtils;

public final class ActivityClickListener implements View.OnClickListener {
    public final EvtaTiaSearchActivity activity;

    public ActivityClickListener(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The input is cleared before the keyboard toggles, so the field is already empty when the
        // keyboard state changes.
        activity.clearKeywordInput();
        KeyboardUtils.toggleKeyboard(activity);
    }
}
