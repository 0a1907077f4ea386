/*
 * On each click, hides the result container and then resets the vertex input, in that order,
 * through the activity's own methods.
 */
package app.edge.search.listener;

import android.view.View;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

public class ToggleClickListener implements View.OnClickListener {

    public final EvtaTiaSearchActivity activity;

    public ToggleClickListener(
            EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideResultContainer();
        activity.resetVertexInput();
    }
}
