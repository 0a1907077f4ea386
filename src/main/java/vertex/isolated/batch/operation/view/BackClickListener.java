/*
 * Closes the batch operation screen when the back control is clicked, by finishing the owning
 * activity.
 */
package vertex.isolated.batch.operation.view;

import android.view.View;

import com.selvotra.mind.module.vertex.isolated.batch.operation.view.VertexIsolatedBatchOperationActivity;

public class BackClickListener implements View.OnClickListener {
    public final VertexIsolatedBatchOperationActivity activity;

    public BackClickListener(VertexIsolatedBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
