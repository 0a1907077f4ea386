/*
 * Toggles the soft keyboard for the search activity each time the attached view is clicked, and
 * holds no state beyond that activity.
 */
package app.edge.search.listener;

import android.view.View;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

import app.util2.KeyboardUtils;

public class ActionClickListener implements View.OnClickListener {
    public final EvtaTiaSearchActivity activity;

    public ActionClickListener(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.toggleKeyboard(activity);
    }
}
