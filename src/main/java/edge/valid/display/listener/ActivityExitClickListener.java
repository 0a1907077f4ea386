/*
 * Click handler that clears the display activity's keyword input and then toggles the soft
 * keyboard for that activity.
 */
package edge.valid.display.listener;

import android.view.View;

public final class ActivityExitClickListener implements View.OnClickListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public ActivityExitClickListener(final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final android.view.View view) {
        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity evtaTiaDisplayActivity = this.activity;
        // The input is cleared before the keyboard toggle, so it is already empty when the
        // keyboard changes state.
        evtaTiaDisplayActivity.clearKeywordInput();
        app.util2.KeyboardUtils.toggleKeyboard(evtaTiaDisplayActivity);
    }

}
