package edge.valid.display.listener;

import android.view.View;

/**
 * Click handler that first hides the activity's search result container and then empties its
 * address book result list.
 */
public class ClearSelectionClickListener implements View.OnClickListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public ClearSelectionClickListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSearchResultContainer(false);
        activity.addressBookResultList.clear();
    }
}
