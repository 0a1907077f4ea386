/*
 * Click handler that only toggles the soft keyboard for the display activity it was built with; it
 * ignores the clicked view and changes nothing else.
 */
package edge.valid.display.listener;

import android.view.View;

public class ActivityRouteClickListener implements View.OnClickListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public ActivityRouteClickListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity evtaTiaDisplayActivity = this.activity;
        app.util2.KeyboardUtils.toggleKeyboard(evtaTiaDisplayActivity);
    }
}
