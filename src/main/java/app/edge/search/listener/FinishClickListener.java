/*
 * Closes the search screen on each click by calling finish on the activity it was built with.
 */
package app.edge.search.listener;

import android.view.View;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

public class FinishClickListener
        implements View.OnClickListener {
    public final EvtaTiaSearchActivity activity;

    public FinishClickListener(
            EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
