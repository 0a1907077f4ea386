/*
 * Click handler that only hides the search result panel.
 */
package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

public class CloseFollowClickListener implements View.OnClickListener {
    public final PelbeTixDisplayActivity activity;

    public CloseFollowClickListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Unlike the clear handler, this keeps searchResultItems, so the old results are still
        // there if the panel is shown again.
        PelbeTixDisplayActivity activity = this.activity;
        activity.setSearchResultVisible(false);
    }
}
