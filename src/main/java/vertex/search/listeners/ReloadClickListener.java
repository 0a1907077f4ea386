/*
 * Queues a ReloadTask on the activity's search debounce subject on click, so the reload runs
 * through that debounce instead of immediately.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class ReloadClickListener implements View.OnClickListener {

    private final VertexSearchActivity activity;

    public ReloadClickListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mSearchDebounce.subject.onNext(new ReloadTask(activity));
    }
}
