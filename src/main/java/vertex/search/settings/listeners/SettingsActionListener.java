/*
 * Closes the search settings screen on click by calling closeActivity on the activity it was built
 * with; the clicked view is not used.
 */
package vertex.search.settings.listeners;

import android.view.View;

import com.selvotra.mind.module.vertex.search.settings.view.VertexSearchSettingsActivity;

public class SettingsActionListener implements View.OnClickListener {

    private final VertexSearchSettingsActivity activity;

    public SettingsActionListener(VertexSearchSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
