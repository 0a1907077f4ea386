/*
 * Forwards any click on the view it is attached to to the activity's handleBack, whichever view
 * was clicked.
 */
package app.vertex.batch.ui;

import android.view.View;

import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;

public class ActionClickListener implements View.OnClickListener {
    public final VertexBatchOperationActivity activity;
    public ActionClickListener(VertexBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
