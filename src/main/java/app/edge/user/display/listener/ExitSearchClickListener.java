/*
 * Hides the search result panel through toggleSearchResult(false) but keeps the result items,
 * unlike ClearSearchClickListener, which also empties them.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

public class ExitSearchClickListener implements View.OnClickListener {
    public final EdgeUserDisplayActivity activity;

    public ExitSearchClickListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleSearchResult(false);
    }
}
