/*
 * Queues a SaveUrlTask on the activity's load debounce subject on click; this subject is separate
 * from the one reload requests use.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class SaveUrlClickListener implements View.OnClickListener {

    private final VertexSearchActivity activity;

    public SaveUrlClickListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mLoadDebounce.subject.onNext(new SaveUrlTask(activity));
    }
}
