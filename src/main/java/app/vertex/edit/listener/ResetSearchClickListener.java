/*
 * Click handler that hides the search results and empties the activity's searchResultItems list,
 * doing the same two steps as ClearSelectionClickListener in the same order.
 */
package app.vertex.edit.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

public class ResetSearchClickListener implements View.OnClickListener {
    public final VertexEditActivity activity;

    public ResetSearchClickListener(VertexEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setSearchResultVisible(false);
        this.activity.searchResultItems.clear();
    }
}
