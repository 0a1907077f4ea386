/*
 * On each click, hides the search result area and then empties the activity's history items list,
 * hiding the view before the list is cleared.
 */
package app.edge.search.listener;

import android.view.View;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

public class ResetSearchClickListener implements View.OnClickListener {
    public final EvtaTiaSearchActivity activity;

    public ResetSearchClickListener(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setSearchResultVisible(false);
        activity.historyItems.clear();
    }
}
