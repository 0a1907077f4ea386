/*
 * Click handler that hides the edit screen's search results and then empties the activity's shared
 * searchResultItems list, so no old results stay behind.
 */
package app.vertex.edit.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

public class ClearSelectionClickListener implements View.OnClickListener {
    public final VertexEditActivity activity;

    public ClearSelectionClickListener(VertexEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setSearchResultVisible(false);
        this.activity.searchResultItems.clear();
    }
}
