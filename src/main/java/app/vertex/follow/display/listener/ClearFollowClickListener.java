/*
 * Click handler that closes the search result panel and then empties the activity's search result
 * item list.
 */
package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

public class ClearFollowClickListener implements View.OnClickListener {
    public final PelbeTixDisplayActivity activity;

    public ClearFollowClickListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing after hiding means the user never sees the panel sitting empty.
        activity.setSearchResultVisible(false);
        activity.searchResultItems.clear();
    }
}
