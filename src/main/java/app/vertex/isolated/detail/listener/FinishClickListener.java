/*
 * Click handler that closes the isolated vertex detail screen by finishing the activity it was
 * built with.
 */
package app.vertex.isolated.detail.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.isolated.detail.view.VertexIsolatedDetailActivity;

public class FinishClickListener implements View.OnClickListener {

    public final VertexIsolatedDetailActivity activity;

    public FinishClickListener(VertexIsolatedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is set and nothing is posted before finishing.
        this.activity.finish();
    }
}
