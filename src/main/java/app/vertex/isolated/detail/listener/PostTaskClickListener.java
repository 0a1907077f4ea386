/*
 * Click handler that hands a new VertexListTask to the detail activity's throttle subject instead
 * of running it here, so each click emits one task.
 */
package app.vertex.isolated.detail.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.isolated.detail.view.VertexIsolatedDetailActivity;

public class PostTaskClickListener implements View.OnClickListener {

    public final VertexIsolatedDetailActivity activity;

    public PostTaskClickListener(VertexIsolatedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.throttle.subject.onNext(new VertexListTask(this.activity));
    }
}
