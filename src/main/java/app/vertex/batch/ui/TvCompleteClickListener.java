/*
 * Click handler for the complete button: it logs the current item list and calls the activity's
 * deleteSelectedVertices directly, with no confirmation dialog, unlike the remove control.
 */
package app.vertex.batch.ui;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;
import com.selvotra.utils.LogUtils;

public class TvCompleteClickListener implements View.OnClickListener {
    public final VertexBatchOperationActivity activity;

    public TvCompleteClickListener(VertexBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtils.log(Log.INFO, VertexBatchOperationActivity.tag,
                "initTvComplete onClick: mVertexBatchOperationItemList=" + activity.items);
        VertexBatchOperationActivity.deleteSelectedVertices(activity);
    }
}
