/*
 * Retry button handler for the error placeholder; like ReloadClickListener, it pushes a new
 * ReloadTask into the search debounce subject instead of reloading directly.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class RetryClickListener implements View.OnClickListener {

    private final VertexSearchActivity activity;

    public RetryClickListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mSearchDebounce.subject.onNext(new ReloadTask(activity));
    }
}
