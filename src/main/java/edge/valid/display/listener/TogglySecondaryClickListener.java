/*
 * Click handler that does the same as TogglePrimaryClickListener: it opens the search screen
 * through AppRouter for the activity's org, with false as the second argument.
 */
package edge.valid.display.listener;

import android.view.View;

import java.util.Objects;

public class TogglySecondaryClickListener implements View.OnClickListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public TogglySecondaryClickListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity evtaTiaDisplayActivity = this.activity;
        // Throws a NullPointerException straight away if the listener was built with a null
        // activity, before org is read.
        Objects.requireNonNull(evtaTiaDisplayActivity);
        app.navigation.AppRouter.getInstance().openEvtaTiaSearch(evtaTiaDisplayActivity.org, false);
    }
}
