/*
 * Hides the search result area on each click by calling the activity's setSearchResultVisible with
 * false; nothing else about the search changes.
 */
package app.edge.search.listener;

import android.view.View;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

public class CollapseClickListener implements View.OnClickListener {
    public final EvtaTiaSearchActivity activity;

    public CollapseClickListener(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setSearchResultVisible(false);
    }
}
