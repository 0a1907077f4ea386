/*
 * Click handler that hides the display activity's search result container; unlike
 * ClearSelectionClickListener, it leaves the address book result list as it is.
 */
package edge.valid.display.listener;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public CloseClickListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSearchResultContainer(false);
    }
}
